// Stand-in for the IDE's Context: the node, view, selection and event an action or view works on.
package oracle.ide;

import java.util.EventObject;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.view.View;

public class Context
{
    private Node _node;
    private View _view;
    private Element _element;
    private Element[] _selection = new Element[0];
    private EventObject _event;

    public Context()
    {
    }

    public Context(Node node)
    {
        _node = node;
    }

    /** A copy of the given context. */
    public Context(Context context)
    {
        if (context != null)
        {
            _node = context._node;
            _view = context._view;
            _element = context._element;
            _selection = context._selection;
            _event = context._event;
        }
    }

    public Node getNode()
    {
        return _node;
    }

    public void setNode(Node node)
    {
        _node = node;
    }

    public View getView()
    {
        return _view;
    }

    public void setView(View view)
    {
        _view = view;
    }

    public Element getElement()
    {
        return _element;
    }

    public void setElement(Element element)
    {
        _element = element;
    }

    public Element[] getSelection()
    {
        return _selection;
    }

    public void setSelection(Element[] selection)
    {
        _selection = selection != null ? selection : new Element[0];
    }

    public EventObject getEvent()
    {
        return _event;
    }

    public void setEvent(EventObject event)
    {
        _event = event;
    }
}

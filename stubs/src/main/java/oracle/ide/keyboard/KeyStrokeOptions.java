// Stand-in for the IDE's KeyStrokeOptions: the key map settings and the listeners to their changes.
package oracle.ide.keyboard;

import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class KeyStrokeOptions
{
    private final EventListenerList _listeners = new EventListenerList();

    public void addChangeListener(ChangeListener listener)
    {
        _listeners.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener)
    {
        _listeners.remove(ChangeListener.class, listener);
    }
}

// Stand-in for the IDE's array resource bundle: a ResourceBundle whose entries are looked up by
// their index in getContents(); text ids are MessageFormat patterns.
package oracle.ide.util;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

public abstract class ArrayResourceBundle extends ResourceBundle
{
    private Object[] _contents;

    protected abstract Object[] getContents();

    private Object[] contents()
    {
        if (_contents == null)
        {
            _contents = getContents();
        }
        return _contents;
    }

    public Object getObjectImpl(int id)
    {
        Object[] contents = contents();
        if (contents == null && parent instanceof ArrayResourceBundle)
        {
            return ((ArrayResourceBundle) parent).getObjectImpl(id);
        }
        return contents[id];
    }

    public String getStringImpl(int id)
    {
        return (String) getObjectImpl(id);
    }

    public char getCharImpl(int id)
    {
        Object o = getObjectImpl(id);
        return o instanceof Character ? (Character) o : o.toString().charAt(0);
    }

    public Integer getIntegerImpl(int id)
    {
        Object o = getObjectImpl(id);
        return o instanceof Integer ? (Integer) o : Integer.valueOf(o.toString());
    }

    public String formatImpl(int id, Object... args)
    {
        return MessageFormat.format(getStringImpl(id), args);
    }

    @Override
    protected Object handleGetObject(String key)
    {
        try
        {
            return getObjectImpl(Integer.parseInt(key));
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }

    /**
     * Unlike the ResourceBundle contract, where getKeys lists the bundle's keys, this stub lists
     * none, so keySet() and containsKey() miss its entries although getObject("0") still finds
     * one.
     */
    @Override
    public Enumeration<String> getKeys()
    {
        return Collections.emptyEnumeration();
    }
}

// Stand-in for the IDE's AdrsInstanceFactory: knows the one default integrated server instance.
package oracle.jdeveloper.adrs;

import oracle.jdevimpl.adrs.DefaultInstanceAddin;

public class AdrsInstanceFactory {
    private static final AdrsInstanceFactory s_factory = new AdrsInstanceFactory();
    private final AdrsInstance _default =
        new AdrsInstance(DefaultInstanceAddin.getDefaultAdrsInstanceName(), "DefaultServer");

    public static AdrsInstanceFactory getFactory() {
        return s_factory;
    }

    /** The instance of that name, null when there is none. */
    public AdrsInstance getAdrsInstance(String name) throws AdrsException {
        if (name == null)
            throw new AdrsException("No instance name");
        return name.equals(_default.getName()) ? _default : null;
    }
}

// Stand-in for the server adapter's AppServerConnection: the in-process server's platform MBean server.
package oracle.rc.asadapter.connection;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServerConnection;

import oracle.rc.asadapter.weblogic.connection.WeblogicPresentationType;

public class AppServerConnection {
    public Presentation<?> getPresentation(WeblogicPresentationType type) {
        if (type != WeblogicPresentationType.JSR160_DOMAINRUNTIME)
            throw new IllegalArgumentException("Unsupported presentation " + type);
        return new Presentation<MBeanServerConnection>(ManagementFactory.getPlatformMBeanServer());
    }

    public void releasePresentation(Presentation<?> presentation) {
        // Nothing is held for an in-process connection.
    }
}

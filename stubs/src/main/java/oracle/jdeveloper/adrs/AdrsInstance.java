// Stand-in for the IDE's AdrsInstance: the integrated server instance, its folder and its connection.
package oracle.jdeveloper.adrs;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.jdeveloper.server.InstanceInfo;
import oracle.rc.asadapter.connection.AppServerConnection;

public class AdrsInstance implements InstanceInfo {
    /** System property naming the instance folder. */
    public static final String INSTANCE_DIR_PROPERTY = "adrs.instance.dir";

    private final String _name;
    private final String _serverName;
    private final AppServerConnection _connection = new AppServerConnection();

    public AdrsInstance(String name, String serverName) {
        _name = name;
        _serverName = serverName;
    }

    public String getName() {
        return _name;
    }

    public String getServerName() {
        return _serverName;
    }

    /** The instance folder (ends with '/'): the system property, else ${user.home}/.adf-logging-dt/DefaultServer. */
    public URL getServerInstanceDirectory() throws AdrsException {
        String dir = System.getProperty(INSTANCE_DIR_PROPERTY,
                                        System.getProperty("user.home") + "/.adf-logging-dt/" + _serverName);
        try {
            String url = new File(dir).getAbsoluteFile().toURI().toURL().toString();
            return new URL(url.endsWith("/") ? url : url + "/");
        } catch (MalformedURLException e) {
            throw new AdrsException(e.getMessage());
        }
    }

    public AppServerConnection getAppServerConnection() {
        return _connection;
    }

    public String toString() {
        return _name;
    }
}

// Stand-in for the IDE's DefaultInstanceAddin: the default integrated server instance, started and stopped from the Run menu.
package oracle.jdevimpl.adrs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import oracle.jdeveloper.adrs.AdrsInstance;
import oracle.jdeveloper.adrs.AdrsInstanceFactory;
import oracle.jdeveloper.runner.JRunProcess;
import oracle.jdeveloper.server.lifecycle.InstanceStatus;
import oracle.jdeveloper.server.lifecycle.LifecycleManager;
import oracle.jdeveloper.server.lifecycle.ide.IdeLifecycleManager;
import oracle.jdeveloper.server.lifecycle.ide.ServerInstanceInfo;

public class DefaultInstanceAddin {
    private static final String DEFAULT_INSTANCE_NAME = "IntegratedServer";
    /** Time the stand-in server takes to start or stop, in ms. */
    private static final long TRANSITION_MILLIS = 1000;

    /** Start and stop requests run one after another, off the event thread. */
    private static final ExecutorService s_worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Integrated server");
        t.setDaemon(true);
        return t;
    });
    private static JRunProcess s_process;
    private static ServerLoggingMBeans s_mbeans;

    public static String getDefaultAdrsInstanceName() {
        return DEFAULT_INSTANCE_NAME;
    }

    public static boolean isDefaultInstance(String name) {
        return DEFAULT_INSTANCE_NAME.equals(name);
    }

    /** Starts the default instance in the background; returns at once. */
    public static void startDefaultInstance() {
        s_worker.execute(DefaultInstanceAddin::_start);
    }

    /** Stops the default instance in the background; returns at once. */
    public static void stopDefaultInstance() {
        s_worker.execute(DefaultInstanceAddin::_stop);
    }

    private static void _start() {
        try {
            AdrsInstance inst = AdrsInstanceFactory.getFactory().getAdrsInstance(DEFAULT_INSTANCE_NAME);
            IdeLifecycleManager mgr = IdeLifecycleManager.getIdeLifcycleManager();
            if (mgr.isStarted(inst))
                return;
            LifecycleManager.fireStatusChanged(inst, InstanceStatus.STARTING);
            if (s_process == null)
                s_process = new JRunProcess(DEFAULT_INSTANCE_NAME);
            s_process.start();
            s_process.getLogPage().log("Starting server " + inst.getServerName() + " in " +
                                       inst.getServerInstanceDirectory().getPath() + " ...");
            // In this stub, starting or stopping is only a fixed one-second wait on the worker
            // thread, and no server process is launched. The integrated WebLogic server, by
            // contrast, runs in a JVM of its own.
            Thread.sleep(TRANSITION_MILLIS);
            s_mbeans = new ServerLoggingMBeans(inst);
            s_mbeans.register();
            mgr.setActiveServerInfo(inst, new ServerInstanceInfo(inst, s_process));
            s_process.getLogPage().log("Server " + inst.getServerName() + " started.");
            LifecycleManager.fireStatusChanged(inst, InstanceStatus.STARTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void _stop() {
        try {
            AdrsInstance inst = AdrsInstanceFactory.getFactory().getAdrsInstance(DEFAULT_INSTANCE_NAME);
            IdeLifecycleManager mgr = IdeLifecycleManager.getIdeLifcycleManager();
            if (!mgr.isStarted(inst))
                return;
            LifecycleManager.fireStatusChanged(inst, InstanceStatus.STOPPING);
            s_process.getLogPage().log("Stopping server " + inst.getServerName() + " ...");
            Thread.sleep(TRANSITION_MILLIS);
            s_mbeans.unregister();
            mgr.setActiveServerInfo(inst, null);
            s_process.getLogPage().log("Server " + inst.getServerName() + " stopped.");
            LifecycleManager.fireStatusChanged(inst, InstanceStatus.STOPPED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

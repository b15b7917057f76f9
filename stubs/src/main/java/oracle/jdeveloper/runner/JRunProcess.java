// Stand-in for the IDE's JRunProcess: the process a server instance runs in, with its run log page.
package oracle.jdeveloper.runner;

import javax.swing.SwingUtilities;

import oracle.ide.log.LogPage;
import oracle.ide.runner.RunLogPage;

public class JRunProcess {
    private final String _title;
    private volatile RunLogPage _logPage;

    public JRunProcess(String title) {
        _title = title;
    }

    public LogPage getLogPage() {
        return _logPage;
    }

    /** Shows the run log page in the Log window, creating it on the first start only; waits for the event thread. */
    public void start() {
        Runnable show = new Runnable() {
            public void run() {
                if (_logPage == null)
                    _logPage = new RunLogPage(_title);
                _logPage.show();
            }
        };
        try {
            if (SwingUtilities.isEventDispatchThread())
                show.run();
            else
                SwingUtilities.invokeAndWait(show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

// Stand-in for the IDE's WizardLauncher: runs a dialog modally.
package oracle.ide.dialogs;

import oracle.bali.ewt.dialog.JEWTDialog;

public class WizardLauncher
{
    /** True when the user closed the dialog with OK. */
    public static boolean runDialog(JEWTDialog dialog)
    {
        return dialog.runDialog();
    }
}

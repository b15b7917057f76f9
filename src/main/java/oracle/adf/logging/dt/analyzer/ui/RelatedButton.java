/*
 * Menu tool button driven by the given toggle action; its text form is the localized
 * related-button tooltip.
 */
package oracle.adf.logging.dt.analyzer.ui;

import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.ToggleAction;

/**
 * A "related" menu tool button.
 */
public class RelatedButton extends MenuToolButton {
    public RelatedButton(final ToggleAction buttonAction) {
        super(buttonAction);
    }

    public String toString() {
        return LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_RELATED_BUTTON_TOOLTIP);
    }
}

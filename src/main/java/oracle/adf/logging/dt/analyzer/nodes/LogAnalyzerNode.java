/*
 * Gives the log analyzer an IDE node whose short label, long label and tooltip are all the same
 * bundle text with its mnemonic marker stripped, plus a fixed icon and a current-console flag that
 * the node only stores and never reads itself.
 */
package oracle.adf.logging.dt.analyzer.nodes;

import javax.swing.Icon;

import oracle.adf.logging.dt.res.Bundle;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.model.Node;
import oracle.javatools.icons.OracleIcons;

public class LogAnalyzerNode extends Node
{
    private boolean m_isCurrentConsole = false;

    public LogAnalyzerNode()
    {
        super();
    }

    @Override
    public String getShortLabel()
    {
        String shortLabel = Bundle.get("LOG_ANALYZER_ACTION_CATEGORY");
        // The long label and the tooltip both reuse this value, so stripping the mnemonic here
        // covers all three texts.
        return (StringUtils.stripMnemonic(shortLabel));
    }

    @Override
    public String getLongLabel()
    {
        return (getShortLabel());
    }

    public void setCurrentConsole(final boolean isCurrentConsole)
    {
        m_isCurrentConsole = isCurrentConsole;
    }

    public boolean getCurrentConsole()
    {
        return (m_isCurrentConsole);
    }

    @Override
    public String getToolTipText()
    {
        return getLongLabel();
    }

    @Override
    public Icon getIcon()
    {
        return OracleIcons.getIcon("loganalyzer.png");
    }
}

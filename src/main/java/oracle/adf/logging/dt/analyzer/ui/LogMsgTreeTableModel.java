/*
 * Supplies the tree table's data from a tree of DefaultMutableTreeNode objects whose user objects
 * are LogMessageNode instances. The nodes themselves give the tree structure, and getValueAt turns
 * each node's log message into four columns: a missing-end-message flag, the node itself for the
 * tree column, a one-line context-data summary and the elapsed time. setRoot swaps in a whole new
 * tree and fires a structure change so that the views reload it.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.util.Map;

import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

import oracle.adf.logging.dt.analyzer.model.LogMessageNode;
import oracle.adf.logging.dt.analyzer.model.ODLogMessage;
import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.ide.controls.AbstractTreeTableModel;
import oracle.ide.controls.TreeTableModel;
import oracle.javatools.ui.table.GenericTableModel;

public class LogMsgTreeTableModel extends AbstractTreeTableModel implements GenericTableModel
{
    /**
     * Only these four names count, because getColumnCount uses this array's length; the fifth
     * entry of cTypes is never reached.
     */
    protected static String[] cNames = { "", LogAnalyzerArb.getString(LogAnalyzerArb.HIERARCHY_TABLE_COLUMN_ADF_MESSAGE), 
                                         LogAnalyzerArb.getString(LogAnalyzerArb.HIERARCHY_TABLE_COLUMN_CONTEXT_DATA), 
                                         LogAnalyzerArb.getString(LogAnalyzerArb.HIERARCHY_TABLE_COLUMN_TIME_ELAPSED) };

    protected static Class[] cTypes = { Boolean.class, TreeTableModel.class, String.class, String.class, String.class };
    public static final Integer ZERO = new Integer( 0 );
    
    private DefaultMutableTreeNode rootNode = null;

    public LogMsgTreeTableModel(DefaultMutableTreeNode root)
    {
        super(root);
    }
    
    public void setRoot(DefaultMutableTreeNode newRoot)
    {
        rootNode = newRoot;
        // The shown root is the base class's; the tree and table re-read it from the event.
        root = newRoot;
        fireTreeStructureChanged(this, new Object[] { newRoot }, null, null);
    }

    public LogMessageNode getLogMessageNode(Object node)
    {
        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)node;
        return (LogMessageNode)treeNode.getUserObject();
    }

    public Object getChild(Object parent, int index)
    {
        // A parent that is not a DefaultMutableTreeNode, or that has no user object, gives null
        // here, and getChildCount returns -1 for the same cases.
        if (parent == null || !(parent instanceof DefaultMutableTreeNode) || ((DefaultMutableTreeNode)parent).getUserObject() == null )
            return null;
        return ((DefaultMutableTreeNode)parent).getChildAt(index);
    }
    
    public int getChildCount(Object parent)
    {
        if (parent == null || !(parent instanceof DefaultMutableTreeNode) || ((DefaultMutableTreeNode)parent).getUserObject() == null)
            return -1;
        return ((DefaultMutableTreeNode)parent).getChildCount();
    }

    public boolean isCellEditable(Object node, int column)
    {
        // Only TreeTableModels are editable
        return (getColumnClass( column ) == TreeTableModel.class);
    }

    public int getColumnCount()
    {
        return cNames.length;
    }
    
    public String getColumnName(int column)
    {
        return cNames[column];
    }

    @Override
    public Class getColumnClass(int column)
    {
        return cTypes[column];
    }

    public Object getValueAt(Object node, int column)
    {
        LogMessageNode data = getLogMessageNode(node);

        // A node whose id is 0 shows as a blank row in every column.
        if( data.getId() == 0 )
            return null;
 

        ODLogMessage logMsg = data.getLogMessage();
        
        Map supplAttrs = logMsg.getSupplementalAttrs() ;

        try
        {
            String contextData;

            switch( column )
            {
            case 0:
                return data.isEndMessageMissing();

            case 1:
                return node;

            // Prefers ADF_MESSAGE_DEFAULT_CONTEXT_DATA; when that is missing or empty, it uses the
            // first ";#;"-separated segment of ADF_MESSAGE_CONTEXT_DATA. If the message has no
            // attribute map, the cell is an empty string.
            case 2:
                contextData = "" ;
                if (supplAttrs != null)
                    contextData = (String) supplAttrs.get("ADF_MESSAGE_DEFAULT_CONTEXT_DATA");
                if (contextData == null || contextData.length() <= 0)
                {
                    String payload = supplAttrs == null ? null : (String) supplAttrs.get("ADF_MESSAGE_CONTEXT_DATA");
                    if (payload != null && payload.length() > 0)
                    {
                        String[] ctxData = payload.split(";#;") ;  
                        contextData = ctxData[0] ;                                
                    }
                }
                
                if (contextData != null && contextData.length() > 0)
                {
                    // Spaces are put around the first "=" only when it sits at index 2 or later.
                    // For example, "viewId=/home;#;x=1" becomes "viewId = /home", while "a=b"
                    // (index 1) stays as it is.
                    int j = contextData.indexOf("=") ;
                    if (j > 1)
                    {
                        String key = contextData.substring(0, j) ;
                        String value = contextData.substring(j+1) ;
                        contextData = key + " = " + value ;                        
                    }
                }
                return contextData;
            case 3:
              {
                // An incomplete request shows a localized marker instead of a duration; otherwise
                // the elapsed milliseconds are shown as plain digits.
                if (data.isEndMessageMissing())
                {
                  return LogAnalyzerArb.getString(LogAnalyzerArb.ADF_REQUEST_INCOMPLETE);
                }
                Long timeElapsed = data.getElapsedMillis();
                return timeElapsed.toString();
              }
            }
        }
        catch(Exception e)
        {
        }
        // Any exception while reading a cell, such as a failed cast of an attribute value or a
        // null elapsed time, ends up here, and the cell renders empty.
        return null;
    }

    public int getColumnAlignment(int column)
    {
        // Column 2 is centred by this model, while the adapter that LogMsgTreeTable installs
        // reports LEFT for every column.
        if (column == 2)
            return SwingConstants.CENTER;
        return SwingConstants.LEFT;
    }

    public boolean canHide(int column)
    {
        if (column == 0)
            return false;
        return true;
    }
}

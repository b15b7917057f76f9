package oracle.adf.logging.dt.config.editor.ui;

import javax.swing.JTextField;

/**
 * Text field used as a table cell editor; its value is the text it shows.
 */
public class JCellEditorTextField extends JTextField implements CellEditorComponent
{
  public JCellEditorTextField()
  {
    super();
  }

  /**
   * A null value shows an empty field.
   */
  public void setValue(Object value)
  {
    setText(value == null ? "" : value.toString());
  }

  public Object getValue()
  {
    return getText();
  }
}

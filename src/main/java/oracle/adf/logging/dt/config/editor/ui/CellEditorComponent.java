package oracle.adf.logging.dt.config.editor.ui;

/**
 * Interface which makes it possible to access the value of the cell editor
 * component directly.
 */
interface CellEditorComponent
{
  /**
   * setValue loads the cell's value into the component; getValue reads back the edited one.
   */
  void setValue( Object value );
  Object getValue();
}

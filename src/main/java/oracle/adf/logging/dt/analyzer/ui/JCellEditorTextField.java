package oracle.adf.logging.dt.analyzer.ui;

import javax.swing.JTextField;

/**
 * Text field used as the component of a table cell editor. Its value is its text.
 */
class JCellEditorTextField extends JTextField implements CellEditorComponent {
    public JCellEditorTextField() {
        super();
    }

    public Object getValue() {
        return getText();
    }

    /**
     * A null value clears the field.
     */
    public void setValue(Object value) {
        setText(value == null ? "" : value.toString());
    }
}

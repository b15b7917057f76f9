package oracle.adf.logging.dt.analyzer.ui;

/**
 * Implemented by component to be used for editing cell data.
 */
interface CellEditorComponent {
    /**
     * Returns the edited value. setValue loads the cell's value into the component.
     */
    Object getValue();
    void setValue(Object value);
}

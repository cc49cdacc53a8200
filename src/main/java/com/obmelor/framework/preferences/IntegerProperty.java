/*
 * An integer-valued property that keeps its value as an Integer and edits it in a JTable through a
 * one-click text field. setValue coerces any input to an Integer, and the renderer shows
 * getValueString. The editor parses typed text, stores it on the property and stops editing,
 * reporting bad input in an error dialog.
 */
package com.obmelor.framework.preferences;

import com.obmelor.framework.Messages;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

public class IntegerProperty extends Property {

	IntegerProperty() {
	}

	public IntegerProperty(String name) {
		super(name);
	}

	public int intValue() {
		// Any value that is not an Integer, null included, reads as 0; the long and short forms
		// follow the same rule.
		return (getValue() instanceof Integer) ? ((Integer) getValue()).intValue() : 0;
	}

	public long longValue() {
		return (getValue() instanceof Integer) ? ((Integer) getValue()).longValue() : 0;
	}

	public short shortValue() {
		return (getValue() instanceof Integer) ? ((Integer) getValue()).shortValue() : 0;
	}

	public String getValueString() {
		if (getValue() == null)
			return "null";	//$NON-NLS-1$
		return getValue().toString();
	}

	public DefaultCellEditor getCellEditor() {
		// Builds a new editor on each call and keeps it in the inherited cellEditor field.
		cellEditor = new IntegerEditor();
		return cellEditor;
	}

	public JComponent getTableCellRenderer(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setFont(new JTable().getFont());
		// Shows the property's own value; the value, selection and focus arguments are not used.
		renderer.setText(getValueString());
		return renderer;

	}

	public Class<?> getPropertyClass() {
		return Integer.class;
	}

	public Property newProperty(String name) {
		return newProperty(name, new Integer(0));
	}

	public Property newProperty(String name, Object value) {
		IntegerProperty p = new IntegerProperty(name);
		p.setValue(value);
		return p;
	}

	public void setValue(Object value) {
		// Normalises input to Integer: "42" becomes 42, "4x" becomes 0, 3.9 becomes 3, and null or
		// any other type becomes 0.
		if (value instanceof String) {
			try {
				value = Integer.valueOf((String)value);
			} catch (Exception e) {
				value = new Integer(0);
			}
		} else if (value instanceof Number) {
			value = ((Number)value).intValue();
		} else {
			value = new Integer(0);
		}
		super.setValue(value);
	}

	class IntegerEditor extends DefaultCellEditor {

		private static final long serialVersionUID = 6284515403500408976L;
		String invalidFormatMessage;
		String numberFormatError;

		IntegerEditor() {
			super(new JTextField());
			((JTextField) editorComponent).setText(getValueString());
			((JTextField) editorComponent).setBorder(null);

			setClickCountToStart(1);

			((JTextField) editorComponent).addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// With no action command set, a text field reports its current text here.
					String value = e.getActionCommand();
					try {
						int i = Integer.parseInt(value);
						IntegerProperty.this.setValue(new Integer(i));
					} catch (NumberFormatException nfe) {
						// The two message strings are looked up once, on the first bad entry, then
						// reused.
						if (invalidFormatMessage == null) {
							invalidFormatMessage = Messages.getString("NumberProperty.InvalidFormatMessage");
							numberFormatError = Messages.getString("NumberProperty.NumberFormatError");
						}
						// Shows the bad text in the error, then resets the field to the last valid
						// value before editing stops.
						JOptionPane.showMessageDialog(null, MessageFormat.format(invalidFormatMessage, value), numberFormatError, JOptionPane.ERROR_MESSAGE);
						((JTextField) e.getSource()).setText(getValueString());
					}
					fireEditingStopped();
				}
			});
		}
			
        protected void fireEditingStopped() {
        	super.fireEditingStopped();
        }

		public Object getCellEditorValue() {
			return getValue();
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			// Only Integer cell values are edited; any other class stops editing and returns no
			// component.
			if (value.getClass() != getPropertyClass()) {
				fireEditingStopped();
				return null;
			}

			return editorComponent;
		}

	}
}

/*
 * String-valued preference that a table edits inline through a text field and, when extended
 * editing is on, through a modal multi-line dialog. getCellEditor builds a fresh StringEditor on
 * each call, which reads the verifier and the extended flag at that moment, so setVerifier and
 * setExtendedEditing only affect editors created afterwards. Accepted text goes through
 * Property.setValue, which interns it and notifies the owning tree node if one is set. Rejected
 * text shows the verifier's reason and restores the stored value.
 */
package com.obmelor.framework.preferences;

import com.obmelor.framework.Messages;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Can be used to store a string preference in a Preference tree.
 */
public class StringProperty extends Property {

	/**
	 * Optional; while null, every typed entry is accepted.
	 */
	private StringPropertyVerifier verifier;

	// Used by the PropertyFactory to register this property type.
	StringProperty() {}

	/**
	 * @param name is the name of the property.
	 */
	public StringProperty(String name) {
			super(name);
	}

	// New string property with an empty value.
	public Property newProperty(String name) {
		// The empty-string default goes through setValue like any other value, so it is interned
		// too.
		return newProperty(name, "");
	}

	// Creates a new string property with the given value.
	public Property newProperty(String name, Object value) {
		StringProperty p = new StringProperty(name);
		// The new property has no tree node yet, so this setValue fires no change event.
		p.setValue(value);
		return p;
	}

	public String getValueString() {
		// A null value is shown as the text "null"; any non-String value would fail the cast
		// below.
		if (getValue() == null) return "null"; //$NON-NLS-1$
		return (String) getValue();
	}

	public DefaultCellEditor getCellEditor() {
		cellEditor = new StringEditor();
		return cellEditor;
	}

	public JComponent getTableCellRenderer(JTable table,
											Object value, boolean isSelected,
											boolean hasFocus, int row,
											int column) {
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		// Uses the default font of a fresh JTable so rendered cells match ordinary table text.
		renderer.setFont(new JTable().getFont());
		renderer.setText(getValueString());
		return renderer;
	}

	/**
	 * The class for the property, must match the value class.
	 */
	public Class<?> getPropertyClass() {
		// PropertyFactory keys its prototypes by this class, so String values are created as
		// StringProperty.
		return String.class;
	}

	public void setVerifier(StringPropertyVerifier inputVerifier) {
			this.verifier = inputVerifier;
	}

	/** Extended editing enables the button that opens a multi-line text area editor. */
	public boolean isExtendedEditing() {
		return extendedEditing;
	}

	public void setExtendedEditing(boolean extended) {
		this.extendedEditing = extended;
	}

	private Property getInstance() {
		return this;
	}

	private boolean extendedEditing = false;

	class StringEditor extends DefaultCellEditor {

		private static final long serialVersionUID = 2206534574551640127L;

		StringEditor() {
			super(new JTextField());
			// Replaces the JTextField handed to super with the composite editor, which carries the
			// text field, the optional button and the dialog.
			editorComponent = new GenericPropertyEditorComponent(getInstance());
			((GenericPropertyEditorComponent)editorComponent).setMoreButtonEnabled(StringProperty.this.extendedEditing);
			((GenericPropertyEditorComponent)editorComponent).setInputVerifier(StringProperty.this.verifier);
			StringEditorDialog dialog = new StringEditorDialog(PreferencesDialog.getInstance(), getInstance());
			((GenericPropertyEditorComponent)editorComponent).setPropertyEditorDialog(dialog);
			setClickCountToStart(1);
			((GenericPropertyEditorComponent)editorComponent).addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String value = e.getActionCommand();
					// The verifier receives the text field itself and reads its text; on failure
					// the field is reset to the stored value and editing stays open.
					if (verifier == null || verifier.verify((JTextField)e.getSource())) {
						setValue(value);
						fireEditingStopped();
					} else {
						JOptionPane.showMessageDialog(null, verifier.reason(),
							Messages.getString("StringProperty.StringFormatError"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
					((JTextField)e.getSource()).setText(getValueString());
					}
				}
			});
		}

		@Override
		protected void fireEditingStopped() {
			super.fireEditingStopped();
		}

		public Object getCellEditorValue() {
			return getValue();
		}

		public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {
			// Exact class comparison: any value that is not a String stops editing, and no editor
			// component is returned.
			if (value.getClass() != getPropertyClass()) {
				// Not a string value, so we don't want to edit it.
				fireEditingStopped();
				return null;
			}
			return editorComponent;
		}


	}
	class StringEditorDialog extends GenericPropertyEditorDialog {

		private static final long serialVersionUID = -8858066110880443157L;

		Property property;
		JTextArea ta;

		StringEditorDialog(JDialog parent, Property editedProperty) {
			super(parent, true);
			setTitle(Messages.getString("StringProperty.EditorTitle")); //$NON-NLS-1$
			this.property = editedProperty;

			ta = new JTextArea(editedProperty.getValueString());
			ta.setColumns(20);
			ta.setRows(8);
			JScrollPane sp = new JScrollPane(ta);
			addEditorComponent(sp);

		}

		public void actionPerformed(ActionEvent e) {
			// Writes the whole text area, newlines included, to the property; the verifier is not
			// consulted on this path.
			property.setValue(ta.getText());
		}

		public void setValue(Object newValue) {
			// newValue must not be null, because toString is called on it.
			ta.setText(newValue.toString());
		}

	}

}

package com.obmelor.framework.preferences;

import com.obmelor.framework.Messages;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * Can be used to store a preference in a Preference tree.
 * This is an abstract class. Its derived classes are the basic property types used in the preferences.
 */
public abstract class Property {
		protected DefaultCellEditor cellEditor;
		/**
		 * Every property starts with the localized no-description text until setHelp is called.
		 */
		private String help = Messages.getString("Property.NoDescription"); //$NON-NLS-1$
		private String name;
		private String label;
		private Object value;
		private boolean editable;
	private PreferenceTreeNode preferenceTreeNode;

		// This is not public so that the compiler cannot create a default public constructor.
		Property() {}

		// Creates a new property of this type with a default value.
	public abstract Property newProperty(String name);

		// Creates a new property of this type with the given value.
		public abstract Property newProperty(String name, Object value);

		// Convenience constructor that assumes the name and the label are the same.
		public Property(String name) {
			// Name and label start equal; setLabel changes only the label.
			this.name = this.label = name;
		}

	public abstract String getValueString();

	// Returns the actual class of the property, such as Integer, String, Color, Font, and File.  Used for its type.
	public abstract Class<?> getPropertyClass();

	public abstract DefaultCellEditor getCellEditor();

	public abstract JComponent getTableCellRenderer(JTable table,
													Object value, boolean isSelected,
													boolean hasFocus, int row,
													int column);

	public void setLabel(String newLabel) {
		this.label = newLabel;
	}

	public String getLabel() {
		return this.label;
	}

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		if (value instanceof String) {
			// Equal string values are interned so that they share one instance.
			value = ((String)value).intern();
		}
		this.value = value;
		// Listeners are told only after the value is stored, so getValue already returns the new
		// value. A property that is not attached to a node fires nothing.
		if (preferenceTreeNode != null) preferenceTreeNode.firePreferenceChanged(this);
	}

	public String getHelp() {
		return this.help;
	}

	public void setHelp(String help) {
		this.help = help;
	}

	public boolean isEditable() {
			return editable;
	}

	public void setEditable(boolean editable) {
			this.editable = editable;
	}

	public PreferenceTreeNode getPreferenceTreeNode() {
		return preferenceTreeNode;
	}

	public void setPreferenceTreeNode(PreferenceTreeNode preferenceTreeNode) {
		this.preferenceTreeNode = preferenceTreeNode;
	}

}

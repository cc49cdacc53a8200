/*
 * Holds a Boolean-valued preference. One shared JCheckBox serves both as the table renderer and as
 * the component of the cell editor built in the named constructor. A null or non-Boolean value
 * reads as false.
 */
package com.obmelor.framework.preferences;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;

public class BooleanProperty
	extends Property
	{
	BooleanProperty()
		{
		super();
		}
	
	public BooleanProperty(String name)
		{
		super(name);
		// Field initializers run before this body, so checkBox is already set when BooleanEditor
		// passes it to DefaultCellEditor. The no-argument constructor does not assign cellEditor.
		cellEditor = new BooleanEditor();
		}
	
	public boolean booleanValue()
		{
		return (getValue() instanceof Boolean) ? ((Boolean) getValue()).booleanValue() : false;
		}
	
	public String getValueString()
		{
		if (getValue() == null)
			return "null";
		return getValue().toString();
		}
	
	public DefaultCellEditor getCellEditor()
		{
		return cellEditor;
		}
	
	private JCheckBox checkBox = new JCheckBox();
	
	/**
	 * Ticks the box from this property's own value, not from the value argument.
	 */
	public JComponent getTableCellRenderer(JTable table, Object value,  boolean isSelected, boolean hasFocus, int row, int column)
		{
		checkBox.setSelected(booleanValue());
		return checkBox;
		}
	
	public Class<?> getPropertyClass()
		{
		return Boolean.class;
		}
	
	public Property newProperty(String name)
		{
		return newProperty(name, Boolean.FALSE);
		}
	
	public Property newProperty(String name, Object value)
		{
		BooleanProperty p = new BooleanProperty(name);
		p.setValue(value);
		return p;
		}
	
	class BooleanEditor extends DefaultCellEditor
		{
		private static final long serialVersionUID = 4195009131331411558L;
		BooleanEditor()
			{
			super(checkBox);
			}
		
		protected void fireEditingStopped()
			{
			super.fireEditingStopped();
			}
		
		public Object getCellEditorValue()
			{
			return ((JCheckBox)editorComponent).isSelected();
			}
		
		/**
		 * The check is an exact class match. A null value is let through, while anything other
		 * than a Boolean stops editing and yields no component.
		 */
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
			{
			if (value != null && (value.getClass() != getPropertyClass()))
				{
				fireEditingStopped();
				return null;
				}
			return editorComponent;
			}
		}
	}

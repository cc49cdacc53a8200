/*
 * Holds a Float-valued preference that is edited in place in a text field. Each value goes through
 * the overriding setValue, which turns strings and other numbers into a Float and anything else
 * into 0.0f. The editor parses the typed text when Enter is pressed and stores it. On bad input it
 * shows an error dialog and restores the previous text, and in both cases it then ends the edit.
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

public class FloatProperty
		extends Property
{
	FloatProperty()
	{
		super();
	}
	
	public FloatProperty(String name)
	{
		super(name);
	}
	
	public float floatValue()
	{
		return (getValue() instanceof Float) ? ((Float) getValue()).floatValue() : 0.0f;
	}
	
	public double doubleValue()
	{
		// Widens the stored float, so 0.1f reads back as about 0.10000000149 rather than 0.1.
		return (getValue() instanceof Float) ? ((Float) getValue()).doubleValue() : 0.0;
	}
	
	public String getValueString()
	{
		if (getValue() == null)
			return "null";
		return getValue().toString();
	}
	
	public DefaultCellEditor getCellEditor()
	{
		// Builds a fresh editor on each call and also stores it in cellEditor, so its text field
		// starts at the current value.
		cellEditor = new FloatEditor();
		return cellEditor;
	}
	
	public JComponent getTableCellRenderer(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setFont(new JTable().getFont());
		renderer.setText(getValueString());
		return renderer;
	}
	
	public Class<?> getPropertyClass()
	{
		return Float.class;
	}
	
	public Property newProperty(String name)
	{
		return newProperty(name, new Float(0.0f));
	}
	
	public Property newProperty(String name, Object value)
	{
		FloatProperty p = new FloatProperty(name);
		p.setValue(value);
		return p;
	}
	
	/**
	 * Normalises input. For example, "2.5" gives 2.5f and "abc" gives 0.0f, Integer 3 gives 3.0f,
	 * and null or any non-number gives 0.0f.
	 */
	public void setValue(Object value)
	{
		if (value instanceof String)
		{
			try
			{
				value = Float.valueOf((String) value);
			}
			catch (Exception e)
			{
				value = new Float(0.0f);
			}
		}
		else if (value instanceof Number)
		{
			// A Double is narrowed. For example, 1e40 becomes Infinity because it exceeds the
			// float range.
			value = ((Number) value).floatValue();
		}
		else
			value = new Float(0.0f);
		super.setValue(value);
	}
	
	class FloatEditor
			extends DefaultCellEditor
	{
		private static final long serialVersionUID = 954312505563477476L;
		String invalidFormatMessage;
		String numberFormatError;
		
		FloatEditor()
		{
			super(new JTextField());
			((JTextField) editorComponent).setText(getValueString());
			((JTextField) editorComponent).setBorder(null);
			setClickCountToStart(1);
			((JTextField) editorComponent).addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// A JTextField with no action command set uses its text as the command, so
					// this is what the user typed.
					String value = e.getActionCommand();
					try
					{
						float number = Float.parseFloat(value);
						// Resolves to FloatProperty.setValue, because DefaultCellEditor itself has
						// no setValue.
						setValue(Float.valueOf(number));
					}
					catch (NumberFormatException nfe)
					{
						// Loads both messages only once, on the first bad input.
						if (invalidFormatMessage == null)
						{
							invalidFormatMessage = Messages.getString("NumberProperty.InvalidFormatMessage");
							numberFormatError = Messages.getString("NumberProperty.NumberFormatError");
						}
						// The typed text is placed into the message pattern. The field is then
						// reset to the last stored value.
						JOptionPane.showMessageDialog(null, MessageFormat.format(invalidFormatMessage, value), numberFormatError, JOptionPane.ERROR_MESSAGE);
						((JTextField) e.getSource()).setText(getValueString());
					}
					// Runs on both success and failure, so pressing Enter always ends the edit.
					fireEditingStopped();
				}
			});
		}
		
		@Override
		protected void fireEditingStopped()
		{
			super.fireEditingStopped();
		}
		
		@Override
		public Object getCellEditorValue()
		{
			// Reports the stored Float rather than the field text. Rejected input therefore leaves
			// the old value in place.
			return getValue();
		}
		
		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		{
			// The check is an exact class match, so any value that is not exactly a Float stops
			// editing and returns null.
			if (value.getClass() != getPropertyClass())
			{
				fireEditingStopped();
				return null;
			}
			return editorComponent;
		}
	}
}

/*
 * Shows a Color-valued preference as "[r, g, b]" text with a swatch icon and edits it through a
 * modal JColorChooser dialog. Each getCellEditor call builds a fresh ColorEditor, whose chooser
 * starts at the color held when the editor was built. Pressing OK writes the chosen color straight
 * into this property. The editor then reports the property's value back to the table.
 */
package com.obmelor.framework.preferences;

import com.obmelor.framework.Messages;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ColorProperty
	extends Property
	{
	ColorProperty()
		{
		super();
		}
	
	public ColorProperty(String name)
		{
		super(name);
		}
	
	public String getValueString()
		{
		if (getValue() != null && (getValue() instanceof Color))
			{
			Color c = (Color)getValue();
			// Alpha is dropped, so opaque red and half-transparent red both give "[255, 0, 0]".
			return String.format("[%d, %d, %d]", c.getRed(), c.getGreen(), c.getBlue());
			}
		return "null";
		}
	
	public DefaultCellEditor getCellEditor()
		{
		return new ColorEditor();
		}
	
	public JComponent getTableCellRenderer(JTable table, Object value,  boolean isSelected, boolean hasFocus, int row, int column)
		{
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		// Borrows the default font of a new JTable. The text and swatch come from this property's
		// value, not from the value argument.
		renderer.setFont(new JTable().getFont());
		renderer.setText(getValueString());
		renderer.setIcon(new ColorSwatch((Color)getValue()));
		return renderer;
		}
	
	public Class<?> getPropertyClass()
		{
		return Color.class;
		}
	
	public Property newProperty(String name)
		{
		return newProperty(name, Color.WHITE);
		}
	
	public Property newProperty(String name, Object value)
		{
		ColorProperty p = new ColorProperty(name);
		p.setValue(value);
		return p;
		}
	
	/**
	 * Lets the inner editor and its anonymous listeners reach this property. Inside a listener, a
	 * plain this would be the listener.
	 */
	private Property getInstance()
		{
		return this;
		}
	
	class ColorEditor extends DefaultCellEditor
		{
		private static final long serialVersionUID = -1831417443147021249L;
		
		ColorEditor()
			{
			// DefaultCellEditor needs a component to be constructed. The checkbox is replaced at
			// once by the editor component, whose read-only text field leaves the color dialog as
			// the only way to change the value.
			super(new JCheckBox());
			editorComponent = new GenericPropertyEditorComponent(getInstance());
			((GenericPropertyEditorComponent)editorComponent).setTextFieldEditable(false);
			Color initColor = (Color)getValue();
			final JColorChooser colorChooser = new JColorChooser(initColor);
			ActionListener okListener = new ActionListener()
				{
				@Override
				public void actionPerformed(ActionEvent e)
					{
					Property p = getInstance();
					p.setValue(colorChooser.getColor());
					}
				};
			// Because there is no cancel listener, cancelling the dialog leaves the stored color
			// unchanged.
			ActionListener cancelListener = null;
			JDialog dialog = JColorChooser.createDialog(null, Messages.getString("ColorProperty.ChooserTitle"), true, colorChooser, okListener, cancelListener);
			((GenericPropertyEditorComponent)editorComponent).setPropertyEditorDialog(dialog);
			setClickCountToStart(1);
			((GenericPropertyEditorComponent)editorComponent).addActionListener(new ActionListener()
				{
				@Override
				public void actionPerformed(ActionEvent e)
					{
					fireEditingStopped();
					}
				});
			}
		
		protected void fireEditingStopped()
			{
			super.fireEditingStopped();
			}
		
		public Object getCellEditorValue()
			{
			// Returns the property's value, which the OK listener has already updated, rather than
			// anything read from the component.
			return getValue();
			}
		
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
			{
			// The check is an exact class match. A Color subclass such as ColorUIResource stops
			// editing and yields no component.
			if (value.getClass() != getPropertyClass())
				{
				fireEditingStopped();
				return null;
				}
			return editorComponent;
			}
		}
	}

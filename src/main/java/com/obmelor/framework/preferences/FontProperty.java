/*
 * Shows a Font-valued preference as "family size style" and edits it through a JFontChooser dialog
 * opened from a GenericPropertyEditorComponent. Each getCellEditor call builds a fresh FontEditor,
 * whose chooser starts at the font held when the editor was built. Pressing OK stores the
 * chooser's font in this property, and the editor reports the property's value back to the table.
 */
package com.obmelor.framework.preferences;

import com.obmelor.framework.Messages;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class FontProperty
		extends Property
{
	FontProperty()
	{
		super();
	}
	
	public FontProperty(String name)
	{
		super(name);
	}
	
	public String getValueString()
	{
		if (getValue() != null && (getValue() instanceof Font))
		{
			Font f = (Font) getValue();
			String style = "plain";
			// Style codes are PLAIN 0, BOLD 1 and ITALIC 2. BOLD|ITALIC, which is 3, falls to the
			// final branch. The default font therefore reads "Dialog 12 bold".
			if (f.getStyle() == Font.PLAIN)
				style = "plain";
			else if (f.getStyle() == Font.BOLD)
				style = "bold";
			else if (f.getStyle() == Font.ITALIC)
				style = "italic";
			else
				style = "bold italic";
			return f.getFamily() + " " + f.getSize() + " " + style;
		}
		return "null";
	}
	
	public DefaultCellEditor getCellEditor()
	{
		return new FontEditor();
	}
	
	public JComponent getTableCellRenderer(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		// Borrows the default font of a new JTable. The text comes from this property's value, not
		// from the value argument.
		renderer.setFont(new JTable().getFont());
		renderer.setText(getValueString());
		return renderer;
	}
	
	public Class<?> getPropertyClass()
	{
		return Font.class;
	}
	
	public Property newProperty(String name)
	{
		// The default value is Dialog, bold, 12 point.
		return newProperty(name, new Font("Dialog", Font.BOLD, 12));
	}
	
	public Property newProperty(String name, Object value)
	{
		FontProperty p = new FontProperty(name);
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
	
	class FontEditor
			extends DefaultCellEditor
	{
		private static final long serialVersionUID = -112142018039268776L;
		
		FontEditor()
		{
			// DefaultCellEditor needs a component to be constructed. The checkbox is swapped for
			// the editor component, whose read-only text field leaves the font dialog as the only
			// way to change the value.
			super(new JCheckBox());
			editorComponent = new GenericPropertyEditorComponent(getInstance());
			((GenericPropertyEditorComponent) editorComponent).setTextFieldEditable(false);
			Font initFont = (Font) getValue();
			final JFontChooser fontChooser = new JFontChooser(initFont);
			ActionListener okListener = new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					Property p = getInstance();
					p.setValue(fontChooser.getFont());
				}
			};
			// Because there is no cancel listener, cancelling the dialog leaves the stored font
			// unchanged.
			ActionListener cancelListener = null;
			JDialog dialog = JFontChooser.createDialog(null, Messages.getString("FontProperty.ChooserTitle"), true, fontChooser, okListener, cancelListener);
			((GenericPropertyEditorComponent) editorComponent).setPropertyEditorDialog(dialog);
			setClickCountToStart(1);
			((GenericPropertyEditorComponent) editorComponent).addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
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
			// Returns the property's value, which the OK listener has already updated.
			return getValue();
		}
		
		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		{
			// The check is an exact class match. A Font subclass such as FontUIResource stops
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

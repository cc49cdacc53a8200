/*
 * Shows a File-valued preference as its absolute path and edits it through a file chooser embedded
 * in a dialog whose parent is the PreferencesDialog instance. Each getCellEditor call builds a new
 * FileEditor. Its FileChooserDialog opens on the file held when the editor was built, and when the
 * dialog fires its action it writes the chooser's selection into this property. The editor then
 * reports the property's value, so the table reads back whatever the dialog stored.
 */
package com.obmelor.framework.preferences;

import com.obmelor.framework.Messages;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;

public class FileProperty
	extends Property
	{
	FileProperty()
		{
		super();
		}
	
	public FileProperty(String name)
		{
		super(name);
		}
	
	public String getValueString()
		{
		if (getValue() != null && (getValue() instanceof File))
			{
			File f = (File)getValue();
			// A relative path such as "notes" is resolved against the JVM's working directory
			// before it is shown.
			return f.getAbsolutePath();
			}
		return "null";
		}
	
	public DefaultCellEditor getCellEditor()
		{
		return new FileEditor();
		}
	
	public JComponent getTableCellRenderer(JTable table, Object value,  boolean isSelected, boolean hasFocus, int row, int column)
		{
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setFont(new JTable().getFont());
		renderer.setText(getValueString());
		return renderer;
		}
	
	public Class<?> getPropertyClass()
		{
		return File.class;
		}
	
	public Property newProperty(String name)
		{
		// The default value is the platform's default directory as reported by FileSystemView.
		return newProperty(name, FileSystemView.getFileSystemView().getDefaultDirectory());
		}
	
	public Property newProperty(String name, Object value)
		{
		FileProperty p = new FileProperty(name);
		p.setValue(value);
		return p;
		}
	
	/**
	 * Lets the inner editor and dialog, and their anonymous listeners, reach this property. Inside
	 * a listener, a plain this would be the listener.
	 */
	private Property getInstance()
		{
		return this;
		}
	
	class FileEditor extends DefaultCellEditor
		{
		private static final long serialVersionUID = 2054585324404550856L;
		
		FileEditor()
			{
			// DefaultCellEditor needs a component to be constructed. The checkbox is replaced at
			// once by the editor component, whose read-only text field leaves the chooser dialog
			// as the only way to change the value.
			super(new JCheckBox());
			editorComponent = new GenericPropertyEditorComponent(getInstance());
			((GenericPropertyEditorComponent)editorComponent).setTextFieldEditable(false);
			FileChooserDialog dialog = new FileChooserDialog(PreferencesDialog.getInstance(), getInstance());
			((GenericPropertyEditorComponent)editorComponent).setPropertyEditorDialog(dialog);
			// A single click on the cell starts editing, which gives access to the dialog.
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
		
		/**
		 * Returns the property's own value rather than reading the editor component, so the table
		 * receives what the dialog stored.
		 */
		public Object getCellEditorValue()
			{
			return getValue();
			}
		
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
			{
			// The check is an exact class match. A value whose class is not exactly File ends the
			// edit and yields no component.
			if (value.getClass() != getPropertyClass())
				{
				fireEditingStopped();
				return null;
				}
			return editorComponent;
			}
		}
	
	/**
	 * The chooser accepts both files and directories, and takes its title and approve-button text
	 * from the message bundle.
	 */
	class PropertyFileChooser extends JFileChooser
		{
		private static final long serialVersionUID = 8086776300921291304L;
		
		PropertyFileChooser(File currentDirectory)
			{
			super(currentDirectory);
			setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			setDialogTitle(Messages.getString("FileProperty.WindowTitle"));
			setApproveButtonText(Messages.getString("FileProperty.OkButton"));
			}
		
		/**
		 * createDialog is protected in JFileChooser, so this subclass exposes it with the
		 * preferences dialog as owner.
		 */
		JDialog getDialog()
			{
			return this.createDialog(PreferencesDialog.getInstance());
			}
		}
	
	class FileChooserDialog extends GenericPropertyEditorDialog
		{
		private static final long serialVersionUID = 2674003532594747138L;
		Property property;
		PropertyFileChooser fileChooser;
		
		FileChooserDialog(JDialog parent, Property prop)
			{
			super(parent, true);
			property = prop;
			// Reads the outer property's current value, so the chooser opens on the file set when
			// the editor was built. A null File makes JFileChooser open on its default directory.
			File initFile = (File)FileProperty.this.getValue();
			fileChooser = new PropertyFileChooser(initFile);
			addEditorComponent(fileChooser);
			}
		
		public void actionPerformed(ActionEvent e)
			{
			// getSelectedFile returns null when nothing is selected, and that null is passed to
			// setValue as is.
			property.setValue(fileChooser.getSelectedFile());
			}
		
		public void setValue(Object newValue)
			{
			// Moves the chooser's selection to the given file. A non-File argument fails the cast
			// with ClassCastException.
			fileChooser.setSelectedFile((File)newValue);
			}
		}
	}

/*
 * A property whose value is chosen from a fixed set of options, each stored as a key in insertion
 * order in options and mapped to a value in optionsMap. The current value is an option value,
 * while the text shown to the user is the matching key, found by comparing values through
 * toString. Color and Font keys and values are formatted by ColorProperty and FontProperty. In a
 * table the cell shows the key string, and the editor is a combo box built from the option values
 * whose renderer again shows each value's key.
 */
package com.obmelor.framework.preferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Option list or value map, {@link DefaultCellEditor} is a @JComboBox.
 * 
 * Use {@link #addOption(Object)} to add selectable options.
 * 
 * Use {@link #addOption(Object, Object)} to add key-value mapping.
 * 
 * Use {@link #getOptions()} to get generated options list.
 * 
 * Use {@link #getKeyString()} to show one of the keys
 * corresponding to assigned {@link #getValue() value} as a String.
 * 
 * Use {@link #getOptions()} to obtain options as objects and
 * obtain correlating key-strings by using {@link #getKeyByValue(Object)}
 * with each option.
 */
public class ListProperty extends Property {
	private ArrayList<Object> options = new ArrayList<Object>();
	private HashMap<Object, Object> optionsMap = new HashMap<Object, Object>();

	/**
	 * Optional overrides; when set, they replace the key-string rendering of table cells and
	 * combo-box entries.
	 */
	TableCellRenderer tableCellRenderer;
	ListCellRenderer listCellRenderer;

	// Constructor
	// **************************************************************************

	public ListProperty(String name) {
		super(name);
	}

	// **************************************************************************

	public void addOption(Object option) {
		addOption(option, option);
	}

	/**
	 * The value's class must be compatible in either direction with the current value's class:
	 * with an Integer current value, adding a Number passes but adding a Double throws
	 * RuntimeException. With no value set, the check compares the new value's class with itself. A
	 * null value throws NullPointerException at getClass.
	 */
	public void addOption(Object key, Object value) {
		Class<?> valueClass;
		if (getPropertyClass() == null) {
			valueClass = value.getClass();
		} else {
			valueClass = getPropertyClass();
		}
		Class<?> vc = value.getClass();
		if (!(valueClass.isAssignableFrom(vc) || vc
				.isAssignableFrom(valueClass))) {
			throw new RuntimeException("Invalid class for added value. Not a "
					+ valueClass);
		}

		if (key instanceof String) {
			key = ((String) key).intern();
		}
		if (value instanceof String) {
			value = ((String) value).intern();
		}

		// A repeated key is ignored, keeping its first value and its first position in options.
		if (!optionsMap.containsKey(key)) {
			options.add(key);
			optionsMap.put(key, value);
		}

		// When no value is set, the first option's value, not its key, becomes the current value.
		if (getValue() == null) {
			setValue(value);
		}
	}

	/**
	 * Lets a current value that is itself a key be read as its mapped value: with key "High"
	 * mapped to 3, a current value "High" gives intValue 3. A value that is not a key, such as one
	 * set by addOption, is returned as is. Throws NullPointerException when no value is set.
	 */
	Object getMappedValue() {
		// the current value's string form is looked up as a key in the option map
		if (optionsMap.containsKey(super.getValue().toString())) {
			return optionsMap.get(super.getValue().toString());
		}
		return super.getValue();
	}

	/**
	 * Each numeric getter reads the mapped value and returns 0 unless it is a Number; booleanValue
	 * likewise gives false for anything but a Boolean.
	 */
	public int byteValue() {
		return getMappedValue() instanceof Number ? ((Number) getMappedValue())
				.byteValue() : 0;
	}

	public boolean booleanValue() {
		return getMappedValue() instanceof Boolean ? ((Boolean) getMappedValue())
				.booleanValue() : false;
	}

	public double doubleValue() {
		return getMappedValue() instanceof Number ? ((Number) getMappedValue())
				.doubleValue() : 0;
	}

	public float floatValue() {
		return getMappedValue() instanceof Number ? ((Number) getMappedValue())
				.floatValue() : 0;
	}

	public int intValue() {
		return getMappedValue() instanceof Number ? ((Number) getMappedValue())
				.intValue() : 0;
	}

	public long longValue() {
		return getMappedValue() instanceof Number ? ((Number) getMappedValue())
				.longValue() : 0;
	}

	public short shortValue() {
		return getMappedValue() instanceof Number ? ((Number) getMappedValue())
				.shortValue() : 0;
	}

	public String stringValue() {
		return getValue().toString();
	}

	/**
	 * Obtain a key, to which the currently set value is mapped. If no key is
	 * found, return "null".
	 */
	public String getKeyString() {
		Object key = getKeyByValue(getValue());
		if (key == null) {
			return "null";
		}
		// Color and Font keys are formatted through their own property types so they show the same
		// text as those properties do.
		if (key instanceof Color) {
			ColorProperty colorProperty = new ColorProperty();
			colorProperty.setValue(key);
			return colorProperty.getValueString();
		}
		if (key instanceof Font) {
			FontProperty fontProperty = new FontProperty();
			fontProperty.setValue(key);
			return fontProperty.getValueString();
		}
		return key.toString();
	}

	@Override
	public String getValueString() {
		if (getValue() == null) {
			return "null";
		}
		if (getValue() instanceof Color) {
			ColorProperty colorProperty = new ColorProperty();
			colorProperty.setValue(getValue());
			return colorProperty.getValueString();
		}
		if (getValue() instanceof Font) {
			FontProperty fontProperty = new FontProperty();
			fontProperty.setValue(getValue());
			return fontProperty.getValueString();
		}
		return getValue().toString();
	}

	public Object[] getOptionKeys() {
		return options.toArray();
	}

	/**
	 * Values come back in the order their keys were first added, parallel to getOptionKeys.
	 */
	public Object[] getOptions() {
		Object[] keys = getOptionKeys();
		Object[] opts = new Object[keys.length];
		for (int i = 0; i < keys.length; i++) {
			opts[i] = getValueByKey(keys[i]);
		}
		return opts;
	}

	/**
	 * Matches by toString, so an Integer 1 value matches the argument "1". optionsMap is a
	 * HashMap, so when several keys map to values with equal text, which key comes back depends on
	 * hash iteration order.
	 */
	public Object getKeyByValue(Object v) {
		Iterator<Object> keys = optionsMap.keySet().iterator();
		while (keys.hasNext()) {
			Object key = keys.next();
			Object obj = getValueByKey(key);
			if (obj.toString().equals(v.toString())) {
				return key;
			}
		}
		return null;
	}

	public Object getValueByKey(Object key) {
		return optionsMap.get(key);
	}

	//
	// GUI
	// **************************************************************************
	@Override
	public DefaultCellEditor getCellEditor() {
		// A fresh editor is built on each call so its combo box holds the current options and
		// selection.
		cellEditor = new ListEditor();
		return cellEditor;
	}

	@Override
	public JComponent getTableCellRenderer(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if (tableCellRenderer != null) {
			return (JComponent) tableCellRenderer
					.getTableCellRendererComponent(table, value, isSelected,
							hasFocus, row, column);
		}
		// Without a custom renderer, a new label is built each time with the default JTable font
		// and the current value's key, plus a color swatch icon when the property class is Color.
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setFont(new JTable().getFont());
		renderer.setText(getKeyString());
		if (getPropertyClass() == Color.class) {
			renderer.setIcon(new ColorSwatch((Color) getValue()));
		}
		return renderer;
	}

	public void setTableCellRenderer(TableCellRenderer cellRenderer) {
		tableCellRenderer = cellRenderer;
	}

	public void setListCellRenderer(ListCellRenderer cellRenderer) {
		listCellRenderer = cellRenderer;
	}

	//
	// Information
	// **************************************************************************

	public Class<?> getKeyClass() {
		return getValue() == null ? null : getKeyByValue(getValue()).getClass();
	}

	//
	// Casting
	// **************************************************************************

	@Override
	public Class<?> getPropertyClass() {
		// The property class follows the current value, so addOption's compatibility check and the
		// editor's class test both track the last value set.
		return getValue() == null ? null : getValue().getClass();
	}

	@Override
	public Property newProperty(String name) {
		return new ListProperty(name);
	}

	@Override
	public Property newProperty(String name, Object value) {
		ListProperty property = new ListProperty(name);
		property.setValue(value);
		return property;
	}

	// Editor Class
	// **************************************************************************

	class ListEditor extends DefaultCellEditor {
		private static final long serialVersionUID = 1806290927943786857L;
		JComboBox box;

		ListEditor() {
			// The combo items are the option values in key order; the renderer below shows their
			// keys.
			super(new JComboBox(getOptions()));
			box = (JComboBox) getComponent();

			// Fewer than 11 options shrink the popup to exactly that many rows, so 4 options give
			// 4 rows; with 11 or more the combo keeps its default row count.
			if (getOptions().length < 11) {
				box.setMaximumRowCount(getOptions().length);
			}

			BasicComboBoxRenderer renderer = new BasicComboBoxRenderer() {
				private static final long serialVersionUID = 1L;

				@Override
				public Component getListCellRendererComponent(JList list,
						Object value, int index, boolean isSelected,
						boolean cellHasFocus) {

					if (listCellRenderer != null) {
						return listCellRenderer
								.getListCellRendererComponent(list, value,
										index, isSelected, cellHasFocus);
					}
					JLabel component = (JLabel) super
							.getListCellRendererComponent(list, value, index,
									isSelected, cellHasFocus);

					Object key = getKeyByValue(value);
					
					if(key instanceof Color) {
						ColorProperty colorProperty = new ColorProperty();
						colorProperty.setValue(key);
						component.setText(colorProperty.getValueString());
						component.setIcon(new ColorSwatch((Color) key));
						
					}else if (key instanceof Font) {
						FontProperty fontProperty = new FontProperty();
						fontProperty.setValue(key);
						component.setText(fontProperty.getValueString());
						
					}else {
						component.setText(key.toString());
					}
					component.setBorder(null);
					return component;
				}
			};

			// Zero insets let the combo box fill the table cell without padding.
			BasicComboBoxUI ui = new BasicComboBoxUI() {
				@Override
				protected Insets getInsets() {
					return new Insets(0, 0, 0, 0);
				}
			};
			box.setUI(ui);
			box.setRenderer(renderer);
			box.setSelectedItem(getValue());
			box.setBackground(Color.WHITE);
			box.setLightWeightPopupEnabled(true);
		}

		@Override
		protected void fireEditingStopped() {
			super.fireEditingStopped();
		}

		@Override
		public Object getCellEditorValue() {
			return super.getCellEditorValue();
		}

		@Override
		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {
			// Editing a cell whose value has a different class from the property's current value
			// stops at once and returns no component; the test is exact class equality, so a
			// subclass also fails it.
			if (value.getClass() != getPropertyClass()) {
				fireEditingStopped();
				return null;
			}
			return editorComponent;
		}

	}
}

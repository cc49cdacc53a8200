/*
 * Builds one level of the preferences tree and serves as the two-column table model for that
 * level's own properties. Child nodes made through the add overloads take this node's owner. Each
 * property added through addProperty gets a back-reference to this node. In the table, column 0
 * shows each property's label and column 1 its value. setValueAt writes into the Property and then
 * sends a cell-updated TableModelEvent to the registered listeners. firePreferenceChanged passes a
 * changed property on to the owner, if there is one.
 */
package com.obmelor.framework.preferences;

import com.obmelor.framework.FrameworkComponent;

import javax.swing.Icon;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;

public class PreferenceTreeNode extends DefaultMutableTreeNode implements
        TableModel {

    private static final long serialVersionUID = -5262612581271613089L;
    /**
     * Given to every child created by the add overloads and told about changes in
     * firePreferenceChanged; may be null, as for the dialog's root node.
     */
    private FrameworkComponent owner;
    private Icon icon;
    private String name;
    private String help;
    /**
     * Holds the rows of the table model in insertion order, so table row i and
     * getPropertyByIndex(i) refer to the same property.
     */
    private PropertiesList properties = new PropertiesList(this);
    /**
     * Stores listeners as (class, listener) pairs, which is the layout fireTableChanged walks.
     */
    private EventListenerList listenerList = new EventListenerList();

    public PreferenceTreeNode(FrameworkComponent owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public PreferenceTreeNode(FrameworkComponent owner, String name,
            String help) {
        // The constructors chain, so owner and name are always set before help or icon.
        this(owner, name);
        this.help = help;
    }

    public PreferenceTreeNode(FrameworkComponent owner, String name, Icon icon) {
        this(owner, name);
        this.icon = icon;
    }

    public PreferenceTreeNode(FrameworkComponent owner, String name,
            String help, Icon icon) {
        // Goes through the (owner, name, help) constructor and then sets the icon, so all four
        // fields are filled.
        this(owner, name, help);
        this.icon = icon;
    }

    /**
     * Creates a child with this node's owner and attaches it through DefaultMutableTreeNode.add.
     * It returns the child rather than this node, so callers can go on to build the next level
     * down.
     */
    public PreferenceTreeNode add(String name) {
        PreferenceTreeNode newNode = new PreferenceTreeNode(owner, name);
        add(newNode);
        return newNode;
    }

    public PreferenceTreeNode add(String name, String help) {
        PreferenceTreeNode newNode = new PreferenceTreeNode(owner, name, help);
        add(newNode);
        return newNode;
    }

    public PreferenceTreeNode add(String name, Icon icon) {
        PreferenceTreeNode newNode = new PreferenceTreeNode(owner, name, icon);
        add(newNode);
        return newNode;
    }

    public PreferenceTreeNode add(String name, String help, Icon icon) {
        PreferenceTreeNode newNode = new PreferenceTreeNode(owner, name, help,
                icon);
        add(newNode);
        return newNode;
    }

    /**
     * Appends the property and points it back at this node. Returns the same object, which is why
     * the callers below can cast or pass the result on.
     */
    public Property addProperty(Property property) {
        properties.add(property);
        property.setPreferenceTreeNode(this);
        return property;
    }

    public ListProperty addListProperty(String name, String help) {
        ListProperty p = new ListProperty(name);
        p.setHelp(help);
        // The cast cannot fail, because addProperty returns the ListProperty it was given.
        return (ListProperty) addProperty(p);
    }

    public Property addProperty(String name, Object v, String help) {
        // PropertyFactory picks the concrete Property for the given value; the help text is set
        // before the property is attached.
        Property p = PropertyFactory.newProperty(name, v);
        p.setHelp(help);
        return addProperty(p);
    }

    public Property addProperty(String name, int value, String help) {
        // Primitive overloads box their value and reuse the Object overload, so they all pass
        // through the factory.
        return addProperty(name, new Integer(value), help);
    }

    public Property addProperty(String name, float value, String help) {
        return addProperty(name, new Float(value), help);
    }

    public Property addProperty(String name, boolean value, String help) {
        return addProperty(name, Boolean.valueOf(value), help);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Getters and Setters
    // /////////////////////////////////////////////////////////////////////////

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }

    public FrameworkComponent getOwner() {
        return owner;
    }

    public void setOwner(FrameworkComponent owner) {
        this.owner = owner;
    }

    public int numberOfProperties() {
        return properties.size();
    }

    public Property getPropertyByIndex(int index) {
        return (Property) properties.get(index);
    }

    /**
     * Linear search that returns the first property whose name equals the argument. Later
     * duplicates are never found, and the result is null when nothing matches.
     */
    public Property getPropertyByName(String name) {
        for (int i = 0; i < properties.size(); i++) {
            Property p = getPropertyByIndex(i);
            if (p.getName().equals(name))
                return p;
        }
        return null;
    }

    // /////////////////////////////////////////////////////////////////////////
    // String representation of the node
    // /////////////////////////////////////////////////////////////////////////
    public String toString() {
        // The dialog uses this name as the help title when the node is selected.
        return name;
    }

    // /////////////////////////////////////////////////////////////////////////
    // Implement the TableModel interface
    // /////////////////////////////////////////////////////////////////////////

    public void addTableModelListener(TableModelListener l) {
        listenerList.add(TableModelListener.class, l);
    }

    /**
     * Column 1 is typed Object so that each row's value can use its own renderer and editor.
     */
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == 0)
            return String.class;
        return Object.class;
    }

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int columnIndex) {
        // Neither column has a header name.
        return null;
    }

    public int getRowCount() {
        return properties.size();
    }

    /**
     * The row is an index into properties. Any column other than 0 or 1 gives null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        Property property = properties.getProperty(rowIndex);

        if (columnIndex == 0) {
            return property.getLabel();
        }
        if (columnIndex == 1) {
            return property.getValue();
        }
        return null;
    }

    /**
     * Only the value column can be edited; every label is read-only, whatever the row.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 0)
            return false;
        return true;
    }

    public void removeTableModelListener(TableModelListener l) {
        listenerList.remove(TableModelListener.class, l);
    }

    /**
     * Label edits are ignored. For a value edit, say setValueAt(v, 3, 1), the property in row 3
     * gets v and listeners receive TableModelEvent(this, 3, 3, 1).
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 0)
            return;

        Property property = properties.getProperty(rowIndex);
        property.setValue(aValue);
        fireTableCellUpdated(rowIndex, columnIndex);
    }

    /**
     * Does nothing when there is no owner, so changes on an ownerless node go nowhere.
     */
    public void firePreferenceChanged(Property property) {
        if (owner != null)
            owner.preferenceChanged(property);
    }

    public void fireTableCellUpdated(int row, int column) {
        fireTableChanged(new TableModelEvent(this, row, row, column));
    }

    public void fireTableChanged(TableModelEvent e) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();

        // Process the listeners last to first, notifying
        // those that are interested in this event.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == TableModelListener.class) {
                ((TableModelListener) listeners[i + 1]).tableChanged(e);
            }
        }
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

}

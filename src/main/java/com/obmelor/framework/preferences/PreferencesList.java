/*
 * Holds the top-level preference nodes one component offers, and turns away anything that is not a
 * PreferenceTreeNode. The add and set overrides throw a RuntimeException for other objects. The
 * contains, indexOf and lastIndexOf overrides throw the same way instead of reporting no match.
 * Both addAll overloads check only the first element of the collection. The list also records its
 * owning component, which toString prints as a prefix. The dialog's add grafts every element under
 * its root node.
 */
package com.obmelor.framework.preferences;

import com.obmelor.framework.FrameworkComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class PreferencesList extends ArrayList<Object> {

    private static final long serialVersionUID = 3638085643910880316L;
    /**
     * Used by toString; stays null with the no-argument constructor.
     */
    private FrameworkComponent owningComponent;

    public PreferencesList() {
        super();
    }

    public PreferencesList(FrameworkComponent owningComponent) {
        setOwningComponent(owningComponent);
    }

    /**
     * The node's owner is the argument and is independent of owningComponent; the new node goes
     * through the checked add.
     */
    public PreferenceTreeNode addNode(FrameworkComponent owner, String name) {
        PreferenceTreeNode node = new PreferenceTreeNode(owner, name);
        add(node);
        return node;
    }

    // /////////////////////////////////////////////////////////////////////////
    // Force only PreferenceTreeNode into this list
    // /////////////////////////////////////////////////////////////////////////

    public boolean addAll(Collection<?> c) {
        // An empty collection returns false and changes nothing. Otherwise only the first
        // element's type is checked before everything is added.
        if (c.size() == 0)
            return false;
        if (!(c.iterator().next() instanceof PreferenceTreeNode))
            throw new RuntimeException("Invalid Class");

        return super.addAll(c);
    }

    public boolean add(Object o) {
        // null also fails the instanceof test, so null elements are rejected.
        if (!(o instanceof PreferenceTreeNode))
            throw new RuntimeException("Invalid Class");

        return super.add(o);
    }

    public int lastIndexOf(Object element) {
        // A lookup with a non-node argument, null included, throws instead of returning -1;
        // contains and indexOf below do the same.
        if (!(element instanceof PreferenceTreeNode))
            throw new RuntimeException("Invalid Class");

        return super.lastIndexOf(element);
    }

    public boolean addAll(int index, Collection<?> c) {
        // Same first-element-only check as addAll(Collection), applied to an insert at index.
        if (c.size() == 0)
            return false;
        if (!(c.iterator().next() instanceof PreferenceTreeNode))
            throw new RuntimeException("Invalid Class");

        return super.addAll(index, c);
    }

    public boolean contains(Object element) {
        if (!(element instanceof PreferenceTreeNode))
            throw new RuntimeException("Invalid Class");

        return super.contains(element);
    }

    public void add(int index, Object element) {
        if (!(element instanceof PreferenceTreeNode))
            throw new RuntimeException("Invalid Class");

        super.add(index, element);
    }

    public Object set(int index, Object element) {
        // A replacement must also be a node, so set cannot slip another type into the list.
        if (!(element instanceof PreferenceTreeNode))
            throw new RuntimeException("Invalid Class");

        return super.set(index, element);
    }

    public int indexOf(Object element) {
        if (!(element instanceof PreferenceTreeNode))
            throw new RuntimeException("Invalid Class");

        return super.indexOf(element);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Getters / Setters
    // /////////////////////////////////////////////////////////////////////////

    public FrameworkComponent getOwningComponent() {
        return owningComponent;
    }

    public void setOwningComponent(FrameworkComponent owningComponent) {
        this.owningComponent = owningComponent;
    }

    // /////////////////////////////////////////////////////////////////////////
    // Local Methods
    // /////////////////////////////////////////////////////////////////////////

    public String toString() {
        // Gives the owning component's name and then the nodes' names. For an owner named X with
        // nodes A and B the result is "X[ A,B ]"; an empty list gives "X[  ]". owningComponent
        // must be set.
        StringBuffer sb = new StringBuffer();

        sb.append(owningComponent.getName() + "[ ");

        Iterator<?> iter = iterator();

        if (iter.hasNext())
            sb.append(iter.next().toString());
        while (iter.hasNext()) {
            sb.append(",");
            sb.append(iter.next().toString());
        }
        sb.append(" ]");
        return sb.toString();
    }

}

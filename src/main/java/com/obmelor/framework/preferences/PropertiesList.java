package com.obmelor.framework.preferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Contains a list of Properties.
 * Only allows Property objects to be added to it, so it only needs to be cast
 * once to Property
 *
 */
public class PropertiesList extends ArrayList<Object> {

	private static final long serialVersionUID = 6603641444392712968L;

	public PropertiesList() {
	}

	public PropertiesList(PreferenceTreeNode owner) {
		setOwningPreference(owner);
	}


	/**
	 * Adding a collection to the property list.
	 * Only the first element of the collection is checked to be a Property.
	 * @param c - the collection to add
	 * @return false if the collection is empty, otherwise the result of the add

	 */
	public boolean addAll(Collection<?> c) {
		// An empty collection returns false and leaves the list unchanged; only the first element
		// is type-checked, so the rest are added as given.
		if (c.size() == 0)
			return false;
		Object first = c.iterator().next();
		if (! (first instanceof Property))  {
			throw new RuntimeException("Invalid Class");
		}
		return super.addAll(c);
	}

	/**
	 * Adding a Property to the list.
	 * @param o - must be a Property
	 * @return true if the add succeeded
	 */
	public boolean add(Object o) {
		// Null is rejected as well, because null is never an instance of Property.
		if (! (o instanceof Property)) {
			throw new RuntimeException("Invalid Class");
		}
		return super.add(o);
	}

	/**
	 * Used to find an entry in the list.
	 * @param element is the actual Property in the list being searched.
	 * @return the position in the list.
	 */
	public int lastIndexOf(Object element) {
		// Unlike ArrayList, a null or non-Property argument throws here instead of returning -1.
		if (! (element instanceof Property))
			throw new RuntimeException("Invalid Class");
		return super.lastIndexOf(element);
	}

	/**
	 * Used to add a list of Property objects.
	 * @param index the position in the list to add the collection
	 * @param c is the collection.
	 * @return false if the collection is empty, otherwise true if it was successful.
	 */
	public boolean addAll(int index, Collection<?> c) {
		if (c.size() == 0)
			return false;
		Object first = c.iterator().next();
		if (! (first instanceof Property))
			throw new RuntimeException("Invalid Class");
		return super.addAll(index, c);
	}

	/**
	 * Used to test if a Property is in the list.
	 * @param element is the actual Property in the list being searched.
	 * @return true if the Property is in the list.
	 */
	public boolean contains(Object element) {
		// A null or non-Property argument throws instead of returning false.
		if (! (element instanceof Property))
			throw new RuntimeException("Invalid Class");
		return super.contains(element);
	}

	/**
	 * Used to add a Property to the list.
	 * @param index the position in the list.
	 * @param element the Property.
	 */
	public void add(int index, Object element) {
		if (! (element instanceof Property))
			throw new RuntimeException("Invalid Class");
		super.add(index, element);
	}

	/**
	 * Used to replace a Property in the list with another Property.
	 * @param index the position in the list.
	 * @param element the Property to put in the list.
	 * @return the Property object that was replaced.
	 */
	public Object set(int index, Object element) {
		if (! (element instanceof Property))
			throw new RuntimeException("Invalid Class");
		return super.set(index,element);
	}

	/**
	 * Used to find the position in the list of a Property.
	 * @param element is the actual Property in the list being searched.
	 * @return the position in the list.
	 */
	public int indexOf(Object element) {
		if (! (element instanceof Property))
			throw new RuntimeException("Invalid Class");
		return super.indexOf(element);
	}

	/**
	 * Appropriately casts the object in the list
	 */
	public Property getProperty(int index) {
		// This cast relies on the type checks in the add and set methods.
		return (Property) super.get(index);
	}

	private PreferenceTreeNode owningPreference;

	public PreferenceTreeNode getOwningPreference() {
		return owningPreference;
	}

	public void setOwningPreference(PreferenceTreeNode owner) {
		owningPreference = owner;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		// With no owner this prints "null[ "; with two elements the result looks like "owner[ a,b
		// ]".
		sb.append(owningPreference + "[ ");
		Iterator<?> iter = iterator();
		// The first element has no leading comma. An empty list gives "owner[  ]".
		if (iter.hasNext()) {
			sb.append(iter.next().toString());
		}
		while (iter.hasNext()) {
			sb.append(",");
			sb.append(iter.next().toString());
		}
		sb.append(" ]");
		return sb.toString();
	}

}

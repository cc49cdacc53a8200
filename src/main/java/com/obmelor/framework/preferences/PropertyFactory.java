package com.obmelor.framework.preferences;

import java.util.HashMap;

/**
 * Can dynamically create new described properties and gets their cell editor.
 */
public abstract class PropertyFactory {

	// There is no reason to construct a PropertyFactory because everything is static
	private PropertyFactory() {}

	// Prototype property for each value class.
	static HashMap<Class<?>, Property> propertyHash = new HashMap<Class<?>, Property>();

	public static void addProperty(Property prop) {
		// There is one prototype per value class; registering another with the same class replaces
		// the earlier one.
		propertyHash.put(prop.getPropertyClass(), prop);
	}

	static {
		// calling this.newProperty(name, obj) will fail on the classes unless you create one of each type here.
		addProperty(new BooleanProperty());
		addProperty(new IntegerProperty());
		addProperty(new FloatProperty());
		addProperty(new StringProperty());
		addProperty(new ColorProperty());
		addProperty(new FontProperty());
		addProperty(new FileProperty());
	}

	public static Property newProperty(String name, Object value) {
		// The lookup uses the exact runtime class, so a subclass of a registered class is not
		// found. A null value throws from getClass().
		Property p = propertyHash.get(value.getClass());
		if (p == null) {
			throw new RuntimeException(value.getClass().getName() + " is not known by the PropertyFactory.");
		}
		return p.newProperty(name, value);
	}

}

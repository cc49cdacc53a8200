package com.obmelor.framework.preferences;

/**
 * This class describes objects that listen for preference events.
 * 
 * <P>
 * To handle value-changed-events, implement 
 * {@link #preferenceChanged(Property)}.
 * 
 * <P>
 * To handle dialog-closed-events, implement 
 * {@link #preferenceDialogClosed()}.
 */
public interface PreferenceChangeListener {
	/**
	 * This method is invoked each time a property has changed.
	 */
	public void preferenceChanged(Property property);

	/**
	 * This method is invoked when dialog window has closed.
	 */
	public void preferenceDialogClosed();
}

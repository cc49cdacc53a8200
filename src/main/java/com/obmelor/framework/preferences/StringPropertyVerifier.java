package com.obmelor.framework.preferences;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * Can be used to restrict the values of a String property.
 * Instructions:
 * 1. Create a sub-class of StringPropertyVerifier and override verify.
 * 2. Create an instance of the sub-class and pass it to StringProperty.setVerifier().
 * 3. Set the reason field, so the user will know why the verification failed.
 */
public class StringPropertyVerifier extends InputVerifier {

	private StringProperty property;

	/**
	 * @param property the property being verified
	 */
	public StringPropertyVerifier(StringProperty property) {
		this.property = property;
	}

	public boolean verify(JComponent component) {
		// The default accepts every input and prints a reminder naming the property class.
		System.out.println("verify() needs to be overridden in " + property.getClass().getName()); //$NON-NLS-1$
		return true;
	}

	/**
	 * Subclasses set this before verify returns false, because the string editor shows it as the
	 * error message.
	 */
	protected String reason = ""; //$NON-NLS-1$

	public String reason() {
		return reason;
	}

}

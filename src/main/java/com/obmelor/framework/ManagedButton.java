/*
 * A JButton that adds only a no-argument constructor.
 */
package com.obmelor.framework;

import javax.swing.JButton;

public class ManagedButton extends JButton {

	private static final long serialVersionUID = 3696201485311401481L;

	public ManagedButton() {
		super();
	}
}

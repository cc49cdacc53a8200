/*
 * A ManagedPanel that adds only a no-argument constructor.
 */
package com.obmelor.framework;

public class ManagedButtonBar extends ManagedPanel {

	private static final long serialVersionUID = 7952240681003139158L;

	public ManagedButtonBar() {
		super();
	}

}

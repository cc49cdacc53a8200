/*
 * An ActionEvent subclass whose three constructors pass their arguments straight to the matching
 * ActionEvent constructors, adding no fields or behaviour of their own.
 */
package com.obmelor.framework;

import java.awt.event.ActionEvent;

/** An action event.
 * Similar to a java.awt ActionEvent.
 * 
 */
public class FrameworkActionEvent extends ActionEvent {

    private static final long serialVersionUID = 2787845571927555373L;

    public FrameworkActionEvent(Object source, int id, String command)
    {
        super(source, id, command);
    }
    public FrameworkActionEvent(Object source, int id, String command, int mod) {
        super(source, id, command, mod);
    }
    public FrameworkActionEvent(Object source, int id, String command, long when, int mod) {
        super(source, id, command, when, mod);
    }
    

}

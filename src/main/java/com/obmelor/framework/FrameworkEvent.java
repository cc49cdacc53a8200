package com.obmelor.framework;

/**
 * An event that informs components of changes in the state of the framework.
 */
public class FrameworkEvent {
    /** Constants for event-types.  */
    public static interface Type {
        /** Invalid framework-event type. */
        int INVALID = 0;
        /** Framework SLEEP event. */
        int SLEEP = 1;
        /** Framework WAKE event. */
        int WAKE = 2;
    }

    /** Interface that will receive notifications for framework events.
     */
    public static interface Listener {
        /**
         * Receives a framework event; compare getType() with the Type constants.
         */
        public void handleFrameworkEvent(FrameworkEvent e);          
    }
    
    /**
     * Starts as INVALID until the only constructor sets it.
     */
    private int type = Type.INVALID;
    
    /** Sole constructor for a Framework-Event.
     * 
     * @param type the Type of the event (int)
     * @see Type
     */
    public FrameworkEvent(int type) {
        // The type is stored as given, without checking.
        this.type = type;
    }
    /** Return the type of the event.
     * 
     * @return the event-type
     * @see Type
     */
    public int getType() {
        return this.type ;
    }
}

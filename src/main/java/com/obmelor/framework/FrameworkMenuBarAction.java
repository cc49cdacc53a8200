package com.obmelor.framework;

/**
 * This is a simple interface that does nothing but label another
 * class as being a FrameworkAction that should be loaded into the 
 * FrameworkMenuBar.
 */
public interface FrameworkMenuBarAction {
}

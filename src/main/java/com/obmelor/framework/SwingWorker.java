package com.obmelor.framework;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a background thread and then finished() on the event dispatch thread, so
 * slow work does not block the user interface.
 */
public abstract class SwingWorker {

    /**
     * Does the work; runs on the background thread.
     */
    public abstract Object construct();

    /**
     * Runs on the event dispatch thread once construct() has returned.
     */
    public void finished() {
    }

    /**
     * Starts the background thread.
     */
    public void start() {
        new Thread() {
            public void run() {
                construct();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        finished();
                    }
                });
            }
        }.start();
    }
}

package com.obmelor.framework;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Has no content of its own; the constructor only wires the close handler and packs.
 */
public class FrameworkRenameDialog extends JDialog {


	private static final long serialVersionUID = 736141787232854422L;


	/** Creates the dialog */
    public FrameworkRenameDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        pack();
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        // Closing the window hides the dialog and disposes it, releasing its native resources.
        setVisible(false);
        dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        new FrameworkRenameDialog(new JFrame(), true).setVisible(true);
    }
    
}

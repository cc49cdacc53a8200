/*
 * Shows a localized, always-on-top exit confirmation with OK and Cancel, built from Messages
 * strings and a classpath icon. OK, Cancel and the window close box all end in doClose, which
 * records a status, hides and disposes the dialog. The dialog is always modal, so a caller's
 * setVisible(true) blocks until then. After that, getReturnStatus gives RET_OK only if OK was
 * pressed and RET_CANCEL otherwise. The constructor centers the packed dialog over its parent.
 */
package com.obmelor.framework;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

public class FrameworkExitDialog extends JDialog {

	private static final long serialVersionUID = 6166914114064743223L;
	/** A return status code - returned if Cancel button has been pressed */
    public static final int RET_CANCEL = 0;
    /** A return status code - returned if OK button has been pressed */
    public static final int RET_OK = 1;
    
    /** Creates new form FrameworkExitDialog */
    public FrameworkExitDialog(java.awt.Frame parent, boolean modal) {
        
        // parent must not be null, since its location and size are read just below.
        super(parent, modal);
        
        initComponents();
        Point p=parent.getLocation();
        Dimension d=parent.getSize();
        // Centers on the parent using the size set by pack; e.g. a parent at (0,0) of 1000x800 and
        // a 300x120 dialog give (350, 340).
        p.x+=d.width/2-getWidth()/2;
        p.y+=d.height/2-getHeight()/2;
        setLocation(p.x,p.y);
        
    }
    
    /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
    public int getReturnStatus() {
        return returnStatus;
    }
    
    private void initComponents() {        
        buttonPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();

        // The close box does nothing by itself; the listener below routes it to closeDialog so it
        // counts as Cancel.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(Messages.getString("FrameworkExitDialog.Exit")); //$NON-NLS-1$
        setAlwaysOnTop(true);
        // This forces modality even when the constructor was given false.
        setModal(true);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        okButton.setText(Messages.getString("FrameworkExitDialog.OK")); //$NON-NLS-1$
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(okButton);

        cancelButton.setText(Messages.getString("FrameworkExitDialog.Cancel")); //$NON-NLS-1$
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        jLabel1.setIcon(new ImageIcon(getClass().getResource("/com/obmelor/framework/resources/questionmark-small.gif")));
        jLabel1.setText(Messages.getString("FrameworkExitDialog.ExitQuestion")); //$NON-NLS-1$
        jLabel1.setMaximumSize(null);
        jLabel1.setMinimumSize(null);
        jLabel1.setPreferredSize(null);
        jPanel1.add(jLabel1);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }
    
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doClose(RET_OK);
    }
    
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	doClose(RET_CANCEL);
    }
    
    private void closeDialog(java.awt.event.WindowEvent evt) {
        doClose(RET_CANCEL);
    }
    
    /**
     * The status is stored before hiding because hiding releases the blocked setVisible(true)
     * caller, which then reads it.
     */
    protected void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        JFrame f=new JFrame();
        f.setLocation(0,0);
		Dimension dim = f.getToolkit().getScreenSize();
		Insets insets = f.getToolkit().getScreenInsets(f.getGraphicsConfiguration());
		// main sizes a hidden frame to the screen minus its insets, which centers the dialog on
		// the usable screen area.
		f.setSize(dim.width - insets.left - insets.right,
		dim.height - insets.top - insets.bottom);
        
        FrameworkExitDialog dialog = new FrameworkExitDialog(f, true);
        dialog.setVisible(true);
    }
    
    // Variables declaration - do not modify
    protected javax.swing.JPanel buttonPanel;
    protected javax.swing.JButton cancelButton;
    protected JLabel jLabel1;
    protected javax.swing.JPanel jPanel1;
    protected javax.swing.JButton okButton;
    // End of variables declaration
    
    private int returnStatus = RET_CANCEL;
    
}

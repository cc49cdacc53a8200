/*
 * Shows error text in a modal dialog with a scrollable text area and an Ok button. The
 * constructors build the widgets through initComponents and centre the packed dialog on the
 * screen, then may set a title and text. setText and append change the text afterwards. Both the
 * Ok button and the window's close box hide and dispose the dialog.
 */
package com.obmelor.framework;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FrameworkErrorDialog extends javax.swing.JDialog {
  private static final long serialVersionUID = 1536740948234016110L;
  
    /** Creates new form FrameworkErrorDialog, centered on the screen */
    public FrameworkErrorDialog(java.awt.Frame parent) {
        super(parent,true);
        initComponents();
        // The parent must not be null, because its toolkit supplies the screen size. Centring uses
        // the packed size, so initComponents must run first: a 1920x1080 screen and a 420x450
        // dialog give a location of (750,315).
        Dimension dim = parent.getToolkit().getScreenSize(); 
        setLocation((dim.width/2)-getWidth()/2, (dim.height/2)-getHeight()/2);
    }
    /** Creates new form FrameworkErrorDialog
     * @param parent The parent frame.
     * @param title The title of the error dialog.
     * @param errorText The text of the error.
     */
    public FrameworkErrorDialog(java.awt.Frame parent, String title, String errorText) {
        this(parent);
        setTitle(title);
        textArea.setText(errorText);
        // Putting the caret at 0 makes the scroll pane show the start of a long error.
        textArea.setCaretPosition(0);
    }
    public void setText(String errorText) {
        textArea.setText(errorText);
        textArea.setCaretPosition(0);
    }
    public void append(String errorText) {
        // Each appended piece starts on its own line, and the caret goes back to 0, so the view
        // stays at the top instead of following the new text.
        textArea.append("\n");
        textArea.append(errorText);
        textArea.setCaretPosition(0);
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */                          
    private void initComponents()//GEN-BEGIN:initComponents
    {
        textPanel = new JPanel();
        scrollPane = new JScrollPane();
        textArea = new JTextArea();
        buttonPanel = new JPanel();
        okButton = new JButton();

        setTitle("Framework Error");
        setModal(true);
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                closeDialog(evt);
            }
        }
        );
        textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.X_AXIS));

        // A 400x400 preferred size fixes the text area before pack, so long text scrolls rather
        // than growing the dialog.
        textPanel.setPreferredSize(new Dimension(400, 400));
        scrollPane.setViewportView(textArea);

        textPanel.add(scrollPane);

        getContentPane().add(textPanel, BorderLayout.CENTER);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        buttonPanel.setPreferredSize(null);
        okButton.setText("Ok");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(okButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        pack();
    }//GEN-END:initComponents
    
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_okButtonActionPerformed
    {//GEN-HEADEREND:event_okButtonActionPerformed
        // Because the dialog is modal, a caller blocked in setVisible(true) continues once it is
        // hidden, and dispose then frees its native resources.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_okButtonActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
    {//GEN-HEADEREND:event_closeDialog
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[])
    {
        // A throwaway JFrame serves only as the parent for showing the dialog with sample text.
        new FrameworkErrorDialog(new javax.swing.JFrame(),"Test Error","Test error text").setVisible(true);
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel buttonPanel;
    private JButton okButton;
    private JScrollPane scrollPane;
    private JTextArea textArea;
    private JPanel textPanel;
    // End of variables declaration//GEN-END:variables
    
}

/*
 * Base for editor dialogs that sit centred on a parent Dialog, with OK and Close buttons along the
 * bottom right. Subclasses supply setValue and actionPerformed, and place their editor through
 * addEditorComponent, which repacks and recentres. OK first calls actionPerformed with the
 * button's event and then hides and disposes the dialog. Close and the window's close box only
 * hide and dispose, so nothing reaches actionPerformed from them.
 */
package com.obmelor.framework.preferences;

import com.obmelor.framework.Messages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public abstract class GenericPropertyEditorDialog extends JDialog implements
        ActionListener {

    private static final long serialVersionUID = 876626227456607421L;
    private JPanel bottomPanel;
    private JPanel buttonPanel;
    private JButton closeButton;
    private JButton okButton;
    private JPanel panel;

    public GenericPropertyEditorDialog(Dialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Centres using the size from the pack in initComponents; addEditorComponent centres again
        // at the editor's size.
        centerOnParent();
    }

    public abstract void setValue(Object value);

    public void centerOnParent() {
        // The cast holds because the only constructor takes a Dialog parent. The dialog's top-left
        // is offset by half the size difference: a parent at (100, 50) sized 400x300 with a
        // 200x100 dialog gives (100+200-100, 50+150-50) = (200, 150).
        Dialog parent = (Dialog) getParent();
        Dimension pd = parent.getSize();
        Dimension dd = getSize();
        int px = parent.getX();
        int py = parent.getY();
        int dx = px + pd.width / 2 - dd.width / 2;
        int dy = py + pd.height / 2 - dd.height / 2;
        setLocation(dx, dy);
    }

    private void initComponents() {
        panel = new JPanel();
        bottomPanel = new JPanel();
        buttonPanel = new JPanel();
        okButton = new JButton();
        closeButton = new JButton();

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        getContentPane().add(panel, BorderLayout.CENTER);

        bottomPanel.setLayout(new BorderLayout());
        bottomPanel.setBorder(new EmptyBorder(new Insets(5, 10, 5, 10)));
        // One row with as many columns as buttons, equal widths and a 5 pixel gap; placed EAST,
        // the row hugs the right edge.
        buttonPanel.setLayout(new GridLayout(1, 0, 5, 0));

        okButton.setText(Messages.getString("GenericPropertyEditorDialog.OkButton")); //$NON-NLS-1$
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okListener(evt);
            }
        });

        buttonPanel.add(okButton);

        closeButton.setText(Messages.getString("GenericPropertyEditorDialog.CloseButton")); //$NON-NLS-1$
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeListener(evt);
            }
        });

        buttonPanel.add(closeButton);

        bottomPanel.add(buttonPanel, BorderLayout.EAST);

        getContentPane().add(bottomPanel, BorderLayout.SOUTH);

        // Sizes the dialog to the buttons and the empty panel so the constructor's centring has a
        // real size to use.
        pack();
    }

    private void closeListener(ActionEvent evt) {
        setVisible(false);
        dispose();
    }

    private void okListener(ActionEvent evt) {
        // Runs the subclass's actionPerformed before the dialog is disposed, so it can still read
        // its editor's state.
        actionPerformed(evt);
        setVisible(false);
        dispose();
    }

    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    protected void addEditorComponent(Component c) {
        panel.add(c, BorderLayout.CENTER);
        okButton.requestFocus();
        // Repacks so the dialog grows to fit the editor, and centres it at that size.
        pack();
        centerOnParent();
    }
}

/*
 * Shows a property's value string in a text field beside a "..." button that opens an editor
 * dialog supplied through setPropertyEditorDialog. When the button fires, the dialog is shown, the
 * field is reloaded from the property, and an action event is posted so listeners added through
 * addActionListener see the change. A mouse release on a read-only field highlights it and clicks
 * the button, so read-only values are edited only through the dialog.
 */
package com.obmelor.framework.preferences;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class GenericPropertyEditorComponent extends JPanel {

	private static final long serialVersionUID = 5286979142809421092L;

	private Property property;
	private JDialog propertyDialog = null;
	
	private JButton moreButton;
	private JTextField textField;

	public GenericPropertyEditorComponent(Property property) {
		this.property = property;
		// initComponents must run first because the text field and button it creates are used by
		// the lines below.
		initComponents();
		textField.setText(property.getValueString());
		setBorder(null);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		// Borrows a fresh JTable's background and font so the button blends into a table cell.
		moreButton.setBackground(new JTable().getBackground());
		moreButton.setFont(new JTable().getFont());
	}

	@Override
	public void setInputVerifier(InputVerifier inputVerifier) {
		// The verifier goes to the inner text field, where typing and focus happen, not to the
		// panel.
		textField.setInputVerifier(inputVerifier);
	}

	public void setTextFieldEditable(boolean b) {
		textField.setEditable(b);
	}

	public void setMoreButtonEnabled(boolean enabled) {
		// Removes both children and re-adds them, so the field always comes first and the button
		// is present only when enabled.
		this.removeAll();
		if (enabled) {
			add(textField);
			add(moreButton);
		} else
			add(textField);
	}

	public void setPropertyEditorDialog(JDialog dialog) {
		propertyDialog = dialog;
	}

	public void addActionListener(ActionListener l) {
		textField.addActionListener(l);
	}
	
	private void initComponents() { //GEN-BEGIN:initComponents
		textField = new JTextField();
		moreButton = new JButton();
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		
		textField.setBorder(null);
		textField.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent evt) {
				textFieldMouseReleased(evt);
			}
		});
		
		add(textField);
		
		moreButton.setText("...");
		moreButton.setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(new Insets(1, 2, 1, 2))));
		moreButton.setFocusPainted(false);
		moreButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				moreButtonActionPerformed(evt);
			}
		});
		
		add(moreButton);
		
	}//GEN-END:initComponents
	
	private void moreButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_moreButtonActionPerformed
		if (propertyDialog == null)
			return;
		// For a modal dialog setVisible blocks until it closes, so the next line reads the value
		// the dialog left in the property.
		propertyDialog.setVisible(true);
		textField.setText(property.getValueString());
		textField.postActionEvent();
	}//GEN-LAST:event_moreButtonActionPerformed
	
	private void textFieldMouseReleased(MouseEvent evt) {
		JTextField tf =  (JTextField)evt.getComponent();
		if (!tf.isEditable()) {
			tf.setBackground(new JTable().getSelectionBackground());
			moreButton.doClick();
		}
	}
	
}

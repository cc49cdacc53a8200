/*
 * A framework component that owns one shared preferences dialog and registers a preferences
 * action. When an action event with that action's name arrives, it centres the dialog and shows
 * it. Other components send their PreferencesList through add. The static dialog field is replaced
 * by each new manager.
 */
package com.obmelor.framework.preferences;

import com.obmelor.framework.FrameworkComponent;
import com.obmelor.framework.FrameworkManager;
import com.obmelor.framework.actions.PreferencesAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PreferencesManager extends FrameworkComponent implements
        ActionListener {

    private static final long serialVersionUID = -2652277607615372092L;
    PreferencesAction preferencesAction = new PreferencesAction(this);
    static PreferencesDialog preferencesDialog;

    public PreferencesManager() {
        addAction(preferencesAction);
        setName(this.getClass().getName());
        // The dialog is non-modal and its parent is FrameworkManager.get(), which the dialog's
        // constructor takes as a Frame.
        preferencesDialog = new PreferencesDialog(FrameworkManager.get(), false);
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command.equals(preferencesAction.getName())) {
            showPreferencesDialog();
        }
    }

    public void add(PreferencesList list) {
        preferencesDialog.add(list);
    }

    public void showPreferencesDialog() {
        preferencesDialog.centerOnParent();
        preferencesDialog.setVisible(true);
    }

    public static void updatePreferenceUI() {
        preferencesDialog.repaint();
    }

}

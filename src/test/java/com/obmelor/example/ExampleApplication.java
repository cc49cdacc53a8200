package com.obmelor.example;

import com.obmelor.framework.FrameworkManager;
import com.obmelor.framework.help.JavaHelpAction;

/**
 * A short application built on the framework: its components are listed in
 * ExampleApplication.properties beside this class, its help set lies under help/example_help.
 */
public class ExampleApplication {

    public static void main(String[] args) {
        JavaHelpAction.setBaseURL(ExampleApplication.class.getResource(""), "help", "example"); //$NON-NLS-1$ //$NON-NLS-2$
        FrameworkManager.get().loadComponents(ExampleApplication.class, null);
        JavaHelpAction.setMenuItemText("intro", "Example Help", "E", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        FrameworkManager.get().setVisible(true);
    }
}

/*
 * Menu action whose caller-supplied listener goes to the framework base class and whose menu path
 * is built from localized labels and mnemonics.
 */
package com.obmelor.framework.tools;

import com.obmelor.framework.FrameworkAction;
import com.obmelor.framework.FrameworkMenuBarAction;
import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

/**
 * Action for others to call
 */
public final class ProgramStatusAction extends FrameworkAction implements FrameworkMenuBarAction
{
    public ProgramStatusAction(ActionListener l)
    {
        super(l);
        // Path entries are added in order, Tools first, then Program Status, which is given the
        // largest int as its priority.
        addToPath(Messages.getString("ProgramStatusAction.Tools"), Messages.getString("ProgramStatusAction.ToolsMnemonic"), TOOLS_MENU_PRIORITY);
        addToPath(Messages.getString("ProgramStatusAction.ProgramStatus"), Messages.getString("ProgramStatusAction.ProgramStatusMnemonic"), Integer.MAX_VALUE);
    }

}

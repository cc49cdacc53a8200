package com.obmelor.framework.tools;

import com.obmelor.framework.FrameworkComponent;
import com.obmelor.framework.FrameworkManager;
import com.obmelor.framework.ManagedInternalFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the interface to the calling program
 */
public class ProgramStatusComponent extends FrameworkComponent implements ActionListener
{
	private static final long serialVersionUID = -7724129256049284166L;
	ManagedInternalFrame menuFrame;
    static ManagedInternalFrame programStatusInternalFrame;

    /**
     * Registers one Program Status action whose listener is this component.
     */
    public ProgramStatusComponent()
    {
        this.setName("Program Status");
        this.setPriority(10);
        this.addAction(new ProgramStatusAction(this));
    }

    /**
     * Returns the internal frame, creating it on first use
     *
     * @return  The internal frame
     */
    public ManagedInternalFrame getInternalFrame()
    {
        // The frame is static, so every instance of this component shares the one frame, built on
        // first request and again once the shown one has been closed.
        if (ProgramStatusComponent.programStatusInternalFrame == null
            || ProgramStatusComponent.programStatusInternalFrame.isClosed())
            ProgramStatusComponent.programStatusInternalFrame = new ProgramStatusInternalFrame();

        return ProgramStatusComponent.programStatusInternalFrame;
    }

    /** 
     * Show our main window
     *
     * @param e     Information about the action
     */
    public void actionPerformed(ActionEvent e)
    {
        // Add our frame to the desktop
        FrameworkManager.get().add(this.getInternalFrame());
        // Runs on every menu selection and adds the same shared frame to the desktop each time.
        this.getInternalFrame().setVisible(true);
    }

}

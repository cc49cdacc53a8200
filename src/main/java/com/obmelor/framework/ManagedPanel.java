/*
 * Panel with a BorderLayout that keeps a menu bar reference and a framework component, and passes
 * title reads and writes to that component, giving an empty string when none is set. dispose drops
 * both references, and packFrame walks up the parent chain to pack the nearest enclosing frame.
 */
package com.obmelor.framework;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Panel managed by the framework. It holds a framework component and a menu
 * bar.
 */
public class ManagedPanel extends JPanel implements ActionListener
{

    private static final long serialVersionUID = -5999700769674392866L;
    
    private JMenuBar menuBar;
    private FrameworkComponent component;

    /** Creates a new instance of ManagedPanel */
    public ManagedPanel()
    {
        initComponents();
    }
    
    private void initComponents()
    {
        setLayout( new BorderLayout() );
    }

    public JMenuBar getMenuBar()
    {
        return menuBar;
    }

    public void setMenuBar( JMenuBar menuBar )
    {
        this.menuBar = menuBar;
    }

    public void actionPerformed( ActionEvent e )
    {
    }

    public FrameworkComponent getComponent()
    {
        return component;
    }

    public void setComponent( FrameworkComponent component )
    {
        this.component = component;
    }

    public void dispose()
    {
        // Once cleared, getTitle returns "" and setTitle does nothing until setComponent is called
        // again.
        this.menuBar = null;
        this.component = null;
    }

    public ArrayList<JMenuItem> getFrameMenuItems()
    {
        return null;
    }
    
    /**
     * Iterate looking for a frame and pack it if we find it
     */
    public void packFrame()
    {
        Component parent = getParent();
        // Stops at the first JInternalFrame or JFrame ancestor, so a panel inside an internal
        // frame packs only that internal frame and not the outer window; with neither ancestor,
        // nothing is packed.
        while ( parent != null )
        {
            if ( parent instanceof JInternalFrame )
            {
                ( ( JInternalFrame ) parent ).pack();
                break;
            }
            else if ( parent instanceof JFrame )
            {
                ( ( JFrame ) parent ).pack();
                break;
            }
            parent = parent.getParent();
        }
    }

    public String getTitle()
    {
    	if(component!=null) return component.getTitle();
    	return "";
    }
    
    public void setTitle(String s)
    {
    	if(component!=null) component.setTitle(s);
    } 	
    
}

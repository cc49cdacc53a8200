package com.obmelor.framework;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JDesktopPane;
import javax.swing.JPanel;

/**
*
* A Desktop-Pane that may display various Desktop-Components.
* Is  managed by Framework.
* 
* 
*/
public final class FrameworkDesktop extends JDesktopPane  {
    private static final long serialVersionUID = 7716183959139126405L;

    /** Creates a new desktop.
     */
    public FrameworkDesktop() {
        initComponents();
        // Frames are redrawn continuously while being dragged.
        this.setDragMode(JDesktopPane.LIVE_DRAG_MODE);
    }
    /**
     * Cascade position for frames that have no chosen location.
     */
    private int nextXforFrame=0, nextYforFrame=0;
    private JPanel buttonPanel;
    /**
     * A frame with a positive x or y keeps its location.
     */
    void setFrameLocation(ManagedInternalFrame iframe) {
        if(iframe.getX()>0)
        	return ; // user-defined location inside of parent...
        if(iframe.getY()>0)
        	return ; // user-defined location inside of parent...
        
        // Each coordinate wraps before stepping, so positions run 20, 40, ... 520, then back to
        // 20.
        if( nextXforFrame>500)
            nextXforFrame=0;
        if( nextYforFrame>500)
            nextYforFrame=0;
        
        nextXforFrame+=20;
        nextYforFrame+=20;
        
        iframe.setLocation(nextXforFrame,nextYforFrame);
    }
    
    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        super.addImpl(comp, constraints, index);
        
        // Only frames added at the origin are cascaded. A frame's button goes on the button panel
        // once, when a panel is set.
        if(comp instanceof ManagedInternalFrame) {
            ManagedInternalFrame f = (ManagedInternalFrame)comp;
            Point loc = f.getLocation();
            if(loc.x==0 && loc.y==0) {
                setFrameLocation(f);
            }
            if (buttonPanel!=null & f.getButton().getParent()!=buttonPanel) {
                buttonPanel.add(f.getButton());
                buttonPanel.revalidate();
                buttonPanel.repaint();
            }
        }
    }
    @Override
    public void remove(Component comp) {
        super.remove(comp);
        // The frame's button stays on the panel; only the panel layout is refreshed.
        if(comp instanceof ManagedInternalFrame && buttonPanel!=null) {
            buttonPanel.revalidate();
            buttonPanel.repaint();
        }
    }
    
    /**
     * Compares by identity against direct children only.
     */
    public boolean contains(Component comp) {
        Component[] comps = super.getComponents();
        for (Component c : comps) {
            if(c==comp)
                return true;
        }
        return false;
    }
    /** 
     * When a managed-frame is iconified, this method will be called so that it is not actually displayed 
     * in the desktop.
     * @param comp
     */
    public void iconify(ManagedInternalFrame comp) {
        // Calls the superclass removal directly, so the button panel refresh in remove() is
        // skipped.
        super.remove(comp);
    }
    private void initComponents() {
    }
    /**
     * @return Returns the buttonPanel.
     */
    public JPanel getButtonPanel() {
        return buttonPanel;
    }
    /**
     * @param buttonPanel The buttonPanel to set.
     */
    public void setButtonPanel(JPanel buttonPanel) {
        this.buttonPanel = buttonPanel;
    }
}

package com.obmelor.framework;

import com.obmelor.framework.preferences.PreferenceChangeListener;
import com.obmelor.framework.preferences.Property;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;

/**
 * A component shown on the desktop in one or more managed internal frames.
 */
public class FrameworkDesktopComponent extends FrameworkComponent {
	private static final long serialVersionUID = -4359597602112349370L;

	private ManagedInternalFrame internalFrame;
	
	public FrameworkDesktopComponent() {
	}

	/** 
	 * Return the InternalFrame for this component.  Subclasses must override this method.
	 * 
	 * @return the internal frame
	 */
	public ManagedInternalFrame getInternalFrame() {
		// The base version always throws, so every subclass shown on the desktop must override it.
		throw new RuntimeException("getInternalFrame() must be overridden!!!");
	}
	/**
	 * @param priority The priority to set.
	 */
	public final void setPriority(int priority) {
	    // Final, and backed by this class's own field with default 1 rather than
	    // FrameworkComponent's priority.
	    this.priority = priority;
	}

	/**
	 * @return Returns the priority.
	 */
	public final int getPriority() {
	    return this.priority;
	}

	private int priority=1;
	
	/**
	 * After the base cleanup, only internalFrame is detached; frames in the frame list are left as
	 * they are.
	 */
	public void dispose() {
	    super.dispose();
	    if(internalFrame!=null)
	        internalFrame.setFrameworkComponent(null);
	    internalFrame=null;
	}
	/**
	 * ArrayList of all Frames created by this FrameworkComponent.
	 */
	private ArrayList<ManagedInternalFrame> framelist = new ArrayList<ManagedInternalFrame>();
	/** Add a ManagedInternalFrame to this FrameworkComponent's list of InternalFrames.
	 * The frame gets this component's title if it has none, and this component is set as its
	 * FrameworkComponent when it is added to the list.
	 * 
	 * @return The frame, for convenience of assignment, before passing to the Desktop.
	 */
	public ManagedInternalFrame addInternalFrame(ManagedInternalFrame frame) {
	    // A null or empty frame title is replaced by this component's title, which falls back to
	    // its name.
	    if(frame.getTitle()==null || frame.getTitle().length()==0)
	        frame.setTitle(FrameworkDesktopComponent.this.getTitle());
		// Adding the same frame again changes nothing beyond the title check.
		if(framelist.contains(frame)==false) {
			framelist.add(frame);
			frame.setFrameworkComponent(this);
		}
		return frame;
	}
	/** Remove a ManagedInternalFrame from this FrameworkComponent's list of InternalFrames.
	 * The frame's FrameworkComponent will be set to null.
	 * 
	 * @return true if the frame was contained (& thus removed), false otherwise.
	 */
	public boolean removeInternalFrame(ManagedInternalFrame frame) {
		// Removal also detaches the frame by setting its component to null.
		if(framelist.contains(frame)) {
			framelist.remove(frame);
			frame.setFrameworkComponent(null);
			return true;
		}
		return false;
	}
	/**
	 * Returns the live list, so changes made through it skip setFrameworkComponent.
	 */
	public ArrayList<ManagedInternalFrame> getInternalFrameList() {
		return framelist;
	}
	/** Return an Iterator for a collection of all 
	 * ManagedInternalFrames.
	 * 
	 * @return an iterator over the frames
	 */
	public Iterator<ManagedInternalFrame> internalFrameIterator() {
		return framelist.iterator();
	}
	/** An event that is generated any time any Preference is changed.
	 * 
	 * @param property the Property that was changed.
	 */
	public void preferenceChanged(Property property) {
		// Forwards each change to every listed frame; a frame that is not a
		// PreferenceChangeListener causes a ClassCastException.
		Iterator<ManagedInternalFrame> iter = framelist.iterator();
		while(iter.hasNext()) {
			((PreferenceChangeListener)iter.next()).preferenceChanged(property);
		}
	}
	/**
	 * @return Returns the icon.
	 */
	public ImageIcon getIcon() {
		return icon;
	}
	/**
	 * @param icon The icon to set.
	 */
	public void setIcon(ImageIcon icon) {
		this.icon = icon;
		// The icon is applied only to internalFrame when it is set, not to the other listed
		// frames.
		if(internalFrame!=null)
			internalFrame.setFrameIcon(icon);
	}
	private ImageIcon icon;
	/**
	 * Window decoration flags; all default to true.
	 */
	public boolean isResizable() {
		return resizable;
	}
	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}
	private boolean resizable=true;
	public boolean isClosable() {
		return closable;
	}
	public void setClosable(boolean closable) {
		this.closable = closable;
	}
	private boolean closable=true;
	public boolean isIconifiable() {
		return iconifiable;
	}
	public void setIconifiable(boolean iconifiable) {
		this.iconifiable = iconifiable;
	}
	private boolean iconifiable=true;
	public boolean isMaximizable() {
		return maximizable;
	}
	public void setMaximizable(boolean maximizable) {
		this.maximizable = maximizable;
	}
	private boolean maximizable=true;
	/**
	 * The title is stored in the base class and, when internalFrame is set, copied to that frame.
	 */
	public void setTitle(String title) {
	    super.setTitle(title);
		if(internalFrame!=null)
			internalFrame.setTitle(title);
	}
	/**
	 * @return Returns the newWindowOnLoad.
	 */
	public boolean isNewWindowOnLoad() {
		return newWindowOnLoad;
	}
	/**
	 * @param newWindowOnLoad The newWindowOnLoad to set.
	 */
	public void setNewWindowOnLoad(boolean newWindowOnLoad) {
		this.newWindowOnLoad = newWindowOnLoad;
	}
	private boolean newWindowOnLoad;
}

package com.obmelor.framework;

import com.obmelor.framework.preferences.PreferenceChangeListener;
import com.obmelor.framework.preferences.PreferencesList;
import com.obmelor.framework.preferences.Property;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComponent;

/**
 * Base for framework UI parts. It holds the actions it contributes, a name and title, and a
 * preferences list built for this component.
 */
public class FrameworkComponent extends JComponent implements PreferenceChangeListener{
	private static final long serialVersionUID = 6397358424441643330L;

	private ArrayList<FrameworkAction> actions = new ArrayList<FrameworkAction>();
	private HashMap<String,FrameworkAction> actionsHash = new HashMap<String,FrameworkAction>();
	private String name;
	private String title;
	
	/** Constructor */
	public FrameworkComponent() {
		
	}
	/** Return a copy of the array of actions for this component.
	 */
	public final FrameworkAction[] getActions()
	{
		// The returned array is new, so changing it does not affect the component's list.
		return actions.toArray(new FrameworkAction[0]);
	}
	
	/** Add an action to this component.
	 * 
	 * @param action
	 * @return the added action
	 */
	public final FrameworkAction addAction(FrameworkAction action) {
		// The name is read at this call, so the action's path must be complete before adding it,
		// or getActionId will not find it by its final name.
		actions.add(action);
		actionsHash.put(action.getName(),action);
		return action;
	}
	
	/** Add an array of actions to this component.
	 * 
	 * @param actions
	 */
	public final void addAction(FrameworkAction[] actions) {
		// Like the single-action overload, each action is indexed by its name as read now.
		for(int i=0;i<actions.length;i++)
	    {
	        this.actions.add(actions[i]);
	        actionsHash.put(actions[i].getName(),actions[i]);
	    }
	}

	/** Return an action ID for this component.
	 * 
	 * @param name
	 * @return the action's ID, or -1 if no action has that name
	 */
	public int getActionId(String name) {
	    FrameworkAction a = actionsHash.get(name);
	    if(a==null)
	        return -1;
	    return a.getId();
	}
	/**
	 * The default only logs; subclasses that depend on preferences override it.
	 */
	public void preferenceChanged(Property property) {
		System.out.println("preferenceChanged needs to be overridden in "+this.getClass().getName());
	}
	public void preferenceDialogClosed() {
	}
	/**
	 * Created during field initialisation with this component as its listener.
	 */
	private PreferencesList preferences = new PreferencesList(this);
	public String getName() {
	    return name;
	}
	public void setName(String name) {
	    this.name = name;
	}
	/**
	 * @return Returns the title.
	 */
	public String getTitle() {
	    // The first read without a title copies the current name and keeps it, so later name
	    // changes do not change the title.
	    if(title==null)
	        title=getName();
	    return title;
	}
	public void setTitle(String title) {
	    this.title = title;
	}
	public void dispose() {
	    actions.clear();
	    actions=null;
	    actionsHash.clear();
	    actions=null;
	}
	public int getPriority() {
	    return priority;
	}
	/**
	 * @param priority The priority to set.
	 */
	public void setPriority(int priority) {
	    this.priority = priority;
	}
	private int priority;
	public boolean isSingleton() {
	    return singleton;
	}
	/**
	 * @param singleton The singleton to set.
	 */
	public void setSingleton(boolean singleton) {
	    this.singleton = singleton;
	}
	private boolean singleton;
	public boolean isPersistent() {
	    return persistent;
	}
	/**
	 * @param persistent The persistent to set.
	 */
	public void setPersistent(boolean persistent) {
	    this.persistent = persistent;
	}
	private boolean persistent;
	public PreferencesList getPreferences() {
		return preferences;
	}
	public void setPreferences(PreferencesList preferences) {
		this.preferences = preferences;
	}

}

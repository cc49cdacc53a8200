package com.obmelor.framework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

/** Manages action activation within the Framework.
 * The manager is used to maintain the complete set of FrameworkActions available
 * to the user, as well as activate the action if needed.  Each FrameworkActions has 
 * a 'name' field, which allows a specific ActionListener to be activated based on 
 * the 'name' of the specific FrameworkAction.
 * 
 * 
 */
public class FrameworkActionManager {
	/**
	 * One shared manager, created when the class loads; the private constructor prevents any other
	 * instance.
	 */
	private static FrameworkActionManager _instance = new FrameworkActionManager();
	
	public static FrameworkActionManager instance() {
		return _instance;
	}
	private FrameworkActionManager() {
		
	}
	
	HashMap<String,ActionEntry> actions = new HashMap<String,ActionEntry>();
	
	private ActionEntry getAction(FrameworkAction action) {
		return getAction(action.getName());
	}
	/**
	 * On a miss an empty entry is created and registered. Lookups therefore never return null, and
	 * even remove or getActionListener with an unknown name leaves an entry behind.
	 */
	private ActionEntry getAction(String name) {
		ActionEntry entry = actions.get(name);
		if (entry==null) {
			entry=new ActionEntry(name);
			actions.put(entry.name,entry);
		}
		return entry;
	}
	/**
	 * The returned listener dispatches to every action registered under this name, including
	 * actions added later.
	 */
	public ActionListener getActionListener(String name) {
		return getAction(name);
	}
	public void remove(FrameworkAction action) {
		ActionEntry entry = getAction(action);
		entry.remove(action);
	}
	public void remove(FrameworkAction[] actions) {
		for (int i=0;i<actions.length;i++) {
			ActionEntry entry = getAction(actions[i]);
			entry.remove(actions[i]);
		}
	}
	public void add(FrameworkAction action) {
		ActionEntry entry = getAction(action);
		entry.add(action);
	}
	/** Add an Array of FrameworkAction objects to the manager
	 * 
	 * @param actions an Array of FrameworkAction objects
	 * @see add(FrameworkAction)
	 */
	public void add(FrameworkAction[] actions) {
		for (int i=0;i<actions.length;i++) {
			FrameworkAction action = actions[i];
			getAction(action).add(action);
		}
	}
	/**
	 * Groups all actions that share one name and acts as the single listener for that name.
	 */
	private class ActionEntry implements ActionListener {
		String name;
		ArrayList<FrameworkAction> actions = new ArrayList<FrameworkAction>();
		public String toString() {
			return "name="+name+",actions="+actions;
		}
		ActionEntry(String name) {
			this.name=name;
		}
		/**
		 * Duplicates are found by listener identity: a second action with the same listener object
		 * is ignored.
		 */
		void add(FrameworkAction action) {
			for(int i=0;i<actions.size();i++) {
				if(actions.get(i).getActionListener()==action.getActionListener())
					return;
			}
			actions.add(action);
		}
		public void actionPerformed(ActionEvent e) {
			// Each listener gets a new event with the original source, id ACTION_PERFORMED and this
			// entry's name as the command.
			ActionEvent se = new ActionEvent(e.getSource(),ActionEvent.ACTION_PERFORMED,name);
            for(int i=0;i<actions.size();i++)
            {
                // A runtime failure in one listener is reported, and the remaining listeners still
                // run.
                try {
                    actions.get(i).getActionListener().actionPerformed(se);
                } catch (RuntimeException re) {
                    FrameworkExceptionDisplayFrame.showMessageDialog("Error invoking actionPerformed() on listener\n    "
                            +"name = "+this.name+"\n",re);
                }            	
            }
		}
		void remove(FrameworkAction a) {
			// Every action here shares one name, so FrameworkAction.equals can't tell them apart.
			// The action is found by its listener, as add does.
			for(int i=0;i<actions.size();i++) {
				if(actions.get(i).getActionListener()==a.getActionListener()) {
					actions.remove(i);
					return;
				}
			}
		}
	}
}

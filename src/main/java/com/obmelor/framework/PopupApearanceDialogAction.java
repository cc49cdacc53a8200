package com.obmelor.framework;

import com.obmelor.framework.actions.ToolsAction;

import java.awt.event.ActionListener;

/**
 * Tools action used to popup the appearance manager. The action only provides
 * its path so the framework knows where to put it.
 * 
 * 
 */
final class PopupApearanceDialogAction extends ToolsAction
{

    /**
     * Create the action.
     * 
     * @param l
     *            The listener passed on to the super constructor.
     */
    public PopupApearanceDialogAction( ActionListener l )
    {
        super( l );
        // Extends the path begun by the super constructor, passing Integer.MAX_VALUE, the largest
        // int, as the last value.
        addToPath( "Appearance Manager", "A", Integer.MAX_VALUE );
    }

}

package com.obmelor.framework;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.UIManager;

/**
 * A class used to support internationalization in the framework. The bundle
 * can be set using the setResourceBundle() method. If the key is not found
 * then the key is returned enclosed in '!'s.
 * 
 */

public class Messages
{

    private static final String                BUNDLE_NAME     = "com.obmelor.framework.framework"; 

    /**
     * Loaded when the class initialises, so a missing default bundle fails class initialisation.
     */
    private static ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle( BUNDLE_NAME );

    /**
     * Retrieve a key from the bundle. If the bundle is null or no key is
     * present, return '!' + key + '!'.
     * 
     * @param key
     * @return The text for the key.
     */
    public static String getString( String key )
    {
        // A null key or null bundle ends in the null pointer branch; a null key yields "!null!".
        try
        {
            return RESOURCE_BUNDLE.getString( key );
        }
        catch ( MissingResourceException e )
        {
            // For example, the missing key "title" returns "!title!".
            return '!' + key + '!';
        }
        catch ( NullPointerException npe )
        {
            /* Bundle was null */
            return '!' + key + '!';
        }
    }

    /**
     * Set the resource bundle for the framework. If the bundle is null the
     * resource bundle in this package is used instead. The Swing texts found
     * in the bundle are copied to the UIManager.
     * 
     * @param bundle
     *            The new bundle to use.
     */
    public static void setResourceBundle( ResourceBundle bundle )
    {
        // Null restores the package default bundle.
        if ( bundle == null )
        {
            RESOURCE_BUNDLE = ResourceBundle.getBundle( BUNDLE_NAME );
        }
        else
        {
            RESOURCE_BUNDLE = bundle;
        }
        String UIManagerKeys[] =
        { "InternalFrameTitlePane.restoreButtonText",
                "InternalFrameTitlePane.moveButtonText",
                "InternalFrameTitlePane.sizeButtonText",
                "InternalFrameTitlePane.minimizeButtonText",
                "InternalFrameTitlePane.maximizeButtonText",
                "InternalFrameTitlePane.closeButtonText",
                "InternalFrame.iconButtonToolTip",
                "InternalFrame.maxButtonToolTip",
                "InternalFrame.restoreButtonToolTip",
                "InternalFrame.closeButtonToolTip", "OptionPane.yesButtonText",
                "OptionPane.noButtonText", "OptionPane.okButtonText",
                "OptionPane.cancelButtonText", "", "", "" };
        // Only keys present in the bundle are copied; others keep their current UIManager value.
        for ( String key : UIManagerKeys )
        {
            if ( RESOURCE_BUNDLE.containsKey( key ) )
                UIManager.put( key, RESOURCE_BUNDLE.getString( key ) );
        }
    }
}

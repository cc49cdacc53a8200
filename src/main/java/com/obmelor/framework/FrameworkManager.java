/*
 * Runs the application's single main window: a lazily created singleton that builds a desktop of
 * internal frames with a menu bar, tool bar, button bar and progress area around it. main and the
 * framework's callers use get() and then loadComponents, which reads a properties file found
 * beside a class and creates each listed component by reflection. Each component is then
 * registered by its concrete class, and its actions are merged into the menu bar and tool bar.
 * Desktop components also get a New action that opens their internal frame through a worker. A
 * nested window-state listener turns long iconification into SLEEP and WAKE events for registered
 * listeners, and closing the window goes through an exit dialog.
 */
package com.obmelor.framework;

import com.obmelor.framework.actions.ExitAction;
import com.obmelor.framework.actions.NewAction;
import com.obmelor.framework.exceptions.InvalidClassException;
import com.obmelor.framework.help.JavaHelpAction;
import com.obmelor.framework.preferences.PreferencesManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.BoundedRangeModel;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class FrameworkManager extends javax.swing.JFrame implements ActionListener {
	
	private static final long serialVersionUID = -515330409292383065L;

	/**
	 * Maps each class passed to addFrameworkComponent(Class, ...) to itself; it is only written
	 * here, never read.
	 */
	private HashMap<Class<?>,Class<?>> componentClasses =
		new HashMap<Class<?>,Class<?>>();

	/**
	 * Registered components keyed by their concrete class, so at most one instance per class is
	 * kept; a second registration of the same class replaces the first in the instance overloads.
	 */
	private HashMap<Class<?>,FrameworkComponent> components =
		new HashMap<Class<?>,FrameworkComponent>();
	
	private ManagedToolBar toolBar = new ManagedToolBar();
	private ManagedButtonBar buttonBar = new ManagedButtonBar();
	private ManagedMenuBar menuBar = new ManagedMenuBar();
	
	private JLabel sslIndicatorLabel;
    private JPanel indicatorPanel;
	private FrameworkDesktop desktop = new FrameworkDesktop();
	private SleepNotification sleepNotification = new SleepNotification();
	/**
	 * Mirrors the visibility last given to sslIndicatorLabel through setSslIndicatorVisible.
	 */
	boolean sslIndicatorVisible;
    private JLabel versionLabel;
	
	/**
	 * Hides the tool bar, button bar and menu bar together; showFrameComponents undoes it.
	 */
	public void hideFrameComponents() {
		toolBar.setVisible(false);
        buttonBar.setVisible(false);
        menuBar.setVisible(false);
	}
	
	public void showFrameComponents() {
		toolBar.setVisible(true);
        buttonBar.setVisible(true);
        menuBar.setVisible(true);
	}
	
	/**
	 * The first call constructs the frame and then runs initialize. _instance is assigned before
	 * initialize, so the get() call inside initialize returns this same object instead of building
	 * a second one.
	 */
	public static FrameworkManager get() {
        if(_instance == null) {
            _instance = new FrameworkManager();
            _instance.initialize();
        }
        return _instance;
    }
	
	/**
	 * Empty listener base that the anonymous handlers below override; ExitAction and NewAction are
	 * given one of these to run.
	 */
	class ActionAdapter implements ActionListener {
        
        public void actionPerformed(ActionEvent e) {}
    }
    
    public JProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Callers drive progress through this model; the bar starts hidden, so showProgressBar(true)
     * is needed for it to appear.
     */
    public BoundedRangeModel getProgressModel() {
        return progressBar.getModel();
    }
    
    public void showProgressBar(boolean flag) {
        progressBar.setVisible(flag);
    }
    
    /**
     * Tracks the window through AWAKE, WILL_SLEEP and ASLEEP. Iconifying starts a grace-period
     * timer, and only a window still iconified when it runs out is reported as asleep. For
     * example, a window iconified at 0 s and restored at 2 s cancels the timer and fires nothing,
     * while one restored at 5 s fires SLEEP at 3.5 s and WAKE on restore.
     */
    private static class SleepNotification implements WindowStateListener {

        private static int WILL_SLEEP = 0;
        private static int ASLEEP = 1;
        private static int AWAKE = 2;

        int state = AWAKE;

        /**
         * Delay in milliseconds between iconification and the SLEEP event.
         */
        long gracePeriod = 3500;

        /**
         * A cancelled java.util.Timer cannot schedule again, so this field is replaced whenever
         * the countdown is cancelled.
         */
        Timer sleepTimer = new Timer();

        private List<FrameworkEvent.Listener> listeners =
                new java.util.ArrayList<FrameworkEvent.Listener>();

        /**
         * Synchronized with the timer task's block, so a state change and the end of the grace
         * period never interleave.
         */
        public synchronized void windowStateChanged(WindowEvent e) {
            int newState = e.getNewState();
            // Only an iconified window moves toward sleep. Repeated sleep-type changes during the
            // countdown do not restart the timer.
            if ((newState & Frame.ICONIFIED) != 0) {
                if (state == AWAKE) {
                    // We're not already asleep, so the sleep timer needs to be
                    // started
                    startTimer();
                }
                state = WILL_SLEEP;
            } else if ((newState | 204) != 0) {
                if (state == ASLEEP) {
                    // We're waking up from a true sleep state.
                    // otherwise, the OS began the going to sleep process, but
                    // now we're going to just wake-up.
                    fireWakeEvent();
                }
                // Cancelling discards the pending sleep task, so a restore inside the grace period
                // never produces SLEEP.
                if (state == WILL_SLEEP) {
                    // We're in the middle of going to sleep, but the grace
                    // period has not run out yet.
                    sleepTimer.cancel();
                    // The sleep timer needs to be cancelled, so re-create it
                    sleepTimer = new Timer();
                }
                state = AWAKE;
            }
        }

        /**
         * Schedules a timer that waits the grace period and then fires the
         * sleep event.
         */
        private void startTimer() {
            // The task runs on the Timer's own thread, not the event thread, and changes state
            // from there under the same lock as windowStateChanged. A window that woke while the
            // task waited for the lock is not put to sleep.
            sleepTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Locks the outer SleepNotification instance, the same monitor used by the
                    // synchronized windowStateChanged.
                    synchronized (SleepNotification.this) {
                        if (state != WILL_SLEEP) {
                            return;
                        }
                        System.out.println(Messages.getString("FrameworkManager.Sleeping")); //$NON-NLS-1$
                        state = ASLEEP;
                        fireSleepEvent();
                    }
                }
            }, gracePeriod);
        }

        /**
         * Called with the lock held; fireEvent hands the listener calls to another thread, so
         * listeners never run while the lock is held.
         */
        private void fireSleepEvent() {
            final FrameworkEvent event = new FrameworkEvent(FrameworkEvent.Type.SLEEP);
            // Fire the events
            fireEvent(event);
        }

        private void fireWakeEvent() {
            System.out.println(Messages.getString("FrameworkManager.Waking")); //$NON-NLS-1$
            final FrameworkEvent event = new FrameworkEvent(FrameworkEvent.Type.WAKE);
            // Fire the events
            fireEvent(event);
        }

        /**
         * Copying the list means listeners added while a notification is running only receive
         * later events.
         */
        private void fireEvent(final FrameworkEvent event) {
            // Listeners are notified on a separate thread, using a copy of
            //  the listener list.
            final List<FrameworkEvent.Listener> eventListeners =
                    new ArrayList<FrameworkEvent.Listener>(listeners);
            // Each event gets its own new thread, so a SLEEP and a WAKE fired close together may
            // reach listeners in either order.
            new Thread() {
                public void run() {
                    for (FrameworkEvent.Listener listener : eventListeners) {
                        listener.handleFrameworkEvent(event);
                    }
                }
            }.start();
        }
    }

    /**
     * Adds a listener that receives the SLEEP and WAKE events of the main window.
     */
    public void addFrameworkEventListener(FrameworkEvent.Listener listener) {
        sleepNotification.listeners.add(listener);
    }
    
    /**
     * initComponents must run first: it creates progressBar, the panels and the SSL label used by
     * the calls below. The desktop then replaces the plain JDesktopPane that initComponents made,
     * both as the scroll pane's view and as desktopPane.
     */
    private FrameworkManager() {
        initComponents();

        showProgressBar(false);
        desktopScrollPane.setViewportView(desktop);
        desktopPane = desktop;
        desktopPane.setDesktopManager(new FrameworkScrollableDesktopManager(desktopPane));
        // Replaces the centered FlowLayout that initComponents gave the button bar.
        buttonPanel.setLayout(new FullFlowLayout(FlowLayout.LEFT, 2, 2));
        desktop.setButtonPanel(buttonPanel);
        addWindowStateListener(sleepNotification);
        // Works here because getIndicatorPanel, called from initComponents, has already created
        // sslIndicatorLabel.
        setSslIndicatorVisible(false);
    }
    
    /**
     * Runs once, from get(), after construction: it applies the look and feel, installs the bars
     * with an Exit action on each, and sizes the window to the screen.
     */
    private void initialize() {
        if(isUseSystemLookAndFeel()) {
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                // Refreshes components already built under the old look and feel; any failure is
                // only printed, and the default look and feel stays in place.
                SwingUtilities.updateComponentTreeUI(FrameworkManager.get());
            } catch(Exception exc) {System.err.println("Error loading L&F: " + exc); }
        }
        
        // add the menubar
        setJMenuBar(menuBar);
        
        toolBarPanel.add(toolBar);
        
        // Let people exit the application through the menu
        menuBar.add(new ExitAction(new ActionAdapter() {
            public void actionPerformed(ActionEvent e) {
                FrameworkManager.get().shutdown();
            }
        }));
        
        toolBar.add(new ExitAction(new ActionAdapter() {
            public void actionPerformed(ActionEvent e) {
                FrameworkManager.get().shutdown();
            }
        }));
        
        // Figure out the proper size
        Dimension dim = getToolkit().getScreenSize();
        // Insets are the screen areas the platform reserves, such as a taskbar, and they shrink
        // the computed size.
        Insets insets = getToolkit().getScreenInsets(getGraphicsConfiguration());
        // Only screens at least 2560 by 1600 get a fixed 1600 by 1200 window placed by the
        // platform; a 2560 by 1440 screen fails the height test and falls to the next branch.
        if(dim.width >= 2560 && dim.height >= 1600) {
            // 2560x1600
            setLocationByPlatform(true);
            setSize(1600,1200);
        } else if(dim.width >= 1920) {
            setLocation(0,0);
            setSize((int)(dim.width / 2 * .99) - insets.left - insets.right,(int)(dim.height * .95) - insets.top - insets.bottom);            
        } else {
            setLocation(0,0);
            setSize((int)(dim.width * .99) - insets.left - insets.right,(int)(dim.height * .95) - insets.top - insets.bottom);
        }
    }
    
    public static void setUseSystemLookAndFeel(boolean bool) {
        useSystemLookAndFeel = bool;
    }
    
    public static boolean isUseSystemLookAndFeel() {
        return useSystemLookAndFeel;
    }
    
    /**
     * Loads the components listed in the properties files that belong to the
     * main class and, if given, to the extensions class.
     */
    public void loadComponents(Class<?> mainClass, Class<?> extensionsClass) {
        // preferencesManager must exist before any component that is not a desktop component is
        // added, since that overload passes its preferences to it; it is therefore created and
        // registered first.
        lfManager = new FrameworkLookAndFeelManager();
        preferencesManager = new PreferencesManager();
        addFrameworkComponent(preferencesManager);
        addFrameworkComponent(lfManager);
        // Simple class name: the package name and its dot are cut off, so
        // com.obmelor.framework.FrameworkManager reads FrameworkManager.properties from its own
        // package. The class must belong to a named package.
        String name =
            mainClass.getName().substring(
                mainClass.getPackage().getName().length() + 1);
        // Without a properties file beside the main class the method returns early, and the
        // extensions class file is not read either.
        InputStream istrm = 
            mainClass.getResourceAsStream(name + ".properties"); //$NON-NLS-1$
        if(istrm == null) {
            return;
        }
        Properties props = new Properties();
        try {
            props.load(istrm);
            processComponentProperties(props);
            istrm.close();
        } catch(IOException exc) {}
            
        // Try to load the plugin components property file
        if(extensionsClass != null) {
            // Same simple-name rule as above: the extensions class's own package supplies its
            // properties file.
            name =
                extensionsClass.getName().substring(
                    extensionsClass.getPackage().getName().length() + 1);
            istrm = 
                extensionsClass.getResourceAsStream(name + ".properties"); //$NON-NLS-1$
            if(istrm != null) {
                props = new Properties();
                try {
                    props.load(istrm);
                    processComponentProperties(props);
                    istrm.close();
                } catch(IOException exc) {
                }
            }
        }
    }
    
    /**
     * Reads three keys: help.paths (whitespace-separated help paths), help.F1command (bound to F1
     * on the root pane) and components (whitespace-separated names). Each name N needs N.class
     * holding a fully qualified class name, and may add N.helppath and further N.* client
     * properties.
     */
    void processComponentProperties(Properties props) {
        //context sensitive help
        String helppaths = props.getProperty("help.paths"); //$NON-NLS-1$
        if(helppaths != null) {
            // Splits on single whitespace characters, so two spaces in a row yield an empty entry
            // that is passed on as a path.
            String[] pathlist = helppaths.split("\\s"); //$NON-NLS-1$
            for(String path : pathlist) {
                if(path != null) {
                    JavaHelpAction.setComponentHelps(path);
                }
            }
        }
        String f1command = props.getProperty("help.F1command"); //$NON-NLS-1$
        if(f1command != null) {
            JavaHelpAction.setF1_key(getRootPane(), f1command);
        }
        String components = props.getProperty("components"); //$NON-NLS-1$
        if(components != null) {
            // With two adjacent spaces an empty name appears; it has no ".class" property, so it
            // produces the missing-class dialog and is skipped.
            String[] complist = components.split("\\s"); //$NON-NLS-1$
            for(String compname : complist) {
                compname = compname.trim();
                try {
                	// A name without a class property shows an error dialog and the remaining
                	// names are still processed.
                	String classname = props.getProperty(compname + ".class");  //$NON-NLS-1$
                    if(classname == null) {
                    	FrameworkExceptionDisplayFrame.showMessageDialog("Could not find class property for: " + compname, new RuntimeException()); //$NON-NLS-1$
						continue;
					}
                    // The class is resolved through Class.forName from this class's loader; an
                    // unknown name shows a dialog and processing moves on to the next name.
                    Class<?> c = Class.forName(classname);
                    addFrameworkComponent(c, props, compname);
                    String helppath = props.getProperty(compname + ".helppath"); //$NON-NLS-1$
                    if(helppath != null) {
                        JavaHelpAction.setComponentHelps(helppath);
                    }
                } catch(ClassNotFoundException exc) {
                    FrameworkExceptionDisplayFrame.showMessageDialog(
                        "Could not load FrameworkComponent class: " + compname, exc); //$NON-NLS-1$
                    continue;
                }
            }
        }
    }
    
    /**
     * The title is first set to the concrete class name; the getName fallback below only applies
     * if getTitle still returns null afterwards.
     */
    public void addFrameworkComponent(FrameworkDesktopComponent component) throws InvalidClassException {
        component.setTitle(component.getClass().getName());
        components.put(component.getClass(),component);
        FrameworkAction[] actions = component.getActions();
        menuBar.add(actions);
        toolBar.add(actions);
        if (component.getTitle() == null) {
            component.setTitle(component.getName());
        }
    }
    
	/**
	 * Desktop components go to the overload above, so only other components have their preferences
	 * handed to preferencesManager here.
	 */
	public void addFrameworkComponent(FrameworkComponent component) 
      throws InvalidClassException 
    {
        if(component instanceof FrameworkDesktopComponent) {
            addFrameworkComponent((FrameworkDesktopComponent)component);
            return;
        }
        component.setTitle(component.getClass().getName());
        components.put(component.getClass(), component);
        FrameworkAction[] actions = component.getActions();
        menuBar.add(actions);
        toolBar.add(actions);
        preferencesManager.add(component.getPreferences());
    }
	
    /**
     * Requires a public no-argument constructor, since getConstructor finds only public ones. Each
     * reflective failure is printed and rethrown as InvalidClassException, which needs no throws
     * clause here and so is unchecked; a class that is not a FrameworkComponent fails at the cast
     * instead.
     */
    FrameworkComponent newFrameworkComponent(Class<?> component) {
        try {
			return (FrameworkComponent)component.getConstructor().newInstance();
        } catch(NoSuchMethodException exc) {
            exc.printStackTrace();
            throw new InvalidClassException(
                "\n\t" + component.getName() + " must have a default constructor \n" + //$NON-NLS-1$ //$NON-NLS-2$
                exc.toString());
        } catch(InstantiationException exc) {
            exc.printStackTrace();
            throw new InvalidClassException(
                "\n\t" + component.getName() + " must be able to be instantiated \n" + //$NON-NLS-1$ //$NON-NLS-2$
                exc.toString());
        } catch(IllegalAccessException exc) {
            exc.printStackTrace();
            throw new InvalidClassException(
                "\n\t" + component.getName() + " must be able to be instantiated \n" + //$NON-NLS-1$ //$NON-NLS-2$
                exc.toString());
        } catch(InvocationTargetException exc) {
            exc.printStackTrace();
            throw new InvalidClassException(
                "\n\t" + component.getName() + " must be able to be instantiated \n" + //$NON-NLS-1$ //$NON-NLS-2$
                exc.toString());
        } catch(IllegalArgumentException exc) {
            exc.printStackTrace();
            throw new InvalidClassException(
                "\n\t" + component.getName() + " must be able to be instantiated \n" + //$NON-NLS-1$ //$NON-NLS-2$
                exc.toString());
        }
	}
	
    /**
     * Opens a desktop component's internal frame: construct shows an indeterminate progress bar in
     * the button panel and applies the component's defaultlocation and defaultsize client
     * properties, then finished removes the bar and puts the frame on the desktop.
     */
    class CreateInternalFrameWorker extends SwingWorker {
        
        /**
         * f stays null when the component is not a desktop component, because construct only
         * assigns it inside that branch.
         */
        FrameworkComponent component;
        ManagedInternalFrame f;
        public CreateInternalFrameWorker(FrameworkComponent component) {
            this.component = component;
        }
        
        JProgressBar pb = new JProgressBar();
        JLabel label = new JLabel();
        
        public Object construct() {
            if(component instanceof FrameworkDesktopComponent) 
            {
                // The progress bar changes are posted to the event dispatch thread through
                // invokeLater rather than made directly.
                SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                            pb.setIndeterminate(true);
                            pb.setString(
                                MessageFormat.format(
                                    Messages.getString("FrameworkManager.CreatingMessage"
                                    ), 
                                    component.getName()) ); //$NON-NLS-1$
                            pb.setStringPainted(true);
                            buttonPanel.add(pb);
                            buttonPanel.revalidate();
                            buttonPanel.repaint();
                        }
                    }
                );
                String initialopen = "initialopen"; //$NON-NLS-1$
                String defaultlocation = "defaultlocation"; //$NON-NLS-1$
                String defaultsize = "defaultsize"; //$NON-NLS-1$
                FrameworkDesktopComponent dc = (FrameworkDesktopComponent)component;
                f = dc.getInternalFrame();
                f.setFrameIcon(dc.getIcon());

                // Location is applied only on the initial open, and both initialopen and
                // defaultlocation are cleared, so later openings keep wherever the frame was left.
                if(component.getClientProperty(initialopen) != null) {
                    // remove the client property as to prevent reopening
                    component.putClientProperty(initialopen, null);
                    Point p = null;
                    if(component.getClientProperty(defaultlocation) 
                        instanceof String)
                    {
                        // Expects "x,y" with no spaces: "100,50" parses, but "100, 50" throws
                        // NumberFormatException because parseInt does not trim; any count other
                        // than two parts is ignored.
                        String pts[] = 
                        component.getClientProperty(defaultlocation).
                          toString().split(","); //$NON-NLS-1$
                        if(pts.length == 2) {
                            p = new Point(
                                Integer.parseInt(pts[0]), 
                                Integer.parseInt(pts[1]));
                        }
                    }
                    
                    // The y coordinate is moved down one pixel: "100,50" places the frame at
                    // 100,51.
                    if(p != null) {
                        Point pt = new Point(p);
                        pt.y += 1;
                        f.setLocation(pt);
                    }
                    component.putClientProperty(defaultlocation, null);
                }
                // defaultsize is never cleared, so every opening resets the frame to it; "400,300"
                // gives a 400 by 300 frame.
                Dimension d = null;
                if(component.getClientProperty(defaultsize) instanceof String) {
                    String ds[] = 
                        component.getClientProperty(defaultsize).toString().
                          split(","); //$NON-NLS-1$
                    if(ds.length == 2) {
                        d = new Dimension(
                            Integer.parseInt(ds[0]), 
                            Integer.parseInt(ds[1]));
                    }
                }
                if(d != null) {
                    f.setSize(d);
                }                
            }
            return ""; //$NON-NLS-1$
        }

        public void finished() {
            buttonPanel.remove(pb);
            // Goes through add(ManagedInternalFrame), which restores an iconified frame and keeps
            // a single copy of it in the desktop.
            FrameworkManager.this.add(f);

            try {
                f.setVisible(true);
            } catch(ClassCastException exc) {
                FrameworkExceptionDisplayFrame.showMessageDialog(
                    "Problem in FrameworkComponent class: " + component.getName() + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
                    "The full class is: " + component.getClass().getName(), exc); //$NON-NLS-1$ 
            }
        }
    }
    
    /**
     * Returns the existing instance if the class is already registered, so each component class is
     * instantiated at most once. Otherwise it creates the component, copies every property
     * starting with "prefix." into its client properties with the prefix removed, and registers
     * it. If creation fails, a dialog is shown and null is returned.
     */
    public FrameworkComponent addFrameworkComponent(
        final Class<?> component, 
        Properties props, 
        String prefix) throws InvalidClassException 
    {
        if(components.containsKey(component)) {
            return components.get(component);
        }

        componentClasses.put(component, component);
    	if (component.isAssignableFrom(FrameworkComponent.class)) {
    		throw new InvalidClassException(
                component.getName() + " is not a subclass of " + 
                FrameworkComponent.class.getName()); //$NON-NLS-1$
    	}
        // Any exception from construction, including InvalidClassException and a failed cast, is
        // shown in a dialog and ends this method with null.
        FrameworkComponent newComponent = null;
        try {
            newComponent = newFrameworkComponent(component);
        } catch(Exception exc) {
            FrameworkExceptionDisplayFrame.showMessageDialog(
                "Could not load FrameworkComponent class: " + component.getName(), exc); //$NON-NLS-1$
            return null;
        }
        // set the client properties based on the passed in properties from the
        // resource file
        String propprefix = prefix + "."; //$NON-NLS-1$
        // With prefix "viewer", the property "viewer.defaultsize=400,300" becomes client property
        // "defaultsize" with value "400,300".
        for(Object propkey : props.keySet()) {
            String key = (String)propkey;
            if(key.startsWith(propprefix)) {
                newComponent.putClientProperty(
                    key.substring(propprefix.length()), 
                    props.getProperty(key));
            }
        }
        addFrameworkComponent(newComponent);

        // load the menus
        menuBar.add(newComponent.getActions());

        preferencesManager.add(newComponent.getPreferences());

        if(newComponent instanceof FrameworkDesktopComponent) {
            final FrameworkComponent thecomp = newComponent;
            // Create the new action for creating the component.
            ActionAdapter aa = new ActionAdapter() {
                FrameworkComponent c = thecomp;
                public void actionPerformed(ActionEvent e) {
                    new CreateInternalFrameWorker(c).start();
                }
            };
            
            // Add the New action to the file menu.
            NewAction na = new NewAction(aa);
            // The first character of the component's name is passed as a one-character string, so
            // the name must not be empty or charAt throws.
            na.addToPath(
            	newComponent.getName(), 
				"" + newComponent.getName().charAt(0), //$NON-NLS-1$
				newComponent.getPriority(),
                ((FrameworkDesktopComponent)newComponent).getIcon());
            menuBar.add(na);

            // Only the text "true", in any letter case, opens the frame at once; any other value
            // leaves the frame to be opened from the New action.
            String initProp = (String)newComponent.getClientProperty("initialopen"); //$NON-NLS-1$
            if(initProp != null && initProp.equalsIgnoreCase("true")) { //$NON-NLS-1$
                new CreateInternalFrameWorker(newComponent).start();
            }
        }

	    toolBar.add(newComponent.getActions());

        return newComponent;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // buttonPanel and buttonBar are the same object from here on, so layout and contents set
        // on either are shared.
        toolBarPanel = new JPanel();
        bottomPanel = new JPanel();
        buttonPanel = buttonBar;
        progressPanel = new JPanel();
        progressBar = new JProgressBar();
        desktopPanel = new JPanel();
        desktopScrollPane = new JScrollPane();
        desktopPane = new JDesktopPane();
        leftPanel = new JPanel();
        rightPanel = new JPanel();

        // With DO_NOTHING_ON_CLOSE, the window's close button only goes through shutdown, and the
        // frame stays open unless the exit dialog confirms.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        toolBarPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        getContentPane().add(toolBarPanel, BorderLayout.NORTH);

        bottomPanel.setLayout(new BorderLayout());

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));

        bottomPanel.add(buttonPanel, BorderLayout.CENTER);

        progressPanel.setLayout(new BorderLayout());

        progressPanel.add(progressBar, BorderLayout.CENTER);
        progressPanel.add(getIndicatorPanel(), BorderLayout.EAST);

        bottomPanel.add(progressPanel, BorderLayout.EAST);

        getContentPane().add(bottomPanel, BorderLayout.SOUTH);

        desktopPanel.setLayout(new BoxLayout(desktopPanel, BoxLayout.X_AXIS));

        desktopScrollPane.setViewportView(desktopPane);

        desktopPanel.add(desktopScrollPane);

        getContentPane().add(desktopPanel, BorderLayout.CENTER);

        leftPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        getContentPane().add(leftPanel, BorderLayout.WEST);

        rightPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        getContentPane().add(rightPanel, BorderLayout.EAST);

        // This 438 by 297 size is temporary; initialize sets the size from the screen afterwards.
        pack();
        setSize(438, 297);
    }

    private void exitForm(WindowEvent evt) {
        shutdown();
    }

    /**
     * Looks up FrameworkManager.properties in this package; without that resource the window opens
     * with only the built-in Exit actions.
     */
    public static void main(String[] args) {
        FrameworkManager.get().loadComponents(
            FrameworkManager.class,
            null);
        FrameworkManager.get().setVisible(true);
    }
    
    /**
     * Performs an action - this implementation does nothing.
     */
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * When set, this dialog is shown on shutdown instead of a new default one.
     */
    private FrameworkExitDialog customizedExitDialog = null;
    private JPanel bottomPanel;
    private JPanel buttonPanel;
    private JDesktopPane desktopPane;
    private JPanel desktopPanel;
    private JScrollPane desktopScrollPane;
    private JPanel leftPanel;
    private JProgressBar progressBar;
    private JPanel progressPanel;
    private JPanel rightPanel;
    private JPanel toolBarPanel;

    private static FrameworkManager _instance;
    
    private static boolean useSystemLookAndFeel;

    /**
     * Assigned in loadComponents; null until that has run.
     */
    public FrameworkLookAndFeelManager lfManager;
    
    public PreferencesManager preferencesManager;

    public void setCustomizedExitDialog(FrameworkExitDialog dialog) {
        this.customizedExitDialog = dialog;
    }
    /**
     * The return status is read right after setVisible, so the exit dialog must block until the
     * user answers. A status of 1 hides the window and ends the JVM with code 0; any other status
     * shows the frame again.
     */
    public void shutdown() {
        JLayeredPane jlp = getLayeredPane();
        FrameworkExitDialog ed = (customizedExitDialog == null) ? new FrameworkExitDialog(this,true) : customizedExitDialog;
        ed.setVisible(true);
        jlp.repaint();
        if (ed.getReturnStatus() == 1) {
            this.setVisible(false);
            System.exit(0);
        }
        this.setVisible(true);
    }
	
	/**
	 * Lookup is by exact class, so passing a superclass or interface of a registered component
	 * returns null.
	 */
	public FrameworkComponent getFrameworkComponent(
      Class<?> component_class) 
    {
		return components.get(component_class);
	}
	
	/**
	 * Unregisters the component and its actions; persistent components keep their resources, and
	 * only the others are disposed.
	 */
	public void removeComponent(FrameworkComponent component) {
		components.remove(component.getClass());
		FrameworkActionManager.instance().remove(component.getActions());
    	if (!component.isPersistent()) {
		    component.dispose();
    	}
	}
	
	/**
	 * Selects the internal frame of the first desktop component whose title equals the argument.
	 * HashMap order is unspecified, so which of two components with the same title wins is not
	 * defined. A veto of the selection is ignored, and an unknown title does nothing.
	 */
	public void showComponent(String title) {
		Iterator<FrameworkComponent> iter = components.values().iterator();
		while (iter.hasNext()) {
			FrameworkComponent next = iter.next();
			if (!(next instanceof FrameworkDesktopComponent)) {
				continue;
			}
			FrameworkDesktopComponent component = (FrameworkDesktopComponent) next;
			if (component.getTitle().equals(title)) {
				try {
					component.getInternalFrame().setSelected(true);
				} catch (PropertyVetoException e) {
				}
				return;
			}
		}
	}
    
    /**
     * Adds the frame directly, without the restore-and-remove step that add performs.
     */
    public void showFrame(ManagedInternalFrame frame) {
        desktop.add(frame);
        frame.setVisible(true);
    }

	/**
	 * Shows the component's actions in the tool bar and menu bar; deactivateComponent hides the
	 * same actions.
	 */
	public void activateComponent(FrameworkDesktopComponent component) {
		toolBar.show(component.getActions());
        menuBar.show(component.getActions());
	}
	
	public void deactivateComponent(FrameworkDesktopComponent component) {
		toolBar.hide(component.getActions());
        menuBar.hide(component.getActions());
	}
    
    /**
     * Removing first keeps the frame in the desktop only once. A minimized frame is restored
     * first, since adding a frame that is still an icon makes the desktop iconify it again.
     */
    public void add(ManagedInternalFrame frame) {
        try {
            frame.setIcon(false);
        } catch (PropertyVetoException e) {
        }
        desktop.remove(frame);
        desktop.add(frame);
    }
    
    /**
     * The frame is hidden and closed before it leaves the desktop.
     */
    public void remove(ManagedInternalFrame frame) {
        frame.setVisible(false);
        frame.closeFrame();
        desktop.remove(frame);
    }

    public boolean contains(ManagedInternalFrame frame) {
        return desktop.contains(frame);
    }

    public void iconify(ManagedInternalFrame frame) {
        desktop.iconify(frame);
    }

    /**
     * Iterates the live map values, so registering or removing a component during the iteration
     * affects it.
     */
    public Iterator<FrameworkComponent> componentIterator() {
        return components.values().iterator();
    }
    
    /**
     * Reports the size of desktopPane, which the constructor set to the scrollable desktop.
     */
    public Dimension getDesktopSize() {
        return desktopPane.getSize();
    }
    
    public ManagedMenuBar getManagedMenuBar() {
        return menuBar;
    }
    
    public JPanel getToolBarPanel() {
        return toolBarPanel;
    }

    /**
     * This method initializes indicatorPanel	
     * 	
     * @return javax.swing.JPanel	
     */    
    private JPanel getIndicatorPanel() {
        // Built on first call; initComponents calls it, which is also where the SSL and version
        // labels are created.
        if (indicatorPanel == null) {
            indicatorPanel = new JPanel();
            BoxLayout indicatorPanelLayout = new BoxLayout(indicatorPanel, BoxLayout.X_AXIS);
            indicatorPanel.setLayout(indicatorPanelLayout);
            indicatorPanel.add(getSslIndicatorLabel());
            indicatorPanel.add(getVersionLabel());
        }
        return indicatorPanel;
    }

    /**
     * This method initializes sslIndicatorLabel	
     * 	
     * @return javax.swing.JLabel	
     */
    private JLabel getSslIndicatorLabel() {
        // The lock icon is loaded as a resource through this class's class loader.
        if (sslIndicatorLabel == null) {
            sslIndicatorLabel = new JLabel();
            sslIndicatorLabel.setIcon(new ImageIcon(getClass().getClassLoader().getResource("com/obmelor/framework/ssl_lock.gif"))); //$NON-NLS-1$
        }
        return sslIndicatorLabel;
    }

    /**
     * @return the sslIndicatorVisible
     */
    public boolean isSslIndicatorVisible() {
        return sslIndicatorVisible;
    }

    /**
     * @param sslIndicatorVisible the sslIndicatorVisible to set
     */
    public void setSslIndicatorVisible(boolean sslIndicatorVisible) {
        // Relies on the label built during construction; the field only records the last value
        // given.
        this.sslIndicatorVisible = sslIndicatorVisible;
        sslIndicatorLabel.setVisible(sslIndicatorVisible);
    }
    
    public void showPreferencesDialog() {
        preferencesManager.showPreferencesDialog();
    }

    /**
     * This method initializes versionLabel	
     * 	
     * @return javax.swing.JLabel	
     */
    private JLabel getVersionLabel() {
        if (versionLabel == null) {
            versionLabel = new JLabel();
            versionLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
            versionLabel.setVerticalAlignment(SwingConstants.BOTTOM);
            versionLabel.setFocusTraversalPolicyProvider(true);
            versionLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
            versionLabel.setText(" "); //$NON-NLS-1$
        }
        return versionLabel;
    }
    
    /**
     * The version label starts as a single space so that it keeps a height before any text is set.
     */
    public void setVersionText(String text) {
        versionLabel.setText(text);
    }

}

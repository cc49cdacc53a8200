/*
 * An internal frame paired with its own JButton: clicking the button re-adds, shows, deiconifies
 * and selects the frame. A right-click on the button or on the title bar opens a popup that is
 * rebuilt each time. The popup holds frame actions, snapshot-to-clipboard or snapshot-to-file, and
 * a static list of menu items shared by all frames. The frame keeps its own closable, iconifiable,
 * maximizable and resizable flags, and reapplies the first three on open. A dialog's content can
 * also be shown as a sheet on the glass pane.
 */
package com.obmelor.framework;

import com.obmelor.framework.preferences.PreferenceChangeListener;
import com.obmelor.framework.preferences.Property;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * This is the base class for all framework InternalFrames.
 *
 */

public class ManagedInternalFrame extends JInternalFrame implements PreferenceChangeListener {

	/**
	 * Rebuilt by buildPopupMenu before each show, so its items follow the frame's current flags.
	 */
	JPopupMenu titleBarPopupMenu;
	JPopupMenu buttonPopupMenu;
	/**
	 * Loaded once in the static block and left null when the resource is absent; every play checks
	 * for null.
	 */
	private static AudioClip snapShotSoundClip;
	/**
	 * Shared by all frames: the file chooser opens at this location, and it is updated only after
	 * a successful write.
	 */
	static File lastSnapshot;
	private FrameworkComponent frameworkComponent;
	private JButton button;
	private boolean closableFrame;
	private boolean resizableFrame;
	private boolean iconifiableFrame;
	private boolean maximizableFrame;
	private boolean singletonFrame;
	/**
	 * One list shared by every frame; each popup rebuild adds these same items.
	 */
	private static ArrayList <JMenuItem> frameMenuItems;

	
	/**
	 * Constructor
	 */
	
    public ManagedInternalFrame() {
    	// Both popups must exist before buildPopupMenu and configurePopupMenu run below.
    	titleBarPopupMenu = new JPopupMenu();
    	buttonPopupMenu = new JPopupMenu();
        // Runs before buildButton, so setFrameIcon sees a null button here and skips it.
        initComponents();
        buildButton();
        setClosableFrame(true);
        setIconifiableFrame(true);
        setMaximizableFrame(true);
        setResizableFrame(true);
        configurePopupMenu();
        buildPopupMenu();
        // Because this pane's setVisible always passes false, it stays hidden even if
        // setVisible(true) is called on it.
        setGlassPane(new Component() {
        	public void setVisible(boolean b) {
        		super.setVisible(false);
        	}
        });
        
        // Refuses selection whenever the mouse pointer lies over the content pane at the moment of
        // the request, whatever triggered it. Selection therefore succeeds from the title bar or
        // the paired button, but not from a click inside the content.
        addVetoableChangeListener(new VetoableChangeListener() {
        	
            public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
                if (evt.getPropertyName().equals(IS_SELECTED_PROPERTY) && evt.getNewValue().equals(Boolean.TRUE)) {
                    Point p = MouseInfo.getPointerInfo().getLocation();
                    JInternalFrame f = (JInternalFrame) evt.getSource();
                    SwingUtilities.convertPointFromScreen(p, f.getContentPane());
                     
                    if (f.getContentPane().contains(p)) {
                        throw new PropertyVetoException("no!", evt);
                     }
                }
            }
        });
        // A new UI installs a new north pane, so the title-bar listener is attached again and the
        // frame is re-packed.
        addPropertyChangeListener("UI", new PropertyChangeListener() {
        	public void propertyChange(final PropertyChangeEvent evt) {
				configurePopupMenu();
				pack();
        	}
     
        });

    }
    
	/**
	 * Rebuilds the button popup on each trigger. Enabled states come from the stored flags and the
	 * current maximized or visible state. The shared menu items are added first; since a Swing
	 * component has only one parent, adding them here takes them out of any other popup.
	 */
	void showButtonPopup(final ManagedInternalFrame thisframe, MouseEvent evt) {
		final FrameworkManager fm = FrameworkManager.get();
		
		buttonPopupMenu.removeAll();
		
        Iterator<JMenuItem> iter = getFrameMenuItems().iterator();
        while (iter.hasNext()) {
        	buttonPopupMenu.add(iter.next());
        }
			
		JMenu ssmenu = new JMenu(Messages.getString("ManagedInternalFrame.SnapshotFrame")); //$NON-NLS-1$
		buttonPopupMenu.add(ssmenu);
		JMenuItem mi = ssmenu.add(Messages.getString("ManagedInternalFrame.ToClipboard")); //$NON-NLS-1$
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveSnapshotToClipboard();
			}
		});
		mi = ssmenu.add(Messages.getString("ManagedInternalFrame.ToFile")); //$NON-NLS-1$
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveSnapshotToFile();
			}
		});

		mi = buttonPopupMenu.add(Messages.getString("ManagedInternalFrame.ToBack")); //$NON-NLS-1$
        mi.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		thisframe.moveToBack();
        	}
        });
        
		mi = buttonPopupMenu.add(Messages.getString("ManagedInternalFrame.Restore")); //$NON-NLS-1$
        mi.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
				fm.add(thisframe);
				try {
					thisframe.setMaximum(false);
				} catch (PropertyVetoException e) {
				}
				thisframe.setVisible(true);
				thisframe.moveToFront();
        	}
        });
        
 
        // Restore is offered only when the frame is maximized or hidden, such as after it was
        // iconified.
        mi.setEnabled(thisframe.isMaximum() || !thisframe.isVisible());
        
		mi = buttonPopupMenu.add(Messages.getString("ManagedInternalFrame.Minimize")); //$NON-NLS-1$
        mi.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
				try {
					thisframe.setIcon(true);
				} catch (PropertyVetoException e) {
				}

        	}
        });
 
      
        mi.setEnabled(thisframe.isIconifiableFrame());

		mi = buttonPopupMenu.add(Messages.getString("ManagedInternalFrame.Maximize")); //$NON-NLS-1$
        mi.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
				fm.add(thisframe);
				thisframe.setVisible(true);
				try {
					thisframe.setMaximum(true);
				} catch (PropertyVetoException e) {
				}
				thisframe.moveToFront();
        	}
        });
        
  
        mi.setEnabled(thisframe.isMaximizableFrame());

		mi = buttonPopupMenu.add(Messages.getString("ManagedInternalFrame.Close")); //$NON-NLS-1$
        mi.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
       			// This path fires the closing event itself and then disposes the frame without
       			// setClosed. It also takes the button off its parent, so the frame loses its
       			// button.
       			thisframe.fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
       			FrameworkManager.get().remove(ManagedInternalFrame.this);
					thisframe.dispose();
					JComponent parent = (JComponent) button.getParent();
					if (parent != null) {
						parent.remove(button);
						parent.revalidate();
					}
        	}
        });
        mi.setEnabled(thisframe.isClosableFrame());
        mi.revalidate();
	
        buttonPopupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
	}
	
	/**
	 * The button text stays "button" until setTitle replaces it.
	 */
	void buildButton() {
		final ManagedInternalFrame thisframe = this;
		final FrameworkManager fm = FrameworkManager.get();
		
        button = new JButton("button");
        button.setIcon(getFrameIcon());
        button.setMargin(new Insets(2, 2, 2, 2));
        button.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
				fm.add(thisframe);
				thisframe.setVisible(true);
				// A veto on deiconify or selection is swallowed, so the frame still moves to
				// front.
				try {
					thisframe.setIcon(false);
					thisframe.setSelected(true);
				} catch (PropertyVetoException e) {
				}
				thisframe.moveToFront();
        	}
        });
        button.addMouseListener(new MouseAdapter() {

        	// Checked on both press and release because platforms differ on which event is the
        	// popup trigger.
        	@Override
			public void mousePressed(MouseEvent evt) {
        		if (evt.isPopupTrigger()) {
        			showButtonPopup(thisframe, evt);
        		}
        	}
        
        	@Override
			public void mouseReleased(MouseEvent evt) {
        		if (evt.isPopupTrigger()) {
        			showButtonPopup(thisframe, evt);
        		}
        	}
        });
	}
	
	/**
	 * Assumes the installed UI extends BasicInternalFrameUI; a null north pane leaves the title
	 * bar without a popup.
	 */
	void configurePopupMenu() {
        JComponent north = ((BasicInternalFrameUI) getUI()).getNorthPane();
        if (north != null) {
        	north.addMouseListener(new MouseAdapter() {

        		@Override
				public void mousePressed(MouseEvent evt) {
        			if (evt.isPopupTrigger()) {
                  		buildPopupMenu();
                		titleBarPopupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
        			}
        		}
        	
          		@Override
				public void mouseReleased(MouseEvent evt) {
        			if (evt.isPopupTrigger()) {
                  		buildPopupMenu();
                		titleBarPopupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
        			}
        		}
        	});
        }
	}
	
	/**
	 * Unlike the button popup, items here appear only when the live JInternalFrame flags allow
	 * them, rather than being shown disabled.
	 */
	void buildPopupMenu() {
		
		titleBarPopupMenu.removeAll();
        Iterator<JMenuItem> iter = getFrameMenuItems().iterator();
        while (iter.hasNext()) {
        	titleBarPopupMenu.add(iter.next());
        }
		JMenu ssmenu = new JMenu(Messages.getString("ManagedInternalFrame.SnapshotFrame")); //$NON-NLS-1$
		titleBarPopupMenu.add(ssmenu);
		JMenuItem mi = ssmenu.add(Messages.getString("ManagedInternalFrame.ToClipboard")); //$NON-NLS-1$
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveSnapshotToClipboard();
			}
		});
		mi = ssmenu.add(Messages.getString("ManagedInternalFrame.ToFile")); //$NON-NLS-1$
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveSnapshotToFile();
			}
		});

  		
		mi = titleBarPopupMenu.add(Messages.getString("ManagedInternalFrame.ToBack")); //$NON-NLS-1$
        mi.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		ManagedInternalFrame.this.moveToBack();
        	}
        });
        
        if (isIconifiable()) {
    		mi = titleBarPopupMenu.add(Messages.getString("ManagedInternalFrame.Minimize")); //$NON-NLS-1$
            mi.addActionListener(new ActionListener() {
            	public void actionPerformed(ActionEvent evt) {
    				try {
    					ManagedInternalFrame.this.setIcon(true);
    				} catch (PropertyVetoException e) {
    				}

            	}
            });
        }
        
        if (isMaximizable()) {
    		mi = titleBarPopupMenu.add(Messages.getString("ManagedInternalFrame.Maximize")); //$NON-NLS-1$
            mi.addActionListener(new ActionListener() {
            	public void actionPerformed(ActionEvent evt) {
    				try {
    					ManagedInternalFrame.this.setMaximum(true);
    				} catch (PropertyVetoException e) {
    				}
            	}
            });
        }
        
        if (isClosable()) {
    		mi = titleBarPopupMenu.add(Messages.getString("ManagedInternalFrame.Close")); //$NON-NLS-1$
            mi.addActionListener(new ActionListener() {
            	public void actionPerformed(ActionEvent evt) {
					// setClosed can be vetoed; the manager removal runs only when closing
					// succeeds.
					try {
						ManagedInternalFrame.this.fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
						ManagedInternalFrame.this.setClosed(true);
						FrameworkManager.get().remove(ManagedInternalFrame.this);
					} catch (PropertyVetoException e) {
					}
            	}
            });
        }
	}
	    
    
	static {
		// The clip is loaded once for all frames.
		URL url = ManagedInternalFrame.class.getClassLoader().getResource("com/obmelor/framework/resources/camera.wav"); //$NON-NLS-1$
		if (url != null) {
			snapShotSoundClip = Applet.newAudioClip(url);
		}
		frameMenuItems = new ArrayList<JMenuItem>();
	}
	
	/**
	 * A clipboard Transferable that carries a single image in the image flavor only.
	 */
	public static class ImageSelection implements Transferable {
		private static DataFlavor flavors[] = {
				DataFlavor.imageFlavor
		};
		
		private Image image;
		
		public ImageSelection(Image image) {
			this.image = image;
		}

		public DataFlavor[] getTransferDataFlavors() {
			return flavors;
		}

		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return DataFlavor.imageFlavor.equals(flavor);
		}
		
		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
			if (!DataFlavor.imageFlavor.equals(flavor)) {
				throw new UnsupportedFlavorException(flavor);
			}
			return image;
		}
	}
	

    /**
     * Paints the frame at its current size into an RGB image and places it on the system
     * clipboard. A zero width or height makes the BufferedImage constructor throw.
     */
    private void saveSnapshotToClipboard() {
        BufferedImage graph = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g2d = graph.createGraphics();
        paint(g2d);
        ImageSelection imgSel = new ImageSelection(graph);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(imgSel, null);
        if (snapShotSoundClip != null) {
        	snapShotSoundClip.play();
        }
    } 
    
    /**
     * Directories pass so the chooser can navigate. Extension matching is case-sensitive on the
     * full path, so "shot.PNG" is not listed.
     */
    static class ImageFilter extends FileFilter {

        public boolean accept(File f) {
            if (f.isDirectory()) {
                return true;
            }
            if (f.toString().endsWith(".bmp")) { //$NON-NLS-1$
            	return true;
            }
            if (f.toString().endsWith(".gif")) { //$NON-NLS-1$
            	return true;
            }
            if (f.toString().endsWith(".jpg")) { //$NON-NLS-1$
            	return true;
            }
            if (f.toString().endsWith(".jpeg")) { //$NON-NLS-1$
            	return true;
            }
            if (f.toString().endsWith(".png")) { //$NON-NLS-1$
            	return true;
            }
            if (f.toString().endsWith(".wbmp")) { //$NON-NLS-1$
            	return true;
            }
            return false;
        }

        public String getDescription() {
            return "*.bmp, *.gif, *.jpg, *.jpeg, *.png, *.wbmp";
        }
        
    };
 
    /**
     * Also copies the snapshot to the clipboard before asking for a file.
     */
    private void saveSnapshotToFile() {
        BufferedImage graph = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g2d = graph.createGraphics();
        paint(g2d);
        ImageSelection imgSel = new ImageSelection(graph);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(imgSel, null);
        JFileChooser chooser = new JFileChooser(lastSnapshot);
        chooser.addChoosableFileFilter(new ImageFilter());
        chooser.setAcceptAllFileFilterUsed(false);
        int returnVal = chooser.showSaveDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			File snapshot = chooser.getSelectedFile();
			// A name without a listed lower-case extension gets ".jpg" appended. For example,
			// "shot" becomes "shot.jpg" and "shot.PNG" becomes "shot.PNG.jpg".
			if (!snapshot.toString().endsWith(".bmp") && //$NON-NLS-1$ 
				!snapshot.toString().endsWith(".gif") && //$NON-NLS-1$
				!snapshot.toString().endsWith(".jpg") && //$NON-NLS-1$
				!snapshot.toString().endsWith(".jpeg") && //$NON-NLS-1$
				!snapshot.toString().endsWith(".png") && //$NON-NLS-1$
				!snapshot.toString().endsWith(".wbmp")) { //$NON-NLS-1$
				snapshot = new File(snapshot.toString() + ".jpg"); //$NON-NLS-1$
			}
			// The format is the text after the last dot, so "a.b.png" writes as png.
			String ext = snapshot.getName().substring(snapshot.getName().lastIndexOf(".") + 1); //$NON-NLS-1$
			if (ext.equals("wbmp")) { //$NON-NLS-1$
				// WBMP holds one-bit images only, so the snapshot is drawn again in black and white.
				BufferedImage bw = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_BYTE_BINARY);
				bw.createGraphics().drawImage(graph, 0, 0, null);
				graph = bw;
			}
			try {
				// The sound plays before the write, so it is heard even when the save then fails.
				if (snapShotSoundClip != null) {
					snapShotSoundClip.play();
				}
				// A format with no writer for this image returns false, which is shown as a failure.
				if (!ImageIO.write(graph, ext, snapshot)) {
					throw new IOException(ext);
				}
				// Remembered only when the image was written.
				lastSnapshot = snapshot;
			} catch(Exception e) {
				// Any failure, including a missing writer, shows one generic message.
				JOptionPane.showMessageDialog(this, Messages.getString("ManagedInternalFrame.SnapshotSaveErrorMessage")); //$NON-NLS-1$
			}
		}
	} 
    
    /**
     * Null minimum and preferred sizes let the UI and layout compute them. Closing, deactivation
     * and deiconify events are ignored here.
     */
    private void initComponents() {
        setFrameIcon(null);
        setMinimumSize(null);
        setPreferredSize(null);
        addInternalFrameListener(new InternalFrameListener() {

            public void internalFrameActivated(InternalFrameEvent evt) {
                formInternalFrameActivated(evt);
            }

            public void internalFrameClosed(InternalFrameEvent evt) {
                formInternalFrameClosed(evt);
            }

            public void internalFrameClosing(InternalFrameEvent evt) {
            }

            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }
            
            public void internalFrameDeiconified(InternalFrameEvent evt) {
            }

            public void internalFrameIconified(InternalFrameEvent evt) {
                formInternalFrameIconified(evt);
            }
            
            public void internalFrameOpened(InternalFrameEvent evt) {
                formInternalFrameOpened(evt);
            }
        });
        pack();
    }
   
    private void formInternalFrameActivated(InternalFrameEvent evt) {
        // Re-shows a button that closeFrame had hidden.
        button.setVisible(true);
    }

    private void formInternalFrameOpened(InternalFrameEvent evt) {
    	// reapply the stored frame settings
    	setClosable(closableFrame);
   		setIconifiable(iconifiableFrame);
    	setMaximizable(maximizableFrame);
    }
    
    private void formInternalFrameIconified(InternalFrameEvent evt) {
        // An iconified frame is hidden; the button action or the Restore item brings it back with
        // setVisible(true).
        setVisible(false);
    }

    private void formInternalFrameClosed(InternalFrameEvent evt) {
    	FrameworkManager.get().remove(this);
    }

    /**
     * Hides and detaches the button. Only non-singleton frames also drop their component link, the
     * button's action listeners and both popups' items; singleton frames keep these.
     */
    public void closeFrame() {
        getButton().setVisible(false);
        JComponent parent = (JComponent) getButton().getParent();
        if (parent != null) {
        	parent.remove(getButton());
			parent.revalidate();
    		parent.repaint();
        }
        if (!isSingletonFrame()) {
	    	if (frameworkComponent != null) {
	    		// The component link is cleared even when it is not a FrameworkDesktopComponent.
	    		if (frameworkComponent instanceof FrameworkDesktopComponent) {
	    			((FrameworkDesktopComponent) frameworkComponent).removeInternalFrame(this);
	    		}
	    		frameworkComponent = null;
	    	}
	        for (ActionListener l : getButton().getActionListeners()) {
	        	getButton().removeActionListener(l);
	        }
      		titleBarPopupMenu.removeAll();
       		buttonPopupMenu.removeAll();
        }
    }
    
    public FrameworkComponent getFrameworkComponent() {
    	return frameworkComponent;
    }
    
    public void setFrameworkComponent(FrameworkComponent component) {
    	frameworkComponent = component;
    }
    
    public JButton getButton() {
        return button;
    }
    
    public boolean isClosableFrame() {
		return closableFrame;
	}

	/**
	 * Each *Frame setter updates the live JInternalFrame property and the stored flag. The stored
	 * flag drives the button popup and is reapplied on open.
	 */
	public void setClosableFrame(boolean closableFrame) {
		super.setClosable(closableFrame);
		this.closableFrame = closableFrame;
	}

	public boolean isResizableFrame() {
		return resizableFrame;
	}

	public void setResizableFrame(boolean resizableFrame) {
		super.setResizable(resizableFrame);
		this.resizableFrame = resizableFrame;
	}

	public boolean isIconifiableFrame() {
		return iconifiableFrame;
	}

	public void setIconifiableFrame(boolean iconifiableFrame) {
		super.setIconifiable(iconifiableFrame);
		this.iconifiableFrame = iconifiableFrame;
	}

	public boolean isMaximizableFrame() {
		return maximizableFrame;
	}

	public void setMaximizableFrame(boolean maximizable) {
		super.setMaximizable(maximizable);
		this.maximizableFrame = maximizable;
	}

	/**
	 * Keeps the button's text and icon matching the frame; the button must already exist.
	 */
	public void setTitle(String title) {
		super.setTitle(title);
		button.setText(title);
		button.setIcon(getFrameIcon());
	}

	/**
	 * Override this method to handle changes in preferences.
	 * 
	 */
	public void preferenceChanged(Property p) {
		// The default only reports on standard error that the subclass does not handle
		// preferences.
		System.err.println("preferenceChanged needs to be overridden in " + getClass().getName()); //$NON-NLS-1$
	}

	/**
	 * Returns the shared static list itself, so adding an item shows it in the popups of every
	 * frame that uses this method.
	 */
	public ArrayList<JMenuItem> getFrameMenuItems() {
		return frameMenuItems;
	}

	public void preferenceDialogClosed() {
		// Override this method to handle changes made to the preferences
	}

	public void setFrameIcon(Icon icon) {
		super.setFrameIcon(icon);
		// The null check covers calls made before buildButton has created the button.
		if (button != null) {
			button.setIcon(icon);
		}
	}

	public boolean isSingletonFrame() {
		return singletonFrame;
	}

	public void setSingletonFrame(boolean singletonFrame) {
		this.singletonFrame = singletonFrame;
	}
	
	/**
	 * Holds the glass pane to restore between showJDialogAsSheet and hideSheet. A second show
	 * before hideSheet replaces it with the first sheet's panel.
	 */
	Component oldGlassPane;
	
	/**
	 * Moves the dialog's content pane onto a transparent glass panel; the dialog itself is not
	 * shown. The returned sheet is the panel the caller fills and later dismisses with hideSheet.
	 */
	public JComponent showJDialogAsSheet(JDialog dialog) {
		JComponent sheet = (JComponent) dialog.getContentPane();
		
		
		sheet.setBackground(Color.red);
		// Save old glass pane
		oldGlassPane = getGlassPane();

		// Set new default JPanel as glass pane
		JPanel glass = new JPanel();
		glass.setOpaque(false);
		setGlassPane(glass);
		glass.setLayout(new GridBagLayout());
		sheet.setBorder(new LineBorder(Color.black, 1));
		glass.removeAll();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		glass.add(sheet, gbc);
		
		// The glue row's huge weighty takes all spare height, so the sheet stays pinned under the
		// top edge at its preferred size.
		gbc.gridy = 1;
		gbc.weighty = Integer.MAX_VALUE;
		glass.add(Box.createGlue(), gbc);
		glass.setVisible(true);
		return sheet;
	}
	
	/**
	 * Acts only when the current glass pane is a JPanel, as a sheet's is. The default hidden glass
	 * pane is a plain Component, so with no sheet shown the call does nothing.
	 */
	public void hideSheet() {
		Component glass = getGlassPane();
		if (glass instanceof JPanel) {
			JPanel p = (JPanel)glass;
			p.setVisible(false);
			p.removeAll();
			setGlassPane(oldGlassPane);
		}
	}
}

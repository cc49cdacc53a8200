/*
 * Collects reported exceptions in a list held by one shared static frame and shows them one at a
 * time in a scrollable text area. The static showMessageDialog methods add an entry, redraw the
 * text for the current entry, and show the frame. They center it only if it was hidden, then echo
 * the trace to standard error. fillTextArea writes the message, the exception's class, message and
 * stack frames, and one level of cause. Through fillBuffer, it can fold runs of java., javax. and
 * sun. frames into a count line. Each button changes the index, the list or the fold flag and then
 * redraws.
 */
package com.obmelor.framework;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.JFrame;

/*
 * This is a singleton. Do not try to instantiate.
 */
public class FrameworkExceptionDisplayFrame extends JFrame {

	private static final long serialVersionUID = 528736319720093598L;

	/** Creates new form FrameworkExceptionDisplayFrame */
    public FrameworkExceptionDisplayFrame() {
        initComponents();
    }
    
    class ExceptionEntry
    {
    	String message;
    	Exception e;
    	public ExceptionEntry(String message,Exception e)
    	{
    		this.message=message;
    		this.e=e;
    	}
    }
    ArrayList<ExceptionEntry> exceptionList=new ArrayList<ExceptionEntry>();
    boolean isFoldable(StackTraceElement ele)
    {
    	if (ele.getClassName().startsWith("java."))return true;
    	if (ele.getClassName().startsWith("javax."))return true;
    	if (ele.getClassName().startsWith("sun."))return true;
    	
    	return false;
    }
    /**
     * Appends the class name, the message if there is one, and the stack frames of e. Does nothing
     * when e is null. With collapse_trace set, a run of one or more foldable frames becomes one
     * "[folded n stack frames]" line written before the next kept frame.
     */
    private void fillBuffer(StringBuilder sb,Throwable e)
    {
        if(e != null)
        {
			sb.append("\n"+e.getClass().getName());
			if (e.getMessage()!=null)
			{
				sb.append("\n"+e.getMessage());
			}
			StackTraceElement[] elearr=e.getStackTrace();
			// count is the length of the current run of foldable frames, written and reset at the
			// next kept frame; e.g. frames [app, java, java, app] with folding on print app,
			// "[folded 2 stack frames]", app.
			int count=0;
            for (StackTraceElement this_ele:elearr)
            {
            	if (collapse_trace&&isFoldable(this_ele))
            	{
            		count++;
            	} else
            	{
            		if (collapse_trace&&count>0)
            		{ 
            			sb.append("\n\t\t[folded "+count+" stack frames]");
            		}
            		sb.append("\n\t"+this_ele.toString());
            		count=0;
            	}
            }
            // A run that reaches the end of the trace has no later kept frame to trigger the count
            // line, so it is written here.
            if (collapse_trace&&count>0)
    		{ // leftovers
    			sb.append("\n\t\t[folded "+count+" stack frames]");
    		}
            sb.append("\n");
        }

    	
    }
    /**
     * Shared by fillBuffer and the fold button; starting true means traces first appear folded.
     */
    boolean collapse_trace=true;
    private void fillTextArea()
    {
    	// An empty list happens only after Clear All; currentEntry is left as it was, and the
    	// clamp below fixes it once entries arrive again.
    	if (exceptionList.size()==0)
    	{
    		this.setTitle("Exception Display [no exception to display]");
    		this.messageTextArea.setText("No traces available.");
    		return;
    	}
    	// make sure to keep the entry pointer within range
    	if (currentEntry>exceptionList.size()-1) currentEntry=exceptionList.size()-1;
    	// The title is 1-based: currentEntry 0 with 3 entries shows "displaying 1 of 3".
    	this.setTitle("Exception Display [displaying "+(currentEntry+1)+
    			" of "+exceptionList.size()+"]");
    	// The label names what a click will do, so it reads the opposite of the current state.
    	this.foldTraceButton.setText(
    			collapse_trace?"Unfold Trace":"Fold Trace");
    	
    	ExceptionEntry entry=exceptionList.get(currentEntry);
    	String message=entry.message;
    	Exception e=entry.e;
        StringBuilder sb=new StringBuilder();
        if (message != null)sb.append(message);
        fillBuffer(sb,e);
        
        // Only the direct cause is rendered; deeper causes in the chain are not shown. "Caused
        // by:" lands after fillBuffer's trailing newline.
        if (e != null && e.getCause()!=null)
        {
        	sb.append("Caused by:");
        	fillBuffer(sb, e.getCause());
        }
        messageTextArea.setText(sb.toString());
        messageTextArea.setCaretPosition(0);
    }
    /**
     * Created when the class is initialized; every showMessageDialog call goes through this one
     * instance and its list.
     */
    static FrameworkExceptionDisplayFrame frame=new FrameworkExceptionDisplayFrame();
    int currentEntry;
    
    void addEntry(String message,Exception e)
    {
    	exceptionList.add(new ExceptionEntry(message, e));
    	// While the frame is hidden, the newest entry becomes current. While it is shown, the
    	// user's position is kept and only the count in the title grows.
    	if(!isVisible()) this.currentEntry=exceptionList.size()-1;
    }
    void centerOnScreen()
    {
        Dimension d=getToolkit().getScreenSize();
        Point p= new Point();
        // p starts at (0,0), so this is the screen center minus half the frame; e.g. a 1920x1080
        // screen and a 600x340 frame give (660, 370).
        p.x+=d.width/2-getWidth()/2;
        p.y+=d.height/2-getHeight()/2;
        setLocation(p.x,p.y);
    }

    public static void showMessageDialog(String message,Exception e)
    {
    	frame.addEntry(message ,e);
    	frame.fillTextArea();
    	// Centering only a hidden frame leaves a frame the user moved in place when more
    	// exceptions arrive.
    	if (!frame.isVisible())frame.centerOnScreen();
    	frame.setVisible(true);
       // Message-only calls go to the window alone; the console copy needs an exception.
       if (e != null)
        {
            if (message != null) System.err.print(message);
            e.printStackTrace();
        }

    }
    public static void showMessageDialog(Exception e)
    {
        showMessageDialog(null,e);
    }
    public static void showMessageDialog(String message)
    {
        showMessageDialog(message,null);
    }

    

    private void initComponents() {
        buttonPanel = new javax.swing.JPanel();
        previousButton = new javax.swing.JButton();
        nextButton = new javax.swing.JButton();
        clearButton = new javax.swing.JButton();
        foldTraceButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        messagePanel = new javax.swing.JPanel();
        messageScrollPane = new javax.swing.JScrollPane();
        messageTextArea = new javax.swing.JTextArea();

        setAlwaysOnTop(true);
        buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        previousButton.setText("Previous Trace");
        previousButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                previousButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(previousButton);

        nextButton.setText("Next Trace");
        nextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(nextButton);

        clearButton.setText("Clear All");
        clearButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(clearButton);

        foldTraceButton.setText("Fold Trace");
        foldTraceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                foldTraceButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(foldTraceButton);

        closeButton.setText("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(closeButton);

        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        messagePanel.setLayout(new javax.swing.BoxLayout(messagePanel, javax.swing.BoxLayout.X_AXIS));

        // pack uses this preferred size, so the text area opens at about 600x300.
        messagePanel.setPreferredSize(new java.awt.Dimension(600, 300));
        messageScrollPane.setViewportView(messageTextArea);

        messagePanel.add(messageScrollPane);

        getContentPane().add(messagePanel, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void previousButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The bounds checks make the buttons stop at the first and last entries instead of
        // wrapping.
        if (currentEntry>0)currentEntry--;
        fillTextArea();
    }

    private void nextButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (currentEntry<exceptionList.size()-1)currentEntry++;
        fillTextArea();
    }

    private void clearButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // currentEntry is not reset here; fillTextArea shows the empty state now and clamps the
        // index later.
        exceptionList.clear();
        fillTextArea();
    }

    private void foldTraceButtonActionPerformed(java.awt.event.ActionEvent evt) {
        collapse_trace=!collapse_trace;
        fillTextArea();
    }

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Disposing does not clear exceptionList, so the next showMessageDialog reopens this same
        // frame with the earlier entries still there.
        this.setVisible(false);
        this.dispose();
    }

    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton clearButton;
    private javax.swing.JButton closeButton;
    private javax.swing.JButton foldTraceButton;
    private javax.swing.JPanel messagePanel;
    private javax.swing.JScrollPane messageScrollPane;
    private javax.swing.JTextArea messageTextArea;
    private javax.swing.JButton nextButton;
    private javax.swing.JButton previousButton;

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Shows a new instance, not the shared frame, so its list is empty and no text is
                // filled in until an entry is drawn.
                new FrameworkExceptionDisplayFrame().setVisible(true);
                
            }
        });
    }
    
}

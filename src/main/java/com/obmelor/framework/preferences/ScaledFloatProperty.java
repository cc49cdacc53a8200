package com.obmelor.framework.preferences;

import com.obmelor.framework.Messages;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.Hashtable;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Put an entry on the preference menu which allows someone to set a float value within a range using a slider.
 */
public class ScaledFloatProperty extends FloatProperty {

	private float max = 10;
	private float min = 4;

	public void setMax(float max) {  // Call this before you add this to the preference manager for it to have any effect on the screen.
		this.max = max;
	}

	public float getMax() {
		return max;
	}

	public void setMin(float min) {  // Call this before you add this to the preference manager for it to have any effect on the screen.
		this.min = min;
	}

	public ScaledFloatProperty(String name) {
		super(name);
	}

	public DefaultCellEditor getCellEditor() {
		// A new editor and dialog are built on each call, so min, max and tick settings are read
		// at that point.
		cellEditor = new ScaleEditor();
		return cellEditor;
	}

	public Property newProperty(String name, Object value) {
		ScaledFloatProperty p = new ScaledFloatProperty(name);
		p.setValue(value);
		return p;
	}

	private Property getInstance() {
		return this;
	}

	class ScaleEditor extends DefaultCellEditor {

		private static final long serialVersionUID = 5787084425951779460L;

		String invalidFormatMessage;
		String numberFormatError;

		ScaleEditor() {
			super(new JTextField());
			editorComponent = new GenericPropertyEditorComponent(getInstance());
			((GenericPropertyEditorComponent)editorComponent).setMoreButtonEnabled(true);
			ScaleDialog dialog = new ScaleDialog(PreferencesDialog.getInstance(), getInstance());
			((GenericPropertyEditorComponent)editorComponent).setPropertyEditorDialog(dialog);
			// Editing starts on a single click.
			setClickCountToStart(1);

			/* The TextField enters the value in the number equivalent of this text. */
			((GenericPropertyEditorComponent)editorComponent).addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String value = e.getActionCommand();
					try {
						float number = Float.parseFloat(value);
						// If parsing fails, the error is shown and the field is reset to the
						// stored value.
						setValue(new Float(number));
						fireEditingStopped();
					} catch (NumberFormatException nfe) {
						// The messages are loaded once per editor, on the first bad input.
						if (invalidFormatMessage == null) {
							invalidFormatMessage = Messages.getString("NumberProperty.InvalidFormatMessage"); //$NON-NLS-1$
							numberFormatError = Messages.getString("NumberProperty.NumberFormatError"); //$NON-NLS-1$
						}
						JOptionPane.showMessageDialog(null, MessageFormat.format(invalidFormatMessage, new Object[] {value}),
								numberFormatError, JOptionPane.ERROR_MESSAGE);
						((JTextField)e.getSource()).setText(getValueString());
					}
				}
			});
		}

		public Object getCellEditorValue() {
			return getValue();
		}
	}

	class ScaleDialog extends GenericPropertyEditorDialog {

		private static final long serialVersionUID = 3017373504214959421L;

		Property property;
		JTextField tf;
		JSlider	scaleSlider;

		ScaleDialog(JDialog parent, Property editedProperty) {
			super(parent, true);
			setTitle(Messages.getString("ScaledFloatProperty.EditorTitle")); //$NON-NLS-1$
			this.property = editedProperty;

			JPanel p = new JPanel();
			p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

			tf = new JTextField(editedProperty.getValueString());
			tf.setColumns(20);
			// Pressing enter or leaving the text field moves the slider to the typed value. Text
			// that is no number is replaced by the slider's value.
			tf.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String value = e.getActionCommand();
					// The slider works in hundredths, so typing "5.25" moves it to 525. JSlider
					// clamps values outside its range.
					try {
						scaleSlider.setValue((int)(Float.parseFloat(value) * 100));
					} catch (NumberFormatException nfe) {
						scaleSliderStateChanged(null);
					}
		        }
			});
			tf.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
				}
				@Override
				public void focusLost(FocusEvent e) {
					String value = ((JTextField)e.getSource()).getText();
					try {
						scaleSlider.setValue((int)(Float.parseFloat(value) * 100));
					} catch (NumberFormatException nfe) {
						scaleSliderStateChanged(null);
					}
		        }
			});
			p.add(tf);

			// The range is in hundredths and the cast truncates. The defaults min 4 and max 10
			// give 400 to 1000.
			scaleSlider = new JSlider((int)(ScaledFloatProperty.this.min*100), (int)(ScaledFloatProperty.this.max*100));
			scaleSlider.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$ // for the tick value labels
			// Spacing is also in hundredths: major 1 becomes 100 and minor 0.5 becomes 50.
			scaleSlider.setMajorTickSpacing((int)(getMajorTicks()*100));
			scaleSlider.setMinorTickSpacing((int)(getMinorTicks()*100));
			scaleSlider.setPaintLabels(true);
			scaleSlider.setPaintTicks(true);
			scaleSlider.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent evt) {
					scaleSliderStateChanged(evt);
				}
			});
			// This will make sure the max label always appears.
			Hashtable<Integer,JLabel> labels = new Hashtable<Integer,JLabel>();
			// Setup the labels on the slider. Starting label.
			JLabel tickLabel = new JLabel(Float.toString(getMin()));
			tickLabel.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$ // for the tick value labels
			labels.put(new Integer((int)(getMin()*100)), tickLabel);
			// Major Labels
			for (float tick = getStartingTick();tick < getMax(); tick += getMajorTicks()) {
				// Ticks at or below min are skipped because min already has its own label.
				if (tick <= getMin()) continue;
				tickLabel = new JLabel(Float.toString(tick));
				tickLabel.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$ // for the tick value labels
				labels.put(new Integer((int)(tick*100)), tickLabel);
			}
			// Last label
			tickLabel = new JLabel(Float.toString(getMax()));
			tickLabel.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$ // for the tick value labels
			// The loop stops below max, so the max label is added here.
			labels.put(new Integer((int)(getMax()*100)), tickLabel);
			scaleSlider.setLabelTable(labels);
			p.add(scaleSlider);

			addEditorComponent(p);
			// This must come after the slider is built, because setValue moves the slider.
			setValue(editedProperty.getValue());
		}

		private void scaleSliderStateChanged(ChangeEvent evt) {
			int position = scaleSlider.getValue();
			// Converts hundredths back to the displayed value: 525 becomes "5.25".
			tf.setText("" + (position/100f)); //$NON-NLS-1$
		}

		public void actionPerformed(ActionEvent e) {
			property.setValue(tf.getText());
		}

		public void setValue(Object newValue) {
			tf.setText(newValue.toString());
			// The new value's toString() must parse as a float.
			scaleSlider.setValue((int)(Float.parseFloat(newValue.toString()) * 100));
		}
	}

	private float majorTicks = 1;
	public float getMajorTicks() {
		return majorTicks;
	}
	public void setMajorTicks(float majorTicks) {
		this.majorTicks = majorTicks;
	}

	private float minorTicks = 0.5f;
	public float getMinorTicks() {
		return minorTicks;
	}
	public void setMinorTicks(float minorTicks) {
		this.minorTicks = minorTicks;
	}

	public float getMin() {
		return min;
	}

	private float startingTick;

	public float getStartingTick() {
		return startingTick;
	}

	public void setStartingTick(float startingTick) {
		this.startingTick = startingTick;
	}


}

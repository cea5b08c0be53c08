/*
 * A Swing panel with a label and one public text field, placed at fixed pixel positions by
 * XYLayout. Callers read the licence code the user typed from jTextField1.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PanelIntroducirLicencia extends JPanel {

	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel1 = new JLabel();
	public JTextField jTextField1 = new JTextField();

	/**
	 * Any error while building the layout is only printed, so the panel is still created.
	 */
	public PanelIntroducirLicencia() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(xYLayout1);
		jLabel1.setText("Introduzca el código de licencia:");
		this.add(jLabel1, new XYConstraints(10, 10, 300, 22));
		this.add(jTextField1, new XYConstraints(10, 35, 300, 22));
	}
}

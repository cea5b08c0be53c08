/*
 * Panel with one editable field, labelled as the next invoice number and prefilled with the given
 * counter text. Callers read the public field to get whatever the user typed; the text is not
 * checked here.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PanelContador extends JPanel {

	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel1 = new JLabel();
	public JTextField jTextField1 = new JTextField();

	public PanelContador(String contador) {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		jTextField1.setText(contador);
	}

	private void jbInit() throws Exception {
		this.setLayout(xYLayout1);
		jLabel1.setText("Número de la próxima factura:");
		this.add(jLabel1, new XYConstraints(10, 10, 190, 22));
		this.add(jTextField1, new XYConstraints(205, 10, 100, 22));
	}
}

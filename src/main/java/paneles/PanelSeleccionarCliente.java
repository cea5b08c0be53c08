/*
 * A panel with a "Cliente:" label and a combo box that lists the given clients, both at fixed
 * XYLayout positions. Callers read the selection from comboClientes.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanelSeleccionarCliente extends JPanel {

	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel1 = new JLabel();
	public JComboBox comboClientes;

	public PanelSeleccionarCliente(Vector clientes) {
		// The combo is created before jbInit, because jbInit adds it to the layout.
		comboClientes = new JComboBox(clientes);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(xYLayout1);
		jLabel1.setText("Cliente:");
		this.add(jLabel1, new XYConstraints(10, 10, 60, 22));
		this.add(comboClientes, new XYConstraints(75, 10, 260, 22));
	}
}

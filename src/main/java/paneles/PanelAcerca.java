/*
 * Builds an about panel of four stacked labels: program name, version, date and a version type.
 * jbInit places each label in 25-pixel vertical steps, and the constructor sets the texts
 * afterwards, so the panel is still returned if the layout step throws.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import util.Constantes;

public class PanelAcerca extends JPanel {

	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();

	public PanelAcerca(int tipoVersion, String version, String fecha) {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String[] tipos = {"Versión de prueba", "Versión de evaluación", "Versión con licencia"};
		jLabel1.setText(Constantes.NOMBRE_PROGRAMA);
		jLabel2.setText("Versión: " + version);
		jLabel3.setText("Fecha: " + fecha);
		// tipoVersion indexes the three texts above, so only 0, 1 and 2 are valid; any other value
		// throws ArrayIndexOutOfBoundsException.
		jLabel4.setText(tipos[tipoVersion]);
	}

	private void jbInit() throws Exception {
		this.setLayout(xYLayout1);
		this.add(jLabel1, new XYConstraints(10, 10, 250, 22));
		this.add(jLabel2, new XYConstraints(10, 35, 250, 22));
		this.add(jLabel3, new XYConstraints(10, 60, 250, 22));
		this.add(jLabel4, new XYConstraints(10, 85, 250, 22));
	}
}

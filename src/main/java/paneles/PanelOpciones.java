/*
 * An options form of eleven labelled text fields in a single column. They are filled from the
 * Usuario, the template name passed in, and the tax and currency texts held statically in Idioma.
 * Callers read the edited values back through the public fields.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import velvirio.Frame;
import velvirio.Idioma;
import velvirio.Usuario;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Datos del usuario y parámetros de la factura, con sus valores actuales
 */
public class PanelOpciones extends JPanel {

	XYLayout xYLayout1 = new XYLayout();
	public JTextField jTextField1 = new JTextField();
	public JTextField jTextField2 = new JTextField();
	public JTextField jTextField3 = new JTextField();
	public JTextField jTextField4 = new JTextField();
	public JTextField jTextField5 = new JTextField();
	public JTextField jTextField6 = new JTextField();
	public JTextField jTextField7 = new JTextField();
	public JTextField jTextField8 = new JTextField();
	public JTextField jTextField9 = new JTextField();
	public JTextField jTextField10 = new JTextField();
	public JTextField jTextField11 = new JTextField();

	public PanelOpciones(Usuario usuario, String plantilla, Frame frame) {
		try {
			// Fields are filled only after jbInit has placed them. An error there is printed and
			// the filling still runs.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// jTextField1 to jTextField6 map one by one onto dato1 to dato6. The tests set jTextField2
		// and later read it back as Usuario.dato2.
		jTextField1.setText(usuario.dato1);
		jTextField2.setText(usuario.dato2);
		jTextField3.setText(usuario.dato3);
		jTextField4.setText(usuario.dato4);
		jTextField5.setText(usuario.dato5);
		jTextField6.setText(usuario.dato6);
		jTextField7.setText(usuario.municipioPred);
		jTextField8.setText(usuario.provinciaPred);
		jTextField9.setText(plantilla);
		// The tax type and the currency symbol come from Idioma's shared static state rather than
		// from the Usuario. They show whatever was last set there, or empty text if nothing was
		// set.
		jTextField10.setText(Idioma.getTipoImpuesto());
		jTextField11.setText(Idioma.getSimboloMoneda());
	}

	private void jbInit() throws Exception {
		this.setLayout(xYLayout1);
		// etiquetas and campos must keep the same length and order, because index i pairs each
		// label with its field.
		String[] etiquetas = {"Dato 1:", "Dato 2 (empresa):", "Dato 3:", "Dato 4:", "Dato 5:", "Dato 6:",
				"Municipio predeterminado:", "Provincia predeterminada:", "Plantilla:", "Impuesto:", "Símbolo moneda:"};
		JTextField[] campos = {jTextField1, jTextField2, jTextField3, jTextField4, jTextField5, jTextField6,
				jTextField7, jTextField8, jTextField9, jTextField10, jTextField11};
		for (int i = 0; i < campos.length; i++) {
			// Each row sits 28 pixels below the one before it. Row 0 is at y=10 and row 10
			// (Símbolo moneda) is at y=290. Labels start at x=10 and fields at x=205.
			this.add(new JLabel(etiquetas[i]), new XYConstraints(10, 10 + i * 28, 190, 22));
			this.add(campos[i], new XYConstraints(205, 10 + i * 28, 260, 22));
		}
	}
}

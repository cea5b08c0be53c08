/*
 * Form panel for a new client: ten single-line fields and a wrapping notes area, each beside a
 * label on 28-pixel rows. Callers read the public fields directly once the dialog is accepted. The
 * constructor only prefills fields 4 and 5 with the user's default municipality and province.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import velvirio.Usuario;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Datos de un cliente nuevo; el municipio y la provincia empiezan en los del usuario
 */
public class PanelAltaCliente extends JPanel {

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
	public JTextArea jTextArea1 = new JTextArea();

	public PanelAltaCliente(Usuario usuario) {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		jTextField4.setText(usuario.municipioPred);
		jTextField5.setText(usuario.provinciaPred);
	}

	private void jbInit() throws Exception {
		this.setLayout(xYLayout1);
		// There are eleven labels for ten fields. The last label lands on row 10 (y = 10 + 10 * 28
		// = 290), level with the notes area added below.
		String[] etiquetas = {"NIF/CIF:", "Empresa/Cliente:", "Dirección:", "Municipio:", "Provincia:", "Teléfono:",
				"Campo 7:", "Campo 8:", "Campo 9:", "Campo 10:", "Notas:"};
		JTextField[] campos = {jTextField1, jTextField2, jTextField3, jTextField4, jTextField5, jTextField6,
				jTextField7, jTextField8, jTextField9, jTextField10};
		for (int i = 0; i < etiquetas.length; i++) {
			this.add(new JLabel(etiquetas[i]), new XYConstraints(10, 10 + i * 28, 120, 22));
		}
		// Fields share the label rows, so field i sits beside label i; reordering either array
		// breaks that pairing.
		for (int i = 0; i < campos.length; i++) {
			this.add(campos[i], new XYConstraints(135, 10 + i * 28, 260, 22));
		}
		// With line wrapping on, the scroll pane only needs to scroll vertically within its
		// 60-pixel height.
		jTextArea1.setLineWrap(true);
		this.add(new JScrollPane(jTextArea1), new XYConstraints(135, 10 + 10 * 28, 260, 60));
	}
}

/*
 * Editable invoice form with a client combo and a button to add clients, plus date, number,
 * document type, copy count and tax percentage. It also holds 34 line rows of description,
 * quantity and price, laid out in two columns of 17. jbInit maps the numbered text fields onto
 * per-row arrays, places everything at fixed pixel positions and wires the listeners; the
 * constructor then fills in defaults or an existing invoice. Any edit to a quantity, a price or
 * the percentage reruns recalcular, which rewrites the read-only subtotals and the base, tax and
 * total fields.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import util.Constantes;
import util.Utiles;
import velvirio.Cliente_v2_2;
import velvirio.DescripcionesFactura;
import velvirio.Factura;
import velvirio.Idioma;
import velvirio.Usuario;

import java.awt.ContainerOrderFocusTraversalPolicy;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Datos de una factura: cliente, cabecera, 34 filas en dos columnas y totales que se recalculan al escribir
 */
public class PanelDescripcionesFactura extends JPanel {

	/**
	 * Two columns of 17 rows make the 34 line rows; ALTO_FILA is the vertical step in pixels
	 * between rows.
	 */
	static final int FILAS = 34;
	static final int FILAS_POR_COLUMNA = 17;
	static final int ALTO_FILA = 23;

	XYLayout xYLayout1 = new XYLayout();
	/**
	 * Public so callers can read the chosen client; its model works on the clients vector passed
	 * to the constructor.
	 */
	public JComboBox comboClientes;
	/**
	 * The copy choices are strings, so callers get "1" to "5" as text from getSelectedItem.
	 */
	public JComboBox comboNumCopias = new JComboBox(new String[] {"1", "2", "3", "4", "5"});
	JButton botonNuevoCliente = new JButton("Nuevo Cliente");
	JCheckBox checkSumarIVA = new JCheckBox();
	/**
	 * Of the 143 fields, 1 is the date, 2 the number, 66 the tax percentage and 67 the document
	 * type. Fields 141 to 143 hold base, tax and total. The rest are line-row cells mapped in
	 * jbInit.
	 */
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
	public JTextField jTextField12 = new JTextField();
	public JTextField jTextField13 = new JTextField();
	public JTextField jTextField14 = new JTextField();
	public JTextField jTextField15 = new JTextField();
	public JTextField jTextField16 = new JTextField();
	public JTextField jTextField17 = new JTextField();
	public JTextField jTextField18 = new JTextField();
	public JTextField jTextField19 = new JTextField();
	public JTextField jTextField20 = new JTextField();
	public JTextField jTextField21 = new JTextField();
	public JTextField jTextField22 = new JTextField();
	public JTextField jTextField23 = new JTextField();
	public JTextField jTextField24 = new JTextField();
	public JTextField jTextField25 = new JTextField();
	public JTextField jTextField26 = new JTextField();
	public JTextField jTextField27 = new JTextField();
	public JTextField jTextField28 = new JTextField();
	public JTextField jTextField29 = new JTextField();
	public JTextField jTextField30 = new JTextField();
	public JTextField jTextField31 = new JTextField();
	public JTextField jTextField32 = new JTextField();
	public JTextField jTextField33 = new JTextField();
	public JTextField jTextField34 = new JTextField();
	public JTextField jTextField35 = new JTextField();
	public JTextField jTextField36 = new JTextField();
	public JTextField jTextField37 = new JTextField();
	public JTextField jTextField38 = new JTextField();
	public JTextField jTextField39 = new JTextField();
	public JTextField jTextField40 = new JTextField();
	public JTextField jTextField41 = new JTextField();
	public JTextField jTextField42 = new JTextField();
	public JTextField jTextField43 = new JTextField();
	public JTextField jTextField44 = new JTextField();
	public JTextField jTextField45 = new JTextField();
	public JTextField jTextField46 = new JTextField();
	public JTextField jTextField47 = new JTextField();
	public JTextField jTextField48 = new JTextField();
	public JTextField jTextField49 = new JTextField();
	public JTextField jTextField50 = new JTextField();
	public JTextField jTextField51 = new JTextField();
	public JTextField jTextField52 = new JTextField();
	public JTextField jTextField53 = new JTextField();
	public JTextField jTextField54 = new JTextField();
	public JTextField jTextField55 = new JTextField();
	public JTextField jTextField56 = new JTextField();
	public JTextField jTextField57 = new JTextField();
	public JTextField jTextField58 = new JTextField();
	public JTextField jTextField59 = new JTextField();
	public JTextField jTextField60 = new JTextField();
	public JTextField jTextField61 = new JTextField();
	public JTextField jTextField62 = new JTextField();
	public JTextField jTextField63 = new JTextField();
	public JTextField jTextField64 = new JTextField();
	public JTextField jTextField65 = new JTextField();
	public JTextField jTextField66 = new JTextField();
	public JTextField jTextField67 = new JTextField();
	public JTextField jTextField68 = new JTextField();
	public JTextField jTextField69 = new JTextField();
	public JTextField jTextField70 = new JTextField();
	public JTextField jTextField71 = new JTextField();
	public JTextField jTextField72 = new JTextField();
	public JTextField jTextField73 = new JTextField();
	public JTextField jTextField74 = new JTextField();
	public JTextField jTextField75 = new JTextField();
	public JTextField jTextField76 = new JTextField();
	public JTextField jTextField77 = new JTextField();
	public JTextField jTextField78 = new JTextField();
	public JTextField jTextField79 = new JTextField();
	public JTextField jTextField80 = new JTextField();
	public JTextField jTextField81 = new JTextField();
	public JTextField jTextField82 = new JTextField();
	public JTextField jTextField83 = new JTextField();
	public JTextField jTextField84 = new JTextField();
	public JTextField jTextField85 = new JTextField();
	public JTextField jTextField86 = new JTextField();
	public JTextField jTextField87 = new JTextField();
	public JTextField jTextField88 = new JTextField();
	public JTextField jTextField89 = new JTextField();
	public JTextField jTextField90 = new JTextField();
	public JTextField jTextField91 = new JTextField();
	public JTextField jTextField92 = new JTextField();
	public JTextField jTextField93 = new JTextField();
	public JTextField jTextField94 = new JTextField();
	public JTextField jTextField95 = new JTextField();
	public JTextField jTextField96 = new JTextField();
	public JTextField jTextField97 = new JTextField();
	public JTextField jTextField98 = new JTextField();
	public JTextField jTextField99 = new JTextField();
	public JTextField jTextField100 = new JTextField();
	public JTextField jTextField101 = new JTextField();
	public JTextField jTextField102 = new JTextField();
	public JTextField jTextField103 = new JTextField();
	public JTextField jTextField104 = new JTextField();
	public JTextField jTextField105 = new JTextField();
	public JTextField jTextField106 = new JTextField();
	public JTextField jTextField107 = new JTextField();
	public JTextField jTextField108 = new JTextField();
	public JTextField jTextField109 = new JTextField();
	public JTextField jTextField110 = new JTextField();
	public JTextField jTextField111 = new JTextField();
	public JTextField jTextField112 = new JTextField();
	public JTextField jTextField113 = new JTextField();
	public JTextField jTextField114 = new JTextField();
	public JTextField jTextField115 = new JTextField();
	public JTextField jTextField116 = new JTextField();
	public JTextField jTextField117 = new JTextField();
	public JTextField jTextField118 = new JTextField();
	public JTextField jTextField119 = new JTextField();
	public JTextField jTextField120 = new JTextField();
	public JTextField jTextField121 = new JTextField();
	public JTextField jTextField122 = new JTextField();
	public JTextField jTextField123 = new JTextField();
	public JTextField jTextField124 = new JTextField();
	public JTextField jTextField125 = new JTextField();
	public JTextField jTextField126 = new JTextField();
	public JTextField jTextField127 = new JTextField();
	public JTextField jTextField128 = new JTextField();
	public JTextField jTextField129 = new JTextField();
	public JTextField jTextField130 = new JTextField();
	public JTextField jTextField131 = new JTextField();
	public JTextField jTextField132 = new JTextField();
	public JTextField jTextField133 = new JTextField();
	public JTextField jTextField134 = new JTextField();
	public JTextField jTextField135 = new JTextField();
	public JTextField jTextField136 = new JTextField();
	public JTextField jTextField137 = new JTextField();
	public JTextField jTextField138 = new JTextField();
	public JTextField jTextField139 = new JTextField();
	public JTextField jTextField140 = new JTextField();
	public JTextField jTextField141 = new JTextField();
	public JTextField jTextField142 = new JTextField();
	public JTextField jTextField143 = new JTextField();
	/**
	 * Set to true when the user adds a client or toggles the tax checkbox; nothing in this class
	 * resets it.
	 */
	public boolean guardarAplicacion = false;
	/**
	 * Whether tax is added to the base; recalcular reads it, and the checkbox listener keeps it in
	 * step with the checkbox.
	 */
	public boolean sumarIVA;

	/**
	 * Must stay sorted in the order Collections.binarySearch uses, because nuevoCliente inserts
	 * new clients at the searched position.
	 */
	Vector clientes;
	Usuario usuario;
	/**
	 * Per-row views over the numbered fields, with index 0 being row 1; they are filled in jbInit
	 * and used by rellenar and recalcular.
	 */
	JTextField[] descripciones = new JTextField[FILAS];
	JTextField[] cantidades = new JTextField[FILAS];
	JTextField[] precios = new JTextField[FILAS];
	JTextField[] subtotales = new JTextField[FILAS];

	public PanelDescripcionesFactura(String contador, Vector clientes, Usuario usuario, Factura facturaInicial, boolean sumarIVA) {
		this.clientes = clientes;
		this.usuario = usuario;
		// Assigned before jbInit, which reads sumarIVA to set the checkbox's initial state.
		this.sumarIVA = sumarIVA;
		// Created before jbInit because jbInit adds it to the layout.
		comboClientes = new JComboBox(clientes);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These setText calls fire the document listeners, so recalcular already runs during
		// construction. The default of 21 in field 66 is overwritten by rellenar when an invoice
		// is given.
		jTextField1.setText(Utiles.fechaActual("/"));
		jTextField2.setText(contador);
		jTextField66.setText("21");
		jTextField67.setText("FACTURA");
		if (facturaInicial != null) {
			rellenar(facturaInicial);
		}
		// Final pass so the totals match whatever the fields hold after the defaults and any
		// invoice data.
		recalcular();
	}

	private void jbInit() throws Exception {
		this.setLayout(xYLayout1);
		// With this container-order policy, Tab follows the order in which components are added
		// below: header controls first, then each row's description, quantity and price. It runs
		// down column one and then column two, and the read-only cells are skipped because they
		// are not focusable.
		this.setFocusTraversalPolicy(new ContainerOrderFocusTraversalPolicy());
		this.setFocusTraversalPolicyProvider(true);
		JTextField[] t = {jTextField1, jTextField2, jTextField3, jTextField4, jTextField5, jTextField6, jTextField7, jTextField8,
				jTextField9, jTextField10, jTextField11, jTextField12, jTextField13, jTextField14, jTextField15, jTextField16,
				jTextField17, jTextField18, jTextField19, jTextField20, jTextField21, jTextField22, jTextField23, jTextField24,
				jTextField25, jTextField26, jTextField27, jTextField28, jTextField29, jTextField30, jTextField31, jTextField32,
				jTextField33, jTextField34, jTextField35, jTextField36, jTextField37, jTextField38, jTextField39, jTextField40,
				jTextField41, jTextField42, jTextField43, jTextField44, jTextField45, jTextField46, jTextField47, jTextField48,
				jTextField49, jTextField50, jTextField51, jTextField52, jTextField53, jTextField54, jTextField55, jTextField56,
				jTextField57, jTextField58, jTextField59, jTextField60, jTextField61, jTextField62, jTextField63, jTextField64,
				jTextField65, jTextField66, jTextField67, jTextField68, jTextField69, jTextField70, jTextField71, jTextField72,
				jTextField73, jTextField74, jTextField75, jTextField76, jTextField77, jTextField78, jTextField79, jTextField80,
				jTextField81, jTextField82, jTextField83, jTextField84, jTextField85, jTextField86, jTextField87, jTextField88,
				jTextField89, jTextField90, jTextField91, jTextField92, jTextField93, jTextField94, jTextField95, jTextField96,
				jTextField97, jTextField98, jTextField99, jTextField100, jTextField101, jTextField102, jTextField103, jTextField104,
				jTextField105, jTextField106, jTextField107, jTextField108, jTextField109, jTextField110, jTextField111, jTextField112,
				jTextField113, jTextField114, jTextField115, jTextField116, jTextField117, jTextField118, jTextField119, jTextField120,
				jTextField121, jTextField122, jTextField123, jTextField124, jTextField125, jTextField126, jTextField127, jTextField128,
				jTextField129, jTextField130, jTextField131, jTextField132, jTextField133, jTextField134, jTextField135, jTextField136,
				jTextField137, jTextField138, jTextField139, jTextField140, jTextField141, jTextField142, jTextField143};
		// Row r's description, quantity and price are three consecutive fields starting at field
		// number primero (array index primero - 1). Rows 1 to 21 use fields 3 to 65, so row 1 gets
		// 3, 4 and 5. Fields 66 and 67 are skipped, so row 22 restarts at 68 and row 34 ends at
		// 106. Subtotals are field 106 + r, that is 107 to 140.
		for (int r = 1; r <= FILAS; r++) {
			int primero = r <= 21 ? 3 * r : 68 + 3 * (r - 22);
			descripciones[r - 1] = t[primero - 1];
			cantidades[r - 1] = t[primero];
			precios[r - 1] = t[primero + 1];
			subtotales[r - 1] = t[105 + r];
		}
		// Tax name from Idioma, used in the percentage label, the tax total label and the checkbox
		// text.
		String impuesto = Idioma.getTipoImpuesto();

		this.add(new JLabel("Cliente:"), new XYConstraints(10, 10, 55, 22));
		this.add(comboClientes, new XYConstraints(70, 10, 260, 22));
		this.add(botonNuevoCliente, new XYConstraints(340, 10, 145, 22));
		this.add(new JLabel("Fecha:"), new XYConstraints(505, 10, 50, 22));
		this.add(jTextField1, new XYConstraints(560, 10, 100, 22));
		this.add(new JLabel("Número:"), new XYConstraints(680, 10, 60, 22));
		this.add(jTextField2, new XYConstraints(745, 10, 158, 22));
		this.add(new JLabel("Tipo de documento:"), new XYConstraints(10, 40, 140, 22));
		this.add(jTextField67, new XYConstraints(155, 40, 175, 22));
		this.add(new JLabel("Copias:"), new XYConstraints(340, 40, 55, 22));
		this.add(comboNumCopias, new XYConstraints(400, 40, 60, 22));
		this.add(new JLabel("% " + impuesto + ":"), new XYConstraints(480, 40, 75, 22));
		this.add(jTextField66, new XYConstraints(560, 40, 50, 22));
		this.add(checkSumarIVA, new XYConstraints(630, 40, 273, 22));

		String[] cabeceras = {Idioma.getDescripcion(), Idioma.getCantidad(), Idioma.getPrecio(), Idioma.getSubtotal()};
		int[] xs = {26, 210, 284, 363};
		int[] anchos = {180, 70, 75, 80};
		// The four headers repeat over both columns; column c is shifted 450 pixels right, the
		// same offset used for rows 18 to 34.
		for (int c = 0; c < 2; c++) {
			for (int k = 0; k < cabeceras.length; k++) {
				this.add(new JLabel(cabeceras[k]), new XYConstraints(10 + c * 450 + xs[k], 75, anchos[k], 20));
			}
		}
		// Row i goes to column i / 17 and line i % 17. For example, row 18 (i = 17) starts the
		// second column at x = 460, y = 97.
		for (int i = 0; i < FILAS; i++) {
			int x = 10 + (i / FILAS_POR_COLUMNA) * 450;
			int y = 97 + (i % FILAS_POR_COLUMNA) * ALTO_FILA;
			// The row number label takes the first 24 pixels, and the cells begin at x + 26 from
			// the xs offsets.
			this.add(new JLabel((i + 1) + ".", JLabel.RIGHT), new XYConstraints(x, y, 24, 22));
			JTextField[] fila = {descripciones[i], cantidades[i], precios[i], subtotales[i]};
			for (int k = 0; k < fila.length; k++) {
				this.add(fila[k], new XYConstraints(x + xs[k], y, anchos[k], 22));
			}
		}

		String[] etiquetasTotales = {Idioma.getBaseImponible() + ":", impuesto + ":", Idioma.getTotal() + ":"};
		JTextField[] totales = {jTextField141, jTextField142, jTextField143};
		// Totals start 12 pixels below the last row line: 97 + 17 * 23 + 12 = 500, then 526 and
		// 552.
		int yTotales = 97 + FILAS_POR_COLUMNA * ALTO_FILA + 12;
		for (int k = 0; k < totales.length; k++) {
			this.add(new JLabel(etiquetasTotales[k], JLabel.RIGHT), new XYConstraints(560, yTotales + k * 26, 255, 22));
			this.add(totales[k], new XYConstraints(823, yTotales + k * 26, 80, 22));
		}

		// One listener is shared by every quantity, every price and the percentage field, and any
		// insert or removal reruns the full recalculation. Descriptions get no listener since they
		// do not affect the totals.
		DocumentListener recalculo = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				recalcular();
			}

			public void removeUpdate(DocumentEvent e) {
				recalcular();
			}

			public void changedUpdate(DocumentEvent e) {
				recalcular();
			}
		};
		for (int i = 0; i < FILAS; i++) {
			cantidades[i].getDocument().addDocumentListener(recalculo);
			precios[i].getDocument().addDocumentListener(recalculo);
			cantidades[i].setHorizontalAlignment(JTextField.RIGHT);
			precios[i].setHorizontalAlignment(JTextField.RIGHT);
			// Computed cells are neither editable nor focusable, so only recalcular writes them
			// and Tab passes over them.
			soloLectura(subtotales[i]);
		}
		for (int k = 0; k < totales.length; k++) {
			soloLectura(totales[k]);
		}
		jTextField66.getDocument().addDocumentListener(recalculo);
		jTextField66.setHorizontalAlignment(JTextField.RIGHT);

		checkSumarIVA.setText("Sumar " + impuesto);
		// Set before the listener is attached, so the initial state does not mark
		// guardarAplicacion.
		checkSumarIVA.setSelected(sumarIVA);
		checkSumarIVA.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				sumarIVA = checkSumarIVA.isSelected();
				guardarAplicacion = true;
				recalcular();
			}
		});
		botonNuevoCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nuevoCliente();
			}
		});
	}

	/**
	 * Copies an existing invoice into the form. setSelectedItem on a non-editable combo only
	 * selects an item equal to facturaInicial.cliente; if none is in the list, the selection stays
	 * unchanged.
	 */
	private void rellenar(Factura facturaInicial) {
		comboClientes.setSelectedItem(facturaInicial.cliente);
		jTextField2.setText(facturaInicial.numero);
		jTextField67.setText(facturaInicial.tipo);
		jTextField1.setText(facturaInicial.fecha);
		jTextField66.setText(facturaInicial.porcentajeIva);
		// Only the first 34 lines are shown, and any further entries in listaDescFacturas are
		// ignored. Descriptions are trimmed, while quantities and prices are copied as they are.
		for (int i = 0; i < FILAS && i < facturaInicial.listaDescFacturas.size(); i++) {
			DescripcionesFactura df = (DescripcionesFactura) facturaInicial.listaDescFacturas.get(i);
			descripciones[i].setText(df.descripcion.trim());
			cantidades[i].setText(df.cantidad);
			precios[i].setText(df.precio);
		}
	}

	/**
	 * Pide un cliente nuevo, lo inserta en orden en la lista compartida con el combo y lo selecciona
	 */
	void nuevoCliente() {
		// The same form is reused on each pass of the loop, so after an error the user sees the
		// data already entered.
		PanelAltaCliente pAltaCliente = new PanelAltaCliente(usuario);
		Object[] opciones = {"Aceptar", "Cancelar"};
		// Loops while Aceptar (option index 0, equal to YES_OPTION) is chosen. Cancelar returns 1
		// and closing the dialog returns CLOSED_OPTION, and both end the method without a change.
		while (JOptionPane.showOptionDialog(null, pAltaCliente, "Cliente nuevo", JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, opciones, opciones[0]) == JOptionPane.YES_OPTION) {
			Cliente_v2_2 c = new Cliente_v2_2(pAltaCliente.jTextField1.getText(), pAltaCliente.jTextField2.getText(),
					pAltaCliente.jTextField3.getText(), pAltaCliente.jTextField4.getText(),
					pAltaCliente.jTextField5.getText(), pAltaCliente.jTextField6.getText(),
					pAltaCliente.jTextField7.getText(), pAltaCliente.jTextField8.getText(),
					pAltaCliente.jTextField9.getText(), pAltaCliente.jTextField10.getText(),
					pAltaCliente.jTextArea1.getText());
			// An empty cliente value is rejected with error 0013 and the dialog is shown again.
			if (c.cliente.equals("")) {
				Utiles.mensajeError("ERROR 0013", Constantes.ERROR_0013);
			} else if (clientes.contains(c)) {
				Utiles.mensajeError("ERROR 0014", Constantes.ERROR_0014);
			} else {
				// When the client is not found, binarySearch returns -(insertion point) - 1, so
				// abs gives insertion point + 1 and j - 1 is the insertion point. Example: for
				// clients [A, C], a new B gives -2, so j = 2 and B is inserted at 1. Inserting
				// through the model also adds to clientes, keeping both in order.
				int j = Math.abs(Collections.binarySearch(clientes, c));
				((DefaultComboBoxModel) comboClientes.getModel()).insertElementAt(c, j - 1);
				comboClientes.setSelectedItem(c);
				// Marks the client list as changed, then leaves the loop without showing the
				// dialog again.
				guardarAplicacion = true;
				return;
			}
		}
	}

	/**
	 * A row with both quantity and price blank is left out and its subtotal cleared; if only one
	 * is blank it counts as 0, giving a subtotal of 0.00. Each subtotal is rounded before adding,
	 * so 3 × 0.125 = 0.375 becomes 0.38. With base 100 and 21 %, tax is 21.00 and total 121.00;
	 * with sumarIVA off, tax is 0 and total equals base.
	 */
	private void recalcular() {
		double base = 0;
		for (int i = 0; i < FILAS; i++) {
			if (cantidades[i].getText().trim().equals("") && precios[i].getText().trim().equals("")) {
				subtotales[i].setText("");
			} else {
				double subtotal = redondear(valor(cantidades[i]) * valor(precios[i]));
				subtotales[i].setText(Utiles.formatearDouble(subtotal));
				base += subtotal;
			}
		}
		// Rounded again to drop floating-point residue from summing the rounded subtotals.
		base = redondear(base);
		double porcentaje = valor(jTextField66);
		double iva = sumarIVA ? redondear(base * porcentaje / 100) : 0;
		jTextField141.setText(Utiles.formatearDouble(base));
		jTextField142.setText(Utiles.formatearDouble(iva));
		jTextField143.setText(Utiles.formatearDouble(base + iva));
	}

	/**
	 * Valor de una casilla numérica; si no es un número avisa (fuera del listener del documento), la vacía y vale 0
	 */
	private double valor(final JTextField campo) {
		try {
			return numero(campo);
		} catch (NumberFormatException e) {
			// The warning and the clearing are deferred with invokeLater because Swing forbids
			// changing a document from inside its own listener notification. The check is repeated
			// when it runs, so text corrected in the meantime raises no error. Repeated
			// recalculations may queue several checks, but once the first one clears the field the
			// rest parse the empty text as 0.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try {
						numero(campo);
					} catch (NumberFormatException e) {
						Utiles.mensajeError("ERROR 0015", Constantes.ERROR_0015);
						// Clearing the field fires the listener again, and that recalculation
						// reads 0 for it.
						campo.setText("");
					}
				}
			});
			// Meanwhile the invalid field counts as 0 in the current totals.
			return 0;
		}
	}

	static double numero(JTextField campo) {
		// Blank or spaces-only text reads as 0. Double.parseDouble needs a dot as the decimal
		// point, so "2,5" throws NumberFormatException.
		String texto = campo.getText().trim();
		return texto.equals("") ? 0 : Double.parseDouble(texto);
	}

	/**
	 * Redondea a céntimos, para que la base sea la suma de los subtotales mostrados
	 */
	static double redondear(double valor) {
		// Math.round rounds halves up toward positive infinity: 0.375 gives 38 and then 0.38,
		// while -0.375 gives -37 and then -0.37.
		return Math.round(valor * 100) / 100.0;
	}

	static void soloLectura(JTextField campo) {
		campo.setEditable(false);
		campo.setFocusable(false);
		campo.setHorizontalAlignment(JTextField.RIGHT);
	}
}

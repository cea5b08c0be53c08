/*
 * Settings panel with 83 style combos. Fourteen text blocks get five combos each (color,
 * alignment, weight, size, font), followed by eleven border widths, a border color and a logo
 * alignment. Each combo shows labels from a literales vector, while the stored style values sit at
 * the same index in the parallel datos vector, and tipo maps a combo index to its vector pair. The
 * constructor converts each stored value in listaEstilos to its label and selects it; callers then
 * read the public combos.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Estilo de los textos, los bordes y el logotipo de la factura; cada combo empieza en el valor guardado
 */
public class PanelEstiloFactura extends JPanel {

	XYLayout xYLayout1 = new XYLayout();
	public JComboBox jComboBox1 = new JComboBox();
	public JComboBox jComboBox2 = new JComboBox();
	public JComboBox jComboBox3 = new JComboBox();
	public JComboBox jComboBox4 = new JComboBox();
	public JComboBox jComboBox5 = new JComboBox();
	public JComboBox jComboBox6 = new JComboBox();
	public JComboBox jComboBox7 = new JComboBox();
	public JComboBox jComboBox8 = new JComboBox();
	public JComboBox jComboBox9 = new JComboBox();
	public JComboBox jComboBox10 = new JComboBox();
	public JComboBox jComboBox11 = new JComboBox();
	public JComboBox jComboBox12 = new JComboBox();
	public JComboBox jComboBox13 = new JComboBox();
	public JComboBox jComboBox14 = new JComboBox();
	public JComboBox jComboBox15 = new JComboBox();
	public JComboBox jComboBox16 = new JComboBox();
	public JComboBox jComboBox17 = new JComboBox();
	public JComboBox jComboBox18 = new JComboBox();
	public JComboBox jComboBox19 = new JComboBox();
	public JComboBox jComboBox20 = new JComboBox();
	public JComboBox jComboBox21 = new JComboBox();
	public JComboBox jComboBox22 = new JComboBox();
	public JComboBox jComboBox23 = new JComboBox();
	public JComboBox jComboBox24 = new JComboBox();
	public JComboBox jComboBox25 = new JComboBox();
	public JComboBox jComboBox26 = new JComboBox();
	public JComboBox jComboBox27 = new JComboBox();
	public JComboBox jComboBox28 = new JComboBox();
	public JComboBox jComboBox29 = new JComboBox();
	public JComboBox jComboBox30 = new JComboBox();
	public JComboBox jComboBox31 = new JComboBox();
	public JComboBox jComboBox32 = new JComboBox();
	public JComboBox jComboBox33 = new JComboBox();
	public JComboBox jComboBox34 = new JComboBox();
	public JComboBox jComboBox35 = new JComboBox();
	public JComboBox jComboBox36 = new JComboBox();
	public JComboBox jComboBox37 = new JComboBox();
	public JComboBox jComboBox38 = new JComboBox();
	public JComboBox jComboBox39 = new JComboBox();
	public JComboBox jComboBox40 = new JComboBox();
	public JComboBox jComboBox41 = new JComboBox();
	public JComboBox jComboBox42 = new JComboBox();
	public JComboBox jComboBox43 = new JComboBox();
	public JComboBox jComboBox44 = new JComboBox();
	public JComboBox jComboBox45 = new JComboBox();
	public JComboBox jComboBox46 = new JComboBox();
	public JComboBox jComboBox47 = new JComboBox();
	public JComboBox jComboBox48 = new JComboBox();
	public JComboBox jComboBox49 = new JComboBox();
	public JComboBox jComboBox50 = new JComboBox();
	public JComboBox jComboBox51 = new JComboBox();
	public JComboBox jComboBox52 = new JComboBox();
	public JComboBox jComboBox53 = new JComboBox();
	public JComboBox jComboBox54 = new JComboBox();
	public JComboBox jComboBox55 = new JComboBox();
	public JComboBox jComboBox56 = new JComboBox();
	public JComboBox jComboBox57 = new JComboBox();
	public JComboBox jComboBox58 = new JComboBox();
	public JComboBox jComboBox59 = new JComboBox();
	public JComboBox jComboBox60 = new JComboBox();
	public JComboBox jComboBox61 = new JComboBox();
	public JComboBox jComboBox62 = new JComboBox();
	public JComboBox jComboBox63 = new JComboBox();
	public JComboBox jComboBox64 = new JComboBox();
	public JComboBox jComboBox65 = new JComboBox();
	public JComboBox jComboBox66 = new JComboBox();
	public JComboBox jComboBox67 = new JComboBox();
	public JComboBox jComboBox68 = new JComboBox();
	public JComboBox jComboBox69 = new JComboBox();
	public JComboBox jComboBox70 = new JComboBox();
	public JComboBox jComboBox71 = new JComboBox();
	public JComboBox jComboBox72 = new JComboBox();
	public JComboBox jComboBox73 = new JComboBox();
	public JComboBox jComboBox74 = new JComboBox();
	public JComboBox jComboBox75 = new JComboBox();
	public JComboBox jComboBox76 = new JComboBox();
	public JComboBox jComboBox77 = new JComboBox();
	public JComboBox jComboBox78 = new JComboBox();
	public JComboBox jComboBox79 = new JComboBox();
	public JComboBox jComboBox80 = new JComboBox();
	public JComboBox jComboBox81 = new JComboBox();
	public JComboBox jComboBox82 = new JComboBox();
	public JComboBox jComboBox83 = new JComboBox();
	/**
	 * Each Literal vector pairs by index with the Dato vector below it, so "Rojo" at index 2 goes
	 * with "#F10B21". Adding an option needs an entry at the same position in both vectors.
	 */
	public Vector colorTextosLiteral = new Vector(Arrays.asList("Azul", "Azul oscuro", "Rojo", "Negro", "Gris", "Verde",
			"Granate", "Naranja", "Morado"));
	public Vector colorTextosDato = new Vector(Arrays.asList("#3366CC", "#00227B", "#F10B21", "#000000", "#808080", "#008000",
			"#800000", "#FF8000", "#800080"));
	public Vector alineacionTextosLiteral = new Vector(Arrays.asList("Izquierda", "Centrado", "Derecha", "Justificado"));
	public Vector alineacionTextosDato = new Vector(Arrays.asList("left", "center", "right", "justify"));
	public Vector grosorTextosLiteral = new Vector(Arrays.asList("Normal", "Negrita"));
	public Vector grosorTextosDato = new Vector(Arrays.asList("normal", "bold"));
	Vector tamanosTexto = new Vector(Arrays.asList("7px", "8px", "9px", "10px", "11px", "12px", "13px", "14px"));
	Vector tiposLetra = new Vector(Arrays.asList("Helvetica", "Times", "Courier"));
	Vector grosoresBorde = new Vector(Arrays.asList("0pt", "0.5pt", "1pt", "1.5pt", "2pt"));
	// Indexados por tipo(i); tamaño, letra y borde se muestran tal como se guardan
	Vector[] literales = {colorTextosLiteral, alineacionTextosLiteral, grosorTextosLiteral, tamanosTexto, tiposLetra, grosoresBorde};
	Vector[] datos = {colorTextosDato, alineacionTextosDato, grosorTextosDato, tamanosTexto, tiposLetra, grosoresBorde};
	/**
	 * Field initializers run in textual order, so this array and the two above must stay after the
	 * fields they reference; moved earlier, they would hold nulls.
	 */
	JComboBox[] combos = {
			jComboBox1, jComboBox2, jComboBox3, jComboBox4, jComboBox5, jComboBox6, jComboBox7, jComboBox8, jComboBox9, jComboBox10,
			jComboBox11, jComboBox12, jComboBox13, jComboBox14, jComboBox15, jComboBox16, jComboBox17, jComboBox18, jComboBox19, jComboBox20,
			jComboBox21, jComboBox22, jComboBox23, jComboBox24, jComboBox25, jComboBox26, jComboBox27, jComboBox28, jComboBox29, jComboBox30,
			jComboBox31, jComboBox32, jComboBox33, jComboBox34, jComboBox35, jComboBox36, jComboBox37, jComboBox38, jComboBox39, jComboBox40,
			jComboBox41, jComboBox42, jComboBox43, jComboBox44, jComboBox45, jComboBox46, jComboBox47, jComboBox48, jComboBox49, jComboBox50,
			jComboBox51, jComboBox52, jComboBox53, jComboBox54, jComboBox55, jComboBox56, jComboBox57, jComboBox58, jComboBox59, jComboBox60,
			jComboBox61, jComboBox62, jComboBox63, jComboBox64, jComboBox65, jComboBox66, jComboBox67, jComboBox68, jComboBox69, jComboBox70,
			jComboBox71, jComboBox72, jComboBox73, jComboBox74, jComboBox75, jComboBox76, jComboBox77, jComboBox78, jComboBox79, jComboBox80,
			jComboBox81, jComboBox82, jComboBox83};

	/**
	 * listaEstilos must hold at least 83 stored values, in combo order.
	 */
	public PanelEstiloFactura(Vector listaEstilos) {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = 0; i < combos.length; i++) {
			// Maps each stored value to its label through the shared index: the color value
			// "#F10B21" has index 2 and selects "Rojo". A value missing from the list makes
			// indexOf return -1, and Vector.get then throws ArrayIndexOutOfBoundsException, which
			// the constructor does not catch.
			combos[i].setSelectedItem(literales[tipo(i)].get(datos[tipo(i)].indexOf(listaEstilos.get(i))));
		}
	}

	/**
	 * 0 color, 1 alineación, 2 grosor, 3 tamaño, 4 letra, 5 borde: 14 bloques de texto de cinco combos, 11 bordes, el
	 * color de los bordes y la alineación del logotipo
	 */
	private int tipo(int i) {
		// Example: combo 37 gives 37 % 5 = 2, the weight of block 7. Combo 81 gives 81 - 81 = 0
		// (color), and combo 82 gives 1 (alignment).
		if (i < 70) {
			return i % 5;
		}
		return i < 81 ? 5 : i - 81;
	}

	private void jbInit() throws Exception {
		// Fills every combo with its labels, then places the column headers, the 14 block rows and
		// the border grid.
		this.setLayout(xYLayout1);
		String[] columnas = {"Color", "Alineación", "Grosor", "Tamaño", "Letra"};
		int[] x = {225, 360, 475, 570, 655};
		int[] ancho = {125, 105, 85, 75, 105};
		String[] bloques = {"Nombre Empresa:", "Datos Usuario:", "Tipo Factura:", "Literales Fecha Factura:",
				"Datos Fecha Factura:", "Título Cliente:", "Literales Cliente:", "Datos Cliente:",
				"Título Descripción Factura:", "Descripciones:", "Cantidades:", "Precios:", "Subtotales:", "Total:"};
		String[] bordes = {"Tipo factura:", "Literales fecha:", "Datos fecha:", "Título cliente:", "Literales cliente:",
				"Datos cliente:", "Recuadro cliente:", "Título descripción:", "Recuadro descripción:",
				"Líneas verticales:", "Líneas horizontales:", "Color de los bordes:", "Alineación logotipo:"};
		for (int i = 0; i < combos.length; i++) {
			// Up to 10 rows show without scrolling, which covers the nine colors, the longest
			// list.
			combos[i].setMaximumRowCount(10);
			// The items are labels, so getSelectedItem returns a label; its index in the matching
			// Literal vector gives the stored value in the Dato vector.
			for (Object opcion : literales[tipo(i)]) {
				combos[i].addItem(opcion);
			}
		}
		for (int c = 0; c < columnas.length; c++) {
			this.add(new JLabel(columnas[c]), new XYConstraints(x[c], 10, ancho[c], 20));
		}
		// Block b uses combos b * 5 to b * 5 + 4, one per column, matching tipo's i % 5. Rows step
		// 26 pixels from y = 35, so the last block sits at y = 373.
		for (int b = 0; b < bloques.length; b++) {
			this.add(new JLabel(bloques[b]), new XYConstraints(10, 35 + b * 26, 210, 22));
			for (int c = 0; c < columnas.length; c++) {
				this.add(combos[b * 5 + c], new XYConstraints(x[c], 35 + b * 26, ancho[c], 22));
			}
		}
		this.add(new JLabel("Grosor de los bordes"), new XYConstraints(10, 410, 300, 20));
		for (int k = 0; k < bordes.length; k++) {
			// Borders fill a three-wide grid by position. The first 11 take positions 0 to 10,
			// then position 11 is skipped so that border color and logo alignment start a new row.
			// Example: k = 11 becomes position 12, which is column 0, row 4, at x = 10, y = 539.
			int posicion = k < 11 ? k : k + 1;
			int xBorde = 10 + (posicion % 3) * 290;
			int yBorde = 435 + (posicion / 3) * 26;
			this.add(new JLabel(bordes[k]), new XYConstraints(xBorde, yBorde, 165, 22));
			// combos[70 + k] lines up with tipo: k from 0 to 10 are the widths (type 5), and k 11
			// and 12 are combos 81 and 82.
			this.add(combos[70 + k], new XYConstraints(xBorde + 165, yBorde, 110, 22));
		}
	}
}

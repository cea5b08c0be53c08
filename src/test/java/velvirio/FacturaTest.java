/*
 * Drives invoice creation, editing, deletion, styling and logo changes through the program's own
 * dialogs. It then checks the XML, the saved data Vector and the generated PDF with PDFBox. Each
 * test begins with a full first start and disposes every window afterwards. generar waits until
 * the PDF's path appears in the command log, so file checks run only after that. The expected
 * amounts come from two rows, 2 × 10.50 and 1 × a chosen price, with tax at 21 %.
 */
package velvirio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static velvirio.Dialogos.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JDialog;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import paneles.PanelAltaCliente;
import paneles.PanelDescripcionesFactura;
import paneles.PanelEstiloFactura;
import util.Constantes;
import util.Utiles;

public class FacturaTest {

	/**
	 * The name joins the client name as the program writes it, the dash-separated current date
	 * without its first three characters, and invoice number 1.
	 */
	static final String NOMBRE = "pena_hermanos_" + Utiles.fechaActual("-").substring(3) + "_factura_1";
	static final File XML = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XML, NOMBRE + ".xml");
	/**
	 * PDFs are stored under a year folder and a month folder below the pdf directory.
	 */
	static final File PDF = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_PDF + "/" + Utiles.getAño() + "/" + Utiles.getMes(), NOMBRE + ".pdf");

	Frame f;

	@Before
	public void arrancar() throws Exception {
		// Every test starts from an empty home, so the invoice number is 1 and the client list is
		// empty.
		f = primerArranque();
	}

	@After
	public void cerrar() throws Exception {
		cerrarTodo();
	}

	private JDialog abrirFormulario() throws Exception {
		menu(f.crearNuevaFactura);
		return esperar("Descripción Factura");
	}

	/**
	 * The same flow as Dialogos.altaCliente, but started from the form's Nuevo Cliente button and
	 * setting only the name. An expected error is accepted and the client dialog is then
	 * cancelled.
	 */
	private void nuevoCliente(JDialog formulario, String nombre, String error) throws Exception {
		pulsar(formulario, "Nuevo Cliente");
		JDialog d = esperar("Cliente nuevo");
		PanelAltaCliente p = (PanelAltaCliente) mensaje(d);
		en(() -> p.jTextField2.setText(nombre));
		pulsar(d, "Aceptar");
		if (error != null) {
			responder(error, "Aceptar");
			pulsar(esperar("Cliente nuevo"), "Cancelar");
		}
	}

	/**
	 * Fills two rows, 2 × 10.50 = 21 and 1 × precio2, and chooses two copies.
	 */
	private void filas(PanelDescripcionesFactura p, String precio2) throws Exception {
		en(() -> {
			p.jTextField3.setText("Diseño de logotipo");
			p.jTextField4.setText("2");
			p.jTextField5.setText("10.50");
			p.jTextField6.setText("Alojamiento web");
			p.jTextField7.setText("1");
			p.jTextField8.setText(precio2);
			p.comboNumCopias.setSelectedItem("2");
		});
	}

	/** Presses "Generar Documento", confirms, and waits until the stand-in opens the PDF. */
	private void generar(JDialog formulario, String sobreescribir) throws Exception {
		// The old log is removed first, so esperarLog can only match the line from this
		// generation.
		LOG.delete();
		pulsar(formulario, "Generar Documento");
		responder("Confirmación", "Si");
		// A second Confirmación appears only when the PDF already exists, and its message must be
		// CONFIR_0002.
		if (sobreescribir != null) {
			assertEquals(Constantes.CONFIR_0002, responder("Confirmación", sobreescribir));
		}
		esperarLog(PDF.getPath());
	}

	private File crearFactura() throws Exception {
		JDialog d = abrirFormulario();
		nuevoCliente(d, "Peña Hermanos", null);
		filas((PanelDescripcionesFactura) mensaje(d), "100");
		generar(d, null);
		return PDF;
	}

	/**
	 * Puts the page count before the extracted text, so one contains check can test either.
	 */
	static String texto(File pdf) throws Exception {
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			return doc.getNumberOfPages() + " pages\n" + new PDFTextStripper().getText(doc);
		}
	}

	@Test
	public void crearNuevaFacturaCalculaEscribeElXmlYElPdf() throws Exception {
		JDialog d = abrirFormulario();
		PanelDescripcionesFactura p = (PanelDescripcionesFactura) mensaje(d);
		// A new form proposes invoice number 1 and today's date written with slashes.
		assertEquals("1", p.jTextField2.getText());
		assertEquals(Utiles.fechaActual("/"), p.jTextField1.getText());
		pulsar(d, "Generar Documento");
		// Generating with no client gives ERROR 0007 and leaves the form open.
		responder("ERROR 0007", "Aceptar");

		d = esperar("Descripción Factura");
		nuevoCliente(d, "Peña Hermanos", null);
		assertEquals("Peña Hermanos", p.comboClientes.getSelectedItem().toString());
		filas(p, "100");
		// Worked totals: 2 × 10.50 = 21 in jTextField107 and 1 × 100 = 100 in jTextField108, while
		// the unused third row stays blank. The base is 121, the tax is 21 % of 121 = 25.41, and
		// the total is 146.41.
		assertEquals(Utiles.formatearDouble(21), p.jTextField107.getText());
		assertEquals(Utiles.formatearDouble(100), p.jTextField108.getText());
		assertEquals("", p.jTextField109.getText());
		assertEquals(Utiles.formatearDouble(121), p.jTextField141.getText());
		assertEquals(Utiles.formatearDouble(25.41), p.jTextField142.getText());
		assertEquals(Utiles.formatearDouble(146.41), p.jTextField143.getText());
		generar(d, null);

		String xml = new String(Files.readAllBytes(XML.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(xml, xml.contains("<cliente>Peña Hermanos</cliente>") && xml.contains("<numDescripciones>1</numDescripciones>"));
		// Entry 5 of the saved data is the next invoice number, moved from 1 to 2 by this
		// generation.
		assertEquals("2", ArranqueTest.datosGuardados().get(5));
		assertEquals("1", f.labelNumClientes_desc.getText());
		String pdf = texto(PDF);
		// Two pages match the two copies chosen in filas. The trial-version line shows the program
		// is still in trial mode.
		for (String s : new String[] {"2 pages", "Ana Pérez", "Mi Empresa", "FACTURA", "Número", "Dirección", "Peña Hermanos",
				"Diseño de logotipo", "10.50", "Alojamiento web", Utiles.formatearDouble(21), Utiles.formatearDouble(121),
				"I.V.A. 21 %", Utiles.formatearDouble(25.41), "Versión de Prueba XXX.XX"}) {
			assertTrue(s + " in\n" + pdf, pdf.contains(s));
		}

		// A second invoice forced to number 1 clashes with the existing PDF. Answering No to the
		// overwrite question returns to the form, and the saved counter stays at 2.
		d = abrirFormulario();
		PanelDescripcionesFactura segunda = (PanelDescripcionesFactura) mensaje(d);
		en(() -> segunda.jTextField2.setText("1"));
		pulsar(d, "Generar Documento");
		responder("Confirmación", "Si");
		assertEquals(Constantes.CONFIR_0002, responder("Confirmación", "No"));
		pulsar(esperar("Descripción Factura"), "Cerrar");
		assertEquals("2", ArranqueTest.datosGuardados().get(5));
	}

	@Test
	public void elFormularioRechazaLetrasYClientesNoValidosYRecuerdaSumarIva() throws Exception {
		JDialog d = abrirFormulario();
		PanelDescripcionesFactura p = (PanelDescripcionesFactura) mensaje(d);
		nuevoCliente(d, "Peña Hermanos", null);
		// An empty name gives ERROR 0013, and a name that differs only in case gives ERROR 0014,
		// so the list keeps a single client.
		nuevoCliente(d, "", "ERROR 0013");
		nuevoCliente(d, "PEÑA HERMANOS", "ERROR 0014");
		assertEquals(1, f.getListaClientes().size());

		// Typing a non-numeric quantity raises ERROR 0015 without any button press and clears the
		// field.
		en(() -> p.jTextField4.setText("2a"));
		assertEquals(Constantes.ERROR_0015, responder("ERROR 0015", "Aceptar"));
		assertEquals("", p.jTextField4.getText());

		en(() -> {
			p.jTextField4.setText("3");
			p.jTextField5.setText("10");
		});
		// Sumar I.V.A. switches the tax off here, so 3 × 10 = 30 carries tax 0 and the total is
		// 30. Closing saves the flag as FALSE at index 4 of saved entry 2.
		pulsar(d, "Sumar I.V.A.");
		assertEquals(Utiles.formatearDouble(0), p.jTextField142.getText());
		assertEquals(Utiles.formatearDouble(30), p.jTextField143.getText());
		pulsar(d, "Cerrar");
		assertEquals(Boolean.FALSE, ((java.util.Vector) ArranqueTest.datosGuardados().get(2)).get(4));
		// Saved entry 1 is the client list, printed by client name.
		assertEquals("[Peña Hermanos]", ArranqueTest.datosGuardados().get(1).toString());
	}

	@Test
	public void modificarFacturaParteDeSuXmlYRegeneraElPdf() throws Exception {
		crearFactura();
		menu(f.modificarFactura);
		// Choosing the PDF reloads the form from its XML with the same client, number and rows.
		elegirFichero(PDF);
		JDialog d = esperar("Descripción Factura");
		PanelDescripcionesFactura p = (PanelDescripcionesFactura) mensaje(d);
		assertEquals("Peña Hermanos", p.comboClientes.getSelectedItem().toString());
		assertEquals("1", p.jTextField2.getText());
		assertEquals("Diseño de logotipo", p.jTextField3.getText());
		assertEquals("10.50", p.jTextField5.getText());
		assertEquals(Utiles.formatearDouble(121), p.jTextField141.getText());
		// The second row becomes 1 × 300, so the base is 21 + 300 = 321.
		filas(p, "300");
		// The file name is unchanged, so the overwrite question is answered Si.
		generar(d, "Si");
		String pdf = texto(PDF);
		assertTrue(pdf, pdf.contains(Utiles.formatearDouble(300)) && pdf.contains(Utiles.formatearDouble(321)));
	}

	@Test
	public void eliminarFacturaBorraElPdfYSuXml() throws Exception {
		crearFactura();
		menu(f.eliminarFactura);
		elegirFichero(PDF);
		responder("Confirmacion", "Si");
		assertFalse(PDF.exists());
		assertFalse(XML.exists());
	}

	/** The colours and font sizes the first page sets. */
	static List<String> estilos(File pdf) throws Exception {
		// Walks the first page's content stream. Operands collect until an operator arrives. For
		// each rg (fill colour) or Tf (font and size), the operator and its numeric operands are
		// recorded, e.g. "rg 0.0 0.50196 0.0". Tf's font name is not a number, so only its size is
		// kept.
		List<String> estilos = new ArrayList<>();
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			List<Object> operandos = new ArrayList<>();
			for (Object t : new PDFStreamParser(doc.getPage(0)).parse()) {
				if (t instanceof Operator) {
					String nombre = ((Operator) t).getName();
					if (nombre.equals("rg") || nombre.equals("Tf")) {
						String e = nombre;
						for (Object o : operandos) {
							e += o instanceof COSNumber ? " " + ((COSNumber) o).floatValue() : "";
						}
						estilos.add(e);
					}
					// Operands are cleared after every operator, recorded or not, so each list
					// holds only the current operator's operands.
					operandos.clear();
				} else {
					operandos.add(t);
				}
			}
		}
		return estilos;
	}

	@Test
	public void estiloFacturaCambiaElSiguientePdf() throws Exception {
		menu(f.estiloFactura);
		JDialog d = esperar("Estilo Factura");
		PanelEstiloFactura p = (PanelEstiloFactura) mensaje(d);
		en(() -> {
			p.jComboBox1.setSelectedItem("Verde");
			p.jComboBox4.setSelectedItem("14px");
		});
		pulsar(d, "Aceptar");
		String parametros = new String(Files.readAllBytes(new File(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS).toPath()));
		// Verde is written as #008000. Its green part, 128/255 ≈ 0.50196, is the value the PDF
		// check below looks for.
		assertTrue(parametros.contains("<xsl:variable name=\"COLOR_NOMBRE_EMPRESA\">#008000</xsl:variable>"));
		// Saved entry 3 holds the style choices, and index 3 is the font size.
		assertEquals("14px", ((java.util.Vector) ArranqueTest.datosGuardados().get(3)).get(3));

		String estilos = estilos(crearFactura()).toString();
		assertTrue(estilos, estilos.contains("rg 0.0 0.50196 0.0") && estilos.contains("Tf 14.0"));
	}

	@Test
	public void logotipoSeCopiaYSeDibujaEnLaSiguienteFactura() throws Exception {
		File gif = new File(System.getProperty("user.home"), "mi-logo.gif");
		// A blank 60×20 indexed image is written as a GIF in the user's home folder.
		ImageIO.write(new BufferedImage(60, 20, BufferedImage.TYPE_BYTE_INDEXED), "gif", gif);
		menu(f.logotipo);
		elegirFichero(gif);
		// An empty task on the event thread waits until the copy started by the chooser has run.
		en(() -> {
		});
		assertArrayEquals(Files.readAllBytes(gif.toPath()), Files.readAllBytes(new File(Constantes.RUTA_NOMBRE_FICHERO_LOGOTIPO).toPath()));

		try (PDDocument doc = Loader.loadPDF(crearFactura())) {
			// At least one XObject on page one shows that the logo image was drawn.
			assertTrue(doc.getPage(0).getResources().getXObjectNames().iterator().hasNext());
		}
	}
}

/*
 * Drives entries of the main Frame's menus through their dialogs: each test picks an entry with
 * menu, gets the dialog by title with esperar, edits the panel that mensaje returns, presses
 * buttons and answers message boxes with responder. It then checks frame labels and the data read
 * back through ArranqueTest.datosGuardados. Entries that open a file or a web address are checked
 * only through lines that esperarLog finds. Every test starts from primerArranque with LOG deleted
 * and ends with cerrarTodo.
 */
package velvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static velvirio.Dialogos.*;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import paneles.PanelContador;
import paneles.PanelIntroducirLicencia;
import paneles.PanelModificarCliente;
import paneles.PanelOpciones;
import paneles.PanelSeleccionarCliente;
import util.Constantes;

public class MenusTest {

	Frame f;

	@Before
	public void arrancar() throws Exception {
		f = primerArranque();
		// Deleting LOG after startup means esperarLog can only match lines written by this test's
		// own menu actions.
		LOG.delete();
	}

	@After
	public void cerrar() throws Exception {
		cerrarTodo();
	}

	@Test
	public void opcionesSeGuardanYSeVenEnLaVentana() throws Exception {
		menu(f.opciones);
		JDialog d = esperar("Opciones");
		PanelOpciones p = (PanelOpciones) mensaje(d);
		assertEquals("Mi Empresa", p.jTextField2.getText());
		assertEquals("I.V.A.", p.jTextField10.getText());
		// Panel fields are changed inside en rather than directly from the test thread.
		en(() -> {
			p.jTextField2.setText("Otra Empresa");
			p.jTextField7.setText("Cádiz");
			p.jTextField10.setText("I.G.I.C.");
		});
		pulsar(d, "Aceptar");

		assertEquals("Otra Empresa", f.labelNombreEmpresa_desc.getText());
		assertEquals("Cádiz", f.labelPoblacionPredeterminada_desc.getText());
		Vector datos = ArranqueTest.datosGuardados();
		assertEquals("Otra Empresa", ((Usuario) datos.get(0)).dato2);
		// Saved data layout as these tests read it: index 0 is the Usuario, index 2 holds a Vector
		// whose element 3 is a Vector with the tax label at 14, index 1 is the client list and
		// index 5 the invoice counter.
		assertEquals("I.G.I.C.", ((Vector) ((Vector) datos.get(2)).get(3)).get(14));
	}

	@Test
	public void elContadorAceptaNumerosPositivosSolo() throws Exception {
		menu(f.contador);
		JDialog d = esperar("Contador de Facturas");
		PanelContador p = (PanelContador) mensaje(d);
		assertEquals("1", p.jTextField1.getText());
		// Zero gives ERROR 0010 and a non-numeric text gives ERROR 0011; each time the dialog
		// comes back, so it is fetched again by title while the same panel p is reused.
		en(() -> p.jTextField1.setText("0"));
		pulsar(d, "Aceptar");
		responder("ERROR 0010", "Aceptar");
		en(() -> p.jTextField1.setText("abc"));
		pulsar(esperar("Contador de Facturas"), "Aceptar");
		responder("ERROR 0011", "Aceptar");
		en(() -> p.jTextField1.setText("25"));
		pulsar(esperar("Contador de Facturas"), "Aceptar");

		assertEquals("25", ArranqueTest.datosGuardados().get(5));
	}

	@Test
	public void clientesSeDanDeAltaOrdenadosSeModificanYSeEliminan() throws Exception {
		altaCliente(f, "Zeta", null);
		altaCliente(f, "Alfa", null);
		// A null expected error means the client must be added; an empty name gives ERROR 0013,
		// and "alfa" gives ERROR 0012 because "Alfa" already exists in another case.
		altaCliente(f, "", "ERROR 0013");
		altaCliente(f, "alfa", "ERROR 0012");
		assertEquals("[Alfa, Zeta]", f.getListaClientes().toString());
		assertEquals("2", f.labelNumClientes_desc.getText());

		menu(f.modificarCliente);
		JDialog d = esperar("Seleccionar Cliente");
		PanelSeleccionarCliente s = (PanelSeleccionarCliente) mensaje(d);
		// Index 1 is Zeta, since the list is kept sorted even though Zeta was added first.
		en(() -> s.comboClientes.setSelectedIndex(1));
		pulsar(d, "Aceptar");
		d = esperar("Consultar/Modificar Cliente");
		PanelModificarCliente m = (PanelModificarCliente) mensaje(d);
		assertEquals("B-Zeta", m.jTextField1.getText());
		assertEquals("notas de Zeta", m.jTextArea1.getText());
		en(() -> m.jTextField2.setText("Beta"));
		pulsar(d, "Aceptar");
		assertEquals("[Alfa, Beta]", f.getListaClientes().toString());
		// Renaming must keep the other fields, such as the notes in campo11.
		assertEquals("notas de Zeta", ((Cliente_v2_2) f.getListaClientes().get(1)).campo11);

		menu(f.eliminarCliente);
		d = esperar("Seleccionar Cliente");
		// Accepting without choosing removes the first client, Alfa.
		pulsar(d, "Aceptar");
		assertEquals("¿Quiere eliminar definitivamente al cliente Alfa?", responder("Confirmacion", "Si"));
		assertEquals("[Beta]", f.getListaClientes().toString());
		assertEquals("1", f.labelNumClientes_desc.getText());
		assertEquals("[Beta]", ArranqueTest.datosGuardados().get(1).toString());
	}

	@Test
	public void lasEntradasQueAbrenAlgoLleganAlSustitutoDeCmd() throws Exception {
		menu(f.consultarFactura);
		esperarLog("explorer " + Constantes.RUTA_NOMBRE_DIRECTORIO_PDF);
		menu(f.visitarWeb);
		esperarLog("explorer http://www.facturas-demo.example");
		menu(f.sobreVelviRio);
		// The string esperarLog returns is used as a path that must name an existing file.
		assertTrue(new java.io.File(esperarLog("doc/Ayuda_VelviRioAutonomos.pdf")).isFile());
	}

	@Test
	public void laLicenciaRechazaUnCodigoIncorrectoYLlevaALaWeb() throws Exception {
		menu(f.introducirLicencia);
		JDialog d = esperar("Verificación de licencia");
		PanelIntroducirLicencia p = (PanelIntroducirLicencia) mensaje(d);
		en(() -> p.jTextField1.setText("123"));
		pulsar(d, "Verificar licencia");
		responder("ERROR 0003", "Aceptar");
		pulsar(esperar("Verificación de licencia"), "Obtener licencia");
		esperarLog("explorer http://www.facturas-demo.example/indexLicenciaGratis.php");
		pulsar(esperar("Verificación de licencia"), "Seguir probando...");
		responder("INFO_0004", "Aceptar");
		assertTrue(!LICENCIA.exists());
	}

	/**
	 * Collects the text of every JLabel below c in depth-first order, one per line. JLabel is
	 * tested before Container because a JLabel is itself a Container, so a label's own children
	 * are never searched.
	 */
	private static String textos(Container c) {
		String s = "";
		for (Component hijo : c.getComponents()) {
			if (hijo instanceof JLabel) {
				s += ((JLabel) hijo).getText() + "\n";
			} else if (hijo instanceof Container) {
				s += textos((Container) hijo);
			}
		}
		return s;
	}

	@Test
	public void ayudaInformaDeLicenciaContactoYVersion() throws Exception {
		menu(f.verNumeroLicencia);
		assertEquals("Todavía no ha obtenido ninguna licencia", responder("Número de Licencia", "Aceptar"));
		menu(f.contactar);
		assertTrue(((String) responder("Contactar", "Aceptar")).contains("contacto@facturas-demo.example"));
		menu(f.acercaDe);
		JDialog d = esperar("Acerca...");
		String acerca = textos((Container) mensaje(d));
		assertTrue(acerca, acerca.contains("2.4") && acerca.contains("prueba"));
		// The Acerca dialog's button is found by the look and feel's default OK text, not a fixed
		// word.
		pulsar(d, UIManager.getString("OptionPane.okButtonText"));
	}
}

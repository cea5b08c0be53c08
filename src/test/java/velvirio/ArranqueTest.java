package velvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static velvirio.Dialogos.*;

import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.security.Permission;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import util.Constantes;

public class ArranqueTest {

	@After
	public void cerrar() throws Exception {
		cerrarTodo();
	}

	static Vector datosGuardados() throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(Constantes.RUTA_NOMBRE_FICHERO_DATOS))) {
			return (Vector) in.readObject();
		}
	}

	@Test
	public void primerArranqueCreaLosDatosYSigueEnPrueba() throws Exception {
		Frame f = primerArranque();

		assertTrue(f.getTitle().endsWith("(V.P.)"));
		assertEquals("Mi Empresa", f.labelNombreEmpresa_Desc.getText());
		assertEquals("0", f.labelNumClientes_desc.getText());
		assertEquals("Sevilla", f.labelPoblacionPredeterminada_desc.getText());
		assertEquals("Sevilla", f.labelProvinciaPredeterminada_desc.getText());
		for (String dir : new String[] {"dat", "backup", "img", "pdf", "xml", "xsl/parametros"}) {
			assertTrue(dir, new File(DATOS, dir).isDirectory());
		}
		assertTrue(new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XSL, "plantilla001.xsl").isFile());
		assertTrue(new File(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS).isFile());
		assertEquals("Ana Pérez", ((Usuario) datosGuardados().get(0)).dato1);
		assertEquals(1, new File(Constantes.RUTA_NOMBRE_DIRECTORIO_BACKUP).list().length);
		esperarLog("explorer http://www.servidor-licencias.example/indexLicenciaGratis.php");
	}

	@Test
	public void losArranquesSiguientesCarganLosDatosYUnaLicenciaCorruptaNoValida() throws Exception {
		altaCliente(primerArranque(), "Zeta", null);
		cerrarTodo();

		Thread t = arrancarDeNuevo();
		seguirProbando();
		Frame f = ventana(t);
		assertEquals("Mi Empresa", f.labelNombreEmpresa_Desc.getText());
		assertEquals("Sevilla", f.labelPoblacionPredeterminada_desc.getText());
		assertEquals("1", f.labelNumClientes_desc.getText());
		assertEquals("notas de Zeta", ((Cliente_v2_2) f.getListaClientes().get(0)).campo11);
		assertTrue(f.sumarIVA);
		cerrarTodo();

		try (FileWriter w = new FileWriter(LICENCIA)) {
			w.write("licencia-rota");
		}
		t = arrancarDeNuevo();
		responder("ERROR 0019", "Aceptar");
		responder("Verificación de licencia", "Seguir probando...");
		responder("INFO_0004", "Aceptar");
		f = ventana(t);
		assertTrue(f.getTitle().endsWith("(V.P.)"));
	}

	@Test
	public void cerrarLaVentanaGuardaYTermina() throws Exception {
		Frame f = primerArranque();
		new File(Constantes.RUTA_NOMBRE_FICHERO_DATOS).delete();
		int[] salida = {-1};
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int estado) {
				salida[0] = estado;
				throw new SecurityException("exit");
			}
		});
		try {
			en(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
		} catch (Exception e) {
			// System.exit refused by the test's security manager
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, salida[0]);
		assertEquals("Mi Empresa", ((Usuario) datosGuardados().get(0)).dato2);
	}
}

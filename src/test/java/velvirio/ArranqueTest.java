/*
 * Starts the whole program on its own thread and answers its dialogs through Dialogos. It checks
 * what the first start creates on disk, what later starts reload, and how a broken licence file or
 * a truncated data file is handled. It also checks that closing the window saves. Every test
 * begins from an empty home folder via primerArranque, and @After disposes every window so the
 * next start finds none open.
 */
package velvirio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static velvirio.Dialogos.*;

import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Vector;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;

import util.Constantes;

public class ArranqueTest {

	@After
	public void cerrar() throws Exception {
		cerrarTodo();
	}

	/**
	 * Reads the serialized Vector the program saves. The tests cast index 0 to the Usuario, and
	 * index 2 is a Vector of five entries.
	 */
	static Vector datosGuardados() throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(Constantes.RUTA_NOMBRE_FICHERO_DATOS))) {
			return (Vector) in.readObject();
		}
	}

	@Test
	public void primerArranqueCreaLosDatosYSigueEnPrueba() throws Exception {
		Frame f = primerArranque();

		assertTrue(f.getTitle().endsWith("(V.P.)"));
		assertEquals("Mi Empresa", f.labelNombreEmpresa_desc.getText());
		assertEquals("0", f.labelNumClientes_desc.getText());
		assertEquals("Sevilla", f.labelPoblacionPredeterminada_desc.getText());
		assertEquals("Sevilla", f.labelProvinciaPredeterminada_desc.getText());
		for (String dir : new String[] {"dat", "backup", "img", "pdf", "xml", "xsl/parametros"}) {
			assertTrue(dir, new File(DATOS, dir).isDirectory());
		}
		// The installed template must equal the source template with each img/logo.gif replaced by
		// the logo file path. The parameters file must be copied unchanged.
		assertEquals(Files.readAllLines(Paths.get(Constantes.RUTA_NOMBRE_DIRECTORIO_XSL_ORIGEN, "plantilla001.xsl")).stream().map(l -> l.replace("img/logo.gif", Constantes.RUTA_NOMBRE_FICHERO_LOGOTIPO))
				.collect(Collectors.toList()), Files.readAllLines(Paths.get(Constantes.RUTA_NOMBRE_DIRECTORIO_XSL, "plantilla001.xsl")));
		assertEquals(Files.readAllLines(Paths.get(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS_ORIGEN)),
				Files.readAllLines(Paths.get(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS)));
		assertEquals("Ana Pérez", ((Usuario) datosGuardados().get(0)).dato1);
		// The first start leaves exactly one entry in the backup folder.
		assertEquals(1, new File(Constantes.RUTA_NOMBRE_DIRECTORIO_BACKUP).list().length);
		// The licence request is expected to be handed to an external command whose lines go to
		// the CMD_LOG file.
		esperarLog("explorer http://www.servidor-licencias.example/indexLicenciaGratis.php");
	}

	@Test
	public void losArranquesSiguientesCarganLosDatosYNoAceptanLicenciaNiDatosCorruptos() throws Exception {
		altaCliente(primerArranque(), "Zeta", null);
		cerrarTodo();

		// A second start with saved data shows no welcome questions, only the licence steps. The
		// client added before is reloaded with its notes field.
		Thread t = arrancarDeNuevo();
		seguirProbando();
		Frame f = ventana(t);
		assertEquals("Mi Empresa", f.labelNombreEmpresa_desc.getText());
		assertEquals("Sevilla", f.labelPoblacionPredeterminada_desc.getText());
		assertEquals("1", f.labelNumClientes_desc.getText());
		assertEquals("notas de Zeta", ((Cliente_v2_2) f.getListaClientes().get(0)).campo11);
		assertTrue(f.sumarIVA);
		assertEquals(5, ((Vector) datosGuardados().get(2)).size());
		cerrarTodo();

		// An unreadable licence file makes the start show ERROR 0019 before the usual licence
		// dialog. The window still opens in trial mode.
		try (FileWriter w = new FileWriter(LICENCIA)) {
			w.write("licencia-rota");
		}
		t = arrancarDeNuevo();
		responder("ERROR 0019", "Aceptar");
		responder("Verificación de licencia", "Seguir probando...");
		responder("INFO_0004", "Aceptar");
		f = ventana(t);
		assertTrue(f.getTitle().endsWith("(V.P.)"));
		cerrarTodo();

		File datos = new File(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
		// Cutting the data file to half its bytes makes it unreadable. The start must show ERROR
		// 0005, ask for exit status 0, and leave the truncated file byte for byte as it was.
		byte[] truncados = Arrays.copyOf(Files.readAllBytes(datos.toPath()), (int) datos.length() / 2);
		Files.write(datos.toPath(), truncados);
		// salida records the exit status because exit is refused. join waits for the start thread
		// for up to 20 seconds.
		assertEquals(0, salida(() -> {
			Thread arranque = arrancarDeNuevo();
			responder("ERROR 0005", "Aceptar");
			arranque.join(20000);
		}));
		assertArrayEquals(truncados, Files.readAllBytes(datos.toPath()));
	}

	@Test
	public void cerrarLaVentanaGuardaYTermina() throws Exception {
		Frame f = primerArranque();
		// The data file is deleted first, so the check after closing can only pass if the close
		// writes it again.
		new File(Constantes.RUTA_NOMBRE_FICHERO_DATOS).delete();
		assertEquals(0, salida(() -> en(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)))));
		assertEquals("Mi Empresa", ((Usuario) datosGuardados().get(0)).dato2);
	}
}

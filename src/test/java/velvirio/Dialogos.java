package velvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import paneles.PanelAltaCliente;
import paneles.PanelOpciones;
import util.Constantes;

/**
 * Answers the program's dialogs the way a user does: waits for a dialog, reads or fills it and
 * presses one of its buttons.
 */
final class Dialogos {

	static final File DATOS = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION);
	static final File LICENCIA = new File(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
	static final File LOG = new File(System.getenv("CMD_LOG"));

	static void en(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void menu(JMenuItem item) {
		SwingUtilities.invokeLater(item::doClick);
	}

	static JDialog esperar(String titulo) throws Exception {
		for (int i = 0; i < 400; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && titulo.equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			Thread.sleep(50);
		}
		List<String> abiertos = new ArrayList<>();
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				abiertos.add(((JDialog) w).getTitle());
			}
		}
		fail("no dialog \"" + titulo + "\"; showing: " + abiertos);
		return null;
	}

	static <T> T buscar(Container c, Class<T> tipo) {
		for (Component hijo : c.getComponents()) {
			if (tipo.isInstance(hijo)) {
				return tipo.cast(hijo);
			}
			if (hijo instanceof Container) {
				T t = buscar((Container) hijo, tipo);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** The message of the option pane in that dialog: a text or the program's panel. */
	static Object mensaje(JDialog d) {
		return buscar(d.getContentPane(), JOptionPane.class).getMessage();
	}

	static void pulsar(JDialog d, String boton) throws Exception {
		AbstractButton b = boton(d.getContentPane(), boton);
		if (b == null) {
			fail("no button " + boton + " in " + d.getTitle());
		}
		SwingUtilities.invokeLater(b::doClick);
		// what the program does after the click runs before this, up to the next dialog it opens
		en(() -> {
		});
	}

	private static AbstractButton boton(Container c, String texto) {
		for (Component hijo : c.getComponents()) {
			if (hijo instanceof AbstractButton && texto.equals(((AbstractButton) hijo).getText())) {
				return (AbstractButton) hijo;
			}
			if (hijo instanceof Container) {
				AbstractButton b = boton((Container) hijo, texto);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Presses the button of the dialog with that title and gives its message. */
	static Object responder(String titulo, String boton) throws Exception {
		JDialog d = esperar(titulo);
		Object m = mensaje(d);
		pulsar(d, boton);
		return m;
	}

	/** Chooses a file in the open file chooser. */
	static void elegirFichero(File f) throws Exception {
		for (int i = 0; i < 400; i++) {
			for (Window w : Window.getWindows()) {
				JFileChooser fc = w instanceof JDialog && w.isShowing() ? buscar(((JDialog) w).getContentPane(), JFileChooser.class) : null;
				if (fc != null) {
					en(() -> {
						fc.setSelectedFile(f);
						fc.approveSelection();
					});
					return;
				}
			}
			Thread.sleep(50);
		}
		fail("no file chooser");
	}

	/** Waits until the stand-in's log holds a line with that text. */
	static String esperarLog(String texto) throws Exception {
		for (int i = 0; i < 200; i++) {
			if (LOG.exists()) {
				for (String l : Files.readAllLines(LOG.toPath(), StandardCharsets.ISO_8859_1)) {
					if (l.contains(texto)) {
						return l;
					}
				}
			}
			Thread.sleep(50);
		}
		fail("no line with " + texto + " in " + LOG);
		return null;
	}

	static void borrar(File f) {
		File[] hijos = f.listFiles();
		if (hijos != null) {
			for (File h : hijos) {
				borrar(h);
			}
		}
		f.delete();
	}

	/** Empties the home folder, then starts the program as its main class does. */
	static Thread arrancar() {
		borrar(DATOS);
		DATOS.getParentFile().mkdirs();
		LICENCIA.delete();
		LOG.delete();
		return arrancarDeNuevo();
	}

	static Thread arrancarDeNuevo() {
		Thread t = new Thread(() -> Aplicacion.main(new String[0]));
		t.start();
		return t;
	}

	/** The program's window once the start has ended. */
	static Frame ventana(Thread arranque) throws Exception {
		arranque.join(20000);
		for (java.awt.Frame f : java.awt.Frame.getFrames()) {
			if (f instanceof Frame && f.isShowing()) {
				return (Frame) f;
			}
		}
		fail("the window is not showing");
		return null;
	}

	/** First start with empty home: the date question, the options, then the trial kept. */
	static Frame primerArranque() throws Exception {
		Thread t = arrancar();
		responder("BIENVENIDO", "Si");
		responder("BIENVENIDO", "Aceptar");
		JDialog d = esperar("Opciones ");
		PanelOpciones p = (PanelOpciones) mensaje(d);
		en(() -> {
			p.jTextField1.setText("Ana Pérez");
			p.jTextField2.setText("Mi Empresa");
			p.jTextField7.setText("Sevilla");
			p.jTextField8.setText("Sevilla");
		});
		pulsar(d, "Aceptar");
		seguirProbando();
		return ventana(t);
	}

	/** The licence request fails with no server: its message, then the licence dialog. */
	static void seguirProbando() throws Exception {
		responder("INFO 0010", "Aceptar");
		responder("Verificación de licencia", "Seguir probando...");
		responder("INFO_0004", "Aceptar");
	}

	/** Clientes > Alta Nuevo with that name; an expected error closes the dialog. */
	static void altaCliente(Frame f, String nombre, String error) throws Exception {
		menu(f.altaNuevoCliente);
		JDialog d = esperar("Cliente nuevo");
		PanelAltaCliente p = (PanelAltaCliente) mensaje(d);
		assertEquals("Sevilla", p.jTextField4.getText());
		en(() -> {
			p.jTextField1.setText("B-" + nombre);
			p.jTextField2.setText(nombre);
			p.jTextArea1.setText("notas de " + nombre);
		});
		pulsar(d, "Aceptar");
		if (error != null) {
			responder(error, "Aceptar");
			pulsar(esperar("Cliente nuevo"), "Cancelar");
		}
	}

	interface Paso {
		void run() throws Exception;
	}

	/** Runs that step with System.exit refused and gives the status it asked for, or -1. */
	static int salida(Paso paso) throws Exception {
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
			paso.run();
		} catch (Exception e) {
			// System.exit refused by the security manager above
		} finally {
			System.setSecurityManager(null);
		}
		return salida[0];
	}

	/** Closes every window the test left open. */
	static void cerrarTodo() throws Exception {
		en(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}
}

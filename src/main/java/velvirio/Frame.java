/*
 * Main window of a desktop invoicing program. It holds all persistent state in memory and
 * serialises it as one Vector to the data file: the user's details, the sorted client list, the
 * style list, the template name, the invoice counter and a parameter list. The constructor loads
 * that file or, when it cannot be opened, runs a first-start flow that creates the working
 * directories, asks for the user's details and builds defaults. It then builds the menus, starts
 * the licence check, saves and writes a randomly numbered backup. Menu listeners call the public
 * *_actionPerformed methods, which forward to dialog-driven operations on clients, invoices,
 * styles, counter, logo and licence. Almost every accepted dialog ends in guardarAplicacion, so
 * the data file mirrors the in-memory state after each change.
 */
package velvirio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import escuchadores.AcercaDe_actionAdapter;
import escuchadores.AltaNuevoCliente_actionAdapter;
import escuchadores.CerrarAplicacion_windowAdapter;
import escuchadores.ConsultarFactura_actionAdapter;
import escuchadores.Contactar_actionAdapter;
import escuchadores.Contador_actionAdapter;
import escuchadores.CrearNuevaFactura_actionAdapter;
import escuchadores.EliminarCliente_actionAdapter;
import escuchadores.EliminarFactura_actionAdapter;
import escuchadores.EstiloFactura_actionAdapter;
import escuchadores.IntroducirLicencia_actionAdapter;
import escuchadores.Logotipo_actionAdapter;
import escuchadores.ModificarCliente_actionAdapter;
import escuchadores.ModificarFactura_actionAdapter;
import escuchadores.Opciones_actionAdapter;
import escuchadores.SobreVelviRio_actionAdapter;
import escuchadores.VerNumeroLicencia_actionAdapter;
import escuchadores.VisitarWeb_actionAdapter;

import filtros.FiltroGIF;
import filtros.FiltroPDF;
import filtros.FiltroPlantilla;

import hilos.HiloEnviarMensajeServidor;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Writer;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import manejoxml.ManejoXML;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import paneles.PanelAcerca;
import paneles.PanelAltaCliente;
import paneles.PanelContador;
import paneles.PanelDescripcionesFactura;
import paneles.PanelEstiloFactura;
import paneles.PanelIntroducirLicencia;
import paneles.PanelModificarCliente;
import paneles.PanelOpciones;
import paneles.PanelSeleccionarCliente;

import util.Constantes;
import util.NumeroLicencia;
import util.Utiles;

/**
 * VENTANA PRINCIPAL DE LA APLICACION
 */
public class Frame extends JFrame
{
	// Variables globales para almacenar todos los datos de la aplicacion
	private Usuario usuario;
	/**
	 * Clients kept in ascending order, because new and edited clients are placed with
	 * Collections.binarySearch; after cargarAplicacion has migrated older data, the elements are
	 * Cliente_v2_2 objects. The invoice, selection and style panels receive this same Vector, not
	 * a copy made here.
	 */
	private Vector listaClientes;
	/**
	 * Flat list of 83 strings. It holds fourteen text blocks of five values each (colour,
	 * alignment, weight, size, font), then eleven border widths, the border colour and the logo
	 * alignment. The order must match both inicializarEstilosDefecto and the jComboBox1 to
	 * jComboBox83 sequence read in estiloFactura, or values land in the wrong slots.
	 */
	private Vector listaEstilos;
	/**
	 * File name of the XSL template for new invoices; generarFactura copies it into each Factura
	 * as idPlantilla, and the options dialog can replace it with any typed text.
	 */
	private String plantilla;
	/**
	 * Next invoice number, kept as text exactly as typed in the counter dialog; generarFactura
	 * parses it, adds one and stores the result back as text.
	 */
	private String contadorFacturas;
	/**
	 * Serialised parameter list whose positions 0 to 4 hold last connection date, tipoVersion,
	 * version string, language vector and sumarIVA; guardarAplicacion empties it and adds those
	 * five values on every save and cargarAplicacion reads only those positions.
	 */
	private Vector listaParametros;
	/**
	 * Restored from parameter position 0 when present, otherwise set to the current moment;
	 * exposed through the getter and setter near the end of the class.
	 */
	private Date fechaUltimaConexion;
	/**
	 * Loaded from parameter position 1 (default 2 when missing), forced to 0 by verificarCaducidad
	 * when no licence file can be read, and settable from outside through setTipoVersion; it
	 * controls error reporting, dialog buttons and the window title.
	 */
	private int tipoVersion;
									// 0: Version gratuita y limitada, equivale a "no tengo licencia"
									// 1: Version de evaluacion
									// 2: Version con licencia
	private String version;
	/**
	 * Whether tax is added to invoices; handed to the invoice panel and copied back from it when
	 * that panel asks for a save, persisted at parameter position 4 and defaulting to true when
	 * that value is missing.
	 */
	public boolean sumarIVA;
	
	/**
	 * Laid out with XYLayout, so every label added in jbInit is placed at absolute pixel
	 * coordinates rather than by a flow or grid.
	 */
	JPanel contentPane;
	XYLayout xYLayout1 = new XYLayout();
	
	/**
	 * Menu bar, four menus and their items; text, order and listeners are only assigned in jbInit,
	 * so none of them works before that call.
	 */
	JMenuBar menu = new JMenuBar();
	JMenu herramientas = new JMenu();
	JMenuItem opciones = new JMenuItem();
	JMenuItem estiloFactura = new JMenuItem();
	JMenuItem contador = new JMenuItem();
	JMenuItem logotipo = new JMenuItem();	
	JMenu clientes = new JMenu();
	JMenuItem altaNuevoCliente = new JMenuItem();
	JMenuItem modificarCliente = new JMenuItem();
	JMenuItem eliminarCliente = new JMenuItem();	
	JMenu facturas = new JMenu();
	JMenuItem crearNuevaFactura = new JMenuItem();
	JMenuItem consultarFactura = new JMenuItem();
	JMenuItem modificarFactura = new JMenuItem();
	JMenuItem eliminarFactura = new JMenuItem();	
	JMenu ayuda = new JMenu();
	JMenuItem acercaDe = new JMenuItem();
	JMenuItem sobreVelviRio = new JMenuItem();		
	JMenuItem visitarWeb = new JMenuItem();
	JMenuItem introducirLicencia = new JMenuItem();
	JMenuItem verNumeroLicencia = new JMenuItem();	
	JMenuItem contactar = new JMenuItem();
	/**
	 * Captions (_texto) and values (_desc) shown in the window body;
	 * labelCiudadPredeterminada_texto is the caption placed beside the provincia value, and the
	 * _desc labels are refreshed whenever the user data or client count changes.
	 */
	JLabel jLabel1 = new JLabel();
	JLabel labelNumClientes_texto = new JLabel();
	JLabel labelPoblacionPredeterminada_texto = new JLabel();
	JLabel labelCiudadPredeterminada_texto = new JLabel();
	JLabel labelNombreEmpresa_desc = new JLabel();
	JLabel labelNumClientes_desc = new JLabel();
	JLabel labelPoblacionPredeterminada_desc = new JLabel();
	JLabel labelProvinciaPredeterminada_desc = new JLabel();

	
	/**
	 * CONSTRUCTOR FRAME
	 */
	public Frame()
	{
		// Any exception not handled inside, including a corrupt data file or ClassNotFoundException
		// from cargarAplicacion or a failure in jbInit, skips the remaining steps and lands in the
		// ERROR 0005 handler, which ends the program: the window would have no menus and, with no
		// close listener, could not be closed.
		try
		{			
			// Inicializo comportamiento de la ventana
			setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			// Relative path, so the icon only loads when the program is started from the directory
			// that contains img.
			this.setIconImage((new ImageIcon("img/icono.jpg")).getImage());
			this.setResizable(false);
			
			// Only a missing data file (FileNotFoundException) is taken as a first start; a corrupt
			// one falls to the ERROR 0005 handler below and is not overwritten. cargarAplicacion may
			// itself end the process when the stored version is newer than this build.
			try
			{				
				// Cargo los datos de la aplicacion
				cargarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);				
			}
			catch(FileNotFoundException e)
			{
				/**
				 * SI ENTRA AQUI ES PORQUE ESTA EJECUTANDO POR PRIMERA VEZ
				 * EL PROGRAMA, MUESTRO EL PANEL DE OPCIONES PARA QUE LLENE LOS DATOS
				 * DE SU USUARIO PIDIENDOLE IDIOMA Y TIPO DE FACTURA
				 */				
				// Creo los directorios fisicos de la aplicacion si no existen
				crearDirectoriosTrabajoAplicacion();
				
				//Aviso de que compruebe la fecha de su ordenador
				int option = Utiles.mensajeConfirmacion("BIENVENIDO", Constantes.CONFIR_0000 + Utiles.fechaActual("/") + "?");				
				
				// Any answer other than yes ends the process before any data is saved, though the
				// directories and templates created just above remain on disk.
				if(option != JOptionPane.YES_OPTION)
				{
					Utiles.mensajeInformacion("INFO 0006", Constantes.INFO_0006);
					System.exit(0);
				}
				
				// Language defaults are set before the options panel is built, since the panel and
				// every later save read their values from Idioma.
				inicializarIdioma();
				
				Utiles.mensajeInformacion("BIENVENIDO", Constantes.INFO_0000);				
				
				/**
				 * Inicializo todo, como es primera vez que ejecuto,
				 * creo todas las listas vacias, y todas las columnas,
				 * e inicializo todo a "al disponible de los clientes"
				 */				
				usuario = new Usuario();
				// First-start state: empty client and parameter lists, the current moment as last
				// connection, free version until the licence check runs, this build's version, tax
				// added, the default template and a counter of "1".
				listaClientes = new Vector();
				listaParametros = new Vector();
				Calendar c = Calendar.getInstance();
				fechaUltimaConexion = c.getTime();				
				tipoVersion = 0;
				version = Constantes.VERSION;
				sumarIVA = true;
				listaEstilos = new Vector();
				plantilla = Constantes.PLANTILLA_DEFECTO + Constantes.EXTENSION_FICHERO_PLANTILLAS;				
				contadorFacturas = "1";
				// Fills the freshly created listaEstilos with the 83 defaults; it must run after
				// that Vector exists, or the adds fail.
				inicializarEstilosDefecto();
								
				// Muestro el panel de opciones y pido los datos del usuario para generar la factura
				Object[] options = {"Aceptar","Cancelar"};
				// The panel receives the same Usuario instance and this frame; its text fields are
				// copied back into that instance only when the user accepts.
				PanelOpciones pOpciones = new PanelOpciones(usuario, plantilla, this);
				
				int op = JOptionPane.showOptionDialog(null, pOpciones, "Opciones ", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
						null, options, options[0]);
								
				// YES_OPTION equals index 0, the "Aceptar" button; on cancel or close the empty
				// Usuario and defaults are kept, and the constructor still saves them below.
				if (op == JOptionPane.YES_OPTION)
				{
					/**
					 * Relleno el Usuario Seleccionado con los datos
					 * introducidos en pantalla					 
					 */
					usuario.dato1 = pOpciones.jTextField1.getText();
					usuario.dato2 = pOpciones.jTextField2.getText();
					usuario.dato3 = pOpciones.jTextField3.getText();
					usuario.dato4 = pOpciones.jTextField4.getText();
					usuario.dato5 = pOpciones.jTextField5.getText();
					usuario.dato6 = pOpciones.jTextField6.getText();
					// These two values are the ones shown in the window body by jbInit, next to
					// the company name taken from dato2.
					usuario.municipioPred = pOpciones.jTextField7.getText();
					usuario.provinciaPred = pOpciones.jTextField8.getText();
					
					//Relleno el TIPO_IMPUESTO y el SIMBOLO_MONEDA
					Idioma.setTipoImpuesto(pOpciones.jTextField10.getText());
					Idioma.setSimboloMoneda(pOpciones.jTextField11.getText());
					
					// The template name is whatever is typed in field 9, with no check that such a
					// file exists in the template directory.
					plantilla = pOpciones.jTextField9.getText();	
				}
			}			
			
			// Propiedades Frame
			jbInit();

			// Verifica la licencia de la aplicacion
			verificarCaducidad();
			
			/**
			 * Guardo toda la aplicacion para que no se pierda 
			 * ni un minimo detalle en memoria
			 */
			guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
						
			//Hago un BACKUP por si acaso
			crearBackup();
		}		
		catch(Exception e)
		{
			// On failure the trace is printed, the user is shown ERROR 0005 and the same text goes
			// to enviarMensajeError, which only sends it for licensed installations.
			e.printStackTrace();
			Utiles.mensajeError("ERROR 0005", Constantes.ERROR_0005+"\n\n"+e.toString());								
			String error = "ERROR 0005: "+Constantes.ERROR_0005+"; "+e.toString();
			enviarMensajeError(error);
			System.exit(0);
		}
	}
	
	
	/**
	 * Creo los directorios fisicos de la aplicacion si no existen
	 */
	private void crearDirectoriosTrabajoAplicacion()
	{
		// Creo el directorio de la aplicacion
		File f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION);
		// mkdir creates one level only, so the application directory must be created first; the
		// subdirectories below are created inside it and would fail if the order changed.
		if(!f.exists()) f.mkdir();		
		
		// Creo los subdirectorios de la aplicacion
		f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS);
		// Each subdirectory is created only when missing, so repeated first starts leave existing
		// contents in place.
		if(!f.exists()) f.mkdir();
		f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_BACKUP);
		if(!f.exists()) f.mkdir();
		f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_IMAGENES);
		if(!f.exists()) f.mkdir();
		f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_PDF);
		if(!f.exists()) f.mkdir();
		f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XML);
		if(!f.exists()) f.mkdir();
		f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XSL);
		if(!f.exists()) f.mkdir();
		f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_PARAMETROS);
		if(!f.exists()) f.mkdir();	
		
		// Copio las plantillas al directorio de plantillas de usuario
		copiarTodasPlantillasAlDirectorioUsuario();		
	}
	
	
	/**
	 * Borra todas las plantillas .xsl del directorio del usuario
	 */
	private void borrarTodasPlantillasDirectorioUsuario()
	{
		// Removes every file in the user template directory that FiltroPlantilla accepts; the path
		// is rebuilt from the directory constant and the file name before deleting.
		FiltroPlantilla filtro = new FiltroPlantilla();
		File dirXsl = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XSL);
		File[] ficheros = dirXsl.listFiles();
		
		for(int i=0; i< ficheros.length; i++)
		{
			if(filtro.accept(ficheros[i]))
			{				
				// Files the filter rejects, such as other types stored there, are left untouched.
				String destino = Constantes.RUTA_NOMBRE_DIRECTORIO_XSL + Constantes.SEPARADOR + ficheros[i].getName();
				File archivoBorrar = new File(destino);
				if(archivoBorrar.exists())	archivoBorrar.delete();
			}
		}
	}
	
	
	/**
	 * Copio las plantillas al directorio de plantillas de usuario
	 */
	private void copiarTodasPlantillasAlDirectorioUsuario()
	{
		/**
		 * Copiando plantillas
		 */
		try
		{
			// Copies every template accepted by FiltroPlantilla from the origin directory into the
			// user directory, deleting each target first so the copy always writes to an absent
			// file. It then replaces the parameters stylesheet with the origin one, so styles
			// chosen before are only written back to disk the next time estiloFactura runs.
			FiltroPlantilla filtro = new FiltroPlantilla();
			File dirOrigen = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XSL_ORIGEN);
			File[] ficheros = dirOrigen.listFiles();
			
			for(int i=0; i< ficheros.length; i++)
			{
				if(filtro.accept(ficheros[i]))
				{
					// Source and target share the same file name; only the directory differs.
					String origen = Constantes.RUTA_NOMBRE_DIRECTORIO_XSL_ORIGEN + Constantes.SEPARADOR + ficheros[i].getName();
					String destino = Constantes.RUTA_NOMBRE_DIRECTORIO_XSL + Constantes.SEPARADOR + ficheros[i].getName();
					
					//Borro el archivo en destino si existe...
					File archivo = new File(destino);
					if(archivo.exists())	archivo.delete();
					
					//Realizo la copia...
					Utiles.copiaPlantilla(origen, destino);	
				}
			}
			
			/**
			 * Copiando plantilla parametros
			 */
			//Borro el archivo en destino si existe...
			File archivo = new File(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS);
			// The parameters stylesheet is removed first so the copy below starts from an absent
			// file.
			if(archivo.exists()) archivo.delete();
			
			//Realizo la copia...
			Utiles.copiaFichero(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS_ORIGEN, Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS);
		}
		catch (Exception e)
		{
			// Errors are reported as ERROR 0021 and not rethrown, so the first-start flow
			// continues even when templates could not be copied.
			e.printStackTrace();
			Utiles.mensajeError("ERROR 0021", Constantes.ERROR_0021+"\n\n"+e.toString());			
			String error = "ERROR 0021: "+Constantes.ERROR_0021+"; "+e.toString();
			enviarMensajeError(error);
		}
	}
	
	
	/**
	 * Hago un BACKUP por si acaso
	 */
	private void crearBackup()
	{
		// Fabrico una representacion del backup
		Random random = new Random();
		// nextInt yields 0 to 19; for example 7 gives backup7.bak, so at most twenty backup
		// files exist and each start overwrites one of them chosen at random.
		int num = random.nextInt(Constantes.NUM_FICHEROS_BACKUP);
		String numStr = (new Integer(num)).toString();
		String path = Constantes.RUTA_NOMBRE_DIRECTORIO_BACKUP + Constantes.SEPARADOR + Constantes.NOMBRE_FICHERO_BACKUP + numStr + Constantes.EXTENSION_FICHERO_BACKUP;
		
		// Creo el fichero de backup
		guardarAplicacion(path);
	}
	
	
	/**
	 * Envia al servidor el error acontecido en la aplicacion
	 */
	private void enviarMensajeError(String error)
	{
		// Errors are only sent for non-free versions, and only when the licence file is readable
		// and parses without error; in every other case the message is dropped silently.
		if (tipoVersion != 0)
		{
			// Leo la licencia de la aplicacion
			String licencia = leerFichero(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);			
			
			// Envio el mensaje si es distinta de null
			if (licencia != null)
			{
				// Valido si contiene datos?
				NumeroLicencia nl = new NumeroLicencia(licencia);
				if(!nl.isError())
				{					
					// Lanzo un Hilo para que envie un mensaje de error al servidor
					HiloEnviarMensajeServidor hms = new HiloEnviarMensajeServidor(licencia, error, 3);
					hms.start();
				}
			}
		}		
	}
	
	
	/**
	 * Verifica la caducidad de la aplicacion
	 */
	public void verificarCaducidad()
	{
		// Leo la licencia de la aplicacion
		String licencia = leerFichero(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
		
		// Compruebo si existe la licencia
		if (licencia != null)
		{
			// Llamo al hilo para que me verifique el tiempo de caducidad de la licencia
			HiloEnviarMensajeServidor cs = new HiloEnviarMensajeServidor(licencia, this, 1);
			cs.start();
		}
		else
		{
			// Lanzo un Hilo para que me obtenga los datos de version para bloquear o no la aplicacion
			tipoVersion = 0;
			HiloEnviarMensajeServidor h = new HiloEnviarMensajeServidor(this);
			h.start();
		}
	}
	
	
	/**
	 * Muestra el panel para introducir el numero de licencia...
	 * Tambien muestra el panel si la licencia esta caducada
	 *
	 */
	public void mostrarPanelIntroducirLicencia()
	{
		// Button texts depend on the version: the free version offers obtaining a licence or
		// continuing to test, other versions offer an update or cancel.
		String boton1="";
		String boton2="";
		
		if (tipoVersion == 0)
		{
			boton1 = "Obtener licencia";
			boton2 = "Seguir probando...";
		}
		else
		{
			boton1 = "Obtener actualizaci\u00f3n";
			boton2 = "Cancelar";
		}
		
		// Muestro el panel de pedir descarga de licencia
		Object[] options = {"Verificar licencia",boton1,boton2};
		PanelIntroducirLicencia pLicencia = new PanelIntroducirLicencia();
		
		// The dialog keeps reappearing until a licence is accepted or the third button or close is
		// chosen; the same panel is reused, so the typed code stays in its field between attempts.
		boolean salir = false;
		
		while(!salir)
		{
			int op = JOptionPane.showOptionDialog(null, pLicencia, "Verificaci\u00f3n de licencia", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
					null, options, options[0]);
				
			// Button index 0 ("Verificar licencia") equals YES_OPTION and index 1 equals
			// NO_OPTION; the third button (2) and closing the dialog (-1) both fall to the last
			// branch.
			if (op == JOptionPane.YES_OPTION)   // Ha escrito su licencia en el jTextField y quiere probarla...
			{
				// Recupero la licencia
				String licencia = pLicencia.jTextField1.getText().trim();
				
				// Intento crear un numero de licencia a partir de la licencia introducida
				NumeroLicencia nr = new NumeroLicencia(licencia);
				// A code that NumeroLicencia cannot parse is rejected with ERROR 0003 and the
				// dialog is shown again.
				if(!nr.isError())
				{
					// Valido si he creado la licencia con los datos correctos
					boolean usuarioValido = validarUsuarioDeLicencia(nr.getIdUsuario());					
					if(usuarioValido)
					{
						boolean error = false;
						// Type 1 is accepted only while no licence file exists yet, type 2 is
						// always accepted and any other type is refused. For example, a type 1
						// code typed while a licence file is present gives ERROR 0001 and the
						// dialog returns.
						if (nr.getTipo() == 1)
						{
							File f = new File(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
							if(f.exists())
							{
								error = true;
								Utiles.mensajeError("ERROR 0001", "Error 0001: Lo sentimos, usted ya ha disfrutado de una licencia de promoci\u00f3n");
							}
						}						
						else if (nr.getTipo() != 2)
						{
							error = true;
							Utiles.mensajeError("ERROR 0002", "Tipo de licencia no v\u00e1lido");
						}
						
						// Guardo la licencia en el fichero de licencias
						if(!error)
						{
							try
							{
								// FileWriter truncates the licence file and writes the trimmed
								// code as its whole content, replacing any earlier licence.
								Writer escritor = new BufferedWriter(new FileWriter(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA));
								escritor.write(licencia);
								escritor.flush();
								escritor.close();
							}
							catch(IOException e)
							{
								error = true;
								e.printStackTrace();
								Utiles.mensajeError("ERROR 0004", "Se ha producido un error inesperado, vuelva a intentarlo m\u00e1s tarde\n\n"+e.toString());
								String strError = "ERROR 0004: Se ha producido un error inesperado, vuelva a intentarlo m\u00e1s tarde; "+e.toString();
								enviarMensajeError(strError);
							}
						}
						
						// Si no hay error y todo es correcto, informo al usuario y actualizo los datos de la version de la aplicacion
						if (!error)
						{
							// After a successful save verificarCaducidad rereads the file and
							// starts a new check thread; salir then ends the loop.
							Utiles.mensajeInformacion("INFO 0003", "C\u00f3digo de licencia correcto");
							verificarCaducidad();
							salir = true;
						}
					}					
					else
					{
						Utiles.mensajeError("ERROR 0018", "El identificador de usuario de la licencia no es v\u00e1lido");						
					}
				}
				else
				{
					Utiles.mensajeError("ERROR 0003", "C\u00f3digo de licencia incorrecto");
				}
			}
			else if (op == JOptionPane.NO_OPTION)   // Quiere obtener o actualizar la licencia en la web...
			{
				// Leo la licencia de la aplicacion
				String licencia = leerFichero(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
				
				// La direccion para actualizar la licencia
				String urlActualizar = "http://www.facturas-demo.example/indexActualizarLicencia.php";
				
				// La direccion para obtener una licencia
				String urlObtenerLicencia = "http://www.facturas-demo.example/indexLicenciaGratis.php";
				
				// Si tiene licencia la actualizo en la web, si no la obtengo en la web
				if(licencia != null)
				{
					// Actualizarla
					Utiles.llamadaProgramaWindows("explorer \"" + urlActualizar + "?" + "licencia" + "=" + licencia + "\"");
				}
				else
				{
					// Obtener una licencia
					Utiles.llamadaProgramaWindows("explorer "+urlObtenerLicencia);
				}				
			}
			else
			{
				// Only the free version is told that it keeps running in test mode; in every case
				// the loop ends.
				if (tipoVersion == 0)
				{
					Utiles.mensajeInformacion("INFO_0004", "Hasta que no introduzca una licencia v\u00e1lida usar\u00e1 la versi\u00f3n de pruebas de VelviRio-Autonomos, \u00e9sta versi\u00f3n no imprime el importe total de las facturas");
				}
				
				salir = true;
			}
		}		
	}
	
	
	/**
	 * Verifica si el usuario de la licencia es correcto
	 */
	private boolean validarUsuarioDeLicencia(String identificador)
	{
		// Leo la licencia de la aplicacion
		String licencia = leerFichero(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
		
		// Valido el usuario de la licencia
		if (licencia != null)
		{
			// With no readable licence file any identifier is valid; with a stored licence that
			// fails to parse none is; otherwise the identifiers must be equal. For example, stored
			// id "A1" against new id "A2" returns false.
			NumeroLicencia nl = new NumeroLicencia(licencia);			
			if(!nl.isError())
			{
				return nl.getIdUsuario().equals(identificador);
			}
			else return false;
		}
		else return true;		
	}
	
	
	/**
	 * Establece el tipo de version de la aplicacion
	 */
	public void setTipoVersion(int tipoVersion)
	{
		// Only the field changes here; the window title follows on the next guardarAplicacion,
		// which calls actualizarTitulosSegunVersion.
		this.tipoVersion = tipoVersion;		
	}
	
	
	/** 
	 * Lee un fichero
	 */
	private String leerFichero(String rutayNombre)
	{
		// Lines are joined without separators and the result is trimmed. Any exception, including
		// a missing file, returns null, so null means "no readable file" while "" means an empty
		// one.
		String result = "";
		
		try
		{
			// Defino el fichero de referencias
			BufferedReader ficheroRef = new BufferedReader(new FileReader(rutayNombre));
	
			// Leo el fichero con todas sus referencias (una por cada linea del fichero)
			String fila = "";
			// For example, a file with the lines "AB" and "CD " gives "ABCD".
			while((fila = ficheroRef.readLine()) != null)
			{
				result += fila;
			}
			
			// Cierro el fichero
			ficheroRef.close();
		}
		catch(Exception e)
		{
			return null;
		}
		
		// Devuelvo el resultado
		return result.trim();
	}
	
	
	/**
	 * PROPIEDADES VENTANA
	 */
	private void jbInit() throws Exception
	{
		// jbInit reads usuario and listaClientes, so it must run after cargarAplicacion or the
		// first-start initialisation; the size is fixed because the frame is not resizable.
		contentPane = (JPanel) getContentPane();
		contentPane.setLayout(xYLayout1);
		setSize(380,165);
		this.setJMenuBar(menu);
		
		// Each menu's text is set and its items are added in display order; the listeners are
		// attached further down.
		herramientas.setText("Herramientas");
		opciones.setText("Opciones");
		estiloFactura.setText("Estilo Factura");
		contador.setText("Contador");
		logotipo.setText("Logotipo");		
		menu.add(herramientas);
		herramientas.add(opciones);
		herramientas.add(estiloFactura);
		herramientas.add(contador);
		herramientas.add(logotipo);		
		
		clientes.setText("Clientes");
		altaNuevoCliente.setText("Alta Nuevo");
		modificarCliente.setText("Consultar/Modificar");		
		eliminarCliente.setText("Eliminar");		
		menu.add(clientes);
		clientes.add(altaNuevoCliente);
		clientes.add(modificarCliente);
		clientes.add(eliminarCliente);	
		
		facturas.setText("Facturas");
		crearNuevaFactura.setText("Crear Nueva");
		consultarFactura.setText("Consultar");
		modificarFactura.setText("Modificar");		
		eliminarFactura.setText("Eliminar");		
		menu.add(facturas);
		facturas.add(crearNuevaFactura);
		facturas.add(consultarFactura);
		facturas.add(modificarFactura);
		facturas.add(eliminarFactura);
		
		ayuda.setText("Ayuda");		
		acercaDe.setText("Acerca De...");
		sobreVelviRio.setText("Sobre VelviRio-Autonomos");
		visitarWeb.setText("Visitar web de VelviRio-Autonomos");
		introducirLicencia.setText("Actualizar licencia");
		verNumeroLicencia.setText("Ver ID Usuario y Nº Licencia");
		contactar.setText("Contactar");
		menu.add(ayuda);
		ayuda.add(acercaDe);
		ayuda.add(sobreVelviRio);
		ayuda.add(visitarWeb);
		ayuda.add(introducirLicencia);
		ayuda.add(verNumeroLicencia);
		ayuda.add(contactar);

		// The body shows the company name from dato2, the client count and the default
		// municipality and province; opciones and the client operations refresh these labels
		// later.
		labelNombreEmpresa_desc.setText(usuario.dato2);
		labelNumClientes_texto.setText("Nº de clientes:");
		labelPoblacionPredeterminada_texto.setText("Población predeterminada:");
		labelCiudadPredeterminada_texto.setText("Ciudad predeterminada:");
		labelNumClientes_desc.setText((new Integer(listaClientes.size())).toString());
		labelPoblacionPredeterminada_desc.setText(usuario.municipioPred);
		labelProvinciaPredeterminada_desc.setText(usuario.provinciaPred);
		
		labelNombreEmpresa_desc.setForeground(Color.red);
		labelNumClientes_texto.setForeground(Color.blue);
		labelPoblacionPredeterminada_texto.setForeground(Color.blue);
		labelCiudadPredeterminada_texto.setForeground(Color.blue);		
		labelNumClientes_desc.setForeground(Color.blue);
		labelPoblacionPredeterminada_desc.setForeground(Color.blue);
		labelProvinciaPredeterminada_desc.setForeground(Color.blue);
		
		// The company name is drawn larger than the three values below it.
		labelNombreEmpresa_desc.setFont(new Font("Verdana", Font.BOLD, 15));
		labelNumClientes_desc.setFont(new Font("Verdana", Font.BOLD, 11));
		labelPoblacionPredeterminada_desc.setFont(new Font("Verdana", Font.BOLD, 11));
		labelProvinciaPredeterminada_desc.setFont(new Font("Verdana", Font.BOLD, 11));
		
		// XYConstraints take x, y, width and height in pixels; captions sit at x 60 and their
		// values at x 219, two pixels higher.
		this.getContentPane().add(labelNombreEmpresa_desc, new XYConstraints(90, 5, 250, 22));
		this.getContentPane().add(labelNumClientes_texto, new XYConstraints(60, 30, 120, 22));
		this.getContentPane().add(labelPoblacionPredeterminada_texto, new XYConstraints(60, 50, 160, 22));
		this.getContentPane().add(labelCiudadPredeterminada_texto, new XYConstraints(60, 70, 160, 22));
		this.getContentPane().add(labelNumClientes_desc, new XYConstraints(219, 28, 150, 22));
		this.getContentPane().add(labelPoblacionPredeterminada_desc, new XYConstraints(219, 48, 150, 22));
		this.getContentPane().add(labelProvinciaPredeterminada_desc, new XYConstraints(219, 68, 150, 22));
		
		// The title depends on tipoVersion as loaded or initialised, and is refreshed again after
		// each save.
		actualizarTitulosSegunVersion();
		
		// Each adapter receives this frame so it can reach the matching public action method.
		opciones.addActionListener(new Opciones_actionAdapter(this));
		estiloFactura.addActionListener(new EstiloFactura_actionAdapter(this));
		contador.addActionListener(new Contador_actionAdapter(this));
		logotipo.addActionListener(new Logotipo_actionAdapter(this));
		altaNuevoCliente.addActionListener(new AltaNuevoCliente_actionAdapter(this));
		modificarCliente.addActionListener(new ModificarCliente_actionAdapter(this));
		eliminarCliente.addActionListener(new EliminarCliente_actionAdapter(this));
		crearNuevaFactura.addActionListener(new CrearNuevaFactura_actionAdapter(this));
		consultarFactura.addActionListener(new ConsultarFactura_actionAdapter(this));
		modificarFactura.addActionListener(new ModificarFactura_actionAdapter(this));
		eliminarFactura.addActionListener(new EliminarFactura_actionAdapter(this));
		acercaDe.addActionListener(new AcercaDe_actionAdapter(this));
		sobreVelviRio.addActionListener(new SobreVelviRio_actionAdapter(this));
		visitarWeb.addActionListener(new VisitarWeb_actionAdapter(this));
		introducirLicencia.addActionListener(new IntroducirLicencia_actionAdapter(this));
		verNumeroLicencia.addActionListener(new VerNumeroLicencia_actionAdapter(this));
		contactar.addActionListener(new Contactar_actionAdapter(this));
		
		// Because the default close operation is DO_NOTHING_ON_CLOSE, closing the window is
		// handled entirely by this listener; without it the close button would have no effect.
		this.addWindowListener(new CerrarAplicacion_windowAdapter(this));	
	}
	
	
	/**
	 * Actualiza el titulo de la ventana segun la version de mi programa
	 */
	private void actualizarTitulosSegunVersion()
	{
		// Sufijo del titulo
		String entorno = "";
				
		// Titulo de la ventana
		if(tipoVersion == 0)
		{						
			// The "(V.P.)" suffix marks tipoVersion 0; entorno is always empty, so the suffix is
			// the only difference between the two titles.
			this.setTitle("VelviRio-Autonomos v2.4 (V.P.)" + entorno);
		}
		else
		{
			this.setTitle("VelviRio-Autonomos v2.4" + entorno);
		}	
	}
	
	
	/**
	 * Define el estilo por defecto
	 */
	private void inicializarEstilosDefecto()
	{
		//Nombre Empresa
		listaEstilos.add("#3366CC");
		// Each text block holds colour, alignment, weight, size and font in that order, the same
		// order estiloFactura writes and its XSL variables expect.
		listaEstilos.add("center");
		listaEstilos.add("bold");
		listaEstilos.add("11px");
		listaEstilos.add("Helvetica");		
		
		//Datos Usuario
		listaEstilos.add("#00227B");
		listaEstilos.add("center");
		listaEstilos.add("normal");
		listaEstilos.add("9px");
		listaEstilos.add("Helvetica");
		
		//Tipo Factura
		listaEstilos.add("#F10B21");
		listaEstilos.add("center");
		listaEstilos.add("bold");
		listaEstilos.add("11px");
		listaEstilos.add("Helvetica");
		
		//Literales Fecha Factura
		listaEstilos.add("#3366CC");
		listaEstilos.add("center");
		listaEstilos.add("bold");
		listaEstilos.add("9px");
		listaEstilos.add("Helvetica");
		
		//Datos Literales Fecha Factura
		listaEstilos.add("#00227B");
		listaEstilos.add("center");
		listaEstilos.add("normal");
		listaEstilos.add("8px");
		listaEstilos.add("Helvetica");
		
		//Titulo Cliente
		listaEstilos.add("#F10B21");
		listaEstilos.add("center");
		listaEstilos.add("bold");
		listaEstilos.add("11px");
		listaEstilos.add("Helvetica");		
		
		//Literales Cliente
		listaEstilos.add("#3366CC");
		listaEstilos.add("left");
		listaEstilos.add("bold");
		listaEstilos.add("9px");
		listaEstilos.add("Helvetica");
		
		//Datos Literales Cliente
		listaEstilos.add("#00227B");
		listaEstilos.add("left");
		listaEstilos.add("normal");
		listaEstilos.add("8px");
		listaEstilos.add("Helvetica");
				
		//Titulo tabla descripcion Factura
		listaEstilos.add("#F10B21");
		listaEstilos.add("center");
		listaEstilos.add("bold");
		listaEstilos.add("11px");
		listaEstilos.add("Helvetica");
		
		//Tabla descripcion Factura
		listaEstilos.add("#00227B");
		listaEstilos.add("justify");
		listaEstilos.add("normal");
		listaEstilos.add("8px");
		listaEstilos.add("Helvetica");
		
		//Tabla cantidad Factura
		listaEstilos.add("#00227B");
		listaEstilos.add("center");
		listaEstilos.add("normal");
		listaEstilos.add("8px");
		listaEstilos.add("Helvetica");
		
		//Tabla precio Factura
		listaEstilos.add("#00227B");
		listaEstilos.add("right");
		listaEstilos.add("normal");
		listaEstilos.add("8px");
		listaEstilos.add("Helvetica");
		
		//Subtotales Factura
		listaEstilos.add("#3366CC");
		listaEstilos.add("right");
		listaEstilos.add("bold");
		listaEstilos.add("9px");
		listaEstilos.add("Helvetica");
		
		//Total Factura
		listaEstilos.add("#F10B21");
		listaEstilos.add("right");
		listaEstilos.add("bold");
		listaEstilos.add("11px");
		listaEstilos.add("Helvetica");
		
		//Bordes Tablas, color de los bordes y alineacion del logotipo
		listaEstilos.add("1.5pt");
		// Border widths in estiloFactura order: invoice type, date captions, date values, client
		// title, client captions, client values, client frame, description title, description
		// frame, vertical and horizontal lines; then the border colour and the logo alignment.
		listaEstilos.add("0pt");
		listaEstilos.add("0.5pt");
		listaEstilos.add("1.5pt");
		listaEstilos.add("0pt");
		listaEstilos.add("0.5pt");
		listaEstilos.add("1.5pt");
		listaEstilos.add("1.5pt");
		listaEstilos.add("1.5pt");
		listaEstilos.add("1.5pt");
		listaEstilos.add("0.5pt");
		listaEstilos.add("#3366CC");
		listaEstilos.add("left");
	}
	
	
	/**
	 * Cargar la aplicacion
	 */
	public void cargarAplicacion(String path) throws IOException, ClassNotFoundException
	{
		// Abro el fichero para cargar la aplicacion
		FileInputStream ficheroEntrada = new FileInputStream(path);
		// The file holds one Vector written by guardarAplicacion; positions 0 to 5 are user,
		// clients, parameters, styles, template and counter, and the assignments below follow that
		// layout.
		ObjectInputStream entrada = new ObjectInputStream(ficheroEntrada);			
			
		//Obtengo los datos
		Vector v = (Vector)entrada.readObject();
		usuario = (Usuario)v.get(0);
		listaClientes = (Vector)v.get(1);
		listaEstilos = (Vector)v.get(3);
		plantilla = (String)v.get(4);
		contadorFacturas = (String)v.get(5);
		listaParametros = (Vector)v.get(2);
			
		// Cierro
		entrada.close();
		
		
		//Cojo los parametros fechaUltimaConexion y tipoVersion...
		try
		{
			// A missing entry or a wrong type at position 0 falls back to the current moment
			// instead of failing the load.
			fechaUltimaConexion = (Date)listaParametros.get(0);
		}
		catch(Exception e)
		{
			//Obtengo la fecha actual y le asigno esta como fecha de ultima conexion
			Calendar c = Calendar.getInstance();
			fechaUltimaConexion = c.getTime();
		}
		
		try
		{
			// Without a stored version type the value becomes 2 (licensed); the later licence
			// check can lower it to 0.
			tipoVersion = ((Integer)listaParametros.get(1)).intValue();
		}
		catch(Exception e)
		{
			//Si no hay tipo de version guardado quedamos en version con licencia,
			//luego se chequeara la licencia que tuviera para comprobar si es correcta o no
			tipoVersion = 2;
		}
		
		try
		{
			/**
			 * Si falla esta lectura se inicializan los campos
			 * version, idioma y sumarIVA con sus valores por defecto
			 */
			version = (String)listaParametros.get(2);
			// new Double throws NumberFormatException for a missing or non-numeric version string,
			// which sends control to the defaults below; the parsed value itself is discarded.
			new Double(version).doubleValue();  // Verifico que sea una version correcta
			// actualizarIdioma needs a vector of at least 17 strings; a shorter or absent one also
			// triggers the defaults.
			actualizarIdioma((Vector)listaParametros.get(3));  // Puede salir una excepcion si version es incorrecta
			// A missing or non-Boolean value here likewise falls to the catch, which resets
			// version, language, sumarIVA and the template together.
			sumarIVA = ((Boolean)listaParametros.get(4)).booleanValue();  // Dato demasiado importante como para no hacerlo ahora
		}
		catch(Exception e)
		{
			//Establezco los valores por defecto
			version = Constantes.VERSION;
			// Defaults used when any of the three reads above fails: tax added, default language
			// texts and the default template, followed by a fresh copy of that template.
			sumarIVA = true;
			inicializarIdioma();
			// Every earlier template in the user directory is removed and only the default one is
			// copied back.
			plantilla = Constantes.PLANTILLA_DEFECTO + Constantes.EXTENSION_FICHERO_PLANTILLAS;
			
			//Borro antiguas plantillas
			borrarTodasPlantillasDirectorioUsuario();
			
			//Borro el archivo en destino si existe...
			String origen = Constantes.RUTA_NOMBRE_DIRECTORIO_XSL_ORIGEN + Constantes.SEPARADOR + plantilla;
			// The target is deleted first so the copy writes to an absent file.
			String destino = Constantes.RUTA_NOMBRE_DIRECTORIO_XSL + Constantes.SEPARADOR + plantilla;
			File file = new File(destino);
			if(file.exists())	file.delete();
			
			//Realizo la copia de plantilla
			try
			{					
				// The parameters stylesheet is also replaced with the origin version; errors are
				// reported as ERROR 0021 and the load continues.
				Utiles.copiaPlantilla(origen, destino);
					
				//Borro el archivo en destino si existe...
				File file2 = new File(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS);
				if(file2.exists()) file2.delete();
				
				//Realizo la copia de plantillas/parametros
				Utiles.copiaFichero(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS_ORIGEN, Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS);
			}				
			catch (Exception ex)
			{
				// Copy failures are reported and sent, but clients are still migrated and the load
				// still completes.
				ex.printStackTrace();
				Utiles.mensajeError("ERROR 0021", Constantes.ERROR_0021+"\n\n"+ex.toString());
				String error = "ERROR 0021: "+Constantes.ERROR_0021+"; "+ex.toString();
				enviarMensajeError(error);
			}
			
			//Version de instalacion antigua, por tanto es necesario
			//copiar el vector de clientes con el nuevo formato de Cliente_v2_2:
			//1: Creo un vector auxiliar con todos los clientes antiguos
			Vector listaClientesAux = (Vector)listaClientes.clone();			
			//2: vacio la lista de clientes y transfiero los datos tratando a los clientes
			//como Cliente_v2_2:
			listaClientes.removeAllElements();
			// Clients are rebuilt from a cloned snapshot after clearing the live list, each as
			// Cliente_v2_2 with the six old fields and five empty extra ones; the original order
			// is kept.
			for(int i=0; i<listaClientesAux.size(); i++)
			{
				//Obtengo el cliente antiguo del vector auxiliar
				Cliente cAntiguo = (Cliente)listaClientesAux.get(i);
				//Transfiero los datos
				Cliente_v2_2 cNuevo = new Cliente_v2_2(cAntiguo.nif_cif, cAntiguo.cliente, cAntiguo.direccion,
						cAntiguo.municipio, cAntiguo.provincia, cAntiguo.telefono, "", "", "", "", "");
				//Lo guardo en el vector nuevo de clientes
				listaClientes.add(cNuevo);
			}			
		}		
		
		//Verifico si al haberse instalado una version inferior a la preexistente puede ocasionar fallos
		if(isVersionInstalacionMenorALaActual())
		{
			// The program stops when the stored version is newer than the built-in one; for
			// example a stored "2.5" gives 2.4 < 2.5 and ends the process, while a stored "2.4"
			// continues.
			Utiles.mensajeError("ERROR 0022", "Ha instalado la version " + Constantes.VERSION + " que es m\u00e1s antigua que la versi\u00f3n " +
					version + " que ya ten\u00eda instalada anteriormente.\nVuelva a instalar la versi\u00f3n " + version + " o superior.");
			System.exit(0);
		}		
	}
	
	
	/**
	 * Verifica si se ha instalado una version inferior a la preexistente;
	 * puede ocasionar fallos en la aplicacion
	 */
	private boolean isVersionInstalacionMenorALaActual()
	{
		//Paso a double
		double actual = new Double(version);
		// Both strings are parsed as doubles, so "2.10" counts as 2.1 and is therefore lower than
		// "2.4".
		double instalacion = new Double(Constantes.VERSION);
		
		if(instalacion < actual) return true;
		else return false;
	}
	
	
	/** 
	 * Inicializa el idioma
	 */
	private void inicializarIdioma()
	{
		//Ponemos el idioma por defecto...		
		//Textos del Encabezado
		Idioma.setNumero("Número");
		// Seventeen texts in the same order that getVectorIdioma saves and actualizarIdioma
		// restores; the tax label and currency symbol may be overwritten right after by the
		// options panel.
		Idioma.setFecha("Fecha");	
		Idioma.setCliente("Cliente"); 
		Idioma.setNifcif("NIF/CIF"); 
		Idioma.setDireccion("Dirección"); 
		Idioma.setMunicipio("Localidad"); 
		Idioma.setProvincia("Provincia");
		Idioma.setTelefono("Teléfono");
		Idioma.setDatosCliente("Datos del Cliente");		
		
		//Textos del Cuerpo de la Factura
		Idioma.setDescripcion("Descripción");
		Idioma.setCantidad("Cantidad");
		Idioma.setPrecio("Precio");				
		
		//Textos del Pie de la Factura
		Idioma.setSubtotal("Subtotal");
		Idioma.setBaseImponible("Base Imponible");
		Idioma.setTipoImpuesto("I.V.A.");
		Idioma.setSimboloMoneda("€");
		Idioma.setTotal("Total");		
	}
	
	
	/** 
	 * Actualiza el idioma
	 */
	private void actualizarIdioma(Vector vector)
	{
		//Establezco los nuevos textos del vector
		//Textos del Encabezado
		Idioma.setNumero((String)vector.get(0));
		// Positions 0 to 16 mirror getVectorIdioma. A missing position or a non-String element
		// throws, and cargarAplicacion then falls back to the default texts.
		Idioma.setFecha((String)vector.get(1));
		Idioma.setCliente((String)vector.get(2)); 
		Idioma.setNifcif((String)vector.get(3)); 
		Idioma.setDireccion((String)vector.get(4)); 
		Idioma.setMunicipio((String)vector.get(5)); 
		Idioma.setProvincia((String)vector.get(6));
		Idioma.setTelefono((String)vector.get(7));
		Idioma.setDatosCliente((String)vector.get(8));		
		
		//Textos del Cuerpo de la Factura
		Idioma.setDescripcion((String)vector.get(9));
		Idioma.setCantidad((String)vector.get(10));
		Idioma.setPrecio((String)vector.get(11));				
		
		//Textos del Pie de la Factura
		Idioma.setSubtotal((String)vector.get(12));
		Idioma.setBaseImponible((String)vector.get(13));
		Idioma.setTipoImpuesto((String)vector.get(14));
		Idioma.setSimboloMoneda((String)vector.get(15));
		Idioma.setTotal((String)vector.get(16));
	}
	
	
	
	/**
	 * Guardar la aplicacion
	 */
	public synchronized void guardarAplicacion(String rutaNombre)
	{
		// synchronized so that saves from different threads write the shared state one at a time.
		// Abro el fichero para guardar la aplicacion
		try (FileOutputStream ficheroSalida = new FileOutputStream(rutaNombre);
			ObjectOutputStream salida = new ObjectOutputStream(ficheroSalida))
		{
			// Establezco los parametros de la aplicacion al principio de la lista de parametros
			// The five values replace the earlier entries, so the list always holds exactly
			// the five that are read back.
			listaParametros.removeAllElements();
			listaParametros.add(0, fechaUltimaConexion);
			listaParametros.add(1, new Integer(tipoVersion));
			listaParametros.add(2, version);
			listaParametros.add(3, getVectorIdioma());
			listaParametros.add(4, new Boolean(sumarIVA));
			
			// Guardo la aplicacion
			Vector v = new Vector();
			// The order of this outer Vector must match the positions read in cargarAplicacion, or
			// the casts there fail on the next start.
			v.add(usuario);
			v.add(listaClientes);
			v.add(listaParametros);
			v.add(listaEstilos);
			v.add(plantilla);
			v.add(contadorFacturas);		
			// writeObject serialises the whole object graph, so Usuario, the client objects and
			// the contents of every Vector must be Serializable for the save to succeed.
			salida.writeObject(v);
			
			// Cierro
			salida.flush();
			salida.close();			
		}
		catch(IOException e)
		{							
			// A failed save is shown as ERROR 0006 and sent; the title below is refreshed in every
			// case.
			e.printStackTrace();
			Utiles.mensajeError("ERROR 0006", Constantes.ERROR_0006+"\n\n"+e.toString());		
			String strError = "ERROR 0006: "+Constantes.ERROR_0006+"; "+e.toString();
			enviarMensajeError(strError);
		}
		
		// Actualiza el titulo de la ventana segun la version de mi programa
		actualizarTitulosSegunVersion();
	}
	
	
	/** 
	 * Obtiene el actual idioma
	 */
	private Vector getVectorIdioma()
	{
		// Builds the 17-entry language vector saved at parameter position 3, in the order
		// actualizarIdioma reads.
		Vector v = new Vector();
		//Textos del Encabezado
		v.add(Idioma.getNumero());
		v.add(Idioma.getFecha());
		v.add(Idioma.getCliente()); 
		v.add(Idioma.getNifcif()); 
		v.add(Idioma.getDireccion()); 
		v.add(Idioma.getMunicipio()); 
		v.add(Idioma.getProvincia());
		v.add(Idioma.getTelefono());
		v.add(Idioma.getDatosCliente());		
		
		//Textos del Cuerpo de la Factura
		v.add(Idioma.getDescripcion());
		v.add(Idioma.getCantidad());
		v.add(Idioma.getPrecio());				
		
		//Textos del Pie de la Factura
		v.add(Idioma.getSubtotal());
		v.add(Idioma.getBaseImponible());
		v.add(Idioma.getTipoImpuesto());
		v.add(Idioma.getSimboloMoneda());
		v.add(Idioma.getTotal());
		
		return v;
	}
	
	
	/**
	 * Muestra el panel para coger los datos de una factura
	 */
	private Factura mostrarPanelCogerDatosFactura(Factura facturaInicial)
	{
		// Result invoice; it becomes null when the dialog is left without choosing "Generar
		// Documento".
		Factura fac = new Factura();
		
		// Muestro el panel de descripciones factura para generar la factura
		Object[] options = {"Generar Documento","Cerrar"};
			
		// Creo el objeto descripcion de factura
		PanelDescripcionesFactura pDescripcionesFactura = new PanelDescripcionesFactura(contadorFacturas, listaClientes, usuario, facturaInicial, sumarIVA);	
		
		// op1 starts at yes and op2 at no so the loop runs at least once; it continues while the
		// dialog answer is "Generar Documento" and no confirmation has returned anything other
		// than no, for example after a refused overwrite.
		int op1=JOptionPane.YES_OPTION, op2=JOptionPane.NO_OPTION;
		
		while(op1 == JOptionPane.YES_OPTION && op2 == JOptionPane.NO_OPTION)
		{
			// The same panel is shown on every pass, so entered rows and totals stay when an error
			// or a refused confirmation brings it back.
			op1 = JOptionPane.showOptionDialog(null, pDescripcionesFactura, "Descripci\u00f3n Factura", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
					null, options, options[0]);
			
			// When the panel sets its guardarAplicacion flag, its sumarIVA choice is copied and
			// the state saved; the count label is refreshed because the panel holds the same
			// listaClientes vector.
			if(pDescripcionesFactura.guardarAplicacion)
			{
				//Obtengo la accion de sumar el iva por parte del usuario
				sumarIVA = pDescripcionesFactura.sumarIVA;
				guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
				labelNumClientes_desc.setText((new Integer(listaClientes.size())).toString());
			}
			
			// The client checks only run for "Generar Documento"; closing or "Cerrar" ends the
			// loop with op1 not 0.
			if (op1 == JOptionPane.YES_OPTION)
			{	
				// Compruebo datos generales, deben existir por lo menos un cliente
				if (listaClientes.size() == 0)
				{
					//Muestro error y sigo con el bucle
					Utiles.mensajeError("ERROR 0007", Constantes.ERROR_0007);
					// continue returns to the while test with op2 unchanged, so the form is shown
					// again.
					continue;
				}
				
				// Compruebo datos generales, debe estar seleccionado un cliente
				if (pDescripcionesFactura.comboClientes.getItemCount() == 0)
				{
					Utiles.mensajeError("ERROR 0020", Constantes.ERROR_0020);
					// An empty combo also sends the user back to the form, here with ERROR 0020.
					continue;
				}				
				
				// Mensaje de confirmacion de factura
				op2 = Utiles.mensajeConfirmacion("Confirmaci\u00f3n", Constantes.CONFIR_0001);
				
				// Compruebo si ya existe alguna factura similar. Si es asi le doy la opcion de sobreescribir la factura
				if (op2 == JOptionPane.YES_OPTION)
				{
					// Creo el objeto factura nueva
					Factura f = new Factura();
					// A throwaway invoice with only client name, type and number is built to
					// compute the file name the real invoice will get.
					Cliente_v2_2 c = new Cliente_v2_2();
					c.cliente = ((Cliente_v2_2)pDescripcionesFactura.comboClientes.getSelectedItem()).cliente;
					f.tipo = pDescripcionesFactura.jTextField67.getText();
					f.numero = pDescripcionesFactura.jTextField2.getText();
					f.cliente = c;
					
					// Le doy un nombre a la factura, con formato
					String nombreDoc = Utiles.formatearNombreFactura(f);
					// The invoice XML lives in the XML directory under the formatted name plus
					// ".xml"; an existing file there means this name is already in use.
					String path = Constantes.RUTA_NOMBRE_DIRECTORIO_XML + Constantes.SEPARADOR + nombreDoc + ".xml";		
					
					File file = new File(path);
					// Answering yes (0) to the overwrite question ends the loop and generates;
					// answering no (1) keeps the loop running and the form reappears.
					if(file.exists())
					{
						op2 = Utiles.mensajeConfirmacion("Confirmaci\u00f3n", Constantes.CONFIR_0002);					
					}
				}				
			}
		}
		
		// Only after "Generar Documento" are the form values copied; every value is taken as raw
		// text from the panel.
		if (op1 == JOptionPane.YES_OPTION)  // Ha pulsado generar documento
		{
			// Cojo los datos de la descripcion de la factura rellenados por el usuario
			fac.cliente = (Cliente_v2_2)pDescripcionesFactura.comboClientes.getSelectedItem();
			// The number of copies is parsed from the combo's selected string.
			fac.numCopias = new Integer((String)pDescripcionesFactura.comboNumCopias.getSelectedItem());
			
			fac.fecha = pDescripcionesFactura.jTextField1.getText();
			fac.tipo = pDescripcionesFactura.jTextField67.getText();
			fac.numero = pDescripcionesFactura.jTextField2.getText();
			fac.porcentajeIva = pDescripcionesFactura.jTextField66.getText();
			fac.baseImponible = pDescripcionesFactura.jTextField141.getText();
			fac.iva = pDescripcionesFactura.jTextField142.getText();
			fac.total = pDescripcionesFactura.jTextField143.getText();
			
			// numDescripciones counts rows as they are read, and fac.numDescripciones ends as the
			// zero-based index of the last row with any content; for example rows 1, 2 and 5
			// filled give 4.
			int numDescripciones=0;
			DescripcionesFactura df = null;
			
			//Columna 1
			df = new DescripcionesFactura();
			// Every row, empty or not, is added to listaDescFacturas, so the list always holds 34
			// entries in form order.
			df.subtotal = pDescripcionesFactura.jTextField107.getText();
			df.descripcion = pDescripcionesFactura.jTextField3.getText();
			df.cantidad = pDescripcionesFactura.jTextField4.getText();
			df.precio = pDescripcionesFactura.jTextField5.getText();
			fac.listaDescFacturas.add(df);
			
			// A row counts as used when any of description, quantity or price is non-empty; the
			// subtotal alone does not count.
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{				
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 2
			df = new DescripcionesFactura();
			// Rows continue in triples of fields (description, quantity, price) with subtotal
			// fields numbered from 107 upward.
			df.subtotal = pDescripcionesFactura.jTextField108.getText();
			df.descripcion = pDescripcionesFactura.jTextField6.getText();
			df.cantidad = pDescripcionesFactura.jTextField7.getText();
			df.precio = pDescripcionesFactura.jTextField8.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{				
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 3
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField109.getText();
			df.descripcion = pDescripcionesFactura.jTextField9.getText();
			df.cantidad = pDescripcionesFactura.jTextField10.getText();
			df.precio = pDescripcionesFactura.jTextField11.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 4
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField110.getText();
			df.descripcion = pDescripcionesFactura.jTextField12.getText();
			df.cantidad = pDescripcionesFactura.jTextField13.getText();
			df.precio = pDescripcionesFactura.jTextField14.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{				
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;	
			
			//Columna 5
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField111.getText();
			df.descripcion = pDescripcionesFactura.jTextField15.getText();
			df.cantidad = pDescripcionesFactura.jTextField16.getText();
			df.precio = pDescripcionesFactura.jTextField17.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 6
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField112.getText();
			df.descripcion = pDescripcionesFactura.jTextField18.getText();
			df.cantidad = pDescripcionesFactura.jTextField19.getText();
			df.precio = pDescripcionesFactura.jTextField20.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 7
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField113.getText();
			df.descripcion = pDescripcionesFactura.jTextField21.getText();
			df.cantidad = pDescripcionesFactura.jTextField22.getText();
			df.precio = pDescripcionesFactura.jTextField23.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 8
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField114.getText();
			df.descripcion = pDescripcionesFactura.jTextField24.getText();
			df.cantidad = pDescripcionesFactura.jTextField25.getText();
			df.precio = pDescripcionesFactura.jTextField26.getText();
			fac.listaDescFacturas.add(df);

			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 9
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField115.getText();
			df.descripcion = pDescripcionesFactura.jTextField27.getText();
			df.cantidad = pDescripcionesFactura.jTextField28.getText();
			df.precio = pDescripcionesFactura.jTextField29.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 10
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField116.getText();
			df.descripcion = pDescripcionesFactura.jTextField30.getText();
			df.cantidad = pDescripcionesFactura.jTextField31.getText();
			df.precio = pDescripcionesFactura.jTextField32.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 11
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField117.getText();
			df.descripcion = pDescripcionesFactura.jTextField33.getText();
			df.cantidad = pDescripcionesFactura.jTextField34.getText();
			df.precio = pDescripcionesFactura.jTextField35.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 12
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField118.getText();
			df.descripcion = pDescripcionesFactura.jTextField36.getText();
			df.cantidad = pDescripcionesFactura.jTextField37.getText();
			df.precio = pDescripcionesFactura.jTextField38.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 13
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField119.getText();
			df.descripcion = pDescripcionesFactura.jTextField39.getText();
			df.cantidad = pDescripcionesFactura.jTextField40.getText();
			df.precio = pDescripcionesFactura.jTextField41.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 14
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField120.getText();
			df.descripcion = pDescripcionesFactura.jTextField42.getText();
			df.cantidad = pDescripcionesFactura.jTextField43.getText();
			df.precio = pDescripcionesFactura.jTextField44.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 15
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField121.getText();
			df.descripcion = pDescripcionesFactura.jTextField45.getText();
			df.cantidad = pDescripcionesFactura.jTextField46.getText();
			df.precio = pDescripcionesFactura.jTextField47.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 16
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField122.getText();
			df.descripcion = pDescripcionesFactura.jTextField48.getText();
			df.cantidad = pDescripcionesFactura.jTextField49.getText(); 
			df.precio = pDescripcionesFactura.jTextField50.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 17
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField123.getText();
			df.descripcion = pDescripcionesFactura.jTextField51.getText();
			df.cantidad = pDescripcionesFactura.jTextField52.getText();
			df.precio = pDescripcionesFactura.jTextField53.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 18
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField124.getText();
			df.descripcion = pDescripcionesFactura.jTextField54.getText();
			df.cantidad = pDescripcionesFactura.jTextField55.getText();
			df.precio = pDescripcionesFactura.jTextField56.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 19
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField125.getText();
			df.descripcion = pDescripcionesFactura.jTextField57.getText();
			df.cantidad = pDescripcionesFactura.jTextField58.getText();
			df.precio = pDescripcionesFactura.jTextField59.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 20
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField126.getText();
			df.descripcion = pDescripcionesFactura.jTextField60.getText();
			df.cantidad = pDescripcionesFactura.jTextField61.getText();
			df.precio = pDescripcionesFactura.jTextField62.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 21
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField127.getText();
			df.descripcion = pDescripcionesFactura.jTextField63.getText();
			df.cantidad = pDescripcionesFactura.jTextField64.getText();
			df.precio = pDescripcionesFactura.jTextField65.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;

			//Columna 22
			df = new DescripcionesFactura();
			// From row 22 the triples jump to field 68, because fields 66 and 67 hold the tax
			// percentage and the invoice type; the subtotals continue at 128.
			df.subtotal = pDescripcionesFactura.jTextField128.getText();
			df.descripcion = pDescripcionesFactura.jTextField68.getText();
			df.cantidad = pDescripcionesFactura.jTextField69.getText();
			df.precio = pDescripcionesFactura.jTextField70.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 23
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField129.getText();
			df.descripcion = pDescripcionesFactura.jTextField71.getText();
			df.cantidad = pDescripcionesFactura.jTextField72.getText();
			df.precio = pDescripcionesFactura.jTextField73.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 24
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField130.getText();
			df.descripcion = pDescripcionesFactura.jTextField74.getText();
			df.cantidad = pDescripcionesFactura.jTextField75.getText();
			df.precio = pDescripcionesFactura.jTextField76.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 25
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField131.getText();
			df.descripcion = pDescripcionesFactura.jTextField77.getText();
			df.cantidad = pDescripcionesFactura.jTextField78.getText();
			df.precio = pDescripcionesFactura.jTextField79.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 26
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField132.getText();
			df.descripcion = pDescripcionesFactura.jTextField80.getText();
			df.cantidad = pDescripcionesFactura.jTextField81.getText();
			df.precio = pDescripcionesFactura.jTextField82.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;			
			
			//Columna 27
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField133.getText();
			df.descripcion = pDescripcionesFactura.jTextField83.getText();
			df.cantidad = pDescripcionesFactura.jTextField84.getText();
			df.precio = pDescripcionesFactura.jTextField85.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;		
			
			//Columna 28
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField134.getText();
			df.descripcion = pDescripcionesFactura.jTextField86.getText();
			df.cantidad = pDescripcionesFactura.jTextField87.getText();
			df.precio = pDescripcionesFactura.jTextField88.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;		
			
			//Columna 29
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField135.getText();
			df.descripcion = pDescripcionesFactura.jTextField89.getText();
			df.cantidad = pDescripcionesFactura.jTextField90.getText();
			df.precio = pDescripcionesFactura.jTextField91.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;			
			
			//Columna 30
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField136.getText();
			df.descripcion = pDescripcionesFactura.jTextField92.getText();
			df.cantidad = pDescripcionesFactura.jTextField93.getText();
			df.precio = pDescripcionesFactura.jTextField94.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			
			//Columna 31
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField137.getText();
			df.descripcion = pDescripcionesFactura.jTextField95.getText();
			df.cantidad = pDescripcionesFactura.jTextField96.getText();
			df.precio = pDescripcionesFactura.jTextField97.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;		
			
			//Columna 32
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField138.getText();
			df.descripcion = pDescripcionesFactura.jTextField98.getText();
			df.cantidad = pDescripcionesFactura.jTextField99.getText();
			df.precio = pDescripcionesFactura.jTextField100.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;		
			
			//Columna 33
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField139.getText();
			df.descripcion = pDescripcionesFactura.jTextField101.getText();
			df.cantidad = pDescripcionesFactura.jTextField102.getText();
			df.precio = pDescripcionesFactura.jTextField103.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;			
			
			//Columna 34
			df = new DescripcionesFactura();
			// The last row is not followed by an increment, since no further rows are read.
			df.subtotal = pDescripcionesFactura.jTextField140.getText();
			df.descripcion = pDescripcionesFactura.jTextField104.getText();
			df.cantidad = pDescripcionesFactura.jTextField105.getText();
			df.precio = pDescripcionesFactura.jTextField106.getText();
			fac.listaDescFacturas.add(df);
			
			if(!df.descripcion.equals("") || !df.cantidad.equals("") || !df.precio.equals(""))
			{
				fac.numDescripciones = numDescripciones;
			}
		}
		else
		{
			// A null result tells generarFactura to do nothing.
			fac = null;
		}		
		
		return fac;		
	}	
	
	
	/**
	 * Generar factura
	 */
	private void generarFactura(Factura fac)
	{
		// A null invoice, from a cancelled dialog, leaves counter, files and state untouched.
		if (fac != null)
		{
			fac.usuario = usuario;
			fac.idPlantilla = plantilla;
			
			// Le doy un nombre a la factura, con formato
			String nombreDoc = Utiles.formatearNombreFactura(fac);				
			
			// Grabo la factura en disco
			Utiles.grabarXmlEnDisco(fac, nombreDoc, getTipoVersion());				
			
			//Incremento el contador de facturas
			int cont = (new Integer(this.contadorFacturas)).intValue();
			// At MAX_VALUE the counter wraps to 1 instead of overflowing.
			int topeSuperior = Integer.MAX_VALUE;				
			if(cont == topeSuperior)
			{
				//Resetea el contador a 1 al llegar al maximo
				cont = 1;
			}
			else
			{
				cont++;					
			}
			// For example "41" becomes "42"; a counter typed as "007" is stored back as "8".
			this.contadorFacturas = (new Integer(cont)).toString();
			
			// Guardo el objeto
			guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
			
			// The counter and the data file are already updated at this point, so a failure while
			// generating the document still consumes the number.
			try
			{
				// Generar a traves de XSL
				GenerarFactura gf = new GenerarFactura(nombreDoc, fac.idPlantilla);		
				
				// Si la aplicacion no es la version gratuita, lanzo un Hilo que envia un mensaje al servidor
				if (tipoVersion != 0)
				{
					String licencia = leerFichero(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
					if (licencia != null)
					{
						NumeroLicencia nl = new NumeroLicencia(licencia);
						if(!nl.isError())
						{
							// Licensed installations with a licence that parses start a background
							// thread with selector 2 and this frame after a document is generated.
							HiloEnviarMensajeServidor hms = new HiloEnviarMensajeServidor(licencia, this, 2);
							hms.start();
						}
					}
				}
			}
			catch(Exception e2)
			{
				e2.printStackTrace();
				Utiles.mensajeError("ERROR 0008", Constantes.ERROR_0008+"\n\n"+e2.toString());
				String strError = "ERROR 0008: "+Constantes.ERROR_0008+"; "+e2.toString();
				enviarMensajeError(strError);
			}
		}
	}
	
	
	/**
	 * Seleccionar un cliente
	 */
	private Cliente_v2_2 seleccionarCliente()
	{
		// Muestro el panel de seleccionar cliente
		Object[] options = {"Aceptar","Cancelar"};			
		// The panel lists the live client vector; the returned item is the selected Cliente_v2_2
		// itself, so callers can remove it from the list by equality.
		PanelSeleccionarCliente pSeleccionarCliente = new PanelSeleccionarCliente(listaClientes);
		
		int op = JOptionPane.showOptionDialog(null, pSeleccionarCliente, "Seleccionar Cliente", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, options[0]);
		
		// Any answer other than "Aceptar", including closing the dialog, returns null.
		if(op == JOptionPane.YES_OPTION)
		{
			// Devuelvo el cliente seleccionado
			return (Cliente_v2_2)pSeleccionarCliente.comboClientes.getSelectedItem();	
		}
		else return null;
	}
	
	
	/** 
	 * OPCIONES MENU
	 */
	
	public void opciones_actionPerformed(ActionEvent e)
	{
		// Listener entry points: each *_actionPerformed ignores its event and forwards to the
		// operation of the same name.
		opciones();
	}
	
	
	public void contador_actionPerformed(ActionEvent e)
	{
		contador();
	}
	
	
	public void estiloFactura_actionPerformed(ActionEvent e)
	{
		estiloFactura();
	}
	
	
	public void logotipo_actionPerformed(ActionEvent e)
	{
		logotipo();
	}
	
	
	public void altaNuevoCliente_actionPerformed(ActionEvent e)
	{
		altaNuevoCliente();
	}
	
	
	public void eliminarCliente_actionPerformed(ActionEvent e)
	{
		eliminarCliente();
	}
	
	
	public void modificarCliente_actionPerformed(ActionEvent e)
	{
		modificarCliente();
	}
	
	
	public void consultarFactura_actionPerformed(ActionEvent e)
	{
		consultarFactura();
	}
	
	
	public void eliminarFactura_actionPerformed(ActionEvent e)
	{
		eliminarFactura();
	}
	
	
	public void crearNuevaFactura_actionPerformed(ActionEvent e)
	{
		crearNuevaFactura();
	}
	
	
	public void modificarFactura_actionPerformed(ActionEvent e)
	{
		modificarFactura();
	}
	
	
	public void sobreVelviRio_actionPerformed(ActionEvent e)
	{
		sobreVelviRio();
	}
	
	
	public void visitarWeb_actionPerformed(ActionEvent e)
	{
		visitarWeb();
	}
	
	
	public void introducirLicencia_actionPerformed(ActionEvent e)
	{
		introducirLicencia();
	}	
	
	
	public void verNumeroLicencia_actionPerformed(ActionEvent e)
	{
		verNumeroLicencia();
	}
	
	
	public void contactar_actionPerformed(ActionEvent e)
	{
		contactar();
	}	
	
	
	public void acercaDe_actionPerformed(ActionEvent e)
	{
		acercaDe();
	}
	
	
	/**
	 * Muestra el panel de opciones para modificar los parametros del programa
	 * y los datos de la empresa del usuario...
	 */
	public void opciones()
	{
		// Same options dialog as on first start; on acceptance the user fields, tax label,
		// currency symbol and template name are replaced.
		Object[] options = {"Aceptar","Cancelar"};
		PanelOpciones pOpciones = new PanelOpciones(usuario, plantilla, this);
		
		int op = JOptionPane.showOptionDialog(null, pOpciones, "Opciones", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, options[0]);
		
		if (op == JOptionPane.YES_OPTION)
		{
			/**
			 * Relleno el Usuario Seleccionado con los datos
			 * introducidos en pantalla
			 */
			usuario.dato1 = pOpciones.jTextField1.getText();
			usuario.dato2 = pOpciones.jTextField2.getText();
			usuario.dato3 = pOpciones.jTextField3.getText();
			usuario.dato4 = pOpciones.jTextField4.getText();
			usuario.dato5 = pOpciones.jTextField5.getText();
			usuario.dato6 = pOpciones.jTextField6.getText();
			usuario.municipioPred = pOpciones.jTextField7.getText();
			usuario.provinciaPred = pOpciones.jTextField8.getText();
			
			//Relleno el TIPO_IMPUESTO y el SIMBOLO_MONEDA
			Idioma.setTipoImpuesto(pOpciones.jTextField10.getText());
			Idioma.setSimboloMoneda(pOpciones.jTextField11.getText());
			
			// The template name is taken as typed; generarFactura uses it for every later invoice.
			plantilla = pOpciones.jTextField9.getText();
			
			// Actualizo los datos en el frame
			labelNombreEmpresa_desc.setText(usuario.dato2);
			labelPoblacionPredeterminada_desc.setText(usuario.municipioPred);
			labelProvinciaPredeterminada_desc.setText(usuario.provinciaPred);
			
			// Guardo la aplicacion
			guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
		}
	}
	
	
	/**
	 * Muestra un filechooser para coger el logotipo
	 */
	public void logotipo()
	{
		// The chooser starts in the images directory, shows only files FiltroGIF accepts and
		// proposes "*.gif" as the name.
		JFileChooser selector=new JFileChooser();
		
		File raiz = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_IMAGENES);
		selector.setCurrentDirectory(raiz);		
		FiltroGIF filtro = new FiltroGIF();
		selector.setFileFilter(filtro);
		selector.setAcceptAllFileFilterUsed(false);
		selector.setSelectedFile(new File("*.gif"));
		
		int opcion=selector.showOpenDialog(null);
		if(opcion==JFileChooser.APPROVE_OPTION)
		{
			String rutaYNombreArchivo = selector.getSelectedFile().getPath();
			
			File archivo = selector.getSelectedFile();
			// A chosen name without the gif extension gets ".gif" appended, so typing "logo" reads
			// "logo.gif".
			if(!(FiltroGIF.getExtension(archivo) != null && FiltroGIF.getExtension(archivo).equals("gif")))
			{
				rutaYNombreArchivo = rutaYNombreArchivo + ".gif";
			}
						
			File in = new File(rutaYNombreArchivo);
			File out = new File(Constantes.RUTA_NOMBRE_FICHERO_LOGOTIPO);
            // The chosen file is copied byte for byte over the fixed logo path in 1024-byte
            // chunks; a failure, such as a missing source, is shown as ERROR 0023.
			try (FileInputStream fis = new FileInputStream(in);
                FileOutputStream fos = new FileOutputStream(out))
            {
                byte[] buf = new byte[1024];
                int i = 0;
                while ((i = fis.read(buf)) != -1)
                {
                	fos.write(buf, 0, i);
                }
                fis.close();
                fos.close();
            }
			catch (Exception ee)
			{
				ee.printStackTrace();
				Utiles.mensajeError("ERROR 0023", "Se ha producido un error al copiar el logotipo\n\n"+ee.toString());
			}
		}
		else
		{
			// Cancelling the chooser leaves the current logo in place.
			return;
		}		
	}
	
	
	/**
	 * Muestra el contador de las facturas
	 */
	public void contador()
	{
		// The panel starts with the current counter text and is reused while the dialog repeats
		// after invalid input.
		Object[] options = {"Aceptar","Cancelar"};
		PanelContador pContador = new PanelContador(this.contadorFacturas);
		Integer x;
		
		boolean salir = false;
		
		while(!salir)
		{
			int op = JOptionPane.showOptionDialog(null, pContador, "Contador de Facturas", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
					null, options, options[0]);
				
			if (op == JOptionPane.YES_OPTION)
			{
				try
				{
					// new Integer throws NumberFormatException for text that is not a whole number
					// or lies outside the int range, which leads to ERROR 0011.
					x = new Integer(pContador.jTextField1.getText());	
					
					// Only values from 1 to MAX_VALUE are accepted; "0" or "-5" give ERROR 0010
					// and the dialog reappears.
					if(!(Integer.MAX_VALUE >= x.intValue() && x.intValue() > 0))
					{
						Utiles.mensajeError("ERROR 0010", Constantes.ERROR_0010);
					}
					else
					{
						// The text is stored exactly as typed, so "007" is kept in that form until
						// the next invoice turns it into "8".
						this.contadorFacturas = pContador.jTextField1.getText();
						
						// Guardo la aplicacion
						guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
						
						salir = true;
					}
				}
				catch(NumberFormatException e3)
				{
					// The dialog is shown again after the message, so the user can correct the
					// value or cancel.
					Utiles.mensajeError("ERROR 0011", Constantes.ERROR_0011);
				}					
			}
			else
			{
				salir = true;
			}
		}	
	}	
	
	
	/**
	 * Muestra el panel del estilo de la factura
	 */
	private void estiloFactura()
	{
		// Pantalla estilo de texto
		PanelEstiloFactura pEstiloFactura = new PanelEstiloFactura(listaEstilos);
		
		// Muestro el panel
		Object[] options = {"Aceptar","Cancelar"};
		
		// The panel is built from the current style list, so its combos start on the saved values;
		// nothing changes unless the user accepts.
		int op = JOptionPane.showOptionDialog(null, pEstiloFactura, "Estilo Factura", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, options[0]);
		
		if (op == JOptionPane.YES_OPTION)
		{
			//Variables Plantilla Empresa
			String colorNombreEmpresa;
			String alignNombreEmpresa;
			String grosorNombreEmpresa;
			String sizeNombreEmpresa;
			String tipoletraNombreEmpresa;
		    
		    String colorDatosUsuario;
		    String alignDatosUsuario;
		    String grosorDatosUsuario;
		    String sizeDatosUsuario;
		    String tipoletraDatosUsuario;
		    
		    String colorTipoFactura;
		    String alignTipoFactura;
		    String grosorTipoFactura;
		    String sizeTipoFactura;
		    String tipoletraTipoFactura;
		    
		    String colorLiteralesFechaFactura;
		    String alignLiteralesFechaFactura;
		    String grosorLiteralesFechaFactura;
		    String sizeLiteralesFechaFactura;
		    String tipoletraLiteralesFechaFactura;
		    
		    String colorDatosLiteralesFechaFactura;
		    String alignDatosLiteralesFechaFactura;
		    String grosorDatosLiteralesFechaFactura;
		    String sizeDatosLiteralesFechaFactura;
		    String tipoletraDatosLiteralesFechaFactura;
		    
		    String colorTituloCliente;
		    String alignTituloCliente;
		    String grosorTituloCliente;
		    String sizeTituloCliente;
		    String tipoletraTituloCliente;
		    
		    String colorLiteralesCliente;
		    String alignLiteralesCliente;
		    String grosorLiteralesCliente;
		    String sizeLiteralesCliente;
		    String tipoletraLiteralesCliente;
		    
		    String colorDatosLiteralesCliente;
		    String alignDatosLiteralesCliente;
		    String grosorDatosLiteralesCliente;
		    String sizeDatosLiteralesCliente;
		    String tipoletraDatosLiteralesCliente;
		    
		    String colorTituloDescripcionFactura;
		    String alignTituloDescripcionFactura;
		    String grosorTituloDescripcionFactura;
		    String sizeTituloDescripcionFactura;
		    String tipoletraTituloDescripcionFactura;
		    
		    String colorDescripcionesFactura;
		    String alignDescripcionesFactura;
		    String grosorDescripcionesFactura;
		    String sizeDescripcionesFactura;
		    String tipoletraDescripcionesFactura;
		    
		    String colorCantidadesFactura;
		    String alignCantidadesFactura;
		    String grosorCantidadesFactura;
		    String sizeCantidadesFactura;
		    String tipoletraCantidadesFactura;
		    
		    String colorPreciosFactura;
		    String alignPreciosFactura;
		    String grosorPreciosFactura;
		    String sizePreciosFactura;
		    String tipoletraPreciosFactura;
		    
		    String colorSubtotalesFactura;
		    String alignSubtotalesFactura;
		    String grosorSubtotalesFactura;
		    String sizeSubtotalesFactura;
		    String tipoletraSubtotalesFactura;
		    
		    String colorTotalFactura;
		    String alignTotalFactura;
		    String grosorTotalFactura;
		    String sizeTotalFactura;
		    String tipoletraTotalFactura;
		    
		    String sizeBordesTipoFactura;
		    
		    String sizeBordesLiteralesFechaFactura;
		    String sizeBordesDatosLiteralesFechaFactura;
		    
		    String sizeBordesTituloCliente;
		    String sizeBordesLiteralesCliente;
		    String sizeBordesDatosLiteralesCliente;
		    String sizeBordesClienteRecuadro;
		    
		    String sizeBordesTituloDescripcionFactura;
		    String sizeBordesDescripcionFacturaRecuadro;
		    String sizeBordesDescripcionFacturaVerticales;
		    String sizeBordesDescripcionFacturaHorizontales;
		    String colorBordesTablas;
		    
		    String alignLogotipo;
			
			//Obtengo los texto pulsados... mediante el string almaceno el valor que debe ir en la plantilla...
		    //Nombre Empresa
		    colorNombreEmpresa = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox1.getSelectedItem()));		    
			// Colour, alignment and weight combos show display texts; the position of the chosen
			// text in the ...Literal list selects the stored value at the same position in the
			// parallel ...Dato list. For example, a choice at position 3 of
			// alineacionTextosLiteral yields element 3 of alineacionTextosDato.
			alignNombreEmpresa = (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox2.getSelectedItem()));
			grosorNombreEmpresa = (String)pEstiloFactura.grosorTextosDato.get(pEstiloFactura.grosorTextosLiteral.indexOf(pEstiloFactura.jComboBox3.getSelectedItem()));
			// Sizes and font names are stored exactly as shown in their combos, with no
			// translation list.
			sizeNombreEmpresa = (String)pEstiloFactura.jComboBox4.getSelectedItem();
			tipoletraNombreEmpresa = (String)pEstiloFactura.jComboBox5.getSelectedItem();
			
	        //Datos Usuario
			colorDatosUsuario = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox6.getSelectedItem()));			
			alignDatosUsuario = (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox7.getSelectedItem()));
			grosorDatosUsuario = (String)pEstiloFactura.grosorTextosDato.get(pEstiloFactura.grosorTextosLiteral.indexOf(pEstiloFactura.jComboBox8.getSelectedItem()));
			sizeDatosUsuario = (String)pEstiloFactura.jComboBox9.getSelectedItem();
			tipoletraDatosUsuario = (String)pEstiloFactura.jComboBox10.getSelectedItem();
			
			//Tipo Factura
			colorTipoFactura = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox11.getSelectedItem()));
			alignTipoFactura = (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox12.getSelectedItem()));
			grosorTipoFactura = (String)pEstiloFactura.grosorTextosDato.get(pEstiloFactura.grosorTextosLiteral.indexOf(pEstiloFactura.jComboBox13.getSelectedItem()));
			sizeTipoFactura = (String)pEstiloFactura.jComboBox14.getSelectedItem();
			tipoletraTipoFactura = (String)pEstiloFactura.jComboBox15.getSelectedItem();
			
	        //Literales Fecha Factura
			colorLiteralesFechaFactura = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox16.getSelectedItem()));
			alignLiteralesFechaFactura = (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox17.getSelectedItem()));
			grosorLiteralesFechaFactura = (String)pEstiloFactura.grosorTextosDato.get(pEstiloFactura.grosorTextosLiteral.indexOf(pEstiloFactura.jComboBox18.getSelectedItem()));
			sizeLiteralesFechaFactura = (String)pEstiloFactura.jComboBox19.getSelectedItem();
			tipoletraLiteralesFechaFactura = (String)pEstiloFactura.jComboBox20.getSelectedItem();
			
	        //Datos Literales Fecha Factura
			colorDatosLiteralesFechaFactura = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox21.getSelectedItem()));
			alignDatosLiteralesFechaFactura = (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox22.getSelectedItem()));
			grosorDatosLiteralesFechaFactura = (String)pEstiloFactura.grosorTextosDato.get(pEstiloFactura.grosorTextosLiteral.indexOf(pEstiloFactura.jComboBox23.getSelectedItem()));
			sizeDatosLiteralesFechaFactura = (String)pEstiloFactura.jComboBox24.getSelectedItem();
			tipoletraDatosLiteralesFechaFactura = (String)pEstiloFactura.jComboBox25.getSelectedItem();
			
	        //Titulo Cliente
			colorTituloCliente = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox26.getSelectedItem()));
			alignTituloCliente = (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox27.getSelectedItem()));
			grosorTituloCliente = (String)pEstiloFactura.grosorTextosDato.get(pEstiloFactura.grosorTextosLiteral.indexOf(pEstiloFactura.jComboBox28.getSelectedItem()));
			sizeTituloCliente = (String)pEstiloFactura.jComboBox29.getSelectedItem();
			tipoletraTituloCliente = (String)pEstiloFactura.jComboBox30.getSelectedItem();
			
	        //Literales Cliente
			colorLiteralesCliente = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox31.getSelectedItem()));
			alignLiteralesCliente = (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox32.getSelectedItem()));
			grosorLiteralesCliente = (String)pEstiloFactura.grosorTextosDato.get(pEstiloFactura.grosorTextosLiteral.indexOf(pEstiloFactura.jComboBox33.getSelectedItem()));
			sizeLiteralesCliente = (String)pEstiloFactura.jComboBox34.getSelectedItem();
			tipoletraLiteralesCliente = (String)pEstiloFactura.jComboBox35.getSelectedItem();
			
	        //Datos Literales Cliente
			colorDatosLiteralesCliente = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox36.getSelectedItem()));
			alignDatosLiteralesCliente = (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox37.getSelectedItem()));
			grosorDatosLiteralesCliente = (String)pEstiloFactura.grosorTextosDato.get(pEstiloFactura.grosorTextosLiteral.indexOf(pEstiloFactura.jComboBox38.getSelectedItem()));
			sizeDatosLiteralesCliente = (String)pEstiloFactura.jComboBox39.getSelectedItem();
			tipoletraDatosLiteralesCliente = (String)pEstiloFactura.jComboBox40.getSelectedItem();
			
	        //Titulo Descripcion Factura
			colorTituloDescripcionFactura = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox41.getSelectedItem()));
			alignTituloDescripcionFactura = (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox42.getSelectedItem()));
			grosorTituloDescripcionFactura = (String)pEstiloFactura.grosorTextosDato.get(pEstiloFactura.grosorTextosLiteral.indexOf(pEstiloFactura.jComboBox43.getSelectedItem()));
			sizeTituloDescripcionFactura = (String)pEstiloFactura.jComboBox44.getSelectedItem();
			tipoletraTituloDescripcionFactura = (String)pEstiloFactura.jComboBox45.getSelectedItem();
			
	        //Descripciones Factura
			colorDescripcionesFactura = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox46.getSelectedItem()));
			alignDescripcionesFactura= (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox47.getSelectedItem()));
			grosorDescripcionesFactura = (String)pEstiloFactura.grosorTextosDato.get(pEstiloFactura.grosorTextosLiteral.indexOf(pEstiloFactura.jComboBox48.getSelectedItem()));
			sizeDescripcionesFactura = (String)pEstiloFactura.jComboBox49.getSelectedItem();
			tipoletraDescripcionesFactura = (String)pEstiloFactura.jComboBox50.getSelectedItem();
			
	        //Cantidades Factura
			colorCantidadesFactura = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox51.getSelectedItem()));
			alignCantidadesFactura = (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox52.getSelectedItem()));
			grosorCantidadesFactura = (String)pEstiloFactura.grosorTextosDato.get(pEstiloFactura.grosorTextosLiteral.indexOf(pEstiloFactura.jComboBox53.getSelectedItem()));
			sizeCantidadesFactura = (String)pEstiloFactura.jComboBox54.getSelectedItem();
			tipoletraCantidadesFactura = (String)pEstiloFactura.jComboBox55.getSelectedItem();
			
	        //Precios Factura
			colorPreciosFactura = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox56.getSelectedItem()));
			alignPreciosFactura = (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox57.getSelectedItem()));
			grosorPreciosFactura = (String)pEstiloFactura.grosorTextosDato.get(pEstiloFactura.grosorTextosLiteral.indexOf(pEstiloFactura.jComboBox58.getSelectedItem()));
			sizePreciosFactura = (String)pEstiloFactura.jComboBox59.getSelectedItem();
			tipoletraPreciosFactura = (String)pEstiloFactura.jComboBox60.getSelectedItem();
			
	        //Subtotales Factura
			colorSubtotalesFactura = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox61.getSelectedItem()));
			alignSubtotalesFactura = (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox62.getSelectedItem()));
			grosorSubtotalesFactura = (String)pEstiloFactura.grosorTextosDato.get(pEstiloFactura.grosorTextosLiteral.indexOf(pEstiloFactura.jComboBox63.getSelectedItem()));
			sizeSubtotalesFactura = (String)pEstiloFactura.jComboBox64.getSelectedItem();
			tipoletraSubtotalesFactura = (String)pEstiloFactura.jComboBox65.getSelectedItem();
	    	
			//Total Factura
			colorTotalFactura = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox66.getSelectedItem()));
			alignTotalFactura = (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox67.getSelectedItem()));
			grosorTotalFactura = (String)pEstiloFactura.grosorTextosDato.get(pEstiloFactura.grosorTextosLiteral.indexOf(pEstiloFactura.jComboBox68.getSelectedItem()));
			sizeTotalFactura = (String)pEstiloFactura.jComboBox69.getSelectedItem();
			tipoletraTotalFactura = (String)pEstiloFactura.jComboBox70.getSelectedItem();
			
			//Bordes Tabla logotipo tipo Factura
			sizeBordesTipoFactura = (String)pEstiloFactura.jComboBox71.getSelectedItem();
			
			//Bordes Tabla Literales fecha factura
			sizeBordesLiteralesFechaFactura = (String)pEstiloFactura.jComboBox72.getSelectedItem();
			
			//Bordes Tabla Datos Literales fecha factura
			sizeBordesDatosLiteralesFechaFactura = (String)pEstiloFactura.jComboBox73.getSelectedItem();
			
			//Bordes Tabla Titulo Cliente
			sizeBordesTituloCliente = (String)pEstiloFactura.jComboBox74.getSelectedItem();
			
			//Bordes Tabla Literales Cliente
			sizeBordesLiteralesCliente = (String)pEstiloFactura.jComboBox75.getSelectedItem();
			
			//Bordes Tabla Datos Literales Cliente
			sizeBordesDatosLiteralesCliente = (String)pEstiloFactura.jComboBox76.getSelectedItem();
			
			//Bordes Tabla Cliente Recuadro
			sizeBordesClienteRecuadro = (String)pEstiloFactura.jComboBox77.getSelectedItem();
			
			//Bordes Tabla Titulo Descripcion Factura
			sizeBordesTituloDescripcionFactura = (String)pEstiloFactura.jComboBox78.getSelectedItem();
			
			//Bordes Tabla Descripcion Factura Recuadro
			sizeBordesDescripcionFacturaRecuadro = (String)pEstiloFactura.jComboBox79.getSelectedItem();
			
			//Bordes Tabla Descripcion Factura Verticales
			sizeBordesDescripcionFacturaVerticales = (String)pEstiloFactura.jComboBox80.getSelectedItem();
			
			//Bordes Tabla Descripcion Factura Horizontales
			sizeBordesDescripcionFacturaHorizontales = (String)pEstiloFactura.jComboBox81.getSelectedItem();
			
			//Color bordes tablas
			colorBordesTablas = (String)pEstiloFactura.colorTextosDato.get(pEstiloFactura.colorTextosLiteral.indexOf(pEstiloFactura.jComboBox82.getSelectedItem()));
			
			//Propiedades Logotipo
			alignLogotipo = (String)pEstiloFactura.alineacionTextosDato.get(pEstiloFactura.alineacionTextosLiteral.indexOf(pEstiloFactura.jComboBox83.getSelectedItem()));	
			
			// Vuelco la informacion en el vector
			listaEstilos.removeAllElements();
			// The list is cleared and rebuilt in the same 83-entry order as
			// inicializarEstilosDefecto, so it round-trips through the data file and back into
			// this panel.
			listaEstilos.add(colorNombreEmpresa);
			listaEstilos.add(alignNombreEmpresa);
			listaEstilos.add(grosorNombreEmpresa);
			listaEstilos.add(sizeNombreEmpresa);
			listaEstilos.add(tipoletraNombreEmpresa);
			listaEstilos.add(colorDatosUsuario);
			listaEstilos.add(alignDatosUsuario);
			listaEstilos.add(grosorDatosUsuario);
			listaEstilos.add(sizeDatosUsuario);
			listaEstilos.add(tipoletraDatosUsuario);
			listaEstilos.add(colorTipoFactura);
			listaEstilos.add(alignTipoFactura);
			listaEstilos.add(grosorTipoFactura);
			listaEstilos.add(sizeTipoFactura);
			listaEstilos.add(tipoletraTipoFactura);
			listaEstilos.add(colorLiteralesFechaFactura);
			listaEstilos.add(alignLiteralesFechaFactura);
			listaEstilos.add(grosorLiteralesFechaFactura);
			listaEstilos.add(sizeLiteralesFechaFactura);
			listaEstilos.add(tipoletraLiteralesFechaFactura);
			listaEstilos.add(colorDatosLiteralesFechaFactura);
			listaEstilos.add(alignDatosLiteralesFechaFactura);
			listaEstilos.add(grosorDatosLiteralesFechaFactura);
			listaEstilos.add(sizeDatosLiteralesFechaFactura);
			listaEstilos.add(tipoletraDatosLiteralesFechaFactura);
			listaEstilos.add(colorTituloCliente);
			listaEstilos.add(alignTituloCliente);
			listaEstilos.add(grosorTituloCliente);
			listaEstilos.add(sizeTituloCliente);
			listaEstilos.add(tipoletraTituloCliente);
			listaEstilos.add(colorLiteralesCliente);
			listaEstilos.add(alignLiteralesCliente);
			listaEstilos.add(grosorLiteralesCliente);
			listaEstilos.add(sizeLiteralesCliente);
			listaEstilos.add(tipoletraLiteralesCliente);
			listaEstilos.add(colorDatosLiteralesCliente);
			listaEstilos.add(alignDatosLiteralesCliente);
			listaEstilos.add(grosorDatosLiteralesCliente);
			listaEstilos.add(sizeDatosLiteralesCliente);
			listaEstilos.add(tipoletraDatosLiteralesCliente);
	    	listaEstilos.add(colorTituloDescripcionFactura);
	    	listaEstilos.add(alignTituloDescripcionFactura);
	    	listaEstilos.add(grosorTituloDescripcionFactura);
	    	listaEstilos.add(sizeTituloDescripcionFactura);
	    	listaEstilos.add(tipoletraTituloDescripcionFactura);
			listaEstilos.add(colorDescripcionesFactura);
			listaEstilos.add(alignDescripcionesFactura);
			listaEstilos.add(grosorDescripcionesFactura);
			listaEstilos.add(sizeDescripcionesFactura);
			listaEstilos.add(tipoletraDescripcionesFactura);
			listaEstilos.add(colorCantidadesFactura);
			listaEstilos.add(alignCantidadesFactura);
			listaEstilos.add(grosorCantidadesFactura);
			listaEstilos.add(sizeCantidadesFactura);
			listaEstilos.add(tipoletraCantidadesFactura);
			listaEstilos.add(colorPreciosFactura);
			listaEstilos.add(alignPreciosFactura);
			listaEstilos.add(grosorPreciosFactura);
			listaEstilos.add(sizePreciosFactura);
			listaEstilos.add(tipoletraPreciosFactura);
			listaEstilos.add(colorSubtotalesFactura);
			listaEstilos.add(alignSubtotalesFactura);
			listaEstilos.add(grosorSubtotalesFactura);
			listaEstilos.add(sizeSubtotalesFactura);
			listaEstilos.add(tipoletraSubtotalesFactura);
			listaEstilos.add(colorTotalFactura);
			listaEstilos.add(alignTotalFactura);
			listaEstilos.add(grosorTotalFactura);
			listaEstilos.add(sizeTotalFactura);
			listaEstilos.add(tipoletraTotalFactura);
	    	listaEstilos.add(sizeBordesTipoFactura);
	    	listaEstilos.add(sizeBordesLiteralesFechaFactura);
	    	listaEstilos.add(sizeBordesDatosLiteralesFechaFactura);
	    	listaEstilos.add(sizeBordesTituloCliente);
	    	listaEstilos.add(sizeBordesLiteralesCliente);
	    	listaEstilos.add(sizeBordesDatosLiteralesCliente);
			listaEstilos.add(sizeBordesClienteRecuadro);
			listaEstilos.add(sizeBordesTituloDescripcionFactura);
			listaEstilos.add(sizeBordesDescripcionFacturaRecuadro);
			listaEstilos.add(sizeBordesDescripcionFacturaVerticales);
			listaEstilos.add(sizeBordesDescripcionFacturaHorizontales);
			listaEstilos.add(colorBordesTablas);
			listaEstilos.add(alignLogotipo);
			
			// Creo la plantilla parametros con los estilos elegidos en el disco duro
			String contenido = "";
			// Titulo Parametros
			contenido+="<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n";
			// The parameters stylesheet is generated as an XSL document that only declares
			// variables; it declares ISO-8859-1 in both the prolog and xsl:output.
			contenido+="<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:fo=\"http://www.w3.org/1999/XSL/Format\">\n";
			contenido+="<xsl:output encoding=\"ISO-8859-1\" indent=\"yes\"/>\n";
			contenido+="\n";
			
			//Nombre Empresa
			contenido+="\n"; 
			contenido+="<!--NOMBRE EMPRESA-->\n";  
			contenido+="\n";   
		   	// Each value becomes an xsl:variable whose name is fixed by the code; the names must
		   	// match those the invoice templates refer to.
		   	contenido+="<xsl:variable name=\"COLOR_NOMBRE_EMPRESA\">"+colorNombreEmpresa+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"ALIGN_NOMBRE_EMPRESA\">"+alignNombreEmpresa+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"GROSOR_NOMBRE_EMPRESA\">"+grosorNombreEmpresa+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_NOMBRE_EMPRESA\">"+sizeNombreEmpresa+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"TIPOLETRA_NOMBRE_EMPRESA\">"+tipoletraNombreEmpresa+"</xsl:variable>\n";
		   	contenido+="\n";
		   	
			//Datos Usuario
		   	contenido+="<!--DATOS USUARIO-->\n";  
			contenido+="\n";    
		   	contenido+="<xsl:variable name=\"COLOR_DATOS_USUARIO\">"+colorDatosUsuario+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"ALIGN_DATOS_USUARIO\">"+alignDatosUsuario+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"GROSOR_DATOS_USUARIO\">"+grosorDatosUsuario+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_DATOS_USUARIO\">"+sizeDatosUsuario+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"TIPOLETRA_DATOS_USUARIO\">"+tipoletraDatosUsuario+"</xsl:variable>\n";
		   	contenido+="\n";	
		   	
		   	//Tipo Factura
		   	contenido+="<!--TIPO FACTURA--> \n";  
			contenido+="\n";    
		   	contenido+="<xsl:variable name=\"COLOR_TIPO_FACTURA\">"+colorTipoFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"ALIGN_TIPO_FACTURA\">"+alignTipoFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"GROSOR_TIPO_FACTURA\">"+grosorTipoFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_TIPO_FACTURA\">"+sizeTipoFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"TIPOLETRA_TIPO_FACTURA\">"+tipoletraTipoFactura+"</xsl:variable>\n";
		   	contenido+="\n";	
		   	
		   	//Literales Fecha Factura
		   	contenido+="<!--LITERALES FECHA FACTURA-->\n";
			contenido+="\n";
			contenido+="<xsl:variable name=\"COLOR_LITERALES_FECHA_FACTURA\">"+colorLiteralesFechaFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"ALIGN_LITERALES_FECHA_FACTURA\">"+alignLiteralesFechaFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"GROSOR_LITERALES_FECHA_FACTURA\">"+grosorLiteralesFechaFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_LITERALES_FECHA_FACTURA\">"+sizeLiteralesFechaFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"TIPOLETRA_LITERALES_FECHA_FACTURA\">"+tipoletraLiteralesFechaFactura+"</xsl:variable>\n";
		   	contenido+="\n";
		   	
		   	//Datos Literales Fecha Factura
		   	contenido+="<!--DATOS FECHA FACTURA-->\n";
			contenido+="\n";
			contenido+="<xsl:variable name=\"COLOR_DATOS_LITERALES_FECHA_FACTURA\">"+colorDatosLiteralesFechaFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"ALIGN_DATOS_LITERALES_FECHA_FACTURA\">"+alignDatosLiteralesFechaFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"GROSOR_DATOS_LITERALES_FECHA_FACTURA\">"+grosorDatosLiteralesFechaFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_DATOS_LITERALES_FECHA_FACTURA\">"+sizeDatosLiteralesFechaFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"TIPOLETRA_DATOS_LITERALES_FECHA_FACTURA\">"+tipoletraDatosLiteralesFechaFactura+"</xsl:variable>\n";
		   	contenido+="\n";
		   	
		   	//Titulo Cliente
		   	contenido+="<!--TITULO CLIENTE-->\n";
			contenido+="\n";  
			contenido+="<xsl:variable name=\"COLOR_TITULO_CLIENTE\">"+colorTituloCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"ALIGN_TITULO_CLIENTE\">"+alignTituloCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"GROSOR_TITULO_CLIENTE\">"+grosorTituloCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_TITULO_CLIENTE\">"+sizeTituloCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"TIPOLETRA_TITULO_CLIENTE\">"+tipoletraTituloCliente+"</xsl:variable>\n";
		   	contenido+="\n";
		   	
		   	//Literales Cliente
		   	contenido+="<!--LITERALES CLIENTE-->\n";  
			contenido+="\n";  
			contenido+="<xsl:variable name=\"COLOR_LITERALES_CLIENTE\">"+colorLiteralesCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"ALIGN_LITERALES_CLIENTE\">"+alignLiteralesCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"GROSOR_LITERALES_CLIENTE\">"+grosorLiteralesCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_LITERALES_CLIENTE\">"+sizeLiteralesCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"TIPOLETRA_LITERALES_CLIENTE\">"+tipoletraLiteralesCliente+"</xsl:variable>\n";
		   	contenido+="\n";
		   	
		   	//Datos Literales Cliente
		   	contenido+="<!--DATOS  CLIENTE-->\n";  
			contenido+="\n";  
			contenido+="<xsl:variable name=\"COLOR_DATOS_LITERALES_CLIENTE\">"+colorDatosLiteralesCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"ALIGN_DATOS_LITERALES_CLIENTE\">"+alignDatosLiteralesCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"GROSOR_DATOS_LITERALES_CLIENTE\">"+grosorDatosLiteralesCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_DATOS_LITERALES_CLIENTE\">"+sizeDatosLiteralesCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"TIPOLETRA_DATOS_LITERALES_CLIENTE\">"+tipoletraDatosLiteralesCliente+"</xsl:variable>\n";
		   	contenido+="\n";
		   	
		   	//Titulo Descripcion Factura
		   	contenido+="<!--TITULO DESCRIPCION FACTURA-->\n";
			contenido+="\n";  
			contenido+="<xsl:variable name=\"COLOR_TITULO_DESCRIPCION_FACTURA\">"+colorTituloDescripcionFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"ALIGN_TITULO_DESCRIPCION_FACTURA\">"+alignTituloDescripcionFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"GROSOR_TITULO_DESCRIPCION_FACTURA\">"+grosorTituloDescripcionFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_TITULO_DESCRIPCION_FACTURA\">"+sizeTituloDescripcionFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"TIPOLETRA_TITULO_DESCRIPCION_FACTURA\">"+tipoletraTituloDescripcionFactura+"</xsl:variable>\n";
		   	contenido+="\n";
		   	
		   	//Descripciones Factura
		   	contenido+="<!--DESCRIPCIONES FACTURA-->\n";  
			contenido+="\n";    
		   	contenido+="<xsl:variable name=\"COLOR_DESCRIPCIONES_FACTURA\">"+colorDescripcionesFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"ALIGN_DESCRIPCIONES_FACTURA\">"+alignDescripcionesFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"GROSOR_DESCRIPCIONES_FACTURA\">"+grosorDescripcionesFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_DESCRIPCIONES_FACTURA\">"+sizeDescripcionesFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"TIPOLETRA_DESCRIPCIONES_FACTURA\">"+tipoletraDescripcionesFactura+"</xsl:variable>\n";
		   	contenido+="\n";
		   	
		   	//Cantidades Factura
		   	contenido+="<!--CANTIDADES FACTURA-->\n";  
			contenido+="\n";  
		   	contenido+="<xsl:variable name=\"COLOR_CANTIDADES_FACTURA\">"+colorCantidadesFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"ALIGN_CANTIDADES_FACTURA\">"+alignCantidadesFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"GROSOR_CANTIDADES_FACTURA\">"+grosorCantidadesFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_CANTIDADES_FACTURA\">"+sizeCantidadesFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"TIPOLETRA_CANTIDADES_FACTURA\">"+tipoletraCantidadesFactura+"</xsl:variable>\n";
		   	contenido+="\n";
		   	
		   	//Precios Factura
		   	contenido+="<!--PRECIOS FACTURA-->\n";  
			contenido+="\n";    
		   	contenido+="<xsl:variable name=\"COLOR_PRECIOS_FACTURA\">"+colorPreciosFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"ALIGN_PRECIOS_FACTURA\">"+alignPreciosFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"GROSOR_PRECIOS_FACTURA\">"+grosorPreciosFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_PRECIOS_FACTURA\">"+sizePreciosFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"TIPOLETRA_PRECIOS_FACTURA\">"+tipoletraPreciosFactura+"</xsl:variable>\n";
		   	contenido+="\n";	
		   	
		   	//Subtotales Factura
		   	contenido+="<!--SUBTOTALES FACTURA-->\n";  
			contenido+="\n";    
		   	contenido+="<xsl:variable name=\"COLOR_SUBTOTALES_FACTURA\">"+colorSubtotalesFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"ALIGN_SUBTOTALES_FACTURA\">"+alignSubtotalesFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"GROSOR_SUBTOTALES_FACTURA\">"+grosorSubtotalesFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_SUBTOTALES_FACTURA\">"+sizeSubtotalesFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"TIPOLETRA_SUBTOTALES_FACTURA\">"+tipoletraSubtotalesFactura+"</xsl:variable>\n";
		   	contenido+="\n";	
		   	
		   	//Total Factura
		   	contenido+="<!--TOTAL FACTURA-->\n";  
			contenido+="\n";    
		   	contenido+="<xsl:variable name=\"COLOR_TOTAL_FACTURA\">"+colorTotalFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"ALIGN_TOTAL_FACTURA\">"+alignTotalFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"GROSOR_TOTAL_FACTURA\">"+grosorTotalFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_TOTAL_FACTURA\">"+sizeTotalFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"TIPOLETRA_TOTAL_FACTURA\">"+tipoletraTotalFactura+"</xsl:variable>\n";
		   	contenido+="\n";	
		   	
		   	//Bordes Tablas
		   	contenido+="<!--BORDES TABLAS-->\n";
		   	// Eleven border widths plus the shared border colour, in the same order as in the
		   	// style list.
		   	contenido+="<xsl:variable name=\"SIZE_BORDES_TIPO_FACTURA\">"+sizeBordesTipoFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_BORDES_LITERALES_FECHA_FACTURA\">"+sizeBordesLiteralesFechaFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_BORDES_DATOS_LITERALES_FECHA_FACTURA\">"+sizeBordesDatosLiteralesFechaFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_BORDES_TITULO_CLIENTE\">"+sizeBordesTituloCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_BORDES_LITERALES_CLIENTE\">"+sizeBordesLiteralesCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_BORDES_DATOS_LITERALES_CLIENTE\">"+sizeBordesDatosLiteralesCliente+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_BORDES_CLIENTE_RECUADRO\">"+sizeBordesClienteRecuadro+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_BORDES_TITULO_DESCRIPCION_FACTURA\">"+sizeBordesTituloDescripcionFactura+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_BORDES_DESCRIPCION_FACTURA_RECUADRO\">"+sizeBordesDescripcionFacturaRecuadro+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_BORDES_DESCRIPCION_FACTURA_VERTICALES\">"+sizeBordesDescripcionFacturaVerticales+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"SIZE_BORDES_DESCRIPCION_FACTURA_HORIZONTALES\">"+sizeBordesDescripcionFacturaHorizontales+"</xsl:variable>\n";
		   	contenido+="<xsl:variable name=\"COLOR_BORDES_TABLAS\">"+colorBordesTablas+"</xsl:variable>\n";
		   	contenido+="\n";	
		   	
		   	//Logotipo
			contenido+="<!--LOGOTIPO FACTURA-->\n";
			contenido+="\n";
			contenido+="<xsl:variable name=\"ALIGN_LOGOTIPO\">"+alignLogotipo+"</xsl:variable>\n";
			contenido+="\n";
			
			//Fin de la plantilla parametro.xsl
			contenido+="</xsl:stylesheet>";
			
			//Sobreescribo la nueva plantilla parametro
            try
            {
            	// false opens the file for overwrite, so the whole parameters stylesheet is
            	// replaced with the newly generated content.
            	Writer escritor = new BufferedWriter(new FileWriter(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS, false));
				escritor.write(contenido);
				// The data file is only saved after the stylesheet write succeeds; on an
				// IOException the new styles stay in memory until a later save.
				escritor.close();
				
				// Guardo la aplicacion
				guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
            }
            catch(IOException exEscritura)
            {
            	// The failure is shown and sent as ERROR 0009.
            	exEscritura.printStackTrace();
            	Utiles.mensajeError("ERROR 0009", Constantes.ERROR_0009+"\n\n"+exEscritura.toString());
            	String strError = "ERROR 0009: "+Constantes.ERROR_0009+"; "+exEscritura.toString();
            	enviarMensajeError(strError);
            }
		}		
	}
	
	
	/** 
	 * CLIENTES
	 */
	
	
	public void altaNuevoCliente()
	{
		// Pantalla añadir cliente
		PanelAltaCliente pAñadirCliente = new PanelAltaCliente(this.usuario);
		
		// The dialog repeats until a client is added or the user cancels; the panel is created
		// once, so typed fields survive an error message.
		boolean salir = false;
		int op = JOptionPane.NO_OPTION;
		
		while(!salir)
		{
			// Muestro el panel	
			Object[] options = {"Aceptar","Cancelar"};
			
			op = JOptionPane.showOptionDialog(null, pAñadirCliente, "Cliente nuevo", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
					null, options, options[0]);
			
			if (op == JOptionPane.YES_OPTION)
			{
				String cliente = pAñadirCliente.jTextField2.getText();
				// A client name is required; the other ten fields may be empty.
				if(!cliente.equals(""))
				{
					String nif = pAñadirCliente.jTextField1.getText();
					String direccion = pAñadirCliente.jTextField3.getText();
					String municipio = pAñadirCliente.jTextField4.getText();
					String provincia = pAñadirCliente.jTextField5.getText();
					String telefono = pAñadirCliente.jTextField6.getText();
					String campo7 = pAñadirCliente.jTextField7.getText();
					String campo8 = pAñadirCliente.jTextField8.getText();
					String campo9 = pAñadirCliente.jTextField9.getText();
					String campo10 = pAñadirCliente.jTextField10.getText();
					// The eleventh value comes from a text area rather than a text field.
					String campo11 = pAñadirCliente.jTextArea1.getText();
					
					Cliente_v2_2 c = new Cliente_v2_2(nif, cliente, direccion, municipio, provincia, telefono, 
							campo7, campo8, campo9, campo10, campo11);
					
					// Compruebo si esta repetido...
					if(listaClientes != null && listaClientes.contains(c))
					{
						// Duplicates are found by Vector.contains, that is by Cliente_v2_2.equals;
						// the user gets ERROR 0012 and the dialog returns with the typed data.
						Utiles.mensajeError("ERROR 0012", Constantes.ERROR_0012);
					}
					else
					{
						// Añado el cliente en el vector en la posicion de orden
						int j = Math.abs(Collections.binarySearch(listaClientes, c));
						// On a miss binarySearch returns -(insertionPoint) - 1, so Math.abs gives
						// insertionPoint + 1 and j - 1 is the insertion point; for example
						// insertion point 3 returns -4, giving j 4 and add at 3, which keeps the
						// list sorted.
						listaClientes.add(j-1, c);
						
						// Cierro
						salir = true;
						
						// Guardo la aplicacion
						guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
												
						// Actualizo las descripciones
						labelNumClientes_desc.setText((new Integer(listaClientes.size())).toString());		
					}
				}
				else
				{
					Utiles.mensajeError("ERROR 0013", Constantes.ERROR_0013);
				}
			}
			else
			{
				salir = true;
			}
		}		
	}
	
	
	/**
	 * Eliminar un cliente
	 */
	public void eliminarCliente()
	{
		// With no clients only an information message is shown.
		if (listaClientes.size() == 0)
		{
			//Muestro un mensaje en un panel diciendo que no hay nada que borrar...
			Utiles.mensajeInformacion("INFO 0009", Constantes.INFO_0009);
		}
		else
		{
			// Muestro el panel de seleccionar cliente
			Object[] options = {"Aceptar","Cancelar"};			
			PanelSeleccionarCliente pSeleccionarCliente = new PanelSeleccionarCliente(listaClientes);
			
			int op = JOptionPane.showOptionDialog(null, pSeleccionarCliente, "Seleccionar Cliente", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
					null, options, options[0]);
			
			if(op == JOptionPane.YES_OPTION)
			{
				// The confirmation text shows the selected client through its toString.
				int op2 = Utiles.mensajeConfirmacion("Confirmacion", Constantes.CONFIR_0004 +
						pSeleccionarCliente.comboClientes.getSelectedItem()+"?");
				
				// Compruebo opcion
				if(op2 == JOptionPane.YES_OPTION)
				{
					// Removal is by equals on the selected object, which is the element held in
					// listaClientes itself.
					listaClientes.remove(pSeleccionarCliente.comboClientes.getSelectedItem());
					labelNumClientes_desc.setText((new Integer(listaClientes.size())).toString());
					
					// Guardo la aplicacion
					guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
				}
			}	
		}
	}
	
	
	/**
	 * Consultar y modificar un cliente
	 */
	public void modificarCliente()
	{
		// Editing first picks a client with seleccionarCliente; a null result ends the operation.
		if (listaClientes.size() == 0)
		{
			//Muestro un mensaje en un panel diciendo que no hay clientes...
			Utiles.mensajeInformacion("INFO 0009", Constantes.INFO_0009);
		}
		else
		{
			boolean salir = false;
			// cliMod is the object held in the list, so removing it below takes out exactly that
			// entry.
			Cliente_v2_2 cliMod = seleccionarCliente();
			// Compruebo que se ha seleccionado algun cliente...
			if (cliMod != null)
			{
				while(!salir)
				{
					// Pantalla con los datos del cliente
					Object[] options = {"Aceptar","Cancelar"};			
					// A fresh panel is built from cliMod on each pass, so after a duplicate error
					// the form shows the stored data again, not the rejected edits.
					PanelModificarCliente pModificarCliente = new PanelModificarCliente(cliMod);
					
					int op = JOptionPane.showOptionDialog(null, pModificarCliente, "Consultar/Modificar Cliente", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
							null, options, options[0]);
					
					// Compruebo opcion
					if(op == JOptionPane.YES_OPTION)
					{					
						String cliente = pModificarCliente.jTextField2.getText();
						if(!cliente.equals(""))
						{
							String nif = pModificarCliente.jTextField1.getText();
							String direccion = pModificarCliente.jTextField3.getText();
							String municipio = pModificarCliente.jTextField4.getText();
							String provincia = pModificarCliente.jTextField5.getText();
							String telefono = pModificarCliente.jTextField6.getText();
							String campo7 = pModificarCliente.jTextField7.getText();
							String campo8 = pModificarCliente.jTextField8.getText();
							String campo9 = pModificarCliente.jTextField9.getText();
							String campo10 = pModificarCliente.jTextField10.getText();
							String campo11 = pModificarCliente.jTextArea1.getText();
							
							// The edited client is a new object; it is compared for duplicates
							// only after the original has left the list, so saving an unchanged
							// client does not match itself.
							Cliente_v2_2 c = new Cliente_v2_2(nif, cliente, direccion, municipio, provincia, telefono, 
									campo7, campo8, campo9, campo10, campo11);
							
							// Borro el cliente seleccionado
							listaClientes.remove(cliMod);
							
							// Compruebo si esta repetido...
							if(listaClientes != null && listaClientes.contains(c))
							{
								// The original is put back at its sorted position through the same
								// binarySearch arithmetic as in altaNuevoCliente, and the state is
								// saved.
								Utiles.mensajeError("ERROR 0014", Constantes.ERROR_0014);
								
								// Vuelvo al cliente seleccionado
								int j = Math.abs(Collections.binarySearch(listaClientes, cliMod));
								// j - 1 is the insertion point for cliMod, as in the worked
								// example in altaNuevoCliente.
								listaClientes.add(j-1, cliMod);
								
								// Guardo el fichero
								guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
							}
							else
							{
								// Añado el cliente con la modificacion en el vector en la posicion de orden
								int j = Math.abs(Collections.binarySearch(listaClientes, c));
								// The edited client takes the sorted position of its possibly
								// changed name.
								listaClientes.add(j-1, c);
								
								// Cierro
								salir = true;
								
								// Guardo la aplicacion
								guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
							}
						}
						else
						{
							Utiles.mensajeError("ERROR 0013", Constantes.ERROR_0013);
						}
					}					
					else
					{
						// Termino la operacion
						salir = true;	
					}
				}
			}
		}
	}
	
	
	/**
	 * CONSULTA FACTURA
	 */
	private void consultarFactura()
	{
		// Opens the PDF directory with the system file explorer through
		// Utiles.llamadaProgramaWindows.
		Utiles.llamadaProgramaWindows("explorer " + Constantes.RUTA_NOMBRE_DIRECTORIO_PDF);
	}
	
	
	/**
	 * Accessors for the last connection date, which is persisted at parameter position 0.
	 */
	public Date getFechaUltimaConexion()
	{
		return fechaUltimaConexion;
	}
	
	public void setFechaUltimaConexion(Date fechaUltimaConexion)
	{
		this.fechaUltimaConexion = fechaUltimaConexion;
	}
	
	
	/**
	 * ELIMINAR FACTURA
	 */
	private void eliminarFactura()
	{
		// Filechooser
		JFileChooser selector=new JFileChooser();
		
		// The chooser starts in the PDF directory and only lists what FiltroPDF accepts.
		File raiz = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_PDF);
		selector.setCurrentDirectory(raiz);		
		FiltroPDF filtro = new FiltroPDF();
		selector.setFileFilter(filtro);
		selector.setAcceptAllFileFilterUsed(false);
		selector.setSelectedFile(new File("*.pdf"));
		
		int opcion=selector.showOpenDialog(null);
		if(opcion==JFileChooser.APPROVE_OPTION)
		{
			int op = Utiles.mensajeConfirmacion("Confirmacion", Constantes.CONFIR_0005);
			if(op == JOptionPane.YES_OPTION)
			{
				String rutaYNombreArchivo = selector.getSelectedFile().getPath();
				
				File archivo = selector.getSelectedFile();
				// A name without the pdf extension gets ".pdf" appended before use.
				if(!(FiltroPDF.getExtension(archivo) != null && FiltroPDF.getExtension(archivo).equals("pdf")))
				{
					rutaYNombreArchivo = rutaYNombreArchivo + ".pdf";
				}				
				
				
				// Obtengo el nombre del archivo bueno...
				int index = rutaYNombreArchivo.lastIndexOf(Constantes.SEPARADOR)+1;
				// The base name is the text after the last separator without its last four
				// characters; for example "...\\Factura_12.pdf" gives "Factura_12", used for both
				// the PDF and the XML file.
				String archivoBueno = rutaYNombreArchivo.substring(index, rutaYNombreArchivo.length()-4);
				
				// Borro el pdf y el xml si existen..
				File f = new File(rutaYNombreArchivo);
				// The PDF is deleted if present, then the XML of the same base name in the XML
				// directory.
				if(f.exists())	f.delete();					

				f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XML + Constantes.SEPARADOR + archivoBueno + ".xml");
				if(f.exists())	f.delete();
			}
		}
	}
	
	
	/**
	 * CREAR NUEVA FACTURA
	 */
	private void crearNuevaFactura()
	{
		Factura fac = null;
		// A new invoice starts with no previous data; a cancelled dialog yields null, which
		// generarFactura ignores.
		fac = mostrarPanelCogerDatosFactura(fac);		
		generarFactura(fac);		
	}
	
	
	/**
	 * MODIFICAR FACTURA
	 */
	private void modificarFactura()
	{
		// Modifying reads the XML file behind the chosen PDF, rebuilds a Factura from it, lets the
		// user edit it in the invoice dialog and generates it again.
		String documento = "";		
		
		// Filechooser
		JFileChooser selector=new JFileChooser();
		
		File raiz = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_PDF);
		selector.setCurrentDirectory(raiz);		
		FiltroPDF filtro = new FiltroPDF();
		selector.setFileFilter(filtro);
		selector.setAcceptAllFileFilterUsed(false);
		selector.setSelectedFile(new File("*.pdf"));
		
		int opcion=selector.showOpenDialog(null);
		if(opcion==JFileChooser.APPROVE_OPTION)
		{
			String rutaYNombreArchivo = selector.getSelectedFile().getPath();
			
			File archivo = selector.getSelectedFile();
			if(!(FiltroPDF.getExtension(archivo) != null && FiltroPDF.getExtension(archivo).equals("pdf")))
			{
				rutaYNombreArchivo = rutaYNombreArchivo + ".pdf";
			}			
			
			
			// Obtengo el nombre del archivo bueno...
			int index = rutaYNombreArchivo.lastIndexOf(Constantes.SEPARADOR)+1;
			// Same base-name rule as in eliminarFactura: text after the last separator minus
			// ".pdf".
			String archivoBueno = rutaYNombreArchivo.substring(index, rutaYNombreArchivo.length()-4);
			
			// Obtengo el nombre del archivo
			documento = archivoBueno;			
			
			// Mostrar el panel de la descripcion de la factura para generar la factura
			Factura fac = new Factura();
			
			// Leo todo el documento y relleno las listas y tablas
			ManejoXML xml = new ManejoXML();
			// The XML file with the same base name is parsed through ManejoXML; the PDF itself is
			// never read.
			Document doc = xml.getDocument(Constantes.RUTA_NOMBRE_DIRECTORIO_XML + Constantes.SEPARADOR + documento + ".xml");
			
			// Cliente, numFactura, tipo, fecha
			fac.idPlantilla = xml.getElementoTexto("idPlantilla",doc);
			fac.numero = xml.getElementoTexto("numFactura",doc);
			fac.tipo = xml.getElementoTexto("tipo",doc);
			fac.fecha = xml.getElementoTexto("fecha",doc);
			fac.baseImponible = xml.getElementoTexto("baseImponible",doc);
			fac.iva = xml.getElementoTexto("iva",doc);
			fac.porcentajeIva = xml.getElementoTexto("porcentajeIva",doc);
			fac.total = xml.getElementoTexto("total",doc);
			// numDescripciones must be stored as a whole number, or new Integer throws
			// NumberFormatException.
			fac.numDescripciones = (new Integer(xml.getElementoTexto("numDescripciones",doc))).intValue();
			Vector vDesc = new Vector();			
			// Only the first "filas" element is used; without one the description list stays
			// empty.
			NodeList nlFilas = doc.getElementsByTagName("filas");
			if(nlFilas.getLength() > 0)
			{
				Node nFilas = nlFilas.item(0);		
		        NodeList nlFila = nFilas.getChildNodes();
		        
		        for(int i=0; i<nlFila.getLength(); i++)
		        {
		        	Node nFila = nlFila.item(i);
		        	DescripcionesFactura des = new DescripcionesFactura();
		        	
		        	// Only child elements named "fila" become rows; whitespace text nodes between
		        	// them are skipped.
		        	if(nFila.getNodeName().equals("fila"))
		        	{
		        		NodeList nlBucle = nFila.getChildNodes();
		    	        
		    	        for(int j=0; j<nlBucle.getLength(); j++)
		    	        {
		    	        	Node nBucle = nlBucle.item(j);
		    	        	
		    	        	if(nBucle.getNodeName().equals("descripcion"))
		    	        	{
		    	        		NodeList nlValor = nBucle.getChildNodes();
		    	    	        if(nlValor.getLength() > 0)
		    	    	        {
		    	    	        	Node nValor = nlValor.item(0);
		    	    	        	des.descripcion = nValor.getNodeValue();
		    	    	        }
		    	        	}
		    	        	
		    	        	if(nBucle.getNodeName().equals("precio"))
		    	        	{
		    	        		NodeList nlValor = nBucle.getChildNodes();
		    	    	        if(nlValor.getLength() > 0)
		    	    	        {
		    	    	        	Node nValor = nlValor.item(0);
		    	    	        	
		    	    	        	// For the template named exactly "plantilla01.xsl" the values
		    	    	        	// of "precio" and "cantidad" are stored swapped; every other
		    	    	        	// template maps each element to its own field.
		    	    	        	if(fac.idPlantilla.equals(Constantes.PLANTILLA_DEFECTO_v20 + Constantes.EXTENSION_FICHERO_PLANTILLAS))	des.cantidad = nValor.getNodeValue();
		    	    	        	else des.precio = nValor.getNodeValue();	    	    	        	
		    	    	        }
		    	        	}
		    	        	
		    	        	if(nBucle.getNodeName().equals("cantidad"))
		    	        	{
		    	        		NodeList nlValor = nBucle.getChildNodes();
		    	    	        if(nlValor.getLength() > 0)
		    	    	        {
		    	    	        	Node nValor = nlValor.item(0);
		    	    	        	
		    	    	        	if(fac.idPlantilla.equals(Constantes.PLANTILLA_DEFECTO_v20 + Constantes.EXTENSION_FICHERO_PLANTILLAS))	des.precio = nValor.getNodeValue();
		    	    	        	else des.cantidad = nValor.getNodeValue();
		    	    	        }
		    	        	}
		    	        	
		    	        	if(nBucle.getNodeName().equals("subTotal"))
		    	        	{
		    	        		NodeList nlValor = nBucle.getChildNodes();
		    	    	        if(nlValor.getLength() > 0)
		    	    	        {
		    	    	        	Node nValor = nlValor.item(0);
		    	    	        	des.subtotal = nValor.getNodeValue();
		    	    	        }
		    	        	}
		    	        }		        		
		        		// Each row keeps only the values whose elements have a text child; absent
		        		// values stay at the DescripcionesFactura defaults.
		        		vDesc.add(des);
		        	}
		        }
			}			
	        fac.listaDescFacturas = vDesc;
	        
	        // The client is rebuilt from the XML's six basic fields only; the five extra
	        // Cliente_v2_2 fields keep their defaults.
	        Cliente_v2_2 cli = new Cliente_v2_2();
	        cli.cliente = xml.getElementoTexto("cliente",doc);
	        cli.nif_cif = xml.getElementoTexto("nif_cif",doc);
	        cli.provincia = xml.getElementoTexto("provincia",doc);
	        cli.municipio = xml.getElementoTexto("municipio",doc);
	        cli.direccion = xml.getElementoTexto("direccion",doc);
	        cli.telefono = xml.getElementoTexto("telf",doc);
	        fac.cliente = cli;
			
			// The prefilled invoice goes to the dialog, which returns a new Factura built from the
			// form, or null on cancel.
			fac = mostrarPanelCogerDatosFactura(fac);
			
			// Regeneration goes through generarFactura, so the invoice counter also advances here.
			generarFactura(fac);
		}
	}
	
	
	/**
	 * SOBRE VelviRio-Autonomos
	 */
	public void sobreVelviRio()
	{
		//Muestro el manual
		Utiles.llamadaProgramaWindows("doc" + Constantes.SEPARADOR + "Ayuda_VelviRioAutonomos.pdf");		
	}
	
	
	/**
	 * VISITAR WEB
	 */
	public void visitarWeb()
	{
		// Opens the program's web page with the system file explorer command.
		String url = "http://www.facturas-demo.example";
		Utiles.llamadaProgramaWindows("explorer " + url);
	}
	
	
	/**
	 * INTRODUCIR LICENCIA
	 */
	public void introducirLicencia()
	{
		// The menu entry reuses the same licence dialog the licence check can show.
		mostrarPanelIntroducirLicencia();
	}
	
	
	/**
	 * VER ID USUARIO Y LICENCIA
	 */
	private void verNumeroLicencia()
	{
		// Leo la licencia de la aplicacion
		String licencia = leerFichero(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
		
		// Informo sobre el identificador de usuario y el numero de licencia
		if (licencia != null)
		{
			// A licence that does not parse is reported as corrupt with error 0019.
			NumeroLicencia nl = new NumeroLicencia(licencia);			
			if(!nl.isError())
			{
				// Cojo la fecha de caducidad...
				String fechaCaducidad = Utiles.getFecha(nl.getFechaCaducidad(), "/");
				String segundoMensaje = "";
				
				// Obtengo el identificador de usuario
				String idUsuario = nl.getIdUsuario();
				
				// The expiry date is shown for every version type except 1.
				if (tipoVersion != 1)
				{
					segundoMensaje = "\nFecha caducidad: " + fechaCaducidad;
				}
				
				// Muestro el identificador de usuario y el numero de licencia
				Utiles.mensajeInformacion("ID Usuario y Nº Licencia", "ID de Usuario: " +
						idUsuario + "\nNº de licencia: " + licencia + segundoMensaje);
			}
			else
			{
				Utiles.mensajeError("Error 0019", "El c\u00f3digo de licencia de la aplicaci\u00f3n es corrupto");
			}			
		}
		else
		{
			// Without a readable licence file the user is told that no licence has been obtained
			// yet.
			Utiles.mensajeInformacion("Número de Licencia", "Todavía no ha obtenido ninguna licencia");
		}
	}
	
	
	/**
	 * CONTACTAR
	 */
	private void contactar()
	{
		// Leo la licencia de la aplicacion
		String licencia = leerFichero(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
		
		// Informo sobre el identificador de usuario y el correo de contacto
		if (licencia != null)
		{
			// With a valid licence the message also shows the user identifier; without a licence
			// file only the contact address is shown.
			NumeroLicencia nl = new NumeroLicencia(licencia);			
			if(!nl.isError())
			{
				// Cojo la fecha de caducidad...
				String fechaCaducidad = Utiles.getFecha(nl.getFechaCaducidad(), "/");
				String segundoMensaje = "";
				
				// Obtengo el identificador de usuario
				String idUsuario = nl.getIdUsuario();				
				
				// Muestro el identificador de usuario y el correo de contacto
				Utiles.mensajeInformacion("Contactar", "Escribanos un correo indicando su consulta y su número de usuario\n" +
						"\nNº USUARIO: "+ idUsuario + "\nCORREO: " + "contacto@facturas-demo.example" + "\n");
			}
			else
			{
				Utiles.mensajeError("Error 0019", "El c\u00f3digo de licencia de la aplicaci\u00f3n es corrupto");
			}			
		}
		else
		{
			// The same message without a user number is shown when no licence file can be read.
			Utiles.mensajeInformacion("Contactar", "Escribanos un correo indicando su consulta a:\n" +
					" contacto@facturas-demo.example\n");
		}
	}	
	
	
	/**
	 * Devuelve la lista de clientes
	 */
	public Vector getListaClientes()
	{
		// Returns the live vector, so callers see and change the same sorted client list this
		// frame saves.
		return this.listaClientes;
	}
	
	
	/**
	 * Muestra el panel "acerca de..."
	 */
	public void acercaDe()
	{
		// Muestro el panel acerca de...
		PanelAcerca ac = new PanelAcerca(tipoVersion, Constantes.VERSION, Constantes.FECHA_ACTUALIZACION);
		// Shows the about panel with the version type and the built-in version text; the answer is
		// ignored.
		JOptionPane.showConfirmDialog(null, ac, "Acerca...", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);
	}
	
	
	public int getTipoVersion()
	{
		// Also passed to Utiles.grabarXmlEnDisco by generarFactura when an invoice is written.
		return tipoVersion;
	}
}

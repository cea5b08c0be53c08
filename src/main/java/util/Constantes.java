/*
 * Holds the application's shared settings as static constants: environment codes with paired local
 * and server addresses, file and directory names, absolute paths built from them, message and
 * version type codes, field lengths and the texts shown to the user. Paths are composed from the
 * user.home and user.dir system properties and the platform file separator while the class
 * initialises, so they stay fixed afterwards and later property changes do not reach them.
 */
package util;

/**
 * Clase con todos los valores de las constantes que se utilizan en la aplicación
 *
 */
public class Constantes {
	
	//----------------------------------------------------------------------------------------------------------
	// El entorno sirve para utilizar datos del servidor o local, si el entorno es 0 se toman los datos locales
	// y si es 1 se cogen del servidor

	/**Entorno de la aplicación, 0=local, 1=servidor*/
	public static final int ENTORNO = 1;
	/**
	 * These two codes cover the values documented for ENTORNO, and the address constants below
	 * come in matching _LOCAL and _SERVIDOR sets, one set per code.
	 */
	public static final int ENTORNO_LOCAL = 0;
	public static final int ENTORNO_SERVIDOR = 1;
	//----------------------------------------------------------------------------------------------------------

	public static final String VERSION = "2.4";
	public static final String FECHA_ACTUALIZACION = "08/11/2016";

	/**
	 * Each local address has a server counterpart whose name differs only in the suffix, so adding
	 * an address means adding both variants to keep the two environments equivalent.
	 */
	public static final String URL_PAG_WEB_ACTUALIZAR_LICENCIA_LOCAL = "http://localhost/desarrolloweb/gestorweb/indexActualizarLicencia.php";
	public static final String URL_CONEXION_POST_SERVIDOR_LOCAL = "http://localhost/desarrolloweb/gestorweb/mensajes.php";
	public static final String URL_PAG_WEB_OBTENER_LICENCIA_LOCAL = "http://localhost/desarrolloweb/gestorweb/indexLicenciaGratis.php";
	public static final String URL_PAG_WEB_LOCAL = "http://localhost/desarrolloweb/gestorweb";

	public static final String URL_PAG_WEB_ACTUALIZAR_LICENCIA_SERVIDOR = "http://www.gestorweb.example/indexActualizarLicencia.php";
	public static final String URL_CONEXION_POST_SERVIDOR_SERVIDOR = "http://www.gestorweb.example/mensajes.php";
	public static final String URL_PAG_WEB_OBTENER_LICENCIA_SERVIDOR = "http://www.gestorweb.example/indexLicenciaGratis.php";
	public static final String URL_PAG_WEB_SERVIDOR = "http://www.gestorweb.example";

	/**
	 * Read from file.separator at class load, so it is not a compile-time constant; every path
	 * built from it must stay declared below this line, because a qualified forward reference
	 * would read null during static initialisation.
	 */
	public static final String SEPARADOR = System.getProperty("file.separator");

	public static final String EXTENSION_FICHERO_BACKUP = ".bak";
	public static final String EXTENSION_FICHERO_DATOS = ".dat";
	/**
	 * The licence file shares the .dat extension with the data file; the two are told apart only
	 * by file name and folder.
	 */
	public static final String EXTENSION_FICHERO_LICENCIA = ".dat";
	public static final String EXTENSION_FICHERO_XML = ".xml";
	public static final String EXTENSION_FICHERO_PDF = ".pdf";
	public static final String EXTENSION_FICHERO_PLANTILLAS = ".xsl";
	public static final String EXTENSION_FICHERO_LOGOTIPO = ".gif";

	public static final String NOMBRE_FICHERO_LICENCIA = "lic";
	public static final String NOMBRE_FICHERO_DATOS = "datos";
	/**
	 * The backup file and the backup directory both use the name backup, so renaming one leaves
	 * the other unchanged.
	 */
	public static final String NOMBRE_FICHERO_BACKUP = "backup";
	public static final String NOMBRE_FICHERO_PARAMETROS = "parametros";
	public static final String NOMBRE_FICHERO_LOGOTIPO = "logo";
	public static final String NOMBRE_DIRECTORIO_APLICACION = "VelviRio-Autonomos";
	public static final String NOMBRE_DIRECTORIO_PARAMETROS = "parametros";
	public static final String NOMBRE_DIRECTORIO_XML = "xml";
	public static final String NOMBRE_DIRECTORIO_XSL = "xsl";
	public static final String NOMBRE_DIRECTORIO_PDF = "pdf";
	/**
	 * Same value as NOMBRE_DIRECTORIO_IMAGENES, which is the one the logo path below uses;
	 * changing only one makes them name different folders.
	 */
	public static final String NOMBRE_DIRECTORIO_IMG = "img";
	public static final String NOMBRE_DIRECTORIO_BACKUP = "backup";
	public static final String NOMBRE_DIRECTORIO_DOC = "doc";
	public static final String NOMBRE_DIRECTORIO_IMAGENES = "img";
	public static final String NOMBRE_DIRECTORIO_DATOS = "dat";

	//rutas de los ficheros y directorios
	public static final String RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION = System.getProperty("user.home") + SEPARADOR + NOMBRE_DIRECTORIO_APLICACION;
	/**
	 * Unlike the other files, the licence sits directly in the user home rather than in the
	 * application directory; with home /home/u and separator / it resolves to /home/u/lic.dat.
	 */
	public static final String RUTA_NOMBRE_FICHERO_LICENCIA = System.getProperty("user.home") + SEPARADOR + NOMBRE_FICHERO_LICENCIA + EXTENSION_FICHERO_LICENCIA;
	public static final String RUTA_NOMBRE_DIRECTORIO_DATOS = RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION + SEPARADOR + NOMBRE_DIRECTORIO_DATOS;
	public static final String RUTA_NOMBRE_DIRECTORIO_BACKUP = RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION + SEPARADOR + NOMBRE_DIRECTORIO_BACKUP;
	public static final String RUTA_NOMBRE_DIRECTORIO_IMAGENES = RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION + SEPARADOR + NOMBRE_DIRECTORIO_IMAGENES;
	public static final String RUTA_NOMBRE_DIRECTORIO_PDF = RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION + SEPARADOR + NOMBRE_DIRECTORIO_PDF;
	public static final String RUTA_NOMBRE_DIRECTORIO_XML = RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION + SEPARADOR + NOMBRE_DIRECTORIO_XML;
	public static final String RUTA_NOMBRE_DIRECTORIO_XSL = RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION + SEPARADOR + NOMBRE_DIRECTORIO_XSL;
	/**
	 * Built from user.dir, the working directory, not from the user home, so where it points
	 * depends on the directory the program is launched from.
	 */
	public static final String RUTA_NOMBRE_DIRECTORIO_XSL_ORIGEN = System.getProperty("user.dir") + SEPARADOR + NOMBRE_DIRECTORIO_XSL;
	/**
	 * The parameters directory is nested inside the per-user xsl directory, giving
	 * home/VelviRio-Autonomos/xsl/parametros.
	 */
	public static final String RUTA_NOMBRE_DIRECTORIO_PARAMETROS = RUTA_NOMBRE_DIRECTORIO_XSL + SEPARADOR + NOMBRE_DIRECTORIO_PARAMETROS;
	/**
	 * References PLANTILLA_DEFECTO, which is declared further down; this only works because that
	 * field is a compile-time constant inlined by the compiler, and making it non-constant would
	 * put null into this path. With home /home/u the result is
	 * /home/u/VelviRio-Autonomos/xsl/plantilla001.xsl.
	 */
	public static final String RUTA_NOMBRE_PLANTILLA_DEFECTO = RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION + SEPARADOR + NOMBRE_DIRECTORIO_XSL + SEPARADOR + Constantes.PLANTILLA_DEFECTO + EXTENSION_FICHERO_PLANTILLAS;
	/**
	 * With home /home/u and separator / this resolves to /home/u/VelviRio-Autonomos/dat/datos.dat.
	 */
	public static final String RUTA_NOMBRE_FICHERO_DATOS = RUTA_NOMBRE_DIRECTORIO_DATOS + SEPARADOR + NOMBRE_FICHERO_DATOS + EXTENSION_FICHERO_DATOS;
	public static final String RUTA_NOMBRE_FICHERO_PARAMETROS = RUTA_NOMBRE_DIRECTORIO_PARAMETROS + SEPARADOR + NOMBRE_FICHERO_PARAMETROS + EXTENSION_FICHERO_PLANTILLAS;
	/**
	 * Mirrors RUTA_NOMBRE_FICHERO_PARAMETROS but rooted at user.dir instead of the per-user
	 * directory: user.dir/xsl/parametros/parametros.xsl.
	 */
	public static final String RUTA_NOMBRE_FICHERO_PARAMETROS_ORIGEN = System.getProperty("user.dir") + SEPARADOR + NOMBRE_DIRECTORIO_XSL + SEPARADOR + NOMBRE_DIRECTORIO_PARAMETROS + SEPARADOR + NOMBRE_FICHERO_PARAMETROS + EXTENSION_FICHERO_PLANTILLAS;
	public static final String RUTA_NOMBRE_FICHERO_LOGOTIPO = RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION + SEPARADOR + NOMBRE_DIRECTORIO_IMAGENES + SEPARADOR + NOMBRE_FICHERO_LOGOTIPO + EXTENSION_FICHERO_LOGOTIPO;

	public static final int NUM_FICHEROS_BACKUP = 20;
	public static final String PARAMETRO_MENSAJE = "mensaje";
	public static final String PLANTILLA_DEFECTO = "plantilla001";
	public static final String PLANTILLA_DEFECTO_v20 = "plantilla01";
	public static final String ATRIBUTO_HTTP_LICENCIA = "licencia";
	public static final String NOMBRE_PROGRAMA = "VelviRio-Autonomos";
	public static final String CORREO_CONTACTO = "soporte@gestorweb.example";
	
	//tipos de mensaje
	public static final int MENSAJE_PETICION_LICENCIA = 0;
	/**
	 * Message codes run from 0 to 3 with MENSAJE_PETICION_LICENCIA as 0; each value is distinct,
	 * so one code identifies one message kind.
	 */
	public static final int MENSAJE_CONEXION = 1;
	public static final int MENSAJE_NUEVA_FACTURA = 2;
	public static final int MENSAJE_ERROR = 3;

	/**Días de antelación con los que se muestra el aviso de caducidad de la licencia*/
	public static final long DIAS_ANTELACION_AVISO_CADUCIDAD = 30;
	
	//tipos de versiones
	public static final int VERSION_PRUEBAS = 0;
	/**
	 * ArreglarFechaMayorActual falls back to the literal 2 when a data file stores no version
	 * type, and 2 equals VERSION_PAGO, so both must change together if these codes are renumbered.
	 */
	public static final int VERSION_PROMOCION = 1;
	public static final int VERSION_PAGO = 2;
	
	//longitudes de los campos
	public static final int LONG_VERSION = 5; 
	/**
	 * LONG_DESCRIPCION equals the width 150 that Pruebas.generarRespuestaServidor passes for the
	 * message text.
	 */
	public static final int LONG_DESCRIPCION = 150; 
	public static final int LONG_NUM_CLIENTES = 11; 
	
	/**------------------------------------------ Mensajes al usuario ----------------------------------------------*/
	
	//confirmaciones
	public static final String CONFIR_0000 = "Compruebe que la fecha de su ordenador es la correcta, ya que será utilizada para la organización de sus facturas.\nResponda a esta pregunta: ¿hoy es día ";
	public static final String CONFIR_0001 = "¿Está seguro que quiere generar el documento?";
	public static final String CONFIR_0002 = "Ya hay una factura con este nombre, ¿Quiere sobreescribirla?";
	/**
	 * Concatenating NOMBRE_PROGRAMA, itself a compile-time constant, keeps this whole message a
	 * compile-time constant.
	 */
	public static final String CONFIR_0003 = "Ésta es la versión de prueba de " + Constantes.NOMBRE_PROGRAMA + " , ¿Deseas obtener la versión completa ahora?";
	/**
	 * Stops after "cliente " with no closing question mark, so the text is incomplete until
	 * something is appended to it.
	 */
	public static final String CONFIR_0004 = "¿Quiere eliminar definitivamente al cliente ";
	public static final String CONFIR_0005 = "¿Quiere eliminar la factura definitivamente?";
	
	//avisos
	public static final String INFO_0000 = "En la siguiente pantalla introducirá sus datos personales, estos podrán ser modificados más tarde si fuera necesario";
	/**
	 * Describes a stored last-connection date later than the current one; ArreglarFechaMayorActual
	 * rewrites that stored date with the current time.
	 */
	public static final String INFO_0001 = "La fecha de última conexión es mayor que la fecha actual, el programa no mostrará el importe total de las facturas";
	public static final String INFO_0002 = "La licencia ha caducado. No se mostrará el importe total de las facturas\nhasta que no se obtenga una licencia válida";
	public static final String INFO_0003 = "Código de licencia correcto";
	public static final String INFO_0004 = "Hasta que no introduzca una licencia válida usará la versión de pruebas de " + Constantes.NOMBRE_PROGRAMA + ", ésta versión no imprime el importe total de las facturas";
	/**
	 * INFO_0005 and INFO_0007 both end in an open lead-in with no value after it, so neither reads
	 * as a full sentence on its own.
	 */
	public static final String INFO_0005 = "La licencia se ha actualizado correctamente y es válida hasta el ";
	public static final String INFO_0006 = "Ponga en hora el reloj de su ordenador y vuelva a iniciar la aplicación";
	public static final String INFO_0007 = "La licencia está próxima a caducarse, le aconsejamos que la actualice lo antes posible.\nFecha de caducidad: ";
	public static final String INFO_0008 = "Todavía no ha obtenido ninguna licencia";
	public static final String INFO_0009 = "No existe ningún cliente en la base de datos";
	/**
	 * Calls toUpperCase while the class initialises, which makes INFO_0010 a runtime value rather
	 * than a compile-time constant; the conversion uses the default locale.
	 */
	public static final String INFO_0010 = 
		"\nCon motivo de la promoción de " + Constantes.NOMBRE_PROGRAMA.toUpperCase() + ", le vamos a reenviar a nuestra página web\n\n para mostrarle su número de licencia con la que podrá disfrutar de toda la funcionalidad de la aplicación.\n\n";
	
	//errores
	public static final String ERROR_0001 = "Error 0001: Lo sentimos, usted ya ha disfrutado de una licencia de promoción";
	/**
	 * Only ERROR_0001 carries its own code prefix inside the text; the other error messages are
	 * plain descriptions.
	 */
	public static final String ERROR_0002 = "Tipo de licencia no válido";
	public static final String ERROR_0003 = "Código de licencia incorrecto";
	public static final String ERROR_0004 = "Se ha producido un error inesperado, vuelva a intentarlo más tarde";
	public static final String ERROR_0005 = "Se ha producido un error al leer el fichero de datos";
	public static final String ERROR_0006 = "Se ha producido un error al guardar la aplicación";
	public static final String ERROR_0007 = "No hay clientes en la base de datos.\n Puede dar de alta clientes usando el botón \"Nuevo Cliente\"";
	public static final String ERROR_0008 = "Se ha producido un error al generar la factura";
	public static final String ERROR_0009 = "Se ha producido un error al tratar el estilo de la plantilla";
	/**
	 * Concatenating new Integer(Integer.MAX_VALUE) renders 2147483647, so the message states the
	 * range as 1 to 2147483647; like ERROR_0011, it is built while the class initialises.
	 */
	public static final String ERROR_0010 = "Número fuera de rango.\n\nEl valor del número tiene que estar comprendido entre 1 y " + new Integer(Integer.MAX_VALUE);
	public static final String ERROR_0011 = "El valor introducido no tiene un formato correcto, además el valor tiene que estar entre 1 y " + new Integer(Integer.MAX_VALUE);
	/**
	 * ERROR_0012 and ERROR_0014 both report a client that already exists, each with different
	 * guidance for the user.
	 */
	public static final String ERROR_0012 = "Cliente repetido.\n\nEste cliente ya existe, cambia el nombre o modifica el cliente en la opción \"Modificar\" del menú de clientes";
	public static final String ERROR_0013 = "El campo \"Empresa/Cliente\" no puede estar vacío";
	public static final String ERROR_0014 = "Este cliente ya existe, inserta otro o seleccionalo de la lista de clientes";
	/**
	 * States that the decimal separator is the point; if number entry is changed to accept another
	 * separator, this text has to change with it.
	 */
	public static final String ERROR_0015 = "Error en el formato de la casilla.\n\nNo se pueden usar letras en esta casilla, el símbolo de los decimales es el punto";
	public static final String ERROR_0016 = "Se ha producido un error al intentar ejecutar el Adobe Acrobat Reader.\n\nAsegurese de que tiene éste programa bien instalado";
	public static final String ERROR_0017 = "Se ha producido un error al guardar el XML";
	public static final String ERROR_0018 = "El identificador de usuario de la licencia no es válido";
	public static final String ERROR_0019 = "El código de licencia de la aplicación es corrupto";
	public static final String ERROR_0020 = "Debe seleccionar un cliente";
	public static final String ERROR_0021 = "Se ha producido un error al intentar copiar las plantillas";
	
}

package hilos;

import velvirio.Frame;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.httpclient.DefaultMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

import util.Constantes;
import util.EncriptacionMD5;
import util.NumeroLicencia;
import util.Utiles;

/**
 * Esta clase se encarga de construir un mensaje para luego ser enviado al
 * servidor. Este mensaje se redacta en un string y se crea un hilo para
 * enviarlo
 */

public class HiloEnviarMensajeServidor extends Thread {

	private Frame frame;
	private String licencia;
	private int tipoMensaje;
	private String descripcion;

	/**
	 * Construye un mensaje de tipo 0, válido para enviar petición de número de
	 * licencia
	 * 
	 * @param _frame
	 *            el frame principal de la aplicación.
	 */
	public HiloEnviarMensajeServidor(Frame _frame) {
		frame = _frame;
		tipoMensaje = 0;
	}

	/**
	 * Permite enviar el número de registros de clientes para proceder a
	 * actualizar las facturas del servidor.
	 * @param _licencia el número de licencia.
	 * @param _frame el frame.
	 * @param _tipoMensaje el tipo de mensaje 2 es de envío de nueva factura al servidor.
	 */
	public HiloEnviarMensajeServidor(String _licencia, Frame _frame,
			int _tipoMensaje) {
		licencia = _licencia;
		frame = _frame;
		tipoMensaje = _tipoMensaje;
	}

	/**
	 * Crea un mensaje de error para ser enviado al sistema central
	 * @param _licencia el número de licencia.
	 * @param _descripcion la descripción del error.
	 * @param _tipoMensaje el tipo de mensaje.
	 */
	public HiloEnviarMensajeServidor(String _licencia, String _descripcion,
			int _tipoMensaje) {
		licencia = _licencia;
		descripcion = _descripcion;
		tipoMensaje = _tipoMensaje;
	}

	public void run() {

		HttpClient client = new HttpClient();
		String urlConexionPost = "http://www.servidor-licencias.example/mensajes.php";
		PostMethod pmethod = new PostMethod(urlConexionPost);
		DefaultMethodRetryHandler retryhandler = new DefaultMethodRetryHandler();
		retryhandler.setRequestSentRetryEnabled(true);
		retryhandler.setRetryCount(3);
		pmethod.setMethodRetryHandler(retryhandler);

		switch (tipoMensaje) {
		case 0:
			enviarMensajePeticionLicencia(client, pmethod);
			break;
		case 1:
			enviarMensajeConexion(client, pmethod);
			break;
		case 2:
			enviarMensajeNuevaFactura(client, pmethod);
			break;
		case 3:
			enviarMensajeError(client, pmethod);
			break;
		}

	}

	private void enviarMensajePeticionLicencia(HttpClient client,
			PostMethod pmethod) {

		int statusCode = 0;
		try {
			String mensaje = getMensajePeticionLicencia();
			NameValuePair[] anvp = new NameValuePair[1];
			NameValuePair nvp = new NameValuePair("mensaje", mensaje);
			anvp[0] = nvp;
			pmethod.setQueryString(anvp);

			statusCode = client.executeMethod(pmethod);
		} catch (Exception e) {
			statusCode = 409;
		}

		if (statusCode == 200) {
			String responseBody = pmethod.getResponseBodyAsString();
			responseBody = responseBody.trim();
			try {
				tratarRespuestaServidorMensajePeticionLicencia(responseBody);
			} catch (Exception e) {
				statusCode = 409;
			}
		}
		
		if(statusCode != 200) {
			Utiles.mensajeInformacion("INFO 0010", "\nCon motivo de la promoción de "
					+ "VELVIRIO-AUTONOMOS, le vamos a reenviar a nuestra página web\n\n " +
							"para mostrarle su número de licencia con la que podrá disfrutar" +
							" de toda la funcionalidad de la aplicación.\n\n");
			
			String urlObtenerLicencia = "http://www.servidor-licencias.example/indexLicenciaGratis.php";
			Utiles.llamadaProgramaWindows("explorer " + urlObtenerLicencia);	
			
			frame.mostrarPanelIntroducirLicencia();
		}
		else {
			frame.verificarCaducidad();			
		}
	}

	private void enviarMensajeError(HttpClient client, PostMethod pmethod) {

		try {
			String mensaje = getMensajeError();
			NameValuePair[] anvp = new NameValuePair[1];
			NameValuePair nvp = new NameValuePair("mensaje", mensaje);
			anvp[0] = nvp;
			pmethod.setQueryString(anvp);

			client.executeMethod(pmethod);
		} catch (Exception e) {
		}
	}

	private void enviarMensajeNuevaFactura(HttpClient client, PostMethod pmethod) {
		try {
			String mensaje = getMensajeNuevaFactura();
			NameValuePair[] anvp = new NameValuePair[1];
			NameValuePair nvp = new NameValuePair("mensaje", mensaje);
			anvp[0] = nvp;
			pmethod.setQueryString(anvp);

			client.executeMethod(pmethod);
		} catch (Exception e) {
		}
	}

	private void enviarMensajeConexion(HttpClient client, PostMethod pmethod) {
		int statusCode = 0;
	
		NumeroLicencia nl = new NumeroLicencia(licencia);
		
		if (nl.isError()) {
			validarCaducidadConRelojSistema();
		} else {
			try {
				String mensaje = getMensajeConexion();
				NameValuePair[] anvp = new NameValuePair[1];
				NameValuePair nvp = new NameValuePair("mensaje", mensaje);
				anvp[0] = nvp;
				pmethod.setQueryString(anvp);

				statusCode = client.executeMethod(pmethod);
			} catch (Exception e) {
			
				statusCode = 409;
			}

			if (statusCode != 200) {
				
				validarCaducidadConRelojSistema();
			} else {
			
				String responseBody = pmethod.getResponseBodyAsString();
				responseBody = responseBody.trim();
				try {
					tratarRespuestaServidorMensajeConexion(responseBody);
				} catch (Exception e) {
					validarCaducidadConRelojSistema();
				}
			}
		}
		
		frame.guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
	}

	private String getMensajePeticionLicencia() throws Exception {

		/**
		 * Formato del mensaje
		 * ---------------------------------------------------------------------
		 * [ HASH MD5 ] 0
		 *   32 chars (valor hexadecimal)
		 * ---------------------------------------------------------------------
		 */

		String msj = "0";
		EncriptacionMD5 md5 = new EncriptacionMD5();
		msj = md5.getMD5EnHEX(msj) + msj;
		return msj;
	}

	private String getMensajeError() throws Exception {

		/**
		 * Formato del mensaje
		 * ---------------------------------------------------------------------
		 * [ HASH MD5 ] 3 LICENCIA DESCRIPCION32 chars (valor hexadecimal)
		 * 1 char 18 chars 150 chars
		 * ---------------------------------------------------------------------
		 */
		String msj = "";
		msj += 3;
		msj += licencia;

		if (descripcion.length() > 150) {
			descripcion = descripcion.substring(0, 150);
		}

		msj += Utiles.complementar(descripcion, ' ', false, 150);

		EncriptacionMD5 md5 = new EncriptacionMD5();
		msj = md5.getMD5EnHEX(msj) + msj;
		return msj;
	}

	private String getMensajeConexion() throws Exception {
		/**
		* Formato del mensaje
		* ---------------------------------------------------------------------
	    * [ HASH MD5 ] 1 LICENCIA VERSION
		*   32 chars    1 char 18 chars  5 chars
		* ---------------------------------------------------------------------
		*/
		String msj = "";
		msj += 1;
		msj += licencia;
		msj += Utiles.complementar("2.4",' ',true,5);
		EncriptacionMD5 md5 = new EncriptacionMD5();
		msj = md5.getMD5EnHEX(msj) + msj;
		
		return msj;
	}
	
	private String getMensajeNuevaFactura() throws Exception {
		
		String sNumClientes = new Integer(frame.getListaClientes().size()).toString();
		
		
		/**
		 * Formato del mensaje
		 * ---------------------------------------------------------------------
		 * [ HASH MD5 ] 2 LICENCIA NUMERO DE CLIENTES
		 * 
		 * ---------------------------------------------------------------------
		 */
		
		String msj = "";
		msj += 2;
		msj += licencia;
		msj += Utiles.complementar(sNumClientes,'0',true,11);
		
		EncriptacionMD5 md5 = new EncriptacionMD5();
		msj = md5.getMD5EnHEX(msj) + msj;
		
		return msj;
	}

	private void validarCaducidadConRelojSistema() {
		Calendar c = Calendar.getInstance();
		Date fechaSistema = c.getTime();
		
		/* Si no hay conexión con es servidor se validará la fecha de caducidad directamente */

		NumeroLicencia nr = new NumeroLicencia(licencia);

		if (!nr.isError()) {
			Date fechaCaducidad = nr.getFechaCaducidad();
			
			fechaSistema.compareTo(fechaCaducidad);
			fechaCaducidad.compareTo(fechaSistema);
			fechaSistema.compareTo(fechaSistema);
			
			
			if (fechaSistema.compareTo(frame.getFechaUltimaConexion()) == -1) {
				Utiles
						.mensajeInformacion("INFO 0001",
								"La fecha de última conexión es mayor que la fecha actual, el programa no mostrará el importe total de las facturas");
				frame.setTipoVersion(0);
				frame.mostrarPanelIntroducirLicencia();
			} else if (fechaCaducidad.compareTo(fechaSistema) == -1) {
				Utiles
						.mensajeInformacion("INFO 0002",
								"La licencia ha caducado. No se mostrará el importe total de las facturas\n"
										+ "hasta que no se obtenga una licencia válida");
				frame.setTipoVersion(0);
				frame.mostrarPanelIntroducirLicencia();
			} else {
				/* Actualiza la fecha de la última conexión */
				frame.setFechaUltimaConexion(fechaSistema);
				frame.setTipoVersion(nr.getTipo());
				
				// si faltan menos de 30 días para la licencia caduque....
				if( frame.getTipoVersion() != 0 && (fechaCaducidad.getTime() - fechaSistema.getTime())  < 2592000000L 	) {
					Utiles.mensajeInformacion("INFO 0007","La licencia está próxima a caducarse, le aconsejamos que la actualice lo antes posible.\n"+
					"Fecha de caducidad: " + Utiles.getFecha( fechaCaducidad , "/" ));
				}
			}

		} else {
			Utiles.mensajeError("ERROR 0019",
					"El código de licencia de la aplicación es corrupto");
			frame.setTipoVersion(0);
			frame.mostrarPanelIntroducirLicencia();
		}
	}
	
	private void tratarRespuestaServidorMensajePeticionLicencia(String mensajeServidor) throws Exception {
		/**
		* Formato del mensaje
		* ---------------------------------------------------------------------
	    * [ HASH MD5 ] LICENCIA
		*   32 chars   18 chars
		* ---------------------------------------------------------------------
		*/
			
		validarMensajeServidor(mensajeServidor);
		mensajeServidor = mensajeServidor.replace('#',' ');
		String licenciaServidor = "";
		licenciaServidor = mensajeServidor.substring(32,50).trim();
		
		NumeroLicencia nl = new NumeroLicencia(licenciaServidor);	
		
	
		if(!nl.isError()) {
			/*** Licencia no corrupta, se procede a guardarla */
			Writer escritor;
			escritor = new BufferedWriter( new FileWriter( Constantes.RUTA_NOMBRE_FICHERO_LICENCIA ) );
			escritor.write( licenciaServidor );
			escritor.flush();
			escritor.close();
			frame.setTipoVersion(nl.getTipo());
		}
	}
	
	private void tratarRespuestaServidorMensajeConexion(String mensajeServidor)
			throws Exception {
		/**
		 * Formato del mensaje
		 * ---------------------------------------------------------------------
		 * [ HASH MD5 ] ERROR IDMENSAJE MENSAJE LICENCIA
		 *   32 chars    1 char 30 chars 150 chars 18 chars
		 * ---------------------------------------------------------------------
		 */
		validarMensajeServidor(mensajeServidor);

		mensajeServidor = mensajeServidor.replace('#', ' ');

		String error = mensajeServidor.substring(32, 33).trim();
		String IDMensaje = mensajeServidor.substring(33, 63).trim();
		String mensaje = mensajeServidor.substring(63, 213).trim();
		String licenciaServidor = "";
		try {
			licenciaServidor = mensajeServidor.substring(213, 231).trim();
		} catch (Exception e) {
		}

		Calendar c = Calendar.getInstance();

		/* Actualiza la fecha de la última conexión */
		frame.setFechaUltimaConexion(c.getTime());

		if (!mensaje.equals("")) {
			if (error.equals("0")) {
				Utiles.mensajeInformacion(IDMensaje, mensaje);
			} else {
				Utiles.mensajeError(IDMensaje, mensaje);
			}
		}

		NumeroLicencia nl = new NumeroLicencia(licenciaServidor);

		if(!error.equals("0")) {	
			frame.setTipoVersion(0);			
		}
		else { /*Actualiza la versión de la aplicación es decir el tipo de licencia*/
		frame.setTipoVersion(nl.getTipo());		
		}
		
		
		// si la licencia recibida es distinta de la actual y válida, se guarda
		
		if (!licenciaServidor.equals(licencia) && !nl.isError()) {
			
			try {
				/**
				 * Guarda el número de licencia recibido
				 */
				Writer escritor = new BufferedWriter(new FileWriter(
						Constantes.RUTA_NOMBRE_FICHERO_LICENCIA));
				escritor.write(licenciaServidor);
				escritor.flush();
				escritor.close();
				frame.setTipoVersion(nl.getTipo());
				c.setTime(nl.getFechaCaducidad());
				String dia = Utiles.complementar(new Integer(c
						.get(Calendar.DAY_OF_MONTH)).toString(), '0', true, 2);
				String mes = Utiles.complementar(new Integer(
						c.get(Calendar.MONTH) + 1).toString(), '0', true, 2);
				Utiles.mensajeInformacion("INFO 0005",
						"La licencia se ha actualizado correctamente y es válida hasta el "
								+ dia
								+ "/"
								+ mes
								+ "/"
								+ c.get(Calendar.YEAR));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	private boolean validarMensajeServidor(String mensajeServidor)
			throws Exception {
		EncriptacionMD5 md5 = new EncriptacionMD5();

		String mensajeServidorSinHash = mensajeServidor.substring(32);
		String hashMensaje = mensajeServidor.substring(0, 32);
		String hash1 = md5.getMD5EnHEX(mensajeServidorSinHash);
		boolean valido = false;

		if (hashMensaje.equals(hash1)) {
			valido = true;
		} else {
			throw new Exception();
		}
		return valido;
	}

}

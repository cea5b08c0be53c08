/*
 * Exercises the licence helpers from main: it generates a licence from an expiry value, an
 * identifier and a type, embeds it in a simulated server reply, and decodes a separate literal
 * licence into identifier, type and expiry, printing each result. The helpers share no state.
 */
package pruebas;

import util.EncriptacionMD5;
import util.NumeroLicencia;
import util.Utiles;

public class Pruebas {

	private String generarNumeroLicencia(String fecha, String identificador, String tipo) {
		
		NumeroLicencia nl = new NumeroLicencia();
		return nl.generaNumLicencia(fecha, identificador, tipo);
	}
	
	/**
	 * Builds the reply by concatenating pasar, IDMensaje and mensaje (each passed through
	 * Utiles.complementar with widths 30 and 150) and numLicencia, then prepends the getMD5EnHEX
	 * result of that whole string; if hashing throws, the stack trace is printed and the
	 * unprefixed string is returned.
	 */
	private String generarRespuestaServidor(String pasar, String IDMensaje, String mensaje, String numLicencia) {
		 String result = pasar;
		 result = result + Utiles.complementar(IDMensaje , ' ', false, 30);
		 result = result + Utiles.complementar(mensaje , ' ', false, 150);
		 result = result + numLicencia;
		 EncriptacionMD5 md5 = new EncriptacionMD5();
		 try {
			 result = md5.getMD5EnHEX(result) + result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
		 return result;
	 }
	 
	 private void imprimeParametros (String licencia) {
		 NumeroLicencia nl = new NumeroLicencia();
		 nl.setNumLicencia(licencia);
		 System.out.println("Identificador: " + nl.getIdUsuario());
		 System.out.println("Tipo: " + nl.getTipo());
		 System.out.println("Fecha caducidad: " + nl.getFechaCaducidad());
	 }
	
	public static void main(String[] args) {
		
		String fechaCaducidad = "011110";
		String identificador = "000000301";
		String tipo = "1";
		Pruebas p = new Pruebas();
		System.out.println("Fecha: " + fechaCaducidad + "; Identificador: " + identificador + "; tipo: " + tipo);
		String licencia = p.generarNumeroLicencia(fechaCaducidad, identificador, tipo);
		System.out.println("Licencia: " + licencia);

		System.out.println("******************");
		System.out.println("******************");
		System.out.println(p.generarRespuestaServidor("1", "ERROR SERV 0001", "este es el mensaje", licencia));
		System.out.println("******************");
		System.out.println("******************");

		p.imprimeParametros("510100010001011581");
				
	}

}

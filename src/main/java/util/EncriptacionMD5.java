package util;

import java.security.MessageDigest;

/**
 * Resumen MD5 de los mensajes que se intercambian con el servidor de licencias
 */
public class EncriptacionMD5 {

	/**
	 * @return el resumen MD5 de la cadena en 32 caracteres hexadecimales en minúsculas
	 */
	public String getMD5EnHEX(String cadena) throws Exception {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		byte[] hash = digest.digest(cadena.getBytes("UTF-8"));
		String hex = "";
		for (int i = 0; i < hash.length; i++) {
			hex += Utiles.complementar(Integer.toHexString(hash[i] & 0xff), '0', true, 2);
		}
		return hex;
	}
}

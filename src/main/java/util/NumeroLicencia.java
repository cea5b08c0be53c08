/*
 * Builds and checks 18-digit license numbers that pack a nine-character user id, a ddmmyy expiry
 * date and a one-digit type into scattered positions. Positions 1 to 16 carry the data, position 0
 * holds their digit sum mod 7 and position 17 the sum mod 9. generaNumLicencia builds a number,
 * and validar reverses the same position map, filling the getters or setting the error flag.
 */
package util;

import java.util.Calendar;
import java.util.Date;

public class NumeroLicencia {

	private String idUsuario;
	private Date fechaCaducidad;
	private int tipo;

	private boolean error = false;
	/**
	 * Total length: position 0 and position 17 are check digits, and positions 1 to 16 carry the
	 * data.
	 */
	private int licenciaSize = 18;
	String errorDesc = new String();
	String numLicencia = "";

	public NumeroLicencia() {
	}

	public NumeroLicencia(String numLic) {
		numLicencia = numLic;
		// Validation runs at once, and an invalid number is reported through isError and
		// getErrorDesc rather than thrown.
		this.validar();
	}

	// -------------------------------------------------------------- --
	// Verifica que el numero de licencia es válido
	// -------------------------------------------------------------- --
	private void validar() {
		try {

			int[] refInt = new int[licenciaSize];
			String[] refStr = new String[licenciaSize];
			int suma = 0;

			// Only the first 18 characters are read. A shorter, null or non-digit string throws
			// here and lands in the catch block.
			for (int i = 0; i < licenciaSize; i++) {
				refInt[i] = new Integer(this.numLicencia.substring(i, i + 1))
						.intValue();
				refStr[i] = this.numLicencia.substring(i, i + 1);
				// --------------------------------------------------------------
				// Los digitos de control no se tienen en cuenta
				// --------------------------------------------------------------
				if (i > 0 && i < licenciaSize - 1)
					suma += refInt[i];
			}

			// ------------------------------------------------------------------
			// Comprueba los digitos de control
			// ------------------------------------------------------------------
			if (!(suma % 7 == refInt[0])
					|| !(suma % 9 == refInt[licenciaSize - 1]))
				throw new Exception();

			// ------------------------------------------------------------------
			// Extrae el identificador de usuario
			// ------------------------------------------------------------------
			this.idUsuario = refStr[2] + refStr[4] + refStr[6] + refStr[8]
					+ refStr[10] + refStr[12] + refStr[15] + refStr[14]
					+ refStr[16];

			// Year digits sit at 11 and 5, month digits at 7 and 1, and day digits at 9 and 3. The
			// month is reduced by one because Calendar months start at 0, so "05" becomes 4, which
			// is May. Hour and minute fields keep the current time from getInstance.
			Calendar c = Calendar.getInstance();
			c.set(2000 + (refInt[11] * 10) + refInt[5],
					(refInt[7] * 10) + refInt[1] - 1, (refInt[9] * 10)
							+ refInt[3]);
			this.fechaCaducidad = c.getTime();

			// The type is the single digit at position 13.
			this.tipo = refInt[13];

		} catch (Exception e) {
			// Every failure, from a bad check digit to a parse or index error, ends here with the
			// same message.
			error = true;
			errorDesc = "El n\u00famero de refencia es incorrecto";
		}
	}

	// -------------------------------------------------------------- --
	// Getters/Setters de numLicencia
	// -------------------------------------------------------------- --
	public String getNumLicencia() {
		return numLicencia;
	}

	public void setNumLicencia(String numLicencia) {
		this.numLicencia = numLicencia;
		this.validar();
	}

	// -------------------------------------------------------------- --
	// Precondicion: fecha -> 6 caracteres con el formato dia-mes-año
	// (ddmmaa, sin espacios en blanco), idUsuario -> 9 caracteres
	// Genera el numero de licencia
	// -------------------------------------------------------------- --
	public String generaNumLicencia(String fecha, String idUsuario, String tipo) {

		// Slots 0 and 17 stay null until the check digits are filled in after the loop.
		String[] numRefAux = new String[licenciaSize];
		int suma = 0;

		// --------------------------------------------------------------
		// El primer y ultimo carácter son los dígitos de validación
		// --------------------------------------------------------------

		for (int i = 1; i < licenciaSize - 1; i++) {
			// Each data position takes one digit from the date or the id, in the layout validar
			// reads back. Id characters 6 and 7 go to positions 15 and 14 in swapped order,
			// matching the refStr[15] + refStr[14] order used when decoding.
			switch (i) {
			case 1:
				numRefAux[i] = fecha.substring(3, 4);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			case 2:
				numRefAux[i] = idUsuario.substring(0, 1);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			case 3:
				numRefAux[i] = fecha.substring(1, 2);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			case 4:
				numRefAux[i] = idUsuario.substring(1, 2);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			case 5:
				numRefAux[i] = fecha.substring(5, 6);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			case 6:
				numRefAux[i] = idUsuario.substring(2, 3);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			case 7:
				numRefAux[i] = fecha.substring(2, 3);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			case 8:
				numRefAux[i] = idUsuario.substring(3, 4);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			case 9:
				numRefAux[i] = fecha.substring(0, 1);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			case 10:
				numRefAux[i] = idUsuario.substring(4, 5);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			case 11:
				numRefAux[i] = fecha.substring(4, 5);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			case 12:
				numRefAux[i] = idUsuario.substring(5, 6);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			case 13:
				// The type string is stored whole. A single digit keeps the 18-character layout,
				// while a longer string would lengthen the result and shift every later position.
				numRefAux[i] = tipo;
				suma += new Integer(tipo).intValue();
				break;
			case 14:
				numRefAux[i] = idUsuario.substring(7, 8);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			case 15:
				numRefAux[i] = idUsuario.substring(6, 7);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			case 16:
				numRefAux[i] = idUsuario.substring(8, 9);
				suma += new Integer(numRefAux[i]).intValue();
				break;
			}
		}

		// ------------------------------------------------------------------
		// Calcula los digitos de control
		// ------------------------------------------------------------------
		numRefAux[0] = new Integer(suma % 7).toString();
		// Both remainders are single digits, 0 to 6 and 0 to 8, so the result stays 18 characters
		// long.
		numRefAux[licenciaSize - 1] = new Integer(suma % 9).toString();
		String result = "";
		for (int i = 0; i < licenciaSize; i++) {
			result += numRefAux[i];
		}
		return result;
	}

	public String getIdUsuario() {
		return idUsuario;
	}

	public Date getFechaCaducidad() {
		return fechaCaducidad;
	}

	public int getTipo() {
		return tipo;
	}

	public boolean isError() {
		return error;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public static void main(String[] args) {

		NumeroLicencia nr = new NumeroLicencia();
		// Date 01/05/10, id ending in 1 and type 2 give a data digit sum of 10, so the check
		// digits are 10 % 7 = 3 and 10 % 9 = 1, producing "350100000001020011". That number
		// decodes to 1 May 2010.
		String num = nr.generaNumLicencia("010510", "000000001", "2");
		System.out.println(num);
		nr.setNumLicencia(num);

		if (!nr.isError()) {
			System.out.println("IdUsuario: " + nr.getIdUsuario());
			System.out.println("Tipo: " + nr.getTipo());
			System.out.println("Fecha Caducidad: " + nr.getFechaCaducidad());
		} else {
			System.out.println("Error: " + nr.getErrorDesc());
		}

	}

}

/*
 * Checks the hex digest of an empty string against a fixed 32-digit lowercase value, including
 * bytes that need a leading zero.
 */
package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncriptacionMD5Test {

	@Test
	public void daLos32DigitosHexadecimalesEnMinusculasConSusCeros() throws Exception {
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", new EncriptacionMD5().getMD5EnHEX(""));
	}
}

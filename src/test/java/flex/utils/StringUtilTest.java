/*
 * Checks StringUtil's removal of line breaks and its conversion of a list of strings to an array.
 */
package flex.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void eliminaLosRetornos() {
		// Both '\r' and '\n' are removed wherever they appear.
		assertEquals("unodos", StringUtil.eliminarRetornos("uno\r\ndos\n"));
	}

	@Test
	public void eliminaElUltimoRetorno() {
		// Both the CRLF and LF endings are removed.
		assertEquals("x", StringUtil.eliminarUltimoRetorno("x\r\n"));
		assertEquals("y", StringUtil.eliminarUltimoRetorno("y\n"));
	}

	@Test
	public void convierteLaListaEnArreglo() {
		assertArrayEquals(new String[]{"a", "b"}, StringUtil.listStringToArrayString(new ArrayList<String>(Arrays.asList("a", "b"))));
	}
}

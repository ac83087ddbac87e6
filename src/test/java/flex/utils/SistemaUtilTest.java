/*
 * Checks SistemaUtil on the machine running the tests, so these assertions only pass on Linux.
 * They cover OS detection, command execution and environment variable lookup.
 */
package flex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SistemaUtilTest {

	@Test
	public void reconoceLinux() throws Exception {
		assertEquals(SistemaUtil.SO_ID_LINUX, SistemaUtil.getSO());
		assertTrue(SistemaUtil.isLinux());
		assertFalse(SistemaUtil.isWindows());
	}

	/**
	 * The timeout turns a hang into a failure. The second command writes 200,000 bytes to stderr,
	 * so ejecutarComando must drain stderr or the child blocks. Each output line comes back
	 * preceded by '\n', without the final newline, so only "\nfin" is returned.
	 */
	@Test(timeout = 20000)
	public void ejecutaUnComando() throws Exception {
		assertEquals("\nhola\nmundo", SistemaUtil.ejecutarComando(new ArrayList<String>(Arrays.asList("printf", "hola\\nmundo\\n"))));
		// mucha salida de error: más de lo que cabe en la tubería
		assertEquals("\nfin", SistemaUtil.ejecutarComando(new ArrayList<String>(Arrays.asList("sh", "-c", "head -c 200000 /dev/zero >&2; echo fin"))));
	}

	@Test
	public void leeUnaVariableDeEntorno() {
		assertTrue(SistemaUtil.getVariableEntorno("PATH").contains("/bin"));
		// A variable that is not set yields null.
		assertNull(SistemaUtil.getVariableEntorno("FLEX_UTILS_NO_DEFINIDA"));
	}
}

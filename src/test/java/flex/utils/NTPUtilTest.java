/*
 * Checks that NTPUtil returns a server time close to the local clock and rejects input that is not
 * an IP address.
 */
package flex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import flex.utils.exceptions.NTPUtilException;

// Requiere el servidor NTP local: bash ntp/chrony.sh iniciar
public class NTPUtilTest {

	@Test
	public void obtieneLaFechaDelServidor() throws Exception {
		Date fecha = NTPUtil.getDateTime("127.0.0.1");
		// Allows up to 60,000 ms, one minute, of difference from the local clock.
		assertTrue(Math.abs(fecha.getTime() - System.currentTimeMillis()) < 60000);
	}

	@Test
	public void rechazaLoQueNoEsUnaIP() {
		try {
			NTPUtil.getDateTime("localhost");
			fail();
		} catch (NTPUtilException ex) {
			// The message is the error constant, a space, and the rejected input in angle
			// brackets.
			assertEquals(NTPUtilException.NTP_ERROR_DE_IP + " <localhost>", ex.getMessage());
		}
	}
}

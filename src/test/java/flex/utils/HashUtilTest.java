/*
 * Checks HashUtil's digests through its algorithm name constants. An unknown algorithm name must
 * surface as the JDK exception.
 */
package flex.utils;

import static org.junit.Assert.assertEquals;

import java.security.NoSuchAlgorithmException;

import org.junit.Test;

public class HashUtilTest {

	@Test
	public void calculaElHashConLasConstantes() throws Exception {
		byte[] datos = "abc".getBytes("UTF-8");
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
				HashUtil.calcularCheckSumHexadecimal(datos, HashUtil.ALGORITMO_HASH_SHA256));
		// SHA-1 digests are always 20 bytes.
		assertEquals(20, HashUtil.calcularHash(datos, HashUtil.ALGORITMO_HASH_SHA1).length);
	}

	@Test(expected = NoSuchAlgorithmException.class)
	public void rechazaUnAlgoritmoDesconocido() throws Exception {
		// Even with empty input, an unsupported name fails with NoSuchAlgorithmException.
		HashUtil.calcularHash(new byte[0], "SHA-999");
	}
}

/*
 * Computes a digest of a byte array with a MessageDigest algorithm chosen by its standard name and
 * renders it as lowercase hex through Bouncy Castle. The constants hold SHA-family names accepted
 * by getInstance.
 */
package flex.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.bouncycastle.util.encoders.Hex;

public class HashUtil {

	public static final String ALGORITMO_HASH_SHA1 = "SHA-1";
	public static final String ALGORITMO_HASH_SHA256 = "SHA-256";
	public static final String ALGORITMO_HASH_SHA384 = "SHA-384";
	public static final String ALGORITMO_HASH_SHA512 = "SHA-512";

	public static byte[] calcularHash(byte[] data, String algoritmoHash) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance(algoritmoHash);
		md.update(data);
		return md.digest();
	}

	public static String calcularCheckSumHexadecimal(byte[] data, String algoritmoHash)
			throws NoSuchAlgorithmException {
		byte[] hash = calcularHash(data, algoritmoHash);
		// Each digest byte becomes two hex characters. SHA-256, for example, gives 64 characters.
		byte[] hex = Hex.encode(hash);
		return new String(hex);
	}

}

/*
 * Checks SMimeUtil's Base64 helpers and its envelope encryption. Each encryption test generates a
 * fresh RSA key pair and a self-signed certificate for it. Encryption uses the certificate's
 * public key, and only the matching private key may open the envelope.
 */
package flex.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;

import flex.utils.exceptions.SMimeUtilException;

public class SMimeUtilTest {

	@Test
	public void codificaYDecodificaEnBase64() throws Exception {
		// Ten input bytes leave one byte after three full 3-byte groups, hence the two '=' padding
		// characters.
		assertEquals("aG9sYSBtdW5kbw==", SMimeUtil.codificar("hola mundo".getBytes()));
		assertEquals("hola mundo", SMimeUtil.decodificar("aG9sYSBtdW5kbw=="));
	}

	private static KeyPair generarClaves() throws Exception {
		KeyPairGenerator generador = KeyPairGenerator.getInstance("RSA");
		generador.initialize(2048);
		return generador.generateKeyPair();
	}

	/**
	 * Subject and issuer share one name and the cert is signed with the same key pair, valid 24
	 * hours from now.
	 */
	private static X509Certificate certificar(KeyPair claves) throws Exception {
		X500Name nombre = new X500Name("CN=prueba");
		Date ahora = new Date();
		return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(nombre, BigInteger.ONE,
				ahora, new Date(ahora.getTime() + 86400000L), nombre, claves.getPublic())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(claves.getPrivate())));
	}

	@Test
	public void cifraYDescifraElSobre() throws Exception {
		KeyPair claves = generarClaves();
		byte[] sobre = SMimeUtil.encryptData("secreto".getBytes(), certificar(claves));
		assertArrayEquals("secreto".getBytes(), SMimeUtil.decryptData(claves.getPrivate(), sobre));
	}

	@Test(expected = SMimeUtilException.class)
	public void noDescifraConOtraClave() throws Exception {
		byte[] sobre = SMimeUtil.encryptData("secreto".getBytes(), certificar(generarClaves()));
		SMimeUtil.decryptData(generarClaves().getPrivate(), sobre);
	}
}

/*
 * Exercises the flex.utils helpers in one pass over a file named on the command line, printing one
 * line per result. The bytes read once from the file feed the Base64, encryption and CSV steps. A
 * key pair and self-signed certificate generated in memory let the encrypted envelope be opened
 * again within the same run. The NTP query and operating system check come last and need no file.
 */
import java.io.File;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import flex.utils.ArchivoUtil;
import flex.utils.CVSUtil;
import flex.utils.HashUtil;
import flex.utils.NTPUtil;
import flex.utils.SMimeUtil;
import flex.utils.SistemaUtil;

/**
 * Ejemplo de uso: java ... ejemplo/Ejemplo.java IP_SERVIDOR_NTP RUTA_ARCHIVO
 */
public class Ejemplo {

	public static void main(String[] args) throws Exception {
		// args[1] is the file path and args[0] the NTP server; fewer than two arguments throws
		// ArrayIndexOutOfBoundsException.
		String ruta = args[1];
		System.out.println("SHA-256: " + ArchivoUtil.getCheckSum(ruta, HashUtil.ALGORITMO_HASH_SHA256));

		byte[] contenido = ArchivoUtil.leer(ruta);
		// Math.min keeps copyOf from padding with zero bytes: a 10-byte file yields 10 bytes, a
		// 100-byte file 16, an empty file none.
		byte[] inicio = Arrays.copyOf(contenido, Math.min(16, contenido.length));
		String base64 = SMimeUtil.codificar(inicio);
		System.out.println("Base64: " + base64 + " -> " + new String(SMimeUtil.decodifica(base64)));

		KeyPairGenerator generador = KeyPairGenerator.getInstance("RSA");
		generador.initialize(2048);
		KeyPair claves = generador.generateKeyPair();
		X500Name nombre = new X500Name("CN=ejemplo");
		Date ahora = new Date();
		// Subject and issuer are the same name, so the certificate is self-signed with its own
		// private key, serial 1, valid 86,400,000 ms (24 hours) from now.
		X509Certificate certificado = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
				nombre, BigInteger.ONE, ahora, new Date(ahora.getTime() + 86400000L), nombre, claves.getPublic())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(claves.getPrivate())));
		byte[] sobre = SMimeUtil.encryptData(inicio, certificado);
		System.out.println("Sobre CMS de " + sobre.length + " bytes, abierto: " + new String(SMimeUtil.decryptData(claves.getPrivate(), sobre)));

		File csv = File.createTempFile("ejemplo", ".csv");
		CVSUtil.exportCSV(csv.getPath(), Arrays.asList(Arrays.asList("archivo", "bytes"), Arrays.asList(ruta, "" + contenido.length)));
		List<List<String>> filas = CVSUtil.importCSV(csv);
		System.out.println("CSV: " + filas);
		ArchivoUtil.eliminar(csv.getPath());

		// NTPUtilTest shows that a host name such as localhost is rejected, so args[0] must be an
		// IP address.
		System.out.println("Fecha NTP: " + NTPUtil.getDateTime(args[0]));
		System.out.println("Sistema operativo: " + SistemaUtil.getSO());
	}
}

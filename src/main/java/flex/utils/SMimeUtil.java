/*
 * Provides base64 encoding and decoding through JavaMail's MimeUtility, plus CMS enveloped-data
 * encryption for one certificate holder and decryption with a private key through Bouncy Castle.
 * The String variants wrap the byte variants using the default charset. Failures are rethrown as
 * SMimeUtilException.
 */
package flex.utils;

import flex.utils.exceptions.SMimeUtilException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;

import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.RecipientInformationStore;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class SMimeUtil {

	/**
	 * Public and not final, so reassigning it changes the transfer encoding for every later call.
	 */
	public static String CODIFICACION = "base64";

	// codifica a base64
	public static byte[] codifica(byte[] data) throws SMimeUtilException {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			OutputStream codificada = MimeUtility.encode(baos, CODIFICACION);
			codificada.write(data);
			// Closing the encoder flushes the last partial group and its padding into baos before
			// the bytes are taken.
			codificada.close();
			return baos.toByteArray();
		} catch (Exception ex) {
			throw new SMimeUtilException(ex);
		}
	}

	// codifica y elimina el ultimo retorno de carro
	public static String codificar(byte[] data) throws SMimeUtilException {
		String result = new String(codifica(data));
		// Removes only one trailing line break. Breaks that the MIME encoder inserts inside longer
		// output stay in place.
		result = StringUtil.eliminarUltimoRetorno(result);
		return result;
	}

	// decodifica de base64
	public static byte[] decodifica(String data) throws SMimeUtilException {
		InputStream b64is = null;
		byte[] res = null;
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(data.getBytes());
			try {
				b64is = MimeUtility.decode(bais, CODIFICACION);
			} catch (MessagingException ex) {
				throw new IOException(ex);
			}

			// The buffer is sized to the encoded length, which always covers the decoded size.
			// Eight characters without padding decode to 6 bytes, so n is 6.
			byte[] tmp = new byte[data.getBytes().length];
			int n = b64is.readNBytes(tmp, 0, tmp.length);
			// Trims the result to the n bytes actually read.
			res = new byte[n];
			System.arraycopy(tmp, 0, res, 0, n);
		} catch (Exception ex) {
			throw new SMimeUtilException(ex);
		} finally {
			try {
				b64is.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return res;
	}

	public static String decodificar(String data) throws SMimeUtilException {
		return new String(decodifica(data));
	}

	// construye el sobre cifrado para el certificado indicado
	public static byte[] encryptData(byte[] data, X509Certificate certificado) throws IOException, SMimeUtilException {
		CMSEnvelopedData ed = null;
		try {
			CMSTypedData msg = new CMSProcessableByteArray(data);
			CMSEnvelopedDataGenerator edGen = new CMSEnvelopedDataGenerator();
			Provider provider = new BouncyCastleProvider();
			// Passing the provider object directly means Bouncy Castle need not be registered in
			// Security.
			edGen.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(certificado).setProvider(provider));
			ed = edGen.generate(msg, new JceCMSContentEncryptorBuilder(CMSAlgorithm.DES_EDE3_CBC).setProvider(provider)
					.build());
		} catch (Exception ex) {
			throw new SMimeUtilException(ex);
		}
		// Sits outside the try, so an encoding error propagates as a plain IOException rather than
		// being wrapped.
		return ed.getEncoded();
	}

	// descifra el sobre con la clave privada del primer destinatario
	public static byte[] decryptData(PrivateKey decKey, byte[] encData) throws SMimeUtilException {
		byte[] retdata = null;
		try {
			CMSEnvelopedData ed = new CMSEnvelopedData(encData);
			RecipientInformationStore recipients = ed.getRecipientInfos();
			Collection c = recipients.getRecipients(); 
			Iterator it = c.iterator();
			if (it.hasNext()) {
				RecipientInformation recipient = (RecipientInformation) it.next();
				retdata = recipient.getContent(new JceKeyTransEnvelopedRecipient(decKey).setProvider(new BouncyCastleProvider()));
			}
		} catch (Exception ex) {
			throw new SMimeUtilException(ex);
		}
		return retdata;
	}

}

/*
 * Static helpers that read, write, copy and delete files, compute a file checksum and read a
 * stream line by line. getCheckSum loads the whole file through leer and passes the bytes to
 * HashUtil for a hex digest. Before doing any I/O, each path-based operation checks that the file
 * exists and that it may be read or written. Any failure is reported as an IOException whose
 * Spanish message includes the path.
 */
package flex.utils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class ArchivoUtil {

	/**
	 * The whole file is held in memory. An algorithm name that MessageDigest does not know
	 * surfaces as NoSuchAlgorithmException.
	 */
	public static String getCheckSum(String ruta, String algoritmoHash) throws NoSuchAlgorithmException,
			IOException {
		byte[] archivo = leer(ruta);
		return HashUtil.calcularCheckSumHexadecimal(archivo, algoritmoHash);
	}

	/**
	 * Line terminators are stripped and the platform default charset is used, so an empty stream
	 * gives an empty list. This method leaves the stream open, so the caller must close it.
	 */
	public static List<String> listarLineaXLinea(InputStream inStream) throws IOException {
		List<String> lineas = new ArrayList<String>();
		BufferedReader buffer = new BufferedReader(new InputStreamReader(inStream));
		String linea;
		while ((linea = buffer.readLine()) != null) {
			lineas.add(linea);
		}
		return lineas;
	}

	// lee el contenido del archivo
	public static byte[] leer(String ruta) throws IOException {
		DataInputStream in = null;
		try {
			File f = new File(ruta);
			// Checking up front gives a descriptive message instead of the FileNotFoundException
			// the stream constructor would throw.
			if (!f.exists()) {
				throw new IOException(java.text.MessageFormat.format("No existe el archivo {0}", new Object[]{f.getPath()}));
			}
			if (!f.canRead()) {
				throw new IOException(java.text.MessageFormat.format("No posee permisos de lectura para el archivo {0}", new Object[]{f.getPath()}));
			}
			// The buffer is sized from the file length at call time. readFully must fill all of
			// it, or it throws EOFException.
			byte[] buffer = new byte[(int) f.length()];
			in = new DataInputStream(new FileInputStream(f));
			in.readFully(buffer);
			in.close();

			return buffer;
		} finally {
			// Releases the stream when the read throws before reaching the explicit close.
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * FileOutputStream without append truncates an existing file or creates a new one. A file that
	 * does not exist skips the permission check.
	 */
	public static void grabar(String ruta, byte[] contenido) throws IOException {
		File f = new File(ruta);
		// validamos si existe ver si se tiene acceso de escritura
		if (f.exists()) {
			if (!f.canWrite()) {
				throw new IOException(java.text.MessageFormat.format("No posee permisos de escritura para el archivo {0}", new Object[]{f.getPath()}));
			}
		}
		FileOutputStream envfos = null;
		try {
			envfos = new FileOutputStream(ruta);
			envfos.write(contenido);
			envfos.close();
		} finally {
			if (envfos != null) {
				envfos.close();
			}
		}
	}

	/**
	 * Copies in 1024-byte chunks, so memory use does not grow with file size. The destination is
	 * created or truncated, and try-with-resources closes both streams.
	 */
	public static void copiar(String rutaOrigen, String rutaDestino) throws IOException {
		File f1 = new File(rutaOrigen);
		File f2 = new File(rutaDestino);
		if (!f1.exists()) {
			throw new IOException(java.text.MessageFormat.format("No existe el archivo {0}", new Object[]{f1.getPath()}));
		}
		if (!f1.canRead()) {
			throw new IOException(java.text.MessageFormat.format("No posee permisos de lectura para el archivo {0}", new Object[]{f1.getPath()}));
		}
		if (f2.exists() && !f2.canWrite()) {
			throw new IOException(java.text.MessageFormat.format("No posee permisos de escritura para el archivo {0}", new Object[]{f2.getPath()}));
		}

		try (InputStream in = new FileInputStream(f1); OutputStream out = new FileOutputStream(f2)) {
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 only at end of file, so the loop stops there.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		}
	}

	/**
	 * Elimina el archivo o la carpeta vacía indicada.
	 */
	public static void eliminar(String ruta) throws IOException {
		File f = new File(ruta);
		if (!f.exists()) {
			throw new IOException(java.text.MessageFormat.format("No existe el archivo {0}", new Object[]{f.getPath()}));
		}
		if (!f.canWrite()) {
			throw new IOException(java.text.MessageFormat.format("No posee permisos de escritura para el archivo {0}", new Object[]{f.getPath()}));
		}

		// A directory is removed only when it has no entries.
		if (f.isDirectory()) {
			String[] files = f.list();
			if (files.length > 0) {
				throw new IOException(java.text.MessageFormat.format("La carpeta {0} posee archivos", new Object[]{f.getPath()}));
			}
		}

		// File.delete reports failure by returning false, which becomes an IOException here.
		if (!f.delete()) {
			throw new IOException(java.text.MessageFormat.format("Error al eliminar el archivo {0}", new Object[]{f.getPath()}));
		}
	}

	/**
	 * Returns the extension with its dot, or "" when no dot follows the last platform separator.
	 * On Unix, "dir/report.pdf" gives ".pdf", while "a.b/file" gives "" because the dot at 1 comes
	 * before the slash at 3.
	 */
	public static String getExtension(String ruta) {
		if (ruta.lastIndexOf('.') <= ruta.lastIndexOf(File.separatorChar)) {
			return "";
		}
		return ruta.substring(ruta.lastIndexOf('.'), ruta.length());
	}

}

/*
 * Reads a semicolon-separated text file into a list of rows and writes rows back out in the same
 * format. On import, the first line fixes the column count that every later line must match.
 * Export puts a ';' after every field, and the import split drops trailing empty fields, so
 * exported rows read back with the same field count.
 */
package flex.utils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CVSUtil {

	/**
	 * Any row whose field count differs from the first line's aborts the import with an
	 * IOException, so no partial list is returned.
	 */
	public static List<List<String>> importCSV(File archivo) throws IOException {

		if (!archivo.exists()) {
			throw new IOException(java.text.MessageFormat.format("No existe el archivo {0}", new Object[]{archivo.getPath()}));
		}
		if (!archivo.canRead()) {
			throw new IOException(java.text.MessageFormat.format("No posee permisos de lectura para el archivo {0}", new Object[]{archivo.getPath()}));
		}

		List<List<String>> list = new ArrayList<List<String>>();
		FileInputStream fstream = new FileInputStream(archivo);
		DataInputStream in = new DataInputStream(fstream);
		// Closing the BufferedReader also closes the wrapped streams. Text is decoded with the
		// platform default charset.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
			String line;
			boolean header = true;
			int max_size = 0;
			while ((line = br.readLine()) != null) {
				List<String> l = new ArrayList<String>();
				// String.split drops trailing empty strings. "x;y;" gives [x, y], while "x;;"
				// gives only [x].
				String[] splitLine = line.split(";");//TODO: poner separador genérico
				l.addAll(Arrays.asList(splitLine));
				if (header){
					max_size = l.size();
					header = false;
					list.add(l);
				}else{
					if (l.size() == max_size){
						list.add(l);
					}else{
						throw new IOException(java.text.MessageFormat.format("El registro no cumple el patron, no se añadirá (size) {0} tamaño {1}", new Object[]{l.size(),max_size}));
					}
				}
			}
		}
		return list;
	}

	/**
	 * A row ["a","b"] is written as "a;b;\n". Values are written without quoting, and FileWriter
	 * creates or truncates the file using the default charset.
	 */
	public static void exportCSV(String ruta, List<List<String>> array) throws IOException {

		File f = new File(ruta);
		if (f.exists() && !f.canWrite()) {
			throw new IOException(java.text.MessageFormat.format("No posee permisos de escritura para el archivo {0}",
					new Object[]{f.getPath()}));
		}
		try (FileWriter writer = new FileWriter(ruta)) {
			for (List<String> list : array) {
				for (String s : list) {
					writer.append(s);
					writer.append(';');//TODO: poner separador genérico
				}
				writer.append('\n');

			}
			writer.flush();
		}
	}
}

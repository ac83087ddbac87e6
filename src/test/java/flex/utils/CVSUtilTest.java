/*
 * Checks that CVSUtil writes rows as semicolon-separated text and reads the same rows back. It
 * also checks that import rejects a record whose field count differs from the header.
 */
package flex.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CVSUtilTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void exportaANuevoArchivoEImporta() throws Exception {
		File archivo = new File(carpeta.getRoot(), "salida.csv");
		List<List<String>> filas = Arrays.asList(Arrays.asList("id", "valor"), Arrays.asList("1", "uno"));
		CVSUtil.exportCSV(archivo.getPath(), filas);
		// Every field, including the last one in each row, is followed by ';', and each row ends
		// with '\n'.
		assertEquals("id;valor;\n1;uno;\n", new String(ArchivoUtil.leer(archivo.getPath())));
		assertEquals(filas, CVSUtil.importCSV(archivo));
	}

	@Test(expected = IOException.class)
	public void rechazaUnRegistroDeOtroTamano() throws Exception {
		File archivo = carpeta.newFile("mal.csv");
		// The header has two fields and the next row three, so importCSV must throw IOException.
		ArchivoUtil.grabar(archivo.getPath(), "id;valor\n1;uno;extra\n".getBytes());
		CVSUtil.importCSV(archivo);
	}
}

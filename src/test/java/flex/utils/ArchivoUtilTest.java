/*
 * Checks ArchivoUtil's file helpers against real files in a throwaway folder. The tests cover the
 * byte-for-byte write and read, the SHA-256 checksum and its error for a missing file, copying
 * onto an existing target, and deletion that refuses non-empty folders. They also check line
 * reading from streams that report no available bytes and extension parsing.
 */
package flex.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArchivoUtilTest {

	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards, so fixed names like
	 * copia.txt never clash between tests.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private String ruta(String nombre) {
		return new File(carpeta.getRoot(), nombre).getPath();
	}

	@Test
	public void grabaYLeeLosBytes() throws Exception {
		// Zero and negative bytes check that writing and reading keep raw bytes without any text
		// conversion.
		byte[] contenido = {1, 2, 3, 0, -1};
		ArchivoUtil.grabar(ruta("datos.bin"), contenido);
		assertArrayEquals(contenido, ArchivoUtil.leer(ruta("datos.bin")));
	}

	@Test
	public void calculaElCheckSumDelArchivo() throws Exception {
		ArchivoUtil.grabar(ruta("abc.txt"), "abc".getBytes("UTF-8"));
		// Same SHA-256 digest of "abc" as in HashUtilTest, so getCheckSum hashes exactly the
		// file's bytes and returns lowercase hex.
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
				ArchivoUtil.getCheckSum(ruta("abc.txt"), HashUtil.ALGORITMO_HASH_SHA256));
	}

	@Test
	public void checkSumDeUnArchivoQueNoExiste() throws Exception {
		try {
			ArchivoUtil.getCheckSum(ruta("no.txt"), HashUtil.ALGORITMO_HASH_SHA256);
			fail();
		} catch (IOException ex) {
			assertTrue(ex.getMessage().startsWith("No existe el archivo"));
		}
	}

	@Test
	public void copiaANuevoArchivoYSobreescribeElExistente() throws Exception {
		ArchivoUtil.grabar(ruta("origen.txt"), "uno".getBytes());
		ArchivoUtil.copiar(ruta("origen.txt"), ruta("copia.txt"));
		assertArrayEquals("uno".getBytes(), ArchivoUtil.leer(ruta("copia.txt")));
		// The second copy targets an existing file, so copiar must replace its contents rather
		// than fail or append.
		ArchivoUtil.grabar(ruta("origen.txt"), "dos".getBytes());
		ArchivoUtil.copiar(ruta("origen.txt"), ruta("copia.txt"));
		assertArrayEquals("dos".getBytes(), ArchivoUtil.leer(ruta("copia.txt")));
	}

	@Test(expected = IOException.class)
	public void copiarSinOrigen() throws Exception {
		ArchivoUtil.copiar(ruta("no.txt"), ruta("copia.txt"));
	}

	@Test
	public void eliminaArchivoYCarpetaVacia() throws Exception {
		// The order matters: deleting the folder while a.txt exists must throw with this exact
		// message, and it succeeds only after the file is removed.
		File sub = carpeta.newFolder("sub");
		File archivo = new File(sub, "a.txt");
		ArchivoUtil.grabar(archivo.getPath(), new byte[]{1});
		try {
			ArchivoUtil.eliminar(sub.getPath());
			fail();
		} catch (IOException ex) {
			assertEquals("La carpeta " + sub.getPath() + " posee archivos", ex.getMessage());
		}
		ArchivoUtil.eliminar(archivo.getPath());
		ArchivoUtil.eliminar(sub.getPath());
		assertFalse(archivo.exists() || sub.exists());
	}

	@Test
	public void listaLasLineasDeUnFlujo() throws Exception {
		assertEquals(Arrays.asList("uno", "dos"),
				ArchivoUtil.listarLineaXLinea(new ByteArrayInputStream("uno\ndos\n".getBytes())));
		// como un socket o una tubería: todavía no hay datos disponibles sin bloquear
		InputStream sinDatosDisponibles = new FilterInputStream(new ByteArrayInputStream("uno\ndos\n".getBytes())) {
			// Reporting zero available bytes means listarLineaXLinea must keep reading until end
			// of stream instead of stopping when nothing is available yet.
			public int available() {
				return 0;
			}
		};
		assertEquals(Arrays.asList("uno", "dos"), ArchivoUtil.listarLineaXLinea(sinDatosDisponibles));
	}

	@Test
	public void obtieneLaExtension() {
		// Only the last dot of the file name counts, dot included; a dot in a folder name yields
		// an empty extension.
		assertEquals(".gz", ArchivoUtil.getExtension("carpeta/archivo.tar.gz"));
		assertEquals("", ArchivoUtil.getExtension("archivo"));
		assertEquals("", ArchivoUtil.getExtension("carpeta.d/archivo"));
	}
}

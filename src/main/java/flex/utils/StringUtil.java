package flex.utils;

import java.util.ArrayList;

public class StringUtil {

	// util para eliminar los saltos de linea
	public static String eliminarRetornos(String cadena) {
		String result = "";
		if (cadena != null) {
			int i = cadena.length();
			// Los saltos de línea (line separator) varían de una plataforma a
			// otra.
			// En Unix es '\n' y en Windows es '\r\n'
			char salto = '\n';
			char retorno = '\r';
			for (int j = 0; j < i; j++) {
				if ((cadena.charAt(j) == salto) || (cadena.charAt(j) == retorno))
					result += "";
				else
					result += cadena.charAt(j);
			}
		}
		return result;
	}

	public static String eliminarUltimoRetorno(String cadena) {
		if (cadena.endsWith("\n") || cadena.endsWith("\r")) {
			cadena = cadena.substring(0,cadena.length()-(cadena.endsWith("\r\n") ? 2 : 1));
		}
		return cadena;
	}

	/** Convierte una lista de String en un arreglo de String */
	public static String[] listStringToArrayString(ArrayList<String> list) {
		String[] array = new String[list.size()];
		int i = 0;
		for(String par : list)
			array[i++] = par;
		return array;
	}

}

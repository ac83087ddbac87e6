package flex.utils;

import flex.utils.exceptions.SystemUtilException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Utilidades relacionadas con el sistema operativo.
 * 
 */
public class SistemaUtil {

	public static String SO_ID_WINDOWS = "Windows";
	public static String SO_ID_LINUX = "Linux";

	public SistemaUtil() {
	}

	/**
	 * Este método obtiene si el Sistema Operativo es del tipo Windows.
	 * 
	 * @return <b>boolean</b> <b>true</b> Cuando el Sistema Operativo es windows. 
	 */
	public static boolean isWindows() throws SystemUtilException {
		if (getSO().equals(SO_ID_WINDOWS))
			return true;
		return false;
	}

	/**
	 * Este método obtiene si el Sistema Operativo es del tipo Linux.
	 * 
	 * @return <b>boolean</b> <b>true</b> Cuando el Sistema Operativo es Linux. 
	 */
	public static boolean isLinux() throws SystemUtilException {
		if (getSO().equals(SO_ID_LINUX))
			return true;
		return false;
	}

	/**
	 * Este método obtiene el nombre del sistema Operativo, esta agrupado los nombres en Windows y Linux
	 * 
	 * @return <b>String</b> <b>"Windows"</b> Cuando el Sistema Operativo es windows. <b>"Linux"</b> Cuando el Sistema Operativo es Linux. 
	 */
	public static String getSO() throws SystemUtilException {
		String so = System.getProperty("os.name").toUpperCase();
		System.out.println(so);
		if (so.indexOf(SO_ID_WINDOWS.toUpperCase()) >= 0)
			return SO_ID_WINDOWS;
		if (so.indexOf(SO_ID_LINUX.toUpperCase()) >= 0)
			return SO_ID_LINUX;
		throw new SystemUtilException(SystemUtilException.ERROR_SO_NO_SOPORTADO);
	}

	/**
	 * Este método se utiliza para ejecutar comandos: los parámetros deben estar seguidos en una lista de String
	 * EJ: parametros[0] = "soffice.exe";  parametros[1] = "-headless"; 
	 * @param parametros lista de parametros
	 * @return <b>String</b> Contiene la respuesta 
	 * @throws IOException 
	 */
	public static String ejecutarComando(ArrayList<String> parametros) throws IOException {
		String[] comando = StringUtil.listStringToArrayString(parametros);
		Process process = new ProcessBuilder(comando).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		process.getOutputStream().close();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			String linea = "";
			String resp = "";
			while ((linea = br.readLine()) != null)
				resp += "\n" + linea;
			return resp;
		}
	}
	
	/**
	 * Este método se utiliza para obtener el valor de una variable de entorno.
	 * @return <b>String</b> Contiene el valor de la variable
	 */
	public static String getVariableEntorno(String variable) {
		return System.getenv(variable);
	}

}

/*
 * Checked exception for NTP operations, built from a message, a cause, or both.
 */
package flex.utils.exceptions;

@SuppressWarnings("serial")
public class NTPUtilException extends Exception{
	/**
	 * Ready-made Spanish messages for an invalid server IP, a socket failure and a failed reply
	 * read, to pass to the message constructors.
	 */
	public static String NTP_ERROR_DE_IP="Se ha producido un error, la dirección IP del servidor NTP es inválida";
	public static String NTP_ERROR_DE_SOCKET="Se ha producido un error en el Socket de conexión con el servidor NTP";
	public static String NTP_ERROR_DE_LECTURA="Se ha producido un error leyendo la respuesta del servidor NTP";

	public NTPUtilException(String msj){
		super(msj);
	}
	public NTPUtilException(Throwable e){
		super(e);
	}
	public NTPUtilException(String msj,Throwable e){
		super(msj,e);
	}
}

/*
 * Checked exception built from a message or a cause; the constant holds the Spanish unsupported-OS
 * message.
 */
package flex.utils.exceptions;

@SuppressWarnings("serial")
public class SystemUtilException extends Exception{
	public static String ERROR_SO_NO_SOPORTADO="SO no soportado";
	
	public SystemUtilException(String msj){
		super(msj);
	}
	public SystemUtilException(Throwable e){
		super(e);
	}
}

/*
 * Checked S/MIME exception built from either a message or a cause.
 */
package flex.utils.exceptions;

@SuppressWarnings("serial")
public class SMimeUtilException extends Exception{

	public SMimeUtilException(String msj){
		super(msj);
	}
	public SMimeUtilException(Throwable e){
		super(e);
	}
}

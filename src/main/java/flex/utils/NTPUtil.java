/*
 * Asks an NTP server, given as a literal IP address, for the time over UDP and returns the
 * server's receive timestamp as a Date. Validation, socket and read failures are each wrapped in
 * NTPUtilException with a distinct code.
 */
package flex.utils;

import flex.utils.exceptions.NTPUtilException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Date;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeInfo;
import org.apache.commons.net.ntp.TimeStamp;
import org.apache.commons.validator.routines.InetAddressValidator;

/**
 * Clase que obtiene la fecha y hora de un servidor NTP.
 * 
 */

public final class NTPUtil {

	public static Date getDateTime(String server) throws NTPUtilException {
		// The validator accepts only IPv4 or IPv6 literals, so host names are rejected, and
		// getByName then needs no DNS lookup.
		if (InetAddressValidator.getInstance().isValid(server)) {
			Date dateTime = null;
			NTPUDPClient client = new NTPUDPClient();
			// Set before open so the new socket gets the 5000 ms timeout. If no reply arrives, a
			// SocketTimeoutException, which is an IOException, maps to NTP_ERROR_DE_LECTURA.
			client.setDefaultTimeout(5000);
			try {
				client.open();
				InetAddress hostAddr = InetAddress.getByName(server);
				TimeInfo info = client.getTime(hostAddr);
				dateTime = processResponse(info);
			} catch (SocketException ex) {
				throw new NTPUtilException(NTPUtilException.NTP_ERROR_DE_SOCKET, ex);
			} catch (IOException ex) {
				throw new NTPUtilException(NTPUtilException.NTP_ERROR_DE_LECTURA, ex);
			} finally {
				// Runs on every path, so the socket is released even after an exception.
				client.close();
				System.gc();
			}
			return dateTime;
		} else {
			throw new NTPUtilException(NTPUtilException.NTP_ERROR_DE_IP + " <" + server + ">");
		}
	}

	/**
	 * Uses the moment the server received the request, with no correction for round-trip delay or
	 * clock offset.
	 */
	public static Date processResponse(TimeInfo info) {
		NtpV3Packet message = info.getMessage();
		TimeStamp rcvNtpTime = message.getReceiveTimeStamp();
		return rcvNtpTime.getDate();
	}
}

package com.chinamobile.bluetoothapi.impl.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Binder;

import com.chinamobile.bluetoothapi.impl.service.security.CallerInfo;
import com.chinamobile.bluetoothapi.impl.service.security.SmartcardConfig;
import com.chinamobile.bluetoothapi.impl.service.reader.ReaderDriver;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;

import java.security.AccessControlException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;

/**
 * Errors are never thrown to callers. They are stored in the SmartcardError argument, which may be
 * null, in which case they are dropped.
 */
public final class SmartcardService {
	private DeviceLogger logger = DeviceLoggerFactory.getLogger(SmartcardService.class);
	private Map readers = new TreeMap();
	private SmartcardConfig defaultCallerInfo = null;
	private Context context;

	public SmartcardService(Context context) {
		super();
		this.context = context;
		ReaderDriver reader = new ReaderDriver(context);
		// Readers are keyed by name. That key is what findReader looks up and what getReaders2
		// returns.
		readers.put(reader.getName(), reader);
	}

	/**
	 * Helper method to report an error if the SmartcardError is not null.
	 * 
	 * @param error SmartcardError container to hold the error information
	 * @param clazz class of error
	 * @param message error message
	 */
	private static void reportError(SmartcardError error, Class clazz, String message) {
		 if (error != null) {
		     error.setError(clazz, message);
		 }
    }

	/**
	 * Helper method to report an exception if the SmartcardError is not null.
	 * 
	 * @param error SmartcardError container to hold the exception information
	 * @param ex the Exception that occurred
	 */
	private static void reportException(SmartcardError error, Exception ex) {
		 if (error != null) {
	         // A null exception message becomes an empty string in setError, so toException later
	         // rebuilds it with the no-argument constructor.
	         error.setError(ex.getClass(), ex.getMessage());
	     }
	}

	/**
	 * Helper method to clear the error if the SmartcardError is not null.
	 * 
	 * @param error SmartcardError container to hold the exception information
	 */
	private static void clearError(SmartcardError error) {
		 if (error != null) {
			 error.clear();
		 }
    }

	/**
	 * Helper method to find the channel with the specified handle. Reports an
	 * IllegalArgumentException if the channel is not found.
	 * 
	 * @param hChannel handle number of the card channel
	 * @param error SmartcardError is filled with error information in case of an exception
	 * @return the matching CardChannel object, null on error
	 */
	private CardChannel findChannel(long hChannel, SmartcardError error) {
		CardReader2 reader;
		// The first reader that recognises the handle wins, so handles are assumed unique across
		// readers.
		for (Iterator it = readers.values().iterator(); it.hasNext();) {
			reader = (CardReader2)it.next();
			CardChannel channel = reader.getChannel(hChannel);
			if (channel != null) {
		    	return channel;
			}
		}
		// channel not found
		reportError(error, IllegalArgumentException.class, "invalid handle");
		return null;
	}

	/**
	 * Helper method to find the CardReader2 object with the specified name. Reports a
	 * NullPointerException if the name is null.
	 * 
	 * @param name name of the reader
	 * @param error SmartcardError is filled with error information in case of an exception
	 * @return the matching CardReader2 object, null if not found or on error
	 */
	private CardReader2 findReader(String name, SmartcardError error) {
		CardReader2 reader = null;
		// An unknown non-null name returns null without setting any error. Callers then return 0
		// or null with the error still clear.
		if (name == null) {
			reportError(error, NullPointerException.class, "reader must not be null");
		} else {
		    reader = (CardReader2) readers.get(name);
		}
		return reader;
	}
	
	/**
	 * Open a channel to the card. The channel is identified by a numeric handle.
	 * 
	 * @param name - name of CardReader2
	 * @param AID - command used to open the channel; if null or empty, the default channel is opened
	 * @param error SmartcardError is filled with error information in case of an exception
	 * @return handle channelHandle handle needed for transmitting APDUs, 0 on error
	 */
	public long openSession(String name, byte[] AID, SmartcardError error) {
		long hChannel = 0;
		// Cleared first so a stale error left in a reused container does not survive a successful
		// call.
		clearError(error);
		CardReader2 reader = findReader(name, error);
		if (reader == null) {
		    return 0;
		}
		try {
			boolean isDefaultAID = false;
			// A null or empty AID takes the openDefaultChannel path instead of transmitting an
			// APDU.
			if ((AID == null) || (AID.length == 0)) {
				isDefaultAID = true;
				byte[] defaultAID = new byte[] {(byte) 0x00, (byte) 0x00,
			    	                    (byte) 0x00, (byte) 0x00, (byte) 0x00 };
		        AID = defaultAID;
			}
			CallerInfo callerInfo = new CallerInfo();
	        // Binder.getCallingPid returns the PID of the process making the current binder call,
	        // or this process's own PID outside a binder transaction.
	        callerInfo.setCallerPid(Binder.getCallingPid());
	        callerInfo.setActive(true);
			long handle;
			if (isDefaultAID) {
		        handle = reader.openDefaultChannel();
			} else {
				handle = reader.transmitApdu(AID);
			}
			// If no channel matches the handle, findChannel returns null. The resulting
			// NullPointerException is caught below and replaces the "invalid handle" error.
			findChannel(handle, error).setCallerInfo(callerInfo);
			// Assigned only after caller info is attached, so any failure returns 0.
			hChannel = handle;
		} catch (Exception ex) {
			reportException(error, ex);
		}

		return hChannel;
	}

	@SuppressLint("NewApi")
	public String getCallerPackageName(int callerPID) {
		ActivityManager am = (ActivityManager) this.context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Matches by PID and returns the process name. It throws AccessControlException when no
		// running process has that PID.
		for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
			if (info.pid == callerPID) {
				return info.processName;
			}
		}
		throw new AccessControlException("CallerPackageName can not be determined");
	}

	/**
	 * Close the selected channel. If the channel is connected and powered, its card information
	 * is restored before closing.
	 * 
	 * @param hChannel the channel handle
	 * @param error SmartcardError is filled with error information in case of an exception
	 */
	public void closeChannel(long hChannel, SmartcardError error) {
		clearError(error);
		CardChannel channel = findChannel(hChannel, error);
		if (channel == null) {
			return;
		}
		// Card info is restored only for connected, powered channels. It tries restoreDefault
		// first, then SmartcardConfig.DEFAULT. If neither entry exists, closing still goes ahead.
		if (channel.isConnected()) {
			if (channel.isPowered()) {
				try {
					channel.getCardInfo().restoreDefault();
				} catch (NoSuchElementException e) {
					try {
						channel.getCardInfo().restore(SmartcardConfig.DEFAULT);	
					} catch (NoSuchElementException e2) {
						// ignored
					}
				}
			} 
		}
		try {
			// Reached whether or not a restore happened, so the channel is always closed once
			// found.
			channel.close();
		} catch (Exception ex) {
			reportException(error, ex);
		}
	}

	/**
	 * Transmit the Apdu command to the card in the connected channel. The command must be at least
	 * four bytes in length in order to support case 1 APDUs.
	 * 
	 * @param hChannel the channel handle
	 * @param apdu - APDU to transmit to the card
	 * @param error SmartcardError is filled with error information in case of an exception
	 * @return the response if all went fine, null in case of an error
	 */
	public byte[] transmit (long hChannel, byte[] apdu, SmartcardError error) {
		byte[] response = null;
		clearError(error);
		try {
			if (apdu == null) {
				reportError(error, NullPointerException.class, "command must not be null");
			} else if (apdu.length < 4) {
				reportError(error, IllegalArgumentException.class,
		                "command must have at least 4 bytes");
		    } else {
		    	CardChannel channel = findChannel(hChannel, error);
		    	if (channel == null) {
		    		return null;
		    	}
		    	// verify caller id to ensure apdu communication is done by right app
		    	boolean ok = true;
		    	// Only the process that opened the channel may send on it. A missing CallerInfo
		    	// throws here and is reported through the catch below.
		    	int callerId = channel.getCallerInfo().getCallerPid(); // caller PID
		    	if (callerId != Binder.getCallingPid()) {
		    		reportError(error, AccessControlException.class,
		    				"Wrong CallerUID. Access denied: command not allowed");
		    		ok = false;
				}
				if (ok) {
					response = channel.transmit(apdu);
				}
		    }
		} catch (Exception ex) {
			reportException(error, ex);
		}
        return response;
	}

	/**
	 * Return the ATR of the card in the named reader.
	 * 
	 * @param name - name of CardReader2
	 * @param error SmartcardError is filled with error information in case of an exception
	 * @return the atr byte[] data
	 */
	public byte[] getAtr(String name, SmartcardError error) {
		byte[] atr = null;
		clearError(error);
		CardReader2 reader = findReader(name, error);
		if (reader != null) {
			try {
				atr = reader.getAtr();
			} catch (Exception ex) {
				reportException(error, ex);
			}
		}
		return atr;
	}

	/**
	 * Get the list of all present CardReader2 devices.
	 * 
	 * @param error SmartcardError is filled with error information in case of an exception
	 * @return the readerNames
	 */
	public String[] getReaders2(SmartcardError error) {
		clearError(error);
		logger.info("getReaders()");
		// Names come out in TreeMap key order, which is sorted. An empty map gives an empty array.
		Set s = readers.keySet();
		return (String[])s.toArray(new String[s.size()]);
	}

	/**
	 * Open a secured channel to the card. The channel is identified by a numeric handle.
	 * 
	 * @param name - name of CardReader2
	 * @param AID - command used to open the channel; if null or empty, a channel is opened without it
	 * @param error SmartcardError is filled with error information in case of an exception
	 * @return handle channelHandle handle needed for transmitting APDUs, 0 on error
	 */
	public long openSecureSession(String name, byte[] AID, SmartcardError error) {
		long hChannel = 0;
		clearError(error);
		CardReader2 reader = findReader(name, error);
		if (reader == null) {
		    return 0;
		}
		try {
			boolean isDefaultAID = false;
			if ((AID == null) || (AID.length == 0)) {
				isDefaultAID = true;
				byte[] defaultAID = new byte[] {(byte) 0x00, (byte) 0x00,
			    	                    (byte) 0x00, (byte) 0x00, (byte) 0x00 };
		        AID = defaultAID;
			}
			CallerInfo callerInfo = new CallerInfo();
	        callerInfo.setCallerPid(Binder.getCallingPid());
	        callerInfo.setActive(true);
			long handle;
			// The secure variant uses openChannel and transmitSecureApdu where openSession uses
			// openDefaultChannel and transmitApdu.
			if (isDefaultAID) {
		        handle = reader.openChannel();
			} else {
				handle = reader.transmitSecureApdu(AID);
			}
			// An unknown handle causes the same NullPointerException reporting as in openSession.
			// hChannel then stays 0.
			findChannel(handle, error).setCallerInfo(callerInfo);
			hChannel = handle;

		} catch (Exception ex) {
			reportException(error, ex);
		}
		return hChannel;
	}

	/**
	 * Returns true if a card is inserted.
	 * 
	 * @param name - name of CardReader2
	 * @param error SmartcardError is filled with error information in case of an exception
	 * @return status of card, true if present, false otherwise
	 */
	public boolean isCardPresent(String name, SmartcardError error) {
		boolean result = false;
		clearError(error);
		CardReader2 reader = findReader(name, error);
		if (reader != null) {
			try {
			    result = reader.isCardPresent();
			} catch (Exception ex) {
				reportException(error, ex);
			}
		}
		return result;
	}

	/**
	 * Get Atr of selected channel
	 * 
	 * @param hChannel the channel handle
	 * @param error SmartcardError is filled with error information in case of an exception
	 * @return the atr byte[] data
	 */
	public byte[] getAtrByHandle(long hChannel, SmartcardError error) {
		byte[] atr = null;
		clearError(error);
		try {
			CardChannel channel = findChannel(hChannel, error);
			if (channel != null) {
				atr = channel.getAtr();
			}
		} catch (Exception ex) {
			reportException(error, ex);
		}
		return atr;
	}

	/**
	 * Open the default channel to the card. The channel is identified by a numeric handle.
	 * 
	 * @param name - name of CardReader2
	 * @param error SmartcardError is filled with error information in case of an exception
	 * @return handle channelHandle handle needed for transmitting APDUs, 0 on error
	 */
	public long openDefaultSession(String name, SmartcardError error) {
		 // Passing null as the AID sends openSession down its default-channel path.
		 long hChannel = openSession(name, null, error);
		 return hChannel;
	}

}

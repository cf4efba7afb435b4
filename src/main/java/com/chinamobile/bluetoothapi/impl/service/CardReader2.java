/*
 * Declares a card reader that hands out channels by long handle; SmartcardService opens them via
 * openDefaultChannel, openChannel, transmitApdu or transmitSecureApdu, then resolves the returned
 * handle with getChannel.
 */
package com.chinamobile.bluetoothapi.impl.service;

public interface CardReader2 {
	
	byte[] getCardProfile();
	
	byte[] getAtr();	
	
	boolean isCardPresent();
	
	/**
	 * SmartcardService reads a null return as "not this reader" and tries the next one.
	 */
	CardChannel getChannel(long handle);
	
	String getName();
	
	long openDefaultChannel() throws SmartcardException;
	
	long openChannel() throws SmartcardException;
	
	boolean hasCard();
	
	void powerOff();
	
	void close();
	
	void setDefaultApdu(byte[] defaultCommand);
	
	long transmitApdu(byte[] command) throws SmartcardException;

	long transmitSecureApdu(byte[] command) throws SmartcardException;
}

/*
 * Declares a card channel: sending command bytes, reporting ATR, power and connection state, and
 * holding the CallerInfo that SmartcardService sets on open and checks before each transmit.
 */
package com.chinamobile.bluetoothapi.impl.service;

import com.chinamobile.bluetoothapi.impl.service.security.CallerInfo;

public interface CardChannel {
	  int getSlot();
	  
	  void close();	  
	  
	  boolean isConnected();
	  	  
	  byte[] transmit(byte[]  command);
	  
	  boolean isPowered();
	  
	  byte[] getAtr();
	  
	  CardInfo getCardInfo();
	  
	  void setKeepAlive(boolean b);
	  
	  void setCallerInfo(CallerInfo callerInfo);
	  
	  CallerInfo getCallerInfo();
}

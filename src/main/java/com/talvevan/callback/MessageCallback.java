/*
 * Receives a message string to show; CallbackHolder keeps the current instance.
 */
package com.talvevan.callback;

public interface MessageCallback {
	 void show(String message);
}

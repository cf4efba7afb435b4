// Stand-in for the China Mobile SIM smartcard (Bluetooth) service SDK: the error of a smartcard operation.
// Made by SmartcardError.toException from its class name with a String message.
package com.chinamobile.bluetoothapi.impl.service;

public class SmartcardException extends Exception {

    public SmartcardException() {
        super();
    }

    public SmartcardException(String message) {
        super(message);
    }
}

// Stand-in for the China Mobile SIM smartcard (Bluetooth) service SDK: named card settings.
package com.chinamobile.bluetoothapi.impl.service.security;

public class SmartcardConfig {

    /** The settings a card starts with. */
    public static final SmartcardConfig DEFAULT = new SmartcardConfig("default");

    private final String name;

    public SmartcardConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

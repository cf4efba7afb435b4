// Stand-in for the China Mobile SIM smartcard (Bluetooth) service SDK: the settings of the card behind a channel,
// kept under names, which a closing channel restores.
package com.chinamobile.bluetoothapi.impl.service;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import com.chinamobile.bluetoothapi.impl.service.security.SmartcardConfig;

public class CardInfo {

    private final Map<String, SmartcardConfig> saved = new HashMap<String, SmartcardConfig>();
    private SmartcardConfig current = SmartcardConfig.DEFAULT;
    private SmartcardConfig defaultConfig;

    public void save(SmartcardConfig config) {
        saved.put(config.getName(), config);
    }

    public void setDefault(SmartcardConfig config) {
        defaultConfig = config;
    }

    public SmartcardConfig current() {
        return current;
    }

    /** Goes back to the default settings; NoSuchElementException if none was set. */
    public void restoreDefault() {
        if (defaultConfig == null) {
            throw new NoSuchElementException("no default settings");
        }
        current = defaultConfig;
    }

    /** Goes back to the settings saved under config's name; NoSuchElementException if none. */
    public void restore(SmartcardConfig config) {
        SmartcardConfig s = saved.get(config.getName());
        if (s == null) {
            throw new NoSuchElementException("no settings " + config.getName());
        }
        current = s;
    }
}

// Stand-in for the China Mobile SIM smartcard (Bluetooth) service SDK: the process that opened a channel.
package com.chinamobile.bluetoothapi.impl.service.security;

public class CallerInfo {

    private int callerPid;
    private boolean active;

    public int getCallerPid() {
        return callerPid;
    }

    public void setCallerPid(int callerPid) {
        this.callerPid = callerPid;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}

// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the link to the Bluetooth card reader. No reader is paired with this host, so
// connecting fails and no device is ever handed out.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.me;

import android.content.Context;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceDriver;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.bluetooth.BlueToothV100ConnParams;

public class DeviceConnManager {

    public enum DeviceConnState {
        CONNECTED, CONNECTING, DISCONNECTED
    }

    private BlueToothV100ConnParams params;
    private DeviceEventListener<ConnectionCloseEvent> closeListener;
    private DeviceConnState state = DeviceConnState.DISCONNECTED;
    private Device device;

    public synchronized void init(Context context, DeviceDriver driver, BlueToothV100ConnParams params,
            DeviceEventListener<ConnectionCloseEvent> closeListener) {
        this.params = params;
        this.closeListener = closeListener;
    }

    public synchronized DeviceConnState getDeviceConnState() {
        return state;
    }

    /** Opens the link to the reader at the address init was given. */
    public synchronized void connect() throws Exception {
        if (params == null) {
            throw new IllegalStateException("device manager not initialised");
        }
        throw new java.io.IOException("no card reader found at " + params.getAddress());
    }

    public synchronized void disconnect() {
        boolean wasConnected = state == DeviceConnState.CONNECTED;
        state = DeviceConnState.DISCONNECTED;
        device = null;
        if (wasConnected && closeListener != null) {
            closeListener.onEvent(new ConnectionCloseEvent(), null);
        }
    }

    /** The connected device, null while none is connected. */
    public synchronized Device getDevice() {
        return device;
    }
}

// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): an event a device reports.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.event;

/** The outcome of a device operation: succeeded, cancelled by the user, failed, or an exception. */
public class DeviceEvent {

    private final boolean success;
    private final boolean userCanceled;
    private final Exception exception;

    public DeviceEvent(boolean success, boolean userCanceled, Exception exception) {
        this.success = success;
        this.userCanceled = userCanceled;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isUserCanceled() {
        return userCanceled;
    }

    public boolean isFailed() {
        return !success && !userCanceled;
    }

    public Exception getException() {
        return exception;
    }
}

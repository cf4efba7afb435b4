package com.chinamobile.bluetoothapi.impl.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A container for error handling in the smartcard service.
 * <p>
 * A container for error handling which holds the class name and a message of the exception. Used
 * as container if an exception simply cannot be thrown, f.e. if the exception occurs in a remote
 * method. Offers methods to set the error (setError), to clear the error (clear). To throw the
 * exception later on, use method toException or if only runtime exceptions are desired, use method
 * throwIfError. Can be parceled for IPC.
 * 
 */
public class SmartcardError implements Parcelable {

    /**
     * CREATOR
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<SmartcardError>() {
        @Override
        public SmartcardError createFromParcel(Parcel source) {
            return new SmartcardError(source);
        }

        @Override
        public SmartcardError[] newArray(int size) {
            return new SmartcardError[size];
        }
    };

    /**
     * Name of the exception class
     */
    private String className;

    /**
     * Message of the exception
     */
    private String message;

    /**
     * Default constructor, blank error
     */
    public SmartcardError() {
        className = "";
        message = "";
    }

    /**
     * Constructor for IPC.
     * 
     * @param source Parcel to construct from
     */
    SmartcardError(Parcel source) {
        // Must read in the same order writeToParcel writes (className, then message), or the two
        // fields swap on the receiving side.
        this.className = source.readString();
        this.message = source.readString();
    }

    /**
     * Defined error.
     * 
     * @param className Exception class name, if null, empty String is placed
     * @param message Exception message, if null, empty String is placed
     */
    public SmartcardError(String className, String message) {
        // Null is stored as an empty string, so toException can call length() on both fields
        // without a null check.
        this.className = className;
        if (this.className == null)
            this.className = "";
        this.message = message;
        if (this.message == null)
            this.message = "";
    }

    /**
     * Resets the error, no error is set but class and message are empty Strings.
     */
    public void clear() {
        className = "";
        message = "";
    }

    /**
     * Read to this object from source parcel.
     * 
     * @param source Parcel to read from
     */
    public void readFromParcel(Parcel source) {
        // Same read order as the Parcel constructor. Unlike the other constructors, no null
        // replacement is applied to values read here.
        className = source.readString();
        message = source.readString();
    }

    /**
     * Sets the error with new values.
     * 
     * @param clazz Class object of the exception, if null, empty String is placed as class name
     * @param message Exception message, if null, empty String is placed
     */
    public void setError(Class clazz, String message) {
        if (clazz == null) {
            className = "";
        } else {
            // getName gives the binary name (nested classes use '$'), which is the form
            // Class.forName in toException expects.
            className = clazz.getName();
        }

        this.message = message;
        if (this.message == null)
            this.message = "";
    }

    /**
     * Get exception encoded by this SmartcardError. The exception is constructed with the class
     * name and message. If an exception could not be created for some reason, null is returned.
     * 
     * @return an Exception object
     */
    public Exception toException() {
        Exception e = null;
        try {
            // An empty class name means no error is set, so null is returned and throwIfError does
            // nothing.
            if (className.length() == 0) {
                e = null;
            } else if (message.length() == 0) {
                // Needs a public no-argument constructor. If reflection fails, the catch below
                // swallows it and null is returned, which throwIfError treats as no error.
                e = (Exception)Class.forName(className).newInstance();
            } else {
                // With a message, the class must have a public constructor taking a single String.
                e = (Exception)Class.forName(className)
                        .getConstructor(new Class[] {
                            String.class
                        }).newInstance(new Object[] {
                            message
                        });
            }
        } catch (Exception re) {
            // could not determine the exception from the class name
            // we cannot determine an exception
            // null returned
        }
        return e;
    }

    /**
     * Method to throw the Exception after extraction via method toException().
     * 
     * @throws SmartcardException if SmartcardException was raised during the remote operation
     * @throws RuntimeException if RuntimeException was raised during the remote operation
     */
    public void throwIfError() throws SmartcardException {
        Exception e = toException();
        if (e == null) {
            return; // no error during the operation has occurred
        }
        // SmartcardException is checked first because it is the only checked type thrown directly.
        // Any other checked exception is wrapped below.
        if (e instanceof SmartcardException)
            throw (SmartcardException)e;
        if (e instanceof RuntimeException)
            throw (RuntimeException)e;

        // other exceptions, wrap in RuntimeException
        throw new RuntimeException(e);
    }

    /**
     * Get bitmask describing the special types of Objects contained in this flattenable object.
     * Currently no special types included.
     * 
     * @return bitmask as integer
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write this object to the destination parcel.
     * 
     * @param dest the Parcel to write to
     * @param flags integer describing how to write object
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match what the Parcel constructor and readFromParcel read back.
        dest.writeString(className);
        dest.writeString(message);
    }
}

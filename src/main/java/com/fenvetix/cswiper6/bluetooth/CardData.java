package com.fenvetix.cswiper6.bluetooth;

/**
 * What the reader gave for one card: the swipe's tracks (hex) with their lengths, the KSN, the random number, the masked card number and expiry, or the pin block of a pin entry.
 */
public class CardData {

    private String ksn;
    private String firstTrackData;
    private String secondThirdTrackData;
    private int track1Length;
    private int track2Length;
    private int track3Length;
    private String randomNumber;
    private String maskedPAN;
    private String expiryDate;
    private String PIN;
    private int pinLength;

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getFirstTrackData() {
        return firstTrackData;
    }

    public void setFirstTrackData(String firstTrackData) {
        this.firstTrackData = firstTrackData;
    }

    public String getSecondThirdTrackData() {
        return secondThirdTrackData;
    }

    public void setSecondThirdTrackData(String secondThirdTrackData) {
        this.secondThirdTrackData = secondThirdTrackData;
    }

    public int getTrack1Length() {
        return track1Length;
    }

    public void setTrack1Length(int track1Length) {
        this.track1Length = track1Length;
    }

    public int getTrack2Length() {
        return track2Length;
    }

    public void setTrack2Length(int track2Length) {
        this.track2Length = track2Length;
    }

    public int getTrack3Length() {
        return track3Length;
    }

    public void setTrack3Length(int track3Length) {
        this.track3Length = track3Length;
    }

    public String getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(String randomNumber) {
        this.randomNumber = randomNumber;
    }

    public String getMaskedPAN() {
        return maskedPAN;
    }

    public void setMaskedPAN(String maskedPAN) {
        this.maskedPAN = maskedPAN;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getPIN() {
        return PIN;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }
}

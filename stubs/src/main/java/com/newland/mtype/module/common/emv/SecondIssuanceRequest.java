// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the issuer's answer to an online request.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.emv;

public class SecondIssuanceRequest {

    private final String authorisationResponseCode;
    private final byte[] issuerAuthenticationData;

    public SecondIssuanceRequest(String authorisationResponseCode, byte[] issuerAuthenticationData) {
        this.authorisationResponseCode = authorisationResponseCode;
        this.issuerAuthenticationData = issuerAuthenticationData;
    }

    public String getAuthorisationResponseCode() {
        return authorisationResponseCode;
    }

    public byte[] getIssuerAuthenticationData() {
        return issuerAuthenticationData;
    }
}

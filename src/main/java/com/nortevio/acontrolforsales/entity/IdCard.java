/*
 * Plain read-only holder with getters only. Nothing here validates the certificate number or
 * checks that any field was filled in.
 */
package com.nortevio.acontrolforsales.entity;

/**
 * 身份证正面识别结果: JSON {certificateAddress, certificateName, certificateNumber, cardFront},
 * cardFront being the uploaded picture's URL.
 */
public class IdCard {

    private String certificateAddress;
    private String certificateName;
    private String certificateNumber;
    private String cardFront;

    public String getCertificateAddress() {
        return certificateAddress;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public String getCardFront() {
        return cardFront;
    }
}

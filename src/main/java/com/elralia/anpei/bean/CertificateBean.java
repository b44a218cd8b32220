/*
 * Holds one certificate's image address, which stays null until set.
 */
package com.elralia.anpei.bean;

/**
 * 证书
 */
public class CertificateBean {
    private String certificateImageUrl;

    public String getCertificateImageUrl() {
        return certificateImageUrl;
    }

    public void setCertificateImageUrl(String certificateImageUrl) {
        this.certificateImageUrl = certificateImageUrl;
    }
}

/*
 * Declares one void call keyed by a nullable Integer userId and sessionId.
 */
package com.elralia.anpei.presenter;

public interface ICertificatePresenter {
    void getListCert(Integer userId, String sessionId);
}

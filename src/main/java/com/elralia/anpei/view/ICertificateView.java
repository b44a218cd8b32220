/*
 * Receives certificate entries as a list of CertificateBean, or an error message string.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.CertificateBean;

import java.util.List;

/**
 * 电子证书
 */
public abstract interface ICertificateView {
  public abstract void setImage(List<CertificateBean> list);

  public abstract void showError(String mesage);
}

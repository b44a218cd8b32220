/*
 * Receives ID card details as regNum and name, or a failure call that carries no detail.
 */
package com.elralia.anpei.view;

public interface IAddressRegView {
    /*展示身份证信息*/
    public abstract void setIdCardInfo(String regNum, String name);

    public abstract void fail();
}

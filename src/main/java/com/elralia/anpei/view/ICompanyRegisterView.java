/*
 * Reports the loadYYZhiZhao step, which yields regNum and companyName or a bare failure, and
 * company registration, which yields a companyId or a failure message.
 */
package com.elralia.anpei.view;

public abstract interface ICompanyRegisterView
{
	public abstract void loadYYZhiZhaoSuccessful(String regNum, String companyName);
	
	public abstract void loadYYZhiZhaoFailed();
	
	public abstract void loadCompanyRegisterSuccessful(Integer companyId);
	
	public abstract void loadCompanyRegisterFailed(String message);
}

package com.elralia.anpei.view;

public abstract interface ICompanyRegisterView
{
	public abstract void loadYYZhiZhaoSuccessful(String paramString1, String paramString2);
	
	public abstract void loadYYZhiZhaoFailed();
	
	/**
	 * Success gives an Integer, failure a message string.
	 */
	public abstract void loadCompanyRegisterSuccessful(Integer paramInteger);
	
	public abstract void loadCompanyRegisterFailed(String paramString);
}

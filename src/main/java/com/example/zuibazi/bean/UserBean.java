package com.example.zuibazi.bean;

/** The saved login (phone and password) that A_All sends again at start. */
public class UserBean {
	public String loginName;
	public String psd;

	public UserBean(String loginName, String psd) {
		this.loginName = loginName;
		this.psd = psd;
	}
}

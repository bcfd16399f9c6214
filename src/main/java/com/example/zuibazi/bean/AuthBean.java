package com.example.zuibazi.bean;

/**
 * The real-name record from getAuth: CODE is the ID-card number, SEX "1" is male.
 */
public class AuthBean {
	private String ID;
	private String NAME;
	private String CODE;
	private String SEX;

	public String getID() {
		return ID;
	}

	public String getNAME() {
		return NAME;
	}

	public String getCODE() {
		return CODE;
	}

	public String getSEX() {
		return SEX;
	}
}

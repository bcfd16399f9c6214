package com.example.zuibazi.bean;

import java.io.Serializable;

/**
 * One coupon from getMyCoupons. MONEY and LIMIT_MONEY are amounts, START_TIME and END_TIME epoch
 * milliseconds, all as strings. check is the list's own tick and is not in the JSON.
 */
public class CouponBean implements Serializable {
	private String ID;
	private String MONEY;
	private String LIMIT_MONEY;
	private String START_TIME;
	private String END_TIME;
	private boolean check;

	public String getID() {
		return ID;
	}

	public String getMONEY() {
		return MONEY;
	}

	public String getLIMIT_MONEY() {
		return LIMIT_MONEY;
	}

	public String getSTART_TIME() {
		return START_TIME;
	}

	public String getEND_TIME() {
		return END_TIME;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}

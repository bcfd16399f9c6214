package com.example.zuibazi.bean;

/**
 * One prize from getMyAwardRecord: FLAG "0" is not claimed yet, AWARD_TIME is epoch milliseconds.
 */
public class AwardBean {
	public String FLAG;
	public String AWARD_TIME;
}

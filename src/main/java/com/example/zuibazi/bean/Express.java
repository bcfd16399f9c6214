package com.example.zuibazi.bean;

import java.io.Serializable;

/**
 * One line of an order's shipping record.
 */
public class Express implements Serializable {
	public String remark;
	public String datetime;
}

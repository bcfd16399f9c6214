package com.example.zuibazi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order from getOrderList / getRefundOrderList. STATE is "0" (unpaid) to "7"; express is the
 * latest shipping line; subs are the order's goods.
 */
public class OrderBean implements Serializable {
	public String ORDER_ID;
	public String STATE;
	public String NAME;
	public String TELEPHONE;
	public String ADDRESS;
	public String TAX;
	public String POSTAGE;
	public String BREAKS;
	public String PAYMENT;
	public String BASIC_PAY;
	public String SETTLE_TYPE;
	public Express express;
	public List<OrderItem> subs;
}

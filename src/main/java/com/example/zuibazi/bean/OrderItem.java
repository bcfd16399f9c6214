package com.example.zuibazi.bean;

import java.io.Serializable;

/**
 * One goods line of an order. id is the line's own id; is_return "0" means no refund asked yet,
 * is_evaluation "1" means already commented.
 */
public class OrderItem implements Serializable {
	public String id;
	public String goods_id;
	public String goods_name;
	public String short_image;
	public String num;
	public String price;
	public String is_return;
	public String is_evaluation;
}

/*
 * Holds a date string and a received flag, and set fills both and returns the same object for
 * chaining.
 */
package com.example.zuibazi.adapter;

public class Zhongjiangjilu {
	public String date;
	public boolean is_receive;

	Zhongjiangjilu set(String date, boolean is_receive) {
		this.date = date;
		this.is_receive = is_receive;
		return this;
	}

}

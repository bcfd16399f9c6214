/*
 * Holds one points record: id, user, creation time, type and amount; set fills all five and
 * returns this.
 */
package com.example.zuibazi.adapter;

public class Jifenjilu {
	String id;
	String user_id;
	/**
	 * Kept as a long, unlike the other fields, which are strings.
	 */
	long create_time; 
	String type;
	String integral ;
	public Jifenjilu set(long create_time,String id,String type ,String user_id,String integral ){
		this.id=id;
		this.user_id = user_id;
		this.create_time = create_time;
		this.type = type ;
		this.integral = integral;
      return this;
		
	}
}

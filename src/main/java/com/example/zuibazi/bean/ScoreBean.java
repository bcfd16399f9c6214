package com.example.zuibazi.bean;

/**
 * One points-exchange goods from getIntegralGoods: integral is its price in points.
 */
public class ScoreBean {
	public String id;
	public String name;
	public String integral;
	public String image;
}

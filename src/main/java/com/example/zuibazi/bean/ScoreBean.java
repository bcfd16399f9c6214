package com.example.zuibazi.bean;

import java.io.Serializable;

/**
 * One points-exchange goods from getIntegralGoods: integral is its price in points.
 */
public class ScoreBean implements Serializable {
	public String id;
	public String name;
	public String integral;
	public String image;
}

/*
 * Mutable holder for an address's ids, names, recipient, phone and detail text. set fills all
 * eleven fields in one call and returns this, so it can be chained after construction.
 */
package com.example.zuibazi.adapter;

public class Address {
	public String provinceId,cityId,areaId,provinceName,cityName,areaName;
	public String id,userId,recipient,tel,addressDetail;

	/**
	 * The parameter order (id, userId, recipient, tel, then area, city and province pairs, then
	 * detail) differs from the field order. Every argument is a String, so a swapped call still
	 * compiles.
	 */
	public Address set(String id,String userId, String recipient,
			String tel, String areaId, String areaName, String cityId,
			String cityName, String provinceId,  String provinceName,
			String addressDetail) {
		this.provinceId = provinceId;
		this.provinceName = provinceName;
		this.cityId = cityId;
		this.cityName = cityName;
		this.areaId = areaId;
		this.areaName = areaName;
		this.id=id;
		this.userId=userId;
		this.recipient = recipient;
		this.tel = tel;
		this.addressDetail = addressDetail;
		return this;
	}
}

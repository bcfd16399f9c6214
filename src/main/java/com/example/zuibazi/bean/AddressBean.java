package com.example.zuibazi.bean;

import java.io.Serializable;

/**
 * One delivery address from getMyAllAddress. The *_ID fields hold the region names the picker gave.
 * check is the list's own tick and is not in the JSON.
 */
public class AddressBean implements Serializable {
	private String ID;
	private String RECIPIENT;
	private String TELEPHONE;
	private String PROVINCE_ID;
	private String CITY_ID;
	private String AREA_ID;
	private String ADDRESS;
	private boolean check;

	public String getID() {
		return ID;
	}

	public String getRECIPIENT() {
		return RECIPIENT;
	}

	public String getTELEPHONE() {
		return TELEPHONE;
	}

	public String getPROVINCE_ID() {
		return PROVINCE_ID;
	}

	public String getCITY_ID() {
		return CITY_ID;
	}

	public String getAREA_ID() {
		return AREA_ID;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}

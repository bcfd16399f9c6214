package com.example.zuibazi;

public abstract interface I_dialog {
	public abstract void afterDialog();
}

/*
 * Single-method callback, afterDialog, that takes and returns nothing.
 */
package com.example.zuibazi;

public interface I_dialog {
	public void afterDialog();
}

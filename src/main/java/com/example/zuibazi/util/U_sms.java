/*
 * Declares an empty class with no fields or methods.
 */
package com.example.zuibazi.util;

public class U_sms {
}

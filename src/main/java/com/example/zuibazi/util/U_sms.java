package com.example.zuibazi.util;

/**
 * Empty class with no fields or methods.
 */
public class U_sms {
}

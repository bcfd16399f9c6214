/*
 * Holds the app's JPush message permission name as a string constant.
 */
package com.example.zuibazi;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.example.zuibazi.permission.JPUSH_MESSAGE";
  }
}

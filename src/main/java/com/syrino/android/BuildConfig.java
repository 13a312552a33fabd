package com.syrino.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.syrino.switchaura";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "switchaura";
  public static final int VERSION_CODE = 501667;
  public static final String VERSION_NAME = "8.162.0";
  public static final boolean IS_DEBUG = false;
  public static final boolean HAS_LIGHT_DARK_MODE = false;
  public static final boolean IS_STAGING = false;
  public static final boolean IS_TEST = false;
}

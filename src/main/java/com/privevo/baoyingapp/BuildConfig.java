package com.privevo.baoyingapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.privevo.baoyingapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "online";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "V1.8";
  // Fields from build type: release
  public static final boolean IS_JUST_TEST = false;
}

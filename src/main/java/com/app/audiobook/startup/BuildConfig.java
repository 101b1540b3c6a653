package com.app.audiobook.startup;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.app.audiobook.startup";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 22031601;
  public static final String VERSION_NAME = "6.00.29";
  public static final double compileDate = 2.0220316173108055E13D;
}

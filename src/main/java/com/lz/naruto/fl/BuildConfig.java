package com.lz.naruto.fl;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.lz.naruto.fl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prj_shandian_sh";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "1.1.105";
}

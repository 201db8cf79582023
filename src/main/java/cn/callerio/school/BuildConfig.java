package cn.callerio.school;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.callerio.school";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1660;
  public static final String VERSION_NAME = "1.6.6";
  public static final boolean FORCE_DEBUG = false;
}

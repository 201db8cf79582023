package com.quavanor.wxkd;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "cn.callerio.school";
  public static final String buildType = "release";
  public static final int versionCode = 1640;
  public static final String versionName = "1.6.4";
  public static final boolean enableLogging = false;
}

package com.yandex.pay.inapps.core.network;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.yandex.pay.inapps.core.network";
  public static final String BUILD_TYPE = "release";
  public static final String METRICA_API_KEY = "<METRICA_API_KEY>";
  public static final String ERRORBOOSTER_PROJECT = "YandexPayAndroid";
  public static final String VERSION_NAME = "1.1.0";
}

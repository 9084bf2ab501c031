package com.valrorel.arco;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.valrorel.arco";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "developer";
    public static final int VERSION_CODE = 48;
    public static final String VERSION_NAME = "4.0.8";
    public static final String END_POINT = "http://203.0.113.10/WebServiceNew/api/";
}

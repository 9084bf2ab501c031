package com.valrorel.arco;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.valrorel.arco";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "developer";
    public static final int VERSION_CODE = 48;
    public static final String VERSION_NAME = "4.0.8";
    /** The server's address: the setting "arco.server" (the start and the tests point it at the stand-in). */
    public static final String SERVER = System.getProperty("arco.server", "http://203.0.113.10/");
    public static final String END_POINT = SERVER + "WebServiceNew/api/";
    public static final String WAREHOUSE = SERVER + "WebApplication/Warehouse/";
}

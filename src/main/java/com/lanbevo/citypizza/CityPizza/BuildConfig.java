package com.lanbevo.citypizza.CityPizza;

public final class BuildConfig {

    public static final String APPLICATION_ID = "com.lanbevo.citypizza.CityPizza.enjoypub";
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;
    public static final String FLAVOR = "enjoypub";
    public static final int VERSION_CODE = 92;
    public static final String VERSION_NAME = "2.3";

    public BuildConfig() {
    }
}

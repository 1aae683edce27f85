package com.peotv.peotvgo;

/** The app's build configuration (the Android build generates this class; this Maven build does not). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.peotv.peotvgo";
    public static final String BUILD_TYPE = "release";
    /** Non-empty when the Cast ("FLING") action is offered. */
    public static final String ENABLE_CHROMECAST = "true";
}

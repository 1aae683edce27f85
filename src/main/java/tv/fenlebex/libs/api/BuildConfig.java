package tv.fenlebex.libs.api;

public final class BuildConfig {
    public static final String API_VERSION_COMPLIANCE = "12.1";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "tv.fenlebex.libs.api";
}

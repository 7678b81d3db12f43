package app.config;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class AppConfig {
  /**
   * Fixed to false for the release build type.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.shop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "2.2.4";
  // Fields from build type: release
  public static final String BASE_URL = "https://api.shop.example/app/";
  /**
   * Boxed Integer, unlike VERSION_CODE, so it is unboxed wherever an int is expected.
   */
  public static final Integer MAX_RETRY = 3;
}

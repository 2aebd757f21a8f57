package app.transfer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.transfermanager";
  public static final String BUILD_TYPE = "release";
}

package pl.branerix.aktyprawne;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "pl.branerix.aktyprawne";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 43;
  public static final String VERSION_NAME = "2.1.2";
  public static final boolean ADS_ENABLED = false;
  public static final boolean ADS_TEST_DEVICE = false;
  public static final boolean ANALYTICS_ENABLED = true;
  public static final boolean ALLOW_LOGS = false;
  public static final boolean FABRIC_ENABLED = true;
}

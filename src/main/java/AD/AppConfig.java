/*
 * Holds the app key that ADManager.init passes to the SDK.
 */
package AD;

public class AppConfig {

    public static String APP_KEY = "YOUR_APP_KEY";

}

/*
 * Offers a static showLog hook whose empty body discards every tag and message.
 */
package veltenix.com.sagarmathainsurance.utilities;

public class AppLog {
    public static void showLog(String tag, String s){
    }
}

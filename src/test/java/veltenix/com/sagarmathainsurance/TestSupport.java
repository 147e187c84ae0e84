package veltenix.com.sagarmathainsurance;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.Store;
import stubserver.StubServer;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

/**
 * Test helper: starts the stub servers once per JVM, stores a customer's session as login does, and
 * waits for background replies.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServers() {
        try {
            StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the session of a customer in the stub's data (users.json), as LoginHelper does. */
    public static void loginAs(String mobile) throws Exception {
        JSONObject u = Store.USERS.get(mobile);
        Context c = context();
        PrefUtil.storeUserId(c, u.getString("UserID"));
        PrefUtil.storeUserName(c, u.getString("DisplayName"));
        PrefUtil.storeUserEmail(c, u.getString("EmailID"));
        PrefUtil.storeMobileNo(c, u.getString("MobileNumber"));
        PrefUtil.storeToken(c, u.getString("SessionToken"));
        PrefUtil.storeRoleId(c, u.getString("RoleID"));
        PrefUtil.storeDeviceId(c, u.getString("DeviceID"));
    }

    /** Takes the phone off the network. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds (replies arrive from background threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(50);
        }
    }
}

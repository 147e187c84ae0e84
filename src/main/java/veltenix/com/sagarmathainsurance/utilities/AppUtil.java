/*
 * Gathers static helpers: a network check and a set of AlertDialog builders. Nine of the dialog
 * methods feed one private helper whose OK button only closes the dialog; the login and password
 * dialogs act on their button instead. No method keeps state, so each call builds and shows a new
 * dialog.
 */
package veltenix.com.sagarmathainsurance.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import veltenix.com.sagarmathainsurance.activities.LoginActivity;

/**
 * The app's shared checks and dialogs.
 */
public class AppUtil {

    /**
     * Whether the phone has a connected network.
     */
    public static boolean isInternetConnectionAvailable(Context context) {
        // getSystemService can return null, so the manager is checked before use; with no manager
        // or no active network, the answer is false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is still connecting counts as unavailable, because isConnected stays
        // false until it is up.
        return info != null && info.isConnected();
    }

    private static void showMessage(Context context, String title, String message) {
        // The context must be able to show a window, such as an Activity; the OK button has no
        // listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * These six methods differ only by name; each shows the same plain dialog through showMessage,
     * so a change to showMessage changes them all.
     */
    public static void showServerErrorDialog(Context context, String title, String message) {
        showMessage(context, title, message);
    }

    public static void showErrorDialog(Context context, String title, String message) {
        showMessage(context, title, message);
    }

    public static void showNoInternetDialog(Context context, String title, String message) {
        showMessage(context, title, message);
    }

    public static void showLoginErrorDialog(Context context, String title, String message) {
        showMessage(context, title, message);
    }

    public static void showResponseDialog(Context context, String title, String message) {
        showMessage(context, title, message);
    }

    public static void showTermsDialog(Context context, String title, String message) {
        showMessage(context, title, message);
    }

    /**
     * Tells that a login is needed and offers to open the login screen.
     */
    public static void showLoginDialog(final Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The current screen is not finished here, so leaving the login screen
                        // returns to it.
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Tells that the password was changed; OK leads back to the login screen.
     */
    public static void showChangePasswordDialog(final Context context, String title, String message) {
        // The dialog is not cancelable, so Back and taps outside cannot dismiss it; OK is the only
        // way out.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        // With CLEAR_TOP, if a login screen already sits in the task, every screen
                        // above it is closed, so the stack ends at login.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        // Only an Activity can be finished; a plain Context is left as it is once
                        // the login screen starts.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Shows a premium quoted by the server, in figures and in words.
     */
    public static void showDialog(Activity activity, String amount, String amountInWord) {
        // For example, amount "1,500" with its words gives "Premium: Rs. 1,500" and the words on a
        // second line; the amount is not formatted here.
        showMessage(activity, "Premium", "Premium: Rs. " + amount + "\n" + amountInWord);
    }

    /**
     * Shows a third party premium, line by line.
     */
    public static void showThirdPartyPremiumCalculation(Activity activity, String title, String basicPremium, String pax,
                                                        String poolPremium, String amountWithStamp, String vat, String netPremium) {
        // Each figure goes on its own line in the order given, so callers must pass them already
        // formatted; a null argument shows as the text null.
        showMessage(activity, title, "Basic Premium: " + basicPremium
                + "\nPassenger/Driver Premium: " + pax
                + "\nPool Premium: " + poolPremium
                + "\nAmount with Stamp: " + amountWithStamp
                + "\nVAT: " + vat
                + "\nNet Premium: " + netPremium);
    }

    /**
     * Shows a comprehensive premium, line by line.
     */
    public static void showTotalPremiumCalculation(Activity activity, String title, String basicPremium, String thirdPartyPremium,
                                                   String totalPremium, String amountWithStamp, String tax, String netPremium) {
        // The tax argument fills the line labelled VAT.
        showMessage(activity, title, "Basic Premium: " + basicPremium
                + "\nThird Party Premium: " + thirdPartyPremium
                + "\nTotal Premium: " + totalPremium
                + "\nAmount with Stamp: " + amountWithStamp
                + "\nVAT: " + tax
                + "\nNet Premium: " + netPremium);
    }
}

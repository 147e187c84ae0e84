/*
 * Drives the account screens under Robolectric as a user would: each test builds an activity,
 * types into its fields, clicks, and follows the intents that each screen starts by building the
 * next activity from them. Replies arrive from background requests, so the helpers poll until a
 * started intent or a titled dialog appears before the test asserts. Outcomes are checked in two
 * places, in what the app stored through PrefUtil and in what the stub's Store holds. Tests that
 * change a user create their own, so the seeded users keep the values that other tests read.
 */
package veltenix.com.sagarmathainsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AccountRoutes;
import stubserver.Store;
import veltenix.com.sagarmathainsurance.activities.ChangePasswordActivity;
import veltenix.com.sagarmathainsurance.activities.ClaimListActivity;
import veltenix.com.sagarmathainsurance.activities.DisplayUserPolicyActivity;
import veltenix.com.sagarmathainsurance.activities.EditProfileActivity;
import veltenix.com.sagarmathainsurance.activities.ForgetPasswordActivity;
import veltenix.com.sagarmathainsurance.activities.LoginActivity;
import veltenix.com.sagarmathainsurance.activities.MainActivity;
import veltenix.com.sagarmathainsurance.activities.ProfileActivity;
import veltenix.com.sagarmathainsurance.activities.SignUpActivity;
import veltenix.com.sagarmathainsurance.activities.UserVerificationActivity;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

/**
 * The account: sign up and verify, log in, forgotten password, profile, profile edit and log out,
 * each started from MainActivity's menu against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs before each test, because every test here reaches the stub server.
     */
    @Before
    public void setUp() {
        TestSupport.startServers();
    }

    /** Builds the activity that the given one started last, checking its class. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the activity's queue, so each started
        // intent is built once and a second call gets the next intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the lifecycle through resume, so the views exist before the test types into
        // them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the reply that makes the activity start another one, and answers that one. */
    private static <T extends Activity> T awaitStarted(Activity from, Class<T> type) throws Exception {
        // peek leaves the intent queued for started to take; polling is needed because the start
        // only follows a network reply.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from, type);
    }

    private static <T extends Activity> T fromMenu(int menuId, Class<T> type) {
        // Each call builds a new dashboard, so activities from earlier steps play no part in the
        // menu click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(menuId);
        return started(main, type);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for an AlertDialog with a title (progress dialogs have none) and answers it. */
    private static AlertDialog awaitDialog() throws Exception {
        // isShowing rules out a titled dialog from an earlier step that has already been
        // dismissed.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().length() > 0
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A verified customer with a live session in the stub's store (a fresh one, so no seed user changes). */
    private static JSONObject newUser(String mobile, String password) throws Exception {
        JSONObject u = new JSONObject();
        u.put("UserID", String.valueOf(Store.next()));
        u.put("DisplayName", "Hari Thapa");
        u.put("EmailID", "hari@example.com");
        u.put("MobileNumber", mobile);
        u.put("Password", password);
        u.put("IsVerified", true);
        // The token includes the mobile number, so users made with different numbers get different
        // sessions.
        u.put("SessionToken", "acct-token-" + mobile);
        u.put("DeviceID", "");
        u.put("RoleID", "2");
        u.put("DOB", "1980-01-01");
        u.put("GenderID", "1");
        u.put("GenderName", "Male");
        u.put("Organization", "Old Org");
        u.put("Designation", "Clerk");
        u.put("ImageName", "");
        // Keyed by mobile number, the key the tests later read back through Store.USERS.get.
        Store.USERS.put(mobile, u);
        // The session maps the token to the UserID, so the token already counts as logged in on
        // the stub.
        Store.SESSIONS.put(u.getString("SessionToken"), u.getString("UserID"));
        return u;
    }

    private static boolean menuHas(MainActivity main, int id) {
        // A RoboMenu takes the place of the options menu; onPrepareOptionsMenu fills it, and
        // findItem returns null for an item the activity left out.
        RoboMenu menu = new RoboMenu(main);
        main.onPrepareOptionsMenu(menu);
        return menu.findItem(id) != null;
    }

    /** A phone whose id the app may read (sign-up sends it, verification sends it back). */
    private static void phoneWithId(String id) {
        // The permission is granted and the id is set on the shadowed TelephonyManager, so reading
        // the device id succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) TestSupport.context().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
    }

    @Test
    public void signUpThenVerifyLogsTheUserIn() throws Exception {
        Context c = TestSupport.context();
        phoneWithId("356938035643809");
        LoginActivity login = fromMenu(MainActivity.MENU_LOGIN, LoginActivity.class);
        click(login, R.id.createAccount);
        SignUpActivity signUp = started(login, SignUpActivity.class);
        type(signUp, R.id.editTextMobileNumber, "9811000001");
        type(signUp, R.id.editTextName, "Gita Rai");
        type(signUp, R.id.editTextEmail, "gita@example.com");
        type(signUp, R.id.editTextPassword, "gita123");
        type(signUp, R.id.editTextConfirmPassword, "gita123");
        click(signUp, R.id.buttonSignUp);
        UserVerificationActivity verify = awaitStarted(signUp, UserVerificationActivity.class);
        // After sign-up the stub already holds the user, but unverified; only the code step
        // changes that.
        assertFalse(Store.USERS.get("9811000001").getBoolean("IsVerified"));

        // The code is read from the stub's record for that number, so the test does not depend on
        // how codes are made.
        type(verify, R.id.editTextVerificationCode, AccountRoutes.VERIFICATION_CODES.get("9811000001"));
        click(verify, R.id.btnVerify);
        MainActivity main = awaitStarted(verify, MainActivity.class);
        assertTrue(Store.USERS.get("9811000001").getBoolean("IsVerified"));
        // Verification also logs in: the stored name and a token that the Store still resolves
        // show it, and the menu then offers Profile instead of Login.
        assertEquals("Gita Rai", PrefUtil.getUserName(c));
        assertNotNull(Store.userByToken(PrefUtil.getUserToken(c)));
        assertTrue(menuHas(main, MainActivity.MENU_PROFILE));
        assertFalse(menuHas(main, MainActivity.MENU_LOGIN));
    }

    @Test
    public void signUpAndVerificationRefuseEmptyFieldsAndAWrongCode() throws Exception {
        phoneWithId("356938035643810");
        LoginActivity login = fromMenu(MainActivity.MENU_LOGIN, LoginActivity.class);
        click(login, R.id.createAccount);
        SignUpActivity signUp = started(login, SignUpActivity.class);
        type(signUp, R.id.editTextName, "Gopal Shah");
        // With only the name typed, the form stops at the password field and starts nothing.
        click(signUp, R.id.buttonSignUp);
        assertEquals("Required", ((EditText) signUp.findViewById(R.id.editTextPassword)).getError().toString());
        assertNull(shadowOf(signUp).getNextStartedActivity());

        type(signUp, R.id.editTextMobileNumber, "9811000002");
        type(signUp, R.id.editTextEmail, "gopal@example.com");
        type(signUp, R.id.editTextPassword, "gopal123");
        type(signUp, R.id.editTextConfirmPassword, "gopal123");
        click(signUp, R.id.buttonSignUp);
        UserVerificationActivity verify = awaitStarted(signUp, UserVerificationActivity.class);
        // An empty code is refused on the screen, before any request.
        click(verify, R.id.btnVerify);
        assertEquals("Required", ((EditText) verify.findViewById(R.id.editTextVerificationCode)).getError().toString());

        // Appending a digit gives a code that cannot match the stored one.
        type(verify, R.id.editTextVerificationCode, AccountRoutes.VERIFICATION_CODES.get("9811000002") + "9");
        click(verify, R.id.btnVerify);
        AlertDialog dialog = awaitDialog();
        // The refusal shows the server-error dialog, starts nothing, and leaves the user
        // unverified and logged out.
        assertEquals(verify.getString(R.string.server_error_text_tittle), shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(Store.USERS.get("9811000002").getBoolean("IsVerified"));
        assertFalse(PrefUtil.isUserLoggedIn(verify));

        // a reply that says the account is not verified is a failure and leaves no session
        final String[] outcome = {null};
        ParserFamily verification = ParserFactory.create(verify, ParserFactory.ParserType.VERIFICATION);
        verification.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                outcome[0] = "verified";
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String msg, String apiName) {
                outcome[0] = "failed";
            }

            @Override
            public void onTaskCancelled(int taskId) {
            }

            @Override
            public void onTaskStarted(int taskId) {
            }
        });
        // Feeds the parser a reply directly, with no server involved, to show that IsVerified
        // false counts as a failure even when a session token is present.
        verification.handleServerResponse(new JSONObject().put("UserID", "9").put("DisplayName", "Gopal Shah")
                .put("MobileNumber", "9811000002").put("SessionToken", "unverified-token")
                .put("IsVerified", false).put("StringMessage", "Your account is not verified").toString());
        assertEquals("failed", outcome[0]);
        assertFalse(PrefUtil.isUserLoggedIn(verify));
    }

    @Test
    public void loginStoresTheProfile() throws Exception {
        LoginActivity login = fromMenu(MainActivity.MENU_LOGIN, LoginActivity.class);
        // A seeded user; the assertions below give its stored id, name, organisation and picture
        // path.
        type(login, R.id.editTextName, "9800000002");
        type(login, R.id.editTextPassword, "secret2");
        click(login, R.id.login);
        awaitStarted(login, MainActivity.class);
        Context c = TestSupport.context();
        assertEquals("102", PrefUtil.getUserId(c));
        assertEquals("Sita Karki", PrefUtil.getUserName(c));
        assertEquals("Himal School", PrefUtil.getOrganization(c));
        // The stored token must resolve in the Store to that same user.
        assertEquals("102", Store.userByToken(PrefUtil.getUserToken(c)).getString("UserID"));
        // Only the end of the URL is compared, since its start is not fixed by this test.
        assertTrue(PrefUtil.getImageUrl(c).endsWith("/Uploaded/user/sita.jpg"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPasswordAndCanBeSkipped() throws Exception {
        LoginActivity login = fromMenu(MainActivity.MENU_LOGIN, LoginActivity.class);
        click(login, R.id.login);
        // An empty form is refused on the screen: the mobile field gets the empty-field error and
        // no alert dialog appears.
        assertEquals(login.getString(R.string.error_empty),
                ((EditText) login.findViewById(R.id.editTextName)).getError().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(login, R.id.editTextName, "9800000002");
        type(login, R.id.editTextPassword, "wrong-password");
        click(login, R.id.login);
        AlertDialog dialog = awaitDialog();
        // The wrong password comes back as a titled dialog with the server's message, and the user
        // stays logged out.
        assertEquals("Invalid User", shadowOf(dialog).getTitle().toString());
        assertEquals("Invalid mobile number or password", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PrefUtil.isUserLoggedIn(login));

        // Skipping opens the dashboard and finishes the login screen, so Back does not return to
        // it.
        click(login, R.id.skipLogin);
        started(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgotPasswordThenResetChangesThePassword() throws Exception {
        // A fresh user, so changing its password leaves the seeded users as they were.
        newUser("9811000003", "oldpass1");
        LoginActivity login = fromMenu(MainActivity.MENU_LOGIN, LoginActivity.class);
        click(login, R.id.forgetPassword);
        ForgetPasswordActivity forget = started(login, ForgetPasswordActivity.class);
        type(forget, R.id.editTextPhoneNumberFp, "9811000003");
        click(forget, R.id.buttonSubmitFp);
        ChangePasswordActivity change = awaitStarted(forget, ChangePasswordActivity.class);

        // The reset code is read from the stub's record for this number.
        type(change, R.id.editTextVerification, AccountRoutes.RESET_CODES.get("9811000003"));
        type(change, R.id.editTextPhoneNumberCp, "9811000003");
        type(change, R.id.editTextNewPassword, "newpass1");
        type(change, R.id.editTextConfirmPasswordCp, "newpass1");
        click(change, R.id.buttonSubmitCp);
        AlertDialog dialog = awaitDialog();
        assertEquals("Success", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs whatever the OK click queued on the main looper before the started login
        // screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        login = started(change, LoginActivity.class);

        type(login, R.id.editTextName, "9811000003");
        // The old password must now be refused and the new one accepted.
        type(login, R.id.editTextPassword, "oldpass1");
        click(login, R.id.login);
        assertEquals("Invalid User", shadowOf(awaitDialog()).getTitle().toString());
        type(login, R.id.editTextPassword, "newpass1");
        click(login, R.id.login);
        awaitStarted(login, MainActivity.class);
        assertEquals("9811000003", PrefUtil.getMobileNo(login));
    }

    @Test
    public void resetRefusesAWrongCodeAndAnUnknownNumber() throws Exception {
        newUser("9811000004", "oldpass1");
        // The forget-password screen is built directly, without the menu.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.editTextPhoneNumberFp, "9811999999");
        click(forget, R.id.buttonSubmitFp);
        AlertDialog dialog = awaitDialog();
        // An unknown number gets the server's message and no next screen.
        assertEquals("This mobile number is not registered", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(forget).getNextStartedActivity());

        type(forget, R.id.editTextPhoneNumberFp, "9811000004");
        click(forget, R.id.buttonSubmitFp);
        ChangePasswordActivity change = awaitStarted(forget, ChangePasswordActivity.class);
        // One extra digit makes the reset code wrong.
        type(change, R.id.editTextVerification, AccountRoutes.RESET_CODES.get("9811000004") + "9");
        type(change, R.id.editTextPhoneNumberCp, "9811000004");
        type(change, R.id.editTextNewPassword, "newpass1");
        type(change, R.id.editTextConfirmPasswordCp, "newpass1");
        click(change, R.id.buttonSubmitCp);
        // Taken right after the click, this is the request's progress dialog.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // Once it closes, the reply has been handled.
        TestSupport.waitFor(() -> !progress.isShowing());
        assertEquals("oldpass1", Store.USERS.get("9811000004").getString("Password"));
        // The progress dialog is still the latest AlertDialog, so no result dialog followed, and
        // nothing was started.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == progress);
        assertNull(shadowOf(change).getNextStartedActivity());
    }

    @Test
    public void profileShowsTheStoredUserAndOpensItsLinks() throws Exception {
        // Logs in a seeded user, whose stored details the profile then shows.
        TestSupport.loginAs("9800000001");
        ProfileActivity profile = fromMenu(MainActivity.MENU_PROFILE, ProfileActivity.class);
        assertEquals("Ram Sharma", text(profile, R.id.textViewName));
        assertEquals("ram@example.com", text(profile, R.id.textViewUserEmail));
        assertEquals("9800000001", text(profile, R.id.textViewContactNo));

        click(profile, R.id.textViewUserPolicy);
        assertEquals(DisplayUserPolicyActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // The claims link opens the claim list with its boolean "flag" extra set to true.
        click(profile, R.id.textViewUserClaims);
        Intent claims = shadowOf(profile).getNextStartedActivity();
        assertEquals(ClaimListActivity.class.getName(), claims.getComponent().getClassName());
        assertTrue(claims.getBooleanExtra("flag", false));
    }

    @Test
    public void editProfileSendsTheFormAndThePhoto() throws Exception {
        newUser("9811000005", "pass123");
        TestSupport.loginAs("9811000005");
        ProfileActivity profile = fromMenu(MainActivity.MENU_PROFILE, ProfileActivity.class);
        click(profile, R.id.edit_profile);
        EditProfileActivity edit = started(profile, EditProfileActivity.class);
        assertEquals("Hari Thapa", text(edit, R.id.editTextEditName));
        assertEquals("9811000005", text(edit, R.id.editTextEditContact));

        // A 4×4 PNG written to the cache dir is the picture the test picks.
        File photo = new File(edit.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(edit, R.id.imageViewEditProfile);
        // The tap starts a chooser for result; receiveResult answers it with the file's Uri as a
        // pick would.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        type(edit, R.id.editTextEditName, "Hari Prasad Thapa");
        type(edit, R.id.editTextEditDOB, "1981-02-03");
        type(edit, R.id.editTextEditOrganization, "Nepal Bank");
        type(edit, R.id.editTextEditDesignation, "Officer");
        click(edit, R.id.radioOther);
        // a session that ended on the server: the save is refused, and the app says so
        String token = PrefUtil.getUserToken(edit);
        PrefUtil.storeToken(edit, "ended-token");
        click(edit, R.id.buttonSaveProfile);
        AlertDialog refused = awaitDialog();
        assertEquals("Error", shadowOf(refused).getTitle().toString());
        // The refused save left the stored name untouched.
        assertEquals("Hari Thapa", Store.USERS.get("9811000005").getString("DisplayName"));
        refused.dismiss();
        PrefUtil.storeToken(edit, token);

        click(edit, R.id.buttonSaveProfile);
        assertEquals("Success", shadowOf(awaitDialog()).getTitle().toString());

        JSONObject user = Store.USERS.get("9811000005");
        assertEquals("Hari Prasad Thapa", user.getString("DisplayName"));
        assertEquals("Other", user.getString("GenderName"));
        // The profile is rebuilt from the menu so it reads the saved values.
        profile = fromMenu(MainActivity.MENU_PROFILE, ProfileActivity.class);
        assertEquals("Hari Prasad Thapa", text(profile, R.id.textViewName));
        assertEquals("Nepal Bank", text(profile, R.id.textViewOrganization));
        assertEquals("Officer", text(profile, R.id.textViewDesignation));
        assertEquals("1981-02-03", text(profile, R.id.textViewDOB));

        // The picture URL ends with the ImageName the stub stored, and fetching it must return
        // exactly the bytes of the picked PNG.
        String imageUrl = PrefUtil.getImageUrl(profile);
        assertTrue(imageUrl.endsWith("/Uploaded/user/" + user.getString("ImageName")));
        HttpURLConnection c = (HttpURLConnection) new URL(imageUrl).openConnection();
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                served.write(buf, 0, n);
            }
        }
        assertTrue(Arrays.equals(java.nio.file.Files.readAllBytes(photo.toPath()), served.toByteArray()));
    }

    @Test
    public void logoutEndsTheSessionAndClearsTheUser() throws Exception {
        newUser("9811000006", "pass123");
        TestSupport.loginAs("9811000006");
        String token = PrefUtil.getUserToken(TestSupport.context());
        ProfileActivity profile = fromMenu(MainActivity.MENU_PROFILE, ProfileActivity.class);
        click(profile, R.id.logout);
        // The confirmation is not an android.app.AlertDialog, so it is taken from ShadowDialog
        // instead of ShadowAlertDialog.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs what the confirm click queued before the started login screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        started(profile, LoginActivity.class);
        assertFalse(PrefUtil.isUserLoggedIn(profile));
        // The token must be non-empty so that the wait below checks a session that really existed.
        assertNotEquals("", token);
        // The session's removal from the Store is polled for, not asserted at once.
        TestSupport.waitFor(() -> Store.userByToken(token) == null);
        // A fresh dashboard offers Login again.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(menuHas(main, MainActivity.MENU_LOGIN));
    }
}

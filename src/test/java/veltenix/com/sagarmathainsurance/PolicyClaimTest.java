/*
 * Drives the policy and claim screens under Robolectric against servers that TestSupport starts
 * before each test, and asserts on shown text, started intents, dialogs and the claims kept in
 * Store. Robolectric only records the intents an activity starts, so each step builds the next
 * activity itself from the intent the previous one recorded. Background loading is awaited through
 * TestSupport.waitFor conditions on view state, and the main looper is idled after clicks that
 * post fragments, dialogs or listener calls. Private helpers open the dashboard's document dialog,
 * find a laid-out list row, wait for error or message dialogs, read a URL's bytes, and build and
 * write small JPEG files for the photo flows.
 */
package veltenix.com.sagarmathainsurance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import veltenix.com.sagarmathainsurance.activities.CheckClaimActivity;
import veltenix.com.sagarmathainsurance.activities.CheckPolicyActivity;
import veltenix.com.sagarmathainsurance.activities.ClaimActivity;
import veltenix.com.sagarmathainsurance.activities.ClaimListActivity;
import veltenix.com.sagarmathainsurance.activities.DisplayUserPolicyActivity;
import veltenix.com.sagarmathainsurance.activities.MainActivity;
import veltenix.com.sagarmathainsurance.activities.PolicyDetailActivity;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

/**
 * The Robolectric runner gives each test simulated framework classes, so activities, views,
 * dialogs and the package and location managers exist without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyClaimTest {

    /**
     * Every test reaches the network through its screens, so TestSupport.startServers runs before
     * each test method.
     */
    @Before
    public void setUp() {
        TestSupport.startServers();
    }

    /** The dashboard's document dialog (check claim or check policy tile) with its tag. */
    private static View documentDialog(MainActivity main, int tile, String tag) {
        ((GridView) main.findViewById(R.id.gridViewMainUi)).performItemClick(null, tile, tile);
        // Idling the main looper runs the work the grid click posted, so the dialog fragment is
        // attached before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog belongs to the fragment in R.id.container, so it is found through that
        // fragment's child manager and not the activity's.
        Fragment dashboard = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // A wrong tag yields null and a NullPointerException here, which fails the test instead of
        // returning null.
        return ((DialogFragment) dashboard.getChildFragmentManager().findFragmentByTag(tag)).getView();
    }

    /**
     * Answers the current text as a String; the id must name a TextView or the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The custom error dialog of the check screens, once it shows. */
    private static Dialog awaitErrorDialog() throws Exception {
        // The latest dialog can be another dialog without a textDialogBody view, so only one
        // holding that view ends the wait.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.textDialogBody) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a message dialog (not a progress dialog) other than the one given. */
    private static AlertDialog awaitAlert(final AlertDialog before) throws Exception {
        // ProgressDialog extends AlertDialog, so without the instanceof check a loading dialog
        // could match; comparing with before skips the dialog that was already on screen, and null
        // accepts any new one.
        TestSupport.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d != before && !(d instanceof ProgressDialog);
        });
        // Reads the latest dialog again after the wait; it is the matched one unless yet another
        // dialog opened in between.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Lays a list out and answers its row whose text view shows the text, or null. */
    private static View row(RecyclerView list, int id, String shown) {
        // A RecyclerView binds rows as children only once laid out, so measuring and laying it out
        // 1080 by 20000 pixels gives room for every row of these short lists before the scan.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Only attached children are scanned, so a row beyond the laid-out height counts as absent
        // and the method returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must hold a TextView with this id, or getText throws a
            // NullPointerException.
            TextView t = list.getChildAt(i).findViewById(id);
            if (t.getText().toString().equals(shown)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Builds the activity through create, start and resume, then waits for either outcome of its
     * load: an adapter on the list, or a message in txtEmptyText.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent, final int listId) throws Exception {
        final T activity = Robolectric.buildActivity(type, intent).setup().get();
        final RecyclerView list = activity.findViewById(listId);
        TestSupport.waitFor(() -> list.getAdapter() != null
                || ((TextView) activity.findViewById(R.id.txtEmptyText)).getText().length() > 0);
        return activity;
    }

    private static byte[] fetch(String url) throws Exception {
        // try-with-resources closes the stream even when an assertion or read fails.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            // read answers -1 at the end of the stream, which stops the loop; each positive count
            // is copied in order.
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void checkPolicyByDocumentNumber() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tile position 5 opens the dialog tagged "check_claim"; its OK button below starts
        // CheckPolicyActivity.
        View form = documentDialog(main, 5, "check_claim");
        EditText number = form.findViewById(R.id.editTextDocumentNumber);

        // an empty number and one of more than 16 characters stay in the dialog
        form.findViewById(R.id.button_ok).performClick();
        // Clicking OK with the field still empty sets the empty error and stays in the dialog.
        assertEquals(main.getString(R.string.error_empty), number.getError().toString());
        // This number has 18 characters, over the 16-character limit, so the length error follows
        // instead.
        number.setText("MC-2024-0001-EXTRA");
        form.findViewById(R.id.button_ok).performClick();
        assertEquals(main.getString(R.string.error_length), number.getError().toString());
        // Neither refused entry started an activity, so the recorded-intent queue is still empty.
        assertNull(shadowOf(main).getNextStartedActivity());

        // A 12-character number passes both checks and starts the check screen.
        number.setText("MC-2024-0001");
        form.findViewById(R.id.button_ok).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckPolicyActivity.class.getName(), next.getComponent().getClassName());
        final CheckPolicyActivity check = Robolectric.buildActivity(CheckPolicyActivity.class, next).setup().get();
        // The client fields fill after a background request, so the test waits until the name view
        // has text.
        TestSupport.waitFor(() -> text(check, R.id.textCheckClientName).length() > 0);
        assertEquals("Name: Ram Sharma", text(check, R.id.textCheckClientName));
        assertEquals("Document No. : MC-2024-0001", text(check, R.id.textPolicyNumberClient));
        assertEquals("Property: Motorcycle Ba 12 Pa 3456", text(check, R.id.textClientProperty));
        assertEquals("Cover Period : 2024-01-15-2025-01-14", text(check, R.id.textCoverPeriod));
    }

    @Test
    public void checkClaimAndUnknownNumbers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tile position 4 opens the dialog tagged "check_policy", whose OK with a claim number
        // starts CheckClaimActivity.
        View form = documentDialog(main, 4, "check_policy");
        ((EditText) form.findViewById(R.id.editTextDocumentNumber)).setText("CL-2024-0001");
        form.findViewById(R.id.button_ok).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckClaimActivity.class.getName(), next.getComponent().getClassName());
        final CheckClaimActivity claim = Robolectric.buildActivity(CheckClaimActivity.class, next).setup().get();
        TestSupport.waitFor(() -> text(claim, R.id.textCoverPeriod).length() > 0);
        // The claim screen shows the status in the view with id textCoverPeriod.
        assertEquals("Claim Status: Under Survey", text(claim, R.id.textCoverPeriod));
        assertEquals("Name: Ram Sharma", text(claim, R.id.textCheckClientName));

        // unknown numbers: the server's message in the error dialog, whose OK leads to the dashboard
        Intent unknownClaim = new Intent(TestSupport.context(), CheckClaimActivity.class).putExtra("document_number", "CL-0000");
        // Built straight from an intent carrying the document_number extra, which skips the
        // dashboard dialog.
        CheckClaimActivity noClaim = Robolectric.buildActivity(CheckClaimActivity.class, unknownClaim).setup().get();
        Dialog error = awaitErrorDialog();
        assertEquals("No claim found for document number CL-0000",
                ((TextView) error.findViewById(R.id.textDialogBody)).getText().toString());
        // The error dialog's OK starts MainActivity, checked through the intent recorded on the
        // failed check screen.
        error.findViewById(R.id.buttonOK).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(noClaim).getNextStartedActivity().getComponent().getClassName());

        Intent unknownPolicy = new Intent(TestSupport.context(), CheckPolicyActivity.class).putExtra("document_number", "XX-1");
        Robolectric.buildActivity(CheckPolicyActivity.class, unknownPolicy).setup();
        error = awaitErrorDialog();
        // The dialog's title shows "Error" and its body carries the message for the unknown
        // number.
        assertEquals("Error", ((TextView) error.findViewById(R.id.textTittle)).getText().toString());
        assertEquals("No policy found for document number XX-1",
                ((TextView) error.findViewById(R.id.textDialogBody)).getText().toString());
    }

    @Test
    public void myPoliciesDetailDocumentAndRenewal() throws Exception {
        // Lists and details below depend on the logged-in customer's session.
        TestSupport.loginAs("9800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layoutUserPolicy).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DisplayUserPolicyActivity.class.getName(), next.getComponent().getClassName());
        DisplayUserPolicyActivity policies = open(DisplayUserPolicyActivity.class, next, R.id.recyclerUserList);
        RecyclerView list = policies.findViewById(R.id.recyclerUserList);
        // The logged-in customer has exactly two policies, and the next check confirms a number
        // outside that set is not listed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull("another customer's policy", row(list, R.id.textPolicyNumber, "Policy Number: TR-2024-0003"));

        // a policy that is not open for renewal shows no Renew button
        row(list, R.id.textPolicyNumber, "Policy Number: PR-2024-0002").findViewById(R.id.cardPolicies).performClick();
        // Each card click records an intent, which is turned into the detail activity here.
        PolicyDetailActivity house = Robolectric.buildActivity(PolicyDetailActivity.class,
                shadowOf(policies).getNextStartedActivity()).setup().get();
        // For this policy the Renew button is GONE, not just disabled.
        assertEquals(View.GONE, house.findViewById(R.id.btnRenew).getVisibility());

        row(list, R.id.textPolicyNumber, "Policy Number: MC-2024-0001").findViewById(R.id.cardPolicies).performClick();
        final PolicyDetailActivity detail = Robolectric.buildActivity(PolicyDetailActivity.class,
                shadowOf(policies).getNextStartedActivity()).setup().get();
        assertEquals("Start Date:2024-01-15", text(detail, R.id.textStartDate));
        final RecyclerView images = detail.findViewById(R.id.displayListPolicyImage);
        // Policy images load in the background, so the count is read only once an adapter is set.
        TestSupport.waitFor(() -> images.getAdapter() != null);
        assertEquals(2, images.getAdapter().getItemCount());
        // the images are served from Uploaded/kyc/
        assertTrue(fetch("https://online.portal.example/Uploaded/kyc/mc-0001-front.jpg").length > 0);

        // the policy document: its address goes to a viewer, and the server serves the PDF there
        detail.findViewById(R.id.btnDownload).performClick();
        // The download button records an ACTION_VIEW intent whose data string is the document's
        // address.
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // ISO-8859-1 maps each byte to one char, so the first four bytes compare directly with the
        // PDF header "%PDF".
        assertEquals("%PDF", new String(fetch(view.getDataString()), "ISO-8859-1").substring(0, 4));

        // claim from the policy: the claim form gets its number
        detail.findViewById(R.id.btnClaim).performClick();
        Intent claim = shadowOf(detail).getNextStartedActivity();
        assertEquals(ClaimActivity.class.getName(), claim.getComponent().getClassName());
        // The policy number travels to the claim form in the extra named "kycNumber".
        assertEquals("MC-2024-0001", claim.getStringExtra("kycNumber"));

        // renew: stored once; a second request is refused
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The first renew request succeeds; passing the dialog seen before ensures the new alert
        // is read.
        detail.findViewById(R.id.btnRenew).performClick();
        AlertDialog renewed = awaitAlert(before);
        assertEquals("Policy Renew", shadowOf(renewed).getTitle().toString());
        assertEquals("Renewal of policy MC-2024-0001 requested", shadowOf(renewed).getMessage().toString());
        detail.findViewById(R.id.btnRenew).performClick();
        // Waiting for a dialog other than renewed ensures the refusal message comes from the
        // second request.
        AlertDialog again = awaitAlert(renewed);
        assertEquals("A renewal of policy MC-2024-0001 is already requested", shadowOf(again).getMessage().toString());
    }

    @Test
    public void myClaimsListEmptyAndRefused() throws Exception {
        TestSupport.loginAs("9800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layoutUserClaim).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ClaimListActivity.class.getName(), next.getComponent().getClassName());
        // Opens the claim list from the recorded intent and waits for rows or the empty message.
        ClaimListActivity claims = open(ClaimListActivity.class, next, R.id.recyclerUserList);
        View row = row((RecyclerView) claims.findViewById(R.id.recyclerUserList), R.id.textClaimNumber, "Claim Number: CL-2024-0001");
        assertNotNull(row);
        assertEquals("Claim Status:Under Survey", ((TextView) row.findViewById(R.id.textClaimStatus)).getText().toString());

        // a customer without claims, and an ended session: the server's message instead of a list
        Intent intent = new Intent(TestSupport.context(), ClaimListActivity.class).putExtra("flag", true);
        // The intent is built before the login switch; the second customer has no claims, so the
        // empty text shows the server's message.
        TestSupport.loginAs("9800000002");
        assertEquals("No claim found", text(open(ClaimListActivity.class, intent, R.id.recyclerUserList), R.id.txtEmptyText));
        // Replacing the stored token with one the server refuses turns the same request into
        // "Invalid User".
        PrefUtil.storeToken(TestSupport.context(), "ended-token");
        assertEquals("Invalid User", text(open(ClaimListActivity.class, intent, R.id.recyclerUserList), R.id.txtEmptyText));
    }

    @Test
    public void reportClaimWithPhotosAndLocation() throws Exception {
        TestSupport.loginAs("9800000001");
        // The context is cast to Application so its shadow can grant permissions.
        Application app = (Application) TestSupport.context();
        // Granting location, camera and storage up front makes the shadow app report them as held
        // when the form checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The enabled GPS provider and simulated fix give the coordinates that the saved claim
        // must carry: 27.7172 and 85.324.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(27.7172);
        here.setLongitude(85.324);
        shadowOf(lm).simulateLocation(here);
        // a camera app on the phone
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registering an activity for ACTION_IMAGE_CAPTURE makes a package manager lookup for that
        // intent find a camera.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.gridViewMainUi)).performItemClick(null, 3, 3);
        // Tile position 3 with a logged-in user starts ClaimActivity instead of showing the login
        // dialog.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ClaimActivity.class.getName(), next.getComponent().getClassName());
        final ClaimActivity form = Robolectric.buildActivity(ClaimActivity.class, next).setup().get();
        final Spinner types = form.findViewById(R.id.spinnerClaimType);
        final Spinner policies = form.findViewById(R.id.spinnerPolicyNumber);
        // Both spinners fill from background requests, so the test waits for both adapters.
        TestSupport.waitFor(() -> types.getAdapter() != null && policies.getAdapter() != null);
        assertEquals("MC-2024-0001", policies.getSelectedItem().toString());

        // a photo from the camera: it writes the file the form named
        addImageTile(form, 0);
        // Choosing the camera starts an ACTION_IMAGE_CAPTURE intent for a result, recorded on the
        // form's shadow.
        ShadowActivity.IntentForResult shot = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The form created exactly one file in its pictures directory before starting the camera;
        // the test writes photo1 into it, as the camera would.
        File[] taken = form.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, taken.length);
        byte[] photo1 = jpeg(0xff0000);
        write(taken[0], photo1);
        // The capture result carries no data, since the photo is already in the file the form
        // named.
        shadowOf(form).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // a photo from the gallery
        addImageTile(form, 1);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The gallery photo lives in the cache directory, and the result hands its file Uri back
        // as data.
        File picked = new File(form.getCacheDir(), "picked.jpg");
        byte[] photo2 = jpeg(0x00ff00);
        write(picked, photo2);
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // the cause is required
        form.findViewById(R.id.btnVerifyClaim).performClick();
        // Submitting without a cause sets the "Required" error on the cause field and sends
        // nothing.
        assertEquals("Required", ((EditText) form.findViewById(R.id.edCause)).getError().toString());
        // The claim count taken here proves below that the two refused submits stored nothing.
        int before = Store.CLAIMS.size();
        ((EditText) form.findViewById(R.id.edCause)).setText("Hit by a truck");
        ((EditText) form.findViewById(R.id.edPlace)).setText("Koteshwor");
        // no claim type chosen yet: the server asks for one
        form.findViewById(R.id.btnVerifyClaim).performClick();
        // awaitAlert(null) accepts any new message dialog; the server asks for a claim type.
        AlertDialog noType = awaitAlert(null);
        assertEquals("Please choose a claim type", shadowOf(noType).getMessage().toString());
        // Spinner position 2 is stored as ClaimType "2" in the saved claim checked below.
        types.setSelection(2);
        // Idling lets the spinner's selection listener run before the next submit.
        shadowOf(Looper.getMainLooper()).idle();
        // refused while the session has ended; the next submit still sends each photo once
        String token = PrefUtil.getUserToken(form);
        // Swapping in a refused token ends the session for one submit; the real token is restored
        // afterwards.
        PrefUtil.storeToken(form, "ended-token");
        form.findViewById(R.id.btnVerifyClaim).performClick();
        AlertDialog refused = awaitAlert(noType);
        assertEquals("Invalid User", shadowOf(refused).getMessage().toString());
        PrefUtil.storeToken(form, token);
        form.findViewById(R.id.btnVerifyClaim).performClick();
        // Each awaitAlert skips the previous dialog, so this one answers the final submit.
        AlertDialog done = awaitAlert(refused);
        assertEquals("Successfully uploaded", shadowOf(done).getTitle().toString());

        // Exactly one claim was stored over three submits, so the refused ones stored none.
        assertEquals(before + 1, Store.CLAIMS.size());
        // The new claim is appended, so it sits at the index equal to the earlier count.
        JSONObject saved = Store.CLAIMS.get(before);
        assertEquals("MC-2024-0001", saved.getString("PolicyNo"));
        assertEquals("2", saved.getString("ClaimType"));
        assertEquals("27.7172", saved.getString("Latitude"));
        assertEquals("85.324", saved.getString("Longitude"));
        // the photos, newest first, are served back
        assertEquals(2, saved.getJSONArray("Images").length());
        // Index 0 holds the gallery photo, added second, so the images come back newest first, and
        // the byte comparison shows each upload arrived unchanged.
        assertArrayEquals(photo2, fetch("https://online.insurer.example/webservice/Uploaded/claim/" + saved.getJSONArray("Images").getString(0)));
        assertArrayEquals(photo1, fetch("https://online.insurer.example/webservice/Uploaded/claim/" + saved.getJSONArray("Images").getString(1)));

        // the claim shows in "my claims"
        Intent mine = new Intent(TestSupport.context(), ClaimListActivity.class).putExtra("flag", true);
        ClaimListActivity list = open(ClaimListActivity.class, mine, R.id.recyclerUserList);
        // The new claim's number, read from the store, must appear as a row in the customer's
        // claim list.
        assertNotNull(row((RecyclerView) list.findViewById(R.id.recyclerUserList), R.id.textClaimNumber,
                "Claim Number: " + saved.getString("ClaimNo")));
    }

    @Test
    public void claimRefusedWithoutLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.gridViewMainUi)).performItemClick(null, 3, 3);
        // Without login, tile 3 shows the "Login Required" alert straight away, with no wait, and
        // starts no activity.
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login Required", shadowOf(login).getTitle().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        // a session that has ended: the server refuses the claim
        TestSupport.loginAs("9800000001");
        // A logged-in customer with a refused token makes the server reject the claim.
        PrefUtil.storeToken(TestSupport.context(), "ended-token");
        // The kycNumber extra presets the policy, as the detail screen's Claim button does.
        Intent intent = new Intent(TestSupport.context(), ClaimActivity.class).putExtra("kycNumber", "MC-2024-0001");
        final ClaimActivity form = Robolectric.buildActivity(ClaimActivity.class, intent).setup().get();
        final Spinner types = form.findViewById(R.id.spinnerClaimType);
        TestSupport.waitFor(() -> types.getAdapter() != null);
        // Idling after selecting position 1 lets the selection listener run before submitting.
        types.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.edCause)).setText("Flood");
        int before = Store.CLAIMS.size();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        form.findViewById(R.id.btnVerifyClaim).performClick();
        AlertDialog refused = awaitAlert(shown);
        assertEquals("Error", shadowOf(refused).getTitle().toString());
        assertEquals("Invalid User", shadowOf(refused).getMessage().toString());
        // The refusal left the store's claim count unchanged.
        assertEquals(before, Store.CLAIMS.size());
    }

    /** Taps the grid's "add image" tile and picks an item of the photo choices (0 camera, 1 gallery). */
    private static void addImageTile(ClaimActivity form, int choice) {
        GridView grid = form.findViewById(R.id.gridViewImage);
        // The "add image" tile is the grid's last item, after any photos already added.
        int last = grid.getAdapter().getCount() - 1;
        // The tile view is built from the adapter, not from the laid-out grid; its click listener
        // still runs.
        View tile = grid.getAdapter().getView(last, null, grid);
        tile.findViewById(R.id.UploadImagelayout).performClick();
        // Idling shows the choices dialog so it can be read as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // The choices dialog is a support-library AlertDialog, whose list view holds the camera
        // and gallery items.
        android.support.v7.app.AlertDialog choices = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = choices.getListView();
        // Position 0 picks the camera and 1 the gallery; the started intent is then read by the
        // caller.
        items.performItemClick(null, choice, choice);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small one-colour JPEG, as a camera or gallery would hold. */
    private static byte[] jpeg(int rgb) throws Exception {
        // An 8 by 8 RGB image filled with one colour; different colours give different JPEG bytes,
        // so the two photos can be told apart.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO writes the image in JPEG format into the in-memory stream.
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static void write(File f, byte[] data) throws Exception {
        // FileOutputStream replaces any content the file already had, so the form's camera file
        // holds only this JPEG.
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
    }
}

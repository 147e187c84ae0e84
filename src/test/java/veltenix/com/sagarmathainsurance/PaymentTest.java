/*
 * Tests paying insurance debit notes under Robolectric: the dashboard's pay dialog, the own-policy
 * list in PayPremiumActivity, paying a note by document number in PayOthersActivity, and the eSewa
 * and Khalti routes, all against the stub servers. Notes live in Store, and a payment is confirmed
 * by reading the note's Paid flag there. Static PAID flags on ESewaPaymentActivity, KhaltiCheckOut
 * and PaymentRoutes decide whether each payment step succeeds, and unpaid clears them after every
 * test. A wallet's answer is delivered by building the wallet activity from the requested intent
 * and handing its result to receiveResult.
 */
package veltenix.com.sagarmathainsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.esewa.android.sdk.payment.ESewaPaymentActivity;

import khalti.checkOut.helper.KhaltiCheckOut;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PaymentRoutes;
import stubserver.Store;
import veltenix.com.sagarmathainsurance.activities.MainActivity;
import veltenix.com.sagarmathainsurance.activities.PayOthersActivity;
import veltenix.com.sagarmathainsurance.activities.PayPremiumActivity;
import veltenix.com.sagarmathainsurance.payment.PayThroughKhaltiActivity;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() {
        TestSupport.startServers();
    }

    @After
    public void unpaid() {
        ESewaPaymentActivity.PAID = false;
        KhaltiCheckOut.PAID = false;
        PaymentRoutes.KHALTI_PAID = false;
    }

    /** Opens the dashboard's pay dialog (tile 2) and answers it. */
    private static Dialog payDialog(MainActivity main) {
        GridView grid = main.findViewById(R.id.gridViewMainUi);
        // Tile 2 opens the pay dialog when logged in and the login dialog otherwise; either is the
        // latest dialog.
        grid.performItemClick(null, 2, 2);
        return ShadowDialog.getLatestDialog();
    }

    /** The debit note row of the pay list that shows the document number, or null. */
    private static View row(RecyclerView list, String documentNo) {
        // A 20000 pixel height lets every row of the list be laid out at once, so all rows become
        // children that can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView number = row.findViewById(R.id.textPayPolicyNumber);
            // Rows are matched by their debit note label, not by position, because the order
            // depends on the server's data.
            if (number.getText().toString().equals("Debit Note : " + documentNo)) {
                return row;
            }
        }
        // Null is how a caller shows that a note is absent from the list.
        return null;
    }

    private static PayPremiumActivity openPayList(Intent intent) throws Exception {
        final PayPremiumActivity pay = Robolectric.buildActivity(PayPremiumActivity.class, intent).setup().get();
        final RecyclerView list = pay.findViewById(R.id.recyclerPayPremium);
        // The adapter is set when the note list arrives, so wait for it.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        return pay;
    }

    /** Picks a choice of the pay sheet (eSewa, Khalti or IME Pay). */
    private static void choose(int option) {
        // The pay button opens the pay sheet as the latest dialog; its options are views inside
        // it.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    /** Waits for a message dialog (not a progress dialog) other than the one given. */
    private static AlertDialog awaitAlert(final AlertDialog before) throws Exception {
        TestSupport.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Passing null accepts any message dialog.
            return d != null && d != before && !(d instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static JSONObject note(String documentNo) {
        // Reads the note from the server's own store, where payments set Paid.
        return Store.find(Store.DEBIT_NOTES, "DocumentNo", documentNo);
    }

    @Test
    public void ownPremiumListsUnpaidNotesAndESewaAnswersUnpaid() throws Exception {
        TestSupport.loginAs("9800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The own-policy button starts PayPremiumActivity.
        payDialog(main).findViewById(R.id.buttonOwn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PayPremiumActivity.class.getName(), next.getComponent().getClassName());

        PayPremiumActivity pay = openPayList(next);
        RecyclerView list = pay.findViewById(R.id.recyclerPayPremium);
        View row = row(list, "MC-2024-0001");
        assertNotNull(row);
        assertEquals("Name: Ram Sharma", ((TextView) row.findViewById(R.id.textClientName)).getText().toString());
        assertEquals("Total Amount : 1850.00", ((TextView) row.findViewById(R.id.textAmount)).getText().toString());
        // A note belonging to another customer must not appear in this user's list.
        assertNull("another customer's note", row(list, "TR-2024-0003"));

        // the document: the download address of the note
        row.findViewById(R.id.btnDownloadDoc).performClick();
        Intent download = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The view intent opens the note's download address, which ends in the document number and
        // a key parameter.
        assertTrue(download.getDataString().endsWith("DocumentNo=MC-2024-0001&SecretKey=a1b2c3d4"));

        // pay through eSewa: its stand-in answers unpaid, the pay screen closes and the note stays unpaid
        row.findViewById(R.id.btnPay).performClick();
        choose(R.id.ImageEsewa);
        ShadowActivity.IntentForResult esewa = shadowOf(pay).getNextStartedActivityForResult();
        // 401 is the request code the pay screen uses when starting eSewa.
        assertEquals(401, esewa.requestCode);
        // create() runs only onCreate, where the wallet with PAID false finishes at once with
        // RESULT_CANCELED.
        Activity wallet = Robolectric.buildActivity(ESewaPaymentActivity.class, esewa.intent).create().get();
        assertTrue(wallet.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wallet).getResultCode());
        assertEquals("eSewa: payment not completed", ShadowToast.getTextOfLatestToast());
        // receiveResult passes the wallet's code and data to the pay screen's onActivityResult, as
        // the system would.
        shadowOf(pay).receiveResult(esewa.intent, shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
        assertTrue(pay.isFinishing());
        // optBoolean returns false when Paid is missing, so a note that was never paid also reads
        // false.
        assertFalse(note("MC-2024-0001").optBoolean("Paid"));
    }

    @Test
    public void payListRefusedWithoutValidLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        payDialog(main);
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login Required", shadowOf(login).getTitle().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        // a session that has ended: the server refuses the list
        TestSupport.loginAs("9800000001");
        PrefUtil.storeToken(TestSupport.context(), "ended-token");
        // Built without extras, the way the pay dialog starts it.
        Robolectric.buildActivity(PayPremiumActivity.class).setup();
        // awaitAlert skips the login dialog, which is still the latest, until the refusal dialog
        // appears.
        AlertDialog refused = awaitAlert(login);
        assertEquals("Invalid User", shadowOf(refused).getTitle().toString());
    }

    @Test
    public void payAnotherPolicyByDocumentNumber() throws Exception {
        TestSupport.loginAs("9800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        payDialog(main).findViewById(R.id.buttonOthers).performClick();
        // Runs posted work, so the number dialog fragment is added and its view created.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment dashboard = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The number dialog is a child fragment of the dashboard fragment, found by its tag.
        DialogFragment ask = (DialogFragment) dashboard.getChildFragmentManager().findFragmentByTag("add_document");
        View form = ask.getView();
        EditText number = form.findViewById(R.id.editTextDocumentNumber);

        // an empty number is refused in the dialog
        form.findViewById(R.id.button_ok).performClick();
        // An empty number is refused with error_empty and nothing starts.
        assertEquals(main.getString(R.string.error_empty), number.getError().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        number.setText("TR-2024-0003");
        form.findViewById(R.id.button_ok).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PayOthersActivity.class.getName(), next.getComponent().getClassName());

        final PayOthersActivity other = Robolectric.buildActivity(PayOthersActivity.class, next).setup().get();
        final TextView amount = other.findViewById(R.id.textAmountOther);
        // The amount is filled when the note's details return, so wait until it has text.
        TestSupport.waitFor(() -> amount.getText().length() > 0);
        assertEquals("Name: Sita Karki", ((TextView) other.findViewById(R.id.textClientNameOther)).getText().toString());
        assertEquals("Total Amount : 2520.00", amount.getText().toString());

        // the same choices: Khalti gets the document number and the amount
        other.findViewById(R.id.btnPayOther).performClick();
        choose(R.id.imageKhalti);
        Intent khalti = shadowOf(other).getNextStartedActivity();
        assertEquals(PayThroughKhaltiActivity.class.getName(), khalti.getComponent().getClassName());
        // Khalti receives the document number and the amount as string extras.
        assertEquals("TR-2024-0003", khalti.getStringExtra("document_number"));
        assertEquals("2520.00", khalti.getStringExtra("amount"));
    }

    @Test
    public void unknownDocumentNumberShowsNoData() throws Exception {
        TestSupport.loginAs("9800000002");
        Intent intent = new Intent(TestSupport.context(), PayOthersActivity.class).putExtra("document_number", "XX-0000-0000");
        PayOthersActivity other = Robolectric.buildActivity(PayOthersActivity.class, intent).setup().get();
        // null counts any message dialog, since none was shown before.
        AlertDialog dialog = awaitAlert(null);
        assertEquals("No Data", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("XX-0000-0000"));
        // With no note found, the amount field stays empty.
        assertEquals("", ((TextView) other.findViewById(R.id.textAmountOther)).getText().toString());
    }

    @Test
    public void khaltiCheckoutUnpaidAndVerificationRefused() throws Exception {
        TestSupport.loginAs("9800000002");
        Intent intent = new Intent(TestSupport.context(), PayThroughKhaltiActivity.class)
                .putExtra("document_number", "TR-2024-0003").putExtra("amount", "2520.00");
        PayThroughKhaltiActivity khalti = Robolectric.buildActivity(PayThroughKhaltiActivity.class, intent).setup().get();
        assertEquals("TR-2024-0003", ((TextView) khalti.findViewById(R.id.documentNumber)).getText().toString());

        // the checkout stand-in reports an error: nothing is sent, the screen stays
        khalti.findViewById(R.id.khalti_button).performClick();
        // Runs pending main-looper work, so any result of the failed checkout would already show.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No dialog means no payment was sent to verification or PayNow.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(khalti.isFinishing());

        // a paid checkout whose token Khalti's verify address refuses: an error, the note stays unpaid
        KhaltiCheckOut.PAID = true;
        khalti.findViewById(R.id.khalti_button).performClick();
        // The refused verification shows the server error title and leaves the screen open.
        assertEquals(khalti.getString(R.string.server_error_text_tittle), shadowOf(awaitAlert(null)).getTitle().toString());
        assertFalse(khalti.isFinishing());
        assertFalse(note("TR-2024-0003").optBoolean("Paid"));
    }

    @Test
    public void paidPaymentsMarkTheNotePaid() throws Exception {
        TestSupport.loginAs("9800000001");
        JSONObject user = Store.USERS.get("9800000001");
        // issuePolicy adds a new note for the user and returns its document number, so this test
        // pays notes no other test touched.
        String viaESewa = Store.issuePolicy(user, "Motorcycle", "Ram Sharma", "Bike", "Lalitpur-3", "9800000001", 1234.5);
        String viaKhalti = Store.issuePolicy(user, "Travel", "Ram Sharma", "Trip", "Lalitpur-3", "9800000001", 1234.35);

        // eSewa: the wallet confirms, PayNow records it and the success dialog shows
        ESewaPaymentActivity.PAID = true;
        final PayPremiumActivity pay = openPayList(new Intent(TestSupport.context(), PayPremiumActivity.class));
        row((RecyclerView) pay.findViewById(R.id.recyclerPayPremium), viaESewa).findViewById(R.id.btnPay).performClick();
        choose(R.id.ImageEsewa);
        ShadowActivity.IntentForResult esewa = shadowOf(pay).getNextStartedActivityForResult();
        // With PAID true, the wallet finishes in onCreate with RESULT_OK.
        Activity wallet = Robolectric.buildActivity(ESewaPaymentActivity.class, esewa.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(wallet).getResultCode());
        shadowOf(pay).receiveResult(esewa.intent, Activity.RESULT_OK, shadowOf(wallet).getResultIntent());
        // The success dialog is a fragment tagged payment, added after PayNow answers.
        TestSupport.waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag("payment") != null);
        assertTrue(note(viaESewa).optBoolean("Paid"));

        // the note has left the unpaid list
        PayPremiumActivity again = openPayList(new Intent(TestSupport.context(), PayPremiumActivity.class));
        // A fresh list shows only unpaid notes: the eSewa note has gone while the Khalti one is
        // still there.
        assertNull(row((RecyclerView) again.findViewById(R.id.recyclerPayPremium), viaESewa));
        assertNotNull(row((RecyclerView) again.findViewById(R.id.recyclerPayPremium), viaKhalti));

        // Khalti: checkout and verification paid, PayNow records the amount given back in rupees
        // (1234.35 is 123434.99... paisa in floating point: it must round, not truncate)
        KhaltiCheckOut.PAID = true;
        // The checkout returns a token and the verify route accepts it; both are needed before
        // PayNow runs.
        PaymentRoutes.KHALTI_PAID = true;
        Intent intent = new Intent(TestSupport.context(), PayThroughKhaltiActivity.class)
                .putExtra("document_number", viaKhalti).putExtra("amount", "1234.35");
        final PayThroughKhaltiActivity khalti = Robolectric.buildActivity(PayThroughKhaltiActivity.class, intent).setup().get();
        khalti.findViewById(R.id.khalti_button).performClick();
        // The Khalti screen finishes once PayNow has recorded the payment.
        TestSupport.waitFor(khalti::isFinishing);
        assertTrue(note(viaKhalti).optBoolean("Paid"));

        // another policy's note through eSewa: the screen stays open for the wallet's answer,
        // and PayNow records it
        String other = Store.issuePolicy(Store.USERS.get("9800000002"), "Property", "Sita Karki", "House", "Kathmandu-4", "9800000002", 2520);
        Intent byNumber = new Intent(TestSupport.context(), PayOthersActivity.class).putExtra("document_number", other);
        final PayOthersActivity others = Robolectric.buildActivity(PayOthersActivity.class, byNumber).setup().get();
        final TextView amount = others.findViewById(R.id.textAmountOther);
        TestSupport.waitFor(() -> amount.getText().length() > 0);
        others.findViewById(R.id.btnPayOther).performClick();
        choose(R.id.ImageEsewa);
        // The pay screen stays open after choosing eSewa, waiting for the wallet's answer.
        assertFalse(others.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(others).getNextStartedActivityForResult();
        Activity otherWallet = Robolectric.buildActivity(ESewaPaymentActivity.class, request.intent).create().get();
        // ESewaPaymentActivity.PAID is still true from the first step, and RESULT_OK is passed
        // with the wallet's result data.
        shadowOf(others).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(otherWallet).getResultIntent());
        // PayNow runs in the background, so wait until the note reads paid.
        TestSupport.waitFor(() -> note(other).optBoolean("Paid"));
    }
}

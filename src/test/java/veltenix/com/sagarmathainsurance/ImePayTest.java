/*
 * Walks the IME Pay SDK's flow under Robolectric, from ImePayExample.pay through the SDK
 * activity's fragment steps, and checks what reaches the merchant callback. toOtpStep makes the
 * call, builds the activity from the intent recorded on the application context, and drives the
 * number and PIN steps to the OTP fragment. It keeps the activity's controller in a field, so a
 * test can recreate the activity. servers pauses Choreographer frames, so waits here go through
 * await, which moves the main looper 20 ms on each poll. ImeRoutes.PAID is static and some tests
 * set it, so unpaid clears it after every test.
 */
package veltenix.com.sagarmathainsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.velvivan.imepaysdk.ENVIRONMENT;
import com.velvivan.imepaysdk.IMEPayment;
import com.velvivan.imepaysdk.R;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;
import com.velvivan.imepaysdk.presentation.view.fragment.ConfirmationFragment;
import com.velvivan.imepaysdk.presentation.view.fragment.MsisdnPromptFragment;
import com.velvivan.imepaysdk.presentation.view.fragment.OtpValidationFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import stubserver.ImeRoutes;

/**
 * The IME Pay SDK's flow, started by the README's example call (ImePayExample), against the IME Pay
 * stand-in on payment.example:7979: splash (token, merchant told), mobile number, wallet PIN (OTP),
 * OTP (payment, confirmation).
 */
@RunWith(RobolectricTestRunner.class)
public class ImePayTest {

    /** What reached the merchant's IMEPaymentCallback. */
    private final List<String> successes = new ArrayList<>();

    /** The IME Pay activity of the last toOtpStep. */
    private ActivityController<IMEPayActivity> controller;

    @Before
    public void servers() {
        TestSupport.startServers();
        // the splash logo pulses without end: frames run only when the clock moves (see await)
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void unpaid() {
        // PAID decides whether the payment route answers paid; clearing it restores the declined
        // default that exampleRunsToTheDeclinedPayment expects.
        ImeRoutes.PAID = false;
    }

    @Test
    public void exampleRunsToTheDeclinedPayment() throws Exception {
        // The OTP code the server sent is kept in the activity's arguments; reading it now lets
        // the test type the right code after recreation.
        String otp = toOtpStep().getArguments().getOtpCode();
        // the phone turned at the OTP step: the new activity keeps the token, number, PIN and OTP
        Bundle saved = new Bundle();
        // Saving state and then destroying the activity mimics a configuration change; the bundle
        // carries the activity's state into the new instance.
        controller.saveInstanceState(saved).pause().stop().destroy();
        // The new instance gets the same intent and receives the saved bundle through
        // setup(saved).
        final IMEPayActivity activity = Robolectric.buildActivity(IMEPayActivity.class, controller.getIntent()).setup(saved).get();
        // The restored activity resumes at the OTP step.
        await(() -> step(activity) instanceof OtpValidationFragment);
        enterOtp(activity, otp);
        // A declined payment finishes the activity, with the server's reason and error code in a
        // toast.
        await(activity::isFinishing);
        assertEquals("Payment declined: the IME Pay stand-in takes no payments (ErrorCode: x104).",
                ShadowToast.getTextOfLatestToast());
        assertTrue(successes.isEmpty());
    }

    @Test
    public void aPaidPaymentReachesOnSuccess() throws Exception {
        ImeRoutes.PAID = true;
        final IMEPayActivity activity = toOtpStep();
        enterOtp(activity, activity.getArguments().getOtpCode());
        final TextView progress = activity.findViewById(R.id.imePay_txtProgress);
        // Waits for the progress text shown once the payment is accepted and confirmation starts.
        await(() -> "Confirming Payment Request...".contentEquals(progress.getText()));
        // the SDK confirms 5 s after the payment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> !successes.isEmpty());
        // The record string joins code, description, transaction id, number, amount and reference
        // with |; the transaction id's digits vary, so a regex checks it.
        assertTrue(successes.get(0), successes.get(0).matches("100\\|Payment confirmed\\|IME\\d+\\|9801234567\\|1500.00\\|EX-REF-0001"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongOtpIsRefusedBeforeAnyPayment() throws Exception {
        ImeRoutes.PAID = true;
        IMEPayActivity activity = toOtpStep();
        // Picks a code sure to differ from the real OTP: 1111 when the OTP is 0000, otherwise
        // 0000.
        enterOtp(activity, "0000".equals(activity.getArguments().getOtpCode()) ? "1111" : "0000");
        // No await comes first, so the refusal toast and the finish happen during the click
        // itself.
        assertEquals("Your OTP Pin is not correct", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertTrue(successes.isEmpty());
    }

    @Test
    public void performPaymentRefusesAnEmptyModuleAndTheAppsPlaceholderCode() {
        IMEPayment payment = new IMEPayment(TestSupport.context(), ENVIRONMENT.LIVE);
        try {
            payment.performPayment("EXAMPLE01", "Example Merchant", ImePayExample.MERCHANT_URL, "10", "R1",
                    "", "example-merchant", "example-password", this::record);
            fail();
        } catch (IllegalArgumentException e) {
            // An empty module is refused with IllegalArgumentException.
            assertEquals("Invalid Module.", e.getMessage());
        }
        try {
            // The app's placeholder merchant code is refused the same way.
            payment.performPayment("YOUR_IME_MERCHANT_CODE", "Example Merchant", ImePayExample.MERCHANT_URL, "10", "R1",
                    "EXAMPLE", "example-merchant", "example-password", this::record);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Invalid Merchant Code.", e.getMessage());
        }
        // Neither refused call started the SDK activity.
        assertEquals(null, shadowOf((Application) TestSupport.context()).getNextStartedActivity());
    }

    private void record(int code, String description, String transactionId, String msisdn, String amount, String refId) {
        // Builds one pipe-joined line per callback, for the regex check in
        // aPaidPaymentReachesOnSuccess.
        successes.add(code + "|" + description + "|" + transactionId + "|" + msisdn + "|" + amount + "|" + refId);
    }

    /** TestSupport.waitFor, moving the clock a frame each time, so that drawing goes on (frames are paused). */
    private static void await(Callable<Boolean> condition) throws Exception {
        TestSupport.waitFor(() -> {
            // Each poll first moves the looper 20 ms so delayed posts and the paused frames run,
            // then checks the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    private static Fragment step(IMEPayActivity activity) {
        // The current step is whichever fragment fills the SDK's container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.imePay_container);
    }

    /** The example's call, the activity it starts, then mobile number and PIN: ends at the OTP step. */
    private IMEPayActivity toOtpStep() throws Exception {
        // The SDK starts its activity from the context it was given, so the intent is read from
        // the application's shadow.
        ImePayExample.pay(TestSupport.context(), this::record);
        Intent started = shadowOf((Application) TestSupport.context()).getNextStartedActivity();
        assertEquals(IMEPayActivity.class.getName(), started.getComponent().getClassName());
        // Stored in the field so a test can later save state and destroy this instance.
        controller = Robolectric.buildActivity(IMEPayActivity.class, started).setup();
        final IMEPayActivity activity = controller.get();

        // The splash step fetches the token and notifies the merchant before the number prompt
        // appears.
        await(() -> step(activity) instanceof MsisdnPromptFragment);
        // the SDK told the merchant (the insurer's Payment/CheckRequest) of the request and its token
        JSONObject check = ImeRoutes.CHECK_REQUESTS.get(ImeRoutes.CHECK_REQUESTS.size() - 1);
        assertEquals(ImePayExample.REF_ID, check.getString("ReferenceId"));
        assertEquals(activity.getArguments().getToken(), check.getString("TokenId"));

        ((EditText) activity.findViewById(R.id.fragmentMsisdnPrompt_edTxtMsisdn)).setText("9801234567");
        activity.findViewById(R.id.fragmentMsisdnPrompt_btnSubmit).performClick();
        // Submitting the number leads to the confirmation step, which shows amount, merchant and
        // number from the call.
        await(() -> step(activity) instanceof ConfirmationFragment);
        assertEquals("1500.00", ((TextView) activity.findViewById(R.id.fragmentConfirmation_txtAmount)).getText().toString());
        assertEquals("Example Merchant", ((TextView) activity.findViewById(R.id.fragmentConfirmation_txtMerchantName)).getText().toString());
        assertEquals("9801234567", ((TextView) activity.findViewById(R.id.fragmentConfirmation_txtMobile)).getText().toString());

        ((EditText) activity.findViewById(R.id.fragmentConfirmation_edTxtWalletPin)).setText("1234");
        // Submitting the wallet PIN leads to the OTP step.
        activity.findViewById(R.id.fragmentConfirmation_btnSubmit).performClick();
        await(() -> step(activity) instanceof OtpValidationFragment);
        return activity;
    }

    /** The user types the OTP the server sent (the activity holds it) and submits. */
    private static void enterOtp(IMEPayActivity activity, String otp) {
        ((EditText) activity.findViewById(R.id.fragmentOTP_edTxtOtp)).setText(otp);
        // The submit button checks the typed OTP against the one the activity holds.
        activity.findViewById(R.id.fragmentOTP_submitBtn).performClick();
    }
}

/*
 * Drives the buy-policy screens under Robolectric with a seeded customer logged in: each test
 * opens a form through the dashboard tile and the menu grid, fills it with the helpers below, asks
 * for a quote, and submits. Lists, quotes and lookups come back from the stub server off the main
 * thread, so every step that depends on them polls with waitFor or idle, and both advance the main
 * looper's clock in step with real time. A successful proposal is followed through its success
 * dialog to the payment screen, and its document number is then looked up in the Store's policies
 * and debit notes. A refused proposal is shown by a toast or dialog and by an unchanged policy
 * count.
 */
package veltenix.com.sagarmathainsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;
import veltenix.com.sagarmathainsurance.activities.CoronaInsuranceActivity;
import veltenix.com.sagarmathainsurance.activities.InsurancePolicyActivity;
import veltenix.com.sagarmathainsurance.activities.MainActivity;
import veltenix.com.sagarmathainsurance.activities.PayOthersActivity;
import veltenix.com.sagarmathainsurance.activities.PersonalAccidentPolicyActivity;
import veltenix.com.sagarmathainsurance.activities.PropertyInsurancePolicyActivity;
import veltenix.com.sagarmathainsurance.activities.TravelPolicyActivity;
import veltenix.com.sagarmathainsurance.activities.VehicleInsurancePolicyActivity;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

/**
 * Buying policies online: the buy-policy menu from the dashboard, and the five proposal
 * forms against the stub server: lists, KYC fill, quotes from the rate tables, proposals that become an
 * unpaid policy, and the checks the forms and the server make.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyPolicyTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        // Every test runs as the seeded customer whose UserID the assertions give as 101, with
        // location and storage permissions already granted.
        TestSupport.loginAs("9800000001");
        Application app = (Application) TestSupport.context();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // ---- the menu, vehicle and property ----

    @Test
    public void buyPolicyTileOpensTheMenuAndItsFiveForms() throws Exception {
        InsurancePolicyActivity menu = openMenu();
        // Opened from the dashboard rather than from the travel calculator, the menu leaves its
        // static travel flag false.
        assertFalse(InsurancePolicyActivity.isFromTravel);
        GridView grid = menu.findViewById(R.id.gridViewInsurancePolicy);
        Class<?>[] forms = {VehicleInsurancePolicyActivity.class, PropertyInsurancePolicyActivity.class,
                TravelPolicyActivity.class, PersonalAccidentPolicyActivity.class, CoronaInsuranceActivity.class};
        // The grid has exactly five tiles, and tile i starts the i-th form of this list.
        assertEquals(forms.length, grid.getAdapter().getCount());
        for (int i = 0; i < forms.length; i++) {
            // performItemClick with a null view still calls the grid's listener with the position.
            grid.performItemClick(null, i, i);
            assertEquals(forms[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void vehicleProposalBecomesAnUnpaidPolicy() throws Exception {
        VehicleInsurancePolicyActivity a = form(VehicleInsurancePolicyActivity.class, 0);
        fillVehicle(a);
        // quote: motorcycle up to 150 cc 1705 + pool 100 + stamp 10, and 13% VAT
        a.findViewById(R.id.buttonCalculateTPL).performClick();
        assertEquals("Premium: Rs. 2050.95\nRupees Two Thousand Fifty and Ninety Five Paisa Only", latestAlert());
        // the owner's photo and an extra picture of the vehicle (the grid's "add" tile), from the gallery
        choosePhoto(a, a.findViewById(R.id.UploadImage_layout), "owner.png");
        GridView grid = a.findViewById(R.id.gridViewImage);
        // The first grid cell is the add tile; one photo added through it makes the grid two
        // cells.
        choosePhoto(a, grid.getAdapter().getView(0, null, grid).findViewById(R.id.UploadImagelayout), "vehicle.png");
        assertEquals(2, grid.getAdapter().getCount());

        String doc = submitAndPay(a, R.id.buttonSubmit);
        JSONObject policy = Store.find(Store.POLICIES, "PolicyNo", doc);
        assertEquals("101", policy.getString("UserID"));
        assertEquals("Third Party Vehicle Insurance", policy.getString("PolicyName"));
        assertEquals("BA 12 PA 3456, 125 CC/HP", policy.getString("Property"));
        // The stored image names follow the document number in the order added: the owner's file
        // first, then the vehicle photo.
        assertEquals("[\"" + doc + "-file-1.png\",\"" + doc + "-Photo-2.png\"]", policy.getJSONArray("Images").toString());
        assertUnpaidNote(doc, "2050.95");
    }

    @Test
    public void kycNumberFillsTheInsuredsDetails() throws Exception {
        VehicleInsurancePolicyActivity a = form(VehicleInsurancePolicyActivity.class, 0);
        // Ticking the box lets a KYC number be entered, and typing one starts a lookup after the
        // form's delay.
        a.findViewById(R.id.checkBoxKYC_Code).performClick();
        final EditText name = a.findViewById(R.id.editTextNameOfOwner);
        ((EditText) a.findViewById(R.id.editTextKYCID)).setText("K1001");
        // Polled because the lookup reply fills the field later; the filled name is then locked.
        waitFor(() -> "Ram Sharma".equals(name.getText().toString()));
        assertFalse(name.isEnabled());
        assertEquals("Lalitpur-3", text(a, R.id.editTextAddressOfOwner));
        assertEquals("26-01-71-00123", text(a, R.id.editTextCitizenshipNumber));
        assertEquals("Lalitpur", ((Spinner) a.findViewById(R.id.spinnerDistrict)).getSelectedItem());
        final Spinner municipality = a.findViewById(R.id.spinnerMunicipality);
        // The municipality needs a second list request for the filled district, so it is waited
        // for on its own.
        waitFor(() -> String.valueOf(municipality.getSelectedItem()).startsWith("Lalitpur Metropolitan City"));
        // a PAN of "NA" is unknown: left empty for the user to fill
        assertTrue(a.findViewById(R.id.editTextPANVATNo).isEnabled());

        // another customer's KYC number is unknown to this user: every field is left to fill in
        a.findViewById(R.id.checkBoxKYC_Code).performClick();
        a.findViewById(R.id.checkBoxKYC_Code).performClick();
        ((EditText) a.findViewById(R.id.editTextKYCID)).setText("K1002");
        // Waits on enabled because the fields unlock only when the reply for the unknown number
        // arrives.
        waitFor(name::isEnabled);
        assertEquals("", name.getText().toString());
        assertTrue(a.findViewById(R.id.editTextIssuedDate).isEnabled());
    }

    @Test
    public void aClearedKycNumberIsRefusedAndAnUntickedOneLinksNoCustomer() throws Exception {
        VehicleInsurancePolicyActivity a = form(VehicleInsurancePolicyActivity.class, 0);
        final EditText name = a.findViewById(R.id.editTextNameOfOwner);
        a.findViewById(R.id.checkBoxKYC_Code).performClick();
        set(a, R.id.editTextKYCID, "K1001");
        waitFor(() -> "Ram Sharma".equals(name.getText().toString()));
        fillVehicle(a);
        // the number erased after the lookup filled the form
        set(a, R.id.editTextKYCID, "");
        int before = Store.POLICIES.size();
        a.findViewById(R.id.buttonSubmit).performClick();
        // idle lets the form's checks run and show their toast before the assertions.
        idle(500);
        assertEquals("Fill the KYC ID field", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Store.POLICIES.size());

        // KYC unticked and the form filled by hand: the looked-up customer is not sent
        a.findViewById(R.id.checkBoxKYC_Code).performClick();
        // The form is filled by hand again after unticking; the proposal then goes out with an
        // empty InsuredCode.
        fillVehicle(a);
        set(a, R.id.editTextMobileNumber, "9800000001");
        String doc = submitAndPay(a, R.id.buttonSubmit);
        assertEquals("", Store.find(Store.POLICIES, "PolicyNo", doc).getJSONObject("Proposal").getString("InsuredCode"));
    }

    @Test
    public void anEmptyRequiredFieldStopsTheVehicleProposal() throws Exception {
        VehicleInsurancePolicyActivity a = form(VehicleInsurancePolicyActivity.class, 0);
        fillVehicle(a);
        ((EditText) a.findViewById(R.id.editTextAddressOfOwner)).setText("");
        int before = Store.POLICIES.size();
        a.findViewById(R.id.buttonSubmit).performClick();
        idle(500);
        assertEquals("Fill the Owner Address field", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the field itself is marked.
        assertEquals("Required", ((EditText) a.findViewById(R.id.editTextAddressOfOwner)).getError());
        assertEquals(before, Store.POLICIES.size());
    }

    @Test
    public void propertyProposalBecomesAnUnpaidPolicy() throws Exception {
        PropertyInsurancePolicyActivity a = form(PropertyInsurancePolicyActivity.class, 1);
        fillProperty(a);
        // Position 2 of the construction list is stored as class "2", the class II of the quote.
        pick(a, R.id.spinnerClassConstruction, 2);
        // quote: 20 lakh x 0.75 per mille (residential) x 1.25 (class II) + pool 0.3 per mille + stamp 20, and 13% VAT
        a.findViewById(R.id.property_buttonCalculateTPL).performClick();
        assertEquals("Premium: Rs. 2819.35\nRupees Two Thousand Eight Hundred Nineteen and Thirty Five Paisa Only", latestAlert());

        String doc = submitAndPay(a, R.id.property_buttonSubmit);
        JSONObject policy = Store.find(Store.POLICIES, "PolicyNo", doc);
        assertEquals("Property Insurance", policy.getString("PolicyName"));
        assertEquals("R01", policy.getJSONObject("Proposal").getString("RiskCodeL1Pi1"));
        assertEquals("2", policy.getJSONObject("Proposal").getString("ClassConstruction1"));
        assertUnpaidNote(doc, "2819.35");
    }

    @Test
    public void aProposalWithoutAValidSessionIsRefused() throws Exception {
        PropertyInsurancePolicyActivity a = form(PropertyInsurancePolicyActivity.class, 1);
        fillProperty(a);
        // the session ended on the server (e.g. logged in on another phone)
        PrefUtil.storeToken(a, "ended-token");
        int before = Store.POLICIES.size();
        a.findViewById(R.id.property_buttonSubmit).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Invalid User: please log in again".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals(before, Store.POLICIES.size());
    }

    // ---- travel, personal accident and health ----

    @Test
    public void travelProposalFromTheCalculatorsValues() throws Exception {
        // the travel calculator's "Open policy" hands its values to the menu
        Intent fromCalculator = new Intent(TestSupport.context(), InsurancePolicyActivity.class)
                .putExtra(InsurancePolicyActivity.EXTRA_FROM_TPC, "fromTPC")
                .putExtra("age", 35.0).putExtra("amount", 3331.25).putExtra("days", 10.0);
        // The extras are doubles, so the form shows them as "35.0" and "10.0".
        InsurancePolicyActivity menu = Robolectric.buildActivity(InsurancePolicyActivity.class, fromCalculator).setup().get();
        ((GridView) menu.findViewById(R.id.gridViewInsurancePolicy)).performItemClick(null, 2, 2);
        TravelPolicyActivity a = build(menu, TravelPolicyActivity.class);
        assertEquals("35.0", text(a, R.id.editTextAge));
        assertEquals("10.0", text(a, R.id.editTextNoOfDays));

        final TextView rate = a.findViewById(R.id.textviewRate);
        // The dollar rate is fetched from the server and must be in place before the quote.
        waitFor(() -> rate.getText().toString().equals("$ Rate:133.25"));
        fillTravel(a);
        pick(a, R.id.SpinnerCover, 2, "Medical and Personal Accident");
        // quote: 36 USD (10 days, WW, medical and PA) x age factor 1 x 133.25 + stamp 10
        a.findViewById(R.id.buttonCalculate).performClick();
        assertEquals("Premium: Rs. 4807.00\nRupees Four Thousand Eight Hundred Seven Only", latestAlert());

        String doc = submitAndPay(a, R.id.buttonSubmit);
        JSONObject proposal = Store.find(Store.POLICIES, "PolicyNo", doc).getJSONObject("Proposal");
        assertEquals("WW", proposal.getString("VisitPlan"));
        assertEquals("MP", proposal.getString("VisitCover"));
        // The second address was never filled, and it is stored empty.
        assertEquals("", proposal.getString("Address2"));
        // ten days from the effective date: the cover ends on the tenth
        assertEquals("2025-01-24", proposal.getString("EffectiveTo"));
        assertUnpaidNote(doc, "4807.00");
    }

    @Test
    public void aLookedUpMunicipalityWaitsForItsDistrictsList() throws Exception {
        TravelPolicyActivity a = form(TravelPolicyActivity.class, 2);
        final Spinner municipality = a.findViewById(R.id.spinnerMunicipality);
        waitFor(() -> municipality.getAdapter() != null && municipality.getAdapter().getCount() > 1);
        // the looked-up district's (Lalitpur, 26) municipalities come after the form's one-second wait
        CountDownLatch reply = new CountDownLatch(1);
        // Replaces the stub's municipality route with one that holds the reply for district code
        // 26 until the latch opens or 20 s pass, then returns the rows for the requested district
        // as before.
        StubServer.on("GET", "GetList/VDCMunicipalities", r -> {
            if ("26".equals(r.param("DistrictCode"))) {
                reply.await(20, TimeUnit.SECONDS);
            }
            JSONArray rows = new JSONArray();
            for (JSONObject row : Store.objects(Store.data("municipalities"))) {
                if (row.optString("DistrictCode").equalsIgnoreCase(r.param("DistrictCode"))) {
                    rows.put(row);
                }
            }
            return StubServer.Reply.json(rows);
        });
        try {
            a.findViewById(R.id.checkBoxKYC_Code).performClick();
            set(a, R.id.editTextKYCID, "K1001");
            waitFor(() -> "Lalitpur".equals(((Spinner) a.findViewById(R.id.spinnerDistrict)).getSelectedItem()));
            // 1.5 s of looper time lets the form's one-second wait pass while the list reply is
            // still held back, so the looked-up municipality has to wait for its list.
            idle(1500);
        } finally {
            // Opening the latch in finally releases the held stub thread even if a step above
            // fails.
            reply.countDown();
        }
        waitFor(() -> String.valueOf(municipality.getSelectedItem()).startsWith("Lalitpur Metropolitan City"));
        // Once shown, the looked-up municipality is locked.
        assertFalse(municipality.isEnabled());
    }

    @Test
    public void anEmptySecondAddressLetsTheTravelChecksGoOn() throws Exception {
        TravelPolicyActivity a = form(TravelPolicyActivity.class, 2);
        final TextView rate = a.findViewById(R.id.textviewRate);
        waitFor(() -> rate.getText().length() > 0);
        fillTravel(a);
        ((EditText) a.findViewById(R.id.editTextAge)).setText("35");
        ((EditText) a.findViewById(R.id.editTextNoOfDays)).setText("10");
        // Address2 may stay empty; the plan is still checked
        pick(a, R.id.SpinnerVisitPlan, 0);
        int before = Store.POLICIES.size();
        a.findViewById(R.id.buttonSubmit).performClick();
        idle(500);
        assertEquals("Select the plan", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Store.POLICIES.size());
    }

    @Test
    public void personalAccidentProposalBecomesAnUnpaidPolicy() throws Exception {
        PersonalAccidentPolicyActivity a = form(PersonalAccidentPolicyActivity.class, 3);
        fillPersonalAccident(a);
        // quote: 5 lakh x 1.5 per mille (field work) + stamp 10
        a.findViewById(R.id.buttonCalculate).performClick();
        assertEquals("Premium: Rs. 760.00\nRupees Seven Hundred Sixty Only", latestAlert());

        String doc = submitAndPay(a, R.id.buttonSubmit);
        JSONObject proposal = Store.find(Store.POLICIES, "PolicyNo", doc).getJSONObject("Proposal");
        // Position 2 of the profession list is stored as category "2".
        assertEquals("2", proposal.getString("ProfessionCatagory"));
        assertEquals("Gita Sharma", proposal.getString("NomineeName"));
        assertUnpaidNote(doc, "760.00");
    }

    @Test
    public void anEmptyRequiredFieldStopsThePersonalAccidentProposal() throws Exception {
        PersonalAccidentPolicyActivity a = form(PersonalAccidentPolicyActivity.class, 3);
        fillPersonalAccident(a);
        ((EditText) a.findViewById(R.id.editTextSumInsured)).setText("");
        int before = Store.POLICIES.size();
        a.findViewById(R.id.buttonSubmit).performClick();
        idle(500);
        assertEquals("Fill the Sum Insured field", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Store.POLICIES.size());
    }

    @Test
    public void healthProposalForAFamilyBecomesAnUnpaidPolicy() throws Exception {
        CoronaInsuranceActivity a = form(CoronaInsuranceActivity.class, 4);
        fillHealth(a);
        // three persons: the insured and two members
        a.findViewById(R.id.plus).performClick();
        a.findViewById(R.id.plus).performClick();
        assertEquals("3", text(a, R.id.editTextNoOfPerson));
        set(a, R.id.edPersonOneName, "Gita Sharma");
        set(a, R.id.edPersonOneAge, "36");
        set(a, R.id.edPersonTwoName, "Hari Sharma");
        set(a, R.id.edPersonTwoAge, "10");
        // plan C: the chosen hospitalisation and critical illness amounts
        pick(a, R.id.spinnerHealthPlans, 3);
        pick(a, R.id.spinnerHospitalization, 2);
        pick(a, R.id.spinnerCritical, 2);
        // the plan's benefits
        a.findViewById(R.id.layoutBenefits).performClick();
        // The benefits dialog fragment fills its list from the server; the wait ends when it shows
        // the plan's four benefits.
        waitFor(() -> {
            android.support.v4.app.Fragment benefits = a.getSupportFragmentManager().findFragmentByTag("benefits");
            android.support.v7.widget.RecyclerView list = benefits == null || benefits.getView() == null ? null
                    : (android.support.v7.widget.RecyclerView) benefits.getView().findViewById(R.id.recyclerBenefits);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4;
        });
        ((android.support.v4.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("benefits")).dismiss();
        // quote: 3 x (3 lakh x 30 + 5 lakh x 4) per mille + stamp 20
        a.findViewById(R.id.buttonCalculate).performClick();
        assertEquals("Premium: Rs. 33020.00\nRupees Thirty Three Thousand Twenty Only", latestAlert());

        String doc = submitAndPay(a, R.id.buttonSubmit);
        JSONObject proposal = Store.find(Store.POLICIES, "PolicyNo", doc).getJSONObject("Proposal");
        assertEquals("C", proposal.getString("PlanType"));
        assertEquals("Hari Sharma", proposal.getString("EmpGpa2"));
        // Only two members were named, so the third slot is stored empty.
        assertEquals("", proposal.getString("EmpGpa3"));
        assertUnpaidNote(doc, "33020.00");
    }

    @Test
    public void anEmptyRequiredFieldStopsTheHealthProposal() throws Exception {
        CoronaInsuranceActivity a = form(CoronaInsuranceActivity.class, 4);
        fillHealth(a);
        int before = Store.POLICIES.size();
        // no plan chosen
        a.findViewById(R.id.buttonSubmit).performClick();
        idle(500);
        // (the form's own words for a missing plan)
        assertEquals("Select the Profession Category", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Store.POLICIES.size());
    }

    // ---- the forms' values ----

    private static void fillVehicle(Activity a) throws Exception {
        fillPerson(a, R.id.editTextNameOfOwner, R.id.editTextAddressOfOwner, R.id.editTextCitizenshipNumber);
        set(a, R.id.editTextMadeYear, "2019");
        set(a, R.id.editTextCCHP, "125");
        set(a, R.id.editTextChassisNumber, "CH123456");
        set(a, R.id.editTextEngineNumber, "EN654321");
        set(a, R.id.editTextRegLotNo, "12");
        set(a, R.id.editTextRegNo, "3456");
        set(a, R.id.effective_from_date, "2025/01/15");
        pick(a, R.id.spinnerRegZoneCode, 1);
        pick(a, R.id.spinnerRegTypeCode, 1);
        pick(a, R.id.spinnerVehicleType, 1);
        // the brand's models come from the server once a brand is chosen
        pick(a, R.id.spinnerBrandCode, 1);
        // The label check keeps the pick from landing on a row of an older list before the brand's
        // models arrive.
        pick(a, R.id.spinnerModelCode, 1, "Shine 125");
    }

    private static void fillProperty(Activity a) throws Exception {
        fillPerson(a, R.id.property_editTextNameOfEmployee, R.id.property_editTextAddressOfEmployee, R.id.property_editTextCitizenshipNo);
        set(a, R.id.property_editTextContactNo, "9800000001");
        set(a, R.id.property_editTextSumInsured, "2000000");
        set(a, R.id.property_editTextNameOfOwner1, "Ram Sharma");
        set(a, R.id.property_editTextAddressOfOwner1, "Lalitpur-3");
        set(a, R.id.property_editTextLocation, "Pulchowk, Lalitpur");
        set(a, R.id.property_editTextStorey, "2");
        set(a, R.id.property_editTextRemark, "Brick house");
        set(a, R.id.property_effective_from_date, "2025-01-15");
        set(a, R.id.property_effective_to_date, "2026-01-14");
        pick(a, R.id.spinnerDistrictCode1, 3);
        pick(a, R.id.spinnerClassConstruction, 1);
        // The property type list only has to arrive; nothing is picked from it.
        waitForList(a, R.id.spinnerPropertyType, 2);
    }

    private static void fillTravel(Activity a) throws Exception {
        fillPerson(a, R.id.editTextName, R.id.editTextAddress, R.id.editTextCitizenshipNumber);
        set(a, R.id.editTextMobileNumber, "9800000001");
        set(a, R.id.editTextPassportNumber, "PA1234567");
        set(a, R.id.editTextAmount, "50000");
        set(a, R.id.editTextAddress1, "Pulchowk, Lalitpur");
        set(a, R.id.editTextPlaceOfVisit, "Thailand");
        set(a, R.id.editTextOccupation, "Manager");
        set(a, R.id.editTextEffectiveFrom, "2025-01-15");
        pick(a, R.id.SpinnerVisitPlan, 1);
        // the covers of the chosen plan come from the server
        waitFor(() -> String.valueOf(((Spinner) a.findViewById(R.id.SpinnerCover)).getAdapter().getItem(1)).contains("Medical"));
    }

    private static void fillPersonalAccident(Activity a) throws Exception {
        fillPerson(a, R.id.editTextInsuredName, R.id.editTextInsuredAddress, R.id.editTextCitizenshipNo);
        set(a, R.id.editTextContactNo, "9800000001");
        set(a, R.id.editTextSumInsured, "500000");
        set(a, R.id.editTextNomineeName, "Gita Sharma");
        set(a, R.id.editTextNomineeFatherName, "Shyam Adhikari");
        set(a, R.id.editTextNomineeMotherName, "Laxmi Adhikari");
        set(a, R.id.editTextNomineeRelation, "Spouse");
        set(a, R.id.editTextEffectiveFrom, "2025-01-15");
        pick(a, R.id.spinnerProfessionalCategory, 2);
    }

    private static void fillHealth(Activity a) throws Exception {
        fillPerson(a, R.id.editTextInsuredName, R.id.editTextInsuredAddress, R.id.editTextCitizenshipNo);
        set(a, R.id.editTextContactNo, "9800000001");
        set(a, R.id.editTextEffectiveFrom, "2025-01-15");
        // Only waits for the plan list; the tests choose the plan, or leave it unchosen.
        waitForList(a, R.id.spinnerHealthPlans, 4);
    }

    /** The insured's details every form asks for (Ram Sharma of Lalitpur), under either form's ids. */
    private static void fillPerson(Activity a, int name, int address, int citizenship) throws Exception {
        set(a, name, "Ram Sharma");
        set(a, address, "Lalitpur-3");
        set(a, citizenship, "26-01-71-00123");
        // The property form uses its own ids, so each value goes to whichever id the form has.
        setAny(a, "Pulchowk", R.id.editTextTole, R.id.property_editTextTole);
        setAny(a, "3", R.id.editTextWardNo, R.id.property_editTextWardNo);
        setAny(a, "1985-04-12", R.id.editTextDOB, R.id.property_editTextDOB);
        setAny(a, "ram@example.com", R.id.editTextEmail, R.id.property_editTextEmail);
        setAny(a, "Hari Sharma", R.id.editTextFatherName, R.id.property_editTextFatherName);
        setAny(a, "Krishna Sharma", R.id.editTextGrandFatherName, R.id.property_editTextGrandFatherName);
        setAny(a, "2003-06-15", R.id.editTextIssuedDate, R.id.property_editTextIssuedDate);
        // Lalitpur, its metropolitan city, and Lalitpur as the place the ID was issued
        pick(a, a.findViewById(R.id.spinnerDistrict) != null ? R.id.spinnerDistrict : R.id.spinnerDistrictCode, 3);
        // Municipalities follow the chosen district, so the row's label is awaited.
        pick(a, R.id.spinnerMunicipality, 1, "Lalitpur Metropolitan City");
        // Sets the ID's issue place on each of these spinners that the form has.
        for (int place : new int[]{R.id.spinnerPlace, R.id.property_spinnerPlace, R.id.spinnerCitizenIssuedPlace}) {
            if (a.findViewById(place) != null) {
                pick(a, place, 3);
            }
        }
    }

    private static void setAny(Activity a, String value, int... ids) {
        for (int id : ids) {
            // Stops at the first id found, so a form with both ids gets only the first.
            if (a.findViewById(id) != null) {
                set(a, id, value);
                return;
            }
        }
    }

    // ---- steps ----

    /** The dashboard's "Buy Policy" tile, logged in, opens the buy-policy menu. */
    private static InsurancePolicyActivity openMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView tiles = main.findViewById(R.id.gridViewMainUi);
        tiles.performItemClick(tiles.getAdapter().getView(0, null, tiles), 0, 0);
        return build(main, InsurancePolicyActivity.class);
    }

    /** The form at a tile of the menu, with its lists loaded from the server. */
    private static <T extends Activity> T form(Class<T> type, int tile) throws Exception {
        InsurancePolicyActivity menu = openMenu();
        ((GridView) menu.findViewById(R.id.gridViewInsurancePolicy)).performItemClick(null, tile, tile);
        T a = build(menu, type);
        int district = a.findViewById(R.id.spinnerDistrict) != null ? R.id.spinnerDistrict : R.id.spinnerDistrictCode;
        // A district list of two rows or more shows that the form's start-up requests have come
        // back.
        waitForList(a, district, 2);
        return a;
    }

    private static <T extends Activity> T build(Activity from, Class<T> type) {
        // Consumes the started intent, so a second build from the same activity takes the next
        // one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps an image slot and picks a picture from the gallery for it. */
    private static void choosePhoto(Activity a, android.view.View slot, String name) throws Exception {
        slot.performClick();
        idle(100);
        Dialog options = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) options).getListView().performItemClick(null, 1, 1);
        idle(100);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pending request with the file's Uri.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(100);
    }

    /** Sends the proposal, and from the success dialog goes on to payment; answers the document number. */
    private static String submitAndPay(Activity a, int submit) throws Exception {
        // Clears earlier dialogs so only one shown after this click can end the wait.
        ShadowDialog.reset();
        a.findViewById(submit).performClick();
        // The success dialog is the one whose layout has an OK button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.buttonOK) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Success", ((TextView) done.findViewById(R.id.textTittle)).getText().toString());
        done.findViewById(R.id.buttonOK).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayOthersActivity.class.getName(), pay.getComponent().getClassName());
        String doc = pay.getStringExtra(PayOthersActivity.EXTRA_DOCUMENT_NUMBER);
        // The dialog text must include the same document number that the payment screen receives.
        assertTrue(((TextView) done.findViewById(R.id.textDialogBody)).getText().toString().contains(doc));
        return doc;
    }

    private static void assertUnpaidNote(String doc, String amount) throws Exception {
        JSONObject note = Store.find(Store.DEBIT_NOTES, "DocumentNo", doc);
        assertNotNull(note);
        assertEquals("101", note.getString("UserID"));
        // The amount must equal the quote's string exactly, with its two decimals.
        assertEquals(amount, note.getString("Amount"));
        assertFalse(note.getBoolean("Paid"));
    }

    /** The message of the latest alert, waited for (the quotes come from the server). */
    private static String latestAlert() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Premium"));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(shadowOf(d).getMessage());
        d.dismiss();
        // After the reset, the next call waits for a new quote instead of returning this one.
        ShadowAlertDialog.reset();
        return message;
    }

    private static void set(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitForList(Activity a, int spinner, int count) throws Exception {
        final Spinner s = a.findViewById(spinner);
        waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() >= count);
    }

    private static void pick(Activity a, int spinner, int position) throws Exception {
        pick(a, spinner, position, null);
    }

    /**
     * Selects a row once the list has it (and, if given, once that row starts with the label); again if
     * a late reply of the list replaced the adapter meanwhile.
     */
    private static void pick(Activity a, int spinner, int position, String label) throws Exception {
        final Spinner s = a.findViewById(spinner);
        // At most five rounds, ending as soon as the row is selected.
        for (int attempt = 0; attempt < 5 && s.getSelectedItemPosition() != position; attempt++) {
            waitFor(() -> {
                Adapter ad = s.getAdapter();
                // Ready when the row exists and, if a label is given, when the row starts with it.
                return ad != null && ad.getCount() > position && (label == null || String.valueOf(ad.getItem(position)).startsWith(label));
            });
            s.setSelection(position);
            // Lets selection listeners and any late list reply run before the selection is checked
            // again.
            idle(300);
        }
        assertEquals(position, s.getSelectedItemPosition());
    }

    private static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Moves the looper clock 20 ms for each 20 ms slept, so delayed posts come due as in
            // real time; idle(500) runs about 25 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper, moving its clock along with real time (the forms wait a second after
     * typing before the KYC lookup), until the condition holds.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 20 seconds of real time.
        long end = System.currentTimeMillis() + 20000;
        // Boolean.TRUE.equals treats a null result as not yet.
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round moves the looper clock 50 ms and sleeps 50 ms, so background replies can
            // arrive between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}

/*
 * Drives a form for requesting an insurance policy for an applicant and up to five family members,
 * then passes the entered data and up to three images to CoronaPolicyUpload. On creation it starts
 * three server lookups for districts, plans and relations that fill spinners, and every district
 * choice starts a municipality lookup. Typing a KYC ID starts a saved-profile lookup after a
 * one-second pause; it fills and locks each personal field it has a value for. The plus and minus
 * icons keep a member count between 1 and 6 and show count minus one member blocks, clearing the
 * ones they hide. Images come from the camera through a FileProvider file or from the gallery, and
 * imageTypeValue, kept across recreation, ties each result to its slot.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.DistrictDTO;
import veltenix.com.sagarmathainsurance.model.HealthPlanListDTO;
import veltenix.com.sagarmathainsurance.model.ImageDTO;
import veltenix.com.sagarmathainsurance.model.MunicipalityDTO;
import veltenix.com.sagarmathainsurance.model.RelationDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.CoronaPolicyUpload;
import veltenix.com.sagarmathainsurance.utilities.GPSTracker;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;
import veltenix.com.sagarmathainsurance.utilities.RealPathUtil;

/**
 * Registers itself as the item-selected listener of all nine spinners and tells them apart by view
 * id in onItemSelected. All other state lives in the fields below and is shared by the click
 * handlers, the network callbacks and the activity-result handlers.
 */
public class CoronaInsuranceActivityBackup extends AppCompatActivity implements AdapterView.OnItemSelectedListener {


    private static String TAG = CoronaInsuranceActivityBackup.class.getName();
    CheckBox checkBoxKYC_Code;
    EditText editTextKYCID, editTextInsuredName, editTextInsuredAddress, editTextTole, editTextWardNo,
            editTextContactNo, editTextDOB, editTextEmail, editTextFatherName, editTextGrandFatherName, editTextPANVATNo, editTextCitizenshipNo, editTextIssuedDate;

    EditText editTextPOneName, editTextPTwoName, editTextPThreeName, editTextPFourName, editTextPFiveName;
    EditText editPoneAge, editPTwoAge, editPThreeAge, editPFourAge, editPFiveAge;
    EditText edNoofPerson, editTextEffectiveFrom;
    TextView txtTerms;
    Spinner spinnerDistrict, spinnerMunicipality, spinnerPlace, spinnerPlan;
    Spinner spinnerRelone, spinnerRelTwo, spinnerRelThree, spinnerRelFour, spinnerRelFive;
    Button buttonCalculate, buttonSubmit;
    /**
     * These four lists back the spinners with a fixed offset: spinner position p shows list
     * element p - 1, because each setup method puts a placeholder at row 0. Each list is replaced
     * whole by the callback that loads it, so an index taken before a reload may point into a
     * different list.
     */
    List<DistrictDTO> districtDTOList = new ArrayList<>();
    List<MunicipalityDTO> municipalityDTOList = new ArrayList<>();
    List<HealthPlanListDTO> planDTOList = new ArrayList<>();
    List<RelationDTO> relationDTOList = new ArrayList<>();

    /**
     * InsuredCode from the KYC lookup, sent as its own entry at submit; stays empty when no lookup
     * supplied one and is reset whenever the KYC checkbox is cleared.
     */
    String insuredCode = "";
    /**
     * Municipality code from the KYC lookup, waiting for the list of the selected district.
     */
    String pendingVDCMCode = null;
    /**
     * District code of the municipality list currently held.
     */
    String municipalityDistrictCode = "";
    ImageView Close, IDFrontClose, IDBackClose;

    /**
     * Names the slot the next camera or gallery result fills: "Image", "IDFrontImage" or
     * "IDBackImage". The tapped upload tile sets it before the chooser opens, and it is saved in
     * the instance state because the result can reach a recreated activity.
     */
    String imageTypeValue = "";

    /**
     * Sent unchanged as the sum-insured entry of the submit array.
     */
    String sumInsurance = "0";


    /**
     * Equal to CAMERA_REQUEST, so a photo launched with this code comes back through the
     * CAMERA_REQUEST branch of onActivityResult.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    String mCurrentPhotoPath;
    /**
     * Path of the file created for the current capture; onCaptureImageResult stores this path
     * instead of anything in the result intent, and it survives recreation through the saved
     * state.
     */
    String captureFilePath;
    /**
     * Content URI the camera app writes into; saved in the instance state beside captureFilePath.
     */
    private Uri imageFileURI;


    /**
     * Each slot list holds at most one entry: every path that fills one first replaces it with a
     * new list, and the close icons and the KYC-checkbox reset replace it with an empty one.
     * Submit therefore sends each slot as an array of zero or one path.
     */
    private ArrayList<ImageDTO> PassPortimageDTOList = new ArrayList<ImageDTO>();
    private ArrayList<ImageDTO> IDFrontimageDTOList = new ArrayList<ImageDTO>();
    private ArrayList<ImageDTO> IDBackimageDTOList = new ArrayList<ImageDTO>();

    final Integer CAMERA_REQUEST = 1;
    /**
     * Request code of the gallery chooser; it differs from CAMERA_REQUEST so onActivityResult can
     * route the two results apart.
     */
    final Integer SELECT_FILE = 123;

    String galleryImagePath = "";
    String cameraImagePath = "";
    RelativeLayout UploadImage_layout, UploadIDFrontImage_layout, UploadIDBackImage_layout;
    ImageView UploadImageView, UploadIDFrontImageView, UploadIDBackImageView, add, minus;
    /**
     * Preview path of each slot, copied from that slot list's single entry and emptied by the
     * slot's close icon.
     */
    String ImagePath = "";
    String IDFrontImagePath = "";
    String IDBackImagePath = "";


    /**
     * Member blocks one to five hold the extra family members; with a member count of n, blocks
     * one through n - 1 are visible.
     */
    LinearLayout layoutInsuredInformationOne;
    LinearLayout layoutInsuredInformationTwo;
    LinearLayout layoutInsuredInformationThree;
    LinearLayout layoutInsuredInformationFour;
    LinearLayout layoutInsuredInformationFive;

    /**
     * Read once in onCreate; if GPSTracker cannot get a location they keep the default 0.0 and are
     * submitted as "0.0".
     */
    private double latitude;
    private double longitude;

    /**
     * Single shared loading dialog, non-null from its show until showProgressDialog(false)
     * dismisses it.
     */
    ProgressDialog progressDialog;
    CheckBox checkBoxDeclaration;
    /**
     * Relation codes of members one to five, set by the relation spinners in onItemSelected and
     * emptied by the member-clearing methods; each is submitted beside that member's name and age.
     */
    String relationOne, relationTwo, relationThree, relationFour, realtionFive;


    /**
     * Applicant plus family members, kept between 1 and 6 by the plus and minus handlers and
     * mirrored into edNoofPerson, whose text is what calculation and submit read.
     */
    int count = 1;

    /**
     * Restores camera state first, then finds the views, wires the listeners, starts the three
     * list lookups, samples the location and prepares the date pickers and the KYC debounce. The
     * lookups run asynchronously, so their spinners stay empty until each response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corona_insurance);
        // The bundle exists only after recreation; it brings back what onCaptureImageResult needs
        // when a camera result reaches a new instance of this activity.
        if (savedInstanceState != null) {
            imageFileURI = savedInstanceState.getParcelable("imageFileURI");
            captureFilePath = savedInstanceState.getString("captureFilePath");
            imageTypeValue = savedInstanceState.getString("imageTypeValue", "");
        }
        setUpToolbar();
        checkBoxKYC_Code = (CheckBox) findViewById(R.id.checkBoxKYC_Code);
        editTextKYCID = (EditText) findViewById(R.id.editTextKYCID);
        // The KYC ID is editable only while the KYC checkbox is checked.
        editTextKYCID.setEnabled(false);
        editTextInsuredName = (EditText) findViewById(R.id.editTextInsuredName);
        editTextInsuredAddress = (EditText) findViewById(R.id.editTextInsuredAddress);
        editTextTole = (EditText) findViewById(R.id.editTextTole);
        editTextWardNo = (EditText) findViewById(R.id.editTextWardNo);
        editTextContactNo = (EditText) findViewById(R.id.editTextContactNo);
        editTextDOB = (EditText) findViewById(R.id.editTextDOB);
        editTextEmail = (EditText) findViewById(R.id.editTextEmail);
        editTextFatherName = (EditText) findViewById(R.id.editTextFatherName);
        editTextGrandFatherName = (EditText) findViewById(R.id.editTextGrandFatherName);
        editTextPANVATNo = (EditText) findViewById(R.id.editTextPANVATNo);
        editTextCitizenshipNo = (EditText) findViewById(R.id.editTextCitizenshipNo);
        editTextIssuedDate = (EditText) findViewById(R.id.editTextIssuedDate);

        txtTerms = (TextView) findViewById(R.id.tvTerms);

        editTextPOneName = (EditText) findViewById(R.id.edPersonOneName);
        editTextPTwoName = (EditText) findViewById(R.id.edPersonTwoName);
        editTextPThreeName = (EditText) findViewById(R.id.edPersonThreeName);
        editTextPFourName = (EditText) findViewById(R.id.edPersonFourName);
        editTextPFiveName = (EditText) findViewById(R.id.edPersonFiveName);

        editPoneAge = (EditText) findViewById(R.id.edPersonOneAge);
        edNoofPerson = (EditText) findViewById(R.id.editTextNoOfPerson);
        editPTwoAge = (EditText) findViewById(R.id.edPersonTwoAge);
        editPThreeAge = (EditText) findViewById(R.id.edPersonThreeAge);
        editPFourAge = (EditText) findViewById(R.id.edPersonFourAge);
        editPFiveAge = (EditText) findViewById(R.id.edPersonFiveAge);


        editTextEffectiveFrom = (EditText) findViewById(R.id.editTextEffectiveFrom);


        spinnerDistrict = (Spinner) findViewById(R.id.spinnerDistrict);
        spinnerMunicipality = (Spinner) findViewById(R.id.spinnerMunicipality);
        spinnerPlace = (Spinner) findViewById(R.id.spinnerCitizenIssuedPlace);
        spinnerPlan = (Spinner) findViewById(R.id.spinnerHealthPlans);
        spinnerRelone = (Spinner) findViewById(R.id.spPersonOneRel);
        spinnerRelTwo = (Spinner) findViewById(R.id.spPersonTwoRel);
        spinnerRelThree = (Spinner) findViewById(R.id.spPersonThreeRel);
        spinnerRelFour = (Spinner) findViewById(R.id.spPersonFourRel);
        spinnerRelFive = (Spinner) findViewById(R.id.spPersonFiveRel);

        buttonCalculate = (Button) findViewById(R.id.buttonCalculate);


        UploadImageView = (ImageView) findViewById(R.id.UploadImageView);
        UploadIDFrontImageView = (ImageView) findViewById(R.id.UploadIDFrontImageView);
        UploadIDBackImageView = (ImageView) findViewById(R.id.UploadIDBackImageView);
        Close = (ImageView) findViewById(R.id.Close);
        IDFrontClose = (ImageView) findViewById(R.id.IDFrontClose);
        IDBackClose = (ImageView) findViewById(R.id.IDBackClose);

        // Previews and close icons start hidden, leaving the three upload tiles as the only image
        // controls.
        UploadImageView.setVisibility(View.GONE);
        UploadIDFrontImageView.setVisibility(View.GONE);
        UploadIDBackImageView.setVisibility(View.GONE);
        Close.setVisibility(View.GONE);
        IDFrontClose.setVisibility(View.GONE);
        IDBackClose.setVisibility(View.GONE);

        UploadImage_layout = (RelativeLayout) findViewById(R.id.UploadImage_layout);
        UploadIDFrontImage_layout = (RelativeLayout) findViewById(R.id.UploadIDFrontImage_layout);
        UploadIDBackImage_layout = (RelativeLayout) findViewById(R.id.UploadIDBackImage_layout);

        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);


        layoutInsuredInformationOne = (LinearLayout) findViewById(R.id.layoutMemberOne);
        layoutInsuredInformationTwo = (LinearLayout) findViewById(R.id.layoutMemberTwo);
        layoutInsuredInformationThree = (LinearLayout) findViewById(R.id.layoutMemberThree);
        layoutInsuredInformationFour = (LinearLayout) findViewById(R.id.layoutMemberFour);
        layoutInsuredInformationFive = (LinearLayout) findViewById(R.id.layoutMemberFive);


        checkBoxDeclaration = (CheckBox) findViewById(R.id.cbDeclaration);

        add = (ImageView) findViewById(R.id.plus);
        minus = (ImageView) findViewById(R.id.minus);

        // With the starting count of 1 only the applicant is on the form, so every member block
        // starts hidden.
        layoutInsuredInformationOne.setVisibility(View.GONE);
        layoutInsuredInformationTwo.setVisibility(View.GONE);
        layoutInsuredInformationThree.setVisibility(View.GONE);
        layoutInsuredInformationFour.setVisibility(View.GONE);
        layoutInsuredInformationFive.setVisibility(View.GONE);

        // spinnerPlace has no branch in onItemSelected; its value is read directly at submit.
        spinnerDistrict.setOnItemSelectedListener(this);
        spinnerMunicipality.setOnItemSelectedListener(this);
        spinnerPlan.setOnItemSelectedListener(this);
        spinnerPlace.setOnItemSelectedListener(this);
        spinnerRelone.setOnItemSelectedListener(this);
        spinnerRelTwo.setOnItemSelectedListener(this);
        spinnerRelThree.setOnItemSelectedListener(this);
        spinnerRelFour.setOnItemSelectedListener(this);
        spinnerRelFive.setOnItemSelectedListener(this);
        // The count field is display only; the plus and minus icons are the only way to change it,
        // which keeps it in step with count.
        edNoofPerson.setText("1");
        edNoofPerson.setEnabled(false);
        // Starts with every member field and relation blank.
        setupMemberEmptyData();

        txtTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.showTermsDialog(CoronaInsuranceActivityBackup.this, "Terms & Condition", getResources().getString(R.string.declaration_text));
            }
        });


        AppLog.showLog(TAG, "Number of Family Member:::" + edNoofPerson.getText().toString());
        // Raises the count up to a cap of 6, then shows count - 1 member blocks. For example,
        // going from 3 to 4 shows blocks one to three and calls setupFourMemberClass, which clears
        // members four and five; reaching 6 shows all five blocks and clears nothing. The branches
        // test the text just written to edNoofPerson, not count itself.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 6 a tap rewrites the same text and reapplies the same visibility.
                if (count < 6) {
                    count += 1;
                }
                edNoofPerson.setEnabled(false);
                edNoofPerson.setText(String.valueOf(count));
                AppLog.showLog(TAG, "Number of Family Member:::" + edNoofPerson.getText().toString());
                if (edNoofPerson.getText().toString().equalsIgnoreCase("2")) {
                    layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                    layoutInsuredInformationTwo.setVisibility(View.GONE);
                    layoutInsuredInformationThree.setVisibility(View.GONE);
                    layoutInsuredInformationFour.setVisibility(View.GONE);
                    layoutInsuredInformationFive.setVisibility(View.GONE);
                    setupTwoMemberEmptyData();
                }
                if (edNoofPerson.getText().toString().equalsIgnoreCase("3")) {
                    layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                    layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                    layoutInsuredInformationThree.setVisibility(View.GONE);
                    layoutInsuredInformationFour.setVisibility(View.GONE);
                    layoutInsuredInformationFive.setVisibility(View.GONE);
                    setupThreeMemberClass();
                }
                if (edNoofPerson.getText().toString().equalsIgnoreCase("4")) {
                    layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                    layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                    layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFour.setVisibility(View.GONE);
                    layoutInsuredInformationFive.setVisibility(View.GONE);
                    setupFourMemberClass();
                }
                if (edNoofPerson.getText().toString().equalsIgnoreCase("5")) {
                    layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                    layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                    layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFour.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFive.setVisibility(View.GONE);
                    setupFiveMemberClass();
                }
                if (edNoofPerson.getText().toString().equalsIgnoreCase("6")) {
                    layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                    layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                    layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFour.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFive.setVisibility(View.VISIBLE);
                }
            }
        });
        // Lowers the count, never below 1, with the same show-and-clear step as the plus handler
        // plus a branch for 1 that hides every block and clears all members, member one included.
        // For example, going from 3 to 2 hides block two and clears members two to five, so hidden
        // members never carry old data into submit.
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 a tap changes nothing at all.
                if (count != 1) {
                    count -= 1;
                    edNoofPerson.setEnabled(false);
                    edNoofPerson.setText(String.valueOf(count));
                    AppLog.showLog(TAG, "Number of Family Member:::" + edNoofPerson.getText().toString());
                    if (edNoofPerson.getText().toString().equalsIgnoreCase("2")) {
                        layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                        layoutInsuredInformationTwo.setVisibility(View.GONE);
                        layoutInsuredInformationThree.setVisibility(View.GONE);
                        layoutInsuredInformationFour.setVisibility(View.GONE);
                        layoutInsuredInformationFive.setVisibility(View.GONE);
                        setupTwoMemberEmptyData();
                    }
                    if (edNoofPerson.getText().toString().equalsIgnoreCase("3")) {
                        layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                        layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                        layoutInsuredInformationThree.setVisibility(View.GONE);
                        layoutInsuredInformationFour.setVisibility(View.GONE);
                        layoutInsuredInformationFive.setVisibility(View.GONE);
                        setupThreeMemberClass();
                    }
                    if (edNoofPerson.getText().toString().equalsIgnoreCase("4")) {
                        layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                        layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                        layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                        layoutInsuredInformationFour.setVisibility(View.GONE);
                        layoutInsuredInformationFive.setVisibility(View.GONE);
                        setupFourMemberClass();
                    }
                    if (edNoofPerson.getText().toString().equalsIgnoreCase("5")) {
                        layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                        layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                        layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                        layoutInsuredInformationFour.setVisibility(View.VISIBLE);
                        layoutInsuredInformationFive.setVisibility(View.GONE);
                        setupFiveMemberClass();
                    }
                    if (edNoofPerson.getText().toString().equalsIgnoreCase("6")) {
                        layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                        layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                        layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                        layoutInsuredInformationFour.setVisibility(View.VISIBLE);
                        layoutInsuredInformationFive.setVisibility(View.VISIBLE);
                    }
                    if (edNoofPerson.getText().toString().equalsIgnoreCase("1")) {
                        layoutInsuredInformationOne.setVisibility(View.GONE);
                        layoutInsuredInformationTwo.setVisibility(View.GONE);
                        layoutInsuredInformationThree.setVisibility(View.GONE);
                        layoutInsuredInformationFour.setVisibility(View.GONE);
                        layoutInsuredInformationFive.setVisibility(View.GONE);
                        setupMemberEmptyData();
                    }
                }
            }
        });


        // These three requests run side by side and share one progress dialog; see
        // showProgressDialog.
        getDistrictList();
        getInsurancePlan();
        getfamilyRelation();
        addListenerOnButton();

        // Location is sampled only here; a later fix is not picked up, so submit sends what was
        // read at this point.
        GPSTracker gpsTracker = new GPSTracker(this);
        if (gpsTracker.canGetLocation()) {
            longitude = gpsTracker.getLongitude();
            latitude = gpsTracker.getLatitude();
            AppLog.showLog(TAG, "Latitude" + String.valueOf(latitude));
            AppLog.showLog(TAG, "Longitude" + String.valueOf(longitude));
        } else {
            gpsTracker.showSettingsAlert();
        }
        // One calendar serves all three pickers, so each picker opens on the last date chosen in
        // any of them, or on today before any pick.
        myCalendar = Calendar.getInstance();

        // DatePicker months are 0-based like Calendar.MONTH, so monthOfYear is stored without
        // adjustment.
        final DatePickerDialog.OnDateSetListener DOB = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelDOB();
            }

        };

        final DatePickerDialog.OnDateSetListener issuedDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelIssuedDate();
            }

        };

        final DatePickerDialog.OnDateSetListener effectiveDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelEffectivieDate();
            }

        };

        editTextDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CoronaInsuranceActivityBackup.this, DOB, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        editTextIssuedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CoronaInsuranceActivityBackup.this, issuedDate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        editTextEffectiveFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CoronaInsuranceActivityBackup.this, effectiveDate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Checking switches to KYC mode: the KYC ID becomes editable and the personal fields are
        // cleared and locked until a lookup fills them. Unchecking returns to manual entry: it
        // drops the KYC ID, insuredCode, any pending municipality code and all three stored
        // images, then clears and re-enables every field.
        checkBoxKYC_Code.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLog.showLog(TAG, "Checkbox selected ");
                if (isChecked) {

                    editTextKYCID.setEnabled(true);
                    Close.setVisibility(View.GONE);
                    IDFrontClose.setVisibility(View.GONE);
                    IDBackClose.setVisibility(View.GONE);

                    editTextInsuredName.setEnabled(false);
                    editTextInsuredName.setText("");
                    editTextInsuredAddress.setEnabled(false);
                    editTextInsuredAddress.setText("");
                    spinnerDistrict.setEnabled(false);
                    // Row 0 is the placeholder; through onItemSelected it loads the first
                    // district's municipality list.
                    spinnerDistrict.setSelection(0);
                    spinnerMunicipality.setEnabled(false);
                    spinnerMunicipality.setSelection(0);
                    editTextTole.setEnabled(false);
                    editTextTole.setText("");
                    editTextWardNo.setEnabled(false);
                    editTextWardNo.setText("");
                    editTextContactNo.setEnabled(false);
                    editTextContactNo.setText("");
                    editTextDOB.setEnabled(false);
                    editTextDOB.setText("");
                    editTextEmail.setEnabled(false);
                    editTextEmail.setText("");
                    editTextFatherName.setEnabled(false);
                    editTextFatherName.setText("");
                    editTextGrandFatherName.setEnabled(false);
                    editTextGrandFatherName.setText("");
                    editTextPANVATNo.setEnabled(false);
                    editTextPANVATNo.setText("");
                    editTextCitizenshipNo.setEnabled(false);
                    editTextCitizenshipNo.setText("");
                    editTextIssuedDate.setEnabled(false);
                    editTextIssuedDate.setText("");


                } else {

                    // Clearing the text fires the TextWatcher, whose onTextChanged removes any
                    // lookup still waiting; with an empty field afterTextChanged posts no new one.
                    editTextKYCID.setText("");
                    editTextKYCID.setEnabled(false);
                    // Images from a KYC lookup are dropped along with their previews, so manual
                    // mode always starts with three empty slots.
                    PassPortimageDTOList = new ArrayList<ImageDTO>();
                    IDFrontimageDTOList = new ArrayList<ImageDTO>();
                    IDBackimageDTOList = new ArrayList<ImageDTO>();
                    Close.setVisibility(View.GONE);
                    IDFrontClose.setVisibility(View.GONE);
                    IDBackClose.setVisibility(View.GONE);
                    UploadImageView.setVisibility(View.GONE);
                    UploadIDFrontImageView.setVisibility(View.GONE);
                    UploadIDBackImageView.setVisibility(View.GONE);

                    UploadImage_layout.setVisibility(View.VISIBLE);
                    UploadIDFrontImage_layout.setVisibility(View.VISIBLE);
                    UploadIDBackImage_layout.setVisibility(View.VISIBLE);


                    editTextInsuredName.setEnabled(true);
                    editTextInsuredName.setText("");
                    editTextInsuredAddress.setEnabled(true);
                    editTextInsuredAddress.setText("");
                    spinnerDistrict.setEnabled(true);
                    spinnerDistrict.setSelection(0);
                    spinnerMunicipality.setEnabled(true);
                    spinnerMunicipality.setSelection(0);
                    spinnerPlace.setEnabled(true);
                    insuredCode = "";
                    // Without this reset, a municipality code from an earlier lookup could still
                    // be applied when the next municipality list loads.
                    pendingVDCMCode = null;
                    editTextTole.setEnabled(true);
                    editTextTole.setText("");
                    editTextWardNo.setEnabled(true);
                    editTextWardNo.setText("");
                    editTextContactNo.setEnabled(true);
                    editTextContactNo.setText("");
                    editTextDOB.setEnabled(true);
                    editTextDOB.setText("");
                    editTextEmail.setEnabled(true);
                    editTextEmail.setText("");
                    editTextFatherName.setEnabled(true);
                    editTextFatherName.setText("");
                    editTextGrandFatherName.setEnabled(true);
                    editTextGrandFatherName.setText("");
                    editTextPANVATNo.setEnabled(true);
                    editTextPANVATNo.setText("");
                    editTextCitizenshipNo.setEnabled(true);
                    editTextCitizenshipNo.setText("");
                    editTextIssuedDate.setEnabled(true);
                    editTextIssuedDate.setText("");


                }
            }
        });


        // Debounces KYC lookups: every change cancels the pending check and every non-empty result
        // reschedules it delay ms later, so only a pause in typing calls getKYCDetail. For
        // example, with keystrokes at 0 ms and 300 ms, the first check is removed at 300 ms and
        // the second runs at 1300 ms.
        editTextKYCID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // a new keystroke cancels the pending lookup
                handler.removeCallbacks(input_finish_checker);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field schedules nothing, so deleting the whole ID never starts a
                // lookup.
                if (s.length() > 0) {
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                }
            }
        });
    }

    /**
     * delay is the wait after the last keystroke and last_text_edit the time of that keystroke;
     * input_finish_checker reads both.
     */
    long delay = 1000; // 1 seconds after user stops typing
    long last_text_edit = 0;
    Handler handler = new Handler();

    /**
     * Runs on the Handler delay ms after the last non-empty edit. Its check passes once at least
     * delay - 500 ms have gone by, so a run posted by afterTextChanged proceeds: an edit at 10000
     * ms gives a run at 11000 ms, and 11000 is greater than 10500.
     */
    public Runnable input_finish_checker = new Runnable() {
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                getKYCDetail();
            }
        }
    };

    /**
     * Fetches the declaration with the DECLARATION parser and sets the declaration checkbox label
     * to the DeclarationEng value followed by DeclarationNep in parentheses. A missing key or
     * malformed response is swallowed, leaving the layout's label, and a failed request changes
     * nothing.
     */
    private void getDeclaration() {
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.DECLARATION);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                AppLog.showLog(TAG, "response:::" + result.toString());
                String response = result.toString();

                try {
                    JSONObject responseObj = new JSONObject(response);
                    String DeclarationCode = responseObj.getString("DeclarationCode");
                    String DeclarationEng = responseObj.getString("DeclarationEng");
                    String DeclarationNep = responseObj.getString("DeclarationNep");
                    checkBoxDeclaration.setText(DeclarationEng + "( " + DeclarationNep + ")");
                } catch (JSONException e) {
                }
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {

            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://portal.insurer.example/webservice/api/GetList/CIDeclaration");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Clears members two to five when the count becomes 2, so only member one keeps data. The
     * direct relation resets matter when a spinner is already at row 0 or not yet loaded, where
     * setSelection(0) brings no selection callback.
     */
    private void setupTwoMemberEmptyData() {
        editTextPTwoName.setText("");
        editTextPThreeName.setText("");
        editTextPFourName.setText("");
        editTextPFiveName.setText("");
        editPTwoAge.setText("");
        editPThreeAge.setText("");
        editPFourAge.setText("");
        editPFiveAge.setText("");
        relationTwo = "";
        relationThree = "";
        relationFour = "";
        realtionFive = "";
        spinnerRelTwo.setSelection(0);
        spinnerRelThree.setSelection(0);
        spinnerRelFour.setSelection(0);
        spinnerRelFive.setSelection(0);
    }

    /**
     * Clears members three to five when the count becomes 3, the same way as
     * setupTwoMemberEmptyData.
     */
    private void setupThreeMemberClass() {
        editTextPThreeName.setText("");
        editTextPFourName.setText("");
        editTextPFiveName.setText("");
        editPThreeAge.setText("");
        editPFourAge.setText("");
        editPFiveAge.setText("");
        relationThree = "";
        relationFour = "";
        realtionFive = "";
        spinnerRelThree.setSelection(0);
        spinnerRelFour.setSelection(0);
        spinnerRelFive.setSelection(0);
    }

    /**
     * Clears members four and five when the count becomes 4.
     */
    private void setupFourMemberClass() {
        editTextPFourName.setText("");
        editTextPFiveName.setText("");
        editPFourAge.setText("");
        editPFiveAge.setText("");
        relationFour = "";
        realtionFive = "";
        spinnerRelFour.setSelection(0);
        spinnerRelFive.setSelection(0);
    }

    /**
     * Clears member five when the count becomes 5.
     */
    private void setupFiveMemberClass() {
        editTextPFiveName.setText("");
        editPFiveAge.setText("");
        realtionFive = "";
        spinnerRelFive.setSelection(0);
    }

    /**
     * Clears all five members; runs at startup and whenever the count returns to 1, where the
     * applicant alone is on the form.
     */
    private void setupMemberEmptyData() {
        editTextPOneName.setText("");
        editTextPTwoName.setText("");
        editTextPThreeName.setText("");
        editTextPFourName.setText("");
        editTextPFiveName.setText("");
        editPoneAge.setText("");
        editPTwoAge.setText("");
        editPThreeAge.setText("");
        editPFourAge.setText("");
        editPFiveAge.setText("");
        relationOne = "";
        AppLog.showLog(TAG, "Relation One::" + relationOne);
        relationTwo = "";
        relationThree = "";
        relationFour = "";
        realtionFive = "";
        spinnerRelone.setSelection(0);
        spinnerRelTwo.setSelection(0);
        spinnerRelThree.setSelection(0);
        spinnerRelFour.setSelection(0);
        spinnerRelFive.setSelection(0);
    }


    /**
     * Shared by the three date pickers; each OnDateSetListener writes it just before the matching
     * label method reads it.
     */
    private Calendar myCalendar;

    /**
     * Formats as four-digit year, two-digit month and two-digit day with Locale.US, so the text
     * uses ASCII digits whatever the device locale; month index 0 is written as 01 and day 5 as
     * 05.
     */
    private void updateLabelDOB() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editTextDOB.setText(sdf.format(myCalendar.getTime()));
    }


    /**
     * Same format for the ID issue date.
     */
    private void updateLabelIssuedDate() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editTextIssuedDate.setText(sdf.format(myCalendar.getTime()));
    }


    /**
     * Same format for the policy start date, which submit sends as written.
     */
    private void updateLabelEffectivieDate() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editTextEffectiveFrom.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * The toolbar's up arrow acts like the back button.
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Installs the handlers for calculate, submit, the three upload tiles and the three close
     * icons; onCreate calls it after every view is found.
     */
    public void addListenerOnButton() {

        // Premium preview: needs a logged-in user, a network connection and a chosen plan, then
        // sends the plan code, the person-count text and IsDirect "0" to getCalculation. This
        // handler shows nothing itself when the login or connection check fails.
        buttonCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefUtil.isUserLoggedIn(CoronaInsuranceActivityBackup.this)) {


                    if (AppUtil.isInternetConnectionAvailable(CoronaInsuranceActivityBackup.this)) {

                        if (checkCalculationEmpty()) {

                            // Position minus one steps past the placeholder row;
                            // checkCalculationEmpty has already ruled out position 0, so the index
                            // is at least 0.
                            getCalculation(planDTOList.get(spinnerPlan.getSelectedItemPosition() - 1).getPlanCode(), edNoofPerson.getText().toString(), "0");
                        }
                    }
                }


            }
        });

        // Gathers the stored path of each image slot, validates the form, builds the positional
        // data array and starts CoronaPolicyUpload, but only while the declaration box is ticked.
        // The upload's first argument is whether the KYC checkbox is checked.
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("ImagePath : ", ImagePath);
                Log.d("Front ImagePath : ", IDFrontImagePath);
                Log.d("Back ImagePath : ", IDBackImagePath);

                ArrayList<String> imageList = new ArrayList<String>();


                // Each list holds zero or one entry, so each array has length 0 or 1; a KYC-loaded
                // image adds the URL string stored in its ImageDTO rather than a local file path.
                for (int i = 0; i < PassPortimageDTOList.size(); i++) {
                    imageList.add(PassPortimageDTOList.get(i).getImageFilePath());
                }

                String[] imgList1 = imageList.toArray(new String[PassPortimageDTOList.size()]);


                Log.d("imgList1", "" + imgList1.length);


                ArrayList<String> imageList2 = new ArrayList<String>();


                for (int i = 0; i < IDFrontimageDTOList.size(); i++) {
                    imageList2.add(IDFrontimageDTOList.get(i).getImageFilePath());
                }

                String[] imgList2 = imageList2.toArray(new String[IDFrontimageDTOList.size()]);

                Log.d("imgList2", "" + imgList2.length);


                ArrayList<String> imageList3 = new ArrayList<String>();


                for (int i = 0; i < IDBackimageDTOList.size(); i++) {
                    imageList3.add(IDBackimageDTOList.get(i).getImageFilePath());
                }

                String[] imgList3 = imageList3.toArray(new String[IDBackimageDTOList.size()]);


                Log.d("imgList3", "" + imgList3.length);


                if (PrefUtil.isUserLoggedIn(CoronaInsuranceActivityBackup.this)) {


                    if (AppUtil.isInternetConnectionAvailable(CoronaInsuranceActivityBackup.this)) {

                        if (checkEmpty()) {

                            // Positional, 42 values: user id, token and device id, the applicant's
                            // details, issue place, sum, plan and person count, then name, age and
                            // relation for each of five members, the start date, a fixed value and
                            // the coordinates. Inserting or moving one shifts every later index
                            // CoronaPolicyUpload receives. Members beyond the count go as empty
                            // strings because the clearing methods blanked them. The -1 spinner
                            // lookups stay in range because checkEmpty rejected position 0 for all
                            // four spinners.
                            String[] dataList = {
                                    PrefUtil.getUserId(CoronaInsuranceActivityBackup.this),
                                    PrefUtil.getUserToken(CoronaInsuranceActivityBackup.this),
                                    PrefUtil.getDeviceId(CoronaInsuranceActivityBackup.this),
                                    editTextKYCID.getText().toString(),
                                    editTextInsuredName.getText().toString(),
                                    editTextInsuredAddress.getText().toString(),
                                    districtDTOList.get(spinnerDistrict.getSelectedItemPosition() - 1).getDistrictCode(),
                                    municipalityDTOList.get(spinnerMunicipality.getSelectedItemPosition() - 1).getVDCMCode(),
                                    editTextTole.getText().toString(),
                                    editTextWardNo.getText().toString(),
                                    editTextContactNo.getText().toString(),
                                    editTextDOB.getText().toString(),
                                    editTextEmail.getText().toString(),
                                    editTextFatherName.getText().toString(),
                                    editTextGrandFatherName.getText().toString(),
                                    editTextPANVATNo.getText().toString(),
                                    insuredCode,
                                    editTextCitizenshipNo.getText().toString(),
                                    editTextIssuedDate.getText().toString(),
                                    districtDTOList.get(spinnerPlace.getSelectedItemPosition() - 1).getDistrictCode(),
                                    sumInsurance,
                                    planDTOList.get(spinnerPlan.getSelectedItemPosition() - 1).getPlanCode(),
                                    edNoofPerson.getText().toString(),
                                    editTextPOneName.getText().toString(),
                                    editPoneAge.getText().toString(),
                                    relationOne,
                                    editTextPTwoName.getText().toString(),
                                    editPTwoAge.getText().toString(),
                                    relationTwo,
                                    editTextPThreeName.getText().toString(),
                                    editPThreeAge.getText().toString(),
                                    relationThree,
                                    editTextPFourName.getText().toString(),
                                    editPFourAge.getText().toString(),
                                    relationFour,
                                    editTextPFiveName.getText().toString(),
                                    editPFiveAge.getText().toString(),
                                    realtionFive,
                                    editTextEffectiveFrom.getText().toString(),
                                    "2075-12-1",
                                    String.valueOf(latitude),
                                    String.valueOf(longitude)
                            };


                            // Returns a new array with the same 42 entries in the same order.
                            String[] finalArray = mergeArray(dataList);

                            for (int i = 0; i < finalArray.length; i++) {
                                // index 1 holds the user token, which must not be logged
                                AppLog.showLog("finalArray", "::" + (i == 1 ? "***" : finalArray[i]));
                            }

                            // Validation has passed here, but without the declaration tick nothing
                            // is sent and the toast is the only feedback.
                            if (checkBoxDeclaration.isChecked()) {
                                if (checkBoxKYC_Code.isChecked()) {


                                    new CoronaPolicyUpload(
                                            true,
                                            CoronaInsuranceActivityBackup.this,
                                            imgList1,
                                            imgList2,
                                            imgList3

                                    ).
                                            execute(finalArray);
                                } else {
                                    new CoronaPolicyUpload(
                                            false,
                                            CoronaInsuranceActivityBackup.this,
                                            imgList1,
                                            imgList2,
                                            imgList3

                                    ).
                                            execute(finalArray);
                                }

                            } else {
                                Toast.makeText(CoronaInsuranceActivityBackup.this, "Can't proceed without agree", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });


        // Each tile records its slot in imageTypeValue before the chooser opens, because the
        // result handlers learn the slot only from that field.
        UploadImage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageTypeValue = "Image";
                selectImage();
            }
        });


        UploadIDFrontImage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageTypeValue = "IDFrontImage";
                selectImage();
            }
        });


        UploadIDBackImage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageTypeValue = "IDBackImage";
                selectImage();
            }
        });
        // Empties the first slot and shows its tile again, so submit sends a zero-length array for
        // it.
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassPortimageDTOList = new ArrayList<ImageDTO>();
                ImagePath = "";
                UploadImage_layout.setVisibility(View.VISIBLE);
                UploadImageView.setVisibility(View.GONE);
                Close.setVisibility(View.GONE);
            }
        });


        // Same reset for the ID-front slot.
        IDFrontClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDFrontimageDTOList = new ArrayList<ImageDTO>();
                IDFrontImagePath = "";
                UploadIDFrontImage_layout.setVisibility(View.VISIBLE);
                UploadIDFrontImageView.setVisibility(View.GONE);
                IDFrontClose.setVisibility(View.GONE);
            }
        });


        // Same reset for the ID-back slot.
        IDBackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDBackimageDTOList = new ArrayList<ImageDTO>();
                IDBackImagePath = "";
                UploadIDBackImage_layout.setVisibility(View.VISIBLE);
                UploadIDBackImageView.setVisibility(View.GONE);
                IDBackClose.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Offers camera, gallery or cancel. ClaimActivity.Utility.checkPermission runs on every
     * choice, Cancel included, and its result is not consulted before the camera or gallery intent
     * starts.
     */
    private void selectImage() {

        final CharSequence[] items = {"Take a Photo", "Choose Image from Gallery",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(CoronaInsuranceActivityBackup.this);
        builder.setTitle("Photo selection options");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                ClaimActivity.Utility.checkPermission(CoronaInsuranceActivityBackup.this);

                if (items[item].equals("Take a Photo")) {
                    cameraIntent();
                } else if (items[item].equals("Choose Image from Gallery")) {
                    galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Creates an empty file in the app's external pictures directory, exposes it as a FileProvider
     * content URI and asks the camera to write there. If no camera activity exists or the file
     * cannot be created, nothing is launched and no message appears.
     */
    private void cameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {

                // The authority string must match a FileProvider declared for this app, or
                // getUriForFile throws.
                imageFileURI = FileProvider.getUriForFile(this, "veltenix.com.sagarmathainsurance.android.fileprovider", photoFile);
                // Every activity that can handle the capture intent gets read and write grants,
                // since the system decides which one runs and it lives in another package that
                // cannot otherwise write to this app's URI.
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, imageFileURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // With EXTRA_OUTPUT set the full image goes into the file, and
                // onCaptureImageResult reads captureFilePath instead of the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileURI);
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);

            }
        }
    }


    /**
     * Names the file JPEG_ plus a yyyyMMdd_HHmmss timestamp and an underscore; createTempFile then
     * appends random digits and .jpg, so two captures in the same second still get distinct files.
     * Records the path in captureFilePath and mCurrentPhotoPath before returning.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Same file as image, built from the directory and file name; this is the path
        // onCaptureImageResult stores.
        captureFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + image.getName();

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * ACTION_GET_CONTENT for any image type through a system chooser; the result returns with
     * SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }


    /**
     * Only RESULT_OK results are handled; a cancelled camera or chooser returns without a message
     * and the slot keeps its previous image. Code 123 goes to the gallery handler, code 1, shared
     * by both camera constants, to the capture handler, and any other OK result shows the failure
     * toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == CAMERA_REQUEST)
                onCaptureImageResult(data);
            else if (resultCode == RESULT_CANCELED)
                Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Resolves the picked content URI to a file path with RealPathUtil, stores it as the only
     * entry of the slot named by imageTypeValue, swaps the tile for the preview and shows that
     * slot's close icon. An unknown imageTypeValue stores nothing. OutOfMemoryError while decoding
     * the preview is caught, so a large image leaves the activity running.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            if (!data.getData().equals("")) {
                // The resolved path, not the content URI, is kept, because submit sends file
                // paths.
                galleryImagePath = RealPathUtil.getRealPath(this, data.getData());
                File imgFile = new File(galleryImagePath);
            }

            ImageDTO imageDTO = new ImageDTO();
            imageDTO.setImageFilePath(galleryImagePath);
            if (imageTypeValue.equalsIgnoreCase("Image")) {
                PassPortimageDTOList = new ArrayList<ImageDTO>();
                PassPortimageDTOList.add(imageDTO);

                try {
                    UploadImage_layout.setVisibility(View.GONE);
                    UploadImageView.setVisibility(View.VISIBLE);
                    Close.setVisibility(View.VISIBLE);
                    ImagePath = PassPortimageDTOList.get(0).getImageFilePath();
                    // A bare path parses to a Uri without scheme, which ImageView.setImageURI
                    // loads as a file path.
                    UploadImageView.setImageURI(Uri.parse(String.valueOf(new File(ImagePath))));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else if (imageTypeValue.equalsIgnoreCase("IDFrontImage")) {
                IDFrontimageDTOList = new ArrayList<ImageDTO>();
                IDFrontimageDTOList.add(imageDTO);

                try {
                    UploadIDFrontImage_layout.setVisibility(View.GONE);
                    UploadIDFrontImageView.setVisibility(View.VISIBLE);
                    IDFrontClose.setVisibility(View.VISIBLE);
                    IDFrontImagePath = IDFrontimageDTOList.get(0).getImageFilePath();
                    UploadIDFrontImageView.setImageURI(Uri.parse(String.valueOf(new File(IDFrontImagePath))));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else if (imageTypeValue.equalsIgnoreCase("IDBackImage")) {
                IDBackimageDTOList = new ArrayList<ImageDTO>();
                IDBackimageDTOList.add(imageDTO);

                try {
                    UploadIDBackImage_layout.setVisibility(View.GONE);
                    UploadIDBackImageView.setVisibility(View.VISIBLE);
                    IDBackClose.setVisibility(View.VISIBLE);
                    IDBackImagePath = IDBackimageDTOList.get(0).getImageFilePath();
                    UploadIDBackImageView.setImageURI(Uri.parse(String.valueOf(new File(IDBackImagePath))));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }


        }


    }


    /**
     * Keeps the camera target and slot across recreation, since the system may destroy this
     * activity while the camera app is in front; onCreate reads these keys back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageFileURI", imageFileURI);
        outState.putString("captureFilePath", captureFilePath);
        outState.putString("imageTypeValue", imageTypeValue);
    }

    /**
     * Stores captureFilePath as the single entry of the slot named by imageTypeValue and shows it,
     * mirroring the gallery handler. The result intent is ignored because the camera wrote to the
     * file passed with EXTRA_OUTPUT. imageFileURI must be set, which holds after a capture in this
     * instance or after restoration from the saved state.
     */
    private void onCaptureImageResult(Intent data) {
        cameraImagePath = imageFileURI.getPath();
        ImageDTO imageDTO = new ImageDTO();
        imageDTO.setImageFilePath(captureFilePath);


        if (imageTypeValue.equalsIgnoreCase("Image")) {
            PassPortimageDTOList = new ArrayList<ImageDTO>();
            PassPortimageDTOList.add(imageDTO);

            try {
                UploadImage_layout.setVisibility(View.GONE);
                UploadImageView.setVisibility(View.VISIBLE);
                Close.setVisibility(View.VISIBLE);
                ImagePath = PassPortimageDTOList.get(0).getImageFilePath();
                Log.d("ImagePath : ", ImagePath);
                UploadImageView.setImageURI(Uri.parse(String.valueOf(new File(ImagePath))));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else if (imageTypeValue.equalsIgnoreCase("IDFrontImage")) {
            IDFrontimageDTOList = new ArrayList<ImageDTO>();
            IDFrontimageDTOList.add(imageDTO);

            try {
                UploadIDFrontImage_layout.setVisibility(View.GONE);
                UploadIDFrontImageView.setVisibility(View.VISIBLE);
                IDFrontClose.setVisibility(View.VISIBLE);
                IDFrontImagePath = IDFrontimageDTOList.get(0).getImageFilePath();
                UploadIDFrontImageView.setImageURI(Uri.parse(String.valueOf(new File(IDFrontImagePath))));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else if (imageTypeValue.equalsIgnoreCase("IDBackImage")) {
            IDBackimageDTOList = new ArrayList<ImageDTO>();
            IDBackimageDTOList.add(imageDTO);

            try {
                UploadIDBackImage_layout.setVisibility(View.GONE);
                UploadIDBackImageView.setVisibility(View.VISIBLE);
                IDBackClose.setVisibility(View.VISIBLE);
                IDBackImagePath = IDBackimageDTOList.get(0).getImageFilePath();
                UploadIDBackImageView.setImageURI(Uri.parse(String.valueOf(new File(IDBackImagePath))));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Copies the array into a list and back, returning a new array with the same elements in
     * order, nulls kept; a null argument throws NullPointerException at first.length.
     */
    public static String[] mergeArray(String[] first) {
        List<String> both = new ArrayList<>(first.length);
        Collections.addAll(both, first);
        return both.toArray(new String[both.size()]);
    }


    /**
     * Requests the premium for a plan and person count and shows TotalAmount with
     * TotalAmountInWord in AppUtil's dialog. The parameters are appended to the query string as
     * given.
     */
    private void getCalculation(String PlanCode, String Persons, String IsDirect) {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.PA_CALCULATION);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {

                // Hidden before parsing, so the dialog also goes away when the response lacks
                // either key and only a stack trace is printed.
                showProgressDialog(false);


                try {
                    JSONObject resultJSON = new JSONObject(result.toString());
                    String amount = resultJSON.getString("TotalAmount");
                    String amountInWord = resultJSON.getString("TotalAmountInWord");

                    AppUtil.showDialog(CoronaInsuranceActivityBackup.this, amount, amountInWord);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                // A failed request only hides the dialog.
                showProgressDialog(false);
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://portal.insurer.example/webservice/api/PC/CI?PlanCode=" + PlanCode + "&Persons=" + Persons + "&IsDirect=" + IsDirect);
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }


    /**
     * Gates the calculate button: the plan spinner must be past the placeholder and the count text
     * non-empty; only the first failing check reports.
     */
    private boolean checkCalculationEmpty() {
        boolean valid = true;

        if (spinnerPlan.getSelectedItemPosition() == 0) {
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Select the Plan Type", Toast.LENGTH_SHORT).show();
            valid = false;
        } else if (edNoofPerson.getText().toString().length() == 0) {
            edNoofPerson.setError("Required");
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Select the Effective Date field", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    /**
     * Gates submit. The KYC ID check is a separate if, so in KYC mode with both the ID and the
     * name empty two toasts appear; the remaining checks form one else-if chain, so only the first
     * empty field is flagged per tap. Member names and ages and the PAN/VAT field are not checked.
     */
    private boolean checkEmpty() {
        boolean valid = true;

        if (checkBoxKYC_Code.isChecked()) {
            if (editTextKYCID.getText().toString().length() == 0) {
                editTextKYCID.setError("Required");
                valid = false;
                Toast.makeText(CoronaInsuranceActivityBackup.this, "Fill the KYC ID field", Toast.LENGTH_SHORT).show();
            }
        }

        if (editTextInsuredName.getText().toString().length() == 0) {
            editTextInsuredName.setError("Required");
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Fill the Insured Name field", Toast.LENGTH_SHORT).show();

        } else if (editTextInsuredAddress.getText().toString().length() == 0) {
            editTextInsuredAddress.setError("Required");
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Fill the Insured Address field", Toast.LENGTH_SHORT).show();
        } else if (spinnerDistrict.getSelectedItemPosition() == 0) {
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Select the district name", Toast.LENGTH_SHORT).show();
        } else if (spinnerMunicipality.getSelectedItemPosition() == 0) {
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Select the municipality name", Toast.LENGTH_SHORT).show();
        } else if (editTextTole.getText().toString().length() == 0) {
            editTextTole.setError("Required");
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Fill the Tole field", Toast.LENGTH_SHORT).show();
        } else if (editTextWardNo.getText().toString().length() == 0) {
            editTextWardNo.setError("Required");
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Fill the Ward No. field", Toast.LENGTH_SHORT).show();
        } else if (editTextContactNo.getText().toString().length() == 0) {
            editTextContactNo.setError("Required");
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Fill the Contact No. field", Toast.LENGTH_SHORT).show();
        } else if (editTextDOB.getText().toString().length() == 0) {
            editTextDOB.setError("Required");
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Fill the DOB field", Toast.LENGTH_SHORT).show();
        } else if (editTextEmail.getText().toString().length() == 0) {
            editTextEmail.setError("Required");
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Fill the Email field", Toast.LENGTH_SHORT).show();
        } else if (editTextFatherName.getText().toString().length() == 0) {
            editTextFatherName.setError("Required");
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Fill the Father's Name field", Toast.LENGTH_SHORT).show();
        } else if (editTextGrandFatherName.getText().toString().length() == 0) {
            editTextGrandFatherName.setError("Required");
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Fill the Grand Father's Name field", Toast.LENGTH_SHORT).show();
        } else if (editTextCitizenshipNo.getText().toString().length() == 0) {
            editTextCitizenshipNo.setError("Required");
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Fill the ID/Citizenship No. field", Toast.LENGTH_SHORT).show();
        } else if (editTextIssuedDate.getText().toString().length() == 0) {
            editTextIssuedDate.setError("Required");
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Fill the ID/Issued Date field", Toast.LENGTH_SHORT).show();
        } else if (spinnerPlace.getSelectedItemPosition() == 0) {
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Select the Issued Place", Toast.LENGTH_SHORT).show();
        } else if (spinnerPlan.getSelectedItemPosition() == 0) {
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Select the Profession Category", Toast.LENGTH_SHORT).show();
        } else if (editTextEffectiveFrom.getText().toString().length() == 0) {
            editTextEffectiveFrom.setError("Required");
            valid = false;
            Toast.makeText(CoronaInsuranceActivityBackup.this, "Fill the ID/Effective From field", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }


    /**
     * Looks up a saved profile by the typed KYC ID, with the user id and token from PrefUtil, and
     * fills the form from the response. For each key present, "NA" leaves the field editable with
     * its text as is, and any other value is written in and locked; absent keys change nothing.
     * Stored images arrive as URL strings, shown with Picasso and put in the slot lists so submit
     * passes them on.
     */
    public void getKYCDetail() {

        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.KYC_DETAIL);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {

                // Hidden before parsing, so a malformed response still clears the dialog.
                showProgressDialog(false);

                AppLog.showLog(TAG, "KYC Detail response:::" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result.toString());

                    // Kept from an earlier lookup when this response lacks the key; sent at
                    // submit.
                    if (jsonObject.has("InsuredCode")) {
                        insuredCode = jsonObject.getString("InsuredCode");
                    }

                    if (jsonObject.has("Name")) {
                        String Name = jsonObject.getString("Name");

                        // The "NA" test is on exact text; any other value, an empty string
                        // included, is written in and locks the field.
                        if (Name.equals("NA")) {
                            editTextInsuredName.setEnabled(true);
                        } else {
                            editTextInsuredName.setText(Name);
                            editTextInsuredName.setEnabled(false);
                        }
                    }


                    if (jsonObject.has("Address")) {
                        String Address = jsonObject.getString("Address");

                        if (Address.equals("NA")) {
                            editTextInsuredAddress.setEnabled(true);
                        } else {
                            editTextInsuredAddress.setText(Address);
                            editTextInsuredAddress.setEnabled(false);
                        }
                    }

                    // Selecting the district makes onItemSelected request that district's
                    // municipality list, which the VDCMCode step below depends on.
                    if (jsonObject.has("DistrictCode")) {
                        String DistrictCode = jsonObject.getString("DistrictCode");

                        if (DistrictCode.equals("NA")) {
                            spinnerDistrict.setEnabled(true);
                        } else {
                            // getString yields the text "null" for a JSON null, so that case gets
                            // a fixed fallback code; a code absent from the list also ends on the
                            // first district, since GetPositionFromDistrictCode falls back to
                            // index 0.
                            if (DistrictCode.equals("null")) {
                                DistrictCode = "01";
                            }

                            // Adding 1 skips the placeholder: list index 4 becomes spinner
                            // position 5.
                            spinnerDistrict.setSelection(GetPositionFromDistrictCode(DistrictCode) + 1);
                            spinnerDistrict.setEnabled(false);
                        }
                    }


                    if (jsonObject.has("VDCMCode")) {
                        // A one-element array lets the delayed Runnable replace the value while
                        // the captured variable stays effectively final.
                        final String[] VDCMCode = {jsonObject.getString("VDCMCode")};

                        if (VDCMCode[0].equals("NA")) {
                            spinnerMunicipality.setEnabled(true);
                        } else {
                            // wait for the municipality list of the selected district to load
                            Handler handler = new Handler();
                            // After 1000 ms the code waits in pendingVDCMCode until the list of
                            // the selected district is held; a code that list lacks selects the
                            // first entry.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (VDCMCode[0].equals("null")) {
                                        VDCMCode[0] = "5037";
                                    }
                                    pendingVDCMCode = VDCMCode[0];
                                    applyPendingVDCMCode();
                                }
                            }, 1000);

                        }
                    }

                    if (jsonObject.has("Tole")) {
                        String Tole = jsonObject.getString("Tole");

                        if (Tole.equals("NA")) {
                            editTextTole.setEnabled(true);
                        } else {
                            editTextTole.setText(Tole);
                            editTextTole.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("WardNo")) {
                        String WardNo = jsonObject.getString("WardNo");

                        if (WardNo.equals("NA")) {
                            editTextWardNo.setEnabled(true);
                        } else {
                            editTextWardNo.setText(WardNo);
                            editTextWardNo.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("ContactNo")) {
                        String ContactNo = jsonObject.getString("ContactNo");

                        if (ContactNo.equals("NA")) {
                            editTextContactNo.setEnabled(true);
                        } else {
                            editTextContactNo.setText(ContactNo);
                            editTextContactNo.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("DOB")) {
                        String DOB = jsonObject.getString("DOB");

                        if (DOB.equals("NA")) {
                            editTextDOB.setEnabled(true);
                        } else {
                            editTextDOB.setText(DOB);
                            editTextDOB.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("Email")) {
                        String Email = jsonObject.getString("Email");

                        if (Email.equals("NA")) {
                            editTextEmail.setEnabled(true);
                        } else {
                            editTextEmail.setText(Email);
                            editTextEmail.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("FatherName")) {
                        String FatherName = jsonObject.getString("FatherName");

                        if (FatherName.equals("NA")) {
                            editTextFatherName.setEnabled(true);
                        } else {
                            editTextFatherName.setText(FatherName);
                            editTextFatherName.setEnabled(false);
                        }
                    }


                    if (jsonObject.has("GrandFatherName")) {
                        String GrandFatherName = jsonObject.getString("GrandFatherName");

                        if (GrandFatherName.equals("NA")) {
                            editTextGrandFatherName.setEnabled(true);
                        } else {
                            editTextGrandFatherName.setText(GrandFatherName);
                            editTextGrandFatherName.setEnabled(false);
                        }
                    }


                    if (jsonObject.has("PAN")) {
                        String PAN = jsonObject.getString("PAN");

                        if (PAN.equals("NA")) {
                            editTextPANVATNo.setEnabled(true);
                        } else {
                            editTextPANVATNo.setText(PAN);
                            editTextPANVATNo.setEnabled(false);
                        }
                    }


                    if (jsonObject.has("IDCardNo")) {
                        String IDCardNo = jsonObject.getString("IDCardNo");

                        if (IDCardNo.equals("NA")) {
                            editTextCitizenshipNo.setEnabled(true);
                        } else {
                            editTextCitizenshipNo.setText(IDCardNo);
                            editTextCitizenshipNo.setEnabled(false);
                        }
                    }


                    if (jsonObject.has("IDIssuedDate")) {
                        String IDIssuedDate = jsonObject.getString("IDIssuedDate");

                        if (IDIssuedDate.equals("NA")) {
                            editTextIssuedDate.setEnabled(true);
                        } else {
                            editTextIssuedDate.setText(IDIssuedDate);
                            editTextIssuedDate.setEnabled(false);
                        }
                    }


                    if (jsonObject.has("IDIssuedPlace")) {
                        String IDIssuedPlace = jsonObject.getString("IDIssuedPlace");

                        if (IDIssuedPlace.equals("NA")) {
                            spinnerPlace.setEnabled(true);
                        } else {
                            // Same "null" fallback as the district; spinnerPlace shows the
                            // district list, so the same position lookup applies.
                            if (IDIssuedPlace.equals("null")) {
                                IDIssuedPlace = "01";
                            }
                            spinnerPlace.setSelection(GetPositionFromDistrictCode(IDIssuedPlace) + 1);
                            spinnerPlace.setEnabled(false);
                        }
                    }


                    // Unlike a picked image, this path leaves the close icon hidden, so a KYC
                    // image can only be dropped by unchecking the KYC box.
                    if (jsonObject.has("Photo")) {
                        String Photo = jsonObject.getString("Photo");

                        if (Photo.equals("NA")) {

                        } else {

                            // Replacing the list keeps the one-entry rule and drops any earlier
                            // image in this slot.
                            ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(Photo);
                            PassPortimageDTOList = new ArrayList<ImageDTO>();
                            PassPortimageDTOList.add(imageDTO);

                            try {
                                UploadImage_layout.setVisibility(View.GONE);
                                UploadImageView.setVisibility(View.VISIBLE);
                                // Picasso shows the placeholder drawable until the image at this
                                // string loads.
                                Picasso.with(CoronaInsuranceActivityBackup.this).load(Photo)
                                        .placeholder(R.drawable.no_image).into(UploadImageView);

                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (jsonObject.has("IDFront")) {
                        String IDFront = jsonObject.getString("IDFront");

                        if (IDFront.equals("NA")) {

                        } else {

                            ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(IDFront);
                            IDFrontimageDTOList = new ArrayList<ImageDTO>();
                            IDFrontimageDTOList.add(imageDTO);

                            try {
                                UploadIDFrontImage_layout.setVisibility(View.GONE);
                                UploadIDFrontImageView.setVisibility(View.VISIBLE);

                                Picasso.with(CoronaInsuranceActivityBackup.this).load(IDFront)
                                        .placeholder(R.drawable.no_image).into(UploadIDFrontImageView);

                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (jsonObject.has("IDBack")) {
                        String IDBack = jsonObject.getString("IDBack");

                        if (IDBack.equals("NA")) {
                        } else {

                            ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(IDBack);
                            IDBackimageDTOList = new ArrayList<ImageDTO>();
                            IDBackimageDTOList.add(imageDTO);

                            try {
                                UploadIDBackImage_layout.setVisibility(View.GONE);
                                UploadIDBackImageView.setVisibility(View.VISIBLE);

                                Picasso.with(CoronaInsuranceActivityBackup.this).load(IDBack)
                                        .placeholder(R.drawable.no_image).into(UploadIDBackImageView);

                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://portal.insurer.example/webservice/api/UW/GetInsuredDetail?KYCNo=" + editTextKYCID.getText().toString() + "&UserID=" + PrefUtil.getUserId(CoronaInsuranceActivityBackup.this) + "&Token=" + PrefUtil.getUserToken(CoronaInsuranceActivityBackup.this));
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Shows at most one dialog at a time. Calls are not counted: of the three lookups started in
     * onCreate, the first to finish dismisses the dialog the others share.
     */
    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(CoronaInsuranceActivityBackup.this);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Loading");
                progressDialog.show();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }


    /**
     * Linear search over the district list; returns the index of the last match, or 0 when none
     * matches or the list is empty, so a missing code selects the first district. Callers add 1
     * for the placeholder row.
     */
    public int GetPositionFromDistrictCode(String districtCode) {
        int matched_position = 0;
        for (int i = 0; i < districtDTOList.size(); i++) {
            if (districtCode.equals(districtDTOList.get(i).getDistrictCode())) {
                matched_position = i;
            }
        }
        return matched_position;
    }

    /**
     * Same search over the held municipality list; a missing code yields 0, the first
     * municipality.
     */
    public int GetPositionFromVDCMCode(String VDCMCode) {
        int matched_position = 0;
        for (int i = 0; i < municipalityDTOList.size(); i++) {
            if (VDCMCode.equals(municipalityDTOList.get(i).getVDCMCode())) {
                matched_position = i;
            }
        }
        return matched_position;
    }

    /**
     * Selects and locks the municipality from the KYC lookup once the held list belongs to the
     * selected district.
     */
    private void applyPendingVDCMCode() {
        // Math.max keeps the index at 0 while the district spinner shows its placeholder, matching
        // onItemSelected, which loads the first district's municipalities for that row.
        int pos = Math.max(spinnerDistrict.getSelectedItemPosition() - 1, 0);
        // Returns unchanged until a code is pending and the held list belongs to the selected
        // district. It is called when the delayed KYC step sets the code and after every
        // municipality response, so whichever comes last applies it. For example, if the new
        // district's list arrives after the 1000 ms delay, the first call returns early and the
        // response's call selects and locks the municipality.
        if (pendingVDCMCode == null || districtDTOList.isEmpty()
                || !districtDTOList.get(pos).getDistrictCode().equals(municipalityDistrictCode)) {
            return;
        }
        spinnerMunicipality.setSelection(GetPositionFromVDCMCode(pendingVDCMCode) + 1);
        spinnerMunicipality.setEnabled(false);
        // Clearing the code makes it one-shot: later municipality loads leave the user's choice
        // alone.
        pendingVDCMCode = null;
    }


    /**
     * Dispatches by spinner id. A district change loads that district's municipalities; relation
     * spinners store the chosen relation's code, or empty for the placeholder. The plan branch
     * stores nothing and spinnerPlace has none; both are read directly where needed.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        if (adapterView.getId() == R.id.spinnerDistrict) {

            if (position == 0) {

                // The placeholder row still loads a list, the first district's, which keeps the
                // municipality spinner filled.
                getMunicipalityList(districtDTOList.get(0).getDistrictCode());
            }
            if (position > 0) {


                int pos = spinnerDistrict.getSelectedItemPosition() - 1;
                getMunicipalityList(districtDTOList.get(pos).getDistrictCode());
            }

        }

        if (adapterView.getId() == R.id.spinnerHealthPlans) {

            if (position > 0) {
                int pos = spinnerPlan.getSelectedItemPosition() - 1;
            }

        }

        // Codes come from RelationDTO.getPlanCode at list index position - 1; row 0 means no
        // relation chosen.
        if (adapterView.getId() == R.id.spPersonOneRel) {
            if (position > 0) {
                relationOne = relationDTOList.get(position - 1).getPlanCode();
                AppLog.showLog(TAG, "class code :::" + relationOne);
            } else {
                relationOne = "";
                AppLog.showLog(TAG, "vehicle class code :::" + relationDTOList.get(0).getPlanCode());
            }
        }
        if (adapterView.getId() == R.id.spPersonTwoRel) {
            if (position > 0) {
                relationTwo = relationDTOList.get(position - 1).getPlanCode();
                AppLog.showLog(TAG, "class code :::" + relationOne);
            } else {
                relationTwo = "";
                AppLog.showLog(TAG, "vehicle class code :::" + relationDTOList.get(0).getPlanCode());
            }
        }
        if (adapterView.getId() == R.id.spPersonThreeRel) {
            if (position > 0) {
                relationThree = relationDTOList.get(position - 1).getPlanCode();
                AppLog.showLog(TAG, "class code :::" + relationOne);
            } else {
                relationThree = "";
                AppLog.showLog(TAG, "vehicle class code :::" + relationDTOList.get(0).getPlanCode());
            }
        }
        if (adapterView.getId() == R.id.spPersonFourRel) {
            if (position > 0) {
                relationFour = relationDTOList.get(position - 1).getPlanCode();
                AppLog.showLog(TAG, "class code :::" + relationOne);
            } else {
                relationFour = "";
                AppLog.showLog(TAG, "vehicle class code :::" + relationDTOList.get(0).getPlanCode());
            }
        }
        if (adapterView.getId() == R.id.spPersonFiveRel) {
            if (position > 0) {
                realtionFive = relationDTOList.get(position - 1).getPlanCode();
                AppLog.showLog(TAG, "class code :::" + relationOne);
            } else {
                realtionFive = "";
                AppLog.showLog(TAG, "vehicle class code :::" + relationDTOList.get(0).getPlanCode());
            }
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Loads the districts once and feeds the same list to the district and issue-place spinners,
     * so both share its order and the position offset. On failure both spinners stay empty.
     */
    public void getDistrictList() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.DISTRICT);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {

                showProgressDialog(false);

                AppLog.showLog(TAG, "district response:::" + result.toString());
                // The DISTRICT parser delivers a List<DistrictDTO>; the unchecked cast relies on
                // that.
                districtDTOList = (List<DistrictDTO>) result;
                setupDistrictSpinner(districtDTOList);
                setupPlaceSpinner(districtDTOList);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://portal.insurer.example/webservice/api/GetList/Districts");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }


    /**
     * Loads the municipalities of one district. districtCode is recorded with the list so
     * applyPendingVDCMCode can tell whether the held list matches the district now selected, since
     * every district change issues another request.
     */
    public void getMunicipalityList(final String districtCode) {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.MUNICIPALITY);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {

                showProgressDialog(false);

                AppLog.showLog(TAG, "Municipality response:::" + result.toString());
                municipalityDTOList = (List<MunicipalityDTO>) result;
                // Set before applyPendingVDCMCode runs, which compares it with the selected
                // district.
                municipalityDistrictCode = districtCode;
                setupMunicipalitySpinner(municipalityDTOList);
                applyPendingVDCMCode();
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://portal.insurer.example/webservice/api/GetList/VDCMunicipalities?DistrictCode=" + districtCode);
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Loads the plan list with the CORONAPLAN parser; calculate and submit map the plan spinner
     * position back into it.
     */
    public void getInsurancePlan() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.CORONAPLAN);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {

                showProgressDialog(false);

                AppLog.showLog(TAG, "Profession response:::" + result.toString());
                planDTOList = (List<HealthPlanListDTO>) result;
                setupPlanSpinner(planDTOList);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://portal.insurer.example/webservice/api/GetList/HealthPlanType");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }


    /**
     * Loads the relation list once and gives each of the five member spinners its own adapter over
     * it, so all their positions map to the same list indexes.
     */
    public void getfamilyRelation() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.RELATION);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {

                showProgressDialog(false);

                AppLog.showLog(TAG, "Relation response:::" + result.toString());
                relationDTOList = (List<RelationDTO>) result;
                setupPersonOneSpinner(relationDTOList);
                setupPersonTwoSpinner(relationDTOList);
                setupPersonThreeSpinner(relationDTOList);
                setupPersonFourSpinner(relationDTOList);
                setupPersonFiveSpinner(relationDTOList);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://portal.insurer.example/webservice/api/GetList/CIRelation");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Row 0 is the placeholder, then one row per relation title in list order; spinner position p
     * shows relation p - 1.
     */
    private void setupPersonOneSpinner(List<RelationDTO> relationDTOList) {
        List<String> categories = new ArrayList<String>();

        categories.add("--Select Relation--");

        for (int i = 0; i < relationDTOList.size(); i++) {
            categories.add(relationDTOList.get(i).getPlanTitle());
        }


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "Relation list size is" + relationDTOList.size());
        spinnerRelone.setAdapter(dataAdapter);
    }

    /**
     * Same construction for member two's spinner.
     */
    private void setupPersonTwoSpinner(List<RelationDTO> relationDTOList) {
        List<String> categories = new ArrayList<String>();

        categories.add("--Select Relation--");

        for (int i = 0; i < relationDTOList.size(); i++) {
            categories.add(relationDTOList.get(i).getPlanTitle());
        }


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "Relation list size is" + relationDTOList.size());
        spinnerRelTwo.setAdapter(dataAdapter);
    }
    /**
     * Same construction for member three's spinner.
     */
    private void setupPersonThreeSpinner(List<RelationDTO> relationDTOList) {
        List<String> categories = new ArrayList<String>();

        categories.add("--Select Relation--");

        for (int i = 0; i < relationDTOList.size(); i++) {
            categories.add(relationDTOList.get(i).getPlanTitle());
        }


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "Relation list size is" + relationDTOList.size());
        spinnerRelThree.setAdapter(dataAdapter);
    }
    /**
     * Same construction for member four's spinner.
     */
    private void setupPersonFourSpinner(List<RelationDTO> relationDTOList) {
        List<String> categories = new ArrayList<String>();

        categories.add("--Select Relation--");

        for (int i = 0; i < relationDTOList.size(); i++) {
            categories.add(relationDTOList.get(i).getPlanTitle());
        }


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "Relation list size is" + relationDTOList.size());
        spinnerRelFour.setAdapter(dataAdapter);
    }

    /**
     * Same construction for member five's spinner.
     */
    private void setupPersonFiveSpinner(List<RelationDTO> relationDTOList) {
        List<String> categories = new ArrayList<String>();

        categories.add("--Select Relation--");

        for (int i = 0; i < relationDTOList.size(); i++) {
            categories.add(relationDTOList.get(i).getPlanTitle());
        }


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "Relation list size is" + relationDTOList.size());
        spinnerRelFive.setAdapter(dataAdapter);
    }

    /**
     * Row 0 is the placeholder, then one district name per list entry in order.
     */
    public void setupDistrictSpinner(List<DistrictDTO> districtDTOList) {
        List<String> categories = new ArrayList<String>();


        categories.add("--Select District--");

        for (int i = 0; i < districtDTOList.size(); i++) {
            categories.add(districtDTOList.get(i).getDistrictName());
        }


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "District list size is" + districtDTOList.size());
        spinnerDistrict.setAdapter(dataAdapter);
    }


    /**
     * Same rows as the district spinner, for the ID issue place.
     */
    public void setupPlaceSpinner(List<DistrictDTO> districtDTOList) {
        List<String> categories = new ArrayList<String>();


        categories.add("--Select District--");

        for (int i = 0; i < districtDTOList.size(); i++) {
            categories.add(districtDTOList.get(i).getDistrictName());
        }


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "District list size is" + districtDTOList.size());
        spinnerPlace.setAdapter(dataAdapter);
    }


    /**
     * Labels join getEName and getNName with a space; setting a new adapter puts the selection
     * back on row 0, dropping any earlier municipality choice.
     */
    public void setupMunicipalitySpinner(List<MunicipalityDTO> municipalityDTOList) {
        List<String> categories = new ArrayList<String>();


        categories.add("--Select Municipality--");

        for (int i = 0; i < municipalityDTOList.size(); i++) {
            categories.add(municipalityDTOList.get(i).getEName() + " " + municipalityDTOList.get(i).getNName());
        }


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "Municipality list size is" + municipalityDTOList.size());
        spinnerMunicipality.setAdapter(dataAdapter);
    }

    /**
     * Placeholder first, then plan titles; plan spinner position p maps to planDTOList index p -
     * 1.
     */
    public void setupPlanSpinner(List<HealthPlanListDTO> coronaPlanListDTOList) {
        List<String> categories = new ArrayList<String>();

        categories.add("--Select Plan Type--");

        for (int i = 0; i < coronaPlanListDTOList.size(); i++) {
            categories.add(coronaPlanListDTOList.get(i).getPlanTitle());
        }


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "Profession list size is" + coronaPlanListDTOList.size());
        spinnerPlan.setAdapter(dataAdapter);
    }
}

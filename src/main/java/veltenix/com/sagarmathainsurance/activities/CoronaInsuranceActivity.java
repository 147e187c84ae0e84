/*
 * Collects a health policy application in one form, prices it and passes it to CoronaPolicyUpload.
 * Creation starts four list downloads whose callbacks fill the district, issue-place, plan and
 * coverage spinners, and a district selection then downloads that district's municipalities. With
 * the KYC box checked, a paused KYC ID entry triggers a lookup that fills and locks personal
 * fields and can preselect district, municipality and issue place, coordinated through
 * pendingVDCMCode and municipalityDistrictCode. Three image slots take camera or gallery images,
 * routed by imageTypeValue through onActivityResult. Submit validates the form, flattens it into
 * one ordered string array and uploads it with the slot image paths.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.Activity;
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
import veltenix.com.sagarmathainsurance.fragments.BenefitsDialogFragment;
import veltenix.com.sagarmathainsurance.model.CoverageListDTO;
import veltenix.com.sagarmathainsurance.model.DistrictDTO;
import veltenix.com.sagarmathainsurance.model.HealthPlanListDTO;
import veltenix.com.sagarmathainsurance.model.ImageDTO;
import veltenix.com.sagarmathainsurance.model.MunicipalityDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.CoronaPolicyUpload;
import veltenix.com.sagarmathainsurance.utilities.GPSTracker;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;
import veltenix.com.sagarmathainsurance.utilities.RealPathUtil;

/**
 * Acts as the item-selected listener for all six spinners, and onItemSelected tells them apart by
 * view id. The issue-place spinner is registered but has no branch there, so its position is read
 * only at submit time and set only by the KYC lookup.
 */
public class CoronaInsuranceActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private static String TAG = CoronaInsuranceActivity.class.getName();

    /**
     * The district and issue-place spinners are both built from districtDTOList, each with a
     * placeholder at position 0. For both, a list index therefore equals the spinner position
     * minus one.
     */
    Spinner spinnerDistrict;
    Spinner spinnerMunicipality;
    Spinner spinnerPlan;
    Spinner spinnerPlace;
    Spinner spinnerHospitalize;
    Spinner spinnerCritical;

    Button buttonCalculate;
    Button buttonSubmit;

    // initial current millis
    long last_text_edit = 0;
    // Handler
    Handler handler = new Handler();
    /**
     * Sent unchanged as payload entry 22. The price request does not read this field and writes
     * its own fixed IsCI value into the URL.
     */
    String isCi = "0";
    /**
     * Sent once, just before the first member block of the submit payload, and not changed
     * anywhere in this class.
     */
    String rowsGpa = "1";
    /**
     * Fixed value repeated in every member block of the submit payload, placed between the
     * member's name and age.
     */
    String postGpaone = "test";
    /**
     * Holds the last path returned by RealPathUtil for a gallery pick. The new ImageDTO reads it
     * right after it is set.
     */
    String galleryImagePath = "";
    /**
     * Copies of the path held in each slot's ImageDTO list. Submit only logs them while the upload
     * reads the DTO lists, so these strings matter only for logging; a slot's close icon resets
     * its string.
     */
    String ImagePath = "";
    String IDFrontImagePath = "";
    String IDBackImagePath = "";
    /**
     * Request code that the camera result is matched against. REQUEST_TAKE_PHOTO, which launches
     * the camera, has the same value 1, so the two must change together.
     */
    final Integer CAMERA_REQUEST = 1;
    /**
     * Request code of the gallery chooser; onActivityResult uses it to route the result to
     * onSelectFromGalleryResult.
     */
    final Integer SELECT_FILE = 123;
    // EditTexts
    EditText editTextCitizenshipNo;
    EditText editTextContactNo;
    EditText editTextDOB;
    EditText editTextEffectiveFrom;
    EditText editTextEmail;
    EditText editTextFatherName;
    EditText editTextGrandFatherName;
    EditText editTextInsuredAddress;
    EditText editTextInsuredName;
    EditText editTextIssuedDate;
    EditText editTextKYCID;
    EditText editTextPANVATNo;
    EditText editTextTole;
    EditText editTextWardNo;
    // Layout member
    LinearLayout layoutInsuredInformationOne;
    /**
     * Nine extra-member sections. Section k is shown when the person count is at least k + 1,
     * because the first person counted is the insured; a count of 4, for example, shows One, Two
     * and Three.
     */
    LinearLayout layoutInsuredInformationTwo;
    LinearLayout layoutInsuredInformationThree;
    LinearLayout layoutInsuredInformationFour;
    LinearLayout layoutInsuredInformationFive;
    LinearLayout layoutInsuredInformationSix;
    LinearLayout layoutInsuredInformationSeven;
    LinearLayout layoutInsuredInformationEight;
    LinearLayout layoutInsuredInformationNine;
    /**
     * Each slot list holds zero or one ImageDTO: a pick replaces the list instead of appending,
     * and a close tap or a KYC uncheck swaps in an empty list. Submit turns each list into a path
     * array, so an empty slot uploads a zero-length array.
     */
    private ArrayList<ImageDTO> PassPortimageDTOList = new ArrayList<>();
    private ArrayList<ImageDTO> IDFrontimageDTOList = new ArrayList<>();
    private ArrayList<ImageDTO> IDBackimageDTOList = new ArrayList<>();
    /**
     * Tap targets that start an image pick for their slot. They are hidden while the slot shows an
     * image and shown again when the slot is cleared.
     */
    RelativeLayout UploadImage_layout,UploadIDFrontImage_layout,UploadIDBackImage_layout;
    /**
     * Close icons clear their slot. They appear after a camera or gallery pick, stay hidden when
     * the KYC lookup fills a slot, and are hidden again whenever the KYC box changes state.
     */
    ImageView Close,IDFrontClose,IDBackClose;
    ImageView UploadImageView,UploadIDFrontImageView,UploadIDBackImageView;
    /**
     * Switches the form between KYC mode, where personal data comes from the lookup, and manual
     * entry. Its state is also passed to CoronaPolicyUpload on submit.
     */
    CheckBox checkBoxKYC_Code;
    CheckBox checkBoxDeclaration;
    /**
     * Shows the person count as text. It is disabled, so only the plus and minus icons change it,
     * and they keep it equal to count; the plus and minus handlers branch on this text rather than
     * on count.
     */
    EditText edNoofPerson;
    /**
     * Ages of the extra members. The plus and minus handlers clear the fields of hidden members,
     * so the payload sends empty strings for them.
     */
    EditText editPoneAge;
    EditText editPTwoAge;
    EditText editPThreeAge;
    EditText editPFourAge;
    EditText editPFiveAge;
    EditText editPSixAge;
    EditText editPSevenAge;
    EditText editPEightAge;
    EditText editNineAge;
    EditText editTextPOneName;
    EditText editTextPTwoName;
    EditText editTextPThreeName;
    EditText editTextPFourName;
    EditText editTextPFiveName;
    EditText editTextPSixName;
    EditText editTextPSevenName;
    EditText editTextPEightName;
    EditText editTextPNineName;
    /**
     * Plus and minus icons that move count within the range 1 to 10.
     */
    ImageView add;
    ImageView minus;
    /**
     * Hospitalization and critical coverage pickers, shown only while the selected plan code is C.
     */
    LinearLayout layoutHospitalize;
    LinearLayout layoutCritical;
    String realtionFive;
    String relationFour;
    /**
     * Plan code chosen in the plan spinner. It stays null until a non-placeholder plan is picked,
     * and submit sends it as entry 21.
     */
    String selectedPlan;
    /**
     * Coverage amounts taken from the chosen coverage entries. They become empty strings when the
     * placeholder is chosen or when the plan is not C, and they feed both the price URL and the
     * submit payload.
     */
    String selectedHospital;
    String selectedCritical;
    LinearLayout layoutBenefit;
    /**
     * Lists behind the spinners, replaced wholesale by the download callbacks. Each spinner puts a
     * placeholder at position 0, so spinner position p maps to list index p − 1.
     */
    List<DistrictDTO> districtDTOList = new ArrayList<>();
    List<MunicipalityDTO> municipalityDTOList = new ArrayList<>();
    List<HealthPlanListDTO> planDTOList = new ArrayList<>();
    List<CoverageListDTO> hospitalCoverageList = new ArrayList<>();
    List<CoverageListDTO> criticalCoverageList = new ArrayList<>();
    /**
     * One calendar is shared by the birth-date, issue-date and effective-date pickers, so each
     * picker opens on whatever date was last set in any of them.
     */
    private Calendar myCalendar;
    /**
     * Content URI handed to the camera. It is saved and restored across recreation because
     * onCaptureImageResult reads it.
     */
    private Uri imageFileURI;
    String mCurrentPhotoPath;
    /**
     * File path of the image the camera writes to. createImageFile sets it, the camera result
     * stores it in the slot's ImageDTO, and it is saved across recreation.
     */
    String captureFilePath;
    String cameraImagePath = "";
    /**
     * Single shared loading dialog; showProgressDialog explains how overlapping requests share it.
     */
    ProgressDialog progressDialog;
    /**
     * Names the slot a pending image pick belongs to: "Image", "IDFrontImage" or "IDBackImage". It
     * is set before the picker opens, read when the result returns, and saved across recreation so
     * a restarted activity still routes the result.
     */
    String imageTypeValue = "";
    /**
     * Read once in onCreate. They stay at 0.0 when no location is available and are sent as the
     * last two payload entries.
     */
    private double latitude;
    private double longitude;

    /**
     * Debounce interval in milliseconds for the KYC ID field; the lookup is posted this long after
     * the last change.
     */
    long delay = 1000;

    /**
     * Insured code from the KYC lookup, sent as payload entry 17. It is empty until a lookup
     * returns one and is reset when the KYC box is unchecked.
     */
    String insuredCode = "";
    String sumInsurance = "0";

    /**
     * Municipality code from the KYC lookup, waiting for the list of the selected district.
     */
    String pendingVDCMCode = null;
    /**
     * District code of the municipality list currently held.
     */
    String municipalityDistrictCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corona_insurance);
        // Restores the camera and slot state written in onSaveInstanceState. The activity can be
        // recreated while the camera app is in front, and onCaptureImageResult then needs the URI,
        // the file path and the slot name to place the photo.
        if (savedInstanceState != null) {
            imageFileURI = savedInstanceState.getParcelable("imageFileURI");
            captureFilePath = savedInstanceState.getString("captureFilePath");
            imageTypeValue = savedInstanceState.getString("imageTypeValue", "");
        }
        setUpToolbar();

        checkBoxKYC_Code = (CheckBox) findViewById(R.id.checkBoxKYC_Code);
        editTextKYCID = (EditText) findViewById(R.id.editTextKYCID);
        // The KYC ID field starts disabled and is enabled only while the KYC box is checked, so
        // lookups from its text watcher start only after the box is checked.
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
        editTextPOneName = (EditText) findViewById(R.id.edPersonOneName);
        editTextPTwoName = (EditText) findViewById(R.id.edPersonTwoName);
        editTextPThreeName = (EditText) findViewById(R.id.edPersonThreeName);
        editTextPFourName = (EditText) findViewById(R.id.edPersonFourName);
        editTextPFiveName = (EditText) findViewById(R.id.edPersonFiveName);
        editTextPSixName = (EditText) findViewById(R.id.edPersonSix);
        editTextPSevenName = (EditText) findViewById(R.id.edPersonSeven);
        editTextPEightName = (EditText) findViewById(R.id.edPersonEight);
        editTextPNineName = (EditText) findViewById(R.id.edPersonNineName);
        editPoneAge = (EditText) findViewById(R.id.edPersonOneAge);
        edNoofPerson = (EditText) findViewById(R.id.editTextNoOfPerson);
        editPTwoAge = (EditText) findViewById(R.id.edPersonTwoAge);
        editPThreeAge = (EditText) findViewById(R.id.edPersonThreeAge);
        editPFourAge = (EditText) findViewById(R.id.edPersonFourAge);
        editPFiveAge = (EditText) findViewById(R.id.edPersonFiveAge);
        editPSixAge = (EditText) findViewById(R.id.edPersonSixAge);
        editPSevenAge = (EditText) findViewById(R.id.edPersonSevenAge);
        editPEightAge = (EditText) findViewById(R.id.edPersonEightAge);
        editNineAge = (EditText) findViewById(R.id.edPersonNineAge);
        editTextEffectiveFrom = (EditText) findViewById(R.id.editTextEffectiveFrom);
        spinnerDistrict = (Spinner) findViewById(R.id.spinnerDistrict);
        spinnerMunicipality = (Spinner) findViewById(R.id.spinnerMunicipality);
        spinnerPlace = (Spinner) findViewById(R.id.spinnerCitizenIssuedPlace);
        spinnerPlan = (Spinner) findViewById(R.id.spinnerHealthPlans);
        spinnerHospitalize = (Spinner) findViewById(R.id.spinnerHospitalization);
        spinnerCritical = (Spinner) findViewById(R.id.spinnerCritical);
        buttonCalculate = (Button) findViewById(R.id.buttonCalculate);

        UploadImageView = (ImageView)findViewById(R.id.UploadImageView);
        UploadIDFrontImageView = (ImageView)findViewById(R.id.UploadIDFrontImageView);
        UploadIDBackImageView = (ImageView)findViewById(R.id.UploadIDBackImageView);
        Close = (ImageView)findViewById(R.id.Close);
        IDFrontClose = (ImageView)findViewById(R.id.IDFrontClose);
        IDBackClose = (ImageView)findViewById(R.id.IDBackClose);
        // Previews and close icons stay hidden until a slot receives an image.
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
        layoutInsuredInformationSix = (LinearLayout) findViewById(R.id.layoutMemberSix);
        layoutInsuredInformationSeven = (LinearLayout) findViewById(R.id.layoutMemberSeven);
        layoutInsuredInformationEight = (LinearLayout) findViewById(R.id.layoutMemberEight);
        layoutInsuredInformationNine = (LinearLayout) findViewById(R.id.layoutMemberNine);
        layoutHospitalize = (LinearLayout) findViewById(R.id.linearHospitalize);
        layoutCritical = (LinearLayout) findViewById(R.id.linearCritical);
        layoutBenefit = (LinearLayout) findViewById(R.id.layoutBenefits);
        add = (ImageView) findViewById(R.id.plus);
        minus = (ImageView) findViewById(R.id.minus);
        // With the initial count of 1, no extra-member section is shown, and the coverage sections
        // stay hidden until a plan coded C is chosen.
        layoutInsuredInformationOne.setVisibility(View.GONE);
        layoutInsuredInformationTwo.setVisibility(View.GONE);
        layoutInsuredInformationThree.setVisibility(View.GONE);
        layoutInsuredInformationFour.setVisibility(View.GONE);
        layoutInsuredInformationFive.setVisibility(View.GONE);
        layoutInsuredInformationSix.setVisibility(View.GONE);
        layoutInsuredInformationSeven.setVisibility(View.GONE);
        layoutInsuredInformationEight.setVisibility(View.GONE);
        layoutInsuredInformationNine.setVisibility(View.GONE);
        layoutHospitalize.setVisibility(View.GONE);
        layoutCritical.setVisibility(View.GONE);

        spinnerDistrict.setOnItemSelectedListener(this);
        spinnerMunicipality.setOnItemSelectedListener(this);
        spinnerPlan.setOnItemSelectedListener(this);
        spinnerPlace.setOnItemSelectedListener(this);
        spinnerHospitalize.setOnItemSelectedListener(this);
        spinnerCritical.setOnItemSelectedListener(this);
        // Load initial data
        getDistrictList();
        // Each of the four startup requests calls showProgressDialog(true), but only the first
        // call creates a dialog. The first response to arrive dismisses it, so the remaining
        // requests finish without one.
        getInsurancePlan();
        getHospitalizePlan();
        getCritical();
        // Starts the count text at 1 to match count. Together with the clearing call below, this
        // resets every member name and age.
        edNoofPerson.setText("1");
        edNoofPerson.setEnabled(false);
        setupMemberEmptyData();
        // Opens the benefits dialog from the benefits row, under the tag "benefits".
        layoutBenefit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BenefitsDialogFragment.getInstance();
                BenefitsDialogFragment benefitsDialogFragment = BenefitsDialogFragment.getInstance();
                benefitsDialogFragment.show(getSupportFragmentManager(), "benefits");
            }
        });
        // Raises count by one, up to 10, writes it to the count field, then runs the branch
        // matching that text. A count of c shows the first c − 1 member sections, hides the rest
        // and clears the names and ages numbered c to Nine; going from 3 to 4, for example, shows
        // One to Three and clears fields Four to Nine. The text holds a single number, so one
        // branch runs per tap.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // code to add count
                if (count < 10) {
                    count = count + 1;
                }
                edNoofPerson.setEnabled(false);
                edNoofPerson.setText(String.valueOf(count));
                AppLog.showLog(TAG, "Number of Family Member:::" + edNoofPerson.getText().toString());
                // A count of 2 shows only section One and clears fields Two to Nine.
                if (edNoofPerson.getText().toString().equalsIgnoreCase("2")) {
                    layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                    layoutInsuredInformationTwo.setVisibility(View.GONE);
                    layoutInsuredInformationThree.setVisibility(View.GONE);
                    layoutInsuredInformationFour.setVisibility(View.GONE);
                    layoutInsuredInformationFive.setVisibility(View.GONE);
                    layoutInsuredInformationSix.setVisibility(View.GONE);
                    layoutInsuredInformationSeven.setVisibility(View.GONE);
                    layoutInsuredInformationEight.setVisibility(View.GONE);
                    layoutInsuredInformationNine.setVisibility(View.GONE);
                    setupTwoMemberEmptyData();
                }
                if (edNoofPerson.getText().toString().equalsIgnoreCase("3")) {
                    layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                    layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                    layoutInsuredInformationThree.setVisibility(View.GONE);
                    layoutInsuredInformationFour.setVisibility(View.GONE);
                    layoutInsuredInformationFive.setVisibility(View.GONE);
                    layoutInsuredInformationSix.setVisibility(View.GONE);
                    layoutInsuredInformationSeven.setVisibility(View.GONE);
                    layoutInsuredInformationEight.setVisibility(View.GONE);
                    layoutInsuredInformationNine.setVisibility(View.GONE);
                    setupThreeMemberClass();
                }
                if (edNoofPerson.getText().toString().equalsIgnoreCase("4")) {
                    layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                    layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                    layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFour.setVisibility(View.GONE);
                    layoutInsuredInformationFive.setVisibility(View.GONE);
                    layoutInsuredInformationSix.setVisibility(View.GONE);
                    layoutInsuredInformationSeven.setVisibility(View.GONE);
                    layoutInsuredInformationEight.setVisibility(View.GONE);
                    layoutInsuredInformationNine.setVisibility(View.GONE);
                    setupFourMemberClass();
                }
                if (edNoofPerson.getText().toString().equalsIgnoreCase("5")) {
                    layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                    layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                    layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFour.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFive.setVisibility(View.GONE);
                    layoutInsuredInformationSix.setVisibility(View.GONE);
                    layoutInsuredInformationSeven.setVisibility(View.GONE);
                    layoutInsuredInformationEight.setVisibility(View.GONE);
                    layoutInsuredInformationNine.setVisibility(View.GONE);
                    setupFiveMemberClass();
                }
                if (edNoofPerson.getText().toString().equalsIgnoreCase("6")) {
                    layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                    layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                    layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFour.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFive.setVisibility(View.VISIBLE);
                    layoutInsuredInformationSix.setVisibility(View.GONE);
                    layoutInsuredInformationSeven.setVisibility(View.GONE);
                    layoutInsuredInformationEight.setVisibility(View.GONE);
                    layoutInsuredInformationNine.setVisibility(View.GONE);
                    setupSixMemberClass();
                }
                if (edNoofPerson.getText().toString().equalsIgnoreCase("7")) {
                    layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                    layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                    layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFour.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFive.setVisibility(View.VISIBLE);
                    layoutInsuredInformationSix.setVisibility(View.VISIBLE);
                    layoutInsuredInformationSeven.setVisibility(View.GONE);
                    layoutInsuredInformationEight.setVisibility(View.GONE);
                    layoutInsuredInformationNine.setVisibility(View.GONE);
                    setupSevenMemberClass();
                }
                if (edNoofPerson.getText().toString().equalsIgnoreCase("8")) {
                    layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                    layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                    layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFour.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFive.setVisibility(View.VISIBLE);
                    layoutInsuredInformationSix.setVisibility(View.VISIBLE);
                    layoutInsuredInformationSeven.setVisibility(View.VISIBLE);
                    layoutInsuredInformationEight.setVisibility(View.GONE);
                    layoutInsuredInformationNine.setVisibility(View.GONE);
                    setupEightMemberClass();
                }
                // A count of 9 ends with sections One to Eight visible and Nine hidden, because
                // the last call on section Nine decides; the Nine fields are cleared.
                if (edNoofPerson.getText().toString().equalsIgnoreCase("9")) {
                    layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                    layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                    layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFour.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFive.setVisibility(View.VISIBLE);
                    layoutInsuredInformationNine.setVisibility(View.VISIBLE);
                    layoutInsuredInformationSix.setVisibility(View.VISIBLE);
                    layoutInsuredInformationSeven.setVisibility(View.VISIBLE);
                    layoutInsuredInformationEight.setVisibility(View.VISIBLE);
                    layoutInsuredInformationNine.setVisibility(View.GONE);
                    setupNineMemberClass();
                }
                // A count of 10 shows all nine sections and clears nothing, so all member entries
                // are kept.
                if (edNoofPerson.getText().toString().equalsIgnoreCase("10")) {
                    layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                    layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                    layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFour.setVisibility(View.VISIBLE);
                    layoutInsuredInformationFive.setVisibility(View.VISIBLE);
                    layoutInsuredInformationNine.setVisibility(View.VISIBLE);
                    layoutInsuredInformationSix.setVisibility(View.VISIBLE);
                    layoutInsuredInformationSeven.setVisibility(View.VISIBLE);
                    layoutInsuredInformationEight.setVisibility(View.VISIBLE);
                    layoutInsuredInformationNine.setVisibility(View.VISIBLE);
                }
            }
        });
        // Lowers count by one, stopping at 1. Count moves one step at a time, and each branch
        // leaves the sections numbered at or above the new count hidden, so only the section shown
        // last has to be hidden here; going from 6 to 5, for example, hides Five and clears fields
        // Five to Nine.
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count != 1) {
                    count--;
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
                        layoutInsuredInformationSix.setVisibility(View.GONE);
                        setupSixMemberClass();
                    }
                    if (edNoofPerson.getText().toString().equalsIgnoreCase("7")) {
                        layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                        layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                        layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                        layoutInsuredInformationFour.setVisibility(View.VISIBLE);
                        layoutInsuredInformationFive.setVisibility(View.VISIBLE);
                        layoutInsuredInformationSix.setVisibility(View.VISIBLE);
                        layoutInsuredInformationSeven.setVisibility(View.GONE);
                        setupSevenMemberClass();
                    }
                    if (edNoofPerson.getText().toString().equalsIgnoreCase("8")) {
                        layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                        layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                        layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                        layoutInsuredInformationFour.setVisibility(View.VISIBLE);
                        layoutInsuredInformationFive.setVisibility(View.VISIBLE);
                        layoutInsuredInformationSix.setVisibility(View.VISIBLE);
                        layoutInsuredInformationSeven.setVisibility(View.VISIBLE);
                        layoutInsuredInformationEight.setVisibility(View.GONE);
                        setupEightMemberClass();
                    }
                    if (edNoofPerson.getText().toString().equalsIgnoreCase("9")) {
                        layoutInsuredInformationOne.setVisibility(View.VISIBLE);
                        layoutInsuredInformationTwo.setVisibility(View.VISIBLE);
                        layoutInsuredInformationThree.setVisibility(View.VISIBLE);
                        layoutInsuredInformationFour.setVisibility(View.VISIBLE);
                        layoutInsuredInformationFive.setVisibility(View.VISIBLE);
                        layoutInsuredInformationSix.setVisibility(View.VISIBLE);
                        layoutInsuredInformationSeven.setVisibility(View.VISIBLE);
                        layoutInsuredInformationEight.setVisibility(View.VISIBLE);
                        layoutInsuredInformationNine.setVisibility(View.GONE);
                        setupNineMemberClass();
                    }
                    // Back to one person: all nine sections are hidden and every member name and
                    // age is cleared.
                    if (edNoofPerson.getText().toString().equalsIgnoreCase("1")) {
                        layoutInsuredInformationOne.setVisibility(View.GONE);
                        layoutInsuredInformationTwo.setVisibility(View.GONE);
                        layoutInsuredInformationThree.setVisibility(View.GONE);
                        layoutInsuredInformationFour.setVisibility(View.GONE);
                        layoutInsuredInformationFive.setVisibility(View.GONE);
                        layoutInsuredInformationSix.setVisibility(View.GONE);
                        layoutInsuredInformationSeven.setVisibility(View.GONE);
                        layoutInsuredInformationEight.setVisibility(View.GONE);
                        layoutInsuredInformationNine.setVisibility(View.GONE);
                        setupMemberEmptyData();
                    }
                }
            }
        });
        // Wires the calculate, submit, slot and close handlers.
        addListenerOnButton();
        //For Location Purpose
        GPSTracker gpsTracker = new GPSTracker(this);

        // Location is read once, at creation. If it cannot be obtained, the settings prompt is
        // shown and latitude and longitude keep their default 0.0 for the payload.
        if (gpsTracker.canGetLocation()) {
            longitude = gpsTracker.getLongitude();
            latitude = gpsTracker.getLatitude();
            AppLog.showLog(TAG, "Latitude" + String.valueOf(latitude));
            AppLog.showLog(TAG, "Longitude" + String.valueOf(longitude));
        } else {
            gpsTracker.showSettingsAlert();
        }
        //For DOB Calender
        myCalendar = Calendar.getInstance();
        // Picker months are zero-based, like Calendar.MONTH, so the values go into the shared
        // calendar unchanged, and the label formatter prints month index 0 as 01.
        DatePickerDialog.OnDateSetListener DOB = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Each label is rewritten from the shared calendar right after the picker stores
                // the date in it.
                updateLabelDOB();
            }

        };
        //For Issued Date Calender
        DatePickerDialog.OnDateSetListener issuedDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelIssuedDate();
            }

        };
        //For Effective Date Calender
        DatePickerDialog.OnDateSetListener effectiveDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelEffectivieDate();
            }

        };
        // Each date field opens a picker seeded from the shared calendar. The chosen date is
        // written back into the calendar, then into this field as yyyy-MM-dd.
        editTextDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(CoronaInsuranceActivity.this, DOB, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        editTextIssuedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(CoronaInsuranceActivity.this, issuedDate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        editTextEffectiveFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(CoronaInsuranceActivity.this, effectiveDate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        //For Check Box Check
        checkBoxKYC_Code.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Checking the box enables the KYC ID field, hides the close icons, and clears and
            // locks the personal fields for the lookup to fill; the issue-place spinner and the
            // image slots are left as they are. Unchecking reverses this: it empties the KYC ID,
            // drops all three images, restores the slot tap targets, and unlocks and clears the
            // fields, including the issue-place spinner.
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
                    // Resetting the district to the placeholder makes onItemSelected, when it
                    // fires for position 0, fetch the first district's municipalities.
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
                    // Clearing the text fires the watcher: onTextChanged removes any lookup still
                    // waiting, and afterTextChanged posts nothing for empty text, so no lookup
                    // follows the uncheck.
                    editTextKYCID.setText("");
                    editTextKYCID.setEnabled(false);
                    PassPortimageDTOList = new ArrayList<>();
                    IDFrontimageDTOList = new ArrayList<>();
                    IDBackimageDTOList = new ArrayList<>();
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
                    // Clears data from an earlier lookup, so its insured code no longer reaches
                    // the payload and a municipality code already held is not applied to the next
                    // list.
                    insuredCode = "";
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

        // Debounces the KYC ID. Each change removes the waiting checker in onTextChanged, and for
        // non-empty text afterTextChanged records the time and posts the checker again delay ms
        // later. Edits at t = 0 ms and t = 400 ms therefore lead to one lookup near t = 1400 ms.
        editTextKYCID.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                //avoid triggering event when text is empty
                if (s.length() > 0) {
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.removeCallbacks(input_finish_checker);
            }

        });
    }

    /**
     * Number of persons, the insured included. The plus and minus handlers keep it in step with
     * the count field, within the range 1 to 10.
     */
    int count = 1;

    /**
     * Clears all nine member names and ages. It runs at creation and when the count returns to 1.
     */
    private void setupMemberEmptyData() {
        editTextPOneName.setText("");
        editTextPTwoName.setText("");
        editTextPThreeName.setText("");
        editTextPFourName.setText("");
        editTextPFiveName.setText("");
        editTextPSixName.setText("");
        editTextPSevenName.setText("");
        editTextPEightName.setText("");
        editTextPNineName.setText("");
        editPoneAge.setText("");
        editPTwoAge.setText("");
        editPThreeAge.setText("");
        editPFourAge.setText("");
        editPFiveAge.setText("");
        editPSixAge.setText("");
        editPSevenAge.setText("");
        editPEightAge.setText("");
        editNineAge.setText("");

    }

    /**
     * Clears member fields Two to Nine and keeps member One's entries for a count of 2. The
     * methods below follow the same pattern, each clearing from its own number up to Nine.
     */
    private void setupTwoMemberEmptyData() {
        editTextPTwoName.setText("");
        editTextPThreeName.setText("");
        editTextPFourName.setText("");
        editTextPFiveName.setText("");
        editTextPSixName.setText("");
        editTextPSevenName.setText("");
        editTextPEightName.setText("");
        editTextPNineName.setText("");
        editPTwoAge.setText("");
        editPThreeAge.setText("");
        editPFourAge.setText("");
        editPFiveAge.setText("");
        editPSixAge.setText("");
        editPSevenAge.setText("");
        editPEightAge.setText("");
        editNineAge.setText("");

    }

    private void setupThreeMemberClass() {
        editTextPThreeName.setText("");
        editTextPFourName.setText("");
        editTextPFiveName.setText("");
        editTextPSixName.setText("");
        editTextPSevenName.setText("");
        editTextPEightName.setText("");
        editTextPNineName.setText("");
        editPThreeAge.setText("");
        editPFourAge.setText("");
        editPFiveAge.setText("");
        editPSixAge.setText("");
        editPSevenAge.setText("");
        editPEightAge.setText("");
        editNineAge.setText("");
    }

    private void setupFourMemberClass() {
        editTextPFourName.setText("");
        editTextPFiveName.setText("");
        editTextPSixName.setText("");
        editTextPSevenName.setText("");
        editTextPEightName.setText("");
        editTextPNineName.setText("");
        editPFourAge.setText("");
        editPFiveAge.setText("");
        editPSixAge.setText("");
        editPSevenAge.setText("");
        editPEightAge.setText("");
        editNineAge.setText("");
    }

    private void setupFiveMemberClass() {
        editTextPFiveName.setText("");
        editTextPSixName.setText("");
        editTextPSevenName.setText("");
        editTextPEightName.setText("");
        editTextPNineName.setText("");
        editPFiveAge.setText("");
        editPSixAge.setText("");
        editPSevenAge.setText("");
        editPEightAge.setText("");
        editNineAge.setText("");
    }

    private void setupSixMemberClass() {
        editTextPSixName.setText("");
        editTextPSevenName.setText("");
        editTextPEightName.setText("");
        editTextPNineName.setText("");
        editPSixAge.setText("");
        editPSevenAge.setText("");
        editPEightAge.setText("");
        editNineAge.setText("");
    }

    private void setupSevenMemberClass() {

        editTextPSevenName.setText("");
        editTextPEightName.setText("");
        editTextPNineName.setText("");
        editPSevenAge.setText("");
        editPEightAge.setText("");
        editNineAge.setText("");
    }

    private void setupEightMemberClass() {
        editTextPEightName.setText("");
        editTextPNineName.setText("");
        editPEightAge.setText("");
        editNineAge.setText("");
    }

    /**
     * A count of 9 keeps members One to Eight and clears only Nine.
     */
    private void setupNineMemberClass() {
        editTextPNineName.setText("");
        editNineAge.setText("");
    }

    // Fetches the KYC details once typing in the KYC ID field has paused
    public Runnable input_finish_checker = new Runnable() {
        @Override
        public void run() {
            // The lookup fires only when at least 500 ms have passed since the last edit. The
            // checker is posted delay ms (1000) after an edit, so it normally passes: with the
            // edit at t = 0 it runs near t = 1000, and 1000 > 0 + 1000 − 500.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                getKYCDetail();
            }
        }
    };

    /**
     * Formats the shared calendar with Locale.US so the digits and layout stay yyyy-MM-dd whatever
     * the device language. All three date fields use the same pattern.
     */
    private void updateLabelDOB() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editTextDOB.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateLabelIssuedDate() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editTextIssuedDate.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateLabelEffectivieDate() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editTextEffectiveFrom.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Installs the layout toolbar as the action bar before asking for it, so getSupportActionBar
     * returns it, and routes the up arrow to the back action.
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void addListenerOnButton() {

        buttonCalculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Does nothing, and shows no message, unless a user is logged in and a connection
                // is available.
                if (PrefUtil.isUserLoggedIn(CoronaInsuranceActivity.this)
                        && AppUtil.isInternetConnectionAvailable(CoronaInsuranceActivity.this)) {
                    if (checkCalculationEmpty()) {
                        // checkCalculationEmpty has already rejected the placeholder, so position
                        // − 1 is a valid plan index. The coverage amounts come from the last
                        // selections and are empty strings for plans other than C.
                        getCalculation(planDTOList.get(spinnerPlan.getSelectedItemPosition() - 1).getPlanCode(), edNoofPerson.getText().toString(), selectedHospital, selectedCritical, "0");
                    }
                }
            }

        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Log.d("ImagePath : ", ImagePath);
                Log.d("Front ImagePath : ", IDFrontImagePath);
                Log.d("Back ImagePath : ", IDBackImagePath);

                // Converts each slot list to a path array. A slot list holds at most one entry, so
                // each array has length 0 or 1; the lengths are logged.
                ArrayList<String> imageList1;
                imageList1 = new ArrayList<>();
                for (int i = 0; i < PassPortimageDTOList.size(); i++) {
                    imageList1.add(PassPortimageDTOList.get(i).getImageFilePath());
                }
                String[] imgList1 = imageList1.toArray(new String[PassPortimageDTOList.size()]);
                Log.d("imgList1",""+imgList1.length);

                ArrayList<String> imageList2;
                imageList2 = new ArrayList<>();
                for (int i2 = 0; i2 < IDFrontimageDTOList.size(); i2++) {
                    imageList2.add(IDFrontimageDTOList.get(i2).getImageFilePath());
                }
                String[] imgList2 = imageList2.toArray(new String[IDFrontimageDTOList.size()]);
                Log.d("imgList2",""+imgList2.length);

                ArrayList<String> imageList3;
                imageList3 = new ArrayList<>();
                for (int i3 = 0; i3 < IDBackimageDTOList.size(); i3++) {
                    imageList3.add(IDBackimageDTOList.get(i3).getImageFilePath());
                }
                String[] imgList3 = imageList3.toArray(new String[IDBackimageDTOList.size()]);
                Log.d("imgList3",""+imgList3.length);

                // Uses the same silent guard as calculate: nothing happens unless a user is logged
                // in and online.
                if (PrefUtil.isUserLoggedIn(CoronaInsuranceActivity.this)
                        && AppUtil.isInternetConnectionAvailable(CoronaInsuranceActivity.this)) {
                    Log.d("UserId ======", PrefUtil.getUserId(CoronaInsuranceActivity.this));
                    Log.d("DeviceId ======", PrefUtil.getDeviceId(CoronaInsuranceActivity.this));
                    // The indexes below subtract 1 from spinner positions. checkEmpty has already
                    // rejected the placeholder for district, municipality, issue place and plan,
                    // so the indexes are in range.
                    if (checkEmpty()) {
                        // The order is the contract with CoronaPolicyUpload. The trailing numbers
                        // count entries from 1, so the token, entry 2, sits at array index 1. The
                        // insured block is followed by the plan and coverage fields, then rowsGpa
                        // and nine member blocks of count, name, fixed value and age, then the
                        // effective date, a fixed date string and the location. Members beyond the
                        // count send the empty strings left by the plus and minus handlers.
                        String data_list[] = {
                                PrefUtil.getUserId(CoronaInsuranceActivity.this),
                                PrefUtil.getUserToken(CoronaInsuranceActivity.this),
                                PrefUtil.getDeviceId(CoronaInsuranceActivity.this), //3
                                editTextKYCID.getText().toString(),//4
                                editTextInsuredName.getText().toString(),//5
                                editTextInsuredAddress.getText().toString(), //6
                                districtDTOList.get(spinnerDistrict.getSelectedItemPosition() - 1).getDistrictCode(), //7
                                municipalityDTOList.get(spinnerMunicipality.getSelectedItemPosition() - 1).getVDCMCode(),//8
                                editTextTole.getText().toString(),//9
                                editTextWardNo.getText().toString(),  //10
                                editTextContactNo.getText().toString(), //11
                                editTextDOB.getText().toString(),  //12
                                editTextEmail.getText().toString(),  //13
                                editTextFatherName.getText().toString(),  //14
                                editTextGrandFatherName.getText().toString(),  //15
                                editTextPANVATNo.getText().toString(),  //16
                                insuredCode, //17
                                editTextCitizenshipNo.getText().toString(), //18
                                editTextIssuedDate.getText().toString(), //19
                                districtDTOList.get(spinnerPlace.getSelectedItemPosition() - 1).getDistrictCode(),// 20
                                selectedPlan,   // PlanCode //21
                                isCi,    //22
                                selectedHospital,   // SIH //23
                                selectedCritical,   // SIC //24
                                rowsGpa, //25
                                edNoofPerson.getText().toString(), //26
                                editTextPOneName.getText().toString(), //27
                                postGpaone, //28
                                editPoneAge.getText().toString(), //29
                                edNoofPerson.getText().toString(), //30
                                editTextPTwoName.getText().toString(),//31
                                postGpaone,  //32
                                editPTwoAge.getText().toString(),  //33
                                edNoofPerson.getText().toString(),  //34
                                editTextPThreeName.getText().toString(),  //35
                                postGpaone,  //36
                                editPThreeAge.getText().toString(),  //37
                                edNoofPerson.getText().toString(),  //38
                                editTextPFourName.getText().toString(),  //39
                                postGpaone,  //40
                                editPFourAge.getText().toString(),  //41
                                edNoofPerson.getText().toString(),  //42
                                editTextPFiveName.getText().toString(),  //43
                                postGpaone,  //44
                                editPFiveAge.getText().toString(),  //45
                                edNoofPerson.getText().toString(),  //46
                                editTextPSixName.getText().toString(),  //47
                                postGpaone,  //48
                                editPSixAge.getText().toString(),  //49
                                edNoofPerson.getText().toString(),  //50
                                editTextPSevenName.getText().toString(),  //51
                                postGpaone,  //52
                                editPSevenAge.getText().toString(),  //53
                                edNoofPerson.getText().toString(),  //54
                                editTextPEightName.getText().toString(),  //55
                                postGpaone,  //56
                                editPEightAge.getText().toString(),  //57
                                edNoofPerson.getText().toString(),  //58
                                editTextPNineName.getText().toString(),  //59
                                postGpaone,  //60
                                editNineAge.getText().toString(),  //61
                                editTextEffectiveFrom.getText().toString(), //62
                                "2075-12-1", //63
                                String.valueOf(latitude),//64
                                String.valueOf(longitude)//65
                        };

                        // Sends a copy with the same entries in the same order.
                        String[] finalArray = mergeArray(data_list);
                        for (int i = 0; i < finalArray.length; i++) {
                            // the user token is not logged
                            if (i == 1) {
                                continue;
                            }
                            AppLog.showLog("finalArray", "::" + finalArray[i]);
                        }
                       // The upload receives the KYC box state as its first argument, together
                       // with the three slot path arrays.
                       if(checkBoxKYC_Code.isChecked()){
                           new CoronaPolicyUpload(true, CoronaInsuranceActivity.this,
                                   imgList1,imgList2,imgList3).execute(finalArray);
                       }
                       else {
                           new CoronaPolicyUpload(false, CoronaInsuranceActivity.this,
                                   imgList1,imgList2,imgList3).execute(finalArray);
                       }


                    }
                }
            }
        });

        // Each slot tap records its slot name before the picker opens, and onActivityResult routes
        // the result by that name.
        UploadImage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageTypeValue = "Image";
                selectImage();
            }
        });
        UploadIDFrontImage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageTypeValue = "IDFrontImage";
                selectImage();
            }
        });
        UploadIDBackImage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageTypeValue = "IDBackImage";
                selectImage();
            }
        });
        // Empties the photo slot: the list is replaced, the path is reset, the tap target is shown
        // again and the preview is hidden. The two handlers below do the same for the ID front and
        // back.
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PassPortimageDTOList = new ArrayList<>();
                ImagePath = "";
                UploadImage_layout.setVisibility(View.VISIBLE);
                UploadImageView.setVisibility(View.GONE);
                Close.setVisibility(View.GONE);
            }
        });
        IDFrontClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IDFrontimageDTOList = new ArrayList<>();
                IDFrontImagePath = "";
                UploadIDFrontImage_layout.setVisibility(View.VISIBLE);
                UploadIDFrontImageView.setVisibility(View.GONE);
                IDFrontClose.setVisibility(View.GONE);
            }
        });
        IDBackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IDBackimageDTOList = new ArrayList<>();
                IDBackImagePath = "";
                UploadIDBackImage_layout.setVisibility(View.VISIBLE);
                UploadIDBackImageView.setVisibility(View.GONE);
                IDBackClose.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Offers camera, gallery or cancel, and matches the choice by its label, so a renamed item
     * must also be renamed in the checks. The permission check from ClaimActivity.Utility runs
     * before the chosen action.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take a Photo",
                "Choose Image from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Photo selection options");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
                ClaimActivity.Utility.checkPermission(CoronaInsuranceActivity.this);
                //check options selected.
                if (items[item].equals("Take a Photo")) {
                    cameraIntent();
                } else if (items[item].equals("Choose Image from Gallery")) {
                    galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Opens the default camera application
     */
    private void cameraIntent() {
        // The camera writes into a file created here and exposed through a FileProvider content
        // URI. Because EXTRA_OUTPUT is set, the result is found through captureFilePath rather
        // than through the returned intent.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            // If the file cannot be created, a toast is shown and the camera is not launched.
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(this, "Sorry! Failed to create image file", Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match a FileProvider declared in the app manifest,
                // otherwise getUriForFile throws.
                imageFileURI = FileProvider.getUriForFile(this,
                        "veltenix.com.sagarmathainsurance.android.fileprovider",
                        photoFile);
                // The content URI grants nothing by itself, so each activity returned for the
                // capture intent gets read and write permission on it.
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, imageFileURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileURI);
                // REQUEST_TAKE_PHOTO equals CAMERA_REQUEST (both are 1), which is how
                // onActivityResult recognises the camera result.
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }

    }

    static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Creates an empty .jpg in the app's external pictures directory. createTempFile adds a unique
     * part after the timestamp prefix, so two photos taken in the same second still get different
     * files. captureFilePath is built from the directory and the file name, and the camera result
     * later stores it.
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
        captureFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + image.getName();
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Opens a chooser to pick an image from the gallery.
     */
    private void galleryIntent() {
        // ACTION_GET_CONTENT with an image type lets any content provider answer, and
        // onSelectFromGalleryResult turns the returned URI into a file path.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"),
                SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK only show a toast, so a cancelled camera or gallery leaves
        // the current image as it is.
        if (resultCode == Activity.RESULT_OK) {
            // Only two request codes are handled; an OK result with any other code is ignored.
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == CAMERA_REQUEST) {
                onCaptureImageResult(data);
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
        } else {
            // Image capture failed, advise user
            Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Resolves the picked URI to a path, wraps it in a new ImageDTO and makes it the only entry of
     * the slot named by imageTypeValue, then swaps the tap target for the preview and close icon.
     * If imageTypeValue matches no slot, the pick is dropped; a null intent does nothing.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            if (!data.getData().equals("")) {

                galleryImagePath = RealPathUtil.getRealPath(this, data.getData());

                new File(galleryImagePath);
            }
            ImageDTO imageDTO = new ImageDTO();
            imageDTO.setImageFilePath(galleryImagePath);
            if (imageTypeValue.equalsIgnoreCase("Image")) {
                PassPortimageDTOList = new ArrayList<>();
                PassPortimageDTOList.add(imageDTO);

                // The slot list already holds the image before the preview is drawn. If decoding
                // the preview runs out of memory, the error is printed and the image is still
                // uploaded; the other slot branches work the same way.
                try {
                    UploadImage_layout.setVisibility(View.GONE);
                    UploadImageView.setVisibility(View.VISIBLE);
                    Close.setVisibility(View.VISIBLE);
                    ImagePath = PassPortimageDTOList.get(0).getImageFilePath();
                    File imagFile = new File(ImagePath);
                    UploadImageView.setImageURI(Uri.parse(String.valueOf(imagFile)));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else if (imageTypeValue.equalsIgnoreCase("IDFrontImage")) {
                IDFrontimageDTOList = new ArrayList<>();
                IDFrontimageDTOList.add(imageDTO);

                try {
                    UploadIDFrontImage_layout.setVisibility(View.GONE);
                    UploadIDFrontImageView.setVisibility(View.VISIBLE);
                    IDFrontClose.setVisibility(View.VISIBLE);
                    IDFrontImagePath = IDFrontimageDTOList.get(0).getImageFilePath();
                    File imagFile = new File(IDFrontImagePath);
                    UploadIDFrontImageView.setImageURI(Uri.parse(String.valueOf(imagFile)));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else if (imageTypeValue.equalsIgnoreCase("IDBackImage")) {
                IDBackimageDTOList = new ArrayList<>();
                IDBackimageDTOList.add(imageDTO);

                try {
                    UploadIDBackImage_layout.setVisibility(View.GONE);
                    UploadIDBackImageView.setVisibility(View.VISIBLE);
                    IDBackClose.setVisibility(View.VISIBLE);
                    IDBackImagePath = IDBackimageDTOList.get(0).getImageFilePath();
                    File imagFile = new File(IDBackImagePath);
                    UploadIDBackImageView.setImageURI(Uri.parse(String.valueOf(imagFile)));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the keys that onCreate reads back; the key strings on both sides must match.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageFileURI", imageFileURI);
        outState.putString("captureFilePath", captureFilePath);
        outState.putString("imageTypeValue", imageTypeValue);
    }

    /**
     * Ignores the returned intent, because the camera wrote to the file prepared in
     * createImageFile, so the slot's ImageDTO gets captureFilePath. imageFileURI must be set here,
     * which is why it is saved and restored across recreation.
     */
    private void onCaptureImageResult(Intent data) {
        cameraImagePath = imageFileURI.getPath();
        ImageDTO imageDTO = new ImageDTO();
        imageDTO.setImageFilePath(captureFilePath);
        // The slot branches mirror the gallery handler: replace the list, swap the tap target for
        // the preview and close icon, then draw the preview.
        if (imageTypeValue.equalsIgnoreCase("Image")) {
            PassPortimageDTOList = new ArrayList<>();
            PassPortimageDTOList.add(imageDTO);

            try {
                UploadImage_layout.setVisibility(View.GONE);
                UploadImageView.setVisibility(View.VISIBLE);
                Close.setVisibility(View.VISIBLE);
                ImagePath = PassPortimageDTOList.get(0).getImageFilePath();
                Log.d("ImagePath : ", ImagePath);
                File imagFile = new File(ImagePath);
                UploadImageView.setImageURI(Uri.parse(String.valueOf(imagFile)));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else if (imageTypeValue.equalsIgnoreCase("IDFrontImage")) {
            IDFrontimageDTOList = new ArrayList<>();
            IDFrontimageDTOList.add(imageDTO);

            try {
                UploadIDFrontImage_layout.setVisibility(View.GONE);
                UploadIDFrontImageView.setVisibility(View.VISIBLE);
                IDFrontClose.setVisibility(View.VISIBLE);
                IDFrontImagePath = IDFrontimageDTOList.get(0).getImageFilePath();
                File imagFile = new File(IDFrontImagePath);
                UploadIDFrontImageView.setImageURI(Uri.parse(String.valueOf(imagFile)));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else if (imageTypeValue.equalsIgnoreCase("IDBackImage")) {
            IDBackimageDTOList = new ArrayList<>();
            IDBackimageDTOList.add(imageDTO);

            try {
                UploadIDBackImage_layout.setVisibility(View.GONE);
                UploadIDBackImageView.setVisibility(View.VISIBLE);
                IDBackClose.setVisibility(View.VISIBLE);
                IDBackImagePath = IDBackimageDTOList.get(0).getImageFilePath();
                File imagFile = new File(IDBackImagePath);
                UploadIDBackImageView.setImageURI(Uri.parse(String.valueOf(imagFile)));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Copies the array through a list and returns a new array with the same elements in the same
     * order; an empty input gives an empty array.
     */
    public static String[] mergeArray(String[] first) {
        List<String> both = new ArrayList<>(first.length);
        Collections.addAll(both, first);
        return both.toArray(new String[both.size()]);
    }

    /**
     * Requests a price for the chosen plan, person count and coverage amounts. The response must
     * be a JSON object with TotalAmount and TotalAmountInWord, which are shown in a dialog. A JSON
     * error or a failed request only dismisses the loading dialog.
     */
    private void getCalculation(String planCode, String totalPerson, String sih, String sic, String direct) {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(CoronaInsuranceActivity.this,
                ParserFactory.ParserType.PA_CALCULATION);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int requestCode) {

            }

            @Override
            public void onAPiResponseObtained(int requestCode, Object object) {
                showProgressDialog(false);

                try {
                    JSONObject resultJSON = new JSONObject(object.toString());
                    // getString throws JSONException when a key is missing, and the catch below
                    // then skips the dialog.
                    String amount = resultJSON.getString("TotalAmount");
                    String amountInWord = resultJSON.getString("TotalAmountInWord");
                    AppUtil.showDialog(CoronaInsuranceActivity.this, amount, amountInWord);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiResponseFailed(int requestCode, FailureReason reason, String errorMessage, String resultMessage) {
                showProgressDialog(false);
            }

            @Override
            public void onTaskCancelled(int requestCode) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        // The query is built by plain concatenation, with IsCI fixed at 1. For a plan P other than
        // C with 3 persons, the query reads PlanCode=P&Persons=3&IsCI=1&SIH=&SICI=.
        serverConnectorDTO.setUrlToConnect("https://online.insurer-portal.example/webservice/api/PC/Health?PlanCode="
                + planCode + "&Persons=" + totalPerson + "&IsCI=1&SIH=" + sih + "&SICI=" + sic);
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Checks, in order, that a plan is chosen and that the count text is not empty. The first
     * failure shows a toast and returns false.
     */
    private boolean checkCalculationEmpty() {
        boolean result;
        if (spinnerPlan.getSelectedItemPosition() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Select the Plan Type",
                    Toast.LENGTH_SHORT).show();
        } else if (edNoofPerson.getText().toString().length() == 0) {
            result = false;
            edNoofPerson.setError("Required");
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Select the Effective Date field",
                    Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;

    }

    /**
     * Walks the required fields in order and stops at the first empty one, showing a toast and,
     * for text fields, an error mark. The KYC ID is required only while the KYC box is checked.
     * PAN/VAT, the member rows and the coverage pickers are not checked here.
     */
    private boolean checkEmpty() {
        boolean result;
        if (checkBoxKYC_Code.isChecked()
                && editTextKYCID.getText().toString().length() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Fill the KYC ID field",
                    Toast.LENGTH_SHORT).show();
            editTextKYCID.setError("Required");
        } else if (editTextInsuredName.getText().toString().length() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Fill the Insured Name field",
                    Toast.LENGTH_SHORT).show();
            editTextInsuredName.setError("Required");
        } else if (editTextInsuredAddress.getText().toString().length() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Fill the Insured Address field",
                    Toast.LENGTH_SHORT).show();
            editTextInsuredAddress.setError("Required");
        } else if (spinnerDistrict.getSelectedItemPosition() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Select the district name",
                    Toast.LENGTH_SHORT).show();
        } else if (spinnerMunicipality.getSelectedItemPosition() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Select the municipality name",
                    Toast.LENGTH_SHORT).show();
        } else if (editTextTole.getText().toString().length() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Fill the Tole field",
                    Toast.LENGTH_SHORT).show();
            editTextTole.setError("Required");
        } else if (editTextWardNo.getText().toString().length() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Fill the Ward No. field",
                    Toast.LENGTH_SHORT).show();
            editTextWardNo.setError("Required");
        } else if (editTextContactNo.getText().toString().length() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Fill the Contact No. field",
                    Toast.LENGTH_SHORT).show();
            editTextContactNo.setError("Required");
        } else if (editTextDOB.getText().toString().length() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Fill the DOB field",
                    Toast.LENGTH_SHORT).show();
            editTextDOB.setError("Required");
        } else if (editTextEmail.getText().toString().length() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Fill the Email field",
                    Toast.LENGTH_SHORT).show();
            editTextEmail.setError("Required");
        } else if (editTextFatherName.getText().toString().length() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Fill the Father's Name field",
                    Toast.LENGTH_SHORT).show();
            editTextFatherName.setError("Required");
        } else if (editTextGrandFatherName.getText().toString().length() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Fill the Grand Father's Name field",
                    Toast.LENGTH_SHORT).show();
            editTextGrandFatherName.setError("Required");
        } else if (editTextCitizenshipNo.getText().toString().length() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Fill the ID/Citizenship No. field",
                    Toast.LENGTH_SHORT).show();
            editTextCitizenshipNo.setError("Required");
        } else if (editTextIssuedDate.getText().toString().length() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Fill the ID/Issued Date field",
                    Toast.LENGTH_SHORT).show();
            editTextIssuedDate.setError("Required");
        } else if (spinnerPlace.getSelectedItemPosition() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Select the Issued Place",
                    Toast.LENGTH_SHORT).show();
        } else if (spinnerPlan.getSelectedItemPosition() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Select the Profession Category",
                    Toast.LENGTH_SHORT).show();
        } else if (editTextEffectiveFrom.getText().toString().length() == 0) {
            result = false;
            Toast.makeText(CoronaInsuranceActivity.this,
                    "Fill the ID/Effective From field",
                    Toast.LENGTH_SHORT).show();
            editTextEffectiveFrom.setError("Required");
        }
        else {
            result = true;
        }
        return result;
    }



    /**
     * Looks up the KYC ID and applies each field of the response. An absent key leaves its view
     * alone, the value NA unlocks the view for manual entry, and any other value is written in and
     * locked. org.json getString returns the text null for a JSON null, which the district,
     * municipality and issue-place branches replace with fixed codes. Image values other than NA
     * are loaded into their slots with Picasso.
     */
    public void getKYCDetail() {

        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(CoronaInsuranceActivity.this,
                ParserFactory.ParserType.KYC_DETAIL);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int requestCode) {

            }

            @Override
            public void onAPiResponseObtained(int requestCode, Object object) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "KYC Detail response:::" + object);
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    // Kept for the submit payload.
                    if (jsonObject.has("InsuredCode")) {
                        insuredCode = jsonObject.getString("InsuredCode");

                    }
                    if (jsonObject.has("Name")) {
                        String Name = jsonObject.getString("Name");
                        // NA unlocks the name for typing; any other value, even an empty one, is
                        // written in and locked. The fields below follow the same rule.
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
                    if (jsonObject.has("DistrictCode")) {
                        String DistrictCode = jsonObject.getString("DistrictCode");
                        if (DistrictCode.equals("NA")) {
                            spinnerDistrict.setEnabled(true);
                        } else {
                            // A JSON null arrives as the text null and is replaced by a fixed
                            // district code before the position lookup.
                            if(DistrictCode.equals("null"))
                            {
                                DistrictCode="01";
                            }
                            // The list index is shifted by 1 for the placeholder. An unknown code
                            // gives index 0, so the first district is selected. A change of
                            // selection makes onItemSelected download that district's
                            // municipalities.
                            spinnerDistrict.setSelection(GetPositionFromDistrictCode(DistrictCode) + 1);
                            spinnerDistrict.setEnabled(false);
                        }
                    }
                    if (jsonObject.has("VDCMCode")) {
                        final String[] VDCMCode = {jsonObject.getString("VDCMCode")};

                        if (VDCMCode[0].equals("NA")) {
                            spinnerMunicipality.setEnabled(true);
                        } else {
                            // wait for the municipality list of the selected district
                            Handler handler = new Handler();
                            // The municipality cannot be selected until the chosen district's list
                            // has arrived. After one second the code is stored in pendingVDCMCode
                            // and applyPendingVDCMCode tries it. If the held list still belongs to
                            // another district, the getMunicipalityList callback applies the code
                            // once the right list arrives.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(VDCMCode[0].equals("null"))
                                    {
                                        VDCMCode[0] ="5037";
                                    }
                                    // The code is stored before the attempt, so the next
                                    // municipality download can apply it if the list is not ready
                                    // yet.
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
                            if (IDIssuedPlace.equals("null")) {
                                IDIssuedPlace = "01";
                            }
                            // Uses the same shift and fallback as the district, because the
                            // issue-place spinner is built from the district list.
                            spinnerPlace.setSelection(GetPositionFromDistrictCode(IDIssuedPlace) + 1);

                            spinnerPlace.setEnabled(false);
                        }
                    }
                    // The returned string is stored as the slot path and loaded by Picasso with a
                    // placeholder image. The close icon stays hidden, so a looked-up image is
                    // removed by unchecking the KYC box.
                    if (jsonObject.has("Photo")) {
                        String Photo = jsonObject.getString("Photo");
                        if (!Photo.equals("NA")) {
                            ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(Photo);
                            PassPortimageDTOList = new ArrayList<>();
                            PassPortimageDTOList.add(imageDTO);

                            try {
                                UploadImage_layout.setVisibility(View.GONE);
                                UploadImageView.setVisibility(View.VISIBLE);
                                Picasso.with(CoronaInsuranceActivity.this)
                                        .load(Photo)
                                        .placeholder(R.drawable.no_image)
                                        .into(UploadImageView);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (jsonObject.has("IDFront")) {
                        String IDFront = jsonObject.getString("IDFront");
                        if (!IDFront.equals("NA")) {
                            ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(IDFront);
                            IDFrontimageDTOList = new ArrayList<>();
                            IDFrontimageDTOList.add(imageDTO);

                            try {
                                UploadIDFrontImage_layout.setVisibility(View.GONE);
                                UploadIDFrontImageView.setVisibility(View.VISIBLE);
                                Picasso.with(CoronaInsuranceActivity.this)
                                        .load(IDFront)
                                        .placeholder(R.drawable.no_image)
                                        .into(UploadIDFrontImageView);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (jsonObject.has("IDBack")) {
                        String IDBack = jsonObject.getString("IDBack");
                        if (!IDBack.equals("NA")) {
                            ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(IDBack);
                            IDBackimageDTOList = new ArrayList<>();
                            IDBackimageDTOList.add(imageDTO);

                            try {
                                UploadIDBackImage_layout.setVisibility(View.GONE);
                                UploadIDBackImageView.setVisibility(View.VISIBLE);
                                Picasso.with(CoronaInsuranceActivity.this)
                                        .load(IDBack)
                                        .placeholder(R.drawable.no_image)
                                        .into(UploadIDBackImageView);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On failure the fields stay locked and empty, and the toast points the user to a
            // different ID or to manual entry.
            @Override
            public void onApiResponseFailed(int requestCode, FailureReason reason, String errorMessage, String resultMessage) {
                showProgressDialog(false);
                Toast.makeText(CoronaInsuranceActivity.this, "Could not load the KYC details. Check the KYC ID or uncheck KYC to fill the details", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onTaskCancelled(int requestCode) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        // The KYC ID, user id and token are concatenated into the query string.
        serverConnectorDTO.setUrlToConnect("https://online.insurer-portal.example/webservice/api/UW/GetInsuredDetail?KYCNo="
                + editTextKYCID.getText().toString() + "&UserID=" +
                PrefUtil.getUserId(CoronaInsuranceActivity.this) + "&Token=" +
                PrefUtil.getUserToken(CoronaInsuranceActivity.this));
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }


    /**
     * Keeps at most one dialog: a show request while one exists does nothing, and hide dismisses
     * and forgets it. The dialog is cancelable, so a user can dismiss it with back while the field
     * still holds it; later show requests then do nothing until the next hide.
     */
    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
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
     * Scans the list for the index whose district code equals the argument. A later duplicate
     * overrides an earlier match, and no match returns 0, the same as a match on the first entry.
     * For codes [a, b, c], b gives 1 and the caller selects spinner position 2.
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
     * Runs the same scan over the municipality list held for the last loaded district, with the
     * same last-match and 0-on-miss rules.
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
        // The placeholder position maps to index 0 because onItemSelected loads the first
        // district's municipalities for position 0. The code is applied only when one is waiting,
        // the districts are loaded and the held municipality list was downloaded for the selected
        // district. It is then cleared so later list loads do not select it again.
        int pos = Math.max(spinnerDistrict.getSelectedItemPosition() - 1, 0);
        if (pendingVDCMCode == null || districtDTOList.isEmpty()
                || !districtDTOList.get(pos).getDistrictCode().equals(municipalityDistrictCode)) {
            return;
        }
        // Shifts by 1 for the placeholder. An unknown code lands on the first municipality, and
        // the spinner is locked either way.
        spinnerMunicipality.setSelection(GetPositionFromVDCMCode(pendingVDCMCode) + 1);
        spinnerMunicipality.setEnabled(false);
        pendingVDCMCode = null;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
        // District position 0 still loads the first district's municipalities, so the municipality
        // spinner gets a list before a district is chosen.
        if (adapterView.getId() == R.id.spinnerDistrict) {
            if (position == 0) {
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
                selectedPlan = planDTOList.get(pos).getPlanCode();
                AppLog.showLog(TAG, "selectedPlan::::" + selectedPlan);
                // Plan code C shows the coverage pickers. Any other plan hides them and empties
                // both amounts, so amounts left from an earlier choice are not sent.
                if (selectedPlan.equalsIgnoreCase("C")) {
                    layoutHospitalize.setVisibility(View.VISIBLE);
                    layoutCritical.setVisibility(View.VISIBLE);
                } else {
                    layoutHospitalize.setVisibility(View.GONE);
                    layoutCritical.setVisibility(View.GONE);
                    selectedHospital = "";
                    selectedCritical = "";
                }
            }

        }
        if (adapterView.getId() == R.id.spinnerHospitalization) {
            if (position > 0) {
                AppLog.showLog(TAG, "Clicked::::::::::::::");
                // Spinner position minus one indexes the coverage list behind the placeholder, and
                // choosing the placeholder empties the amount.
                selectedHospital = hospitalCoverageList.get(position - 1).getAmount();
                AppLog.showLog(TAG, "selectedHospital::::" + selectedHospital);
            } else {
                selectedHospital = "";
            }
        }
        if (adapterView.getId() == R.id.spinnerCritical) {
            if (position > 0) {
                selectedCritical = criticalCoverageList.get(position - 1).getAmount();
                AppLog.showLog(TAG, "selectedCritical::::" + selectedCritical);
            } else {
                selectedCritical = "";
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Downloads the districts. The single list feeds both the district and the issue-place
     * spinners, which is why issue-place positions are resolved through districtDTOList. A failure
     * shows a toast and leaves both spinners as they were.
     */
    public void getDistrictList() {

        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(CoronaInsuranceActivity.this,
                ParserFactory.ParserType.DISTRICT);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int requestCode) {

            }

            @Override
            public void onAPiResponseObtained(int requestCode, Object object) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "district response:::" + object.toString());
                // The DISTRICT parser delivers a List<DistrictDTO>, and the cast is unchecked.
                districtDTOList = (List<DistrictDTO>) object;
                setupDistrictSpinner(districtDTOList);
                setupPlaceSpinner(districtDTOList);
            }

            @Override
            public void onApiResponseFailed(int requestCode, FailureReason reason, String errorMessage, String resultMessage) {
                showProgressDialog(false);
                Toast.makeText(CoronaInsuranceActivity.this, "Could not load the district list", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskCancelled(int requestCode) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer-portal.example/webservice/api/GetList/Districts");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Downloads the municipalities of one district. On success it stores the list together with
     * the district code it was requested for, so applyPendingVDCMCode can tell whether the held
     * list matches the selected district even if an older response arrives last.
     */
    public void getMunicipalityList(final String districtCode) {

        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(CoronaInsuranceActivity.this,
                ParserFactory.ParserType.MUNICIPALITY);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int requestCode) {

            }

            @Override
            public void onAPiResponseObtained(int requestCode, Object object) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "Municipality response:::" + object.toString());
                municipalityDTOList = (List<MunicipalityDTO>) object;
                municipalityDistrictCode = districtCode;
                setupMunicipalitySpinner(municipalityDTOList);
                // Gives a municipality code held from the KYC lookup its chance to apply once this
                // list is in place.
                applyPendingVDCMCode();
            }

            @Override
            public void onApiResponseFailed(int requestCode, FailureReason reason, String errorMessage, String resultMessage) {
                showProgressDialog(false);
                Toast.makeText(CoronaInsuranceActivity.this, "Could not load the municipality list", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskCancelled(int requestCode) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer-portal.example/webservice/api/GetList/VDCMunicipalities?DistrictCode=" + districtCode);
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Downloads health plans into the plan spinner; a failure only dismisses the loading dialog.
     */
    public void getInsurancePlan() {

        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(CoronaInsuranceActivity.this,
                ParserFactory.ParserType.CORONAPLAN);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int requestCode) {

            }

            @Override
            public void onAPiResponseObtained(int requestCode, Object object) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "Profession response:::" + object.toString());
                planDTOList = (List<HealthPlanListDTO>) object;
                setupPlanSpinner(planDTOList);
            }

            @Override
            public void onApiResponseFailed(int requestCode, FailureReason reason, String errorMessage, String resultMessage) {
                showProgressDialog(false);
            }

            @Override
            public void onTaskCancelled(int requestCode) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer-portal.example/webservice/api/GetList/HealthPlanType");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }
    /**
     * Downloads hospitalization coverage entries. The spinner lists their titles, and
     * onItemSelected takes the amount of the chosen entry.
     */
    public void getHospitalizePlan() {

        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(CoronaInsuranceActivity.this,
                ParserFactory.ParserType.HOSPITALIZE_COVERAGE);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int requestCode) {

            }

            @Override
            public void onAPiResponseObtained(int requestCode, Object object) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "Hospital response:::" + object.toString());

                hospitalCoverageList = (List<CoverageListDTO>) object;
                setupHospitalizationSpinner(hospitalCoverageList);
            }

            @Override
            public void onApiResponseFailed(int requestCode, FailureReason reason, String errorMessage, String resultMessage) {
                showProgressDialog(false);
            }

            @Override
            public void onTaskCancelled(int requestCode) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer-portal.example/webservice/api/GetList/HealthSIH");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }
    /**
     * Follows the same pattern for critical coverage entries.
     */
    public void getCritical() {

        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(CoronaInsuranceActivity.this,
                ParserFactory.ParserType.CRITICAL_COVERAGE);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int requestCode) {

            }

            @Override
            public void onAPiResponseObtained(int requestCode, Object object) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "Hospital response:::" + object.toString());
                criticalCoverageList = (List<CoverageListDTO>) object;
                setupCriticalSpinner(criticalCoverageList);
            }

            @Override
            public void onApiResponseFailed(int requestCode, FailureReason reason, String errorMessage, String resultMessage) {
                showProgressDialog(false);
            }

            @Override
            public void onTaskCancelled(int requestCode) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer-portal.example/webservice/api/GetList/HealthSIC");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }


    /**
     * Installs a fresh adapter with the placeholder first and one district name per list entry,
     * keeping spinner position equal to list index + 1.
     */
    public void setupDistrictSpinner(List<DistrictDTO> districtDTOList) {
        List<String> categories = new ArrayList<String>();
        categories.add("--Select District--");
        for (int i = 0; i < districtDTOList.size(); i++) {
            categories.add(districtDTOList.get(i).getDistrictName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        AppLog.showLog(TAG, "District list size is" + districtDTOList.size());
        spinnerDistrict.setAdapter(dataAdapter);
    }

    /**
     * Repeats the district spinner setup for the issue-place spinner, using the same list.
     */
    public void setupPlaceSpinner(List<DistrictDTO> districtDTOList) {
        List<String> categories = new ArrayList<String>();
        categories.add("--Select District--");
        for (int i = 0; i < districtDTOList.size(); i++) {
            categories.add(districtDTOList.get(i).getDistrictName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        AppLog.showLog(TAG, "District list size is" + districtDTOList.size());
        spinnerPlace.setAdapter(dataAdapter);
    }


    /**
     * Each municipality label joins getEName and getNName with a space, after the placeholder.
     */
    public void setupMunicipalitySpinner(List<MunicipalityDTO> municipalityDTOList) {
        List<String> categories = new ArrayList<String>();
        categories.add("--Select Municipality--");
        for (int i = 0; i < municipalityDTOList.size(); i++) {
            categories.add(municipalityDTOList.get(i).getEName() + " " + municipalityDTOList.get(i).getNName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        AppLog.showLog(TAG, "Municipality list size is" + municipalityDTOList.size());
        spinnerMunicipality.setAdapter(dataAdapter);
    }

    /**
     * Lists plan titles after the placeholder; onItemSelected maps the position back to the plan
     * code.
     */
    public void setupPlanSpinner(List<HealthPlanListDTO> coronaPlanListDTOList) {
        List<String> categories = new ArrayList<String>();
        categories.add("--Select Plan Type--");
        for (int i = 0; i < coronaPlanListDTOList.size(); i++) {
            categories.add(coronaPlanListDTOList.get(i).getPlanTitle());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        spinnerPlan.setAdapter(dataAdapter);
    }
    /**
     * Lists coverage titles from getTittle after the placeholder, so position − 1 indexes
     * hospitalCoverageList.
     */
    public void setupHospitalizationSpinner(List<CoverageListDTO> hospitalCoverageList) {
        List<String> categories = new ArrayList<String>();
        categories.add("--Select Coverage--");
        for (int i = 0; i < hospitalCoverageList.size(); i++) {
            categories.add(hospitalCoverageList.get(i).getTittle());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        AppLog.showLog(TAG, "Coverage list size is" + municipalityDTOList.size());
        spinnerHospitalize.setAdapter(dataAdapter);
    }
    /**
     * Does the same as the hospitalization setup, for criticalCoverageList.
     */
    public void setupCriticalSpinner(List<CoverageListDTO> criticalCoverageList) {
        List<String> categories = new ArrayList<String>();
        categories.add("--Select Coverage--");
        for (int i = 0; i < criticalCoverageList.size(); i++) {
            categories.add(criticalCoverageList.get(i).getTittle());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        AppLog.showLog(TAG, "Critical Coverage list size is" + criticalCoverageList.size());
        spinnerCritical.setAdapter(dataAdapter);
    }
}

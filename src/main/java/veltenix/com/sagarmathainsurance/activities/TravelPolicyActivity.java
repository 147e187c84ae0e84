/*
 * Collects a travel insurance applicant's personal, trip and plan details on one screen and
 * submits them as a background upload. The upload carries three single-image slots (photo, ID
 * front, ID back) plus any extra grid images. At start it loads plans, districts and the exchange
 * rate; each server call reports through an HttpTaskListener that replaces a list field and
 * rebuilds its spinner. Ticking the KYC box enables a KYC ID field; a pause after typing runs a
 * lookup that fills and locks personal fields, selects the district and, through pendingVDCMCode
 * and applyPendingVDCMCode, the municipality once that district's list is held. imageTypeValue,
 * set before the picker opens, decides which slot a camera or gallery result fills. Submit runs
 * checkEmpty, then passes a positional string array and the slot arrays to TravelPolicyUpload.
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
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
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
import veltenix.com.sagarmathainsurance.adapters.CustomImageAdapter1;
import veltenix.com.sagarmathainsurance.adapters.EmployeeAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.CoverDTO;
import veltenix.com.sagarmathainsurance.model.DistrictDTO;
import veltenix.com.sagarmathainsurance.model.ImageDTO;
import veltenix.com.sagarmathainsurance.model.MunicipalityDTO;
import veltenix.com.sagarmathainsurance.model.PlanListDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.ExpandableHeightGridView;
import veltenix.com.sagarmathainsurance.utilities.GPSTracker;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;
import veltenix.com.sagarmathainsurance.utilities.RealPathUtil;
import veltenix.com.sagarmathainsurance.utilities.TravelPolicyUpload;

/**
 * Acts as the item-selected listener for its own district, plan and cover spinners, and
 * onItemSelected tells them apart by view id. The municipality and place spinners get no listener,
 * so choosing from them sends no request.
 */
public class TravelPolicyActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private static String TAG = TravelPolicyActivity.class.getSimpleName();

    /**
     * Filled once in onCreate from GPSTracker when it can get a location; otherwise both stay at
     * the default 0.0 and go out as that text in the last two submit entries.
     */
    private double longitude,latitude;
    RecyclerView recyclerViewEmployee;
    /**
     * Backing list handed to the grid's CustomImageAdapter1; setUpListView adds one blank ImageDTO
     * to it before the adapter is built.
     */
    private ArrayList<ImageDTO> imageDTOList = new ArrayList<>();
    EmployeeAdapter employeeAdapter;
    CoordinatorLayout coordinatorLayout;
    View view;
    /**
     * Cover code of the last real cover chosen; null until one is picked, and it keeps its old
     * value when a new cover list replaces the spinner's items.
     */
    String cover;
    /**
     * Plan code of the last real plan chosen; null until then. Only the calculate button reads it,
     * as submit reads the plan spinner directly.
     */
    String plans;

    Button calculate;
    Button submit;
    Spinner spinnerPlanList, spinnerCoverList;
    String categoryId;
    private EditText name;
    private EditText citizenshipNumber;
    private EditText mobileNumber;
    private EditText passportNumber;
    private EditText age;
    private EditText numberOfDays;
    private EditText amount;
    private EditText address1;
    private EditText address2;
    private EditText placeOfVisit;
    private EditText occupation;
    private EditText doctorName;
    private EditText doctorAddress;
    private EditText doctorContact;
    private EditText effectiveFrom;
    private EditText effectiveTo;
    private EditText visitPlan;
    private EditText visitCover;
    /**
     * Server lists behind the spinners. Spinner position p maps to index p - 1 because position 0
     * holds placeholder text, and each response replaces its list rather than adding to it.
     */
    List<PlanListDTO> planListDTOList = new ArrayList<>();
    List<CoverDTO> coverDTOList = new ArrayList<>();
    List<MunicipalityDTO> municipalityDTOList = new ArrayList<>();
    List<DistrictDTO> districtDTOList = new ArrayList<>();
    EditText editTextAddress, editTextTole, editTextWardNo, editTextDOB, editTextEmail, editTextFatherName, editTextGrandFatherName, editTextPANVATNo, editTextIssuedDate;
    TextView rate;
    CustomImageAdapter1 customImageAdapter;
    ExpandableHeightGridView listViewImages;

    Spinner spinnerDistrict, spinnerMunicipality, spinnerPlace;

    /**
     * Shared by all three date pickers, so each picker opens on the last date chosen in any of
     * them, or today before any choice.
     */
    private Calendar myCalendar;
    private int year;
    private int month;
    private int day;

    ImageView
            Close,
            UploadImageView,
            UploadIDFrontImageView,
            UploadIDBackImageView,
            IDFrontClose,
            IDBackClose;


    RelativeLayout UploadImage_layout, UploadIDFrontImage_layout, UploadIDBackImage_layout;

    /**
     * REQUEST_TAKE_PHOTO and CAMERA_REQUEST both hold 1, which is how a camera result started with
     * the first is routed under the second. SELECT_FILE marks gallery requests.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    final Integer CAMERA_REQUEST = 1;
    final Integer SELECT_FILE = 123;

    /**
     * galleryImagePath holds the path resolved from the last gallery pick; cameraImagePath is set
     * from imageFileURI on each camera result.
     */
    String galleryImagePath = "";
    String cameraImagePath = "";

    ProgressDialog progressDialog;

    private ArrayList<String> imageList = new ArrayList<>();

    /**
     * One list per identity slot. A pick or a KYC image replaces it with a one-element list, and a
     * close tap replaces it with an empty list, so each slot holds at most one path. Submit turns
     * each into its own array.
     */
    private ArrayList<ImageDTO> PassPortimageDTOList = new ArrayList<>();
    private ArrayList<ImageDTO> IDFrontimageDTOList = new ArrayList<>();
    private ArrayList<ImageDTO> IDBackimageDTOList = new ArrayList<>();

    /**
     * Names the slot the next picked image fills: Image, IDFrontImage or IDBackImage, set by the
     * slot's tap handler before selectImage; any other value sends the image to the grid. It is
     * saved and restored because the activity can be recreated while the camera or gallery app is
     * in front.
     */
    public String imageTypeValue = "";

    String mCurrentPhotoPath;

    CheckBox checkBoxKYC_Code;

    /**
     * Path of the file the camera writes to, set in createImageFile. onCaptureImageResult stores
     * this path, not anything taken from the result intent.
     */
    String captureFilePath;

    /**
     * FileProvider content URI handed to the camera as EXTRA_OUTPUT. It is saved in
     * onSaveInstanceState together with captureFilePath and the slot name.
     */
    private Uri imageFileURI;
    /**
     * Paths of the images now shown in the three slots; each close button resets its own path to
     * empty.
     */
    String ImagePath = "", IDFrontImagePath = "", IDBackImagePath = "";

    EditText editTextKYCID;

    /**
     * Exchange rate text from getUsdRate. It stays null until that response arrives, and it is
     * used both in the calculation query and as entry 6 of the submit data.
     */
    String usdRate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travelpolicy);
        // Restores the camera target and slot saved in onSaveInstanceState, so a camera result
        // delivered to a recreated activity still finds its file and the slot it was meant for.
        if (savedInstanceState != null) {
            imageFileURI = savedInstanceState.getParcelable("imageFileURI");
            captureFilePath = savedInstanceState.getString("captureFilePath");
            imageTypeValue = savedInstanceState.getString("imageTypeValue", "");
        }
        // setUpListView binds the views that postDataInServer and the listeners below use, so it
        // has to run first; it also starts the plan and district requests.
        setUpToolbar();
        setUpListView();
        postDataInServer();
        // Runs alongside the plan and district requests; until it answers, usdRate is null.
        getUsdRate();

        // Ticking the box enables the KYC ID field and clears and locks each personal field, so
        // only the lookup response fills them. The three close icons are hidden at the same time.
        checkBoxKYC_Code.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLog.showLog(TAG, "Checkbox selected ");

                if (isChecked) {
                    editTextKYCID.setEnabled(true);
                    Close.setVisibility(View.GONE);
                    IDFrontClose.setVisibility(View.GONE);
                    IDBackClose.setVisibility(View.GONE);
                    name.setEnabled(false);
                    name.setText("");
                    editTextAddress.setEnabled(false);
                    editTextAddress.setText("");
                    spinnerDistrict.setEnabled(false);
                    spinnerDistrict.setSelection(0);
                    spinnerMunicipality.setEnabled(false);
                    spinnerMunicipality.setSelection(0);
                    editTextTole.setEnabled(false);
                    editTextTole.setText("");
                    editTextWardNo.setEnabled(false);
                    editTextWardNo.setText("");
                    mobileNumber.setEnabled(false);
                    mobileNumber.setText("");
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
                    citizenshipNumber.setEnabled(false);
                    citizenshipNumber.setText("");
                    editTextIssuedDate.setEnabled(false);
                    editTextIssuedDate.setText("");
                    spinnerPlace.setEnabled(false);
                    spinnerPlace.setSelection(0);
                } else {
                    // Unticking undoes a lookup: it drops the insured code, the pending
                    // municipality and all three slot lists. It brings the upload prompts back in
                    // place of the previews, and clears and unlocks every personal field.
                    editTextKYCID.setText("");
                    editTextKYCID.setEnabled(false);
                    insuredCode = "";
                    pendingVDCMCode = null;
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
                    name.setEnabled(true);
                    name.setText("");
                    editTextAddress.setEnabled(true);
                    editTextAddress.setText("");
                    spinnerDistrict.setEnabled(true);
                    spinnerDistrict.setSelection(0);
                    spinnerMunicipality.setEnabled(true);
                    spinnerMunicipality.setSelection(0);
                    editTextTole.setEnabled(true);
                    editTextTole.setText("");
                    editTextWardNo.setEnabled(true);
                    editTextWardNo.setText("");
                    mobileNumber.setEnabled(true);
                    mobileNumber.setText("");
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
                    citizenshipNumber.setEnabled(true);
                    citizenshipNumber.setText("");
                    editTextIssuedDate.setEnabled(true);
                    editTextIssuedDate.setText("");
                    spinnerPlace.setEnabled(true);
                    spinnerPlace.setSelection(0);
                }
            }
        });

        // Debounces the lookup. onTextChanged cancels any pending check on each keystroke, and
        // afterTextChanged, which runs after it, posts a new one a second later, so only the last
        // edit of a burst reaches getKYCDetail. Clearing the field cancels without posting again.
        editTextKYCID.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.removeCallbacks(input_finish_checker);
            }
        });


        // Location is read only here. If it is unavailable the settings prompt is shown, and
        // latitude and longitude stay 0.0 for the life of this activity even if location is turned
        // on later.
        GPSTracker gpsTracker=new GPSTracker(this);
        if(gpsTracker.canGetLocation())
        {
            longitude=gpsTracker.getLongitude();
            latitude=gpsTracker.getLatitude();
            AppLog.showLog(TAG,"Latitude"+String.valueOf(latitude));
            AppLog.showLog(TAG,"Longitude"+String.valueOf(longitude));
        }
        else
        {
            gpsTracker.showSettingsAlert();
        }

    }

    /**
     * These initialisers run when the activity object is built, before onCreate, so the handler
     * and delay exist by the time the KYC watcher uses them. The no-argument Handler binds to the
     * constructing thread's looper, so posted checks run on that thread.
     */
    long delay = 1000; // 1 seconds after user stops typing
    long last_text_edit = 0;
    Handler handler = new Handler();

    /**
     * Insured code from the last lookup response. Submit sends it at index 29, and it is emptied
     * when the KYC box is unticked.
     */
    String insuredCode = "";
    /**
     * Municipality code from the KYC lookup; each list of the selected district that comes while it
     * is set selects and locks it.
     */
    String pendingVDCMCode = null;
    /**
     * District code of the municipality list currently held.
     */
    String municipalityDistrictCode = "";

    // Fetches the KYC details once the user has stopped typing the KYC ID
    public Runnable input_finish_checker = new Runnable() {
        public void run() {
            // Passes only when at least 500 ms have passed since the last edit. The runnable is
            // posted 1000 ms after that edit: an edit at t = 0 and a run at t ≈ 1000 gives 1000 >
            // 0 + 1000 - 500, so a check that survives until its run normally passes.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                getKYCDetail();
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate; the three keys must match on both sides or a camera
        // result after recreation loses its file or slot.
        outState.putParcelable("imageFileURI", imageFileURI);
        outState.putString("captureFilePath", captureFilePath);
        outState.putString("imageTypeValue", imageTypeValue);
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow goes through onBackPressed, so it behaves exactly like the back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Binds every view, fills defaults, wires the date pickers, image slots, close icons and
     * calculate button, then starts the plan and district requests. Anything that touches these
     * fields must run after it.
     */
    public void setUpListView() {
        listViewImages = (ExpandableHeightGridView) findViewById(R.id.gridViewImage);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        checkBoxKYC_Code = (CheckBox) findViewById(R.id.checkBoxKYC_Code);
        editTextKYCID = (EditText) findViewById(R.id.editTextKYCID);
        // Stays disabled until the KYC checkbox listener enables it.
        editTextKYCID.setEnabled(false);

        calculate = (Button) findViewById(R.id.buttonCalculate);
        name = (EditText) findViewById(R.id.editTextName);
        citizenshipNumber = (EditText) findViewById(R.id.editTextCitizenshipNumber);
        mobileNumber = (EditText) findViewById(R.id.editTextMobileNumber);
        passportNumber = (EditText) findViewById(R.id.editTextPassportNumber);
        age = (EditText) findViewById(R.id.editTextAge);
        numberOfDays = (EditText) findViewById(R.id.editTextNoOfDays);
        rate = (TextView) findViewById(R.id.textviewRate);
        rate = (TextView) findViewById(R.id.textviewRate);
        amount = (EditText) findViewById(R.id.editTextAmount);
        address1 = (EditText) findViewById(R.id.editTextAddress1);
        address2 = (EditText) findViewById(R.id.editTextAddress2);
        placeOfVisit = (EditText) findViewById(R.id.editTextPlaceOfVisit);
        occupation = (EditText) findViewById(R.id.editTextOccupation);
        doctorName = (EditText) findViewById(R.id.editDrName);
        doctorAddress = (EditText) findViewById(R.id.editDrAddress);
        doctorContact = (EditText) findViewById(R.id.editTextDrContact);
        spinnerPlanList = (Spinner) findViewById(R.id.SpinnerVisitPlan);
        spinnerCoverList = (Spinner) findViewById(R.id.SpinnerCover);
        effectiveFrom = (EditText) findViewById(R.id.editTextEffectiveFrom);

        // Name and mobile start from the stored profile, but toggling the KYC box either way
        // clears them.
        name.setText(PrefUtil.getUserName(this));
        mobileNumber.setText(PrefUtil.getMobileNo(this));

        editTextAddress = (EditText) findViewById(R.id.editTextAddress);
        editTextTole = (EditText) findViewById(R.id.editTextTole);
        editTextWardNo = (EditText) findViewById(R.id.editTextWardNo);
        editTextDOB = (EditText) findViewById(R.id.editTextDOB);
        editTextEmail = (EditText) findViewById(R.id.editTextEmail);
        editTextFatherName = (EditText) findViewById(R.id.editTextFatherName);
        editTextGrandFatherName = (EditText) findViewById(R.id.editTextGrandFatherName);
        editTextPANVATNo = (EditText) findViewById(R.id.editTextPANVATNo);
        editTextIssuedDate = (EditText) findViewById(R.id.editTextIssuedDate);

        spinnerDistrict = (Spinner) findViewById(R.id.spinnerDistrict);
        spinnerMunicipality = (Spinner) findViewById(R.id.spinnerMunicipality);
        spinnerPlace = (Spinner) findViewById(R.id.spinnerPlace);
        UploadImageView = (ImageView) findViewById(R.id.UploadImageView);
        UploadIDFrontImageView = (ImageView) findViewById(R.id.UploadIDFrontImageView);
        UploadIDBackImageView = (ImageView) findViewById(R.id.UploadIDBackImageView);
        Close = (ImageView) findViewById(R.id.Close);
        IDFrontClose = (ImageView) findViewById(R.id.IDFrontClose);
        IDBackClose = (ImageView) findViewById(R.id.IDBackClose);

        UploadImageView.setVisibility(View.GONE);
        UploadIDFrontImageView.setVisibility(View.GONE);
        UploadIDBackImageView.setVisibility(View.GONE);
        Close.setVisibility(View.GONE);
        IDFrontClose.setVisibility(View.GONE);
        IDBackClose.setVisibility(View.GONE);
        UploadImage_layout = (RelativeLayout) findViewById(R.id.UploadImage_layout);
        UploadIDFrontImage_layout = (RelativeLayout) findViewById(R.id.UploadIDFrontImage_layout);
        UploadIDBackImage_layout = (RelativeLayout) findViewById(R.id.UploadIDBackImage_layout);


        // When the static flag on InsurancePolicyActivity is set, age and days carry over from
        // that screen's static fields.
        if (InsurancePolicyActivity.isFromTravel) {
            age.setText(String.valueOf(InsurancePolicyActivity.age));
            numberOfDays.setText(String.valueOf(InsurancePolicyActivity.days));
        }

        myCalendar = Calendar.getInstance();
        // Each of the three listeners writes the chosen date into the shared calendar and then
        // formats it into its own field as yyyy-MM-dd.
        DatePickerDialog.OnDateSetListener DOB = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelDOB();
            }

        };
        DatePickerDialog.OnDateSetListener issuedDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelIssuedDate();
            }

        };


        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        //Listener for the setting the DOB

        editTextDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on the shared calendar's date, so a date chosen for one field becomes the
                // start date of the next picker.
                new DatePickerDialog(TravelPolicyActivity.this, DOB, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        //Listener for the setting the ID issued Date.
        editTextIssuedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(TravelPolicyActivity.this, issuedDate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        effectiveFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(TravelPolicyActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        submit = (Button) findViewById(R.id.buttonSubmit);
        // Spinner click listener
        spinnerPlanList.setOnItemSelectedListener(this);
        spinnerCoverList.setOnItemSelectedListener(this);
        spinnerDistrict.setOnItemSelectedListener(this);
        // The grid adapter starts with this one blank entry; submit reads every entry of the
        // adapter's list except the last.
        imageDTOList.add(new ImageDTO(""));
        customImageAdapter = new CustomImageAdapter1(TravelPolicyActivity.this, imageDTOList, "TravelInsurancePolicy");
        listViewImages.setAdapter(customImageAdapter);
        listViewImages.setExpanded(true);

        // Calculate needs only age and days. plans and cover may still be null, and string
        // concatenation then puts the word null into the query.
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLog.showLog(TAG, "plans:::" + plans);
                AppLog.showLog(TAG, "cover:::" + cover);
                if (age.getText().toString().length() == 0) {
                    Toast.makeText(TravelPolicyActivity.this, age + " Required", Toast.LENGTH_SHORT).show();
                } else if (numberOfDays.getText().toString().length() == 0) {
                    Toast.makeText(TravelPolicyActivity.this, numberOfDays + " Required", Toast.LENGTH_SHORT).show();
                } else {
                    getCalculation(age.getText().toString(), numberOfDays.getText().toString(), plans, cover, rate.getText().toString());

                }
            }
        });
        // Both requests start together and share one progress dialog; the second show call does
        // nothing and the first response to finish closes it.
        getPlanList();
        getDistrictList();
        // Each slot records which slot is meant before the picker opens, because the result comes
        // back later through onActivityResult with no slot of its own.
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
        // Clearing a slot empties its list and path and brings back the upload prompt, so submit
        // sends an empty array for that slot.
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassPortimageDTOList = new ArrayList<>();
                ImagePath = "";
                UploadImage_layout.setVisibility(View.VISIBLE);
                UploadImageView.setVisibility(View.GONE);
                Close.setVisibility(View.GONE);
            }
        });
        IDFrontClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDFrontimageDTOList = new ArrayList<>();
                IDFrontImagePath = "";
                UploadIDFrontImage_layout.setVisibility(View.VISIBLE);
                UploadIDFrontImageView.setVisibility(View.GONE);
                IDFrontClose.setVisibility(View.GONE);
            }
        });
        IDBackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDBackimageDTOList = new ArrayList<>();
                IDBackImagePath = "";
                UploadIDBackImage_layout.setVisibility(View.VISIBLE);
                UploadIDBackImageView.setVisibility(View.GONE);
                IDBackClose.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The district response fills both the district spinner and the ID issue place spinner from
     * the same list, so both follow the same placeholder-plus-one position rule.
     */
    public void getDistrictList() {
        showProgressDialog(true);
        final ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.DISTRICT);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "district response:::" + result.toString());
                districtDTOList = (List<DistrictDTO>) result;
                setupDistrictSpinner(districtDTOList);
                setupPlaceSpinner(districtDTOList);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
                Toast.makeText(TravelPolicyActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.policyportal.example/webservice/api/GetList/Districts");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Called on every district selection. Each response replaces municipalityDTOList and resets
     * the municipality spinner to its placeholder, or to the KYC lookup's municipality.
     */
    public void getMunicipalityList(final String districtCode) {
        showProgressDialog(true);
        final ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.MUNICIPALITY);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "Municipality response:::" + result.toString());
                municipalityDTOList = (List<MunicipalityDTO>) result;
                // Recording which district this list belongs to lets applyPendingVDCMCode skip a
                // list whose district is no longer the selected one.
                municipalityDistrictCode = districtCode;
                setupMunicipalitySpinner(municipalityDTOList);
                // A municipality waiting from the lookup is applied now if it fits; with none
                // pending this returns at once.
                applyPendingVDCMCode();
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
                Toast.makeText(TravelPolicyActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.policyportal.example/webservice/api/GetList/VDCMunicipalities?DistrictCode=" + districtCode);
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * The response replaces planListDTOList and rebuilds the plan spinner, whose selection in turn
     * loads that plan's covers.
     */
    private void getPlanList() {
        showProgressDialog(true);
        final ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.PLANLIST);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "response:::" + result.toString());
                planListDTOList = (List<PlanListDTO>) result;
                setupPlanSpinner(planListDTOList);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
                Toast.makeText(TravelPolicyActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.policyportal.example/webservice/api/GetList/TMPlanList");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }


    /**
     * Looks up the typed KYC ID. Each key in the response is handled on its own: the value NA
     * leaves its field editable and untouched, and any other value is written in and the field
     * locked. A key absent from the response leaves its field as it was.
     */
    public void getKYCDetail() {
        showProgressDialog(true);
        final ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.KYC_DETAIL);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "KYC Detail response:::" + result);
                try {
                    // A JSONException here or at any getString ends the whole handler, so fields
                    // handled before the failing key keep their new values and later ones are
                    // untouched.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.has("InsuredCode")) {
                        insuredCode = jsonObject.getString("InsuredCode");
                    }
                    if (jsonObject.has("Name")) {
                        String Name = jsonObject.getString("Name");
                        if (Name.equals("NA")) {
                            name.setEnabled(true);
                        } else {
                            name.setText(Name);
                            name.setEnabled(false);
                        }
                    }
                    if (jsonObject.has("Address")) {
                        String Address = jsonObject.getString("Address");
                        if (Address.equals("NA")) {
                            editTextAddress.setEnabled(true);
                        } else {
                            editTextAddress.setText(Address);
                            editTextAddress.setEnabled(false);
                        }
                    }
                    // The district is chosen by code: GetPositionFromDistrictCode gives the list
                    // index and plus one skips the placeholder. The text null is swapped for a
                    // fixed code first. If the position changes, onItemSelected fetches that
                    // district's municipalities.
                    if (jsonObject.has("DistrictCode")) {
                        String DistrictCode = jsonObject.getString("DistrictCode");
                        if (DistrictCode.equals("NA")) {
                            spinnerDistrict.setEnabled(true);
                        } else {
                            if (DistrictCode.equals("null")) {
                                DistrictCode = "01";
                            }
                            spinnerDistrict.setSelection(GetPositionFromDistrictCode(DistrictCode) + 1);
                            spinnerDistrict.setEnabled(false);
                        }
                    }
                    if (jsonObject.has("VDCMCode")) {
                        // A one-element array lets the delayed runnable reassign the code, since a
                        // local captured by an inner class must be effectively final.
                        final String[] VDCMCode = new String[1];
                        VDCMCode[0] = jsonObject.getString("VDCMCode");
                        if (VDCMCode[0].equals("NA")) {
                            spinnerMunicipality.setEnabled(true);
                            pendingVDCMCode = null;
                        } else {
                            // Wait for the municipality list of the selected district to load
                            Handler handler = new Handler();
                            // After one second the code, with the text null swapped for a fixed
                            // code, becomes pendingVDCMCode and is applied if the selected
                            // district's list is already held. If that list arrives later,
                            // getMunicipalityList applies it on arrival.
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
                            mobileNumber.setEnabled(true);
                        } else {
                            mobileNumber.setText(ContactNo);
                            mobileNumber.setEnabled(false);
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
                            citizenshipNumber.setEnabled(true);
                        } else {
                            citizenshipNumber.setText(IDCardNo);
                            citizenshipNumber.setEnabled(false);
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
                            // The issue place spinner is built from the district list too, so the
                            // same code-to-position lookup applies, with the same fixed code for
                            // the text null.
                            spinnerPlace.setSelection(GetPositionFromDistrictCode(IDIssuedPlace) + 1);
                            spinnerPlace.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("Photo")) {
                        String Photo = jsonObject.getString("Photo");
                        Log.d("PHOTO : ", Photo);

                        if (!Photo.equals("NA")) {
                            // The returned value is stored as the slot's path as given and shown
                            // with Picasso, with the no_image drawable while loading. The close
                            // icon is not made visible here.
                            ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(Photo);
                            PassPortimageDTOList = new ArrayList<>();
                            PassPortimageDTOList.add(imageDTO);
                            try {
                                UploadImage_layout.setVisibility(View.GONE);
                                UploadImageView.setVisibility(View.VISIBLE);
                                Picasso.with(TravelPolicyActivity.this).load(Photo).placeholder(R.drawable.no_image).into(UploadImageView);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }


                    }
                    if (jsonObject.has("IDFront")) {
                        String IDFront = jsonObject.getString("IDFront");
                        Log.d("IDFRONT : ", IDFront);

                        if (!IDFront.equals("NA")) {

                            ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(IDFront);
                            IDFrontimageDTOList = new ArrayList<>();
                            IDFrontimageDTOList.add(imageDTO);
                            try {
                                UploadIDFrontImage_layout.setVisibility(View.GONE);
                                UploadIDFrontImageView.setVisibility(View.VISIBLE);
                                Picasso.with(TravelPolicyActivity.this).load(IDFront).placeholder(R.drawable.no_image).into(UploadIDFrontImageView);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (jsonObject.has("IDBack")) {
                        String IDBack = jsonObject.getString("IDBack");
                        Log.d("IDBACK", IDBack);

                        if (!IDBack.equals("NA")) {

                            ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(IDBack);
                            IDBackimageDTOList = new ArrayList<>();
                            IDBackimageDTOList.add(imageDTO);
                            try {
                                UploadIDBackImage_layout.setVisibility(View.GONE);
                                UploadIDBackImageView.setVisibility(View.VISIBLE);
                                Picasso.with(TravelPolicyActivity.this).load(IDBack).placeholder(R.drawable.no_image).into(UploadIDBackImageView);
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
                showProgressDialog(false);
                // Failure leaves every field as the checkbox listener set it.
                Toast.makeText(TravelPolicyActivity.this, "Unable to fetch KYC details", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        // The typed KYC ID, stored user ID and stored token go into the query string as they are.
        serverConnectorDTO.setUrlToConnect("https://online.policyportal.example/webservice/api/UW/GetInsuredDetail?KYCNo=" + editTextKYCID.getText().toString() + "&UserID=" + PrefUtil.getUserId(this) + "&Token=" + PrefUtil.getUserToken(this));
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    public void setupDistrictSpinner(List<DistrictDTO> districtDTOList) {
        // Position 0 is the placeholder and district i sits at position i + 1, which matches the
        // minus-one lookups in onItemSelected and submit.
        List<String> categories = new ArrayList<>();
        categories.add("--Select District--");
        for (int i = 0; i < districtDTOList.size(); i++) {
            categories.add(districtDTOList.get(i).getDistrictName());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AppLog.showLog(TAG, "District list size is" + districtDTOList.size());
        // attaching data adapter to spinner

        spinnerDistrict.setAdapter(dataAdapter);
    }

    public void setupPlaceSpinner(List<DistrictDTO> districtDTOList) {
        // Same items as the district spinner, built from the same list, so a place position maps
        // to districtDTOList the same way.
        List<String> categories = new ArrayList<>();
        categories.add("--Select District--");
        for (int i = 0; i < districtDTOList.size(); i++) {
            categories.add(districtDTOList.get(i).getDistrictName());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AppLog.showLog(TAG, "District list size is" + districtDTOList.size());
        // attaching data adapter to spinner

        spinnerPlace.setAdapter(dataAdapter);
    }

    public void setupMunicipalitySpinner(List<MunicipalityDTO> municipalityDTOList) {
        // Each entry joins getEName and getNName with a space, and position i + 1 holds
        // municipalityDTOList entry i.
        List<String> categories = new ArrayList<>();
        categories.add("--Select Municipality--");
        for (int i = 0; i < municipalityDTOList.size(); i++) {
            categories.add(municipalityDTOList.get(i).getEName() + " " + municipalityDTOList.get(i).getNName());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AppLog.showLog(TAG, "Municipality list size is" + municipalityDTOList.size());
        // attaching data adapter to spinner

        spinnerMunicipality.setAdapter(dataAdapter);
    }

    private void setupPlanSpinner(List<PlanListDTO> planListDTOList) {
        // Plan titles fill positions 1 onward; onItemSelected maps a chosen position back to
        // planListDTOList entry position - 1 for its code.
        List<String> categories = new ArrayList<>();
        categories.add("--Select Plan--");
        for (int i = 0; i < planListDTOList.size(); i++) {
            categories.add(planListDTOList.get(i).getPlanTitle());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerPlanList.setAdapter(dataAdapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are routed, other results show a toast. SELECT_FILE (123)
        // comes from the gallery chooser, and CAMERA_REQUEST (1) comes from the camera intent.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == CAMERA_REQUEST) {
                onCaptureImageResult(data);
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelling leaves every slot and path as it was before the picker opened.
            Toast.makeText(this, "User cancelled image capture",
                    Toast.LENGTH_SHORT).show();
        } else {
            // failed to capture image
            Toast.makeText(this, "Sorry! Failed to capture image",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts the stored user ID and token as JSON and keeps the raw response text as usdRate, shown
     * on the rate label. Failure is only logged, leaving usdRate null and the label unchanged. No
     * progress dialog is used.
     */
    private void getUsdRate() {

        JSONObject postData = new JSONObject();
        try {
            postData.put("UserID", PrefUtil.getUserId(this));
            postData.put("Token", PrefUtil.getUserToken(this));
            final ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.USD_RATE);
            parserFamily.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onAPiResponseObtained(int taskId, Object result) {

                    AppLog.showLog(TAG, "response from server::" + result.toString());
                    usdRate = result.toString();
                    rate.setText("$ Rate:" + usdRate);
                }

                @Override
                public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                    AppLog.showLog(TAG, "server error::" + reason.toString());
                }

                @Override
                public void onTaskStarted(int taskId) {

                }

                @Override
                public void onTaskCancelled(int taskId) {

                }
            });

            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://online.policyportal.example/webservice/api/Request/RateUSD");
            serverConnectorDTO.setDataJsonString(postData.toString());
            ServerTask loginTask = new ServerTask(parserFamily, serverConnectorDTO);
            loginTask.execute(ServerTask.RequestMethod.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an empty, uniquely named .jpg in the app's external pictures directory.
     * File.createTempFile inserts a generated number between prefix and suffix, so two photos in
     * the same second still get different files.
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

        // Built from the same directory and the file's name, so it names the same file as
        // mCurrentPhotoPath; this is the path onCaptureImageResult stores.
        captureFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + image.getName();
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void updateLabelDOB() {

        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps the digits in ASCII on any device locale; the text is sent as it is on
        // submit.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        editTextDOB.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateLabelIssuedDate() {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        editTextIssuedDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * The last day of cover: the effective date plus the number of days, less one, so a 10-day trip
     * from 2025-01-15 ends on 2025-01-24. Empty when either field can't be read.
     */
    private String effectiveToDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Calendar end = Calendar.getInstance();
            end.setTime(sdf.parse(String.valueOf(effectiveFrom.getText())));
            // The day count is parsed as a double and truncated, so "3.9" counts as 3 days and
            // adds 2; a count of 0 gives the day before the start.
            end.add(Calendar.DAY_OF_MONTH, (int) Double.parseDouble(String.valueOf(numberOfDays.getText())) - 1);
            return sdf.format(end.getTime());
        } catch (ParseException | NumberFormatException e) {
            return "";
        }
    }

    private void updateLabel() {

        // Only the start date is stored in a field; effectiveToDate works out the end date from it
        // at submit time.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        effectiveFrom.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Resolves the returned URI to a file path with RealPathUtil and files it under the slot named
     * by imageTypeValue. A null intent changes nothing.
     */
    private void onSelectFromGalleryResult(Intent data) {


        if (data != null) {
            if (!data.getData().equals("")) {
                galleryImagePath = RealPathUtil.getRealPath(this, data.getData());

                File imageFile = new File(galleryImagePath);
            }
            ImageDTO imageDTO = new ImageDTO();
            imageDTO.setImageFilePath(galleryImagePath);

            // Image, IDFrontImage and IDBackImage each replace their slot with this single image
            // and swap the upload prompt for the preview and close icon; the match ignores case.
            if (imageTypeValue.equalsIgnoreCase("Image")) {
                PassPortimageDTOList = new ArrayList<>();
                PassPortimageDTOList.add(imageDTO);
                try {
                    UploadImage_layout.setVisibility(View.GONE);
                    UploadImageView.setVisibility(View.VISIBLE);
                    Close.setVisibility(View.VISIBLE);
                    ImagePath = PassPortimageDTOList.get(0).getImageFilePath();
                    // The preview loads from the path string parsed as a URI. The OutOfMemoryError
                    // catch only prints, and the slot list is already updated by then, so submit
                    // still sends the image.
                    UploadImageView.setImageURI(Uri.parse(String.valueOf(new File(ImagePath))));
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
                    UploadIDFrontImageView.setImageURI(Uri.parse(String.valueOf(new File(IDFrontImagePath))));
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
                    UploadIDBackImageView.setImageURI(Uri.parse(String.valueOf(new File(IDBackImagePath))));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else {

                // Any other slot value adds the image to the grid adapter.
                ArrayList<ImageDTO> imageDTOList = new ArrayList<>();
                imageDTOList.add(imageDTO);
                customImageAdapter.addImage(imageDTOList);
            }

        }
    }

    /**
     * Reads captureFilePath rather than the result intent, since with EXTRA_OUTPUT the camera
     * writes to the given file and the intent may carry no data.
     */
    private void onCaptureImageResult(Intent data) {
        cameraImagePath = imageFileURI.getPath();
        ImageDTO imageDTO = new ImageDTO();
        imageDTO.setImageFilePath(captureFilePath);


        // Same slot routing as the gallery result, so the two methods must change together when a
        // slot is added or renamed.
        if (imageTypeValue.equalsIgnoreCase("Image")) {
            PassPortimageDTOList = new ArrayList<>();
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
            IDFrontimageDTOList = new ArrayList<>();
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
            IDBackimageDTOList = new ArrayList<>();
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
        } else {

            ArrayList<ImageDTO> imageDTOList = new ArrayList<>();
            imageDTOList.add(imageDTO);
            customImageAdapter.addImage(imageDTOList);
        }
    }

    /**
     * Offers camera, gallery or cancel. ClaimActivity.Utility.checkPermission is called on every
     * choice, Cancel included, before the chosen intent starts.
     */
    public void selectImage() {
        final CharSequence[] items = {"Take a Photo", "Choose Image from Gallery",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(
                TravelPolicyActivity.this);
        builder.setTitle("Photo selection options");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                ClaimActivity.Utility.checkPermission(TravelPolicyActivity.this);
                // Choices are matched by label text, so renaming an item means changing its
                // matching string here too.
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
     * Nothing happens if no camera app exists, and a toast is shown if the file cannot be created.
     * No result is expected in either case.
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
                Toast.makeText(this, "Sorry! Failed to create image file", Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Log.e("path::", photoFile.getPath());
                // The authority string must match a FileProvider declared for this app, or
                // getUriForFile throws IllegalArgumentException.
                imageFileURI = FileProvider.getUriForFile(this, "veltenix.com.sagarmathainsurance.android.fileprovider", photoFile);
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // Read and write access is granted to each activity that can handle the capture
                // intent, because the camera app writes through this content URI.
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, imageFileURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileURI);
                // Because REQUEST_TAKE_PHOTO equals CAMERA_REQUEST, onActivityResult sends this
                // result to onCaptureImageResult.
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        // ACTION_GET_CONTENT for any image type, wrapped in a chooser; the result returns under
        // SELECT_FILE and goes to onSelectFromGalleryResult.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(
                Intent.createChooser(intent, "Select File"),
                SELECT_FILE);
    }

    /**
     * The KYC check and the remaining fields form an else-if chain in which the first
     * empty field stops further checks, so only one field error is marked per tap. The spinner
     * checks treat position 0, the placeholder, as unselected.
     */
    private boolean checkEmpty() {

        boolean valid = true;
        // The KYC ID is required only while the box is ticked; unticked, an empty ID passes this
        // step.
        if (checkBoxKYC_Code.isChecked() && editTextKYCID.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the KYC ID field", Toast.LENGTH_SHORT).show();
            editTextKYCID.setError("Required");
            valid = false;
        } else if (name.getText().toString().length() == 0) {
            name.setError("Required");
            valid = false;
        } else if (editTextAddress.getText().toString().length() == 0) {
            editTextAddress.setError("Required");
            valid = false;
        } else if (age.getText().toString().length() == 0) {
            age.setError("Required");
            valid = false;
        } else if (spinnerDistrict.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select the district name", Toast.LENGTH_SHORT).show();
            valid = false;
        } else if (spinnerMunicipality.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select the municipality name", Toast.LENGTH_SHORT).show();
            valid = false;
        } else if (editTextTole.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the Tole field", Toast.LENGTH_SHORT).show();
            editTextTole.setError("Required");
            valid = false;
        } else if (editTextWardNo.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the Ward No. field", Toast.LENGTH_SHORT).show();
            editTextWardNo.setError("Required");
            valid = false;
        } else if (mobileNumber.getText().toString().length() == 0) {
            mobileNumber.setError("Required");
            valid = false;
        } else if (editTextDOB.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the DOB field", Toast.LENGTH_SHORT).show();
            editTextDOB.setError("Required");
            valid = false;
        } else if (editTextEmail.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the Email field", Toast.LENGTH_SHORT).show();
            editTextEmail.setError("Required");
            valid = false;
        } else if (editTextFatherName.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the Father's Name field", Toast.LENGTH_SHORT).show();
            editTextFatherName.setError("Required");
            valid = false;
        } else if (editTextGrandFatherName.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the Grand Father's Name field", Toast.LENGTH_SHORT).show();
            editTextGrandFatherName.setError("Required");
            valid = false;
        } else if (citizenshipNumber.getText().toString().length() == 0) {
            citizenshipNumber.setError("Required");
            valid = false;
        } else if (passportNumber.getText().toString().length() == 0) {
            passportNumber.setError("Required");
            valid = false;
        } else if (editTextIssuedDate.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the ID/Issued Date field", Toast.LENGTH_SHORT).show();
            editTextIssuedDate.setError("Required");
            valid = false;
        } else if (spinnerPlace.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select the Issued Place", Toast.LENGTH_SHORT).show();
            valid = false;
        } else if (numberOfDays.getText().toString().length() == 0) {
            numberOfDays.setError("Required");
            valid = false;
        } else if (rate.getText().toString().length() == 0) {
            // rate is the label getUsdRate writes to, not a field the user types into.
            rate.setError("Required");
            valid = false;
        } else if (amount.getText().toString().length() == 0) {
            amount.setError("Required");
            valid = false;
        } else if (address1.getText().toString().length() == 0) {
            address1.setError("Required");
            valid = false;
        // Address2 is optional: an empty one no longer ends the checks here.
        } else if (placeOfVisit.getText().toString().length() == 0) {
            placeOfVisit.setError("Required");
            valid = false;
        } else if (occupation.getText().toString().length() == 0) {
            occupation.setError("Required");
            valid = false;
        } else if (spinnerPlanList.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select the plan", Toast.LENGTH_SHORT).show();
            valid = false;
        } else if (spinnerCoverList.getSelectedItemPosition() == 0) {
            valid = false;
            Toast.makeText(this, "Select plan cover", Toast.LENGTH_SHORT).show();
        } else if (effectiveFrom.getText().toString().length() == 0) {
            effectiveFrom.setError("Required");
            valid = false;
        } else {
            valid = true;
        }
        return valid;
    }


    /**
     * Only wires the submit button; nothing is sent until it is tapped. A tap needs a logged-in
     * user and a connection, then a passing checkEmpty, before anything is built or uploaded.
     */
    public void postDataInServer() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefUtil.isUserLoggedIn(TravelPolicyActivity.this) && AppUtil.isInternetConnectionAvailable(TravelPolicyActivity.this)) {
                    if (checkEmpty()) {
                        ArrayList<String> imageDTOList = new ArrayList<>();
                        // Copies the grid adapter's entries, except the last, into the extra-image
                        // array.
                        for (int i = 0; i < customImageAdapter.getImageDTOlist().size() - 1; i++) {
                            imageDTOList.add(customImageAdapter.getImageDTOlist().get(i).getImageFilePath());
                        }
                        // toArray given a too-small array allocates one of the right size, so the
                        // passed length only fixes the element type.
                        String[] imgList = imageDTOList.toArray(new String[imageList.size()]);

                        // This local imageList hides the field of the same name for the rest of
                        // the block.
                        ArrayList<String> imageList = new ArrayList<>();
                        for (int i = 0; i < PassPortimageDTOList.size(); i++) {
                            imageList.add(PassPortimageDTOList.get(i).getImageFilePath());
                        }
                        String[] imgList1 = imageList.toArray(new String[PassPortimageDTOList.size()]);
                        Log.d("imgList1", "" + imgList1.length);


                        ArrayList<String> imageList2 = new ArrayList<>();
                        for (int i = 0; i < IDFrontimageDTOList.size(); i++) {
                            imageList2.add(IDFrontimageDTOList.get(i).getImageFilePath());
                        }
                        String[] imgList2 = imageList2.toArray(new String[IDFrontimageDTOList.size()]);
                        Log.d("imgList2", "" + imgList2.length);


                        ArrayList<String> imageList3 = new ArrayList<>();
                        for (int i = 0; i < IDBackimageDTOList.size(); i++) {
                            imageList3.add(IDBackimageDTOList.get(i).getImageFilePath());
                        }
                        String[] imgList3 = imageList3.toArray(new String[IDBackimageDTOList.size()]);
                        Log.d("imgList3", "" + imgList3.length);

                        // Entries are positional: 34 values in fixed order, with three empty
                        // strings at indexes 12 to 14, plan and cover codes at 15 and 16, and the
                        // two dates at 17 and 18. Spinner positions drop by one to index the
                        // server lists; checkEmpty keeps them at least 1.
                        String[] dataList = {String.valueOf(name.getText()), String.valueOf(citizenshipNumber.getText()), String.valueOf(mobileNumber.getText()),
                                String.valueOf(passportNumber.getText()), String.valueOf(age.getText()), String.valueOf(numberOfDays.getText()), usdRate, String.valueOf(amount.getText()),
                                String.valueOf(address1.getText()), String.valueOf(address2.getText()), String.valueOf(placeOfVisit.getText()), String.valueOf(occupation.getText()), "", "", "",
                                planListDTOList.get(spinnerPlanList.getSelectedItemPosition() - 1).getPlanCode(), coverDTOList.get(spinnerCoverList.getSelectedItemPosition() - 1).getCoverCode(),
                                String.valueOf(effectiveFrom.getText()), effectiveToDate(), String.valueOf(editTextAddress.getText()), districtDTOList.get(spinnerDistrict.getSelectedItemPosition() - 1).getDistrictCode(),
                                municipalityDTOList.get(spinnerMunicipality.getSelectedItemPosition() - 1).getVDCMCode(), String.valueOf(editTextTole.getText()), String.valueOf(editTextWardNo.getText()),
                                String.valueOf(editTextDOB.getText()), String.valueOf(editTextEmail.getText()), String.valueOf(editTextFatherName.getText()), String.valueOf(editTextGrandFatherName.getText()),
                                String.valueOf(editTextPANVATNo.getText()), insuredCode, String.valueOf(editTextIssuedDate.getText()), districtDTOList.get(spinnerPlace.getSelectedItemPosition() - 1).getDistrictCode()
                                ,String.valueOf(latitude),String.valueOf(longitude)};

                        // Extra-image paths follow the data from index 34 on, so adding or moving
                        // a data entry shifts every image index too.
                        String[] finalArray = mergeArray(dataList, imgList);
                        for (int i = 0; i < finalArray.length; i++) {
                            AppLog.showLog("finalArray", finalArray[i]);
                        }
                        // The KYC box state goes to the upload with the three slot arrays; the
                        // boolean is the only difference between the two calls.
                        if (checkBoxKYC_Code.isChecked()) {
                            new TravelPolicyUpload(TravelPolicyActivity.this, true, imgList1, imgList2, imgList3).execute(finalArray);
                        } else
                            new TravelPolicyUpload(TravelPolicyActivity.this, false, imgList1, imgList2, imgList3).execute(finalArray);

                    }
                } else {
                    // This dialog also appears when the user is not logged in, because both
                    // conditions share one test.
                    AppUtil.showNoInternetDialog(TravelPolicyActivity.this, getResources().getString(R.string.no_internet_text_tittle),
                            getResources().getString(R.string.no_internet_text));
                    showProgressDialog(false);
                }
            }
        });
    }

    /**
     * Concatenates two arrays in order, e.g. {a, b} and {c} give {a, b, c}; an empty second array
     * returns a copy of the first. The list is raw, so the cast rests on toArray being given a
     * String array.
     */
    public static String[] mergeArray(String[] arrayFirst, String[] arraySecond) {
        List list = new ArrayList(arrayFirst.length + arraySecond.length);
        Collections.addAll(list, arrayFirst);
        Collections.addAll(list, arraySecond);
        return (String[]) list.toArray(new String[list.size()]);
    }

    /**
     * Keeps at most one dialog: a show call while one exists does nothing, and a hide call
     * dismisses and forgets it, whichever request opened it.
     */
    private void showProgressDialog(boolean showProgressDialog) {

        if (showProgressDialog) {

            if (progressDialog == null) {
                progressDialog = new ProgressDialog(TravelPolicyActivity.this);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Loading");
                progressDialog.show();
            }
        } else if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.spinnerDistrict) {
            // District position p loads municipalities for districtDTOList entry p - 1; the
            // placeholder at 0 loads the first district's list.
            if (position == 0) {
                getMunicipalityList(districtDTOList.get(0).getDistrictCode());
            }

            if (position > 0) {
                int pos = spinnerDistrict.getSelectedItemPosition() - 1;
                getMunicipalityList(districtDTOList.get(pos).getDistrictCode());
            }
        }
        if (parent.getId() == R.id.SpinnerVisitPlan) {
            // The plan placeholder loads the first plan's covers but leaves plans unchanged; a
            // real plan stores its code and loads its covers.
            if (position == 0) {
                getPlanCoverList(planListDTOList.get(0).getPlanCode());
            } else if (position > 0) {
                plans = planListDTOList.get(position - 1).getPlanCode();
                AppLog.showLog(TAG, "plans:::" + plans);
                getPlanCoverList(planListDTOList.get(position - 1).getPlanCode());
                AppLog.showLog(TAG, "planListDTOListCode:::" + planListDTOList.get(position - 1).getPlanCode());
            }
        }
        if (parent.getId() == R.id.SpinnerCover) {
            // Only a real cover sets cover; going back to the placeholder keeps the previous code.
            if (position > 0) {
                cover = coverDTOList.get(position - 1).getCoverCode();
                AppLog.showLog(TAG, "cover:::" + cover);
                AppLog.showLog(TAG, "planListDTOListCode:::" + coverDTOList.get(position - 1).getPlanCode());

            }
        }
    }

    /**
     * The plan code is appended to the request path. The response replaces coverDTOList and
     * rebuilds the cover spinner back at its placeholder, so a cover has to be chosen again after
     * each plan change.
     */
    private void getPlanCoverList(String planCode) {
        AppLog.showLog(TAG, "planCode:::" + planCode);
        AppLog.showLog(TAG, "I am in inside the coverList");
        showProgressDialog(true);
        final ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.COVERLIST);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                coverDTOList = (List<CoverDTO>) result;
                setUpCoverlListSpinner(coverDTOList);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
                Toast.makeText(TravelPolicyActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.policyportal.example/webservice/api/GetList/TMPlanCoverList/".concat(planCode));
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    private void setUpCoverlListSpinner(List<CoverDTO> coverDTOList) {
        // Position i + 1 shows the detail text of coverDTOList entry i, which matches the
        // minus-one lookups in onItemSelected and submit.
        List<String> categories = new ArrayList<>();
        AppLog.showLog(TAG, "we are in coverList ui ");
        categories.add("--Select Cover--");
        for (int i = 0; i < coverDTOList.size(); i++) {
            categories.add(coverDTOList.get(i).getCoverDetail());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerCoverList.setAdapter(dataAdapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The query's rate value comes from the usdRate field. A failure only closes the progress
     * dialog, with no message.
     */
    public void getCalculation(String age, String days, String plans, String cover, String rate) {
        showProgressDialog(true);
        final ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.TMCALCULATION);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                try {
                    // The parser's result is cast to JSONObject; a missing Amount or AmountInWord
                    // throws JSONException, which is only printed, so no dialog appears.
                    JSONObject resultJSON = (JSONObject) result;
                    String amt = resultJSON.getString("Amount");
                    String amountInWord = resultJSON.getString("AmountInWord");
                    AppUtil.showDialog(TravelPolicyActivity.this, amt, amountInWord);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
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
        serverConnectorDTO.setUrlToConnect("https://online.policyportal.example/webservice/api/MasterSetup/TMCalculation?age=" + age + "&days=" + days + "&plan=" + plans + "&cover=" + cover + "&rate=" + usdRate);
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Returns the index of the last district whose code equals the given one, or 0 when none
     * match, so an unknown code selects the first district after the caller adds one. E.g. codes
     * K1, K2, K3 and input K2 give 1, spinner position 2.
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
     * Same rule over municipalityDTOList: the last match, or 0 when none, so an unmatched code
     * selects the first municipality after the caller's plus one.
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
        // Treats the district placeholder as the first district, matching onItemSelected, which
        // loads the first district's list at position 0.
        int pos = Math.max(spinnerDistrict.getSelectedItemPosition() - 1, 0);
        if (pendingVDCMCode == null || districtDTOList.isEmpty()
                || !districtDTOList.get(pos).getDistrictCode().equals(municipalityDistrictCode)) {
            return;
        }
        // Applying the code here does not clear pendingVDCMCode; only unticking the KYC box or a
        // lookup returning NA does.
        spinnerMunicipality.setSelection(GetPositionFromVDCMCode(pendingVDCMCode) + 1);
        spinnerMunicipality.setEnabled(false);
    }
}

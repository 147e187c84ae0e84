/*
 * Runs the personal accident policy form. At start it loads the district and profession lists from
 * the server into spinners whose row 0 is a placeholder, and selecting a district row loads that
 * district's municipalities. With the KYC box checked, a KYC ID that rests for about a second
 * triggers a lookup that fills and locks the personal fields, selects the district, municipality
 * and issue place, and shows any returned images. Images for three slots come from the camera or
 * gallery, and the target slot and capture file survive recreation. Calculate fetches a total
 * amount for display; Submit validates the form and hands a positional string array plus three
 * image path arrays to PersonalAccidentPolicyUpload.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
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
import veltenix.com.sagarmathainsurance.model.ImageDTO;
import veltenix.com.sagarmathainsurance.model.MunicipalityDTO;
import veltenix.com.sagarmathainsurance.model.ProfessionCategoryDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.GPSTracker;
import veltenix.com.sagarmathainsurance.utilities.PersonalAccidentPolicyUpload;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;
import veltenix.com.sagarmathainsurance.utilities.RealPathUtil;
import veltenix.com.sagarmathainsurance.utilities.ScrolleDisabledListView;

/**
 * Acts as the item-selected listener for all four spinners, but onItemSelected handles only the
 * district spinner. The profession, municipality and place selections are read later, when
 * Calculate or Submit is tapped.
 */
public class PersonalAccidentPolicyActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private static String TAG = PersonalAccidentPolicyActivity.class.getName();
    /**
     * At most one loading dialog exists at a time. showProgressDialog creates it when this field
     * is null and sets it back to null on dismiss, so overlapping requests share one dialog and
     * the first request to finish closes it.
     */
    ProgressDialog progressDialog;

    EditText editTextKYCID, editTextInsuredName, editTextInsuredAddress, editTextTole, editTextWardNo, editTextContactNo,
            editTextDOB, editTextEmail, editTextFatherName, editTextGrandFatherName, editTextPANVATNo, editTextCitizenshipNo,
            editTextIssuedDate, editTextSumInsured, editTextNomineeName, editTextNomineeFatherName, editTextNomineeMotherName,
            editTextNomineeRelation, editTextEffectiveFrom;
    /**
     * Each spinner shows a placeholder at row 0, so row n maps to index n - 1 of the matching DTO
     * list. spinnerDistrict and spinnerPlace are both filled from districtDTOList.
     */
    Spinner spinnerDistrict, spinnerMunicipality, spinnerProfessionalCategory, spinnerPlace;
    Button buttonCalculate, buttonSubmit;
    ImageView UploadImageView, UploadIDFrontImageView, UploadIDBackImageView, Close, IDFrontClose, IDBackClose;
    ScrolleDisabledListView listViewImages, IDFrontlistViewImages, IDBacklistViewImages;
    RelativeLayout UploadImage_layout, UploadIDFrontImage_layout, UploadIDBackImage_layout;
    CheckBox checkBoxKYC_Code;
    /**
     * These lists start empty and each API callback replaces its list whole. Every spinner lookup
     * subtracts one from the selected row to index into them, which assumes the list has loaded
     * and a real row is selected.
     */
    List<DistrictDTO> districtDTOList = new ArrayList<>();
    List<MunicipalityDTO> municipalityDTOList = new ArrayList<>();
    List<ProfessionCategoryDTO> professionDTOList = new ArrayList<>();
    /**
     * Names the slot a picker result belongs to: "Image", "IDFrontImage" or "IDBackImage", set by
     * the tapped upload layout before selectImage runs. The result handlers compare it ignoring
     * case, and the empty string matches no slot, so such a result is dropped. It is kept in the
     * saved state so the slot survives recreation while the camera or gallery is open.
     */
    String imageTypeValue = "";
    Boolean imageValue = false, imageFrontValue = false,imageBackValue = false;

    /**
     * Both stay 0.0 unless GPSTracker reported a location during onCreate. They become the last
     * two entries of the submit array through String.valueOf, which turns an unset value into
     * "0.0".
     */
    private double longitude;
    private double latitude;

    /**
     * Debounce window in milliseconds for the KYC ID field. A lookup runs once this much time has
     * passed after the last non-empty edit.
     */
    long delay = 1000; // 1 seconds after user stops typing
    /**
     * Time in milliseconds of the last non-empty KYC ID edit. afterTextChanged sets it and
     * input_finish_checker compares against it.
     */
    long last_text_edit = 0;
    /**
     * Created on the main thread as the activity is built, so input_finish_checker runs there and
     * may update views directly.
     */
    Handler handler = new Handler();
    /**
     * Insured code from the KYC lookup response. It stays empty until a lookup sets it and is
     * cleared when the KYC box is unchecked. Submit sends it right after the PAN/VAT number.
     */
    String insuredCode = "";
    /**
     * Municipality code from the KYC response, applied whenever the municipality list of the
     * selected district is installed. Null when there is none.
     */
    String pendingVDCMCode = null;
    /**
     * District code of the list currently held in municipalityDTOList, null until the first
     * municipality response arrives. applyPendingVDCMCode compares it with the selected district,
     * so a code is matched only against that district's list.
     */
    String loadedMunicipalityDistrict = null;

    /**
     * One calendar backs all three date pickers, so a date picked in one field becomes the
     * starting date of the next picker that opens.
     */
    private Calendar myCalendar;

    /*

    passport image

     */

    private ArrayList<ImageDTO> PassPortimageDTOList = new ArrayList<>();

    /*
    ID Front
     */

    private ArrayList<ImageDTO> IDFrontimageDTOList = new ArrayList<>();
    /*
    ID Back
     */

    private ArrayList<ImageDTO> IDBackimageDTOList = new ArrayList<>();

    /**
     * Request codes passed to startActivityForResult. onActivityResult tells camera results from
     * gallery results by these two values, so the two must differ.
     */
    final Integer CAMERA_REQUEST = 1;
    final Integer SELECT_FILE = 123;
    /**
     * Last path that RealPathUtil.getRealPath returned for a gallery result; it keeps its value
     * between picks.
     */
    String galleryImagePath = "";
    String cameraImagePath = "";
    /**
     * File paths of the images chosen for each slot through the camera or gallery; the matching
     * close view resets each to empty. Images loaded from a KYC lookup do not set these paths.
     */
    String ImagePath = "";
    String IDFrontImagePath = "";
    String IDBackImagePath = "";
    /**
     * Content URI handed to the camera as EXTRA_OUTPUT. It goes into the saved instance state
     * because the activity can be recreated before the camera returns.
     */
    private Uri imageFileURI;
    /**
     * File system path of the capture file. createImageFile builds it, and onCaptureImageResult
     * stores it in the slot's ImageDTO; it is saved across recreation together with imageFileURI.
     */
    String captureFilePath;

    static final int REQUEST_TAKE_PHOTO = 1;
    String mCurrentPhotoPath;

    /**
     * Restores the camera state, looks up the views, wires the date pickers, the KYC checkbox, the
     * KYC ID watcher and the spinners, starts the district and profession requests, and reads the
     * location once.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalaccident);
        // Restored before anything else, so a camera or gallery result delivered to a recreated
        // activity still finds its capture path and target slot.
        if (savedInstanceState != null) {
            imageFileURI = savedInstanceState.getParcelable("imageFileURI");
            captureFilePath = savedInstanceState.getString("captureFilePath");
            imageTypeValue = savedInstanceState.getString("imageTypeValue", "");
        }
        setUpToolbar();

        checkBoxKYC_Code = (CheckBox) findViewById(R.id.checkBoxKYC_Code);
        editTextKYCID = (EditText) findViewById(R.id.editTextKYCID);
        // The KYC ID can be typed only while checkBoxKYC_Code is checked; the checkbox listener
        // toggles this.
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
        editTextSumInsured = (EditText) findViewById(R.id.editTextSumInsured);
        editTextNomineeName = (EditText) findViewById(R.id.editTextNomineeName);
        editTextNomineeFatherName = (EditText) findViewById(R.id.editTextNomineeFatherName);
        editTextNomineeMotherName = (EditText) findViewById(R.id.editTextNomineeMotherName);
        editTextNomineeRelation = (EditText) findViewById(R.id.editTextNomineeRelation);
        editTextEffectiveFrom = (EditText) findViewById(R.id.editTextEffectiveFrom);
        spinnerDistrict = (Spinner) findViewById(R.id.spinnerDistrict);
        spinnerMunicipality = (Spinner) findViewById(R.id.spinnerMunicipality);
        spinnerPlace = (Spinner) findViewById(R.id.spinnerPlace);
        spinnerProfessionalCategory = (Spinner) findViewById(R.id.spinnerProfessionalCategory);
        buttonCalculate = (Button) findViewById(R.id.buttonCalculate);


        this.UploadImageView = (ImageView) findViewById(R.id.UploadImageView);
        this.UploadIDFrontImageView = (ImageView) findViewById(R.id.UploadIDFrontImageView);
        this.UploadIDBackImageView = (ImageView) findViewById(R.id.UploadIDBackImageView);
        this.Close = (ImageView) findViewById(R.id.Close);
        this.IDFrontClose = (ImageView) findViewById(R.id.IDFrontClose);
        this.IDBackClose = (ImageView) findViewById(R.id.IDBackClose);

        // All previews and close views start hidden. The upload layouts stay visible as tap
        // targets until an image is chosen for their slot.
        this.UploadImageView.setVisibility(View.GONE);
        this.UploadIDFrontImageView.setVisibility(View.GONE);
        this.UploadIDBackImageView.setVisibility(View.GONE);
        this.Close.setVisibility(View.GONE);
        this.IDFrontClose.setVisibility(View.GONE);
        this.IDBackClose.setVisibility(View.GONE);

        this.UploadImage_layout = (RelativeLayout) findViewById(R.id.UploadImage_layout);
        this.UploadIDFrontImage_layout = (RelativeLayout) findViewById(R.id.UploadIDFrontImage_layout);
        this.UploadIDBackImage_layout = (RelativeLayout) findViewById(R.id.UploadIDBackImage_layout);


        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        // Must run after buttonCalculate, buttonSubmit, the upload layouts and the close views are
        // looked up, because it attaches a listener to each of them.
        addListenerOnButton();

        myCalendar = Calendar.getInstance();

        // The three date listeners differ only in which label they refresh. Each one writes the
        // picked date into the shared myCalendar first, and the label method then formats from it.
        DatePickerDialog.OnDateSetListener DOB = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker's monthOfYear is zero-based, as Calendar.MONTH is, so it is stored
                // unchanged. The MM pattern later prints it one higher, so 0 becomes 01.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelDOB();
            }

        };

        DatePickerDialog.OnDateSetListener issuedDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelIssuedDate();
            }

        };

        DatePickerDialog.OnDateSetListener effectiveDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelEffectivieDate();
            }

        };

        editTextDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog that opens at whatever date myCalendar holds, which
                // is the current date until some picker sets it.
                new DatePickerDialog(PersonalAccidentPolicyActivity.this, DOB, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        editTextIssuedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(PersonalAccidentPolicyActivity.this, issuedDate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        editTextEffectiveFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(PersonalAccidentPolicyActivity.this, effectiveDate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Switches the form between KYC mode, where the lookup fills and locks the personal
        // fields, and manual mode, where they are editable. Both branches clear the personal
        // fields and return the district, municipality and issue-place spinners to their
        // placeholder row.
        checkBoxKYC_Code.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLog.showLog(TAG, "Checkbox selected ");
                // Checked: the KYC ID becomes editable, and the personal fields are emptied and
                // disabled until a lookup fills them or marks them NA. The image lists stay as
                // they are; only their close views are hidden.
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
                    // Moving back to row 0 fires onItemSelected when the row actually changes,
                    // which requests the first district's municipalities, as row 0 does there.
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
                    spinnerPlace.setEnabled(false);
                    spinnerPlace.setSelection(0);
                } else {
                    // Clearing the text runs the watcher. onTextChanged removes any queued lookup,
                    // and afterTextChanged queues none for empty text, so a lookup still pending
                    // when the box is unchecked never runs.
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
                    editTextInsuredName.setEnabled(true);
                    editTextInsuredName.setText("");
                    editTextInsuredAddress.setEnabled(true);
                    editTextInsuredAddress.setText("");
                    spinnerDistrict.setEnabled(true);
                    spinnerDistrict.setSelection(0);
                    spinnerMunicipality.setEnabled(true);
                    spinnerMunicipality.setSelection(0);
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
                    spinnerPlace.setEnabled(true);
                    spinnerPlace.setSelection(0);
                }
            }
        });

        editTextKYCID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //You need to remove this to run only once
                handler.removeCallbacks(input_finish_checker);

            }

            @Override
            public void afterTextChanged(Editable s) {
                //avoid triggering event when text is empty
                if (s.length() > 0) {
                    // Each non-empty edit records its time and queues a fresh check delay ms
                    // later. Because onTextChanged removed the previous check, only the check
                    // after the last keystroke remains; for example, if typing stops at t = 5000
                    // ms, the check runs near t = 6000 ms.
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                }
            }
        });



        // The listener is registered before any adapter exists; the adapters are installed later
        // from the API callbacks.
        spinnerDistrict.setOnItemSelectedListener(this);
        spinnerMunicipality.setOnItemSelectedListener(this);
        spinnerProfessionalCategory.setOnItemSelectedListener(this);
        spinnerPlace.setOnItemSelectedListener(this);
        // Both requests start at once and share the single progress dialog, so it closes when the
        // first of them finishes.
        getDistrictList();
        getProfessionCategoryList();

        // The location is read only here. If canGetLocation is false, the settings alert is shown
        // and latitude and longitude stay 0.0 for this activity instance.
        GPSTracker gpsTracker = new GPSTracker(this);
        if (gpsTracker.canGetLocation()) {
            longitude = gpsTracker.getLongitude();
            latitude = gpsTracker.getLatitude();
            AppLog.showLog(TAG, "Latitude" + String.valueOf(latitude));
            AppLog.showLog(TAG, "Longitude" + String.valueOf(longitude));

        } else {
            gpsTracker.showSettingsAlert();
        }

    }

    /**
     * Makes the toolbar the action bar with an up arrow whose tap calls onBackPressed, so up
     * behaves like back on this screen.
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
     * Saves the three values that onCreate restores, so a camera or gallery result delivered after
     * recreation still lands in the right slot.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageFileURI", imageFileURI);
        outState.putString("captureFilePath", captureFilePath);
        outState.putString("imageTypeValue", imageTypeValue);
    }

    // Fetches the KYC details once the user has stopped typing the KYC ID
    public Runnable input_finish_checker = new Runnable() {
        @Override
        public void run() {
            // Checks the timing of a delayed run. With delay 1000, a run queued after an edit at t
            // = 5000 fires near 6000 and passes, since 6000 > 5500; the 500 ms slack keeps a run
            // that fires slightly early from being skipped.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                getKYCDetail();
            }
        }
    };

    /**
     * Formats myCalendar as year-month-day with Locale.US, so the digits stay ASCII whatever the
     * device locale.
     */
    private void updateLabelDOB() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        editTextDOB.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Same pattern and locale as updateLabelDOB, written to the issued-date field.
     */
    private void updateLabelIssuedDate() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        editTextIssuedDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Same pattern and locale again, written to the effective-from field that Calculate and Submit
     * both read.
     */
    private void updateLabelEffectivieDate() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        editTextEffectiveFrom.setText(sdf.format(myCalendar.getTime()));
    }




    /**
     * Attaches the click handlers for Calculate, Submit, the three upload layouts and the three
     * close views. Every one of them reads and replaces the activity's fields rather than local
     * state.
     */
    public void addListenerOnButton() {

        buttonCalculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The && chain short-circuits: login and connectivity are checked first, and
                // checkCalculationEmpty runs and shows its messages only when both pass.
                if (PrefUtil.isUserLoggedIn(PersonalAccidentPolicyActivity.this) && AppUtil.isInternetConnectionAvailable(PersonalAccidentPolicyActivity.this) && checkCalculationEmpty()) {

                    // checkCalculationEmpty has already ruled out row 0, so row - 1 is a valid
                    // index; row 3, for example, picks professionDTOList index 2. The last
                    // argument is a fixed string passed as the end date.
                    getCalculation(editTextSumInsured.getText().toString(), professionDTOList.get(spinnerProfessionalCategory.getSelectedItemPosition() - 1).getCode(), editTextEffectiveFrom.getText().toString(), "2019-04-10");
                }

            }

        });


        // Collects the slot image paths, validates the form, builds the positional data array and
        // starts the upload task. Nothing is sent when any check fails.
        buttonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.d("ImagePath : ", ImagePath);
                Log.d("Front ImagePath : ", IDFrontImagePath);
                Log.d("Back ImagePath : ", IDBackImagePath);

                // Each slot list holds at most one ImageDTO, because every writer replaces the
                // list with a new one before adding. Each of the three arrays therefore has zero
                // or one path.
                ArrayList<String> imageList = new ArrayList<>();
                for (int i = 0; i < PassPortimageDTOList.size(); i++) {
                    imageList.add(PassPortimageDTOList.get(i).getImageFilePath());
                }
                // Passing an array of exactly the list's size makes toArray fill and return that
                // same array.
                String[] imgList1 = imageList.toArray(new String[PassPortimageDTOList.size()]);
                Log.d("imgList1", imgList1.length + "");

                ArrayList<String> imageList2 = new ArrayList<>();
                for (int i = 0; i < IDFrontimageDTOList.size(); i++) {
                    imageList2.add(IDFrontimageDTOList.get(i).getImageFilePath());
                }
                String[] imgList2 = imageList2.toArray(new String[IDFrontimageDTOList.size()]);
                Log.d("imgList2", imgList2.length + "");


                ArrayList<String> imageList3 = new ArrayList<>();
                for (int i = 0; i < IDBackimageDTOList.size(); i++) {
                    imageList3.add(IDBackimageDTOList.get(i).getImageFilePath());
                }
                String[] imgList3 = imageList3.toArray(new String[IDBackimageDTOList.size()]);
                Log.d("imgList3", imgList3.length + "");

                // The image arrays are built before this check but are used only when all three
                // conditions pass. checkEmpty does not require any image.
                if (PrefUtil.isUserLoggedIn(PersonalAccidentPolicyActivity.this) && AppUtil.isInternetConnectionAvailable(PersonalAccidentPolicyActivity.this) && checkEmpty()) {
                    // The entries carry no keys, so their meaning rests on position alone: 31
                    // strings, running from the user id, token and device id through the form
                    // values to latitude and longitude. Adding or reordering one shifts every
                    // later index. The district, municipality, issue-place and profession codes
                    // use row - 1, which is valid because checkEmpty rejects row 0 for each of
                    // those spinners. Two entries are fixed strings rather than form values.
                    String[] dataList = {
                            PrefUtil.getUserId(PersonalAccidentPolicyActivity.this),
                            PrefUtil.getUserToken(PersonalAccidentPolicyActivity.this),
                            PrefUtil.getDeviceId(PersonalAccidentPolicyActivity.this),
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
                            editTextSumInsured.getText().toString(),
                            "1",
                            professionDTOList.get(spinnerProfessionalCategory.getSelectedItemPosition() - 1).getCode(),
                            editTextNomineeName.getText().toString(),
                            editTextNomineeFatherName.getText().toString(),
                            editTextNomineeMotherName.getText().toString(),
                            editTextNomineeRelation.getText().toString(),
                            editTextEffectiveFrom.getText().toString(),
                            "2075-12-1",
                            String.valueOf(latitude),
                            String.valueOf(longitude)
                    };
                    // mergeArray returns a new array with the same strings in the same order, so
                    // the log and the upload work on a copy separate from dataList.
                    String[] finalArray = mergeArray(dataList);
                    for (int i = 0; i < finalArray.length; i++) {
                        // index 1 holds the user token, which is masked in the log
                        AppLog.showLog("finalArray", "::" + (i == 1 ? "****" : finalArray[i]));
                    }
                    // The two calls differ only in the flag, which passes the checkbox state to
                    // PersonalAccidentPolicyUpload along with the three image path arrays.
                    if (checkBoxKYC_Code.isChecked()) {
                        new PersonalAccidentPolicyUpload(true, PersonalAccidentPolicyActivity.this, imgList1, imgList2, imgList3).execute(finalArray);
                    } else {
                        new PersonalAccidentPolicyUpload(false, PersonalAccidentPolicyActivity.this, imgList1, imgList2, imgList3).execute(finalArray);
                    }

                }

            }

        });


        // Each upload layout records its slot name in imageTypeValue before opening the chooser.
        // The result handlers read it later to decide which list, path and preview to update.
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

        // Empties the slot: with a new empty list, Submit sends no path for it, and the upload
        // layout reappears in place of the preview. The two handlers below do the same for the ID
        // front and back slots.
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
    }  //end addListenerOnButton

    /**
     * Checks only the three fields the calculation needs and stops at the first empty one, so at
     * most one message appears per tap.
     */
    private boolean checkCalculationEmpty() {
        boolean valid = true;

        if (editTextSumInsured.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the Sum Insured field", Toast.LENGTH_SHORT).show();
            editTextSumInsured.setError("Required");
            valid = false;
        } else if (spinnerProfessionalCategory.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select the Profession Category", Toast.LENGTH_SHORT).show();
            valid = false;
        } else if (editTextEffectiveFrom.getText().toString().length() == 0) {
            editTextEffectiveFrom.setError("Required");
            Toast.makeText(this, "Select the Effective Date field", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        return valid;

    }

    /**
     * Returns false when a required field is empty. The KYC ID check stands alone and runs first;
     * the rest form one else-if chain that stops at the first gap, so a single tap can show the
     * KYC message plus one more.
     */
    private boolean checkEmpty() {

        boolean valid = true;

        if (checkBoxKYC_Code.isChecked()) {
            if (editTextKYCID.getText().toString().length() == 0) {
                Toast.makeText(this, "Fill the KYC ID field", Toast.LENGTH_SHORT).show();
                editTextKYCID.setError("Required");
                valid = false;
            }
        }

        // The order of this chain decides which message appears. PAN/VAT, the nominee fields and
        // the images are not checked here, so they may be empty at submit.
        if (editTextInsuredName.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the Insured Name field", Toast.LENGTH_SHORT).show();
            editTextInsuredName.setError("Required");
            valid = false;
        } else if (editTextInsuredAddress.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the Insured Address field", Toast.LENGTH_SHORT).show();
            editTextInsuredAddress.setError("Required");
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
        } else if (editTextContactNo.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the Contact No. field", Toast.LENGTH_SHORT).show();
            editTextContactNo.setError("Required");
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
        } else if (editTextCitizenshipNo.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the ID/Citizenship No. field", Toast.LENGTH_SHORT).show();
            editTextCitizenshipNo.setError("Required");
            valid = false;
        } else if (editTextIssuedDate.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the ID/Issued Date field", Toast.LENGTH_SHORT).show();
            editTextIssuedDate.setError("Required");
            valid = false;
        } else if (spinnerPlace.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select the Issued Place", Toast.LENGTH_SHORT).show();
            valid = false;
        } else if (editTextSumInsured.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the Sum Insured field", Toast.LENGTH_SHORT).show();
            editTextSumInsured.setError("Required");
            valid = false;
        } else if (spinnerProfessionalCategory.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select the Profession Category", Toast.LENGTH_SHORT).show();
            valid = false;
        } else if (editTextEffectiveFrom.getText().toString().length() == 0) {
            Toast.makeText(this, "Fill the ID/Effective From field", Toast.LENGTH_SHORT).show();
            editTextEffectiveFrom.setError("Required");
            valid = false;
        }

        return valid;

    }


    /* API methods */

    public void getDistrictList() {
        // Shows the shared dialog, requests the district list and installs it into both
        // district-based spinners. On failure it closes the dialog and shows a message.
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.DISTRICT);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int apiID) {

            }

            @Override
            public void onAPiResponseObtained(int apiID, Object apiResponse) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "district response:::" + apiResponse.toString());
                // Replacing the list whole means GetPositionFromDistrictCode and every row - 1
                // district lookup now index this response.
                districtDTOList = (List<DistrictDTO>) apiResponse;
                // Both spinners are built from the same list, so one row-to-index rule and
                // GetPositionFromDistrictCode serve the district and the issue place alike.
                setupDistrictSpinner(districtDTOList);
                setupPlaceSpinner(districtDTOList);

            }

            @Override
            public void onApiResponseFailed(int apiID, FailureReason failureReason, String errMsg, String errorCode) {
                showProgressDialog(false);
                Toast.makeText(PersonalAccidentPolicyActivity.this, "Could not load the district list", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onTaskCancelled(int apiID) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();

        serverConnectorDTO.setUrlToConnect("https://insurer.example/webservice/api/GetList/Districts");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        // The request goes through ServerTask with GET. The spinners are filled only when the
        // listener above receives the response.
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Asks the server for the total for a sum insured, a profession code and a date range, then
     * shows TotalAmount and TotalAmountInWord through AppUtil.showDialog.
     */
    public void getCalculation(String SI, String professionCode, String dateFrom, String dateTo) {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.PA_CALCULATION);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int apiID) {

            }

            @Override
            public void onAPiResponseObtained(int apiID, Object apiResponse) {
                showProgressDialog(false);


                try {
                    // The response is parsed as a JSON object. If the text is not JSON or either
                    // key is absent, a JSONException is thrown, only its stack trace is printed,
                    // and no result dialog appears.
                    JSONObject resultJSON = new JSONObject(apiResponse.toString());
                    String amount = resultJSON.getString("TotalAmount");
                    String amountInWord = resultJSON.getString("TotalAmountInWord");
                    AppUtil.showDialog(PersonalAccidentPolicyActivity.this, amount, amountInWord);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A failed calculation only closes the progress dialog; no message is shown.
            @Override
            public void onApiResponseFailed(int apiID, FailureReason failureReason, String errMsg, String errorCode) {


                //hide progress dialog
                showProgressDialog(false);
            }


            @Override
            public void onTaskCancelled(int apiID) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();

        // All four values are appended to the query string as given, for example
        // SI=500000&ProfessionCategory=P1 followed by the two dates.
        String jsonUrl = "https://insurer.example/webservice/api/PC/PA?SI=" + SI + "&ProfessionCategory=" + professionCode + "&fromDate=" + dateFrom + "&toDate=" + dateTo;

        serverConnectorDTO.setUrlToConnect(jsonUrl);
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);

    }

    /**
     * Requests one district's municipalities, installs them, and then tries to apply a pending KYC
     * municipality code.
     */
    public void getMunicipalityList(String districtCode) {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.MUNICIPALITY);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int apiID) {

            }

            @Override
            public void onAPiResponseObtained(int apiID, Object apiResponse) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "Municipality response:::" + apiResponse.toString());
                // If the user switches districts quickly, responses can arrive in any order, and
                // the last to arrive is what this list holds. It and loadedMunicipalityDistrict
                // are assigned only here, side by side, so the two always describe the same list.
                municipalityDTOList = (List<MunicipalityDTO>) apiResponse;
                // Recorded before the spinner and the pending code are handled, so
                // applyPendingVDCMCode compares against the district this list belongs to.
                // districtCode is the method argument captured by the callback.
                loadedMunicipalityDistrict = districtCode;
                setupMunicipalitySpinner(municipalityDTOList);
                // Runs after the new adapter is installed, because installing it returns the
                // municipality selection to row 0 and would undo an earlier selection.
                applyPendingVDCMCode();
            }

            @Override
            public void onApiResponseFailed(int apiID, FailureReason failureReason, String errMsg, String errorCode) {
                showProgressDialog(false);
            }


            @Override
            public void onTaskCancelled(int apiID) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        String jsonUrl = "https://insurer.example/webservice/api/GetList/VDCMunicipalities?DistrictCode=" + districtCode;


        serverConnectorDTO.setUrlToConnect(jsonUrl);
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);

    }

    /**
     * Requests the profession categories and builds their spinner. A failure closes the dialog
     * without a message and leaves professionDTOList as it was.
     */
    public void getProfessionCategoryList() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.PROFESSION_CATEGORY);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int apiID) {

            }

            @Override
            public void onAPiResponseObtained(int apiID, Object apiResponse) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "Profession response:::" + apiResponse.toString());
                professionDTOList = (List<ProfessionCategoryDTO>) apiResponse;
                setupProfessionSpinner(professionDTOList);

            }

            @Override
            public void onApiResponseFailed(int apiID, FailureReason failureReason, String errMsg, String errorCode) {
                showProgressDialog(false);
            }


            @Override
            public void onTaskCancelled(int apiID) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();

        serverConnectorDTO.setUrlToConnect("https://insurer.example/webservice/api/GetList/ProfessionCategory");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Looks up the insured by the typed KYC ID and copies each returned value into its field. For
     * each key that is present, the value NA re-enables the field for manual entry and keeps its
     * text; any other value fills the field and locks it. A key that is absent leaves its field
     * untouched.
     */
    public void getKYCDetail() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.KYC_DETAIL);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int apiID) {

            }

            @Override
            public void onAPiResponseObtained(int apiID, Object apiResponse) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "KYC Detail response:::" + apiResponse);
                try {

                    JSONObject jsonObject = new JSONObject(apiResponse.toString());

                    // When InsuredCode is absent, the previous value stays; unchecking the box is
                    // what clears it.
                    if (jsonObject.has("InsuredCode")) {
                        insuredCode = jsonObject.getString("InsuredCode");
                    }

                    //Name

                    if (jsonObject.has("Name")) {
                        String name = jsonObject.getString("Name");
                        if (name.equals("NA")) {
                            editTextInsuredName.setEnabled(true);
                        } else {
                            // The text is set before the field is disabled. The field stays locked
                            // until a later lookup returns NA for it or the box is unchecked.
                            editTextInsuredName.setText(name);
                            editTextInsuredName.setEnabled(false);
                        }
                    }

                    //Address

                    if (jsonObject.has("Address")) {
                        String Address = jsonObject.getString("Address");
                        if (Address.equals("NA")) {
                            editTextInsuredAddress.setEnabled(true);
                        } else {
                            editTextInsuredAddress.setText(Address);
                            editTextInsuredAddress.setEnabled(false);
                        }
                    }

                    //DistrictCode

                    if (jsonObject.has("DistrictCode")) {
                        String DistrictCode = jsonObject.getString("DistrictCode");
                        if (DistrictCode.equals("NA")) {
                            spinnerDistrict.setEnabled(true);
                        } else {
                            // The literal string null is replaced by a fixed default district code
                            // before the lookup.
                            if (DistrictCode.equals("null")) {
                                DistrictCode = "01";
                            }

                            // GetPositionFromDistrictCode returns a list index, so +1 skips the
                            // placeholder row; an unknown code gives index 0 and so selects the
                            // first district. The change fires onItemSelected, which requests that
                            // district's municipalities.
                            spinnerDistrict.setSelection(GetPositionFromDistrictCode(DistrictCode) + 1);
                            spinnerDistrict.setEnabled(false);
                        }
                    }

                    //VDCMCode

                    if (jsonObject.has("VDCMCode")) {
                        // Held in a one-element array, whose value may be swapped for a default
                        // code below.
                        final String[] VDCMCode = {jsonObject.getString("VDCMCode")};
                        if (VDCMCode[0].equals("NA")) {
                            pendingVDCMCode = null;
                            spinnerMunicipality.setEnabled(true);
                        } else {
                            // Picking a district fires onItemSelected, which fetches that
                            // district's municipalities in the background. The code is kept and
                            // applied once the list of the selected district is installed.
                            if (VDCMCode[0].equals("null")) {
                                VDCMCode[0] = "5037";
                            }

                            // The code stays set after use, so each later municipality list for
                            // the selected district has it applied again, until the box is
                            // unchecked or a lookup returns NA.
                            pendingVDCMCode = VDCMCode[0];
                            spinnerMunicipality.setEnabled(false);
                            // Covers the case where the selected district's list is already
                            // installed, for example when the district did not change. Otherwise
                            // the check inside does nothing, and the municipality callback applies
                            // the code later.
                            applyPendingVDCMCode();
                        }
                    }

                    //Tole

                    if (jsonObject.has("Tole")) {
                        String Tole = jsonObject.getString("Tole");
                        if (Tole.equals("NA")) {
                            editTextTole.setEnabled(true);
                        } else {
                            editTextTole.setText(Tole);
                            editTextTole.setEnabled(false);
                        }
                    }


                    //WardNo

                    if (jsonObject.has("WardNo")) {
                        String WardNo = jsonObject.getString("WardNo");
                        if (WardNo.equals("NA")) {
                            editTextWardNo.setEnabled(true);
                        } else {
                            editTextWardNo.setText(WardNo);
                            editTextWardNo.setEnabled(false);
                        }
                    }

                    //ContactNo

                    if (jsonObject.has("ContactNo")) {
                        String ContactNo = jsonObject.getString("ContactNo");
                        if (ContactNo.equals("NA")) {
                            editTextContactNo.setEnabled(true);
                        } else {
                            editTextContactNo.setText(ContactNo);
                            editTextContactNo.setEnabled(false);
                        }
                    }

                    //DOB

                    if (jsonObject.has("DOB")) {
                        String DOB = jsonObject.getString("DOB");
                        if (DOB.equals("NA")) {
                            editTextDOB.setEnabled(true);
                        } else {
                            editTextDOB.setText(DOB);
                            editTextDOB.setEnabled(false);
                        }
                    }

                    //Email

                    if (jsonObject.has("Email")) {
                        String Email = jsonObject.getString("Email");
                        if (Email.equals("NA")) {
                            editTextEmail.setEnabled(true);
                        } else {
                            editTextEmail.setText(Email);
                            editTextEmail.setEnabled(false);
                        }
                    }


                    //FatherName

                    if (jsonObject.has("FatherName")) {
                        String FatherName = jsonObject.getString("FatherName");
                        if (FatherName.equals("NA")) {
                            editTextFatherName.setEnabled(true);
                        } else {
                            editTextFatherName.setText(FatherName);
                            editTextFatherName.setEnabled(false);
                        }
                    }

                    //GrandFatherName

                    if (jsonObject.has("GrandFatherName")) {
                        String GrandFatherName = jsonObject.getString("GrandFatherName");
                        if (GrandFatherName.equals("NA")) {
                            editTextGrandFatherName.setEnabled(true);
                        } else {
                            editTextGrandFatherName.setText(GrandFatherName);
                            editTextGrandFatherName.setEnabled(false);
                        }
                    }

                    //PAN

                    if (jsonObject.has("PAN")) {

                        String PAN = jsonObject.getString("PAN");
                        if (PAN.equals("NA")) {
                            editTextPANVATNo.setEnabled(true);
                        } else {
                            editTextPANVATNo.setText(PAN);
                            editTextPANVATNo.setEnabled(false);
                        }
                    }

                    //IDCardNo

                    if (jsonObject.has("IDCardNo")) {

                        String IDCardNo = jsonObject.getString("IDCardNo");
                        if (IDCardNo.equals("NA")) {
                            editTextCitizenshipNo.setEnabled(true);
                        } else {
                            editTextCitizenshipNo.setText(IDCardNo);
                            editTextCitizenshipNo.setEnabled(false);
                        }
                    }

                    //IDIssuedDate

                    if (jsonObject.has("IDIssuedDate")) {

                        String IDIssuedDate = jsonObject.getString("IDIssuedDate");
                        if (IDIssuedDate.equals("NA")) {
                            editTextIssuedDate.setEnabled(true);
                        } else {
                            editTextIssuedDate.setText(IDIssuedDate);
                            editTextIssuedDate.setEnabled(false);
                        }
                    }


                    //IDIssuedPlace

                    if (jsonObject.has("IDIssuedPlace")) {

                        String IDIssuedPlace = jsonObject.getString("IDIssuedPlace");
                        if (IDIssuedPlace.equals("NA")) {
                            spinnerPlace.setEnabled(true);
                        } else {
                            if (IDIssuedPlace.equals("null")) {
                                IDIssuedPlace = "01";
                            }

                            // Uses the district list for the issue place too, with the same +1 and
                            // the same first-entry fallback. This spinner's selection starts no
                            // request.
                            spinnerPlace.setSelection(GetPositionFromDistrictCode(IDIssuedPlace) + 1);
                            spinnerPlace.setEnabled(false);
                        }
                    }


                    //Photo

                    if (jsonObject.has("Photo")) {
                        // Photo, IDFront and IDBack hold image locations that Picasso loads. Each
                        // non-NA value becomes the single entry of its slot list, so Submit sends
                        // that string as the slot's path; NA leaves the slot as it was.
                        String Photo = jsonObject.getString("Photo");
                        if (Photo.equals("NA")) {

                        } else {
                            ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(Photo);
                            PassPortimageDTOList = new ArrayList<>();
                            PassPortimageDTOList.add(imageDTO);
                            try {
                                UploadImage_layout.setVisibility(View.GONE);
                                UploadImageView.setVisibility(View.VISIBLE);
                                // Picasso shows no_image until the load completes. The upload
                                // layout is already hidden, so the preview takes its place at
                                // once, and no close view is shown for a lookup image.
                                Picasso.with(PersonalAccidentPolicyActivity.this).load(Photo).placeholder(R.drawable.no_image).into(UploadImageView);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    //IDFront

                    if (jsonObject.has("IDFront")) {
                        String IDFront = jsonObject.getString("IDFront");
                        if (IDFront.equals("NA")) {

                        } else {
                            ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(IDFront);
                            IDFrontimageDTOList = new ArrayList<>();
                            IDFrontimageDTOList.add(imageDTO);
                            try {
                                UploadIDFrontImage_layout.setVisibility(View.GONE);
                                UploadIDFrontImageView.setVisibility(View.VISIBLE);
                                Picasso.with(PersonalAccidentPolicyActivity.this).load(IDFront).placeholder(R.drawable.no_image).into(UploadIDFrontImageView);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    //IDBack

                    if (jsonObject.has("IDBack")) {
                        String IDBack = jsonObject.getString("IDBack");
                        if (IDBack.equals("NA")) {

                        } else {
                            ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(IDBack);
                            IDBackimageDTOList = new ArrayList<>();
                            IDBackimageDTOList.add(imageDTO);
                            try {
                                UploadIDBackImage_layout.setVisibility(View.GONE);
                                UploadIDBackImageView.setVisibility(View.VISIBLE);
                                Picasso.with(PersonalAccidentPolicyActivity.this).load(IDBack).placeholder(R.drawable.no_image).into(UploadIDBackImageView);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A JSONException stops processing of the remaining keys. Fields handled
                    // before the failure keep what they received.
                    e.printStackTrace();
                }

            }

            // A failed lookup leaves every field as it was and shows one long toast naming both
            // ways forward.
            @Override
            public void onApiResponseFailed(int apiID, FailureReason failureReason, String errMsg, String errorCode) {
                showProgressDialog(false);
                Toast.makeText(PersonalAccidentPolicyActivity.this, "Could not load the KYC details. Check the KYC ID or uncheck KYC to fill the details", Toast.LENGTH_LONG).show();
            }


            @Override
            public void onTaskCancelled(int apiID) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();

        // The typed KYC ID, the user id and the token are read when the request is made and
        // appended to the query as given.
        serverConnectorDTO.setUrlToConnect("https://insurer.example/webservice/api/UW/GetInsuredDetail?KYCNo=" + editTextKYCID.getText().toString() + "&UserID=" + PrefUtil.getUserId(this) + "&Token=" + PrefUtil.getUserToken(this));
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }


    /**
     * Copies everything readable from the URL's stream into destinationFile, overwriting it.
     * Android throws NetworkOnMainThreadException for network I/O on the main thread, so callers
     * must run this on another thread.
     */
    public static void saveImage(String imageUrl, String destinationFile) throws IOException {
        URL url = new URL(imageUrl);
        InputStream is = url.openStream();
        OutputStream os = new FileOutputStream(destinationFile);

        byte[] b = new byte[2048];
        int length;

        // read returns the number of bytes it filled, up to 2048, or -1 at the end of the stream.
        // Writing only length bytes keeps a short last read from adding old buffer bytes; a
        // 5000-byte image, for example, is written as 2048, 2048 and 904.
        while ((length = is.read(b)) != -1) {
            os.write(b, 0, length);
        }

        is.close();
        os.close();
    }


    /**
     * Puts a placeholder at row 0 and then each district name in list order, which is what makes
     * row n equal index n - 1. Installing a new adapter also returns the selection to row 0.
     */
    public void setupDistrictSpinner(List<DistrictDTO> districtDTOList) {

        // Spinner Drop down elements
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


    /**
     * Same construction over the same list for the ID issue place, so GetPositionFromDistrictCode
     * gives valid positions for both spinners.
     */
    public void setupPlaceSpinner(List<DistrictDTO> districtDTOList) {

        // Spinner Drop down elements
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


    /**
     * Each row joins getEName and getNName with a space. Rows follow the order of
     * municipalityDTOList, so GetPositionFromVDCMCode + 1 is the matching row.
     */
    public void setupMunicipalitySpinner(List<MunicipalityDTO> municipalityDTOList) {

        // Spinner Drop down elements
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

    /**
     * Each row joins getETitle and getNTitle with a space, in list order, so the row - 1 lookups
     * in Calculate and Submit find the chosen category.
     */
    public void setupProfessionSpinner(List<ProfessionCategoryDTO> professionDTOList) {

        // Spinner Drop down elements
        List<String> categories = new ArrayList<>();
        categories.add("--Select Profession Category--");

        for (int i = 0; i < professionDTOList.size(); i++) {
            categories.add(professionDTOList.get(i).getETitle() + " " + professionDTOList.get(i).getNTitle());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "Profession list size is" + professionDTOList.size());
        // attaching data adapter to spinner
        spinnerProfessionalCategory.setAdapter(dataAdapter);

    }

 /* image upload work */


    private void selectImage() {
        // Offers camera, gallery or cancel for the slot already recorded in imageTypeValue.
        final CharSequence[] items = {"Take a Photo", "Choose Image from Gallery",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Photo selection options");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {

                // Runs on every choice, Cancel included, before the branch; the branches do not
                // wait for its outcome.
                ClaimActivity.Utility.checkPermission(PersonalAccidentPolicyActivity.this);

                // Choices are matched by their label text, so a label changed in items must also
                // be changed in the matching comparison.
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
     * Creates the capture file, wraps it in a FileProvider content URI, grants the camera apps
     * access, and starts the capture. Nothing happens when no camera activity resolves, and if
     * file creation fails a message is shown and the capture does not start.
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
                // The authority string must match the FileProvider declared in the app manifest;
                // otherwise getUriForFile throws IllegalArgumentException.
                imageFileURI = FileProvider.getUriForFile(PersonalAccidentPolicyActivity.this,
                        "veltenix.com.sagarmathainsurance.android.fileprovider",
                        photoFile);
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                // Every activity that can handle the capture intent gets read and write permission
                // on the URI, because another package cannot open a FileProvider URI without a
                // grant.
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, imageFileURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileURI);
                // Sent as CAMERA_REQUEST, so onActivityResult routes the result to
                // onCaptureImageResult.
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }


    /**
     * Creates an empty .jpg in the app's external pictures directory and records its path in
     * captureFilePath and mCurrentPhotoPath before returning it.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts generated characters between the prefix and the suffix, so two
        // captures in the same second still get separate files.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Built from the directory and the file name, so it names the same file as image;
        // onCaptureImageResult stores this string as the slot path.
        captureFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + image.getName();
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Lets the user pick any image through a chooser; the result comes back under SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled or failed result shows a message.
        // Requests are told apart by code: SELECT_FILE (123) for the gallery, CAMERA_REQUEST (1)
        // for the camera.
        if (resultCode == Activity.RESULT_OK) {
            // An OK result with any other request code falls through both branches and is ignored.
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == CAMERA_REQUEST)
                onCaptureImageResult(data);
        } else if (resultCode == RESULT_CANCELED)
            Toast.makeText(PersonalAccidentPolicyActivity.this, "User cancelled image capture",
                    Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(PersonalAccidentPolicyActivity.this, "Sorry! Failed to capture image",
                    Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the path that RealPathUtil.getRealPath returns for the picked Uri as the single image
     * of the slot named by imageTypeValue, then shows that slot's preview and close view. A null
     * intent is ignored.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            if (!data.getData().equals("")) {
                galleryImagePath = RealPathUtil.getRealPath(this, data.getData());
                File file = new File(galleryImagePath);
            }
            // The DTO is built once and used by whichever slot matches; if the slot name matches
            // none, it is discarded.
            ImageDTO imageDTO = new ImageDTO();
            imageDTO.setImageFilePath(galleryImagePath);
            if (imageTypeValue.equalsIgnoreCase("Image")) {
                PassPortimageDTOList = new ArrayList<>();
                PassPortimageDTOList.add(imageDTO);
                try {
                    UploadImage_layout.setVisibility(View.GONE);
                    UploadImageView.setVisibility(View.VISIBLE);
                    Close.setVisibility(View.VISIBLE);
                    ImagePath = PassPortimageDTOList.get(0).getImageFilePath();
                    // The visibility changes and the path assignment happen before the image is
                    // decoded, so an OutOfMemoryError leaves the preview shown without an image
                    // while the path stays stored.
                    UploadImageView.setImageURI(Uri.parse(new File(ImagePath) + ""));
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
                    UploadIDFrontImageView.setImageURI(Uri.parse(new File(IDFrontImagePath) + ""));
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
                    UploadIDBackImageView.setImageURI(Uri.parse(new File(IDBackImagePath) + ""));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the capture file path in the slot named by imageTypeValue. The returned intent is not
     * read, since the camera wrote the photo to the EXTRA_OUTPUT URI. The method relies on
     * captureFilePath and imageFileURI, which cameraIntent sets or onCreate restores.
     */
    private void onCaptureImageResult(Intent data) {
        // Takes the path component of the content URI; the slot itself receives captureFilePath,
        // the file system path.
        cameraImagePath = imageFileURI.getPath();
        ImageDTO imageDTO = new ImageDTO();
        imageDTO.setImageFilePath(captureFilePath);
        if (imageTypeValue.equalsIgnoreCase("Image")) {
            PassPortimageDTOList = new ArrayList<>();
            PassPortimageDTOList.add(imageDTO);
            try {
                UploadImage_layout.setVisibility(View.GONE);
                UploadImageView.setVisibility(View.VISIBLE);
                Close.setVisibility(View.VISIBLE);
                ImagePath = PassPortimageDTOList.get(0).getImageFilePath();
                Log.d("ImagePath : ", ImagePath);
                UploadImageView.setImageURI(Uri.parse(new File(ImagePath) + ""));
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
                UploadIDFrontImageView.setImageURI(Uri.parse(new File(IDFrontImagePath) + ""));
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
                UploadIDBackImageView.setImageURI(Uri.parse(new File(IDBackImagePath) + ""));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns a new array holding the same strings in the same order; an empty input gives an
     * empty array.
     */
    public static String[] mergeArray(String[] first) {
        List<String> both = new ArrayList<>(first.length);
        Collections.addAll(both, first);
        return both.toArray(new String[both.size()]);
    }

    /**
     * Showing creates and displays a dialog only when none exists, and hiding dismisses and
     * forgets it. Repeated shows therefore do not stack dialogs, and a hide with nothing showing
     * does nothing.
     */
    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);

                progressDialog.setIndeterminate(true);
                // Cancelable, so the back key can close the dialog while a request is still
                // running; the request's callbacks still run.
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
     * Only the district spinner is handled. Any selection, the placeholder included, requests a
     * municipality list, which getMunicipalityList's callback then installs.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView.getId() == R.id.spinnerDistrict) {
            if (position == 0) {
                // Row 0 is the placeholder, so it loads the first district's municipalities, the
                // same district that applyPendingVDCMCode uses for row 0. This expects
                // districtDTOList to hold at least one entry.
                getMunicipalityList(districtDTOList.get(0).getDistrictCode());
            }
            if (position > 0) {

                // Equals position - 1; row 4, for example, loads the municipalities of
                // districtDTOList index 3.
                int pos = spinnerDistrict.getSelectedItemPosition() - 1;
                getMunicipalityList(districtDTOList.get(pos).getDistrictCode());
            }
        }


    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //nothing to do here
    }

    /**
     * Scans the whole list and keeps the last index whose code equals districtCode; with no match,
     * or an empty list, it returns 0. For codes [A, B, C], code B gives 1, which callers turn into
     * row 2.
     */
    public int GetPositionFromDistrictCode (String districtCode) {
        int matched_position = 0;
        for (int i = 0; i < districtDTOList.size(); i++) {

            if (districtCode.equals(districtDTOList.get(i).getDistrictCode())) {
                matched_position = i;
            }
        }
        return matched_position;
    }

    /**
     * Same scan over municipalityDTOList by VDCM code: the last match wins, and no match returns
     * 0, which after +1 selects the first municipality.
     */
    public int GetPositionFromVDCMCode (String VDCMCode) {
        int matched_position = 0;
        for (int i = 0; i < municipalityDTOList.size(); i++) {

            if (VDCMCode.equals(municipalityDTOList.get(i).getVDCMCode())) {
                matched_position = i;
            }
        }
        return matched_position;
    }

    /**
     * Selects the KYC municipality once the installed list belongs to the selected district.
     */
    private void applyPendingVDCMCode() {
        // There is nothing to do without a pending code, or before the district list exists, since
        // the lookup below indexes that list.
        if (pendingVDCMCode == null || districtDTOList.isEmpty()) {
            return;
        }
        int row = spinnerDistrict.getSelectedItemPosition();
        // Maps the district row to its code the same way onItemSelected does: row 0 counts as the
        // first district, and row n as index n - 1.
        String selectedDistrict = districtDTOList.get(row > 0 ? row - 1 : 0).getDistrictCode();
        // Selects the municipality only when the installed list belongs to the selected district;
        // otherwise the code waits for that district's list to arrive. The pending code is kept,
        // not cleared.
        if (selectedDistrict != null && selectedDistrict.equals(loadedMunicipalityDistrict)) {
            spinnerMunicipality.setSelection(GetPositionFromVDCMCode(pendingVDCMCode) + 1);
        }
    }
}

/*
 * Drives a one-screen form for a third-party vehicle insurance proposal. It loads district, brand,
 * zone, registration-type and vehicle-type lists from a web service into spinners whose index 0 is
 * a prompt, and it loads municipalities or motor models when a district or brand is picked. A KYC
 * lookup that runs one second after typing stops can fill in and lock the insured's details.
 * Camera or gallery results reach onActivityResult, and imageTypeValue decides whether each one
 * fills the photo slot, the ID front slot, the ID back slot or the extra-image grid. The TPL
 * button asks the server for a premium, and Submit runs checkEmpty before passing a 30-entry
 * string array, the grid paths and the slot paths to ThirdPartyInsurance.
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
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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
import veltenix.com.sagarmathainsurance.adapters.CustomImageAdapter1;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.BrandDTO;
import veltenix.com.sagarmathainsurance.model.DistrictDTO;
import veltenix.com.sagarmathainsurance.model.ImageDTO;
import veltenix.com.sagarmathainsurance.model.MotorModelDTO;
import veltenix.com.sagarmathainsurance.model.MunicipalityDTO;
import veltenix.com.sagarmathainsurance.model.VehicleDTO;
import veltenix.com.sagarmathainsurance.model.ZoneListDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.ExpandableHeightGridView;
import veltenix.com.sagarmathainsurance.utilities.GPSTracker;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;
import veltenix.com.sagarmathainsurance.utilities.RealPathUtil;
import veltenix.com.sagarmathainsurance.utilities.ThirdPartyInsurance;

public class VehicleInsurancePolicyActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private static String TAG = VehicleInsurancePolicyActivity.class.getSimpleName();
    Spinner spinnerDistrict;
    Spinner spinnerPlace;
    EditText editTextDOB;
    EditText editTextIssuedDate;
    EditText editTextKYCID;
    EditText editTextOwnerName;
    EditText editTextOwnerAddress;
    EditText editTextTole;
    EditText editTextWardNo;
    EditText editTextMobileNumber;
    EditText editTextEmail;
    EditText editTextFatherName;
    EditText effectiveFrom;
    EditText editTextGrandFatherName;
    EditText editTextPANVATNo;
    EditText editTextCitizenshipNumber;
    EditText editTextYearMade;
    EditText editTextCCHP;
    EditText editTextChassisNumber;
    EditText editTextEngineNumber;
    EditText editTextRegistrationLot;
    EditText editTextRegistrationNumber;
    CheckBox checkBoxKYC_Code;
    Spinner spinnerBrandCode;

    Spinner spinnerMunicipality;
    Spinner spinnerMotorModel;
    ExpandableHeightGridView listViewImages;
    Spinner spinnerZoneList;
    Spinner spinnerVehRegType;
    Spinner spinnerVehicleType;
    private RadioGroup radioGroupPP;
    Button tplCalculation;
    Button submit;
    ProgressDialog progressDialog;
    private RadioButton radioTFButton;
    public static View view;
    /**
     * Each list is replaced as a whole by the matching server response and is read at the spinner
     * position minus one, because every setup method puts a prompt at index 0. For example, brand
     * spinner position 3 reads brandDTOList.get(2).
     */
    List<MotorModelDTO> motorModelDTOList = new ArrayList<>();
    List<BrandDTO> brandDTOList = new ArrayList<>();
    List<ZoneListDTO> zoneCodeDTOList = new ArrayList<>();
    List<VehicleDTO> vehicleDTOList = new ArrayList<>();
    List<VehicleDTO> vehicleDTOTypeList = new ArrayList<>();
    List<DistrictDTO> districtDTOList = new ArrayList<>();
    List<MunicipalityDTO> municipalityDTOList = new ArrayList<>();
    /**
     * Backing list for the extra-image grid. setUpListView seeds it with one empty ImageDTO before
     * it is handed to CustomImageAdapter1.
     */
    private ArrayList<ImageDTO> imageDTOList = new ArrayList<>();
    CustomImageAdapter1 customImageAdapter;

    String categoryId;
    ImageView UploadImageView;
    RelativeLayout UploadImage_layout;
    ImageView Close;
    ImageView UploadIDFrontImageView;
    RelativeLayout UploadIDFrontImage_layout;
    ImageView IDFrontClose;
    ImageView UploadIDBackImageView;
    RelativeLayout UploadIDBackImage_layout;
    ImageView IDBackClose;

    /**
     * Both codes are Integer objects, but onActivityResult compares them with an int requestCode,
     * so Java unboxes them and compares the numbers. CAMERA_REQUEST has the same value, 1, as
     * REQUEST_TAKE_PHOTO, which is the code used to start the camera.
     */
    final Integer CAMERA_REQUEST = 1;
    final Integer SELECT_FILE = 123;

    /**
     * createImageFile fills in both paths. onCaptureImageResult stores captureFilePath, not
     * mCurrentPhotoPath, as the path of the captured image.
     */
    String mCurrentPhotoPath;
    String captureFilePath;
    String galleryImagePath = "";
    String cameraImagePath = "";
    /**
     * Read once in onCreate from GPSTracker. They stay at the double default of 0.0 when no
     * location is available, and they are sent as the last two entries of the submitted data
     * array.
     */
    private double latitude;
    private double longitude;
    private int day;
    private int month;
    private int year;

    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Each slot list holds either no ImageDTO or exactly one. Every new pick replaces the list
     * with a new one-element list, and Close or an unchecked KYC box swaps in an empty list. At
     * submit, each slot becomes its own path array.
     */
    private ArrayList<ImageDTO> PassPortimageDTOList = new ArrayList<>();
    private ArrayList<ImageDTO> IDFrontimageDTOList = new ArrayList<>();
    private ArrayList<ImageDTO> IDBackimageDTOList = new ArrayList<>();
    /**
     * Set by an upload layout's click handler just before selectImage, and read when the image
     * result comes back. "Image", "IDFrontImage" and "IDBackImage" pick a slot, matched
     * case-insensitively. Any other value, including the initial empty string, sends the image to
     * the grid adapter.
     */
    public String imageTypeValue = "";

    /**
     * Path of the image shown in the photo slot. It is set when a pick or capture fills the slot
     * and cleared by the Close icon. The two fields below do the same for the ID front and ID back
     * slots.
     */
    String ImagePath = "";

    String IDFrontImagePath = "";

    String IDBackImagePath = "";

    /**
     * Request code passed to startActivityForResult for the camera. Because it equals
     * CAMERA_REQUEST, onActivityResult sends the capture to onCaptureImageResult.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * FileProvider content URI that the camera app writes the photo into. It is saved in
     * onSaveInstanceState and restored in onCreate, so it is still set when the result arrives
     * after the activity has been recreated.
     */
    private Uri imageFileURI;

    /**
     * Debounce state for the KYC field. last_text_edit holds the time of the latest non-empty
     * edit, and input_finish_checker is posted delay milliseconds after it.
     */
    long delay = 1000; // 1 second after user stops typing
    long last_text_edit = 0;
    /**
     * Created with the activity, so it posts to the thread that built the activity. The KYC text
     * watcher cancels and reposts input_finish_checker on this handler for every edit.
     */
    Handler handler = new Handler();
    /**
     * Filled only from the KYC response's InsuredCode, and reset to empty when the KYC box is
     * unchecked. It is sent as the 26th entry, index 25, of the submitted data array.
     */
    String insuredCode = "";
    /**
     * Null until a vehicle type is chosen, and set to an empty string when the prompt is selected.
     * Both the TPL button and checkEmpty use TextUtils.isEmpty, which rejects both states.
     */
    String classCode;
    /**
     * Count of municipality requests still awaiting a response.
     */
    int municipalityRequestsPending = 0;

    /**
     * Runs the KYC lookup once typing pauses. Example: a keystroke at t=0 sets last_text_edit to 0
     * and posts this for t=1000, where 1000 > 0 + 1000 - 500 = 500 holds and getKYCDetail runs. A
     * second keystroke at t=600 removes the first post and reposts for t=1600.
     */
    public Runnable input_finish_checker = new Runnable() {
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                getKYCDetail();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicleinsurancepolicy);
        // These values are restored before any result is delivered to the recreated activity,
        // because onCaptureImageResult needs the URI, the file path and the target slot.
        if (savedInstanceState != null) {
            imageFileURI = savedInstanceState.getParcelable("imageFileURI");
            captureFilePath = savedInstanceState.getString("captureFilePath");
            imageTypeValue = savedInstanceState.getString("imageTypeValue", "");
        }
        setUpToolbar();
        // Seeds the grid and creates customImageAdapter. This must happen before any image result
        // or submit, because both use the adapter.
        setUpListView();

        checkBoxKYC_Code = (CheckBox) findViewById(R.id.checkBoxKYC_Code);
        editTextKYCID = (EditText) findViewById(R.id.editTextKYCID);
        // The KYC ID field stays disabled until the checkbox listener enables it.
        editTextKYCID.setEnabled(false);

        spinnerBrandCode = (Spinner) findViewById(R.id.spinnerBrandCode);
        spinnerZoneList = (Spinner) findViewById(R.id.spinnerRegZoneCode);
        spinnerVehRegType = (Spinner) findViewById(R.id.spinnerRegTypeCode);
        spinnerMotorModel = (Spinner) findViewById(R.id.spinnerModelCode);
        spinnerVehicleType = (Spinner) findViewById(R.id.spinnerVehicleType);

        editTextOwnerName = (EditText) findViewById(R.id.editTextNameOfOwner);
        editTextOwnerAddress = (EditText) findViewById(R.id.editTextAddressOfOwner);
        editTextMobileNumber = (EditText) findViewById(R.id.editTextMobileNumber);
        editTextCitizenshipNumber =(EditText)findViewById(R.id.editTextCitizenshipNumber);
        editTextYearMade =(EditText)findViewById(R.id.editTextMadeYear);
        editTextCCHP =(EditText)findViewById(R.id.editTextCCHP);
        editTextChassisNumber  =(EditText)findViewById(R.id.editTextChassisNumber);
        editTextEngineNumber =(EditText)findViewById(R.id.editTextEngineNumber);
        editTextRegistrationLot  =(EditText)findViewById(R.id.editTextRegLotNo);
        editTextRegistrationNumber =(EditText)findViewById(R.id.editTextRegNo);
        tplCalculation = (Button) findViewById(R.id.buttonCalculateTPL);
        radioGroupPP = (RadioGroup) findViewById(R.id.radioButtonPP);
        effectiveFrom = (EditText) findViewById(R.id.effective_from_date);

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
        submit = (Button) findViewById(R.id.buttonSubmit);
        // A single listener serves five spinners, and onItemSelected tells them apart by view id.
        // The municipality and model spinners get no listener, and submit reads their positions
        // directly.
        spinnerDistrict.setOnItemSelectedListener(this);
        spinnerBrandCode.setOnItemSelectedListener(this);
        spinnerZoneList.setOnItemSelectedListener(this);
        spinnerVehRegType.setOnItemSelectedListener(this);
        spinnerVehicleType.setOnItemSelectedListener(this);


        // Owner name and mobile number are prefilled from the stored user, and the mobile field is
        // locked. Either way the KYC checkbox is toggled, both fields are cleared.
        editTextOwnerName.setText(PrefUtil.getUserName(VehicleInsurancePolicyActivity.this));
        editTextMobileNumber.setText(PrefUtil.getMobileNo(VehicleInsurancePolicyActivity.this));
        editTextMobileNumber.setEnabled(false);

        UploadImageView = (ImageView) findViewById(R.id.UploadImageView);
        UploadIDFrontImageView = (ImageView) findViewById(R.id.UploadIDFrontImageView);
        UploadIDBackImageView = (ImageView) findViewById(R.id.UploadIDBackImageView);


        Close = (ImageView) findViewById(R.id.Close);
        IDFrontClose = (ImageView) findViewById(R.id.IDFrontClose);
        IDBackClose = (ImageView) findViewById(R.id.IDBackClose);

        // Preview images and Close icons start hidden. Each becomes visible when its slot receives
        // an image.
        UploadImageView.setVisibility(View.GONE);
        UploadIDFrontImageView.setVisibility(View.GONE);
        UploadIDBackImageView.setVisibility(View.GONE);

        Close.setVisibility(View.GONE);
        IDFrontClose.setVisibility(View.GONE);
        IDBackClose.setVisibility(View.GONE);

        UploadImage_layout = (RelativeLayout) findViewById(R.id.UploadImage_layout);
        UploadIDFrontImage_layout = (RelativeLayout) findViewById(R.id.UploadIDFrontImage_layout);
        UploadIDBackImage_layout = (RelativeLayout) findViewById(R.id.UploadIDBackImage_layout);

        // Called after every button, radio group, upload layout and Close icon has been found,
        // because it attaches listeners to all of them.
        addListenerOnButton();

        // Five requests start together, each with its own callback, and all of them share the one
        // progress dialog in showProgressDialog. Municipalities and motor models load later, when
        // a district or brand is selected.
        getDistrictList();
        getBrandCodeList();
        getZoneCodeList();
        getVehicleRegistrationList();
        getVehicleTypeList();

        onSubmitListener();

        // A single Calendar backs all three date pickers. Each picker opens at whatever date was
        // last set in any of them, so after choosing a DOB, the issued-date picker opens on that
        // same date.
        myCalendar = Calendar.getInstance();

        // Writes the chosen date into the shared calendar, then formats it into the DOB field. The
        // two listeners below differ only in the field and format they write.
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
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };



        editTextDOB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens at the shared calendar's current year, month and day. The listener passed
                // in decides which field receives the result.
                new DatePickerDialog(VehicleInsurancePolicyActivity.this, DOB, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        editTextIssuedDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(VehicleInsurancePolicyActivity.this, issuedDate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        effectiveFrom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(VehicleInsurancePolicyActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // A checked box means the insured's details come from a KYC lookup, and an unchecked box
        // means they are typed in by hand.
        checkBoxKYC_Code.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLog.showLog(TAG, "Checkbox selected ");
                if (isChecked){
                    editTextKYCID.setEnabled(true);
                    Close.setVisibility(View.GONE);
                    IDFrontClose.setVisibility(View.GONE);
                    IDBackClose.setVisibility(View.GONE);


                    // Each insured field is cleared and locked, so only the KYC response can fill
                    // it. The response re-enables any field it reports as "NA" so the user can
                    // type it in.
                    editTextOwnerName.setEnabled(false);
                    editTextOwnerName.setText("");
                    editTextOwnerAddress.setEnabled(false);
                    editTextOwnerAddress.setText("");
                    spinnerDistrict.setEnabled(false);
                    // Returns the spinner to its prompt entry, which checkEmpty treats as not
                    // selected.
                    spinnerDistrict.setSelection(0);
                    spinnerMunicipality.setEnabled(false);
                    spinnerMunicipality.setSelection(0);
                    editTextTole.setEnabled(false);
                    editTextTole.setText("");
                    editTextWardNo.setEnabled(false);
                    editTextWardNo.setText("");
                    editTextMobileNumber.setEnabled(false);
                    // The mobile number prefilled from preferences in onCreate is cleared here as
                    // well.
                    editTextMobileNumber.setText("");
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
                    editTextCitizenshipNumber.setEnabled(false);
                    editTextCitizenshipNumber.setText("");
                    editTextIssuedDate.setEnabled(false);
                    editTextIssuedDate.setText("");
                    spinnerPlace.setEnabled(false);
                    spinnerPlace.setSelection(0);

                }
                else{
                    // Unchecking discards every KYC result: the KYC text, insuredCode and any
                    // fetched slot images.
                    editTextKYCID.setText("");
                    editTextKYCID.setEnabled(false);
                    insuredCode = "";
                    // New empty slot lists drop the remote image URLs stored by getKYCDetail, and
                    // the upload layouts below are shown again so images can be picked locally.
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
                    // Fields are unlocked and emptied, so details filled in by KYC do not carry
                    // over into manual entry.
                    editTextOwnerName.setEnabled(true);
                    editTextOwnerName.setText("");
                    editTextOwnerAddress.setEnabled(true);
                    editTextOwnerAddress.setText("");
                    spinnerDistrict.setEnabled(true);
                    spinnerDistrict.setSelection(0);
                    spinnerMunicipality.setEnabled(true);
                    spinnerMunicipality.setSelection(0);
                    editTextTole.setEnabled(true);
                    editTextTole.setText("");
                    editTextWardNo.setEnabled(true);
                    editTextWardNo.setText("");
                    editTextMobileNumber.setEnabled(true);
                    editTextMobileNumber.setText("");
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
                    editTextCitizenshipNumber.setEnabled(true);
                    editTextCitizenshipNumber.setText("");
                    editTextIssuedDate.setEnabled(true);
                    editTextIssuedDate.setText("");
                    spinnerPlace.setEnabled(true);
                    spinnerPlace.setSelection(0);
                }
            }
        });

        //---add a TextChangeListener to the EditText---//
        editTextKYCID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // user is typing: reset already started timer (if existing)
                handler.removeCallbacks(input_finish_checker);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field posts nothing. Clearing the text therefore cancels any pending
                // lookup and does not start a new one.
                if (s.length() > 0) {
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                }
            }
        });

        // Location is read only once, at creation. When it is unavailable, the settings prompt is
        // shown and the coordinates stay at 0.0 for the submission.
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageFileURI", imageFileURI);
        outState.putString("captureFilePath", captureFilePath);
        outState.putString("imageTypeValue", imageTypeValue);
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has installed it,
        // so the order of these two calls matters.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow acts like the back button and closes this screen.
                onBackPressed();
            }
        });

    }
    private Calendar myCalendar;


    /**
     * Locale.US keeps the digits in ASCII whatever the device locale. DOB and issued date use
     * dashes, while the effective-from field uses slashes.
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

    /**
     * Formats the shared calendar with slashes into the effective-from field. checkEmpty writes a
     * different default format, which includes a time, when this field is empty.
     */
    private void updateLabel() {

        String myFormat = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        effectiveFrom.setText(sdf.format(myCalendar.getTime()));
    }


    public void onSubmitListener() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the user is not logged in, the no-internet dialog in the else branch is shown
                // as well, because both conditions share one test.
                if (PrefUtil.isUserLoggedIn(VehicleInsurancePolicyActivity.this) && AppUtil.isInternetConnectionAvailable(VehicleInsurancePolicyActivity.this)) {
                // checkEmpty shows the first problem it finds, so nothing below runs until every
                // required field and spinner is set.
                if(checkEmpty())
                {
                ArrayList<String> imageDTOList = new ArrayList<>();
                    // Copies the path of every grid entry except the last one. With only the
                    // seeded empty entry, the loop runs zero times and imgList is empty.
                    for (int i = 0; i < customImageAdapter.getImageDTOlist().size() - 1; i++) {
                        imageDTOList.add(customImageAdapter.getImageDTOlist().get(i).getImageFilePath());
                    }
                // The size given to toArray is only a hint. Java returns a new array of the list's
                // own size whenever the given one is too small.
                String[] imgList = imageDTOList.toArray(new String[imageList.size()]);
                ArrayList<String> imageList = new ArrayList<>();

                    // Each slot list has zero entries or one, so imgList1, imgList2 and imgList3
                    // each hold zero paths or one.
                    for (int i = 0; i <  PassPortimageDTOList.size(); i++) {
                        imageList.add( PassPortimageDTOList.get(i).getImageFilePath());
                    }
                String[] imgList1 = imageList.toArray(new String[ PassPortimageDTOList.size()]);
                Log.d("imgList1",""+imgList1.length);

                    ArrayList<String> imageList2 = new ArrayList<>();

                    for (int i = 0; i <  IDFrontimageDTOList.size(); i++) {
                        imageList2.add( IDFrontimageDTOList.get(i).getImageFilePath());
                    }
                    String[] imgList2 = imageList2.toArray(new String[ IDFrontimageDTOList.size()]);
                    Log.d("imgList2",""+imgList2.length);



                    ArrayList<String> imageList3 = new ArrayList<>();

                    for (int i = 0; i <  IDBackimageDTOList.size(); i++) {
                        imageList3.add( IDBackimageDTOList.get(i).getImageFilePath());
                    }
                    String[] imgList3 = imageList3.toArray(new String[ IDBackimageDTOList.size()]);
                    Log.d("imgList3",""+imgList3.length);




                // Reads the label of the checked button in the PP radio group, the same way the
                // TPL button does.
                int selectedId = radioGroupPP.getCheckedRadioButtonId();
                radioTFButton = (RadioButton) findViewById(selectedId);
                    AppLog.showLog(TAG,"spinnervehicle reg type::"+(spinnerVehRegType.getSelectedItemPosition() - 1));

                    AppLog.showLog(TAG,"vehicle dto list size"+vehicleDTOList.size());

                    String selectedpp = radioTFButton.getText().toString();
                    // A label equal to "true", ignoring case, is sent as "1"; any other label is
                    // sent as "0".
                    if (selectedpp.equalsIgnoreCase("true")) {
                        selectedpp = "1";
                    }else {
                        selectedpp = "0";
                    }

                // The order is fixed and positional. Index 0 is the owner name, 4 the brand code,
                // 5 the model code, 8 the PP flag, 15 effective-from, 16 the district code, 17 the
                // municipality code, 25 insuredCode, 27 the issued-place district code, and 28 and
                // 29 latitude and longitude. Every spinner position is reduced by one to skip the
                // prompt. Because checkEmpty has already rejected every prompt position, no index
                // here is -1.
                final String[]   dataList ={editTextOwnerName.getText().toString(),editTextOwnerAddress.getText().toString(),editTextMobileNumber.getText().toString(),editTextCitizenshipNumber.getText().toString(),brandDTOList.get((spinnerBrandCode.getSelectedItemPosition()-1)).getBrandCode(),motorModelDTOList.get((spinnerMotorModel.getSelectedItemPosition()-1)).getModelCode(),editTextYearMade.getText().toString(),editTextCCHP.getText().toString(),selectedpp,editTextChassisNumber.getText().toString(),editTextEngineNumber.getText().toString(),zoneCodeDTOList.get((spinnerZoneList.getSelectedItemPosition()-1)).getZoneCode(),editTextRegistrationLot.getText().toString(),vehicleDTOList.get((spinnerVehRegType.getSelectedItemPosition() - 1)).getRegTypeCode(),editTextRegistrationNumber.getText().toString(),effectiveFrom.getText().toString(),districtDTOList.get((spinnerDistrict.getSelectedItemPosition()-1)).getDistrictCode(),
                        municipalityDTOList.get((spinnerMunicipality.getSelectedItemPosition()-1)).getVDCMCode(),editTextTole.getText().toString(),editTextWardNo.getText().toString(),editTextDOB.getText().toString(),editTextEmail.getText().toString(),editTextFatherName.getText().toString(),editTextGrandFatherName.getText().toString(),editTextPANVATNo.getText().toString(),insuredCode,
                    editTextIssuedDate.getText().toString(),districtDTOList.get((spinnerPlace.getSelectedItemPosition()-1)).getDistrictCode(),String.valueOf(latitude),String.valueOf(longitude)};

                // The grid image paths follow the 30 data entries. With two grid paths, finalArray
                // holds 32 strings, and the paths sit at indices 30 and 31.
                final String[] finalArray =mergeArray(dataList,imgList);

                for(int i=0;i<finalArray.length;i++)
                {
                    AppLog.showLog("finalArray","::"+finalArray[i]);
                }
                // The last constructor argument tells ThirdPartyInsurance whether the details came
                // from KYC. The slot path arrays are passed separately from the merged array.
                if (checkBoxKYC_Code.isChecked()){
                new ThirdPartyInsurance(VehicleInsurancePolicyActivity.this, imgList1,imgList2,imgList3,true).execute(finalArray);
                }
                else {
                    new ThirdPartyInsurance(VehicleInsurancePolicyActivity.this, imgList1,imgList2,imgList3,false).execute(finalArray);
                }

                }
            }
                else {
                AppUtil.showNoInternetDialog(VehicleInsurancePolicyActivity.this, getResources().getString(R.string.no_internet_text_tittle), getResources().getString(R.string.no_internet_text));
            }
        }
        });
    }
    /**
     * Attaches the TPL calculation handler, the three upload handlers and the three Close
     * handlers. It must run after onCreate has found those views.
     */
    public void addListenerOnButton() {

        tplCalculation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // get selected radio button from radioGroup
                int selectedId = radioGroupPP.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                radioTFButton = (RadioButton) findViewById(selectedId);

                // CC/HP is checked first, then the vehicle class. A calculation request is sent
                // only when both are present.
                if(TextUtils.isEmpty(editTextCCHP.getText().toString())){
                    editTextCCHP.setError("Required");
                }
                else if (TextUtils.isEmpty(classCode)){
                    Toast.makeText(VehicleInsurancePolicyActivity.this,"please select vehicle type",Toast.LENGTH_SHORT).show();
                }
                else {
                    // Maps the PP radio label to "1" or "0", in the same way as submit.
                    if (radioTFButton.getText().toString().equalsIgnoreCase("true")){
                        getCalculation(editTextCCHP.getText().toString(), "1",classCode);
                    }
                    else {
                        getCalculation(editTextCCHP.getText().toString(), "0",classCode);
                    }

                }

            }

        });



        UploadImage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slot name is stored before the picker opens, because onActivityResult reads
                // it when the image comes back.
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

        // Empties the photo slot: new empty list, path cleared, upload layout shown again. The two
        // handlers below do the same for the ID slots.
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
     * Keeps every element of first, then every element of second, in order. Example: ["a","b"]
     * merged with ["c"] gives ["a","b","c"].
     */
    public static String[] mergeArray(String[] first, String[] second){
        List<String> both = new ArrayList<String>(first.length + second.length);
        Collections.addAll(both, first);
        Collections.addAll(both, second);
        return both.toArray(new String[both.size()]);
    }

    /**
     * The grid starts with one empty ImageDTO. Submit's loop leaves out the last grid entry, so
     * with only this seed, no grid path is sent.
     */
    public void setUpListView() {
        listViewImages = (ExpandableHeightGridView) findViewById(R.id.gridViewImage);


        imageDTOList.add(new ImageDTO(""));
        // The third argument is a mode string that CustomImageAdapter1 receives for this screen.
        customImageAdapter = new CustomImageAdapter1(VehicleInsurancePolicyActivity.this, imageDTOList,"VehicleInsurancePolicy");
        listViewImages.setAdapter(customImageAdapter);
        listViewImages.setExpanded(true);


    }
    /**
     * Only RESULT_OK results are dispatched, and a cancelled pick or capture shows a toast. With
     * RESULT_OK, a request code other than the two known ones does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // requestCode is an int, so each Integer constant is unboxed and compared by value.
            // Gallery picks arrive with 123 and camera captures with 1.
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == CAMERA_REQUEST) {
                onCaptureImageResult(data);
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Every loader here follows the same sequence: show the dialog, create a parser of the given
     * type, attach a callback, and run a GET through ServerTask. The success callback casts the
     * result to a list, so the DISTRICT parser has to deliver one.
     */
    public void getDistrictList() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.DISTRICT);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(final int taskId) {
            }

            @Override
            public void onAPiResponseObtained(final int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "district response:::" + result.toString());
                // The same district list fills both the district spinner and the issued-place
                // spinner. Both sets of positions therefore map onto districtDTOList, which is the
                // list submit reads for indices 16 and 27.
                districtDTOList = (List<DistrictDTO>) result;
                setupDistrictSpinner(districtDTOList);
                setupPlaceSpinner(districtDTOList);
            }

            @Override
            public void onTaskCancelled(final int taskId) {
            }

            @Override
            public void onApiResponseFailed(final int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
                // A failed load leaves districtDTOList as it was, empty at start, and gives the
                // spinners no adapter.
                Toast.makeText(VehicleInsurancePolicyActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/GetList/Districts");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Loads the municipalities of one district. It is called from onItemSelected each time the
     * district spinner changes, whether by the user or by a KYC selection.
     */
    public void getMunicipalityList( String districtCode) {
        showProgressDialog(true);
        // The counter goes up before the request is sent, so a KYC municipality selection that is
        // already waiting sees this load as pending.
        municipalityRequestsPending++;
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.MUNICIPALITY);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(final int taskId) {
            }

            @Override
            public void onAPiResponseObtained(final int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "Municipality response:::" + result.toString());
                // Every outcome lowers the counter once: success here, and cancellation and
                // failure below. This keeps it in step with the increment made for each request.
                municipalityRequestsPending--;
                // Whichever response arrives last replaces both the list and the spinner adapter,
                // which resets the municipality selection to the prompt.
                municipalityDTOList = (List<MunicipalityDTO>) result;
                setupMunicipalitySpinner(municipalityDTOList);
            }

            @Override
            public void onTaskCancelled(final int taskId) {
                municipalityRequestsPending--;
            }

            @Override
            public void onApiResponseFailed(final int taskId, FailureReason reason, String errorMessage, String errorCode) {
                municipalityRequestsPending--;
                showProgressDialog(false);
                Toast.makeText(VehicleInsurancePolicyActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/GetList/VDCMunicipalities?DistrictCode=" + districtCode);
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }


    // Get all the brand codes
    public void getBrandCodeList() {
        // Brand codes load once at creation. Choosing a brand then loads its models through
        // getMotorModelList.
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.BRANDCODE);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(final int taskId) {
            }

            @Override
            public void onAPiResponseObtained(final int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "response:::" + result.toString());
                // Replaces the list that onItemSelected and submit index by position minus one.
                brandDTOList = (List<BrandDTO>) result;
                setupBrandCodeSpinner(brandDTOList);
            }

            @Override
            public void onTaskCancelled(final int taskId) {
            }

            @Override
            public void onApiResponseFailed(final int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
                Toast.makeText(VehicleInsurancePolicyActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/GetList/BrandList");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);

    }

    // Get the TPL calculation
    public void getCalculation(String cc, String pp, String classCode) {
        // Requests the TPL premium for the given CC/HP, PP flag and vehicle class code, all placed
        // as query parameters.
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.CALCULATION);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(final int taskId) {
            }

            @Override
            public void onAPiResponseObtained(final int taskId, Object result) {
                showProgressDialog(false);

                try {
                    // The CALCULATION parser's result is cast directly to a JSONObject that holds
                    // the total amount and its wording.
                    JSONObject resultJSON = (JSONObject) result;
                    String amount = resultJSON.getString("TotalAmount");
                    String amountInWord = resultJSON.getString("TotalAmountInWord");
                    AppUtil.showDialog(VehicleInsurancePolicyActivity.this, amount, amountInWord);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTaskCancelled(final int taskId) {
            }

            @Override
            public void onApiResponseFailed(final int taskId, FailureReason reason, String errorMessage, String errorCode) {
                // A failure only hides the progress dialog. No message is shown.
                showProgressDialog(false);
            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/MasterSetup/TPLCalculation?cc=" + cc + "&pp=" + pp + "&ClassCode=" + classCode);
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);

    }

    // Get all the zone codes
    public void getZoneCodeList() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.ZONECODE);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(final int taskId) {
            }

            @Override
            public void onAPiResponseObtained(final int taskId, Object result) {
                showProgressDialog(false);
                    // Replaces the list read at zone spinner position minus one. Unlike the other
                    // loaders, this one shows no message when it fails.
                    zoneCodeDTOList = (List<ZoneListDTO>) result;
                    setupZoneListSpinner(zoneCodeDTOList);

            }

            @Override
            public void onTaskCancelled(final int taskId) {
            }

            @Override
            public void onApiResponseFailed(final int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/GetList/ZoneList");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    // Get all the vehicle registration types
    public void getVehicleRegistrationList() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.VEHICLEREGTYPE);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(final int taskId) {
            }

            @Override
            public void onAPiResponseObtained(final int taskId, Object result) {
                showProgressDialog(false);
                // Registration types fill spinnerVehRegType, and submit reads getRegTypeCode from
                // this list.
                vehicleDTOList = (List<VehicleDTO>) result;
                setupRegTypeSpinner(vehicleDTOList);

            }

            @Override
            public void onTaskCancelled(final int taskId) {
            }

            @Override
            public void onApiResponseFailed(final int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
                Toast.makeText(VehicleInsurancePolicyActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/GetList/VehicleRegType");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);

    }

    public void getVehicleTypeList() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.VEHICLETYPE);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(final int taskId) {
            }

            @Override
            public void onAPiResponseObtained(final int taskId, Object result) {
                showProgressDialog(false);
                // The same VehicleDTO type serves vehicle types. This list provides the class code
                // for TPL and for checkEmpty.
                vehicleDTOTypeList = (List<VehicleDTO>) result;
                setupVehicleTypeSpinner(vehicleDTOTypeList);

            }

            @Override
            public void onTaskCancelled(final int taskId) {
            }

            @Override
            public void onApiResponseFailed(final int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
                Toast.makeText(VehicleInsurancePolicyActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/GetList/VehicleTypes");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);

    }

    // Get the model codes of a brand
    public void getMotorModelList(String brandcode) {
        // Called for each brand selection, including the prompt. The brand code is appended to the
        // URL as the last path segment.
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.MODELCODE);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(final int taskId) {
            }

            @Override
            public void onAPiResponseObtained(final int taskId, Object result) {
                showProgressDialog(false);
                // Replacing the adapter resets the model spinner to its prompt, so a model has to
                // be chosen again after each brand change.
                motorModelDTOList = (List<MotorModelDTO>) result;
                setUpModelListSpinner(motorModelDTOList);

            }

            @Override
            public void onTaskCancelled(final int taskId) {
            }

            @Override
            public void onApiResponseFailed(final int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
                Toast.makeText(VehicleInsurancePolicyActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/GetList/MotorModelList/".concat(brandcode));
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    // Get the KYC detail and fill the insured fields from it
    public void getKYCDetail() {
        // Looks up the typed KYC number and applies the response field by field. The request
        // carries the current KYC text plus the user id and token read from PrefUtil.
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.KYC_DETAIL);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(final int taskId) {
            }

            @Override
            public void onAPiResponseObtained(final int taskId, Object result) {
                showProgressDialog(false);
                    AppLog.showLog(TAG, "KYC Detail response:::" + result);
                    try{
                        // The result is turned back into text and parsed again as a JSON object.
                        // Every key is tested with has, so any absent key leaves its field as the
                        // checkbox left it: empty and disabled.
                        JSONObject jsonObject = new JSONObject(result.toString());



                        if(jsonObject.has("InsuredCode")){
                            // insuredCode is replaced only when the key is present. Otherwise it
                            // keeps whatever value it had before.
                            insuredCode = jsonObject.getString("InsuredCode");
                        }
                        // Every text field follows the same rule. "NA" re-enables the field and
                        // leaves its text unchanged, while any other value is copied into the
                        // field and locks it.
                        if(jsonObject.has("Name")){
                            String name = jsonObject.getString("Name");
                            if(name.equals("NA")){
                                editTextOwnerName.setEnabled(true);
                            }
                            else {
                                editTextOwnerName.setText(name);
                                editTextOwnerName.setEnabled(false);
                            }
                        }
                        if(jsonObject.has("Address")){
                            String Address = jsonObject.getString("Address");
                            if(Address.equals("NA")){
                                editTextOwnerAddress.setEnabled(true);
                            }
                            else {
                                editTextOwnerAddress.setText(Address);
                                editTextOwnerAddress.setEnabled(false);
                            }
                        }




                        if(jsonObject.has("DistrictCode")){
                            String DistrictCode = jsonObject.getString("DistrictCode");

                            if(DistrictCode.equals("NA")){
                                spinnerDistrict.setEnabled(true);
                            }
                            else {
                                // The literal text "null" is replaced by a fixed district code
                                // before the lookup.
                                if(DistrictCode.equals("null")){
                                    DistrictCode = "01";
                                }
                                // The list index is raised by one to skip the prompt. Example: a
                                // code at districtDTOList index 4 selects position 5. That
                                // selection triggers onItemSelected, which loads the district's
                                // municipalities.
                                spinnerDistrict.setSelection(GetPositionFromDistrictCode(DistrictCode)+1);
                                spinnerDistrict.setEnabled(false);
                            }
                        }
                        if(jsonObject.has("VDCMCode")){
                            // A one-element array lets the delayed Runnable below replace the code
                            // while the reference itself stays final.
                            final String[] VDCMCode = {jsonObject.getString("VDCMCode")};

                            if(VDCMCode[0].equals("NA")){
                                spinnerMunicipality.setEnabled(true);
                            }
                            else {
                                // Wait for the municipality list of the selected district to load
                                Handler handler = new Handler();
                                // This Handler is a new local one, not the field, so typing in the
                                // KYC box does not cancel this pending selection. The wait is one
                                // second and repeats while a municipality request is still
                                // pending, so GetPositionFromVDCMCode searches the list loaded
                                // last, and an unknown code gives index 0.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(municipalityRequestsPending > 0){
                                            // Polls once a second through the spinner's own
                                            // postDelayed until every municipality request has
                                            // finished.
                                            spinnerMunicipality.postDelayed(this, 1000);
                                            return;
                                        }
                                        if(VDCMCode[0].equals("null")){
                                            // The literal text "null" becomes a fixed municipality
                                            // code, in the same way as the district code above.
                                            VDCMCode[0] = "5037";
                                        }
                                        // Adds one to skip the prompt. A code that is not found
                                        // gives index 0 and therefore selects the first
                                        // municipality.
                                        spinnerMunicipality.setSelection(GetPositionFromVDCMCode(VDCMCode[0])+1);
                                        spinnerMunicipality.setEnabled(false);
                                    }
                                }, 1000);

                            }
                        }








                        if(jsonObject.has("Tole")){
                            String Tole = jsonObject.getString("Tole");
                            if(Tole.equals("NA")){
                                editTextTole.setEnabled(true);
                            }
                            else {
                                editTextTole.setText(Tole);
                                editTextTole.setEnabled(false);
                            }
                        }
                        if(jsonObject.has("WardNo")){
                            String WardNo = jsonObject.getString("WardNo");
                            if(WardNo.equals("NA")){
                                editTextWardNo.setEnabled(true);
                            }
                            else {
                                editTextWardNo.setText(WardNo);
                                editTextWardNo.setEnabled(false);
                            }
                        }
                        if(jsonObject.has("ContactNo")){
                            String ContactNo = jsonObject.getString("ContactNo");
                            if(ContactNo.equals("NA")){
                                editTextMobileNumber.setEnabled(true);
                            }
                            else {
                                editTextMobileNumber.setText(ContactNo);
                                editTextMobileNumber.setEnabled(false);
                            }
                        }
                        if(jsonObject.has("DOB")){
                            String DOB = jsonObject.getString("DOB");
                            if(DOB.equals("NA")){
                                editTextDOB.setEnabled(true);
                            }
                            else {
                                editTextDOB.setText(DOB);
                                editTextDOB.setEnabled(false);
                            }
                        }
                        if(jsonObject.has("Email")){
                            String Email = jsonObject.getString("Email");
                            if(Email.equals("NA")){
                                editTextEmail.setEnabled(true);
                            }
                            else {
                                editTextEmail.setText(Email);
                                editTextEmail.setEnabled(false);
                            }
                        }
                        if(jsonObject.has("FatherName")){
                            String FatherName = jsonObject.getString("FatherName");
                            if(FatherName.equals("NA")){
                                editTextFatherName.setEnabled(true);
                            }
                            else {
                                editTextFatherName.setText(FatherName);
                                editTextFatherName.setEnabled(false);
                            }
                        }
                        if(jsonObject.has("GrandFatherName")){
                            String GrandFatherName = jsonObject.getString("GrandFatherName");
                            if(GrandFatherName.equals("NA")){
                                editTextGrandFatherName.setEnabled(true);
                            }
                            else {
                                editTextGrandFatherName.setText(GrandFatherName);
                                editTextGrandFatherName.setEnabled(false);
                            }
                        }
                        if(jsonObject.has("PAN")){
                            String PAN = jsonObject.getString("PAN");
                            if(PAN.equals("NA")){
                                editTextPANVATNo.setEnabled(true);
                            }
                            else {
                                editTextPANVATNo.setText(PAN);
                                editTextPANVATNo.setEnabled(false);
                            }
                        }

                        if(jsonObject.has("IDCardNo")){
                            String IDCardNo = jsonObject.getString("IDCardNo");
                            if(IDCardNo.equals("NA")){
                                editTextCitizenshipNumber.setEnabled(true);
                            }
                            else {
                                editTextCitizenshipNumber.setText(IDCardNo);
                                editTextCitizenshipNumber.setEnabled(false);
                            }
                        }
                        if(jsonObject.has("IDIssuedDate")){
                            String IDIssuedDate = jsonObject.getString("IDIssuedDate");



                            if(IDIssuedDate.equals("NA")){
                                editTextIssuedDate.setEnabled(true);
                            }
                            else {
                                editTextIssuedDate.setText(IDIssuedDate);
                                editTextIssuedDate.setEnabled(false);
                            }
                        }
                        // The issued place is resolved against the district list, because the
                        // place spinner is built from that same list.
                        if(jsonObject.has("IDIssuedPlace")){
                            String IDIssuedPlace = jsonObject.getString("IDIssuedPlace");
                            if(IDIssuedPlace.equals("NA")){
                                spinnerPlace.setEnabled(true);
                            }
                            else {
                                if(IDIssuedPlace.equals("null")){
                                    IDIssuedPlace = "01";
                                }
                                // Same lookup as the district above. An unknown code gives index
                                // 0, which selects the first district, not the prompt.
                                spinnerPlace.setSelection(GetPositionFromDistrictCode(IDIssuedPlace)+1);
                                spinnerPlace.setEnabled(false);
                            }
                        }
                        // A photo value other than "NA" is kept as the slot's only entry and
                        // submitted as its path. Picasso displays it, and the Close icon is left
                        // hidden. The ID front and back blocks below work the same way.
                        if(jsonObject.has("Photo")){
                            String Photo = jsonObject.getString("Photo");
                            if(!Photo.equals("NA")){

                                ImageDTO imageDTO = new ImageDTO();
                                imageDTO.setImageFilePath(Photo);
                                PassPortimageDTOList = new ArrayList<ImageDTO>();



                                PassPortimageDTOList.add(imageDTO);
                                try {
                                    // The upload layout is hidden so the fetched image takes its
                                    // place, in the same way as a local pick.
                                    UploadImage_layout.setVisibility(View.GONE);
                                    UploadImageView.setVisibility(View.VISIBLE);
                                    Picasso.with(VehicleInsurancePolicyActivity.this)
                                            .load(Photo)
                                            .placeholder(R.drawable.no_image)
                                            .into(UploadImageView);


                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        if(jsonObject.has("IDFront")){
                            String IDFront = jsonObject.getString("IDFront");
                            if(!IDFront.equals("NA")){
                                ImageDTO imageDTO = new ImageDTO();
                                imageDTO.setImageFilePath(IDFront);
                                IDFrontimageDTOList = new ArrayList<ImageDTO>();



                                IDFrontimageDTOList.add(imageDTO);
                                try {
                                    UploadIDFrontImage_layout.setVisibility(View.GONE);
                                    UploadIDFrontImageView.setVisibility(View.VISIBLE);
                                    Picasso.with(VehicleInsurancePolicyActivity.this)
                                            .load(IDFront)
                                            .placeholder(R.drawable.no_image)
                                            .into(UploadIDFrontImageView);


                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                }

                            }
                        }



                        if(jsonObject.has("IDBack")){
                            String IDBack = jsonObject.getString("IDBack");
                            if(!IDBack.equals("NA")){
                                ImageDTO imageDTO = new ImageDTO();
                                imageDTO.setImageFilePath(IDBack);
                                IDBackimageDTOList = new ArrayList<ImageDTO>();



                                IDBackimageDTOList.add(imageDTO);
                                try {
                                    UploadIDBackImage_layout.setVisibility(View.GONE);
                                    UploadIDBackImageView.setVisibility(View.VISIBLE);
                                    Picasso.with(VehicleInsurancePolicyActivity.this)
                                            .load(IDBack)
                                            .placeholder(R.drawable.no_image)
                                            .into(UploadIDBackImageView);


                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                }
                            }
                        }







                    }catch (JSONException e){
                        // Fields handled before a JSON error keep the values that were already
                        // applied. Later fields are left untouched.
                        e.printStackTrace();
                    }

            }

            @Override
            public void onTaskCancelled(final int taskId) {
            }

            @Override
            public void onApiResponseFailed(final int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
                // Shows the server's error message when one is given, and a fixed message
                // otherwise.
                Toast.makeText(VehicleInsurancePolicyActivity.this, TextUtils.isEmpty(errorMessage) ? "Failed to get KYC detail" : errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/UW/GetInsuredDetail?KYCNo=" + editTextKYCID.getText().toString() + "&UserID=" + PrefUtil.getUserId(this) + "&Token=" + PrefUtil.getUserToken(this));
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Keeps at most one dialog. Showing it while one is already up does nothing, and any single
     * hide call dismisses it. When requests overlap, such as the five started in onCreate, the
     * first one to finish hides the dialog.
     */
    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(VehicleInsurancePolicyActivity.this);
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
     * Builds labels as the prompt followed by each district name in list order, so spinner
     * position p shows districtDTOList item p - 1.
     */
    public void setupDistrictSpinner(List<DistrictDTO> districtDTOList) {
        // Spinner Drop down elements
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

        // attaching data adapter to spinner
        spinnerDistrict.setAdapter(dataAdapter);

    }
    /**
     * A copy of the district spinner setup that fills spinnerPlace, with the same prompt and
     * order, so the issued place can be mapped back to a district code.
     */
    public void setupPlaceSpinner(List<DistrictDTO> districtDTOList) {
        // Spinner Drop down elements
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

        // attaching data adapter to spinner
        spinnerPlace.setAdapter(dataAdapter);

    }


    /**
     * Each label joins getEName and getNName with a single space, after the prompt.
     */
    public void setupMunicipalitySpinner(List<MunicipalityDTO> municipalityDTOList) {
        // Spinner Drop down elements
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

        // attaching data adapter to spinner
        spinnerMunicipality.setAdapter(dataAdapter);

    }

    // Sets the brand codes into the spinner
    public void setupBrandCodeSpinner(List<BrandDTO> brandDTOList) {
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("--Select Model--");

        for (int i = 0; i < brandDTOList.size(); i++) {
            categories.add(brandDTOList.get(i).geteName());

        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        // attaching data adapter to spinner
        spinnerBrandCode.setAdapter(dataAdapter);

    }

    // Sets the zone list into the spinner
    public void setupZoneListSpinner(List<ZoneListDTO> zoneListDTOList) {
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("--Select Zone--");

        for (int i = 0; i < zoneListDTOList.size(); i++) {
            categories.add(zoneListDTOList.get(i).getZoneName());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerZoneList.setAdapter(dataAdapter);

    }

    // Sets the vehicle registration types into the spinner
    public void setupRegTypeSpinner(List<VehicleDTO> vehicleDTOList) {
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("--Select Registration type--");

        for (int i = 0; i < vehicleDTOList.size(); i++) {
            categories.add(vehicleDTOList.get(i).getRegTypeName());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AppLog.showLog(TAG, "vehicle list size is" + vehicleDTOList.size());

        // attaching data adapter to spinner
        spinnerVehRegType.setAdapter(dataAdapter);

    }
    /**
     * Shows each vehicle type's description. Its class code is read back by position in
     * onItemSelected.
     */
    public void setupVehicleTypeSpinner(List<VehicleDTO> vehicleDTOList) {
        List<String> categories = new ArrayList<String>();
        categories.add("--Select Vehicle Type--");
        for (int i = 0; i < vehicleDTOList.size(); i++) {
            categories.add(vehicleDTOList.get(i).getDescription());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVehicleType.setAdapter(dataAdapter);
    }

    /**
     * Shows each model's getModelE text after the prompt, so spinnerMotorModel position p maps to
     * motorModelDTOList item p - 1.
     */
    public void setUpModelListSpinner(List<MotorModelDTO> motorModelDTOList) {
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();

        categories.add("--Motor Model Selection--");

        for (int i = 0; i < motorModelDTOList.size(); i++) {
            categories.add(motorModelDTOList.get(i).getModelE());

        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerMotorModel.setAdapter(dataAdapter);
    }


    /**
     * Handles the district, brand and vehicle type spinners. Zone and registration type selections
     * pass through unchanged and are read only at submit.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        if (adapterView.getId() == R.id.spinnerDistrict) {
            if (position == 0) {
                // Selecting the district prompt still loads the municipalities of the first
                // district in the list.
                getMunicipalityList(districtDTOList.get(0).getDistrictCode());
            }

            if (position > 0) {
                // Same as position minus one. Example: position 3 loads the municipalities of
                // districtDTOList item 2.
                int pos = spinnerDistrict.getSelectedItemPosition() - 1;

                getMunicipalityList(districtDTOList.get(pos).getDistrictCode());

            }
        }
        if (adapterView.getId() == R.id.spinnerBrandCode) {
            if (position == 0) {
                // Selecting the brand prompt loads the models of the first brand. Any other
                // position p loads brand p - 1.
                getMotorModelList(brandDTOList.get(0).getBrandCode());

            } else if (position > 0) {
                getMotorModelList(brandDTOList.get(position - 1).getBrandCode());
            }
        }
        if (adapterView.getId() ==R.id.spinnerVehicleType){
            if (position>0){
                // Example: vehicle type position 2 sets classCode from vehicleDTOTypeList item 1.
                // The prompt sets it to an empty string, which TPL and checkEmpty both reject.
                classCode = vehicleDTOTypeList.get(position-1).getClassCode();
                AppLog.showLog(TAG,"class code :::"+classCode);

            }else {
                classCode = "";
                AppLog.showLog(TAG,"vehicle class code :::"+vehicleDTOTypeList.get(0).getClassCode());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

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

        // Built from the app's external pictures directory and the created file's name. This is
        // the path onCaptureImageResult later stores for the slot.
        captureFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + image.getName();

        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * A null result intent is ignored. Otherwise the picked URI is turned into a file path with
     * RealPathUtil, and that path is routed by imageTypeValue.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            if (!data.getData().equals("")) {
                galleryImagePath = RealPathUtil.getRealPath(this, data.getData());
                new File(galleryImagePath);
            }

                ImageDTO imageDTO = new ImageDTO();
                imageDTO.setImageFilePath(galleryImagePath);


                // Each slot branch replaces its list with the single new image, hides the upload
                // layout, shows the preview and the Close icon, and draws the file with Glide.
                if(imageTypeValue.equalsIgnoreCase("Image")){


                    PassPortimageDTOList = new ArrayList<ImageDTO>();



                    PassPortimageDTOList.add(imageDTO);
                        try {
                            UploadImage_layout.setVisibility(View.GONE);
                            UploadImageView.setVisibility(View.VISIBLE);
                            Close.setVisibility(View.VISIBLE);
                            ImagePath = PassPortimageDTOList.get(0).getImageFilePath();
                    Glide.with(this)
                            .load(new File(ImagePath).toString())
                            .into(UploadImageView);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }

                }
                else if(imageTypeValue.equalsIgnoreCase("IDFrontImage")){
                    IDFrontimageDTOList = new ArrayList<ImageDTO>();



                    IDFrontimageDTOList.add(imageDTO);
                    try {
                        UploadIDFrontImage_layout.setVisibility(View.GONE);
                        UploadIDFrontImageView.setVisibility(View.VISIBLE);
                        IDFrontClose.setVisibility(View.VISIBLE);
                        IDFrontImagePath = IDFrontimageDTOList.get(0).getImageFilePath();
                        Glide.with(this)
                                .load(new File(IDFrontImagePath).toString())
                                .into(UploadIDFrontImageView);


                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }

                }
                else if(imageTypeValue.equalsIgnoreCase("IDBackImage")){
                    IDBackimageDTOList = new ArrayList<ImageDTO>();



                    IDBackimageDTOList.add(imageDTO);
                    try {
                        UploadIDBackImage_layout.setVisibility(View.GONE);
                        UploadIDBackImageView.setVisibility(View.VISIBLE);
                        IDBackClose.setVisibility(View.VISIBLE);
                        IDBackImagePath = IDBackimageDTOList.get(0).getImageFilePath();
                        Glide.with(this)
                                .load(new File(IDBackImagePath).toString())
                                .into(UploadIDBackImageView);


                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }

                }
                else {

                    // With no slot named, the image goes to the grid adapter as a one-element
                    // list.
                    ArrayList<ImageDTO> imageDTOList1 = new ArrayList<>();

                    imageDTOList1.add(imageDTO);


                    customImageAdapter.addImage(imageDTOList1);
                }




        }
    }

    /**
     * The camera writes into the EXTRA_OUTPUT file, so the result intent is not read. The stored
     * path comes from captureFilePath, and imageFileURI must have been restored if the activity
     * was recreated.
     */
    private void onCaptureImageResult(Intent data) {
        cameraImagePath = imageFileURI.getPath();
        ImageDTO imageDTO = new ImageDTO();
        imageDTO.setImageFilePath(captureFilePath);

        // Routes the capture in the same way as a gallery pick, except that previews are drawn
        // with setImageURI from the file path rather than with Glide.
        if(imageTypeValue.equalsIgnoreCase("Image")){
            PassPortimageDTOList = new ArrayList<ImageDTO>();



            PassPortimageDTOList.add(imageDTO);
            try {
                UploadImage_layout.setVisibility(View.GONE);
                UploadImageView.setVisibility(View.VISIBLE);
                Close.setVisibility(View.VISIBLE);
                ImagePath = PassPortimageDTOList.get(0).getImageFilePath();
                Log.d("ImagePath : ",ImagePath);
                UploadImageView.setImageURI(Uri.parse(String.valueOf(new File(ImagePath))));

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        else if(imageTypeValue.equalsIgnoreCase("IDFrontImage")){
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
        }
        else if(imageTypeValue.equalsIgnoreCase("IDBackImage")){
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
        else {
            // Captures made with no slot selected are added to the grid adapter as a one-element
            // list.
            ArrayList<ImageDTO> imageDTOList1 = new ArrayList<>();
            imageDTOList1.add(imageDTO);
            customImageAdapter.addImage(imageDTOList1);
        }



    }



    /**
     * Offers camera, gallery or cancel. The choice is matched by comparing the selected label text
     * with the items array.
     */
    public void selectImage() {
        final CharSequence[] items = {"Take a Photo", "Choose Image from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Photo selection options");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {

                // ClaimActivity.Utility.checkPermission is called before acting on any choice,
                // including Cancel, and the flow continues whatever it returns.
                ClaimActivity.Utility.checkPermission(VehicleInsurancePolicyActivity.this);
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

    private void cameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app nothing happens. When the file cannot be created, a toast is
        // shown.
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
                // Wraps the new file in a content URI under this app's FileProvider authority, so
                // another app can write to it.
                imageFileURI = FileProvider.getUriForFile(this, "veltenix.com.sagarmathainsurance.android.fileprovider", photoFile);
                List<ResolveInfo> resInfoList =
                        getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // Grants read and write access on the URI to every activity that can handle the
                // capture intent, because the user may pick any of them.
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, imageFileURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileURI);
                // Starts the capture with REQUEST_TAKE_PHOTO, which equals CAMERA_REQUEST.
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }

    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Shows a chooser for any app that returns an image through ACTION_GET_CONTENT, and the
        // result returns with SELECT_FILE.
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);

    }
    /**
     * Returns true only when every test in the chain passes. The KYC ID is required only while the
     * KYC box is checked.
     */
    private boolean checkEmpty(){
        boolean valid = true;
        // The KYC ID check comes first, so an empty KYC field with the box checked is reported
        // before any owner field.
        if (checkBoxKYC_Code.isChecked() && editTextKYCID.getText().toString().length() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Fill the KYC ID field", Toast.LENGTH_SHORT).show();
            editTextKYCID.setError("Required");
            valid = false;
        }
        // The checks form one else-if chain. Only the first empty field in this order is
        // reported, and later fields are not flagged until it is filled.
        else if (editTextOwnerName.getText().toString().length() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Fill the Owner Name field", Toast.LENGTH_SHORT).show();
            editTextOwnerName.setError("Required");
                valid = false;
        }
        else if (editTextOwnerAddress.getText().toString().length() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Fill the Owner Address field", Toast.LENGTH_SHORT).show();
                editTextOwnerAddress.setError("Required");
                valid = false;
        }
        else if (spinnerDistrict.getSelectedItemPosition() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Select the district", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        else if (spinnerMunicipality.getSelectedItemPosition() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Select the Municipality", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        else if (editTextTole.getText().toString().length() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Fill the Tole field", Toast.LENGTH_SHORT).show();
            editTextTole.setError("Required");
            valid = false;
        }
        else if (editTextWardNo.getText().toString().length() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Fill the Tole field", Toast.LENGTH_SHORT).show();
            editTextWardNo.setError("Required");
            valid = false;
        }
        else if (editTextMobileNumber.getText().toString().length() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Fill the Contact No field", Toast.LENGTH_SHORT).show();
            editTextMobileNumber.setError("Required");
            valid = false;
        }
        else if (editTextDOB.getText().toString().length() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Fill the DOB field", Toast.LENGTH_SHORT).show();
            editTextDOB.setError("Required");
            valid = false;
        }
        else if (editTextEmail.getText().toString().length() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Fill the Email field", Toast.LENGTH_SHORT).show();
            editTextEmail.setError("Required");
            valid = false;
        }
        else if (editTextFatherName.getText().toString().length() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Fill the Father's Name field", Toast.LENGTH_SHORT).show();
            editTextFatherName.setError("Required");
            valid = false;
        }
        else if (editTextGrandFatherName.getText().toString().length() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Fill the Grand Father's Name field", Toast.LENGTH_SHORT).show();
            editTextGrandFatherName.setError("Required");
            valid = false;
        }
        else if (editTextIssuedDate.getText().toString().length() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Fill the ID/Issued Date field", Toast.LENGTH_SHORT).show();
            editTextIssuedDate.setError("Required");
            valid = false;
        }
        else if (spinnerPlace.getSelectedItemPosition() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Select the Issued Place", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        else if (editTextCitizenshipNumber.getText().toString().length() == 0) {
            // From the citizenship number onward, a missing text field only gets an inline error
            // and no toast.
            editTextCitizenshipNumber.setError("Required");
            valid = false;
        }
        else if ( editTextYearMade.getText().toString().length() == 0){
            editTextYearMade.setError("Required");
            valid = false;
        }
        else if ( editTextCCHP.getText().toString().length() == 0){
            editTextCCHP.setError("Required");
            valid = false;
        }

        else if (editTextChassisNumber.getText().toString().length() == 0){
            editTextChassisNumber.setError("Required");
            valid = false;
        }
        else if (editTextEngineNumber.getText().toString().length() == 0){
            editTextEngineNumber.setError("Required");
            valid = false;
        }
        else if (editTextRegistrationLot.getText().toString().length()==0){
            editTextRegistrationLot.setError("Required");
            valid = false;
        }
        else if (editTextRegistrationNumber.getText().toString().length()==0){
            editTextRegistrationNumber.setError("Required");
            valid = false;
        }
        else if (effectiveFrom.getText().toString().length()==0){
            // Defaults to one hour from now
            Date currentDate  = new Date();
            // 3600000 ms is 60 × 60 × 1000.
            currentDate.setTime(System.currentTimeMillis() + 3600000);

            // This default includes the hour, minutes and an AM/PM marker, while dates chosen in
            // the picker are written as plain yyyy/MM/dd.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm a");

            String date = sdf.format(currentDate);
            effectiveFrom.setText(date);
            // The remaining checks still have to run
            valid = checkEmpty();
        }
        else if(TextUtils.isEmpty(classCode)){
            Toast.makeText(VehicleInsurancePolicyActivity.this, "please select vehicle type", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        else if (spinnerBrandCode.getSelectedItemPosition() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Select the model", Toast.LENGTH_SHORT).show();
            valid = false;
        }

            else if (spinnerMotorModel.getSelectedItemPosition() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Select the model of motor", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        else if (spinnerZoneList.getSelectedItemPosition() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Select your zone", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        else if(spinnerVehRegType.getSelectedItemPosition() == 0) {
            Toast.makeText(VehicleInsurancePolicyActivity.this, "Select Vehicle registration type", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        else {
            valid = true;
        }
        return valid;
    }
    /**
     * Scans the whole district list and returns the last index whose code matches, or 0 when none
     * matches. Callers add one for the prompt. Example: a code found at index 4 selects position
     * 5.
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
     * Scans the municipality list loaded most recently, in the same way. A code at index 2 returns
     * 2, and an unknown code returns 0.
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
}

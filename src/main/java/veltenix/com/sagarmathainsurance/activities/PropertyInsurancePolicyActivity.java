/*
 * Collects a property insurance proposal covering the insured person, the owner, the property,
 * cover dates, three identity images and a grid of property images, then quotes or submits it.
 * onCreate binds the views and starts GET requests that fill the risk, district and
 * construction-class spinners; picking a district fetches its municipalities. Each spinner holds a
 * prompt row at position 0, so position p maps to index p-1 of its DTO list, an offset the quote,
 * submit and KYC code share. A typed KYC number triggers a delayed lookup that fills and locks the
 * fields it returns. Submit validates, builds a positional array and hands it to
 * ThirdPartyPropertyInsurance.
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
import veltenix.com.sagarmathainsurance.adapters.CustomImageAdapter1;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.ClassConstructionDTO;
import veltenix.com.sagarmathainsurance.model.DistrictDTO;
import veltenix.com.sagarmathainsurance.model.ImageDTO;
import veltenix.com.sagarmathainsurance.model.MunicipalityDTO;
import veltenix.com.sagarmathainsurance.model.PropertyTypeDTO;
import veltenix.com.sagarmathainsurance.model.VehicleDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.ExpandableHeightGridView;
import veltenix.com.sagarmathainsurance.utilities.GPSTracker;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;
import veltenix.com.sagarmathainsurance.utilities.RealPathUtil;
import veltenix.com.sagarmathainsurance.utilities.ThirdPartyPropertyInsurance;

/**
 * Besides being the screen, the activity is the item-selected listener for the employee district
 * and municipality spinners; only selections on the district spinner lead to any work in
 * onItemSelected.
 */
public class PropertyInsurancePolicyActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private static String TAG = PropertyInsurancePolicyActivity.class.getName();
    Spinner spinnerPropertyType;
    TextView tvspinnerPropertyType;
    /**
     * Assigned only here and never changed in this class, so its check in both image-result
     * handlers always passes, and any image that matches none of the three identity slots goes to
     * the property image grid.
     */
    String spinnerTypeValue = "PropertyInsurance";
    List<VehicleDTO> vehicleDTOList = new ArrayList<>();
    List<PropertyTypeDTO> propertyTypeDTOList = new ArrayList<>();
    /**
     * Each identity-image list holds at most one entry: every pick, capture or KYC response
     * replaces the list with a new one-item list, and the close icons and the KYC reset replace it
     * with an empty one. Their paths become the three extra arrays passed at submit.
     */
    private ArrayList<ImageDTO> PassPortimageDTOList = new ArrayList<>();
    private ArrayList<ImageDTO> IDFrontimageDTOList = new ArrayList<>();
    private ArrayList<ImageDTO> IDBackimageDTOList = new ArrayList<>();
    /**
     * One Calendar is shared by all four date pickers, so each picker opens at whatever date was
     * last chosen through any of them; for example, after choosing a birth date the effective-from
     * picker opens on that birth date.
     */
    private Calendar myCalendar;
    /**
     * Content URI of the file the camera app writes the next capture into; cameraIntent sets it
     * and onCaptureImageResult reads it.
     */
    private Uri imageFileURI;
    ProgressDialog progressDialog;
    String categoryId;
    CheckBox checkBoxKYC_Code, checkBoxSameAsAbove;
    EditText property_effective_to_date, property_effective_from_date, editTextKYCID, property_editTextSumInsured, property_editTextNameOfEmployee,
            property_editTextAddressOfEmployee, property_editTextTole, property_editTextWardNo, property_editTextContactNo, property_editTextCitizenshipNo,
            property_editTextPanVatNo, property_editTextNameOfOwner1, property_editTextAddressOfOwner1, property_editTextLocation, property_editTextStorey,
            property_editTextRemark;
    String mCurrentPhotoPath;
    Spinner spinnerDistrictCode, spinnerMunicipality, spinnerDistrictCode1, spinnerClassConstruction;
    RadioGroup property_radioButtonPP;
    RadioButton property_radioTFButton;
    Button property_buttonCalculateTPL, property_buttonSubmit;
    ImageView UploadImageView, UploadIDFrontImageView, UploadIDBackImageView, Close, IDFrontClose, IDBackClose;
    public static View view;
    RelativeLayout UploadImage_layout, UploadIDFrontImage_layout, UploadIDBackImage_layout;
    /**
     * Names the identity slot the next picked or captured image fills: "Image", "IDFrontImage" or
     * "IDBackImage", set by the three upload layouts. Any other value, such as the initial empty
     * string, sends the image to the property grid instead.
     */
    public String imageTypeValue = "";
    String ImagePath = "", IDFrontImagePath = "", IDBackImagePath = "";
    /**
     * Debounce state for KYC lookups: delay is the wait in milliseconds after a keystroke,
     * last_text_edit records when that keystroke happened, and handler posts input_finish_checker
     * on the thread that created the activity.
     */
    long delay = 1000;
    long last_text_edit = 0;
    Handler handler = new Handler();
    /**
     * Insured code from the KYC response; it goes out at index 29 of the submit array and is
     * emptied when the KYC box is unchecked, so a manual proposal sends an empty code.
     */
    String insuredCode = "";
    EditText property_editTextDOB, property_editTextEmail, property_editTextFatherName, property_editTextGrandFatherName,
            property_editTextIssuedDate;
    Spinner property_spinnerPlace;
    List<MunicipalityDTO> municipalityDTOList = new ArrayList<>();
    /**
     * True from the moment a municipality request starts until its response, failure or
     * cancellation; the delayed municipality selection in getKYCDetail keeps waiting while it is
     * true, so it looks codes up in the list the latest request delivers.
     */
    boolean municipalityLoading = false;
    List<DistrictDTO> districtDTOList = new ArrayList<>();
    List<ClassConstructionDTO> classconstructionDTOList = new ArrayList<>();
    List<String> insuranceType;
    private ArrayList<String> imageList = new ArrayList<String>();
    private ArrayList<ImageDTO> imageDTOList = new ArrayList<ImageDTO>();
    private ArrayList<String> property_imageList = new ArrayList<String>();
    private ArrayList<ImageDTO> property_imageDTOList = new ArrayList<ImageDTO>();
    /**
     * Mirrors the same-as-above checkbox; while true, the two text watchers and the district
     * listener keep copying employee values into the owner fields as they change.
     */
    Boolean sameasabove = false;
    /**
     * Read once in onCreate and not refreshed while the screen stays open.
     */
    private double latitude, longitude;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_propertyinsurancepolicy);
        // Restores the pending capture state written by onSaveInstanceState, so a camera or
        // gallery result delivered to a recreated activity still knows the output file and which
        // slot it belongs to.
        if (savedInstanceState != null) {
            imageFileURI = savedInstanceState.getParcelable("imageFileURI");
            captureFilePath = savedInstanceState.getString("captureFilePath");
            imageTypeValue = savedInstanceState.getString("imageTypeValue", "");
        }

        setUpToolbar();
        // The grid adapter is created before any listener can deliver an image, since both
        // image-result handlers may add to it.
        setUpPropertyListView();

        tvspinnerPropertyType = (TextView) findViewById(R.id.tvspinnerPropertyType);
        spinnerPropertyType = (Spinner) findViewById(R.id.spinnerPropertyType);
        spinnerDistrictCode = (Spinner) findViewById(R.id.spinnerDistrictCode);
        spinnerMunicipality = (Spinner) findViewById(R.id.spinnerMunicipality);
        spinnerDistrictCode1 = (Spinner) findViewById(R.id.spinnerDistrictCode1);
        spinnerClassConstruction = (Spinner) findViewById(R.id.spinnerClassConstruction);

        checkBoxKYC_Code = (CheckBox) findViewById(R.id.checkBoxKYC_Code);
        editTextKYCID = (EditText) findViewById(R.id.editTextKYCID);
        // The KYC number can only be typed while the KYC box is checked; the checkbox listener
        // below switches this on and off.
        editTextKYCID.setEnabled(false);
        property_editTextSumInsured = (EditText) findViewById(R.id.property_editTextSumInsured);
        property_editTextNameOfEmployee = (EditText) findViewById(R.id.property_editTextNameOfEmployee);
        property_editTextAddressOfEmployee = (EditText) findViewById(R.id.property_editTextAddressOfEmployee);
        property_editTextTole = (EditText) findViewById(R.id.property_editTextTole);
        property_editTextWardNo = (EditText) findViewById(R.id.property_editTextWardNo);
        property_editTextContactNo = (EditText) findViewById(R.id.property_editTextContactNo);
        property_editTextCitizenshipNo = (EditText) findViewById(R.id.property_editTextCitizenshipNo);
        property_editTextPanVatNo = (EditText) findViewById(R.id.property_editTextPanVatNo);
        property_editTextContactNo = (EditText) findViewById(R.id.property_editTextContactNo);
        property_radioButtonPP = (RadioGroup) findViewById(R.id.property_radioButtonPP);
        checkBoxSameAsAbove = (CheckBox) findViewById(R.id.checkBoxSameAsAbove);

        property_editTextNameOfOwner1 = (EditText) findViewById(R.id.property_editTextNameOfOwner1);
        property_editTextAddressOfOwner1 = (EditText) findViewById(R.id.property_editTextAddressOfOwner1);
        property_editTextLocation = (EditText) findViewById(R.id.property_editTextLocation);
        property_editTextStorey = (EditText) findViewById(R.id.property_editTextStorey);
        property_editTextRemark = (EditText) findViewById(R.id.property_editTextRemark);

        property_effective_to_date = (EditText) findViewById(R.id.property_effective_to_date);
        property_effective_from_date = (EditText) findViewById(R.id.property_effective_from_date);
        property_buttonCalculateTPL = (Button) findViewById(R.id.property_buttonCalculateTPL);
        property_buttonSubmit = (Button) findViewById(R.id.property_buttonSubmit);
        property_editTextDOB = (EditText) findViewById(R.id.property_editTextDOB);
        property_editTextEmail = (EditText) findViewById(R.id.property_editTextEmail);
        property_editTextFatherName = (EditText) findViewById(R.id.property_editTextFatherName);
        property_editTextGrandFatherName = (EditText) findViewById(R.id.property_editTextGrandFatherName);
        property_editTextIssuedDate = (EditText) findViewById(R.id.property_editTextIssuedDate);
        property_spinnerPlace = (Spinner) findViewById(R.id.property_spinnerPlace);

        UploadImageView = (ImageView) findViewById(R.id.UploadImageView);
        UploadIDFrontImageView = (ImageView) findViewById(R.id.UploadIDFrontImageView);
        UploadIDBackImageView = (ImageView) findViewById(R.id.UploadIDBackImageView);

        Close = (ImageView) findViewById(R.id.Close);
        IDFrontClose = (ImageView) findViewById(R.id.IDFrontClose);
        IDBackClose = (ImageView) findViewById(R.id.IDBackClose);
        // Previews and their close icons start hidden while the three upload layouts stay visible;
        // filling a slot swaps them, and its close icon swaps them back.
        UploadImageView.setVisibility(View.GONE);
        UploadIDFrontImageView.setVisibility(View.GONE);
        UploadIDBackImageView.setVisibility(View.GONE);
        Close.setVisibility(View.GONE);
        IDFrontClose.setVisibility(View.GONE);
        IDBackClose.setVisibility(View.GONE);

        UploadImage_layout = (RelativeLayout) findViewById(R.id.UploadImage_layout);
        UploadIDFrontImage_layout = (RelativeLayout) findViewById(R.id.UploadIDFrontImage_layout);
        UploadIDBackImage_layout = (RelativeLayout) findViewById(R.id.UploadIDBackImage_layout);

        // Runs after every view above is found, because it attaches listeners to the two buttons,
        // the three upload layouts and the three close icons.
        addListenerOnButton();

        myCalendar = Calendar.getInstance();


        // Each of the four listeners writes the picked day into the shared myCalendar and then
        // formats it into its own field; only the effective-from listener goes on to derive a
        // second date.
        final DatePickerDialog.OnDateSetListener DOB = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelDOB();
            }

        };
        final DatePickerDialog.OnDateSetListener issuedDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelIssuedDate();
            }

        };
        final DatePickerDialog.OnDateSetListener date_from = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelFROM();
            }

        };
        final DatePickerDialog.OnDateSetListener date_to = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelTO();
            }

        };


        // Each date field opens its picker at the shared calendar's current value rather than at
        // the date already shown in that field.
        property_editTextDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(PropertyInsurancePolicyActivity.this, DOB, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        property_editTextIssuedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(PropertyInsurancePolicyActivity.this, issuedDate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        property_effective_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(PropertyInsurancePolicyActivity.this, date_from, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        property_effective_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(PropertyInsurancePolicyActivity.this, date_to, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // Three independent requests whose responses may arrive in any order, each filling its own
        // spinners; they share one progress dialog, which the first response to come back closes.
        getPropertyTypeList();
        getPropertyDistrictList();
        getPropertyClassConstructionList();

        AppLog.showLog("UserID",PrefUtil.getUserId((PropertyInsurancePolicyActivity.this)));
        AppLog.showLog("DeviceID",PrefUtil.getDeviceId((PropertyInsurancePolicyActivity.this)));



        //sameas above checkbox
        property_editTextNameOfEmployee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the box is checked, each edit to the employee name is copied into the
                // owner name, which stays locked against manual editing.
                if (sameasabove) {
                    property_editTextNameOfOwner1.setText(property_editTextNameOfEmployee.getText().toString());
                    property_editTextNameOfOwner1.setEnabled(false);
                }
                else {
                    // With the box unchecked, each edit empties the owner name, returns the owner
                    // district to its prompt row and unlocks the owner fields.
                    property_editTextNameOfOwner1.getText().clear();
                    property_editTextNameOfOwner1.getText().clear();
                    spinnerDistrictCode1.setSelection(0);
                    property_editTextNameOfOwner1.setEnabled(true);
                    property_editTextAddressOfOwner1.setEnabled(true);
                    spinnerDistrictCode1.setEnabled(true);
                }
            }
        });


        property_editTextAddressOfEmployee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the employee address into the owner address while the box is checked;
                // the unchecked branch resets the same owner fields as the name watcher does.
                if (sameasabove) {
                    property_editTextAddressOfOwner1.setText(property_editTextAddressOfEmployee.getText().toString());
                    property_editTextAddressOfOwner1.setEnabled(false);

                }
                else {
                    property_editTextNameOfOwner1.getText().clear();
                    property_editTextNameOfOwner1.getText().clear();
                    spinnerDistrictCode1.setSelection(0);
                    property_editTextNameOfOwner1.setEnabled(true);
                    property_editTextAddressOfOwner1.setEnabled(true);
                    spinnerDistrictCode1.setEnabled(true);
                }
            }
        });

        checkBoxSameAsAbove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLog.showLog(TAG, "Checkbox selected ");
                // Checking copies the name, the address and the district position once and then
                // locks the owner fields; after that the watchers and onItemSelected keep them in
                // step. Both district spinners are built from the same list behind a prompt row,
                // so the same position means the same district.
                if (isChecked) {
                    sameasabove=true;
                    property_editTextNameOfOwner1.setText(property_editTextNameOfEmployee.getText().toString());
                    property_editTextAddressOfOwner1.setText(property_editTextAddressOfEmployee.getText().toString());
                    int pos = spinnerDistrictCode.getSelectedItemPosition();
                    spinnerDistrictCode1.setSelection(pos);
                    property_editTextNameOfOwner1.setEnabled(false);
                    property_editTextAddressOfOwner1.setEnabled(false);
                    spinnerDistrictCode1.setEnabled(false);
                } else {
                    // Unchecking empties the owner name and address, puts the owner district back
                    // on its prompt row and unlocks all three for manual entry.
                    sameasabove=false;
                    property_editTextNameOfOwner1.getText().clear();
                    property_editTextAddressOfOwner1.getText().clear();
                    spinnerDistrictCode1.setSelection(0);
                    property_editTextNameOfOwner1.setEnabled(true);
                    property_editTextAddressOfOwner1.setEnabled(true);
                    spinnerDistrictCode1.setEnabled(true);
                }

            }
        });
        // The activity itself handles both spinners; only the employee district case in
        // onItemSelected does work, the municipality case does nothing.
        spinnerDistrictCode.setOnItemSelectedListener(this);
        spinnerMunicipality.setOnItemSelectedListener(this);


        checkBoxKYC_Code.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLog.showLog(TAG, "Checkbox selected ");
                // Checking clears and locks every insured-person field, so those fields are filled
                // only by the KYC response, and only for keys it answers with a value other than
                // "NA". The close icons are hidden here so KYC images cannot be removed one by
                // one.
                if (isChecked) {
                    editTextKYCID.setEnabled(true);
                    Close.setVisibility(View.GONE);
                    IDFrontClose.setVisibility(View.GONE);
                    IDBackClose.setVisibility(View.GONE);
                    property_editTextNameOfEmployee.setEnabled(false);
                    property_editTextNameOfEmployee.setText("");
                    property_editTextAddressOfEmployee.setEnabled(false);
                    property_editTextAddressOfEmployee.setText("");
                    spinnerDistrictCode.setEnabled(false);
                    spinnerDistrictCode.setSelection(0);
                    spinnerMunicipality.setEnabled(false);
                    spinnerMunicipality.setSelection(0);
                    property_editTextTole.setEnabled(false);
                    property_editTextTole.setText("");
                    property_editTextWardNo.setEnabled(false);
                    property_editTextWardNo.setText("");
                    property_editTextContactNo.setEnabled(false);
                    property_editTextContactNo.setText("");
                    property_editTextDOB.setEnabled(false);
                    property_editTextDOB.setText("");
                    property_editTextEmail.setEnabled(false);
                    property_editTextEmail.setText("");
                    property_editTextFatherName.setEnabled(false);
                    property_editTextFatherName.setText("");
                    property_editTextGrandFatherName.setEnabled(false);
                    property_editTextGrandFatherName.setText("");
                    property_editTextPanVatNo.setEnabled(false);
                    property_editTextPanVatNo.setText("");
                    property_editTextCitizenshipNo.setEnabled(false);
                    property_editTextCitizenshipNo.setText("");
                    property_editTextIssuedDate.setEnabled(false);
                    property_editTextIssuedDate.setText("");
                    property_spinnerPlace.setEnabled(false);
                    property_spinnerPlace.setSelection(0);
                } else {
                    // Emptying the KYC number reaches its watcher with zero length: onTextChanged
                    // cancels any queued lookup and afterTextChanged posts none, so unchecking
                    // never starts a request.
                    editTextKYCID.setText("");
                    editTextKYCID.setEnabled(false);
                    insuredCode = "";
                    // Unchecking discards everything the lookup set: the insured code, the three
                    // identity images with their previews, and every insured-person value, after
                    // which each field is unlocked for manual entry.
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

                    property_editTextNameOfEmployee.setEnabled(true);
                    property_editTextNameOfEmployee.setText("");
                    property_editTextAddressOfEmployee.setEnabled(true);
                    property_editTextAddressOfEmployee.setText("");
                    spinnerDistrictCode.setEnabled(true);
                    spinnerDistrictCode.setSelection(0);
                    spinnerMunicipality.setEnabled(true);
                    spinnerMunicipality.setSelection(0);
                    property_editTextTole.setEnabled(true);
                    property_editTextTole.setText("");
                    property_editTextWardNo.setEnabled(true);
                    property_editTextWardNo.setText("");
                    property_editTextContactNo.setEnabled(true);
                    property_editTextContactNo.setText("");
                    property_editTextDOB.setEnabled(true);
                    property_editTextDOB.setText("");
                    property_editTextEmail.setEnabled(true);
                    property_editTextEmail.setText("");
                    property_editTextFatherName.setEnabled(true);
                    property_editTextFatherName.setText("");
                    property_editTextGrandFatherName.setEnabled(true);
                    property_editTextGrandFatherName.setText("");
                    property_editTextPanVatNo.setEnabled(true);
                    property_editTextPanVatNo.setText("");
                    property_editTextCitizenshipNo.setEnabled(true);
                    property_editTextCitizenshipNo.setText("");
                    property_editTextIssuedDate.setEnabled(true);
                    property_editTextIssuedDate.setText("");
                    property_spinnerPlace.setEnabled(true);
                    property_spinnerPlace.setSelection(0);
                }


            }
        });


        //KYC ID field
        editTextKYCID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke cancels the lookup queued by the one before, so only the last
                // edit in a burst can trigger a request.
                handler.removeCallbacks(input_finish_checker);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty number queues a lookup, one delay after this edit; typing three
                // characters 200 ms apart leaves just the lookup posted by the third, which runs
                // about 1000 ms after it.
                if (s.length() > 0) {
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                }
            }
        });

        // Location is read once here; without it the settings prompt is shown and nothing retries
        // later, so both coordinates keep their default value.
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
        // The toolbar's up arrow behaves exactly like the back button.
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

    /**
     * Formats only the date part of the shared calendar; Locale.US keeps ASCII digits in the
     * yyyy-MM-dd text, which later code reads back by character position.
     */
    private void updateLabelDOB() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        property_editTextDOB.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateLabelIssuedDate() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        property_editTextIssuedDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Choosing a from date always overwrites the to date with the end of a one-year term derived
     * from it, so any to date chosen earlier is replaced.
     */
    private void updateLabelFROM() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        property_effective_from_date.setText(sdf.format(myCalendar.getTime()));

        String effectiveYearFutureDate_from = sdf.format(myCalendar.getTime());
        GetYearFutureDate(effectiveYearFutureDate_from);
    }

    /**
     * Sets only the to date, so choosing it after the from date keeps the user's value.
     */
    private void updateLabelTO() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        property_effective_to_date.setText(sdf.format(myCalendar.getTime()));

    }

    public void addListenerOnButton() {

        property_buttonCalculateTPL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A quote needs only the sum insured and both dates. When a date is missing the
                // check fills it in yet still returns false, so the user must tap again to get the
                // quote.
                if (checkProprtyCalculationEmpty()) {
                    // The pool radio maps to "1" when the checked button's label reads yes,
                    // ignoring case, and to "0" for any other label.
                    int selectedId = property_radioButtonPP.getCheckedRadioButtonId();
                    property_radioTFButton = (RadioButton) findViewById(selectedId);
                    String property_selectedpp;
                    if (property_radioTFButton.getText().toString().equalsIgnoreCase("yes"))
                        property_selectedpp = "1";
                    else
                        property_selectedpp = "0";

                    // The risk code comes from the first loaded risk entry, not from the
                    // property-type spinner's selection; the submit array takes the same entry.
                    String riskCode = propertyTypeDTOList.get(0).getPropertyCode();
                    String effectiveDateFrom = property_effective_from_date.getText().toString();
                    String effectiveDateTo = property_effective_to_date.getText().toString();
                    String SumInsured = property_editTextSumInsured.getText().toString();
                    getPropertyCalculation(SumInsured, riskCode, property_selectedpp, effectiveDateFrom, effectiveDateTo);
                }
            }

        });

        property_buttonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Submit proceeds only for a logged-in user with a network connection; otherwise
                // the tap does nothing and shows no message.
                if (PrefUtil.isUserLoggedIn(PropertyInsurancePolicyActivity.this) &&
                        AppUtil.isInternetConnectionAvailable(PropertyInsurancePolicyActivity.this)) {

                    // Validation stops at the first empty field with a toast, so nothing is sent
                    // until every required value is present.
                    if (checkPropertySubmitEmpty()) {
                        ArrayList<String> imageDTOList = new ArrayList<String>();
                        for (int i = 0; i < propertycustomImageAdapter.getImageDTOlist().size() - 1; i++) {
                            imageDTOList.add(propertycustomImageAdapter.getImageDTOlist().get(i).getImageFilePath());
                        }
                        String[] imgList = imageDTOList.toArray(new String[property_imageList.size()]);


                        // Each identity list holds zero or one entry, so each of the three arrays
                        // is empty or holds one path; after a KYC lookup that path is the value
                        // the server returned rather than a local file.
                        ArrayList<String> imageList = new ArrayList<String>();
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


                        // Same yes-to-"1" mapping as the quote button, sent at index 12.
                        int selectedId = property_radioButtonPP.getCheckedRadioButtonId();
                        // find the radiobutton by returned id
                        property_radioTFButton = (RadioButton) findViewById(selectedId);
                        String property_selectedpp = property_radioTFButton.getText().toString();
                        if (property_selectedpp.equalsIgnoreCase("yes"))
                            property_selectedpp = "1";
                        else
                            property_selectedpp = "0";


                        // The values go out by position only and carry no names, so the order here
                        // is the contract. There are 34 fixed entries at indices 0 to 33.
                        // mergePropertyArray appends the grid image paths from index 34 on. Each
                        // spinner position is reduced by 1 to skip the prompt entry.
                        // checkPropertySubmitEmpty has already rejected position 0 for the
                        // employee district, municipality, owner district, issued place and class
                        // of construction, so none of these indexes becomes -1. Latitude and
                        // longitude are "0.0" when onCreate got no location.
                        String[] dataList = new String[]{PrefUtil.getUserId(PropertyInsurancePolicyActivity.this),
                                PrefUtil.getUserToken(PropertyInsurancePolicyActivity.this),
                                PrefUtil.getDeviceId(PropertyInsurancePolicyActivity.this),
                                property_editTextNameOfEmployee.getText().toString(),
                                property_editTextAddressOfEmployee.getText().toString(),
                                districtDTOList.get(spinnerDistrictCode.getSelectedItemPosition() - 1).getDistrictCode(),
                                property_editTextTole.getText().toString(),
                                property_editTextWardNo.getText().toString(),
                                municipalityDTOList.get(spinnerMunicipality.getSelectedItemPosition() - 1).getVDCMCode(),
                                property_editTextContactNo.getText().toString(),
                                property_editTextCitizenshipNo.getText().toString(),
                                property_editTextPanVatNo.getText().toString(),
                                property_selectedpp,
                                "0",
                                property_editTextNameOfOwner1.getText().toString(),
                                property_editTextAddressOfOwner1.getText().toString(),
                                districtDTOList.get(spinnerDistrictCode1.getSelectedItemPosition() - 1).getDistrictCode(),
                                property_editTextLocation.getText().toString(),
                                property_editTextStorey.getText().toString(),
                                classconstructionDTOList.get(spinnerClassConstruction.getSelectedItemPosition() - 1).getConstructionCode(),
                                propertyTypeDTOList.get(0).getPropertyCode(),
                                property_editTextSumInsured.getText().toString(),
                                property_editTextRemark.getText().toString(),
                                property_effective_from_date.getText().toString(),
                                property_effective_to_date.getText().toString(),
                                property_editTextDOB.getText().toString(),
                                property_editTextEmail.getText().toString(),
                                property_editTextFatherName.getText().toString(),
                                property_editTextGrandFatherName.getText().toString(),
                                insuredCode,
                                property_editTextIssuedDate.getText().toString(),
                                districtDTOList.get(property_spinnerPlace.getSelectedItemPosition() - 1).getDistrictCode(),
                                String.valueOf(latitude),
                                String.valueOf(longitude)
                        };


                        // The merged array is logged entry by entry before it is sent.
                        String[] finalArray = mergePropertyArray(dataList, imgList);
                        for (int i = 0; i < finalArray.length; i++)

                        {
                            // index 1 holds the user token, which is kept out of the log
                            AppLog.showLog("finalArray", "::" + (i == 1 ? "***" : finalArray[i]));
                        }
                        // The flag passed is whether the KYC box is checked; the merged array and
                        // the three identity-image arrays are passed the same way in both
                        // branches.
                        if (checkBoxKYC_Code.isChecked()) {
                            new ThirdPartyPropertyInsurance(PropertyInsurancePolicyActivity.this, true, imgList1, imgList2, imgList3).execute(finalArray);

                        } else {
                            new ThirdPartyPropertyInsurance(PropertyInsurancePolicyActivity.this, false, imgList1, imgList2, imgList3).execute(finalArray);
                        }

                    }

                }

            }

        });

        // Each upload layout records its slot in imageTypeValue before opening the chooser, which
        // is how the result handlers know where the returned image belongs.
        UploadImage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageTypeValue = "Image";
                selectPropertyImage();

            }
        });
        UploadIDFrontImage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageTypeValue = "IDFrontImage";
                selectPropertyImage();

            }
        });
        UploadIDBackImage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageTypeValue = "IDBackImage";
                selectPropertyImage();


            }
        });

        // Each close icon empties its slot's list and path and shows the upload layout again, so
        // submit then sends an empty array for that slot.
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PassPortimageDTOList = new ArrayList<ImageDTO>();
                ImagePath = "";
                UploadImage_layout.setVisibility(View.VISIBLE);
                UploadImageView.setVisibility(View.GONE);
                Close.setVisibility(View.GONE);
            }
        });
        IDFrontClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IDFrontimageDTOList = new ArrayList<ImageDTO>();
                IDFrontImagePath = "";
                UploadIDFrontImage_layout.setVisibility(View.VISIBLE);
                UploadIDFrontImageView.setVisibility(View.GONE);
                IDFrontClose.setVisibility(View.GONE);
            }
        });
        IDBackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IDBackimageDTOList = new ArrayList<ImageDTO>();
                IDBackImagePath = "";
                UploadIDBackImage_layout.setVisibility(View.VISIBLE);
                UploadIDBackImageView.setVisibility(View.GONE);
                IDBackClose.setVisibility(View.GONE);
            }
        });

    }

    /**
     * CAMERA_REQUEST holds the same value as REQUEST_TAKE_PHOTO, the code cameraIntent starts the
     * camera with, so camera results reach the CAMERA_REQUEST branch of onActivityResult;
     * SELECT_FILE marks gallery results.
     */
    final Integer CAMERA_REQUEST = 1;
    final Integer SELECT_FILE = 123;
    /**
     * Absolute path of the file the latest capture is written into; createImageFile sets it and
     * onCaptureImageResult stores it as the image path, since the camera's returned intent is not
     * read.
     */
    String captureFilePath;

    /**
     * Offers camera, gallery or cancel in a list dialog; the permission helper runs before any
     * choice is acted on, cancel included.
     */
    public void selectPropertyImage() {
        final CharSequence[] items = {"Take a Photo", "Choose Image from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Photo selection options");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
                ClaimActivity.Utility.checkPermission(PropertyInsurancePolicyActivity.this);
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

    static final int REQUEST_TAKE_PHOTO = 1;


    /**
     * Does nothing when no activity can handle the capture intent. When the file cannot be
     * created, a toast is shown.
     */
    private void cameraIntent() {
        // imageFileURI is set before the permission grants and the output extra that both use, and
        // before startActivityForResult.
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
                // FileProvider exposes the new file through a content URI under this authority,
                // which has to match the provider the app declares for the call to succeed.
                imageFileURI = FileProvider.getUriForFile(this,
                        "veltenix.com.sagarmathainsurance.android.fileprovider",
                        photoFile);
                // Every activity that can handle the capture intent is granted read and write
                // access to the URI, since the URI belongs to this app and the camera app must
                // write into it.
                List<ResolveInfo> resInfoList =
                        getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, imageFileURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // With EXTRA_OUTPUT the camera writes the full image to the file, which is why the
                // capture handler works from captureFilePath.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileURI);
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    /**
     * createTempFile inserts a unique number between prefix and suffix, so two captures within the
     * same second still get distinct files in the app's own pictures directory; captureFilePath
     * and mCurrentPhotoPath both record the result.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);


        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        captureFilePath = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                + "/" + image.getName();
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * Lets the user pick any image type through a system chooser; the result comes back under
     * SELECT_FILE with a content URI as its data.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Routes by request code only when the result is OK; a cancel from either the camera or the
     * gallery shows the same cancelled-capture toast, and any other result shows a failure toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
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

    String galleryImagePath = "";
    String cameraImagePath = "";

    /**
     * Converts the returned URI to a path with RealPathUtil and files it under the slot named by
     * imageTypeValue, replacing any earlier image there; with no matching slot it appends the
     * image to the property grid. A null intent changes nothing.
     */
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {


        if (data != null) {
            if (!data.getData().equals("")) {
                galleryImagePath = RealPathUtil.getRealPath(this, data.getData());
                new File(galleryImagePath);
            }
            final ImageDTO imageDTO = new ImageDTO();
            imageDTO.setImageFilePath(galleryImagePath);
            // Filling a slot hides its upload layout and shows the preview with its close icon; an
            // OutOfMemoryError while showing the preview is caught, and the path recorded just
            // before stays in the list.
            if (imageTypeValue.equalsIgnoreCase("Image")) {
                PassPortimageDTOList = new ArrayList<ImageDTO>();
                PassPortimageDTOList.add(imageDTO);
                try {
                    UploadImage_layout.setVisibility(View.GONE);
                    UploadImageView.setVisibility(View.VISIBLE);
                    Close.setVisibility(View.VISIBLE);
                    ImagePath = PassPortimageDTOList.get(0).getImageFilePath();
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
            } else if (spinnerTypeValue.equalsIgnoreCase("PropertyInsurance")) {
                ArrayList<ImageDTO> imageDTOList = new ArrayList<ImageDTO>();
                imageDTOList.add(imageDTO);
                propertycustomImageAdapter.addImage(imageDTOList);
            }
        }
    }

    /**
     * Follows the same slot-or-grid rule as the gallery handler, but takes the path from
     * captureFilePath, the file the camera wrote, instead of from the returned intent.
     */
    private void onCaptureImageResult(Intent data) {

        // Reads imageFileURI, which must still be set here; onSaveInstanceState and onCreate carry
        // it across a recreation of the activity.
        cameraImagePath = imageFileURI.getPath();

        final ImageDTO imageDTO = new ImageDTO();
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
        } else if (spinnerTypeValue.equalsIgnoreCase("PropertyInsurance")) {
            ArrayList<ImageDTO> imageDTOList = new ArrayList<ImageDTO>();
            imageDTOList.add(imageDTO);
            propertycustomImageAdapter.addImage(imageDTOList);
        }
    }

    /**
     * Returns a new array with every element of first followed by every element of second; for 34
     * fixed values and two grid paths it has 36 entries, the paths at 34 and 35. Neither input
     * array is changed.
     */
    public static String[] mergePropertyArray(String[] first, String[] second) {
        List<String> both = new ArrayList<String>(first.length + second.length);
        Collections.addAll(both, first);
        Collections.addAll(both, second);
        return both.toArray(new String[both.size()]);
    }

    /**
     * Grid adapter for property images; both image-result handlers add to it and the submit
     * handler reads its list.
     */
    CustomImageAdapter1 propertycustomImageAdapter;

    ExpandableHeightGridView property_listViewImages;

    /**
     * Seeds the grid's backing list with one ImageDTO that has an empty path before attaching the
     * adapter, so the grid starts with a single entry.
     */
    public void setUpPropertyListView() {
        property_listViewImages = (ExpandableHeightGridView) findViewById(R.id.gridViewImage);
        property_imageDTOList.add(new ImageDTO(""));
        propertycustomImageAdapter = new CustomImageAdapter1(this, property_imageDTOList, "PropertyInsurancePolicy");
        property_listViewImages.setAdapter(propertycustomImageAdapter);

        property_listViewImages.setExpanded(true);
    }

    /**
     * Checks the sum insured, the from date and the to date in that order and stops at the first
     * gap. A missing date is filled with the date one hour from now, so at 23:30 it becomes the
     * next day; a missing from date also gets a derived to date.
     */
    private boolean checkProprtyCalculationEmpty() {
        boolean valid = false;

        if (property_editTextSumInsured.getText().toString().length() == 0) {
            Toast.makeText(this, "SumInsured is required", Toast.LENGTH_SHORT).show();
            property_editTextSumInsured.setError("Required");
        } else if (property_effective_from_date.getText().toString().length() == 0) {
            Toast.makeText(this, "Effective date From is required", Toast.LENGTH_SHORT).show();
            Date a = new Date();
            a.setTime(System.currentTimeMillis() + 60 * 60 * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(a);
            property_effective_from_date.setText(date);
            GetYearFutureDate(date);
        } else if (property_effective_to_date.getText().toString().length() == 0) {
            Toast.makeText(this, "Effective date To is required", Toast.LENGTH_SHORT).show();
            Date a = new Date();
            a.setTime(System.currentTimeMillis() + 60 * 60 * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(a);
            property_effective_to_date.setText(date);
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * Expects yyyy-MM-dd text and reads year, month and day at fixed character positions, so any
     * other layout breaks the parse. Year Y, month 06, day 15 gives Y+1, month 06, day 14; month
     * 01, day 01 of Y gives month 12, day 31 of Y, one full year of cover.
     */
    private void GetYearFutureDate(String date) {
        String year = date.substring(0, 4);

        String mon = date.substring(5, 7);

        String dd = date.substring(8, 10);

        int newYear = Integer.parseInt(year) + 1;
        int newday = Integer.parseInt(dd)-1;
        // one year later, one day earlier; Calendar rolls a day of 0 back into the previous month
        Calendar toDate = Calendar.getInstance();
        toDate.set(newYear, Integer.parseInt(mon) - 1, newday);
        property_effective_to_date.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(toDate.getTime()));
    }

    /**
     * Checks the fields in form order and reports only the first gap by toast, plus an inline
     * error for text fields; spinners count as empty while on their prompt row. The KYC number is
     * required only when the box is checked. PAN/VAT number and remark are never checked and may
     * be sent empty.
     */
    private boolean checkPropertySubmitEmpty() {

        boolean valid = false;
        if (checkBoxKYC_Code.isChecked() && (editTextKYCID.getText().toString().length() == 0)) {
            Toast.makeText(this, "Fill the KYC ID field", Toast.LENGTH_SHORT).show();
            editTextKYCID.setError("Required");

        } else if (property_editTextSumInsured.getText().toString().length() == 0) {
            property_editTextSumInsured.setError("Required");
            Toast.makeText(this, "Fill the SumInsured field", Toast.LENGTH_SHORT).show();
        } else if (property_editTextNameOfEmployee.getText().toString().length() == 0) {
            property_editTextNameOfEmployee.setError("Required");
            Toast.makeText(this, "Fill the employee name field", Toast.LENGTH_SHORT).show();
        } else if (property_editTextAddressOfEmployee.getText().toString().length() == 0) {
            property_editTextAddressOfEmployee.setError("Required");
            Toast.makeText(this, "Fill the employee address field", Toast.LENGTH_SHORT).show();
        } else if (spinnerDistrictCode.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select the employee district name", Toast.LENGTH_SHORT).show();
        } else if (spinnerMunicipality.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select the municipality name", Toast.LENGTH_SHORT).show();
        } else if (property_editTextTole.getText().toString().length() == 0) {
            property_editTextTole.setError("Required");
            Toast.makeText(this, "Fill the employee tole field !!!", Toast.LENGTH_SHORT).show();

        } else if (property_editTextWardNo.getText().toString().length() == 0) {
            property_editTextWardNo.setError("Required");
            Toast.makeText(this, "Fill the employee ward no. field !!!", Toast.LENGTH_SHORT).show();
        } else if (property_editTextContactNo.getText().toString().length() == 0) {
            property_editTextContactNo.setError("Required");
            Toast.makeText(this, "Fill the employee contact no. field !!!", Toast.LENGTH_SHORT).show();

        } else if (property_editTextDOB.getText().toString().length() == 0) {
            property_editTextDOB.setError("Required");
            Toast.makeText(this, "Fill the DOB field !!!", Toast.LENGTH_SHORT).show();

        } else if (property_editTextEmail.getText().toString().length() == 0) {
            property_editTextEmail.setError("Required");
            Toast.makeText(this, "Fill the Email field !!!", Toast.LENGTH_SHORT).show();

        } else if (property_editTextFatherName.getText().toString().length() == 0) {
            property_editTextFatherName.setError("Required");
            Toast.makeText(this, "Fill the Father's Name field !!!", Toast.LENGTH_SHORT).show();

        } else if (property_editTextGrandFatherName.getText().toString().length() == 0) {
            property_editTextGrandFatherName.setError("Required");
            Toast.makeText(this, "Fill the Grand Father's Name field !!!", Toast.LENGTH_SHORT).show();

        } else if (property_editTextCitizenshipNo.getText().toString().length() == 0) {
            property_editTextCitizenshipNo.setError("Required");
            Toast.makeText(this, "Fill the employee citizenship no. field !!!", Toast.LENGTH_SHORT).show();

        } else if (property_editTextIssuedDate.getText().toString().length() == 0) {
            property_editTextIssuedDate.setError("Required");
            Toast.makeText(this, "Fill the Issued Date field !!!", Toast.LENGTH_SHORT).show();

        } else if (property_spinnerPlace.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select the Issued Placed", Toast.LENGTH_SHORT).show();
        } else if (property_editTextNameOfOwner1.getText().toString().length() == 0) {
            property_editTextNameOfOwner1.setError("Required");
            Toast.makeText(this, "Fill the owner name field !!!", Toast.LENGTH_SHORT).show();

        } else if (property_editTextAddressOfOwner1.getText().toString().length() == 0) {
            property_editTextAddressOfOwner1.setError("Required");
            Toast.makeText(this, "Fill the owner address field !!!", Toast.LENGTH_SHORT).show();
        } else if (spinnerDistrictCode1.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select the district of owner", Toast.LENGTH_SHORT).show();
        } else if (property_editTextLocation.getText().toString().length() == 0) {
            property_editTextLocation.setError("Required");
            Toast.makeText(this, "Fill the propertry location field !!!", Toast.LENGTH_SHORT).show();

        } else if (property_editTextStorey.getText().toString().length() == 0) {
            property_editTextStorey.setError("Required");
            Toast.makeText(this, "Fill the propertry storey field !!!", Toast.LENGTH_SHORT).show();
        } else if (spinnerClassConstruction.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select the ClassConstruction Name", Toast.LENGTH_SHORT).show();
        } else if (property_effective_from_date.getText().toString().length() == 0) {
            property_effective_from_date.setError("Required");
            Toast.makeText(this, "Fill the effective date from field", Toast.LENGTH_SHORT).show();
        } else if (property_effective_to_date.getText().toString().length() == 0) {
            property_effective_to_date.setError("Required");
            Toast.makeText(this, "Fill the effective date to field", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }


        return valid;
    }

    /**
     * Requests a premium with a GET whose query carries the sum insured, the risk code as both
     * RiskCode and ClassCode, the pool flag, the construction class and the two dates; AgentCode
     * is always sent as 0.
     */
    public void getPropertyCalculation(String sumInsured, String riskoCode, String isPool, String effectiveDateFron, String effectiveDateTo) {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(PropertyInsurancePolicyActivity.this, ParserFactory.ParserType.PROPERTY_CALCULATION);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                try {
                    JSONObject resultJSON = (JSONObject) result;
                    // A response lacking TotalAmount or TotalAmountInWord throws JSONException,
                    // which is caught, so no dialog appears; a failed request only closes the
                    // progress dialog.
                    String amount = resultJSON.getString("TotalAmount");
                    String amountInWord = resultJSON.getString("TotalAmountInWord");
                    AppUtil.showDialog(PropertyInsurancePolicyActivity.this, amount, amountInWord);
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
        // the chosen class of construction; class 1 until one is chosen
        int classPosition = spinnerClassConstruction.getSelectedItemPosition();
        String classConst = classPosition > 0 ? classconstructionDTOList.get(classPosition - 1).getConstructionCode() : "1";
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/PC/PiProperty?SI=" + sumInsured + "&RiskCode=" +
                riskoCode + "&IsPool=" + isPool + "&ClassConst=" + classConst + "&AgentCode=0&ClassCode=" + riskoCode + "&fromDate=" + effectiveDateFron + "&toDate=" + effectiveDateTo);


        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Loads the risk list; the parser's result is cast to a list of PropertyTypeDTO, whose first
     * entry later supplies the risk code for both the quote and the submit array.
     */
    public void getPropertyTypeList() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(PropertyInsurancePolicyActivity.this, ParserFactory.ParserType.PROPERTYTYPE);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "response:::" + result.toString());
                propertyTypeDTOList = (List<PropertyTypeDTO>) result;
                setupPropertyTypeSpinner(propertyTypeDTOList);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
                Toast.makeText(PropertyInsurancePolicyActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();

        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/GetList/PiRisks");


        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * One district list feeds three spinners: employee district, owner district and issued place.
     * All three keep the list order behind a prompt row, so districtDTOList resolves a position
     * from any of them at submit.
     */
    public void getPropertyDistrictList() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(PropertyInsurancePolicyActivity.this, ParserFactory.ParserType.DISTRICT);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "district response:::" + result.toString());
                districtDTOList = (List<DistrictDTO>) result;
                setupDistrictSpinner(districtDTOList);
                setupOwnerDistrictSpinner(districtDTOList);
                setupPlaceSpinner(districtDTOList);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
                Toast.makeText(PropertyInsurancePolicyActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();

        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/GetList/Districts");


        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Replaces the municipality list for one district code; municipalityLoading is raised before
     * the request and lowered on success, failure and cancellation, so the KYC fill can wait for
     * this list.
     */
    public void getMunicipalityList(String districtCode) {
        showProgressDialog(true);
        municipalityLoading = true;
        ParserFamily parserFamily = ParserFactory.create(PropertyInsurancePolicyActivity.this, ParserFactory.ParserType.MUNICIPALITY);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "Municipality response:::" + result.toString());
                // The list field is replaced before the spinner is rebuilt, so position lookups
                // and the submit array use the same list the spinner shows.
                municipalityDTOList = (List<MunicipalityDTO>) result;
                setupMunicipalitySpinner(municipalityDTOList);
                municipalityLoading = false;
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                municipalityLoading = false;
                showProgressDialog(false);
                Toast.makeText(PropertyInsurancePolicyActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {
                municipalityLoading = false;
            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();

        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/GetList/VDCMunicipalities?DistrictCode=" + districtCode);

        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Fills the class-of-construction spinner; both the quote and the submit array index this list
     * by spinner position minus one.
     */
    public void getPropertyClassConstructionList() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(PropertyInsurancePolicyActivity.this, ParserFactory.ParserType.CLASSCONSTRUCTION);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "class Const. response:::" + result.toString());
                classconstructionDTOList = (List<ClassConstructionDTO>) result;
                setupClassConstructionSpinner(classconstructionDTOList);

            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
                Toast.makeText(PropertyInsurancePolicyActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();

        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/GetList/ClassConstrutions");

        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Runs one delay after the last queued keystroke and starts the lookup only if more than delay
     * minus 500 ms have passed since that keystroke; an edit at 10000 ms runs at about 11000
     * against a threshold of 10500, so the lookup goes ahead.
     */
    public Runnable input_finish_checker = new Runnable() {
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                getKYCDetail();
            }
        }
    };

    /**
     * Looks up stored details for the typed KYC number, sending user id and token as query
     * parameters. Each known key gets the same rule: "NA" unlocks the field for manual entry, any
     * other value fills and locks it, and an absent key leaves the field as it is.
     */
    public void getKYCDetail() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(PropertyInsurancePolicyActivity.this, ParserFactory.ParserType.KYC_DETAIL);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "KYC Detail response:::" + result);

                try {
                    // Reparsing result.toString() accepts a JSONObject or its JSON text alike; a
                    // JSONException stops processing at that key and keeps every field already
                    // set.
                    JSONObject jsonObject = new JSONObject(result.toString());

                    // Kept for index 29 of the submit array.
                    if (jsonObject.has("InsuredCode")) {
                        insuredCode = jsonObject.getString("InsuredCode");
                    }

                    if (jsonObject.has("Name")) {
                        String name = jsonObject.getString("Name");
                        if (name.equals("NA")) {
                            property_editTextNameOfEmployee.setEnabled(true);
                        } else {
                            property_editTextNameOfEmployee.setText(name);
                            property_editTextNameOfEmployee.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("Address")) {
                        String Address = jsonObject.getString("Address");
                        if (Address.equals("NA")) {
                            property_editTextAddressOfEmployee.setEnabled(true);
                        } else {
                            property_editTextAddressOfEmployee.setText(Address);
                            property_editTextAddressOfEmployee.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("DistrictCode")) {
                        String DistrictCode = jsonObject.getString("DistrictCode");
                        if (DistrictCode.equals("NA")) {
                            spinnerDistrictCode.setEnabled(true);
                        } else {
                            // A literal "null" string is swapped for the fixed code shown before
                            // the position lookup; the +1 skips the prompt row.
                            if (DistrictCode.equals("null")) {
                                DistrictCode = "01";
                            }
                            spinnerDistrictCode.setSelection(GetPositionFromDistrictCode(DistrictCode) + 1);
                            spinnerDistrictCode.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("VDCMCode")) {
                        final String[] VDCMCode = new String[1];
                        VDCMCode[0] = jsonObject.getString("VDCMCode");
                        if (VDCMCode[0].equals("NA")) {
                            spinnerMunicipality.setEnabled(true);
                        } else {
                            // Setting the district selection above fires onItemSelected, which
                            // starts a fresh municipality fetch. The municipality choice waits
                            // 1000 ms, and again while a fetch is still pending, so it runs
                            // against the list that fetch delivers.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (municipalityLoading) {
                                        handler.postDelayed(this, 1000);
                                        return;
                                    }
                                    if (VDCMCode[0].equals("null")) {
                                        VDCMCode[0] = "5037";
                                    }
                                    // GetPositionFromVDCMCode returns 0 when no code matches, so
                                    // an unknown code selects the first municipality rather than
                                    // the prompt row.
                                    spinnerMunicipality.setSelection(GetPositionFromVDCMCode(VDCMCode[0]) + 1);
                                    spinnerMunicipality.setEnabled(false);
                                }
                            }, 1000);
                        }
                    }

                    if (jsonObject.has("Tole")) {
                        String Tole = jsonObject.getString("Tole");
                        if (Tole.equals("NA")) {
                            property_editTextTole.setEnabled(true);
                        } else {
                            property_editTextTole.setText(Tole);
                            property_editTextTole.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("WardNo")) {
                        String WardNo = jsonObject.getString("WardNo");
                        if (WardNo.equals("NA")) {
                            property_editTextWardNo.setEnabled(true);
                        } else {
                            property_editTextWardNo.setText(WardNo);
                            property_editTextWardNo.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("ContactNo")) {
                        String ContactNo = jsonObject.getString("ContactNo");
                        if (ContactNo.equals("NA")) {
                            property_editTextContactNo.setEnabled(true);
                        } else {
                            property_editTextContactNo.setText(ContactNo);
                            property_editTextContactNo.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("DOB")) {
                        String DOB = jsonObject.getString("DOB");
                        if (DOB.equals("NA")) {
                            property_editTextDOB.setEnabled(true);
                        } else {
                            property_editTextDOB.setText(DOB);
                            property_editTextDOB.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("Email")) {
                        String Email = jsonObject.getString("Email");
                        if (Email.equals("NA")) {
                            property_editTextEmail.setEnabled(true);
                        } else {
                            property_editTextEmail.setText(Email);
                            property_editTextEmail.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("FatherName")) {
                        String FatherName = jsonObject.getString("FatherName");
                        if (FatherName.equals("NA")) {
                            property_editTextFatherName.setEnabled(true);
                        } else {
                            property_editTextFatherName.setText(FatherName);
                            property_editTextFatherName.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("GrandFatherName")) {
                        String GrandFatherName = jsonObject.getString("GrandFatherName");
                        if (GrandFatherName.equals("NA")) {
                            property_editTextGrandFatherName.setEnabled(true);
                        } else {
                            property_editTextGrandFatherName.setText(GrandFatherName);
                            property_editTextGrandFatherName.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("PAN")) {
                        String PAN = jsonObject.getString("PAN");
                        if (PAN.equals("NA")) {
                            property_editTextPanVatNo.setEnabled(true);
                        } else {
                            property_editTextPanVatNo.setText(PAN);
                            property_editTextPanVatNo.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("IDCardNo")) {
                        String IDCardNo = jsonObject.getString("IDCardNo");
                        if (IDCardNo.equals("NA")) {
                            property_editTextCitizenshipNo.setEnabled(true);
                        } else {
                            property_editTextCitizenshipNo.setText(IDCardNo);
                            property_editTextCitizenshipNo.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("IDIssuedDate")) {
                        String IDIssuedDate = jsonObject.getString("IDIssuedDate");
                        if (IDIssuedDate.equals("NA")) {
                            property_editTextIssuedDate.setEnabled(true);
                        } else {
                            property_editTextIssuedDate.setText(IDIssuedDate);
                            property_editTextIssuedDate.setEnabled(false);
                        }
                    }

                    if (jsonObject.has("IDIssuedPlace")) {
                        String IDIssuedPlace = jsonObject.getString("IDIssuedPlace");
                        if (IDIssuedPlace.equals("NA")) {
                            property_spinnerPlace.setEnabled(true);
                        } else {
                            if (IDIssuedPlace.equals("null")) {
                                IDIssuedPlace = "01";
                            }
                            property_spinnerPlace.setSelection(GetPositionFromDistrictCode(IDIssuedPlace) + 1);
                            property_spinnerPlace.setEnabled(false);
                        }
                    }

                    // Image keys store the returned value as the slot's path and load it with
                    // Picasso, showing the placeholder until it arrives; the close icons stay
                    // hidden, so these images are cleared only by unchecking the KYC box or by
                    // another lookup.
                    if (jsonObject.has("Photo")) {
                        String Photo = jsonObject.getString("Photo");
                        if (Photo.equals("NA")) {
                        } else {
                            final ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(Photo);
                            PassPortimageDTOList = new ArrayList<ImageDTO>();
                            PassPortimageDTOList.add(imageDTO);
                            try {
                                UploadImage_layout.setVisibility(View.GONE);
                                UploadImageView.setVisibility(View.VISIBLE);
                                Picasso.with(PropertyInsurancePolicyActivity.this)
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
                        if (IDFront.equals("NA")) {
                        } else {
                            final ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(IDFront);
                            IDFrontimageDTOList = new ArrayList<ImageDTO>();
                            IDFrontimageDTOList.add(imageDTO);
                            try {
                                UploadIDFrontImage_layout.setVisibility(View.GONE);
                                UploadIDFrontImageView.setVisibility(View.VISIBLE);
                                Picasso.with(PropertyInsurancePolicyActivity.this)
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
                        if (IDBack.equals("NA")) {

                        } else {
                            final ImageDTO imageDTO = new ImageDTO();
                            imageDTO.setImageFilePath(IDBack);
                            IDBackimageDTOList = new ArrayList<ImageDTO>();
                            IDBackimageDTOList.add(imageDTO);
                            try {
                                UploadIDBackImage_layout.setVisibility(View.GONE);
                                UploadIDBackImageView.setVisibility(View.VISIBLE);
                                Picasso.with(PropertyInsurancePolicyActivity.this)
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

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                showProgressDialog(false);
                Toast.makeText(PropertyInsurancePolicyActivity.this, "Unable to fetch KYC details", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();

        // The KYC number, user id and token are concatenated into the query string.
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/UW/GetInsuredDetail?KYCNo=" + editTextKYCID.getText().toString() + "&UserID=" +
                PrefUtil.getUserId(this) + "&Token=" + PrefUtil.getUserToken(this));

        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Builds the entries as a prompt row plus each type name in list order.
     */
    public void setupPropertyTypeSpinner(List<PropertyTypeDTO> propertyTypeDTOList) {

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("--Select Property  type--");

        for (int i = 0; i < propertyTypeDTOList.size(); i++) {
            categories.add(propertyTypeDTOList.get(i).getType());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "Property list size is" + propertyTypeDTOList.size());

        spinnerPropertyType.setAdapter(dataAdapter);
        // Shows the first type's name, which is the entry the quote and submit take their risk
        // code from.
        tvspinnerPropertyType.setText(propertyTypeDTOList.get(0).getType());
    }

    /**
     * Each entry joins getEName and getNName with a space, behind the prompt row, so spinner
     * position p is list index p-1.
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

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "Municipality list size is" + municipalityDTOList.size());

        spinnerMunicipality.setAdapter(dataAdapter);
    }

    /**
     * Prompt row plus district names in list order, so spinner position p is districtDTOList index
     * p-1; position 3, for example, is index 2.
     */
    public void setupDistrictSpinner(List<DistrictDTO> districtDTOList) {

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("--Select District Name --");

        for (int i = 0; i < districtDTOList.size(); i++) {
            categories.add(districtDTOList.get(i).getDistrictName());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "Property list size is" + districtDTOList.size());

        spinnerDistrictCode.setAdapter(dataAdapter);

    }

    /**
     * Same layout as the employee district spinner with its own prompt text, which keeps positions
     * interchangeable between the two.
     */
    public void setupOwnerDistrictSpinner(List<DistrictDTO> districtDTOList) {

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("--Select District of Owner --");

        for (int i = 0; i < districtDTOList.size(); i++) {
            categories.add(districtDTOList.get(i).getDistrictName());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "Property list size is" + districtDTOList.size());

        spinnerDistrictCode1.setAdapter(dataAdapter);
    }

    /**
     * Same layout again for the ID issued-place spinner, which submit also resolves through
     * districtDTOList.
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

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "District list size is" + districtDTOList.size());

        property_spinnerPlace.setAdapter(dataAdapter);
    }

    /**
     * Prompt row plus construction names, so spinner position p maps to classconstructionDTOList
     * index p-1.
     */
    public void setupClassConstructionSpinner(List<ClassConstructionDTO> classconstructionDTOList) {

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("--Select Class Construction Name--");

        for (int i = 0; i < classconstructionDTOList.size(); i++) {
            categories.add(classconstructionDTOList.get(i).getConstructionName());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppLog.showLog(TAG, "Property list size is" + classconstructionDTOList.size());

        spinnerClassConstruction.setAdapter(dataAdapter);
    }

    /**
     * Keeps at most one dialog: showing while one is open does nothing, and hiding dismisses it
     * and forgets it. With several requests in flight, as after onCreate, the first answer closes
     * the dialog for all of them.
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
     * Handles the employee district spinner: it mirrors the position into the owner district when
     * same-as-above is on, otherwise resets the owner district to its prompt row and unlocks it,
     * then loads the municipalities for the chosen district.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

        int id = adapterView.getId();

        switch (id) {
            case R.id.spinnerDistrictCode:
                 if(sameasabove == true)
                 {
                     int pos = spinnerDistrictCode.getSelectedItemPosition();
                     spinnerDistrictCode1.setSelection(pos);
                     spinnerDistrictCode1.setEnabled(false);
                 }
                else
                 {
                     spinnerDistrictCode1.setSelection(0);
                     spinnerDistrictCode1.setEnabled(true);
                 }
                // The prompt row still loads municipalities, those of the first district in the
                // list, so the municipality spinner has entries before any district is chosen.
                if (position == 0) {
                    getMunicipalityList(districtDTOList.get(0).getDistrictCode());
                }
                // Position p maps to districtDTOList index p-1; position 1 therefore loads the
                // same first-district municipalities as the prompt row.
                if (position > 0) {
                    int pos = spinnerDistrictCode.getSelectedItemPosition() - 1;
                    String districtCode = districtDTOList.get(pos).getDistrictCode();
                    getMunicipalityList(districtCode);
                }
                break;
            case R.id.spinnerMunicipality:

                break;
        }
    }

    /**
     * Returns the list index of the matching code, the last one if codes repeat, or 0 when none
     * matches; callers add 1 for the prompt row. With codes A, B, C and code B it returns 1, and
     * the spinner selects position 2.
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
     * Same search over the municipality list: last match wins, no match gives 0, and callers add 1
     * for the prompt row.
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
     * Required by the listener interface; a cleared selection needs no handling here.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


}

/*
 * Screen for filing an accident claim. It loads the list of claim types, and for policy holders
 * opened with the "flag" extra it also loads their policy numbers into a spinner. The user
 * attaches photos from the camera or the gallery to an image grid. On submit it checks the
 * required fields, joins the form values and the image paths into one string array, and passes
 * that array to Upload. Users whose role value is "9" enter the policy number and an amount by
 * hand instead. The camera's target Uri and file path live in fields that are saved and restored
 * with the instance state, so a photo taken while the activity is recreated can still be added.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.CustomImageAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.ClaimDTO;
import veltenix.com.sagarmathainsurance.model.ImageDTO;
import veltenix.com.sagarmathainsurance.model.PoliciesDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.ExpandableHeightGridView;
import veltenix.com.sagarmathainsurance.utilities.GPSTracker;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;
import veltenix.com.sagarmathainsurance.utilities.RealPathUtil;
import veltenix.com.sagarmathainsurance.utilities.Upload;

/**
 * Serves as the click listener for the date field, the time field and the submit button, and as
 * the item listener for the claim type spinner; both callbacks branch on the view id.
 */
public class ClaimActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private static final String TAG = ClaimActivity.class.getSimpleName();
    EditText textViewDate, textViewTime, editTextCause, editTextContactNumber, editTextEmail, editTextPlace, editTextRemarks, editTextClaimStaff;
    Button buttonClaim, buttonImage;
    private DatePicker datePicker;
    private Calendar calendar;
    /**
     * The current date, read once in onCreate, with a zero-based month as Calendar gives it. These
     * values seed the date picker and are not updated when the user picks a date.
     */
    private int year, month, day;
    private ImageView imageView;
    LinearLayout layoutDate,layoutTime;
    String accidentDate;
    String accidentTime;
    String accidentCause;
    String contactNumber;
    String email;
    String policyNumber;
    Spinner spinner,spinerClaimTpe;
    /**
     * Copied from the boolean intent extra "flag" (false if absent). When true, the policy comes
     * from the spinner; when false, it comes from the typed policy field.
     */
    boolean flag = false;
    EditText textViewAmount,textViewPolicyNumber;
    LinearLayout policyLinearLayout,layoutClaimNumber,amountLayout;
    CoordinatorLayout coordinatorLayout;
    /**
     * Code of the chosen claim type, set only in onItemSelected. It stays null until the user
     * picks a real entry, and that value goes into the upload array as it is.
     */
    String selectedItemId;
    List<ClaimDTO> claimDTOList;
    CustomImageAdapter customImageAdapter;
    ExpandableHeightGridView listViewImages;

    /**
     * Image file paths for the current submit, cleared and rebuilt from the adapter on each tap of
     * the submit button.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Shared with customImageAdapter. It starts with one ImageDTO that has an empty path, added in
     * setUpListView.
     */
    private ArrayList<ImageDTO> imageDTOList = new ArrayList<>();
    String mCurrentPhotoPath;
    /**
     * Compared with the request code in onActivityResult. It has the same value as
     * REQUEST_TAKE_PHOTO, which cameraIntent uses when it launches the camera.
     */
    final Integer CAMERA_REQUEST = 1;
    /**
     * Request code for the gallery chooser. It has the same value, 123, as
     * Utility.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE.
     */
    final Integer SELECT_FILE = 123;
    /**
     * Role value from PrefUtil.getKeyRole that switches the form to the staff layout and to the
     * 11-field upload array with the amount.
     */
    final String ROLE = "9";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target before any result arrives. The activity can be destroyed
        // while the camera app is in front, and onCaptureImageResult reads captureFilePath when it
        // returns.
        if (savedInstanceState != null) {
            imageFileURI = savedInstanceState.getParcelable("imageFileURI");
            captureFilePath = savedInstanceState.getString("captureFilePath");
        }

        setContentView(R.layout.activity_claim);
        // Must run after setContentView, because it looks up the grid view and attaches the
        // adapter with its placeholder entry.
        setUpListView();
        textViewDate = (EditText) findViewById(R.id.txtAccidentDate);
        textViewTime = (EditText) findViewById(R.id.txtAccidentTime);
        layoutDate = (LinearLayout) findViewById(R.id.layoutAccidentDate);
        textViewPolicyNumber=(EditText)findViewById(R.id.txtClaimPolicyNumber);
        layoutTime = (LinearLayout) findViewById(R.id.layoutAccidentTime);
        editTextCause = (EditText) findViewById(R.id.edCause);
        editTextContactNumber = (EditText) findViewById(R.id.edContactNumber);
        editTextPlace = (EditText) findViewById(R.id.edPlace);
        editTextEmail = (EditText) findViewById(R.id.edContactEmail);
        buttonClaim = (Button) findViewById(R.id.btnVerifyClaim);
        editTextRemarks = (EditText) findViewById(R.id.edRemarks);
        textViewAmount = (EditText) findViewById(R.id.edAmount);
        policyLinearLayout = (LinearLayout) findViewById(R.id.layoutPolicyNumber);
        amountLayout = (LinearLayout) findViewById(R.id.layoutAmount);
        layoutClaimNumber=(LinearLayout)findViewById(R.id.layoutPolicyNumberForStaff);
        editTextClaimStaff = (EditText) findViewById(R.id.txtClaimPolicyNumberStaff);


        spinner = (Spinner) findViewById(R.id.spinnerPolicyNumber);
        spinerClaimTpe=(Spinner)findViewById(R.id.spinnerClaimType);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout_claim);
        editTextContactNumber.setText(PrefUtil.getMobileNo(ClaimActivity.this));

        error = (TextView) findViewById(R.id.DataNotfound);
        error.setVisibility(View.GONE);
        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);

        // Starts the claim type request and shows the shared progress dialog. The claim spinner
        // stays empty until the response arrives.
        getTypeOfClaim();
        spinerClaimTpe.setOnItemSelectedListener(this);

        flag = getIntent().getBooleanExtra("flag", false);

        // The manual policy field is hidden and the spinner is shown. The policy list is fetched
        // only for non-staff roles, because the staff block below hides the spinner again.
        if (flag) {
            textViewPolicyNumber.setVisibility(View.GONE);
            policyLinearLayout.setVisibility(View.GONE);
            spinner.setVisibility(View.VISIBLE);
            if (!PrefUtil.getKeyRole(ClaimActivity.this).equals(ROLE))
            postDataInServerSpinner();
        }
        AppLog.showLog(TAG,"staffRoll:::"+PrefUtil.getKeyRole(ClaimActivity.this));
        // Runs after the flag block so that for staff it always wins. The amount and the manual
        // staff policy field are shown, and both the spinner and the policy layout are hidden,
        // whatever the flag is.
        if (PrefUtil.getKeyRole(ClaimActivity.this).equals(ROLE)){
            amountLayout.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.GONE);
            layoutClaimNumber.setVisibility(View.VISIBLE);
            policyLinearLayout.setVisibility(View.GONE);
        }

        textViewDate.setOnClickListener(this);
        textViewTime.setOnClickListener(this);
        buttonClaim.setOnClickListener(this);
        setUpToolbar();
        // get current date
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // set current date into textview
        showDate(year, month + 1, day);

        Bundle bundle = getIntent().getExtras();
        // A policy number passed under EXTRA_POLICY_NUMBER ("kycNumber") fills the typed policy
        // field, which the non-flag, non-staff branch of postDataInServer sends.
        if (bundle != null) {
            policyNumber = bundle.getString(EXTRA_POLICY_NUMBER);
            textViewPolicyNumber.setText(policyNumber);
        }

        // The location is read only once, here. If it can't be read, the settings alert is shown,
        // and longitude and latitude keep their default 0.0, which is sent as "0.0".
        GPSTracker gpsTracker = new GPSTracker(this);
        if (gpsTracker.canGetLocation()) {
            longitude = gpsTracker.getLongitude();
            latitude = gpsTracker.getLatitude();
            AppLog.showLog("Longitude", String.valueOf(longitude));
            AppLog.showLog("Longitude", String.valueOf(latitude));
        } else {
            gpsTracker.showSettingsAlert();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageFileURI", imageFileURI);
        outState.putString("captureFilePath", captureFilePath);
    }

    /**
     * The submit loop in onClick copies every entry of the adapter's list except the last one, so
     * this empty-path entry added at start-up is never sent as an image.
     */
    public void setUpListView() {

        listViewImages = (ExpandableHeightGridView) findViewById(R.id.gridViewImage);
        imageDTOList.add(new ImageDTO(""));
        customImageAdapter = new CustomImageAdapter(ClaimActivity.this, imageDTOList);
        listViewImages.setAdapter(customImageAdapter);
        listViewImages.setExpanded(true);
    }

    private void setUpToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
     * Uses the managed dialog API. The framework calls onCreateDialog for id 999 the first time,
     * then reuses that dialog, so the starting date is the one from onCreate.
     */
    public void setDate() {
        showDialog(999);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 999 builds a dialog. Any other id returns null, and no dialog is shown.
        if (id == 999) {
            return new DatePickerDialog(this, myDateListener, year, month, day);
        }
        return null;
    }

    // Add 1 to the picked month because Java Calendar month starts from 0
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
            // set selected date into textview
            showDate(arg1, arg2 + 1, arg3);
        }
    };

    // Make the date string and show it to the screen
    private void showDate(int year, int month, int day) {

        String selectedDate = year + "/" + month + "/" + day;
        textViewDate.setText(new StringBuilder().append(year)
                .append("/").append(month).append("/")
                .append(day));
        accidentDate = selectedDate;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtAccidentDate:
                setDate();
                break;
            case R.id.txtAccidentTime:
                setTime();
                break;
            case R.id.btnVerifyClaim:
                // Submitting happens only when checkEmpty passes, and only for a logged-in user.
                // Otherwise a snackbar explains why nothing was sent.
                if (checkEmpty()) {
                    imageList.clear();
                    // Stops one short of the end to skip the trailing placeholder. With three
                    // adapter entries, only the paths at indexes 0 and 1 are collected.
                    for (int i = 0; i < customImageAdapter.getImageDTOlist().size() - 1; i++) {
                        imageList.add(customImageAdapter.getImageDTOlist().get(i).getImageFilePath());
                    }
                    if (PrefUtil.isUserLoggedIn(ClaimActivity.this)) {
                        postDataInServer();
                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "User Not Logged In", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                }

                break;
        }
    }

    /**
     * this method posts the claim data and the image paths to the server
     */
    private void postDataInServer() {

        String[] imgList = new String[imageList.size()];
        imgList = imageList.toArray(imgList);
        if (flag) {
            // For staff the policy number comes from the manual staff field whatever flag is, so
            // this branch and the one in the else part build the same array.
            if ((PrefUtil.getKeyRole(ClaimActivity.this)).equals(ROLE)) {
                String[] datalist = {editTextClaimStaff.getText().toString(), textViewDate.getText().toString(), textViewTime.getText().toString(), editTextCause.getText().toString(), editTextPlace.getText().toString(), selectedItemId, editTextEmail.getText().toString(), editTextRemarks.getText().toString(),
                        String.valueOf(longitude), String.valueOf(latitude), textViewAmount.getText().toString()};
                String[] finalArray = mergeArray(datalist, imgList);
                new Upload(ClaimActivity.this).execute(finalArray);
            } else {
                // The policy spinner has no item if the policy request failed or returned nothing.
                // Submitting is then stopped with a message instead of calling toString on null.
                if (spinner.getSelectedItem() == null) {
                    Snackbar.make(coordinatorLayout, "No policy selected", Snackbar.LENGTH_LONG).show();
                    return;
                }
                String[] datalist = {spinner.getSelectedItem().toString(), textViewDate.getText().toString(), textViewTime.getText().toString(), editTextCause.getText().toString(), editTextPlace.getText().toString(), selectedItemId, editTextEmail.getText().toString(), editTextRemarks.getText().toString(), String.valueOf(longitude), String.valueOf(latitude)};
                String[] finalArray = mergeArray(datalist, imgList);
                new Upload(ClaimActivity.this).execute(finalArray);
              }
        } else {
            if ((PrefUtil.getKeyRole(ClaimActivity.this)).equals(ROLE)) {
                String[] datalist = {editTextClaimStaff.getText().toString(), textViewDate.getText().toString(), textViewTime.getText().toString(), editTextCause.getText().toString(), editTextPlace.getText().toString(), selectedItemId, editTextEmail.getText().toString(), editTextRemarks.getText().toString(),
                        String.valueOf(longitude), String.valueOf(latitude),textViewAmount.getText().toString()};

                String[] finalArray = mergeArray(datalist, imgList);
                new Upload(ClaimActivity.this).execute(finalArray);
            } else {
                // The policy number comes from the typed field, which onCreate may have filled
                // from the intent extra.
                String[] datalist = {textViewPolicyNumber.getText().toString(), textViewDate.getText().toString(), textViewTime.getText().toString(), editTextCause.getText().toString(), editTextPlace.getText().toString(), selectedItemId, editTextEmail.getText().toString(), editTextRemarks.getText().toString(), String.valueOf(longitude), String.valueOf(latitude)};
                String[] finalArray = mergeArray(datalist, imgList);
                AppLog.showLog("finalArray",finalArray.toString());
                for(int i=0;i<finalArray.length;i++)
                    AppLog.showLog("finalArray:::::::::",String.valueOf(finalArray[i]));
                new Upload(ClaimActivity.this).execute(finalArray);
            }
        }

    }

    /**
     * this method merge two array into one array
     *
     * @param arrayList1
     * @param imgList
     * @return
     */
    String[] mergeArray(String[] arrayList1, String[] imgList) {
        List<String> both = new ArrayList<>(arrayList1.length + imgList.length);
        Collections.addAll(both, arrayList1);
        Collections.addAll(both, imgList);
        return both.toArray(new String[both.size()]);
    }

    /**
     * The picker opens at the current hour and minute in 24-hour mode. The result is written
     * without padding, so 9 hours and 5 minutes become "9:5".
     */
    private void setTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(ClaimActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String time = selectedHour + ":" + selectedMinute;
                textViewTime.setText(time);
                accidentTime = time;
            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * this method checks for empty text field
     *
     * @return
     */
    private boolean checkEmpty() {
        boolean flag = true;
        accidentCause = editTextCause.getText().toString();
        contactNumber = editTextContactNumber.getText().toString();
        email = editTextEmail.getText().toString();

        if (accidentCause.length() == 0) {
            flag = false;
            editTextCause.setError("Required");
        } else if (contactNumber.length() == 0) {
            flag = false;
            editTextContactNumber.setError("Required");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * createTempFile inserts generated characters between the prefix and ".jpg" in the app's
     * external pictures folder. captureFilePath is rebuilt from that folder and the file's actual
     * name, so it points at the file the camera will write to.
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
        AppLog.showLog(TAG, "curent photo path" + mCurrentPhotoPath);
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == CAMERA_REQUEST) {
                onCaptureImageResult(data);
            }

        } else if (resultCode == 0) {
            // user cancelled image capture
            Toast.makeText(getApplicationContext(),
                    "User cancelled image capture", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // failed to capture image
            Toast.makeText(getApplicationContext(),
                    "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * RealPathUtil turns the returned content Uri into a file path. The path is kept in
     * galleryImagePath and added to the grid as a one-element list. A null Intent adds nothing.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            if ((data.getData().equals(""))) {
            } else {
                String path = RealPathUtil.getRealPath(this, data.getData());
                File imageFile = new File(path);
                galleryImagePath = path;
            }
            ImageDTO imageDTO = new ImageDTO();
            imageDTO.setImageFilePath(galleryImagePath);
            ArrayList<ImageDTO> images = new ArrayList<ImageDTO>();
            images.add(imageDTO);
            customImageAdapter.addImage(images);
        }
    }

    String cameraImagePath = "";
    String captureFilePath;

    /**
     * this method adds the captured image file to the image grid
     *
     * @param data
     */
    private void onCaptureImageResult(Intent data) {

        cameraImagePath = imageFileURI.getPath();

        ImageDTO imageDTO = new ImageDTO();
        imageDTO.setImageFilePath(captureFilePath);
        ArrayList<ImageDTO> images = new ArrayList<ImageDTO>();
        images.add(imageDTO);
        customImageAdapter.addImage(images);

    }

    /**
     * this method select the image option (either camera or gallery)
     */
    public void selectImage() {
        final CharSequence[] items = {"Take a Photo", "Choose Image from Gallery", "Cancel"};
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Photo selection options");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Utility.checkPermission(ClaimActivity.this);

                if (items[i].equals("Take a Photo")) {
                    cameraIntent();
                } else if (items[i].equals("Choose Image from Gallery")) {
                    galleryIntent();
                } else if (items[i].equals("Cancel")) {
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    private void cameraIntent() {
        // If no app can take the capture intent, nothing is launched and the user gets no
        // feedback. If the file cannot be created, a toast is shown.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Runs only when some app can handle ACTION_IMAGE_CAPTURE.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(this, "Sorry! Failed to create image file", Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Log.e("path::", photoFile.getPath());
                // The authority string must match a FileProvider declared by the app. A file
                // outside that provider's configured paths makes getUriForFile throw.
                imageFileURI = FileProvider.getUriForFile(getApplicationContext(), "veltenix.com.sagarmathainsurance.android.fileprovider", photoFile);
                List<ResolveInfo> resInfoList = getApplicationContext().getPackageManager()                    .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // Grants read and write access on the content Uri to every app that can take the
                // capture intent, so whichever camera app runs can write the photo into the file.
                for (ResolveInfo resolveInfo : resInfoList) {                    String packageName = resolveInfo.activityInfo.packageName;
                    getApplicationContext().grantUriPermission(packageName, imageFileURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileURI);

                // REQUEST_TAKE_PHOTO equals CAMERA_REQUEST (both 1), so onActivityResult sends
                // this result to onCaptureImageResult.
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    /**
     * Opens a chooser for any image content. The result comes back under SELECT_FILE and goes to
     * onSelectFromGalleryResult.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * this class check for read and write external storage permission
     * is granted or not
     */
    public static class Utility {

        public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;


        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public static boolean checkPermission(final Context context) {
            int currentAPIVersion = Build.VERSION.SDK_INT;
            if (currentAPIVersion >= android.os.Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(context);
                        alertBuilder.setCancelable(true);
                        alertBuilder.setTitle("Permission necessary");
                        alertBuilder.setMessage("External storage permission is necessary");
                        alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                            }
                        });
                        android.support.v7.app.AlertDialog alert = alertBuilder.create();
                        alert.show();

                    } else {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    }
                    return false;
                } else {
                    return true;
                }

            } else {
                return true;
            }
        }
    }

    /**
     * One dialog shared by both network requests. Showing does nothing while one exists, and
     * hiding dismisses it and clears the field, so whichever request finishes first closes it.
     */
    private ProgressDialog progressDialog;

    /**
     * Shows or hides the progress dialog.
     */
    private void showProgressDialog(final boolean shouldShow) {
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
     * Intent extra key read in onCreate to prefill the typed policy number.
     */
    public static final String EXTRA_POLICY_NUMBER = "kycNumber";
    /**
     * Read once from GPSTracker in onCreate. They keep 0.0 when no location is available.
     */
    private double longitude;
    private double latitude;


    /**
     * Gets the claim types with a GET and a parser of type CLAIMTYPE. The result is cast to
     * List<ClaimDTO> and kept in claimDTOList, which onItemSelected indexes. On failure it closes
     * the dialog and shows a toast, and the claim spinner stays empty.
     */
    private void getTypeOfClaim() {
        showProgressDialog(true);
        final ParserFamily parserFamily = ParserFactory.create(ClaimActivity.this, ParserFactory.ParserType.CLAIMTYPE);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int id) {

            }

            @Override
            public void onAPiResponseObtained(int id, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "response from server::" + result.toString());
                claimDTOList = (List<ClaimDTO>) result;
                AppLog.showLog(TAG, "claimType::" + claimDTOList.size());
                setupClaimSpinner(claimDTOList);
            }

            @Override
            public void onApiResponseFailed(int id, FailureReason errorReason, String errorMessage, String errorCode) {
                AppLog.showLog(TAG, "server error::" + errorReason.toString());
                showProgressDialog(false);
                Toast.makeText(getApplicationContext(), "Could not load claim types", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskCancelled(int id) {

            }
        });

        final ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/Claim/AllClaimTypeList");
        final ServerTask loginTask = new ServerTask(parserFamily, serverConnectorDTO);
        loginTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Posts the stored mobile number and token as JSON to fetch the user's policies, which fill
     * the policy spinner. If this fails, the whole form is hidden and the server's message is
     * shown in the error view, so the user can't submit from this screen.
     */
    private void postDataInServerSpinner() {
        JSONObject postData = new JSONObject();

        try {
            postData.put("mobile", (PrefUtil.getMobileNo(ClaimActivity.this)));
            postData.put("token", PrefUtil.getUserToken(ClaimActivity.this));
            showProgressDialog(true);
            final ParserFamily parserFamily = ParserFactory.create(ClaimActivity.this, ParserFactory.ParserType.POLICY);
            parserFamily.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int id) {

                }

                @Override
                public void onAPiResponseObtained(int id, Object result) {
                    showProgressDialog(false);
                    AppLog.showLog(TAG, "response from server::" + result.toString());
                    List<PoliciesDTO> policiesDTOList = (List<PoliciesDTO>) result;
                    AppLog.showLog(TAG, "newsList::" + policiesDTOList.size());
                    setupSpinner(policiesDTOList);
                }

                @Override
                public void onApiResponseFailed(int id, FailureReason errorReason, String errorMessage, String errorCode) {
                    AppLog.showLog(TAG, "server error::" + errorReason.toString());
                    // Closes the dialog directly but leaves the field set, so a later
                    // showProgressDialog(true) does not create a new dialog.
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    parentLayout.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                    error.setText(errorMessage);
                }
                @Override
                public void onTaskCancelled(int id) {

                }
            });

            final ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/UW/Policies");
            serverConnectorDTO.setDataJsonString(postData.toString());
            final ServerTask loginTask = new ServerTask(parserFamily, serverConnectorDTO);
            loginTask.execute(ServerTask.RequestMethod.POST);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one entry per policy, in the order received. getSelectedItem then gives the policy
     * number string that postDataInServer sends.
     */
    public void setupSpinner(List<PoliciesDTO> policiesDTOList) {
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        for (int i = 0; i < policiesDTOList.size(); i++) {

            categories.add(policiesDTOList.get(i).getPolicyNumber());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
    }

    /**
     * Puts a "Claim Type" header at position 0 ahead of the titles. Spinner position i therefore
     * matches claimDTOList index i - 1.
     */
    public void setupClaimSpinner(List<ClaimDTO> claimDTOList) {
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        AppLog.showLog(TAG,"we are in ClaimType ");
        categories.add("Claim Type");
        for (int i = 0; i < claimDTOList.size(); i++) {
            categories.add(claimDTOList.get(i).getClaimTypeTittle());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinerClaimTpe.setAdapter(dataAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if(adapterView.getId()==R.id.spinnerClaimType)
        {
            if (i != 0) {
            if (i > 0) {
                selectedItemId = claimDTOList.get(i - 1).getClaimTypeType();
                AppLog.showLog(TAG, "selected  type:::" + selectedItemId);
                AppLog.showLog(TAG, "type name :::" + claimDTOList.get(i - 1).getClaimTypeTittle());
            }
        }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    /**
     * Request code used to launch the camera. It has the same value as CAMERA_REQUEST, which
     * onActivityResult checks.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Content Uri given to the camera as its output. It is kept across recreation through
     * onSaveInstanceState.
     */
    private Uri imageFileURI;
    /**
     * parentLayout holds the form and is hidden when the policy request fails. error is the text
     * view shown in its place.
     */
    LinearLayout parentLayout;
    TextView error;

    /**
     * Path of the last gallery pick. It keeps its previous value if the returned Uri is not
     * converted.
     */
    String galleryImagePath = "";

}

package veltenix.com.sagarmathainsurance.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppText;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;
import veltenix.com.sagarmathainsurance.utilities.ProfileUpdate;
import veltenix.com.sagarmathainsurance.utilities.RealPathUtil;

/**
 * Edit form of the signed-in user's profile, prefilled from PrefUtil. Tapping the photo picks a new
 * one from the gallery; save sends the form with ProfileUpdate, which stores the server's reply.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = EditProfileActivity.class.getSimpleName();
    private static final int SELECT_FILE = 123;

    ImageView imageProfile;
    EditText edName, edDob, edOrganization, edDesignation, edContact;
    RadioGroup radioGender;
    Button buttonSave;

    /** A picked file's path, or the URL of the photo already uploaded (ProfileUpdate then sends no file). */
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        imageProfile = (ImageView) findViewById(R.id.imageViewEditProfile);
        edName = (EditText) findViewById(R.id.editTextEditName);
        edDob = (EditText) findViewById(R.id.editTextEditDOB);
        edOrganization = (EditText) findViewById(R.id.editTextEditOrganization);
        edDesignation = (EditText) findViewById(R.id.editTextEditDesignation);
        edContact = (EditText) findViewById(R.id.editTextEditContact);
        radioGender = (RadioGroup) findViewById(R.id.radioGroupGender);
        buttonSave = (Button) findViewById(R.id.buttonSaveProfile);

        edName.setText(PrefUtil.getUserName(this));
        edDob.setText(PrefUtil.getDOB(this));
        edOrganization.setText(PrefUtil.getOrganization(this));
        edDesignation.setText(PrefUtil.getDesignation(this));
        edContact.setText(PrefUtil.getMobileNo(this));
        // login stores the gender's id ("1" male, "2" female, "3" other), an earlier edit its name
        String gender = PrefUtil.getGender(this);
        if ("1".equals(gender) || "male".equalsIgnoreCase(gender)) {
            radioGender.check(R.id.radioMale);
        } else if ("2".equals(gender) || "female".equalsIgnoreCase(gender)) {
            radioGender.check(R.id.radioFemale);
        } else if ("3".equals(gender) || "other".equalsIgnoreCase(gender)) {
            radioGender.check(R.id.radioOther);
        }

        // with no photo yet, the upload folder's URL tells ProfileUpdate to send no file
        imagePath = PrefUtil.getImageUrl(this);
        if (imagePath == null || imagePath.isEmpty()) {
            imagePath = AppText.PROFILE_IMAGE_URL;
        }
        Glide.with(this)
                .load(PrefUtil.getImageUrl(this))
                .asBitmap()
                .fitCenter()
                .into(imageProfile);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        imageProfile.setOnClickListener(this);
        buttonSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewEditProfile:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                break;
            case R.id.buttonSaveProfile:
                if (validate()) {
                    new ProfileUpdate(this).execute(imagePath, edName.getText().toString(), edDob.getText().toString(),
                            edOrganization.getText().toString(), edDesignation.getText().toString(),
                            edContact.getText().toString(), genderText());
                }
                break;
        }
    }

    /**
     * Only the display name is required.
     */
    private boolean validate() {
        if (edName.getText().toString().length() == 0) {
            edName.setError("Required");
            return false;
        }
        return true;
    }

    /**
     * The gender as ProfileUpdate reads it: "male", "female", "other", or "" when none is chosen.
     */
    private String genderText() {
        switch (radioGender.getCheckedRadioButtonId()) {
            case R.id.radioMale:
                return "male";
            case R.id.radioFemale:
                return "female";
            case R.id.radioOther:
                return "other";
            default:
                return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String path = RealPathUtil.getRealPath(this, data.getData());
            AppLog.showLog(TAG, "picked image::" + path);
            if (path != null) {
                imagePath = path;
                imageProfile.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

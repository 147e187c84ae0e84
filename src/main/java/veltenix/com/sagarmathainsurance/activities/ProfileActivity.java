/*
 * Displays the signed-in user's stored profile and offers links to claims, policies and profile
 * editing, plus logout. onCreate reads every value from PrefUtil once, loads the profile picture
 * from the stored image URL with Glide, and wires the click handlers. Logout goes through
 * processLogout, which shows a confirmation dialog; only its OK button reaches logOut, which sends
 * the logout request, wipes the stored user data and replaces this screen with LoginActivity.
 * Values are read only in onCreate, so edits made in EditProfileActivity appear only when this
 * activity is created again.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppText;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Tag used by AppLog for this class's log lines.
     */
    private static final String TAG = ProfileActivity.class.getSimpleName();
    /**
     * Each TextView is filled once in onCreate; claim and userPolicy also act as tap targets.
     */
    private TextView name, textViewUserEmail, contactNo, organization, designation, dateofBirth, userPolicy, rewards, claim;
    private Button editProfile;
    private Button logout;
    private ImageView profileImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp_profile_layout);
        name = (TextView) findViewById(R.id.textViewName);
        textViewUserEmail = (TextView) findViewById(R.id.textViewUserEmail);
        contactNo = (TextView) findViewById(R.id.textViewContactNo);
        organization = (TextView) findViewById(R.id.textViewOrganization);
        designation = (TextView) findViewById(R.id.textViewDesignation);
        dateofBirth = (TextView) findViewById(R.id.textViewDOB);
        userPolicy = (TextView) findViewById(R.id.textViewUserPolicy);
        rewards = (TextView) findViewById(R.id.textViewUserRewards);
        claim = (TextView) findViewById(R.id.textViewUserClaims);
        // Stored values are shown exactly as PrefUtil returns them, with no formatting or fallback
        // text for missing values.
        name.setText(PrefUtil.getUserName(this));
        textViewUserEmail.setText(PrefUtil.getUserEmail(this));
        contactNo.setText(PrefUtil.getMobileNo(this));
        organization.setText(PrefUtil.getOrganization(this));

        // Logs designation and organization together so both stored values can be checked side by
        // side.
        AppLog.showLog(TAG, "designation:::" + PrefUtil.getDesignation(this) +
                " organization:::::::" + PrefUtil.getOrganization(this));

        designation.setText(PrefUtil.getDesignation(this));
        dateofBirth.setText(PrefUtil.getDOB(this));
        userPolicy.setText(PrefUtil.getTotalPolicy(this));
        rewards.setText(PrefUtil.getTotalReward(this));
        claim.setText(PrefUtil.getTotalClaim(this));


        // Tapping the claim count opens ClaimListActivity with the boolean extra "flag" set to
        // true.
        claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent claimIntent=new Intent(ProfileActivity.this,ClaimListActivity.class);
                claimIntent.putExtra("flag",true);
                startActivity(claimIntent);
            }
        });
        // Tapping the policy count opens DisplayUserPolicyActivity with no extras.
        userPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ProfileActivity.this,DisplayUserPolicyActivity.class);
                startActivity(intent);
            }
        });

        editProfile = (Button) findViewById(R.id.edit_profile);
        profileImage = (ImageView) findViewById(R.id.roundImage);
        logout = (Button) findViewById(R.id.logout);

        AppLog.showLog("ProfileActivity", "imageUrl:::" + PrefUtil.getImageUrl(this));
        // Glide loads the stored image URL in the background, decodes it as a bitmap and scales it
        // with fitCenter into the round image view.
        Glide.with(this)
                .load(PrefUtil.getImageUrl(this))
                .asBitmap()
                .fitCenter()
                .into(profileImage);

        // Enables the up arrow, whose click arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Captured as a final local because inside the anonymous listener below, this refers to
        // the listener, not the activity.
        final Context activity = this;
        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, EditProfileActivity.class);
                startActivity(intent);
            }
        });

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processLogout();
            }
        });
    }

    private void processLogout() {
        // Not cancelable, so back or an outside touch cannot close it; the user must press OK to
        // log out or Cancel to stay.
        AlertDialog.Builder logoutAlert = new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog);
        logoutAlert.setTitle(getString(R.string.prompt_logout));
        logoutAlert.setMessage(getString(R.string.logout_dialog_text));
        logoutAlert.setCancelable(false);
        logoutAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                logOut();
            }
        });
        logoutAlert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        logoutAlert.show();
    }

    /**
     * Order matters: the request body takes the user id and token from PrefUtil before
     * clearUserData wipes them, so the server still receives the session's token.
     */
    private void logOut() {
        // the server ends the session of the token being cleared
        ServerConnectorDTO logoutDTO = new ServerConnectorDTO();
        logoutDTO.setUrlToConnect(AppText.URL_LOGOUT);
        try {
            // If building the JSON throws, the exception is only printed and the request below is
            // still sent, without a data string.
            logoutDTO.setDataJsonString(new JSONObject().put("UserID", PrefUtil.getUserId(this)).put("Token", PrefUtil.getUserToken(this)).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parser is created with the LOGOUT type and no callback is set here, so this activity
        // does not act on the server's reply.
        new ServerTask(ParserFactory.create(this, ParserFactory.ParserType.LOGOUT), logoutDTO).execute(ServerTask.RequestMethod.POST);
        // Stored user data is cleared right after the request is started, without waiting for its
        // result.
        PrefUtil.clearUserData(this);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // finish removes this profile screen, so back from LoginActivity does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling; both the up arrow and the back key end
        // here.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Sends the user's edited profile to the server as a multipart form on a background thread. If the
 * reply parses, it copies the server's copy of the profile into PrefUtil. The constructor shows a
 * progress dialog, so the task must be created on the UI thread. doInBackground builds the request
 * from seven execute arguments plus the stored user id and token, and onPostExecute shows a
 * success or error dialog and then dismisses the progress dialog.
 */
package veltenix.com.sagarmathainsurance.utilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.controllers.core.ErrorEvent;

public class ProfileUpdate extends AsyncTask<String,Integer,String>{
    private final String TAG=ProfileUpdate.class.getSimpleName();
    Context context;
    ProgressDialog progressDialog;
    ErrorEvent errorEvent;
    public ProfileUpdate(Context context){
        this.context=context;
        showProgressDialog(true);
    }

    /**
     * Holds the reply body from doInBackground. It stays null when the request throws, and
     * onPostExecute takes null to mean the server could not be reached.
     */
    String response;
    /**
     * Expects at least seven arguments in this order: image path or URL, display name, date of
     * birth, organization, designation, contact number, gender word. With fewer, the log line
     * below throws ArrayIndexOutOfBoundsException, which is not caught.
     */
    @Override
    protected String doInBackground(String... strings) {
        try
        {
            String requestURL= "https://portal.example/webservice/api/AppUser/EditProfile";
            Log.e("formdata::::",strings[0]+strings[1]+strings[2]+strings[3]+strings[4]+strings[5]+strings[6]);
            MultipartUtility multipart = new MultipartUtility(requestURL);
            AppLog.showLog(TAG,"user id is:"+ PrefUtil.getUserId(context));
            multipart.addFormField("UserID", PrefUtil.getUserId(context));
            multipart.addFormField("Token", PrefUtil.getUserToken(context));
            multipart.addFormField("DisplayName", strings[1]);
            multipart.addFormField("DOB",strings[2]);
            //male 1 female 2 other 3
            if (strings[6].equalsIgnoreCase("male")){
                multipart.addFormField("Gender","1");
            }
            // The three gender checks are independent and ignore case. A value that matches none
            // of them, such as "Male " with a trailing space, sends no Gender field at all.
            if (strings[6].equalsIgnoreCase("female")){
                multipart.addFormField("Gender","2");
            }
            if (strings[6].equalsIgnoreCase("other")){
                multipart.addFormField("Gender","3");
            }
            multipart.addFormField("Organization",strings[3]);
            multipart.addFormField("Designation",strings[4]);
            multipart.addFormField("ContactNo",strings[5]);

            if(!strings[0].contains("http")){
                AppLog.showLog(TAG,"iniside not already image");
                multipart.addFilePart("file", new File(strings[0]));
            }
            else {
                AppLog.showLog(TAG,"inisde already image");
            }
            AppLog.showLog(TAG,"image is::"+strings[0]);
            response = multipart.finish();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Calls are idempotent: show creates a dialog only when none exists, and hide dismisses and
     * clears it only when one does.
     */
    private void showProgressDialog(boolean show){
        if(show)
        {
            if(progressDialog==null)
            {
                progressDialog=new ProgressDialog(context);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Loading");
                progressDialog.show();
            }
        }
        else {
            if(progressDialog!=null)
            {
                progressDialog.dismiss();
                progressDialog=null;
            }
        }
    }

    @Override
    protected void onPostExecute(String s) {
        AppLog.showLog("Response","response:::"+s);
        super.onPostExecute(s);
        if (s == null){
            AppUtil.showErrorDialog(context, "Error", "Error connecting server");
        }
        else {

            try {
                AppLog.showLog("ProfileUpdate","response:::"+s);
                // Every key read with getString must be present. A missing key throws
                // JSONException before any value has been stored.
                JSONObject jsonObject=new JSONObject(s);
                String userID=jsonObject.getString("UserID");

                String DisplayName=jsonObject.getString("DisplayName");
                String emailId=jsonObject.getString("EmailID");
                String mobileNumber=jsonObject.getString("MobileNumber");
                String imageName=jsonObject.getString("ImageName");
                String dob=jsonObject.getString("DOB");

                String gender=jsonObject.getString("GenderName");
                String organization=jsonObject.getString("Organization");
                String designation=jsonObject.getString("Designation");
                PrefUtil.storeUserId(context,userID);
                PrefUtil.storeUserEmail(context,emailId);
                PrefUtil.storeUserName(context,DisplayName);
                // The stored URL is the uploads base with ImageName appended, so it contains
                // "http". If it is later passed back as the first argument, the image is not
                // uploaded again.
                String imageUrl="https://portal.example/webservice/Uploaded/user/".concat(imageName);
                AppLog.showLog("ProfileUpdate","imageUrl:::"+imageUrl);
                PrefUtil.storeImageUrl(context,imageUrl);
                // This value goes to the shared "user" file, unlike the others stored here, so a
                // later clearUserData removes it.
                PrefUtil.storeMobileNo(context,mobileNumber);
                PrefUtil.storeDOB(context,dob);
                PrefUtil.storeOrganization(context,organization);
                PrefUtil.storeDesignation(context,designation);
                PrefUtil.storeGender(context,gender);
                AppUtil.showResponseDialog(context,"Success","Successfully uploaded");
                // Runs only when parsing succeeded.
                Toast.makeText(context,"Successfully uploaded", Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtil.showErrorDialog(context, "Error", "Invalid response from server");
            }
        }

        // Runs after either branch, so the progress dialog closes after the success or error
        // dialog has been shown.
        showProgressDialog(false);
    }
}

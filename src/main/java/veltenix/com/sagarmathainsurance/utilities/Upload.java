/*
 * Saves a new insurance claim by posting its details and photos as a multipart request off the UI
 * thread, then reports the server's reply in a dialog. Credentials and the mobile number come from
 * preferences, and claim details come from the caller's ordered arguments. The stored role decides
 * where the estimate amount and the file paths start. A progress dialog opened in the constructor
 * spans the request and is closed in onPostExecute.
 */
package veltenix.com.sagarmathainsurance.utilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Upload extends AsyncTask<String, Integer, String> {

    ProgressDialog progressDialog;
    long toalSize = 0;
    String response = "";
    Context context;

    /**
     * The loading dialog shows as soon as the task is constructed, before execute.
     */
    public Upload(Context context) {
        this.context = context;
        showProgressDialog(true);
    }

    @Override
    protected String doInBackground(String... strings) {
        // Copied so the file loops below can stop at the real argument count.
        List<String> finalDataList = new ArrayList<String>(strings.length);
        Collections.addAll(finalDataList, strings);

        try {
            String requestURL = "https://online.insurer.example/webservice/api/Claim/NewClaimSave";
            MultipartUtility multipart = new MultipartUtility(requestURL);
            multipart.addFormField("UserID", PrefUtil.getUserId(context));
            multipart.addFormField("Mobile", PrefUtil.getMobileNo(context));
            multipart.addFormField("Token", PrefUtil.getUserToken(context));
            multipart.addFormField("DeviceID", PrefUtil.getDeviceId(context));
            multipart.addFormField("UserID", PrefUtil.getUserId(context));
            // Claim details are read by fixed position, so callers must keep this argument order;
            // at least 10 arguments are needed, or 11 for role "9".
            multipart.addFormField("PolicyNo", strings[0]);
            multipart.addFormField("AccidentDate", strings[1]);
            multipart.addFormField("AccidentTime", strings[2]);
            multipart.addFormField("CauseOfLoss", strings[3]);
            multipart.addFormField("PlaceOfLoss", strings[4]);
            AppLog.showLog("Upload", "Claimtype:" + strings[5]);
            multipart.addFormField("ClaimType", strings[5]);
            multipart.addFormField("Remarks", strings[7]);
            multipart.addFormField("Latitude", strings[9]);
            multipart.addFormField("Longitude", strings[8]);
            // role "9" sends its own estimate amount before the files
            if (PrefUtil.getKeyRole(context).equals("9")) {
                multipart.addFormField("EstimateAmt", strings[10]);
                AppLog.showLog("EstimateAmt", strings[10]);
                // No path is skipped here, so every trailing argument must name a file.
                for (int i = 11; i < finalDataList.size(); i++) {
                    multipart.addFilePart("file", new File(finalDataList.get(i)));
                    AppLog.showLog("file", finalDataList.get(i));
                }
                AppLog.showLog("upload", "Final Data post to server:::" + finalDataList.toString());
            } else {
                multipart.addFormField("EstimateAmt", "0");
                AppLog.showLog("EstimateAmt", "0");
                for (int i = 10; i < finalDataList.size(); i++) {
                    multipart.addFilePart("file", new File(finalDataList.get(i)));
                    AppLog.showLog("file", finalDataList.get(i));
                }
            }
            response = multipart.finish();
            Log.e("response::::", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;
    }
    /**
     * Creates one dialog only when none is showing; dismissing clears the field, so a repeated
     * dismiss does nothing.
     */
    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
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
     * An empty reply shows the generic error. A reply that is not JSON, or lacks
     * ResponseMessageCode or ResponseMessage, shows the generic error dialog.
     */
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        super.onPostExecute(s);
        // Dismissed before any result dialog appears; the second call at the end finds the field
        // null.
        showProgressDialog(false);
        if (s.equals("")) {
            AppUtil.showErrorDialog(context, "Error", "An error occurred");
        } else {
            try {
                JSONObject responseObj = new JSONObject(s);
                // Only the exact code "success" shows the success dialog with the server's
                // message; other codes show ResponseMessage as an error.
                if (responseObj.getString("ResponseMessageCode").equals("success")) {
                    String responseMessage = responseObj.getString("ResponseMessage");
                    AppUtil.showResponseDialog(context, "Successfully uploaded", responseMessage);
                } else {
                    AppUtil.showErrorDialog(context, "Error", new JSONObject(s).getString("ResponseMessage"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtil.showErrorDialog(context, "Error", "An error occurred");
            }
        }
        showProgressDialog(false);
    }
}

/*
 * Submits a property insurance proposal as a multipart upload off the UI thread and reports the
 * outcome in dialogs. The caller passes 34 ordered text values and then optional file paths to
 * execute. The photo and ID-card paths and a flag come through the constructor. doInBackground
 * maps each value to a named form field, attaches the files and returns the raw reply.
 * onPostExecute parses that reply as JSON, and on success opens a dialog whose OK button hands the
 * returned document number to PayOthersActivity; one progress dialog, shown from the constructor,
 * spans the whole request.
 */
package veltenix.com.sagarmathainsurance.utilities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.activities.PayOthersActivity;

/**
 * One instance carries one request: its fields pass the constructor's inputs to doInBackground and
 * the reply on to onPostExecute.
 */
public class ThirdPartyPropertyInsurance extends AsyncTask<String, Integer, String> {

    /**
     * Holds the open loading dialog, or null when none is showing; showProgressDialog keeps this
     * rule, so repeated show or dismiss calls do nothing.
     */
    ProgressDialog progressDialog;
    /**
     * Stays empty when the request throws IOException, which onPostExecute turns into the generic
     * error dialog.
     */
    String response = "";
    private final String TAG = ThirdPartyPropertyInsurance.class.getSimpleName();
    Context context;
    /**
     * Only element 0 of each of the three image arrays is read; an empty array, or the text "null"
     * in slot 0, leaves that image out.
     */
    String[] photoList;
    String[] IDFrontList;
    String[] IDBackList;
    /**
     * When true, each image value is sent as a plain form field; when false, it is uploaded as a
     * file read from that path.
     */
    Boolean KYCUsed;

    /**
     * Showing the dialog here puts it on screen before execute is called, so the task has to be
     * built where a dialog can be shown, normally the UI thread.
     */
    public ThirdPartyPropertyInsurance(Context context, Boolean KYC_Used, String[] imgList1, String[] imgList2, String[] imgList3) {
        this.context = context;
        this.photoList = imgList1;
        this.IDFrontList = imgList2;
        this.IDBackList = imgList3;
        KYCUsed = KYC_Used;
        showProgressDialog(true);
    }

    @Override
    protected String doInBackground(String... strings) {
        // Copied into a list so the file loop below can run up to the actual number of arguments.
        List<String> finalDataList = new ArrayList<String>(strings.length);
        Collections.addAll(finalDataList, strings);

        // Does nothing while the constructor's dialog is still open, since showProgressDialog only
        // creates one when the field is null.
        showProgressDialog(true);

        for (int i = 0; i < finalDataList.size(); i++) {
            AppLog.showLog("finalArray", "::" + finalDataList.get(i));
        }
        try {
            String requestURL = "https://online.insurer.example/webservice/api/UW/PiHouse";
            MultipartUtility multipart = new MultipartUtility(requestURL);
            // Positions 0 to 33 are fixed fields in this exact order; with fewer than 34 arguments
            // an ArrayIndexOutOfBoundsException is thrown, which the IOException handler does not
            // catch.
            multipart.addFormField("UserID", strings[0]);
            AppLog.showLog("UserID", strings[0]);
            multipart.addFormField("Token", strings[1]);
            multipart.addFormField("DeviceID", strings[2]);
            AppLog.showLog("DeviceID", strings[2]);
            multipart.addFormField("EName", strings[3]);
            multipart.addFormField("EAddress", strings[4]);
            AppLog.showLog("EAddress::::", strings[4]);
            multipart.addFormField("DistrictCode", strings[5]);
            AppLog.showLog("DistrictCode", strings[5]);
            multipart.addFormField("Tole", strings[6]);
            multipart.addFormField("WardNo", strings[7]);
            AppLog.showLog(TAG, "WardNo" + strings[7]);
            multipart.addFormField("VDCMunsp", strings[8]);
            multipart.addFormField("ContactNo", strings[9]);
            multipart.addFormField("CitizenshipNo", strings[10]);
            multipart.addFormField("PAN_VATNo", strings[11]);
            multipart.addFormField("PiIsPoolRisk", strings[12]);
            multipart.addFormField("AgentCode", strings[13]);
            multipart.addFormField("PiBuildingOwner1", strings[14]);
            multipart.addFormField("PiPropertyAdd1", strings[15]);
            AppLog.showLog("PiPropertyAdd1::::", strings[15]);
            multipart.addFormField("PiDistrictCode1", strings[16]);
            AppLog.showLog("PiDistrictCode1::::", strings[16]);
            multipart.addFormField("LocationNature1", strings[17]);
            multipart.addFormField("BuildingStorey1", strings[18]);
            multipart.addFormField("ClassConstruction1", strings[19]);
            multipart.addFormField("RiskCodeL1Pi1", strings[20]);
            multipart.addFormField("SumInsuredL1Pi1", strings[21]);
            multipart.addFormField("RemarksL1Pi1", strings[22]);
            multipart.addFormField("EffectiveFrom", strings[23]);
            multipart.addFormField("EffectiveTo", strings[24]);
            AppLog.showLog(TAG, "EffectiveTo " + strings[24]);
            multipart.addFormField("DOB", strings[25]);
            multipart.addFormField("EMail", strings[26]);
            multipart.addFormField("FathersName", strings[27]);
            multipart.addFormField("GrandFathersName", strings[28]);
            multipart.addFormField("InsuredCode", strings[29]);
            multipart.addFormField("IDIssuedDate", strings[30]);
            multipart.addFormField("IDIssuedLocation", strings[31]);
            multipart.addFormField("Latitude", strings[32]);
            multipart.addFormField("Longitude", strings[33]);

            // Every argument after position 33 is a file path sent under the shared part name
            // "file", skipping any equal to the text "null"; for example, 37 arguments with "null"
            // at position 35 attach positions 34 and 36 only.
            for (int i = 34; i < finalDataList.size(); i++) {
                if (!finalDataList.get(i).equals("null")) {
                    multipart.addFilePart("file", new File(finalDataList.get(i)));
                    AppLog.showLog("file::::::", finalDataList.get(i));
                }
            }
            // The photo, ID front and ID back blocks share one pattern, each added after the
            // "file" parts: skip when absent, otherwise send as text or as a file depending on
            // KYCUsed.
            if (photoList.length > 0) {
                if (!photoList[0].equals("null")) {
                    if (KYCUsed) {
                        multipart.addFormField("Photo", photoList[0]);
                        AppLog.showLog("Photo", photoList[0]);
                    } else {
                        multipart.addFilePart("Photo", new File(photoList[0]));
                        AppLog.showLog("Photo", photoList[0]);
                    }
                }
            }
            if (IDFrontList.length > 0) {
                if (!IDFrontList[0].equals("null")) {
                    if (KYCUsed) {
                        multipart.addFormField("IDFront", IDFrontList[0]);
                        AppLog.showLog("IDFront", IDFrontList[0]);
                    } else {
                        multipart.addFilePart("IDFront", new File(IDFrontList[0]));
                        AppLog.showLog("IDFront", IDFrontList[0]);
                    }
                }
            }
            if (IDBackList.length > 0) {
                if (!IDBackList[0].equals("null")) {
                    if (KYCUsed) {
                        multipart.addFormField("IDBack", IDBackList[0]);
                        AppLog.showLog("IDBack", IDBackList[0]);
                    } else {
                        multipart.addFilePart("IDBack", new File(IDBackList[0]));
                        AppLog.showLog("IDBack", IDBackList[0]);
                    }
                }
            }

            // The string finish returns is what onPostExecute parses; an IOException before or
            // during this call leaves response empty.
            response = multipart.finish();
            Log.e("response::::", response);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Runs on the UI thread. If the reply is not JSON, or lacks ResponseMessageCode,
     * ResponseMessage or DocumentNo, the generic error dialog is shown.
     */
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        super.onPostExecute(s);
        // Dismisses the loading dialog before any result dialog is opened, so the two never
        // overlap.
        showProgressDialog(false);

        // An empty string is what doInBackground returns after an IOException.
        if (s.equals("")) {
            AppUtil.showErrorDialog(context, "Error", "An error occurred");
        } else {
            try {
                JSONObject responseObj = new JSONObject(s);
                // Only the exact lower-case value "success" counts; any other code shows the
                // server's ResponseMessage as an error.
                if (responseObj.getString("ResponseMessageCode").equals("success")) {
                    String responseMessage = responseObj.getString("ResponseMessage");
                    String documentNumber = responseObj.getString("DocumentNo");
                    AppLog.showLog(TAG, "documentNumber:::" + documentNumber);
                    showPolicyResponseDialog(context, "Success", responseMessage, documentNumber);
                } else {
                    // Parses s a second time to read the same ResponseMessage key.
                    AppUtil.showErrorDialog(context, "Error", new JSONObject(s).getString("ResponseMessage"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtil.showErrorDialog(context, "Error", "An error occurred");
            }
        }
        // Already dismissed above, so this call finds the field null and does nothing.
        showProgressDialog(false);
    }

    /**
     * true creates and shows a dialog only if none exists; false dismisses it and clears the
     * field, so a later true can show a fresh one.
     */
    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setIndeterminate(true);
                // The user can cancel the dialog with back, which hides it but does not stop the
                // request; onPostExecute still runs.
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
     * Builds a titleless dialog from layout_response_message, fills the title and body views and
     * wires the two buttons; it is static, so it needs only a Context.
     */
    public static void showPolicyResponseDialog(final Context context, String title, String message, final String documentNumber) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_response_message);

        TextView textViewTitle = (TextView) dialog.findViewById(R.id.textTittle);
        textViewTitle.setText(title);

        TextView textViewBody = (TextView) dialog.findViewById(R.id.textDialogBody);
        textViewBody.setText(message);

        Button dialogButtonOk = (Button) dialog.findViewById(R.id.buttonOK);
        Button dialogButtonCancel = (Button) dialog.findViewById(R.id.buttonCancel);

        // OK opens PayOthersActivity carrying the document number under the extra key
        // "document_number", then closes the dialog.
        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent payOtherIntent = new Intent(context, PayOthersActivity.class);
                payOtherIntent.putExtra("document_number", documentNumber);
                context.startActivity(payOtherIntent);
                dialog.dismiss();
            }
        });

        // Cancel only closes the dialog, so no payment screen is opened.
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

/*
 * Submits a travel insurance proposal as a multipart upload off the UI thread and shows the
 * outcome in dialogs. The user ID, token and device ID come from stored preferences. The caller
 * passes 34 ordered form values followed by optional file paths to execute, and the photo and
 * ID-card paths and a flag arrive through the constructor. doInBackground turns these into form
 * fields and file parts and returns the raw reply, which onPostExecute parses as JSON. On success
 * the result dialog's OK button passes the returned document number to PayOthersActivity, and one
 * progress dialog, opened in the constructor, covers the request.
 */
package veltenix.com.sagarmathainsurance.utilities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
 * Each instance carries one request: constructor inputs flow into doInBackground, and its reply
 * flows into onPostExecute, through these fields.
 */
public class TravelPolicyUpload extends AsyncTask<String, Integer, String> {

    /**
     * Null whenever no loading dialog is showing, which lets showProgressDialog ignore repeated
     * calls.
     */
    ProgressDialog progressDialog;
    /**
     * Left empty if an IOException interrupts the request; onPostExecute maps an empty reply to
     * the generic error.
     */
    String response = "";
    Context context;
    /**
     * Only index 0 of each image array is used; an empty array or the text "null" there sends
     * nothing for that image.
     */
    String[] photoList;
    String[] IDFrontList;
    String[] IDBackList;
    /**
     * Chooses between sending each image value as a text form field (true) or as a file read from
     * the path (false).
     */
    Boolean KYCUsed;

    /**
     * The loading dialog appears as soon as the task is built, before execute, so construction
     * belongs where dialogs can be shown, normally the UI thread.
     */
    public TravelPolicyUpload(Context context, Boolean KYC_Used, String[] imgList1, String[] imgList2, String[] imgList3) {
        this.context = context;
        this.photoList = imgList1;
        this.IDFrontList = imgList2;
        this.IDBackList = imgList3;
        KYCUsed = KYC_Used;
        showProgressDialog(true);
    }

    @Override
    protected String doInBackground(String... strings) {
        // The list exists so the file loop can stop at the real argument count.
        List<String> finalDataList = new ArrayList<String>(strings.length);
        Collections.addAll(finalDataList, strings);

        try {
            String requestURL = "https://online.insurer.example/webservice/api/UW/TM";
            MultipartUtility multipartUtility = new MultipartUtility(requestURL);
            // Unlike the caller's values, the three credential fields are read from preferences on
            // the background thread each time they are used, including again for logging.
            multipartUtility.addFormField("UserID", PrefUtil.getUserId(context));
            AppLog.showLog("TravelPolicy", "UserID:::" + PrefUtil.getUserId(context));
            multipartUtility.addFormField("Token", PrefUtil.getUserToken(context));
            multipartUtility.addFormField("DeviceID", PrefUtil.getDeviceId(context));
            AppLog.showLog("TravelPolicy", "DeviceID:::" + PrefUtil.getDeviceId(context));
            // Caller argument 0 is EName, and positions run in this exact order through 33
            // (Longitude); fewer than 34 arguments throws ArrayIndexOutOfBoundsException, which
            // the IOException handler does not catch.
            multipartUtility.addFormField("EName", strings[0]);
            AppLog.showLog("TravelPolicy", "EName:::" + strings[0]);
            multipartUtility.addFormField("CitizenshipNo", strings[1]);
            AppLog.showLog("TravelPolicy", "CitizenshipNo:::" + strings[1]);
            multipartUtility.addFormField("ContactNo", strings[2]);
            AppLog.showLog("TravelPolicy", "ContactNo:::" + strings[2]);
            multipartUtility.addFormField("PassportNo", strings[3]);
            AppLog.showLog("TravelPolicy", "PassportNo:::" + strings[3]);
            multipartUtility.addFormField("Age", strings[4]);
            AppLog.showLog("TravelPolicy", "Age:::" + strings[4]);
            multipartUtility.addFormField("NoOfDays", strings[5]);
            AppLog.showLog("TravelPolicy", "NoOfDays:::" + strings[5]);
            multipartUtility.addFormField("Rate", strings[6]);
            AppLog.showLog("TravelPolicy", "Rate:::" + strings[6]);
            multipartUtility.addFormField("Amount", strings[7]);
            AppLog.showLog("TravelPolicy", "Amount:::" + strings[7]);
            multipartUtility.addFormField("Address1", strings[8]);
            AppLog.showLog("TravelPolicy", "Address1:::" + strings[8]);
            multipartUtility.addFormField("Address2", strings[9]);
            AppLog.showLog("TravelPolicy", "Address2:::" + strings[9]);
            multipartUtility.addFormField("PlaceOfVisit", strings[10]);
            AppLog.showLog("TravelPolicy", "PlaceOfVisit:::" + strings[10]);
            multipartUtility.addFormField("Occupation", strings[11]);
            AppLog.showLog("TravelPolicy", "Occupation:::" + strings[11]);
            multipartUtility.addFormField("DrName", strings[12]);
            AppLog.showLog("TravelPolicy", "DrName:::" + strings[12]);
            multipartUtility.addFormField("DrAddress", strings[13]);
            AppLog.showLog("TravelPolicy", "DrAddress:::" + strings[13]);
            multipartUtility.addFormField("DrContactNo", strings[14]);
            AppLog.showLog("TravelPolicy", "DrContactNo:::" + strings[14]);
            multipartUtility.addFormField("VisitPlan", strings[15]);
            AppLog.showLog("TravelPolicy", "VisitPlan:::" + strings[15]);
            multipartUtility.addFormField("VisitCover", strings[16]);
            AppLog.showLog("TravelPolicy", "VisitCover:::" + strings[16]);
            multipartUtility.addFormField("EffectiveFrom", strings[17]);
            AppLog.showLog("TravelPolicy", "EffectiveFrom:::" + strings[17]);
            multipartUtility.addFormField("EffectiveTo", strings[18]);
            AppLog.showLog("TravelPolicy", "EffectiveTo:::" + strings[18]);
            multipartUtility.addFormField("EAddress", strings[19]);
            multipartUtility.addFormField("DistrictCode", strings[20]);
            multipartUtility.addFormField("VDCMunsp", strings[21]);
            multipartUtility.addFormField("Tole", strings[22]);
            multipartUtility.addFormField("WardNo", strings[23]);
            multipartUtility.addFormField("DOB", strings[24]);
            multipartUtility.addFormField("EMail", strings[25]);
            multipartUtility.addFormField("FathersName", strings[26]);
            multipartUtility.addFormField("GrandFathersName", strings[27]);
            multipartUtility.addFormField("PAN_VATNo", strings[28]);
            multipartUtility.addFormField("InsuredCode", strings[29]);
            multipartUtility.addFormField("IDIssuedDate", strings[30]);
            multipartUtility.addFormField("IDIssuedLocation", strings[31]);
            multipartUtility.addFormField("Latitude", strings[32]);
            multipartUtility.addFormField("Longitude", strings[33]);

            // Arguments from position 34 on are file paths, all posted under the part name "file",
            // except those equal to the text "null"; with 36 arguments where position 35 is
            // "null", only position 34 is attached.
            for (int i = 34; i < finalDataList.size(); i++) {
                if (!finalDataList.get(i).equals("null")) {
                    multipartUtility.addFilePart("file", new File(finalDataList.get(i)));
                    AppLog.showLog("file", finalDataList.get(i));
                }
            }
            // Photo, IDFront and IDBack are appended after the "file" parts in that order, each
            // using KYCUsed to pick text or file.
            if (photoList.length > 0) {
                if (!photoList[0].equals("null")) {
                    // With KYCUsed the value is passed through as text, so the server receives the
                    // string itself rather than the contents of a file.
                    if (KYCUsed) {
                        multipartUtility.addFormField("Photo", photoList[0]);
                        AppLog.showLog("Photo", photoList[0]);
                    } else {
                        multipartUtility.addFilePart("Photo", new File(photoList[0]));
                        AppLog.showLog("Photo", photoList[0]);
                    }
                }
            }
            if (IDFrontList.length > 0) {
                if (!IDFrontList[0].equals("null")) {
                    if (KYCUsed) {
                        multipartUtility.addFormField("IDFront", IDFrontList[0]);
                        AppLog.showLog("IDFront", IDFrontList[0]);
                    } else {
                        multipartUtility.addFilePart("IDFront", new File(IDFrontList[0]));
                        AppLog.showLog("IDFront", IDFrontList[0]);
                    }
                }
            }
            if (IDBackList.length > 0) {
                if (!IDBackList[0].equals("null")) {
                    if (KYCUsed) {
                        multipartUtility.addFormField("IDBack", IDBackList[0]);
                        AppLog.showLog("IDBack", IDBackList[0]);
                    } else {
                        multipartUtility.addFilePart("IDBack", new File(IDBackList[0]));
                        AppLog.showLog("IDBack", IDBackList[0]);
                    }
                }
            }
            // The text finish returns becomes the task result; an IOException thrown before this
            // assignment keeps response empty.
            response = multipartUtility.finish();
            AppLog.showLog("response::", response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * true makes and shows a dialog only when the field is null; false dismisses it and clears the
     * field, so it can be shown again later.
     */
    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setIndeterminate(true);
                // Back can hide the dialog without cancelling the task, so onPostExecute still
                // runs and shows the result.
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
     * Runs on the UI thread. A reply that is not JSON, or lacks ResponseMessageCode,
     * ResponseMessage or DocumentNo, shows the generic error dialog.
     */
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        super.onPostExecute(s);
        // Closes the loading dialog before any result dialog opens.
        showProgressDialog(false);
        // Reached with an empty string after an IOException in doInBackground.
        if (s.equals("")) {
            AppUtil.showErrorDialog(context, "Error", "An error occurred");
        } else {
            try {
                JSONObject responseObj = new JSONObject(s);
                // Only exactly "success" is treated as success; every other code shows
                // ResponseMessage in the error dialog.
                if (responseObj.getString("ResponseMessageCode").equals("success")) {
                    String responseMessage = responseObj.getString("ResponseMessage");
                    String documentNumber = responseObj.getString("DocumentNo");
                    AppLog.showLog("Travel Policy", "documentNumber:::" + documentNumber);
                    showPolicyResponseDialog(context, "Success", responseMessage, documentNumber);
                } else {
                    // Parses s again just to read ResponseMessage for the error text.
                    AppUtil.showErrorDialog(context, "Error", new JSONObject(s).getString("ResponseMessage"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtil.showErrorDialog(context, "Error", "An error occurred");
            }
        }
        // The field is already null after the first dismissal, so this call does nothing.
        showProgressDialog(false);
    }

    /**
     * Static helper that inflates layout_response_message in a titleless dialog, sets the title
     * and message, and binds both buttons.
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

        // OK starts PayOthersActivity with the document number in the "document_number" extra and
        // then closes the dialog.
        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent payOtherIntent = new Intent(context, PayOthersActivity.class);
                payOtherIntent.putExtra("document_number", documentNumber);
                context.startActivity(payOtherIntent);
                dialog.dismiss();
            }
        });

        // Cancel closes the dialog without opening the payment screen.
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

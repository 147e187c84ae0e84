/*
 * Sends a health-cover policy application to the underwriting web service as one multipart POST on
 * a background thread, then reports the result in dialogs. The constructor stores the KYC flag and
 * three image lists and opens a progress dialog. doInBackground maps positional string parameters
 * to named form fields, adds up to three image parts and returns the raw reply. onPostExecute
 * closes the progress dialog and reads the reply as JSON. On success, showPolicyResponseDialog
 * offers to move on to payment with the returned document number, and uploadFailed carries a
 * caught IOException from the background step to onPostExecute.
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
import veltenix.com.sagarmathainsurance.activities.CoronaInsuranceActivity;
import veltenix.com.sagarmathainsurance.activities.PayOthersActivity;

/**
 * The parameters are positional form values and the result is the raw server reply; no progress
 * values are ever published.
 */
public class CoronaPolicyUpload extends AsyncTask<String, Integer, String> {

    ProgressDialog progressDialog;
    /**
     * The field starts as "" so a failed request returns an empty string rather than null, which
     * keeps s.equals in onPostExecute from throwing.
     */
    String response = "";
    private final String TAG = ThirdPartyPropertyInsurance.class.getSimpleName();
    Context context;
    /**
     * This flag picks whether each image entry is sent as a text field or uploaded as a file; as a
     * boxed Boolean, a null value would throw NullPointerException when the if statement unboxes
     * it.
     */
    Boolean KYCUsed;
    /**
     * Only element 0 of each array is read, and the literal text "null" means no image.
     */
    String[] photoList,IDFrontList,IDBackList;
    private boolean uploadFailed = false;



    /**
     * The progress dialog opens as soon as the task is built, so construction needs a context that
     * can host a dialog.
     */
    public CoronaPolicyUpload(Boolean KYC_Used, Context context, String[] imgList1, String[] imgList2, String[] imgList3) {
        this.context = context;
        this.KYCUsed = KYC_Used;
        this.photoList = imgList1;
        this.IDFrontList = imgList2;
        this.IDBackList = imgList3;
        showProgressDialog(true);
    }

    @Override
    protected String doInBackground(String... strings) {
        List<String> finalDataList = new ArrayList<>(strings.length);
        Collections.addAll(finalDataList, strings);
        // This call does nothing here, because the constructor has already set progressDialog.
        showProgressDialog(true);

        try {
            String requestURL = "https://online.insurer.example/webservice/api/UW/Health";

            MultipartUtility multipartUtility = new MultipartUtility(requestURL);
            // Indices 0 to 2 hold the session values, index 3 is never sent, and named fields
            // resume at 4. The caller must pass at least 65 values (indices 0 to 64), because a
            // shorter array throws ArrayIndexOutOfBoundsException, which is not caught here.
            multipartUtility.addFormField("UserID", strings[0]);
            multipartUtility.addFormField("Token", strings[1]);
            multipartUtility.addFormField("DeviceID", strings[2]);
            AppLog.showLog("Corona Policy", "DeviceID:::" + strings[2]);

            multipartUtility.addFormField("EName", strings[4]);
            multipartUtility.addFormField("EAddress", strings[5]);
            multipartUtility.addFormField("DistrictCode", strings[6]);
            multipartUtility.addFormField("VDCMunsp", strings[7]);
            multipartUtility.addFormField("Tole", strings[8]);
            multipartUtility.addFormField("WardNo", strings[9]);
            multipartUtility.addFormField("ContactNo", strings[10]);
            multipartUtility.addFormField("DOB", strings[11]);
            multipartUtility.addFormField("EMail", strings[12]);
            multipartUtility.addFormField("FathersName", strings[13]);
            multipartUtility.addFormField("GrandFathersName", strings[14]);

            multipartUtility.addFormField("PAN_VATNo", strings[15]);
            multipartUtility.addFormField("InsuredCode", strings[16]);
            multipartUtility.addFormField("CitizenshipNo", strings[17]);
            multipartUtility.addFormField("IDIssuedDate", strings[18]);
            multipartUtility.addFormField("IDIssuedLocation", strings[19]);
            multipartUtility.addFormField("PlanType", strings[20]);
            multipartUtility.addFormField("isCI", strings[21]);
            multipartUtility.addFormField("SIH", strings[22]);
            multipartUtility.addFormField("SICI", strings[23]);
            // Nine fixed groups of four values follow: serial, employee, post and age. Group n
            // starts at index 25 + 4(n−1), so group 3 starts at 25 + 8 = 33 (SNoGpa3) and group 9
            // at 57.
            multipartUtility.addFormField("RowsGpaList", strings[24]);
            multipartUtility.addFormField("SNoGpa1", strings[25]);
            multipartUtility.addFormField("EmpGpa1", strings[26]);
            multipartUtility.addFormField("PostGpa1", strings[27]);
            multipartUtility.addFormField("EmpAge1", strings[28]);
            multipartUtility.addFormField("SNoGpa2", strings[29]);
            multipartUtility.addFormField("EmpGpa2", strings[30]);
            multipartUtility.addFormField("PostGpa2", strings[31]);
            multipartUtility.addFormField("EmpAge2", strings[32]);
            multipartUtility.addFormField("SNoGpa3", strings[33]);
            multipartUtility.addFormField("EmpGpa3", strings[34]);
            multipartUtility.addFormField("PostGpa3", strings[35]);
            multipartUtility.addFormField("EmpAge3", strings[36]);
            multipartUtility.addFormField("SNoGpa4", strings[37]);
            multipartUtility.addFormField("EmpGpa4", strings[38]);
            multipartUtility.addFormField("PostGpa4", strings[39]);
            multipartUtility.addFormField("EmpAge4", strings[40]);
            multipartUtility.addFormField("SNoGpa5", strings[41]);
            multipartUtility.addFormField("EmpGpa5", strings[42]);
            multipartUtility.addFormField("PostGpa5", strings[43]);
            multipartUtility.addFormField("EmpAge5", strings[44]);
            multipartUtility.addFormField("SNoGpa6", strings[45]);
            multipartUtility.addFormField("EmpGpa6", strings[46]);
            multipartUtility.addFormField("PostGpa6", strings[47]);
            multipartUtility.addFormField("EmpAge6", strings[48]);
            multipartUtility.addFormField("SNoGpa7", strings[49]);
            multipartUtility.addFormField("EmpGpa7", strings[50]);
            multipartUtility.addFormField("PostGpa7", strings[51]);
            multipartUtility.addFormField("EmpAge7", strings[52]);
            multipartUtility.addFormField("SNoGpa8", strings[53]);
            multipartUtility.addFormField("EmpGpa8", strings[54]);
            multipartUtility.addFormField("PostGpa8", strings[55]);
            multipartUtility.addFormField("EmpAge8", strings[56]);
            multipartUtility.addFormField("SNoGpa9", strings[57]);
            multipartUtility.addFormField("EmpGpa9", strings[58]);
            multipartUtility.addFormField("PostGpa9", strings[59]);
            multipartUtility.addFormField("EmpAge9", strings[60]);
            multipartUtility.addFormField("EffectiveFrom", strings[61]);
            multipartUtility.addFormField("EffectiveTo", strings[62]);
            multipartUtility.addFormField("Latitude", strings[63]);
            multipartUtility.addFormField("Longitude", strings[64]);



            // An image part is skipped when its array is empty or its first entry is the text
            // "null". For example, {"null"} adds no Photo part. With KYC the string itself goes as
            // a plain field; without it, the string is treated as a local file path and the file
            // is uploaded. A Java null entry would throw NullPointerException at equals.
            if (photoList.length > 0 && !photoList[0].equals("null")) {
                if (KYCUsed) {
                    multipartUtility.addFormField("Photo", photoList[0]);
                    AppLog.showLog("Photo", photoList[0]);
                } else {
                    multipartUtility.addFilePart("Photo", new File(photoList[0]));
                    AppLog.showLog("Photo", photoList[0]);
                }
            }

            if (IDFrontList.length > 0 && !IDFrontList[0].equals("null")) {
                if (KYCUsed) {
                    multipartUtility.addFormField("IDFront", IDFrontList[0]);
                    AppLog.showLog("IDFront", IDFrontList[0]);
                } else {
                    multipartUtility.addFilePart("IDFront", new File(IDFrontList[0]));
                    AppLog.showLog("IDFront", IDFrontList[0]);
                }
            }

            if (IDBackList.length > 0 && !IDBackList[0].equals("null")) {
                if (KYCUsed) {
                    multipartUtility.addFormField("IDBack", IDBackList[0]);
                    AppLog.showLog("IDBack", IDBackList[0]);
                } else {
                    multipartUtility.addFilePart("IDBack", new File(IDBackList[0]));
                    AppLog.showLog("IDBack", IDBackList[0]);
                }
            }


            // finish() sends the request and returns the reply body. Any IOException before this
            // point leaves response as "".
            response = multipartUtility.finish();
            Log.e("response::::", response);

        } catch (IOException e) {
            e.printStackTrace();
            // This flag makes onPostExecute report a send failure instead of taking the empty
            // response as success.
            uploadFailed = true;
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The progress dialog is closed before any result dialog appears.
        showProgressDialog(false);
        Log.d("FINAL RESPONSE ====== ", s);
        // An empty string arrives here both when the server replied with nothing and after a
        // caught IOException, which uploadFailed tells apart.
        if (uploadFailed) AppUtil.showErrorDialog(context, "Error", "Could not send data. Please try again.");
        else if (s.equals("")) AppUtil.showErrorDialog(context, "Success", "Data Successfully Added");
        else {
            try {
                // A reply that is not JSON, or lacks ResponseMessageCode, throws JSONException. So
                // does a success reply without ResponseMessage or DocumentNo. The exception is
                // printed and an error dialog appears. The "success" match is exact and
                // case-sensitive.
                JSONObject responseObj = new JSONObject(s);
                if(responseObj.getString("ResponseMessageCode").equals("success")) {
                    String responseMessage = responseObj.getString("ResponseMessage");

                    String documentNumber = responseObj.getString("DocumentNo");
                    AppLog.showLog(TAG, "documentNumber:::" + documentNumber);
                    showPolicyResponseDialog(context, "Success",responseMessage, documentNumber);
                } else {
                    // On a non-success code, the server's own ResponseMessage is shown; if that
                    // key is missing, the JSONException falls to the generic error below.
                    AppUtil.showErrorDialog(context, "Error", new JSONObject(s).getString("ResponseMessage"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtil.showErrorDialog(context, "Error", "Unexpected response from server.");
            }
        }
        // This second call does nothing, because the first one already set the field to null.
        showProgressDialog(false);
    }


    /**
     * A new dialog is created only when none exists, and dismissing sets the field to null, so
     * repeated calls in either direction are harmless. Because the dialog is cancelable, the user
     * can close it while the upload keeps running.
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
     * The dialog is built from layout_response_message with no title bar. OK opens
     * PayOthersActivity with the document number under the extra "document_number" and then closes
     * the dialog. Cancel starts CoronaInsuranceActivity.
     */
    public static void showPolicyResponseDialog(Context context, String title, String message, final String documentNumber){
        //Set Dialog
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_response_message);

        //get Text Views
        TextView textViewTitle = (TextView)dialog.findViewById(R.id.textTittle);
        textViewTitle.setText(title);
        TextView textViewBody = (TextView)dialog.findViewById(R.id.textDialogBody);
        textViewBody.setText(message);

        Button dialogButtonOk = (Button) dialog.findViewById(R.id.buttonOK);
        Button dialogButtonCancel = (Button) dialog.findViewById(R.id.buttonCancel);
        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent payOtherIntent = new Intent(context, PayOthersActivity.class);
                payOtherIntent.putExtra("document_number",documentNumber);
                context.startActivity(payOtherIntent);
                dialog.dismiss();
            }
        });
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoronaInsuranceActivity.class);
                context.startActivity(intent);
            }
        });

        dialog.show();
    }
}

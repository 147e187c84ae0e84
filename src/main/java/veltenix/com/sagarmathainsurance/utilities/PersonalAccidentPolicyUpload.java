/*
 * Sends a personal-accident policy application to the underwriting web service as one multipart
 * POST on a background thread, then reports the result in dialogs. The constructor stores the KYC
 * flag and image lists and opens a progress dialog. doInBackground maps 31 positional strings and
 * up to three images into the request and returns the raw reply. onPostExecute parses the reply as
 * JSON and, on success, offers payment through showPolicyResponseDialog. Without a failure flag,
 * an empty reply and a caught IOException lead to the same "An error occurred" dialog.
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
 * The parameters are positional form values and the result is the raw reply; no progress is
 * published.
 */
public class PersonalAccidentPolicyUpload extends AsyncTask<String, Integer, String> {

    ProgressDialog progressDialog;
    /**
     * Starting as "" means a failed request returns an empty string, which onPostExecute treats as
     * an error.
     */
    String response = "";
    private final String TAG = ThirdPartyPropertyInsurance.class.getSimpleName();

    Context context;
    /**
     * True sends image entries as text fields; false uploads them as local files. A null value
     * would throw NullPointerException when unboxed.
     */
    Boolean KYCUsed;
    String[] photoList,IDFrontList,IDBackList;

    /**
     * Building the task opens the progress dialog, so the context must be able to host a dialog.
     */
    public PersonalAccidentPolicyUpload(Boolean KYC_Used, Context context, String[] imgList1, String[] imgList2, String[] imgList3) {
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
        // This call does nothing, because the constructor already created the dialog.
        showProgressDialog(true);
        try {
            String requestURL = "https://online.insurer.example/webservice/api/UW/PA";

            MultipartUtility multipartUtility = new MultipartUtility(requestURL);
            // Indices 0 to 2 carry the session values and index 3 is not sent. At least 31 values
            // (indices 0 to 30) are required, and a shorter array throws
            // ArrayIndexOutOfBoundsException, which is not caught.
            multipartUtility.addFormField("UserID", strings[0]);
            AppLog.showLog("TravelPolicy", "UserID:::" + strings[0]);
            multipartUtility.addFormField("Token", strings[1]);
            multipartUtility.addFormField("DeviceID", strings[2]);
            AppLog.showLog("TravelPolicy", "DeviceID:::" + strings[2]);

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
            // Indices 20 to 30 carry the cover amount, GPADetail as one string, the profession
            // category, nominee details, effective dates and coordinates.
            multipartUtility.addFormField("SumInsured", strings[20]);
            multipartUtility.addFormField("GPADetail", strings[21]);
            multipartUtility.addFormField("ProfessionCatagory", strings[22]);
            multipartUtility.addFormField("NomineeName", strings[23]);
            multipartUtility.addFormField("NomineeFatherName", strings[24]);
            multipartUtility.addFormField("NomineeMotherName", strings[25]);
            multipartUtility.addFormField("NomineeRelation", strings[26]);
            multipartUtility.addFormField("EffectiveFrom", strings[27]);
            multipartUtility.addFormField("EffectiveTo", strings[28]);
            multipartUtility.addFormField("Latitude", strings[29]);
            multipartUtility.addFormField("Longitude", strings[30]);


            // A part is skipped for an empty array or a first entry of "null" text. With KYC the
            // string goes as a field; otherwise it is uploaded as a file from that path. A Java
            // null entry throws NullPointerException at equals.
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


            // This is the only assignment of response, so any IOException earlier leaves it "".
            response = multipartUtility.finish();
            Log.e("response::::", response);
        } catch (IOException e) {
            // No flag is set, so the empty response reaches onPostExecute and shows the generic
            // error.
            e.printStackTrace();
        }
        return response;
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        super.onPostExecute(s);
        showProgressDialog(false);
        // An empty reply from the server and a failed send both land here.
        if (s.equals("")) {
            AppUtil.showErrorDialog(context, "Error", "An error occurred");
        } else {
            try {
                // Non-JSON replies or missing keys throw JSONException, which shows a generic
                // error dialog. The "success" match is case-sensitive.
                JSONObject responseObj = new JSONObject(s);
                if (responseObj.getString("ResponseMessageCode").equals("success")) {
                    String responseMessage = responseObj.getString("ResponseMessage");
                    String documentNumber = responseObj.getString("DocumentNo");
                    AppLog.showLog(TAG, "documentNumber:::" + documentNumber);
                    showPolicyResponseDialog(context, "Success", responseMessage, documentNumber);
                } else {
                    // The server's ResponseMessage is shown for a non-success code; if it is
                    // missing, the JSONException gives the generic error.
                    AppUtil.showErrorDialog(context, "Error", new JSONObject(s).getString("ResponseMessage"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtil.showErrorDialog(context, "Error", "An error occurred");
            }
        }
        // This call does nothing, because the field was already set to null above.
        showProgressDialog(false);
    }

    /**
     * The null check makes showing happen only once, and setting the field to null after
     * dismissing makes later dismissals harmless. The dialog stays cancelable by the user.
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
     * The dialog uses layout_response_message without a title. OK starts PayOthersActivity with
     * the document number under "document_number" and closes the dialog. Cancel only closes it.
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
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}

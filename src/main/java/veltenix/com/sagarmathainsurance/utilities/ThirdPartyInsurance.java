/*
 * Submits a form with owner, vehicle, registration and address details as a multipart request on a
 * background thread. On success it offers to open PayOthersActivity with the document number
 * returned. The constructor takes photo and ID image arrays and shows a progress dialog, so the
 * task must be created on the UI thread. doInBackground sends the stored user id, token and device
 * id, thirty text fields from the execute arguments, any further arguments as files, and then the
 * three images. onPostExecute checks ResponseMessageCode and shows either the policy dialog or an
 * error dialog.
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

public class ThirdPartyInsurance extends AsyncTask<String,Integer,String> {

    private final String TAG=ThirdPartyInsurance.class.getSimpleName();

    ProgressDialog progressDialog;
    String[] photoList;
    String[] IDFrontList;
    String[] IDBackList;
    Boolean KYCUsed;
    Context context;
    /**
     * Starts as "" rather than null and stays "" when the request throws. onPostExecute checks for
     * "" to detect that failure.
     */
    String response="";

    /**
     * All three arrays must be non-null, because their lengths are read in doInBackground, and
     * only element 0 of each is used. KYC_Used must also be non-null, because it is unboxed in an
     * if.
     */
    public ThirdPartyInsurance(Context context, String photoList[], String[] IDFrontList, String[] IDBackList,Boolean KYC_Used){
        this.context = context;
        this.photoList = photoList;
        this.IDFrontList = IDFrontList;
        this.IDBackList = IDBackList;
        this.KYCUsed = KYC_Used;
        showProgressDialog(true);
    }

    @Override
    protected String doInBackground(String... strings) {
        // Copies the arguments into a list so that entries past index 29, the optional
        // attachments, can be looped over below.
        List<String> finalDataList = new ArrayList<>(strings.length);
        Collections.addAll(finalDataList, strings);
        // The constructor has already created the dialog, so this call finds it non-null and does
        // nothing.
        showProgressDialog(true);
        Log.d("Img 1 ",photoList.length+"");
        Log.d("Img 2 ",IDFrontList.length+"");
        Log.d("Img 3 ",IDBackList.length+"");
        Log.d("Img 3 ",finalDataList.size()+"");

        for (int i = 0; i < finalDataList.size();i++){
            AppLog.showLog("finalArray","::"+finalDataList.get(i));
        }

        try {
            String requestURL= "https://portal.example/webservice/api/UW/TPP";
            MultipartUtility multipart = new MultipartUtility(requestURL);

            multipart.addFormField("UserID", PrefUtil.getUserId(context));
            AppLog.showLog("UserID", PrefUtil.getUserId(context));

            multipart.addFormField("Token", PrefUtil.getUserToken(context));

            multipart.addFormField("DeviceID",PrefUtil.getDeviceId(context));
            AppLog.showLog("DeviceID",PrefUtil.getDeviceId(context));

            // Arguments 0 to 29 must be present in exactly this order to match the field names.
            // With fewer than thirty, an ArrayIndexOutOfBoundsException is thrown, and it is not
            // caught because only IOException is handled.
            multipart.addFormField("EName", strings[0]);
            multipart.addFormField("EAddress", strings[1]);
            multipart.addFormField("ContactNo", strings[2]);
            multipart.addFormField("CitizenshipNo", strings[3]);
            AppLog.showLog(TAG,"the brand code is::"+strings[4]+"model code is:"+strings[5]+",the device id is::"+PrefUtil.getDeviceId(context));
            multipart.addFormField("BrandCode", strings[4]);
            AppLog.showLog(TAG,"brand code is:"+strings[4]);
            multipart.addFormField("ModelCode", strings[5]);
            multipart.addFormField("MadeYear", strings[6]);
            multipart.addFormField("CCHP", strings[7]);
            multipart.addFormField("PP", strings[8]);
            multipart.addFormField("ChassisNumber", strings[9]);
            multipart.addFormField("EngineNumber", strings[10]);
            multipart.addFormField("RegZoneCode", strings[11]);
            multipart.addFormField("RegLotNo", strings[12]);
            multipart.addFormField("RegTypeCode", strings[13]);
            multipart.addFormField("RegNumber", strings[14]);
            multipart.addFormField("EffectiveFrom", strings[15]);
            multipart.addFormField("DistrictCode", strings[16]);
            multipart.addFormField("VDCMunsp", strings[17]);
            multipart.addFormField("Tole", strings[18]);
            multipart.addFormField("WardNo", strings[19]);
            multipart.addFormField("DOB", strings[20]);
            multipart.addFormField("EMail", strings[21]);
            multipart.addFormField("FathersName", strings[22]);
            multipart.addFormField("GrandFathersName", strings[23]);
            multipart.addFormField("PAN_VATNo", strings[24]);
            multipart.addFormField("InsuredCode",strings[25]);
            multipart.addFormField("IDIssuedDate",strings[26]);
            multipart.addFormField("IDIssuedLocation",strings[27]);
            multipart.addFormField("Latitude",strings[28]);
            multipart.addFormField("Longitude",strings[29]);

            // Each argument from index 30 on is a local file path sent as a "file" part. The
            // literal text "null" marks an empty slot; for example, 32 arguments with the last one
            // "null" upload only argument 30. Entries must be non-null, since equals is called on
            // them.
            for (int i=30;i<finalDataList.size();i++){
                if (!finalDataList.get(i).equals("null")) {
                    multipart.addFilePart("file", new File(finalDataList.get(i)));
                    AppLog.showLog("file", finalDataList.get(i));
                }
            }
            // The photo is skipped when the array is empty or its first entry is the text "null".
            // When KYCUsed is true, the string itself is sent as a text field. Otherwise it is
            // read as a path and uploaded as a file.
            if (!(photoList.length==0)){
                if (!photoList[0].equals("null")){
                    if (KYCUsed){
                        multipart.addFormField("Photo", photoList[0]);
                        AppLog.showLog("Photo", photoList[0]);
                    }else {
                        multipart.addFilePart("Photo", new File(photoList[0]));
                        AppLog.showLog("Photo", photoList[0]);
                    }
                }
            }

            // Same rule as the photo: skip, send as text, or upload as a file depending on the
            // array and KYCUsed.
            if (!(IDFrontList.length==0)){
                if (!IDFrontList[0].equals("null")){
                    if (KYCUsed){
                        multipart.addFormField("IDFront", IDFrontList[0]);
                        AppLog.showLog("IDFront", IDFrontList[0]);
                    }else {
                        multipart.addFilePart("IDFront", new File(IDFrontList[0]));
                        AppLog.showLog("IDFront", IDFrontList[0]);
                    }
                }
            }

            // Same rule again for the back of the ID.
            if (!(IDBackList.length==0)){
                if (!IDBackList[0].equals("null")){
                    if (KYCUsed){
                        multipart.addFormField("IDBack", IDBackList[0]);
                        AppLog.showLog("IDBack", IDBackList[0]);
                    }else {
                        multipart.addFilePart("IDBack", new File(IDBackList[0]));
                        AppLog.showLog("IDBack", IDBackList[0]);
                    }
                }
            }

            response = multipart.finish();
            Log.e("response::::",response);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        super.onPostExecute(s);
        // Dismisses the progress dialog before any result dialog appears. The later call at the
        // end then finds it null and does nothing.
        showProgressDialog(false);
        if (s.equals("")) {
            AppUtil.showErrorDialog(context, "Error", "An error occurred");
        }else {
            try {
                JSONObject jsonObject =new JSONObject(s);
                // The comparison is exact and case-sensitive. Any other code, for example
                // "Success" or "fail", goes to the error branch, which shows the server's
                // ResponseMessage.
                if (jsonObject.getString("ResponseMessageCode").equals("success")){
                    String responseMessage =jsonObject.getString("ResponseMessage");
                    String documentNumber=jsonObject.getString("DocumentNo");
                    AppLog.showLog(TAG,"documentNumber:::"+documentNumber);
                    showPolicyResponseDialog(context, "Success", responseMessage,documentNumber);
                }else {
                    // Parses the body a second time. If ResponseMessage is missing, this throws
                    // into the catch below.
                    AppUtil.showErrorDialog(context, "Error", new JSONObject(s).getString("ResponseMessage"));
                }
            } catch (JSONException e) {
                // A malformed body or a missing key shows the generic error dialog. The progress
                // dialog is still dismissed.
                e.printStackTrace();
                AppUtil.showErrorDialog(context, "Error", "An error occurred");
            }
        }
        showProgressDialog(false);
    }
    /**
     * Same idempotent show and hide as ProfileUpdate: show creates a dialog only when none exists,
     * and hide clears the field so a repeat call does nothing.
     */
    private void showProgressDialog(boolean show)
    {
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
    /**
     * Builds a custom dialog from layout_response_message, which must contain textTittle,
     * textDialogBody, buttonOK and buttonCancel or the setter calls fail. OK opens
     * PayOthersActivity with the document number and closes the dialog; Cancel only closes it. The
     * context must be able to host a Dialog and start an activity.
     */
    public static void showPolicyResponseDialog(final Context context, String title, String text,String documentNumber)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_response_message);

        /*dialog title*/
        TextView textViewTitle=(TextView)dialog.findViewById(R.id.textTittle);
        textViewTitle.setText(title);
        /*dialog ok body text*/
        TextView textViewBody=(TextView)dialog.findViewById(R.id.textDialogBody);
        textViewBody.setText(text);
        /*Dialog dialogButtonOk*/
        Button dialogButtonOk = (Button) dialog.findViewById(R.id.buttonOK);
        Button dialogButtonCancel =(Button)dialog.findViewById(R.id.buttonCancel);
        dialogButtonOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent payOtherIntent=new Intent(context, PayOthersActivity.class);
                // The document number is passed under the key "document_number". documentNumber is
                // captured by the listener, so it must stay effectively final.
                payOtherIntent.putExtra("document_number",documentNumber);
                context.startActivity(payOtherIntent);
                dialog.dismiss();

            }
        });dialogButtonCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        dialog.show();


    }
}

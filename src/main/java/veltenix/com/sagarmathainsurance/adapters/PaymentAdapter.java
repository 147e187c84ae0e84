/*
 * Shows payable debit notes as cards and starts payment for one of them. Each card lists the
 * client's details, amount and secret key. Its pay button opens a bottom sheet with three payment
 * options: payThroughEsewa through PaymentManager, PayThroughKhaltiActivity through an intent, or
 * payThroughIme through the IMEPayment SDK. When an IME payment succeeds, the adapter posts the
 * transaction details to the server through a ServerTask and a payment parser. A card with a
 * usable secret key also gets a download button that opens the document link outside the app.
 */
package veltenix.com.sagarmathainsurance.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvivan.imepaysdk.ENVIRONMENT;
import com.velvivan.imepaysdk.IMEPayment;
import com.velvivan.imepaysdk.IMEPaymentCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.activities.PayPremiumActivity;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.fragments.PaymentSuccessDialogFragment;
import veltenix.com.sagarmathainsurance.model.PaymentDTO;
import veltenix.com.sagarmathainsurance.payment.ChooserType;
import veltenix.com.sagarmathainsurance.payment.PayThroughKhaltiActivity;
import veltenix.com.sagarmathainsurance.payment.PaymentManager;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.MyViewHolder> {
    private final List<PaymentDTO> paymentDTOList;
    /**
     * Must be an Activity for payThroughEsewa, and a PayPremiumActivity for the IME success path,
     * because both cast it.
     */
    Context mContext;
    /**
     * Replaced with a new PaymentManager on every payThroughEsewa call.
     */
    private PaymentManager paymentManager;
    private static String TAG = PaymentAdapter.class.getSimpleName();
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textPolicyNumber, textClientName, textAddress, textContactNo,txtAmount,txtSecKey;
        public CardView cardView;
        Button buttonPay,btnDownload;

        public MyViewHolder(View view) {
            super(view);
            textPolicyNumber = (TextView) view.findViewById(R.id.textPayPolicyNumber);
            textClientName = (TextView) view.findViewById(R.id.textClientName);
            textAddress = (TextView) view.findViewById(R.id.textClientAddress);
            textContactNo = (TextView) view.findViewById(R.id.textClientNumber);
            txtAmount = (TextView) view.findViewById(R.id.textAmount);
            txtSecKey = (TextView) view.findViewById(R.id.textSecretKey);
            buttonPay = (Button) view.findViewById(R.id.btnPay);
            btnDownload = (Button) view.findViewById(R.id.btnDownloadDoc);
            cardView = (CardView) view.findViewById(R.id.cardPay);
        }
    }

    public PaymentAdapter(Context context, List<PaymentDTO> policiesDTOs)  {
        this.paymentDTOList = policiesDTOs;
        mContext = context;
    }

    @Override
    public PaymentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_payment_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PaymentAdapter.MyViewHolder holder, final int position) {
        Log.d("adapter::::","claimList:::" + paymentDTOList.size());
        // Each text is a fixed label plus the raw field, so a null field is shown as the text
        // null.
        holder.textClientName.setText("Name: "+paymentDTOList.get(position).geteName());
        holder.textPolicyNumber.setText("Debit Note : "+paymentDTOList.get(position).getDoccumentNo());
        holder.textAddress.setText("Address: "+paymentDTOList.get(position).geteAddress());
        holder.textContactNo.setText("Contact Number : "+paymentDTOList.get(position).getContactNo());
        holder.txtSecKey.setText("SecretKey : "+paymentDTOList.get(position).getSecretKey());
        holder.txtAmount.setText("Total Amount : "+paymentDTOList.get(position).getAmount());

        // The pay button only opens the option sheet; the payment starts when an option in that
        // sheet is tapped.
        holder.buttonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog(position);
            }
        });

        // The key counts as absent when it is null, empty or the literal text "null", and only
        // then is the download button hidden.
        if(paymentDTOList.get(position).getSecretKey() != null && !paymentDTOList.get(position).getSecretKey().isEmpty() && !paymentDTOList.get(position).getSecretKey().equals("null")){
            holder.btnDownload.setVisibility(View.VISIBLE);
            holder.btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link carries the document number and secret key as query parameters;
                    // ACTION_VIEW gives it to whichever installed app handles web links.
                    String url = "https://online.summitline.example/document/pdf/download?DocumentNo="+paymentDTOList.get(position).getDoccumentNo()+"&SecretKey="+paymentDTOList.get(position).getSecretKey();
                    AppLog.showLog("PolicyDetail:::","DownloadableUrl for DocumentNo:::"+paymentDTOList.get(position).getDoccumentNo());
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    mContext.startActivity(i);
                }
            });
        } else {
            // Needed because holders are recycled: without it, a row reused from a keyed item
            // would keep a visible button still wired to that older URL.
            holder.btnDownload.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return paymentDTOList.size();
    }

    /**
     * Builds a fresh PaymentManager for this DTO with the eSewa chooser type, then starts the
     * payment. Any exception is only printed, so the card shows no error.
     */
    private void payThroughEsewa(PaymentDTO paymentDTO,boolean payMyPolicy) {
        paymentManager = new PaymentManager((Activity) mContext, ChooserType.REQUEST_PAYMENT_ESEWA,paymentDTO,payMyPolicy);
        try {
            paymentManager.payThoroughEsewa();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new bottom sheet on each call. Each option hands the item at this position to its
     * payment path and then dismisses the sheet.
     */
    public void showBottomSheetDialog(final int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.payment_option_layout, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(view);
        // The lookups go through the dialog, so they work only after setContentView. An id missing
        // from the layout gives null and makes setOnClickListener throw.
        ImageView imageViewEsewa = (ImageView) dialog.findViewById(R.id.ImageEsewa);
        ImageView imageViewKhalti = (ImageView) dialog.findViewById(R.id.imageKhalti);
        ImageView imageViewIme = (ImageView) dialog.findViewById(R.id.imageImePay);

        imageViewEsewa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payThroughEsewa(paymentDTOList.get(position),true);

                dialog.dismiss();

            }
        });
        imageViewKhalti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Payment through this path is handled by PayThroughKhaltiActivity, which receives
                // the document number and the amount as extras.
                Intent khaltiIntent = new Intent(mContext, PayThroughKhaltiActivity.class);
                khaltiIntent.putExtra("document_number",paymentDTOList.get(position).getDoccumentNo());
                khaltiIntent.putExtra("amount",paymentDTOList.get(position).getAmount());
                mContext.startActivity(khaltiIntent);
                dialog.dismiss();

            }
        });
        imageViewIme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The document number becomes the IME reference value, and the amount is passed as
                // the same string the card shows.
                payThroughIme(paymentDTOList.get(position).getDoccumentNo(),paymentDTOList.get(position).getAmount());

                dialog.dismiss();

            }
        });

        dialog.show();
    }
    /**
     * Starts an IME payment in the SDK's LIVE environment, using fixed merchant, module and login
     * values plus this item's reference and amount. Only the success callback is handled. It sends
     * the result to the server's payment endpoint and shows a success dialog once the server
     * responds.
     */
    private void payThroughIme(String productId, String payableAmount) {
               String merchantCode     = "YOUR_IME_MERCHANT_CODE";
                String merchantName     = "Summitline Account";
                String merchant_transaction_recording_url  = "https://online.summitline.example/webservice/api/Payment/CheckRequest";
                String reference_value  = productId;
                String amount           = payableAmount;
                String module           = "YOUR_IME_MODULE";
                String username         = "YOUR_IME_USERNAME";
                String password         = "YOUR_IME_PASSWORD";
        IMEPayment imePayment = new IMEPayment(mContext, ENVIRONMENT.LIVE);

        imePayment.performPayment(
                merchantCode,
                merchantName,
                merchant_transaction_recording_url,
                amount,
                reference_value,
                module,
                username,
                password,
                new IMEPaymentCallback() {
                    @Override
                    public void onSuccess(int responseCode, String responseDescription, String transactionId, String msisdn, String amount, String refId)
                    {
                        AppLog.showLog("Payment Adapter::::","responseDescription:::::" + responseDescription);
                        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
                        serverConnectorDTO.setUrlToConnect("https://online.summitline.example/webservice/api/Payment/PayNow");
                        JSONObject postData = new JSONObject();

                        try {
                            postData.put("UserID", PrefUtil.getUserId(mContext));
                            postData.put("Token", PrefUtil.getUserToken(mContext));
                            // productId comes from the callback's refId and referenceId from its
                            // transactionId. totalAmount is the amount the callback reports, not
                            // the amount that was requested.
                            postData.put("productId", refId);
                            postData.put("productName", "Summitline Assurance");
                            postData.put("referenceId", transactionId);
                            postData.put("totalAmount", amount);
                            postData.put("paymentMethod", "imepay");
                            serverConnectorDTO.setDataJsonString(postData.toString());
                            // The PAYMENT_PREMIUM parser both receives the server reply and
                            // reports it to the listener below.
                            ParserFamily paymentParser = ParserFactory.create(mContext, ParserFactory.ParserType.PAYMENT_PREMIUM);
                            paymentParser.setParserCallBack(new HttpTaskListener() {
                                @Override
                                public void onTaskStarted(int taskId) {

                                }

                                @Override
                                public void onAPiResponseObtained(int taskId, Object result) {
                                    AppLog.showLog(TAG, "response success from payment::" + result);
                                    AppLog.showLog(TAG, "response success from payment::" + result);
                                    // Casts the context, so this adapter has to live in
                                    // PayPremiumActivity; any other host throws ClassCastException
                                    // here.
                                    PayPremiumActivity myActivity = (PayPremiumActivity) mContext;

                                    PaymentSuccessDialogFragment pa = PaymentSuccessDialogFragment.getInstance();
                                    pa.show(myActivity.getSupportFragmentManager(), "payment");
                                }

                                @Override
                                public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                                    AppLog.showLog(TAG, "Error::" + errorMessage);
                                    // The server's error text is shown as it is in a short toast.
                                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onTaskCancelled(int taskId) {

                                }
                            });
                            // The task pairs the parser with the URL and JSON body, and is run as
                            // a POST.
                            ServerTask paymentTask = new ServerTask(paymentParser, serverConnectorDTO);
                            paymentTask.execute(ServerTask.RequestMethod.POST);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
}

/*
 * Renders each ClaimDTO as a card of seven labelled text lines: claim and policy number, accident
 * and intimation dates, place of loss, cause and status. MyViewHolder looks the views up once per
 * holder, and every bind overwrites all seven fields. Because every field is rewritten, no text
 * from a recycled row remains.
 */
package veltenix.com.sagarmathainsurance.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.model.ClaimDTO;

public class ClaimAdapter extends RecyclerView.Adapter<ClaimAdapter.MyViewHolder> {

    private final List<ClaimDTO> claimDTOList;
    Context mContext;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textPolicyNumber, textClaimNumber, textAccidentDate, textIntimateDate, txtPlaceOfLoss, txtCause, txtClaimStatus;
        public CardView cardView;
        Button buttonViewDetail, buttonClaim;

        public MyViewHolder(View view) {
            super(view);
            textPolicyNumber = (TextView) view.findViewById(R.id.textPolicyNumberInlist);
            textClaimNumber = (TextView) view.findViewById(R.id.textClaimNumber);
            textAccidentDate = (TextView) view.findViewById(R.id.textAccidentDate);
            textIntimateDate = (TextView) view.findViewById(R.id.textIntimateDate);
            txtPlaceOfLoss = (TextView) view.findViewById(R.id.textPlaceOfLoss);
            txtCause = (TextView) view.findViewById(R.id.textAccidentCause);
            txtClaimStatus = (TextView) view.findViewById(R.id.textClaimStatus);

            cardView = (CardView) view.findViewById(R.id.cardPolicies);
        }
    }

    /**
     * Keeps the caller's list by reference, so later additions appear after a notify call.
     */
    public ClaimAdapter(Context context, List<ClaimDTO> policiesDTOs) {
        this.claimDTOList = policiesDTOs;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_claim_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each value is joined to its label by string concatenation, so a null field shows as the
        // word null; for example, a missing status gives "Claim Status:null". Spacing around the
        // colons differs from line to line as written, which matters if these strings are ever
        // compared.
        Log.d("adapter::::", "claimList:::" + claimDTOList.size());
        holder.textClaimNumber.setText("Claim Number: " + claimDTOList.get(position).getClaimNumber());
        holder.textPolicyNumber.setText("PolicyNumber : " + claimDTOList.get(position).getPolicyNumber());
        holder.textAccidentDate.setText("Accident Date: " + claimDTOList.get(position).getAccidentDate());
        holder.textIntimateDate.setText("Intimation Date : " + claimDTOList.get(position).getIntimationtDate());
        holder.txtPlaceOfLoss.setText("Places of Loss : " + claimDTOList.get(position).getPlacesOfloss());
        holder.txtCause.setText("Cause : " + claimDTOList.get(position).getCauseOfAccident());
        holder.txtClaimStatus.setText("Claim Status:" + claimDTOList.get(position).getClaimStatusText());
    }


    /**
     * Reads the constructor's list directly; callers that change it must notify the adapter.
     */
    @Override
    public int getItemCount() {
        return claimDTOList.size();
    }
}

/*
 * Lists a user's policies as cards in a RecyclerView, each showing the policy number and insured
 * name. Tapping a card opens PolicyDetailActivity. The intent carries all of that policy's fields,
 * including dates, name, detail, secret key and renew flag, even though the card does not display
 * them.
 */
package veltenix.com.sagarmathainsurance.adapters;

import android.content.Context;
import android.content.Intent;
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
import veltenix.com.sagarmathainsurance.activities.PolicyDetailActivity;
import veltenix.com.sagarmathainsurance.model.PoliciesDTO;

public class PolicyAdapter extends RecyclerView.Adapter<PolicyAdapter.MyViewHolder> {
    private final List<PoliciesDTO> policiesDTOList;
    /**
     * Used to start the detail activity, so it must be able to start activities; an Activity
     * context is the usual case.
     */
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textPolicyNumber, textViewIssuedName, txtStartDate,txtEndDate,txtPolicyName,txtPolicyDetail;
        public CardView cardView;
        Button buttonClaim, buttonViewDetail;

        public MyViewHolder(View view) {
            super(view);
            textPolicyNumber = (TextView) view.findViewById(R.id.textPolicyNumber);
            textViewIssuedName = (TextView) view.findViewById(R.id.textInsuredName);
            txtStartDate = (TextView) view.findViewById(R.id.textStartDate);
            txtEndDate = (TextView) view.findViewById(R.id.textEndDate);
            txtPolicyName = (TextView) view.findViewById(R.id.textPolicyName);
            txtPolicyDetail = (TextView) view.findViewById(R.id.textPolicyDetail);
            cardView = (CardView) view.findViewById(R.id.cardPolicies);
        }
    }


    public PolicyAdapter(Context context, List<PoliciesDTO> policiesDTOs)  {
        this.policiesDTOList = policiesDTOs;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_policies_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.d("adapter::::","NewsList:::" + policiesDTOList.size());
        // Only these two fields are written to the card; the other TextViews in the holder are
        // left as the layout defines them.
        holder.textPolicyNumber.setText("Policy Number: "+policiesDTOList.get(position).getPolicyNumber());
        holder.textViewIssuedName.setText("Insured Name: "+policiesDTOList.get(position).getInsuranceName());

        // position is fixed when the row is bound. The click reads the list at that index, so the
        // list must not shrink before the tap.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent policyDetailIntent = new Intent(mContext, PolicyDetailActivity.class);
                // The policy number travels under the key kycNumber; the detail screen has to read
                // it under that same key.
                policyDetailIntent.putExtra("kycNumber",policiesDTOList.get(position).getPolicyNumber());
                policyDetailIntent.putExtra("InsuredName",policiesDTOList.get(position).getInsuranceName());
                policyDetailIntent.putExtra("StartDate",policiesDTOList.get(position).getStartDate());
                policyDetailIntent.putExtra("EndDate",policiesDTOList.get(position).getEndDate());
                policyDetailIntent.putExtra("PolicyName",policiesDTOList.get(position).getPolicyName());
                policyDetailIntent.putExtra("PolicyDetail",policiesDTOList.get(position).getPolicyDetail());
                policyDetailIntent.putExtra("SecretKey",policiesDTOList.get(position).getSecretKey());
                // The isRenew value goes through unchanged, with whatever type getIsRenew returns.
                policyDetailIntent.putExtra("isRenew",policiesDTOList.get(position).getIsRenew());
                mContext.startActivity(policyDetailIntent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return policiesDTOList.size();
    }
}

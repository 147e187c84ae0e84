/*
 * Binds each BenefitsListDTO to a RecyclerView card showing its name, code and optional details.
 * onCreateViewHolder inflates the item layout, and MyViewHolder looks up the three text views once
 * per holder. onBindViewHolder then fills those views for whatever position the RecyclerView asks
 * for.
 */
package veltenix.com.sagarmathainsurance.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.model.BenefitsListDTO;

public class BenefitAdapter extends RecyclerView.Adapter<BenefitAdapter.MyViewHolder> {

    private final List<BenefitsListDTO> benefitsListDTOList;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title,code,description;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tvBenefit);
            code = (TextView) view.findViewById(R.id.tvBenefitCode);
            description = (TextView) view.findViewById(R.id.tvBenefitDetails);
        }
    }

    public BenefitAdapter(Context context, List<BenefitsListDTO> benefitsListDTOS) {
        this.benefitsListDTOList = benefitsListDTOS;
        mContext = context;
    }

    @Override
    public BenefitAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_benifit_item, parent, false);
        return new BenefitAdapter.MyViewHolder(itemView);
    }

    /**
     * Details are shown only when non-null. VISIBLE is set again in that branch because holders
     * are recycled: a holder last used for a row without details would otherwise stay hidden. An
     * empty string still counts as present and shows an empty line.
     */
    @Override
    public void onBindViewHolder(BenefitAdapter.MyViewHolder holder, int position) {
        Log.d("adapter::::","BenefitList:::"+ benefitsListDTOList.size());
        holder.title.setText(benefitsListDTOList.get(position).getBenefitsName());
        holder.code.setText(benefitsListDTOList.get(position).getBenefitsCodes());
        if (benefitsListDTOList.get(position).getBenefitsDetails()!=null){
            holder.description.setText(benefitsListDTOList.get(position).getBenefitsDetails());
            holder.description.setVisibility(View.VISIBLE);
        }else{
            holder.description.setVisibility(View.GONE);
        }

    }

    /**
     * Size of the list given to the constructor; the adapter keeps that reference, so outside
     * edits are seen only after a notify call.
     */
    @Override
    public int getItemCount() {
        return benefitsListDTOList.size();
    }
}

/*
 * Supplies the rows of a spinner from a list of PropertyTypeDTO, showing each type's label and
 * putting its value on the label view as a Double tag. getView inflates a new row on every call
 * and ignores the recycled view. getItem returns null for every position, so a selection can only
 * be resolved through its position or the row's tag.
 */
package veltenix.com.sagarmathainsurance.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.model.PropertyTypeDTO;

public class SpinnerPropertyTypeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; getCount reads its current size.
     */
    ArrayList<PropertyTypeDTO> typeList;
    /**
     * Created once in the constructor from the given context and reused for every row.
     */
    private final LayoutInflater mInflater;

    public SpinnerPropertyTypeAdapter(Context applicationContext, ArrayList<PropertyTypeDTO> value) {
        this.context = applicationContext;
        this.typeList = value;
        mInflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the index into typeList.
        return i;
    }

    /**
     * Silences the lint warning about the recycled view being ignored, since getView always
     * inflates a new row.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = mInflater.inflate(R.layout.spinner_layout,null);
        TextView names = (TextView) view.findViewById(R.id.type);
        names.setText(typeList.get(i).getType());
        // Any code that reads the tag must cast it back to Double.
        names.setTag(Double.valueOf(typeList.get(i).getValue()));
        return view;
    }
}

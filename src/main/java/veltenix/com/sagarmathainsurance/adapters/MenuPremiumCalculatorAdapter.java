/*
 * Binds MenuPremiumCalculatorDTO entries to list rows in the same way as the menu adapter: an icon
 * and a name per row. A recycled row is reused with the CategoryHolder kept in its tag, and a new
 * row is inflated only when the list passes none.
 */
package veltenix.com.sagarmathainsurance.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.model.MenuPremiumCalculatorDTO;

public class MenuPremiumCalculatorAdapter extends ArrayAdapter<MenuPremiumCalculatorDTO> {
    private static final String TAG = MenuItemAdapter.class.getSimpleName();
    private Context context;
    private int layoutResourceId;
    private List<MenuPremiumCalculatorDTO> menuItemDtoList;

    /**
     * The context must be an Activity, since getView casts it to reach the layout inflater. The
     * layout must contain iv_category_image and tv_category_title, or the holder's views end up
     * null and binding fails.
     */
    public MenuPremiumCalculatorAdapter(Context context, int layoutResourceId,
                                        List<MenuPremiumCalculatorDTO> MenuPremiumCalculatorDTOList) {
        super(context, layoutResourceId, MenuPremiumCalculatorDTOList);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.menuItemDtoList = MenuPremiumCalculatorDTOList;
    }

    @Override
    public MenuPremiumCalculatorDTO getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getPosition(MenuPremiumCalculatorDTO categoryDTO) {
        return super.getPosition(categoryDTO);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        CategoryHolder holder = null;

        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Passing parent with attachToRoot false gives the row the list's layout params while
            // leaving the list to attach it.
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new CategoryHolder();
            holder.imgIcon = (ImageView) row.findViewById(R.id.iv_category_image);
            holder.txtTitle = (TextView) row.findViewById(R.id.tv_category_title);
            row.setTag(holder);
        } else {
            holder = (CategoryHolder) row.getTag();
        }

        MenuPremiumCalculatorDTO menuPremiumCalculatorDTO = getItem(position);
        holder.txtTitle.setText(menuPremiumCalculatorDTO.getName());
        // getIcon must return a drawable resource id; it is not a URL or a bitmap.
        holder.imgIcon.setImageResource(menuPremiumCalculatorDTO.getIcon());
        return row;
    }

    private class CategoryHolder {
        ImageView imgIcon;
        TextView txtTitle;
    }
}

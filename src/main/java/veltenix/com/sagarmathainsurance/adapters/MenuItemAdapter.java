/*
 * Turns a list of MenuDTO entries into list rows, each showing an icon and a title. getView
 * inflates a row only when the list has none to recycle. It keeps that row's two child views in a
 * CategoryHolder stored as the row's tag, so later binds skip the findViewById lookups.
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
import veltenix.com.sagarmathainsurance.model.MenuDTO;

public class MenuItemAdapter extends ArrayAdapter<MenuDTO> {
    private static final String TAG = MenuItemAdapter.class.getSimpleName();
    private Context context;
    private int layoutResourceId;
    private List<MenuDTO> menuItemDtoList;

    /**
     * The context must be an Activity, because getView casts it to one to get the layout inflater.
     */
    public MenuItemAdapter(Context context, int layoutResourceId, List<MenuDTO> menuDTOList) {
        super(context, layoutResourceId, menuDTOList);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.menuItemDtoList = menuDTOList;
    }

    @Override
    public MenuDTO getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getPosition(MenuDTO categoryDTO) {
        return super.getPosition(categoryDTO);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        CategoryHolder holder = null;

        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new CategoryHolder();
            holder.imgIcon = (ImageView) row.findViewById(R.id.iv_category_image);
            holder.txtTitle = (TextView) row.findViewById(R.id.tv_category_title);
            row.setTag(holder);
        } else {
            // A non-null convertView was inflated by this method earlier, so its tag is already a
            // CategoryHolder.
            holder = (CategoryHolder) row.getTag();
        }

        MenuDTO menuDTO = getItem(position);
        holder.txtTitle.setText(menuDTO.getName());
        // getIcon is used as a drawable resource id, so it must name an existing drawable.
        holder.imgIcon.setImageResource(menuDTO.getIcon());
        return row;
    }

    private class CategoryHolder {
        ImageView imgIcon;
        TextView txtTitle;
    }
}

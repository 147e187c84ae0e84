/*
 * Fills one row per AlbumDTO with the album image, loaded through Glide, and the album name as a
 * caption. The list passed to the constructor goes to ArrayAdapter and is also kept in
 * albumDTOList. getCount, getItem and getView read albumDTOList directly, so edits made through
 * getDataList show up once the adapter is told its data changed.
 */
package veltenix.com.sagarmathainsurance.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.model.AlbumDTO;

public class AlbumAdapter extends ArrayAdapter<AlbumDTO> {
    Context mContext;
    private final List<AlbumDTO> albumDTOList;

    public AlbumAdapter(Context context, int resource, List<AlbumDTO> objects) {
        super(context, resource, objects);
        mContext = context;
        this.albumDTOList = objects;
    }

    /**
     * Returns the backing list itself, the same reference the constructor received, so callers can
     * change the adapter's contents in place.
     */
    public List<AlbumDTO> getDataList() {
        return albumDTOList;
    }

    @Override
    public int getCount() {
        return albumDTOList.size();
    }

    @Override
    public AlbumDTO getItem(int position) {
        return albumDTOList.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, so no view state carries over from another
        // position, and the branches below need not reset what they leave untouched.
        ViewHolder viewHolder = new ViewHolder();

        AlbumDTO mGalleryImageDto = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means layout params from the XML root are not applied to the
        // row.
        convertView = mInflater.inflate(R.layout.layout_album_item, null);

        viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.textAlbumCaption);
        viewHolder.imageViewItem = (ImageView) convertView.findViewById(R.id.imageViewAlbum);
        viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linear_layout_gallery);
        convertView.setTag(viewHolder);

        // With no image value nothing is loaded and the ImageView keeps what the layout gives it.
        if (albumDTOList.get(position).getAlbumImage() != null) {
            Glide.with(mContext).load(albumDTOList.get(position).getAlbumImage())
                    .asBitmap()
                    .fitCenter()
                    .into(viewHolder.imageViewItem);
        }

        // A null or empty name hides both the caption and its enclosing layout, leaving only the
        // image.
        if (!TextUtils.isEmpty(mGalleryImageDto.getAlbumName()))
            viewHolder.tvDescription.setText(mGalleryImageDto.getAlbumName());
        else {
            viewHolder.tvDescription.setVisibility(View.GONE);
            viewHolder.linearLayout.setVisibility(View.GONE);
        }

        return convertView;
    }


    class ViewHolder {
        TextView tvDescription;
        ImageView imageViewItem;
        LinearLayout linearLayout;
    }
}

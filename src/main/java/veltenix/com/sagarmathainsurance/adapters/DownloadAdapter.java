/*
 * Lists downloadable files as cards, each with a title and an optional image, over a list that the
 * ArrayAdapter superclass also holds by reference. getView builds each row from scratch. A card
 * tap calls DownloadActivity's static downloadFile with the entry's full file name, so the
 * download itself happens outside this adapter.
 */
package veltenix.com.sagarmathainsurance.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.activities.DownloadActivity;
import veltenix.com.sagarmathainsurance.model.DownloadDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class DownloadAdapter extends ArrayAdapter<DownloadDTO> {

    Context mContext;
    private final List<DownloadDTO> downloadDTOList;

    public DownloadAdapter(Context context, int resource,
                           List<DownloadDTO> objects) {
        super(context, resource, objects);
        mContext = context;
        // getCount and getItem read this same list directly rather than going through the
        // superclass.
        downloadDTOList = objects;
    }

    public List<DownloadDTO> getDataList() {
        return downloadDTOList;
    }

    @Override
    public int getCount() {
        return downloadDTOList.size();
    }

    @Override
    public DownloadDTO getItem(int position) {
        return downloadDTOList.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final DownloadDTO downloadDTO = getItem(position);
        // A new holder and a freshly inflated row are made on every call; convertView is ignored,
        // and the tag set below is not read back in this class.
        ViewHolder viewHolder = new ViewHolder();

        View rowView = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_download_item, null);

        viewHolder.downloadTitle = (TextView) rowView.findViewById(R.id.txtDownloadFileName);
        viewHolder.imageDownload = (ImageView) rowView.findViewById(R.id.imageFileType);
        viewHolder.cardView = (CardView) rowView.findViewById(R.id.cardDownload);

        rowView.setTag(viewHolder);
        viewHolder.downloadTitle.setText(downloadDTO.getFileTitle());

        // A null URL leaves the image view as inflated. Otherwise String.replace turns every
        // "https" in the URL into "http", and Glide loads the result as a bitmap scaled with
        // fitCenter.
        if(downloadDTOList.get(position).getImageUrl()!=null) {
            Glide.with(mContext).load(downloadDTOList.get(position).getImageUrl()
                    .replace("https", "http"))
                    .asBitmap()
                    .fitCenter()
                    .into(viewHolder.imageDownload);
        }

        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position and file name are only logged; the name is the value downloadFile
                // receives.
                AppLog.showLog("downloadAdapter",String.valueOf(position));
                AppLog.showLog("fileName:::",downloadDTO.getFileFullName());
                DownloadActivity.downloadFile(downloadDTO.getFileFullName());
            }
        });

        return rowView;

    }

    class ViewHolder {
        public TextView downloadTitle;
        ImageView downloadIcon;
        ImageView imageDownload;
        public CardView cardView;
    }
}

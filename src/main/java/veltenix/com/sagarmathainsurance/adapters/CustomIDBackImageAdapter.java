/*
 * Previews picked image files in an AdapterView, one row per ImageDTO, showing the file name, the
 * picture and a delete button. getView builds each row and loads the picture from the file path.
 * The delete button removes that entry from the shared list and calls notifyDataSetChanged, which
 * makes the view request every row again.
 */
package veltenix.com.sagarmathainsurance.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.model.ImageDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class CustomIDBackImageAdapter extends BaseAdapter {

    private String TAG = CustomIDBackImageAdapter.class.getSimpleName();

    ArrayList<ImageDTO> imageDTOlist;

    Context context;

    public CustomIDBackImageAdapter(Context context, ArrayList<ImageDTO> imageDTOlist) {

        this.context = context;
        // The caller's list is held by reference, so deletions here are visible to whoever passed
        // it in; getImageDTOlist returns that same list.
        this.imageDTOlist = imageDTOlist;


    }

    public ArrayList<ImageDTO> getImageDTOlist() {
        return imageDTOlist;
    }

    @Override
    public int getCount() {
        return imageDTOlist.size();
    }

    @Override
    public Object getItem(int i) {
        return imageDTOlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        View v = null;

        // v starts as null, so this block runs on every call and a new row is inflated each time.
        if (v == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            v = inflater.inflate(R.layout.single_image_item,
                    null);

            TextView textView = (TextView) v.findViewById(R.id.textViewSelectImage);
            Button button = (Button) v.findViewById(R.id.buttonDelete);
            ImageView imageView = (ImageView) v.findViewById(R.id.capturedImage);


            final ImageDTO imageDTO = imageDTOlist.get(i);

            // Shows only the part after the last slash, so "/sdcard/DCIM/a.jpg" becomes "a.jpg". A
            // path with no slash gives -1 + 1 = 0 and is shown whole.
            textView.setText(imageDTO.getImageFilePath().substring(imageDTO.getImageFilePath().lastIndexOf("/") + 1));

            try {
                // Decoding a large file straight into the view can exhaust memory. The error is
                // caught and printed so the Glide load below still runs and replaces the picture.
                imageView.setImageURI(Uri.parse(new File(imageDTO.getImageFilePath()).toString()));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            Glide.with(context).load(new File(imageDTO.getImageFilePath()).toString()).into(imageView);
            AppLog.showLog(TAG, "the image url is" + Uri.parse(new File(imageDTO.getImageFilePath()).toString()));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Removes by the index this row was built for. The following
                    // notifyDataSetChanged rebuilds every row, so each new button captures its
                    // current index.
                    imageDTOlist.remove(i);

                    notifyDataSetChanged();
                }
            });
        }
        return v;


    }
}

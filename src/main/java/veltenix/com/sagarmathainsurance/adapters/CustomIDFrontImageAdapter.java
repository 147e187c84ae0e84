/*
 * Lists picked image files, one row per ImageDTO, each with its file name, a preview and a delete
 * button. getView inflates and fills a row and loads the preview from the file path through Glide.
 * The delete button removes that ImageDTO from the shared list and calls notifyDataSetChanged so
 * the AdapterView rebuilds all rows.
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

public class CustomIDFrontImageAdapter extends BaseAdapter {

    private String TAG = CustomIDFrontImageAdapter.class.getSimpleName();

    ArrayList<ImageDTO> imageDTOlist;

    Context context;

    public CustomIDFrontImageAdapter(Context context, ArrayList<ImageDTO> imageDTOlist) {

        this.context = context;
        // Held by reference rather than copied, so the caller sees removals made here, and
        // getImageDTOlist hands back this same list.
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

        // Always true because v was just set to null, so every call inflates a new row.
        if (v == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            v = inflater.inflate(R.layout.single_image_item,
                    null);

            TextView textView = (TextView) v.findViewById(R.id.textViewSelectImage);
            Button button = (Button) v.findViewById(R.id.buttonDelete);
            ImageView imageView = (ImageView) v.findViewById(R.id.capturedImage);


            final ImageDTO imageDTO = imageDTOlist.get(i);

            // Keeps the text after the final slash: "/storage/x/IMG_1.jpg" shows as "IMG_1.jpg",
            // and a path without a slash, where lastIndexOf gives -1 and the start is 0, is shown
            // in full.
            textView.setText(imageDTO.getImageFilePath().substring(imageDTO.getImageFilePath().lastIndexOf("/") + 1));

            try {
                // A direct decode of a big file may throw OutOfMemoryError. It is caught and
                // printed, and the Glide call below still loads the picture.
                imageView.setImageURI(Uri.parse(new File(imageDTO.getImageFilePath()).toString()));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            Glide.with(context).load(new File(imageDTO.getImageFilePath()).toString()).into(imageView);
            AppLog.showLog(TAG, "the image url is" + Uri.parse(new File(imageDTO.getImageFilePath()).toString()));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Uses the index captured when this row was built; notifyDataSetChanged then
                    // rebuilds every row with current indices.
                    imageDTOlist.remove(i);

                    notifyDataSetChanged();
                }
            });
        }
        return v;


    }
}

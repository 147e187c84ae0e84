/*
 * Feeds a list of ImageDTO entries, each holding a local file path, to an AdapterView, with a file
 * name label, a picture and a delete button on every row. getView builds each row from scratch,
 * sets the picture from the file path with setImageURI, then loads the same file with Glide into
 * the same view. The delete button removes its entry from the shared list and refreshes the view.
 * The list is kept by reference and returned by getImageDTOlist, so the caller sees the deletions
 * made here.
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

public class PropertyCustomImageAdapter extends BaseAdapter {
    private String TAG=PropertyCustomImageAdapter.class.getSimpleName();
    Context context;
    /**
     * Both the data source and the object changed by delete clicks.
     */
    ArrayList<ImageDTO> imageDTOlist;

    public PropertyCustomImageAdapter(Context context, ArrayList<ImageDTO> imageDTOlist) {
        this.context = context;
        this.imageDTOlist = imageDTOlist;
    }


    /**
     * Returns the same list instance, not a copy, so the caller reads the current set after
     * deletions.
     */
    public ArrayList<ImageDTO> getImageDTOlist() {
        return imageDTOlist;
    }

    @Override
    public int getCount() {
        return  imageDTOlist.size();
    }

    @Override
    public Object getItem(int position) {
        return  imageDTOlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after a removal every later row's id shifts down by one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated for every item
        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so every call inflates a new row. The null root means the
        // layout's own root layout params are not applied.
        View gridViewImage=layoutInflater.inflate(R.layout.single_image_item,null);
        TextView textviewImage=(TextView)gridViewImage.findViewById(R.id.textViewSelectImage);
        Button buttonDeleteImage=(Button)gridViewImage.findViewById(R.id.buttonDelete);
        ImageView capturedImage=(ImageView)gridViewImage.findViewById(R.id.capturedImage);
        ImageDTO imageDTO=imageDTOlist.get(position);
        // Shows only the part after the last "/": for "/sdcard/DCIM/a.jpg", lastIndexOf gives 12
        // and the substring from 13 is "a.jpg". For a path with no slash, lastIndexOf is -1, so
        // the substring starts at 0 and the whole path is shown.
        textviewImage.setText(imageDTO.getImageFilePath().substring(imageDTO.getImageFilePath().lastIndexOf("/")+1));

        try
        {
            // Uri.parse of a plain file path gives a Uri with no scheme. setImageURI decodes the
            // full file, so an OutOfMemoryError is caught and printed and the row is still built.
            // Glide then loads the same file into this view.
            capturedImage.setImageURI(Uri.parse(new File(imageDTO. getImageFilePath()).toString()));

        }catch (OutOfMemoryError e)
        {
          e.printStackTrace();

        }

        // Adding Glide to load image in widget

        Glide.with(context).load((new File(imageDTO.getImageFilePath()).toString())).into(capturedImage);
        AppLog.showLog(TAG,"the image url is"+Uri.parse(new File(imageDTO.getImageFilePath()).toString()));
        // The listener captures the position of this getView call. It removes that index from the
        // shared list, and notifyDataSetChanged rebuilds every row with new positions.
        buttonDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //remove the clicked item from list
                imageDTOlist.remove(position);


                //notify the arrayList changed
                notifyDataSetChanged();
            }
        });


        return gridViewImage;
    }
}

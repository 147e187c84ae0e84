/*
 * Drives a grid of picked images where the last position is an add tile and every other position
 * previews an ImageDTO file with a close icon. Tapping the tile asks ClaimActivity to pick another
 * image unless the list already holds more than five entries. Tapping a close icon removes that
 * entry. Both actions and addImage change imageDTOlist and then call notifyDataSetChanged so the
 * grid rebuilds.
 */
package veltenix.com.sagarmathainsurance.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.activities.ClaimActivity;
import veltenix.com.sagarmathainsurance.model.ImageDTO;

public class CustomImageAdapter extends BaseAdapter {

    private String TAG = CustomImageAdapter.class.getSimpleName();

    ArrayList<ImageDTO> imageDTOlist;

    Context context;

    public CustomImageAdapter(Context context, ArrayList<ImageDTO> imageDTOlist) {

        this.context = context;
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

    /**
     * The incoming list gets the current entries appended and then becomes the backing list, so
     * new items come first. For example, current [a, b, x] plus argument [c] gives [c, a, b, x].
     * The entry that was last stays last and keeps the add-tile slot. The caller's list is
     * modified in place.
     */
    public void addImage(ArrayList<ImageDTO> imageDTOlist) {
        imageDTOlist.addAll(this.imageDTOlist);
        this.imageDTOlist = imageDTOlist;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Starts as null, so a fresh row is inflated on every call and the view argument is not
        // reused.
        View v = null;

        if (v == null) {
            // The last entry shows the "add image" tile instead of an image
            if (position == imageDTOlist.size() - 1) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);

                v = inflater.inflate(R.layout.layout_load_more_image,
                        null);

                RelativeLayout linearLayout = (RelativeLayout) v.findViewById(R.id.UploadImagelayout);


                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Counts the whole list, including the last entry: six or more entries
                        // show the toast, five or fewer open the picker. The context must be a
                        // ClaimActivity, since it is cast to one to call selectImage.
                        if (imageDTOlist.size() > 5) {
                            Toast.makeText(context, "Reaches the max limit", Toast.LENGTH_SHORT).show();
                        } else {
                            ((ClaimActivity) context).selectImage();
                        }
                    }
                });
            } else {

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);

                v = inflater.inflate(R.layout.image_list_item,
                        null);


                ImageView imageView = (ImageView) v.findViewById(R.id.UploadImage);

                ImageView close = (ImageView) v.findViewById(R.id.Close);


                final ImageDTO imageDTO = imageDTOlist.get(position);

                try {


                    // An OutOfMemoryError from decoding the file directly is caught, so the Glide
                    // load below still sets the picture.
                    imageView.setImageURI(Uri.parse(new File(imageDTO.getImageFilePath()).toString()));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

                Glide.with(context).load(new File(imageDTO.getImageFilePath()).toString()).into(imageView);

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the position captured when the row was built. The notify call right
                        // after rebuilds every row with fresh positions, so the next tap removes
                        // the right entry.
                        imageDTOlist.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        }

        return v;


    }
}

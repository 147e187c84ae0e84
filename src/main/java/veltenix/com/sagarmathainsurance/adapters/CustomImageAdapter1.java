/*
 * Backs an AdapterView with a list of ImageDTO entries that the adapter holds by reference and
 * edits in place. Every position but the last shows that entry's file as a thumbnail with a close
 * button. The last position shows an add tile, and its entry is never read. Tapping the tile calls
 * into the hosting activity, chosen by the policy type string, to open its image picker, and new
 * picks arrive through addImage. Tapping close removes that entry and redraws the list.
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
import veltenix.com.sagarmathainsurance.activities.PropertyInsurancePolicyActivity;
import veltenix.com.sagarmathainsurance.activities.TravelPolicyActivity;
import veltenix.com.sagarmathainsurance.activities.VehicleInsurancePolicyActivity;
import veltenix.com.sagarmathainsurance.model.ImageDTO;

public class CustomImageAdapter1 extends BaseAdapter {
    private String TAG = CustomImageAdapter1.class.getSimpleName();
    Context context;
    ArrayList<ImageDTO> imageDTOlist;
    /**
     * Compared case-insensitively against three fixed strings when the add tile is tapped. It
     * decides which activity class the context is cast to, so it must agree with the context's
     * real class or the cast throws ClassCastException.
     */
    String insurancePolicyType;

    public CustomImageAdapter1(Context context,
                               ArrayList<ImageDTO> imageFileName, String insurancePolicyType) {
        this.context = context;
        this.imageDTOlist = imageFileName;
        this.insurancePolicyType = insurancePolicyType;
    }

    /**
     * method to retrieve the images held by the adapter class
     * @return the list of images with their file paths
     */
    public ArrayList<ImageDTO> getImageDTOlist() {
        return imageDTOlist;
    }


    @Override
    public int getCount() {
        return imageDTOlist.size();

    }

    @Override
    public Object getItem(int position) {
        return imageDTOlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * New entries go first and the current ones after, so the old last entry keeps the last
     * position: current [A, T] plus argument [X, Y] gives [X, Y, A, T]. The argument list itself
     * is mutated and becomes the adapter's list.
     */
    public void addImage(ArrayList<ImageDTO> image) {
        image.addAll(imageDTOlist);
        imageDTOlist = image;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, final View view, ViewGroup parent) {
        View rowView = null;

        // rowView was just set to null, so this branch always runs and every call inflates a new
        // row.
        if (rowView == null) {
            // the last position shows the "add image" tile
            if (position == imageDTOlist.size() - 1) {
                rowView = ((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.layout_load_more_image, null);

            RelativeLayout UploadImagelayout = (RelativeLayout) rowView.findViewById(R.id.UploadImagelayout);

            UploadImagelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The size counts the tile's own entry, so 6 entries (5 thumbnails plus
                        // the tile) show the toast, while 5 or fewer open the picker.
                        if (imageDTOlist.size() > 5) {
                            Toast.makeText(context, "Reaches the max limit", Toast.LENGTH_SHORT).show();
                        } else {
                            // A type that matches none of the three strings makes the tap do
                            // nothing.
                            if (insurancePolicyType.equalsIgnoreCase("VehicleInsurancePolicy")) {
                                ((VehicleInsurancePolicyActivity) context).imageTypeValue = "";
                                ((VehicleInsurancePolicyActivity) context).selectImage();
                            }
                            if (insurancePolicyType.equalsIgnoreCase("TravelInsurancePolicy")) {
                                ((TravelPolicyActivity) context).imageTypeValue = "";
                                ((TravelPolicyActivity) context).selectImage();
                            }
                            if (insurancePolicyType.equalsIgnoreCase("PropertyInsurancePolicy")) {
                                ((PropertyInsurancePolicyActivity) context).imageTypeValue = "";
                                ((PropertyInsurancePolicyActivity) context).selectPropertyImage();
                            }
                        }
                    }
                });

            } else {

                rowView = ((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.image_list_item, null);

                ImageView imageView = (ImageView) rowView
                        .findViewById(R.id.UploadImage);
                ImageView close = (ImageView) rowView.findViewById(R.id.Close);

                final ImageDTO imageDTO = imageDTOlist.get(position);

                try {
                    // An OutOfMemoryError from this direct decode is caught so the row is still
                    // built; Glide then loads the same file into the same view.
                    imageView.setImageURI(Uri.parse(new File(imageDTO.getImageFilePath()).toString()));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

                Glide.with(context).
                        load(new File(imageDTO.getImageFilePath()).toString())
                        .into(imageView);

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the position captured when this row was built. notifyDataSetChanged
                        // rebuilds every row, so the captured positions match the list again.
                        imageDTOlist.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        }

        return rowView;
    }



}

/*
 * Shows one banner page. Online, it loads the slider item's remote image through Universal Image
 * Loader; with no connection, it shows the item's bundled icon. The position and item are kept
 * both in fields and in the fragment arguments, and onCreate reloads the fields from the arguments
 * so a page rebuilt by the framework shows the same item. When online, tapping the image opens
 * SliderImageDetail with the item's title, image URL, date and description as extras. A progress
 * bar is visible only while a download runs.
 */
package veltenix.com.sagarmathainsurance.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.activities.SliderImageDetail;
import veltenix.com.sagarmathainsurance.model.SliderItemDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class BannerFragment extends Fragment {

    private final String TAG = BannerFragment.class.getSimpleName();

    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private int position;
    ProgressBar progressBarBanner;
    private SliderItemDTO sliderItemDTO;

    /**
     * The framework uses this constructor when it recreates the fragment; the page comes back from
     * its arguments in onCreate.
     */
    public BannerFragment() {
        //required empty constructor
        this(0, null);
    }

    /**
     * The position and item are also kept in the arguments, so a recreated page shows them again.
     */
    @SuppressLint("ValidFragment")
    public BannerFragment(int position, SliderItemDTO sliderItemDTO) {
        this.position = position;
        this.sliderItemDTO = sliderItemDTO;
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("slider_item", sliderItemDTO);
        setArguments(args);

        // Both constructors reach this code because the empty one delegates here, so every
        // instance has imageLoader and options set. getInstance returns the single loader shared
        // by the app, which has to be configured before displayImage is used.
        imageLoader = ImageLoader.getInstance();
        // The options work as follows. resetViewBeforeLoading clears the old bitmap first, and the
        // disk cache lets a page reload without downloading again. EXACTLY scales the image to the
        // view's size, and RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888. EXIF
        // orientation is honoured, and each image fades in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the constructor's values with the stored arguments. For a page rebuilt
        // through the empty constructor, these are the saved position and item rather than 0 and
        // null.
        position = getArguments().getInt("position");
        sliderItemDTO = (SliderItemDTO) getArguments().getSerializable("slider_item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for the fragment
        return inflater.inflate(R.layout.fragment_banner, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        ImageView imageView = (ImageView) view.findViewById(R.id.bannerImageView);
        progressBarBanner = (ProgressBar) view.findViewById(R.id.progressBarBannerImage);
        // Starts hidden so the bar shows only between the loader's start callback and one of its
        // end callbacks.
        progressBarBanner.setVisibility(View.GONE);
        // With no item, the view keeps whatever the layout shows and gets no click handler.
        if (sliderItemDTO != null) {
            AppLog.showLog(TAG, "imageUrl::" + sliderItemDTO.getImageUrl());
            // Connectivity is checked once per view creation. A page built offline keeps its icon
            // and stays unclickable until its view is created again.
            boolean isInternetAvailable = AppUtil.isInternetConnectionAvailable(getActivity());
            if (isInternetAvailable) {
                loadBannerImage(imageView, sliderItemDTO.getImageUrl());

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The extras are read from the item when the image is tapped. It is the
                        // same object whose URL was loaded.
                        Intent imageDetail = new Intent(getContext(), SliderImageDetail.class);
                        imageDetail.putExtra("image_title", sliderItemDTO.getTitle());
                        imageDetail.putExtra("image_image", sliderItemDTO.getImageUrl());
                        imageDetail.putExtra("image_date", sliderItemDTO.getPostedDate());
                        imageDetail.putExtra("image_content", sliderItemDTO.getDescription());
                        startActivity(imageDetail);
                    }
                });
            } else {
                // getIcon must return a drawable resource id. Nothing is downloaded on this path.
                imageView.setImageResource(sliderItemDTO.getIcon());

            }
        }
    }

    private void loadBannerImage(final ImageView imageViewBanner, final String imageLink) {

        // Each of the four callbacks touches the progress bar. Failure, completion and
        // cancellation all hide it, so any way a request ends removes the bar.
        imageLoader.displayImage(imageLink, imageViewBanner, options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        AppLog.showLog(TAG, "image url to load::" + sliderItemDTO.getImageUrl());
                        progressBarBanner.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressBarBanner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressBarBanner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressBarBanner.setVisibility(View.GONE);
                    }
                }
        );

    }
}

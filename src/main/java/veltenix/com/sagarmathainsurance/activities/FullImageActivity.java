/*
 * Shows one image full screen in a zoomable TouchImageView and puts its name in the toolbar title.
 * Callers pass the URL and the name under EXTRA_IMAGE_URL and EXTRA_IMAGE_NAME, as GalleryActivity
 * does. Glide downloads the URL as a bitmap and sets it on the view once it is decoded.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.utilities.TouchImageView;

public class FullImageActivity extends AppCompatActivity {

    public static final String EXTRA_IMAGE_URL = "imageurl";
    public static final String EXTRA_IMAGE_NAME = "imageName";

    private String TAG = FullImageActivity.class.getName();
    String imageUrl;
    String imageName;

    TouchImageView imageViewImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        imageViewImages = (TouchImageView) findViewById(R.id.imageViewSingle);
        Bundle bundle = getIntent().getExtras();
        // Without any extras, neither the toolbar nor the image is set up, and the view stays
        // empty.
        if (bundle != null) {
            // If the URL key is absent, imageUrl stays null and is passed to Glide as is.
            if (bundle.containsKey(EXTRA_IMAGE_URL)) {
                imageUrl = bundle.getString(EXTRA_IMAGE_URL);
            }
            imageName = bundle.getString(EXTRA_IMAGE_NAME);
            // This runs after imageName is read, because setUpToolbar uses it as the title.
            setUpToolbar();
            Glide
                    .with(this)
                    .load(imageUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageViewImages.setImageBitmap(resource);
                        }
                    });
        }
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(imageName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}

/*
 * Shows one slider item in full. The launching intent carries the title, date, author, HTML body
 * and image URL under the EXTRA_ keys. onCreate binds these to text views, a WebView and the
 * action bar title, and loads the image with Glide. The up arrow in the action bar acts like the
 * back button.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class SliderImageDetail extends AppCompatActivity {
    /**
     * Keys the caller must use when putting the item into the intent extras; a missing key reads
     * back as null.
     */
    public static final String EXTRA_IMAGE_TITLE = "image_title";
    public static final String EXTRA_IMAGE_DATE = "image_date";
    public static final String EXTRA_IMAGE_AUTHOR = "image_author";
    public static final String EXTRA_IMAGE_FULL_CONTENT = "image_content";
    public static final String EXTRA_IMAGE_IMAGE = "image_image";
    private static final String TAG = SliderImageDetail.class.getSimpleName();
    TextView textViewTittle, textViewDate, textViewAuthor;
    WebView content;
    String imageTittle, imageDate, imageAuthor, imageContent, imageImage;
    ImageView imageThumbnail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_image_detail);
        textViewTittle = (TextView) findViewById(R.id.textDetailTittle);
        textViewDate = (TextView) findViewById(R.id.textDetailDate);
        textViewAuthor = (TextView) findViewById(R.id.textDetailAuthor);
       content = (WebView) findViewById(R.id.webviewFullContent);
        imageThumbnail = (ImageView) findViewById(R.id.imageDetail);
        // Without extras the views stay empty and the action bar keeps its default setup.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imageTittle = bundle.getString(EXTRA_IMAGE_TITLE);
            imageDate = bundle.getString(EXTRA_IMAGE_DATE);
            imageAuthor = bundle.getString(EXTRA_IMAGE_AUTHOR);
            imageContent = bundle.getString(EXTRA_IMAGE_FULL_CONTENT);
            imageImage = bundle.getString(EXTRA_IMAGE_IMAGE);
            AppLog.showLog(TAG, "imageTitle:" + imageTittle + ",date:" + imageDate + ",author=" + imageAuthor + ",imageImage" + imageImage);
            textViewTittle.setText(imageTittle);
            textViewDate.setText(imageDate);
            // With a null base URL the HTML is loaded as standalone content.
            content.loadDataWithBaseURL(null, imageContent, "text/html", "UTF-8", null);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(imageTittle);
            // Glide is skipped when no image URL was passed, leaving the ImageView as laid out.
            // The SOURCE strategy caches the downloaded original on disk.
            if (imageImage != null) {
                Glide.with(this)
                        .load(imageImage.replace("https", "http"))
                        .asBitmap()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageThumbnail);
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id belongs to the action bar's up arrow, which is enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }
}

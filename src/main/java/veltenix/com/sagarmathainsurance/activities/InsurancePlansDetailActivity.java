/*
 * Shows one insurance plan's title, HTML body and optional image, all read from intent extras
 * under the EXTRA_ keys. The title fills both the TextView and the toolbar, the WebView renders
 * the body, and Glide loads the image URL when one is given. With no extras the views stay empty
 * and the toolbar gets no up button.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import veltenix.com.sagarmathainsurance.R;

public class InsurancePlansDetailActivity extends AppCompatActivity {
    TextView textViewTittle;
    WebView content;
    ImageView newsThumbnail;

    String insuranceTitle;
    String insuranceDetail;
    String insuranceImage;


    private static final String TAG = InsurancePlansDetailActivity.class.getSimpleName();

    /**
     * Senders must put extras under these exact constants; the key strings are what the bundle
     * lookups match.
     */
    public static final String EXTRA_INSURANCE_TITLE = "news_title";
    public static final String EXTRA_INSURANCE_DETAIL = "news_content";
    public static final String EXTRA_INSURANCE_IMAGE = "news_image";





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_plans_detail);

        textViewTittle = (TextView)findViewById(R.id.txtInsuranceDetailTittle);
        content = (WebView) findViewById(R.id.wbInsuranceFullContent);
        newsThumbnail = (ImageView) findViewById(R.id.imageInsuranceDetail);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The toolbar becomes the action bar even without extras; the up button and title come
        // only from setUpToolbar.
        setSupportActionBar(toolbar);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null){
            insuranceTitle = bundle.getString(EXTRA_INSURANCE_TITLE);
            insuranceDetail = bundle.getString(EXTRA_INSURANCE_DETAIL);
            insuranceImage = bundle.getString(EXTRA_INSURANCE_IMAGE);

            textViewTittle.setText(insuranceTitle);
            // loadDataWithBaseURL takes the HTML unencoded; with a null base URL, relative links
            // and images in the body have nothing to resolve against.
            content.loadDataWithBaseURL(null, insuranceDetail, "text/html", "UTF-8", null);
            // Runs after insuranceTitle is set because setUpToolbar uses it as the toolbar title.
            setUpToolbar();
            if (insuranceImage != null) {
                // asBitmap decodes a single static bitmap, and SOURCE caches the downloaded
                // original on disk, so it can be re-decoded later without a new download.
                Glide.with(this)
                        .load(insuranceImage)
                        .asBitmap()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(newsThumbnail);
            }
        }
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Null if the title extra was missing, leaving the toolbar without a title.
        getSupportActionBar().setTitle(insuranceTitle);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}

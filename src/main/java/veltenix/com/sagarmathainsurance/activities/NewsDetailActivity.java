/*
 * Fills a detail screen from the launching intent's extras: the title, date and author go to text
 * views, the body is rendered as HTML in a WebView, and Glide loads the image into the thumbnail
 * when an image address is present. The title is also kept in a field, because onCreate reads it
 * before calling setUpToolbar, which uses it as the action bar title.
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

/**
 * Shows one news post: title, date, author, HTML body and image, all taken from the extras
 * NewsAdapter puts.
 */
public class NewsDetailActivity extends AppCompatActivity {
    /**
     * These keys are shared with the sender, so they must match exactly. A missing key makes
     * getString return null, and the matching view is left blank.
     */
    public static final String EXTRA_NEWS_TITLE = "news_title";
    public static final String EXTRA_NEWS_DATE = "news_date";
    public static final String EXTRA_NEWS_AUTHOR = "news_author";
    public static final String EXTRA_NEWS_CONTENT = "news_content";
    public static final String EXTRA_NEWS_IMAGE = "news_image";

    TextView textViewTittle, textViewDate, textViewAuthor;
    WebView content;
    ImageView newsThumbnail;
    /**
     * Kept so that setUpToolbar can reuse it. It stays null when the intent carries no extras.
     */
    String newsTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        textViewTittle = (TextView) findViewById(R.id.txtNewsDetailTittle);
        textViewDate = (TextView) findViewById(R.id.txtNewsDetailDate);
        textViewAuthor = (TextView) findViewById(R.id.txtNewsDetailAuthor);
        content = (WebView) findViewById(R.id.wbNewsFullContent);
        newsThumbnail = (ImageView) findViewById(R.id.imageNewsDetail);

        // With no extras at all, every view keeps its layout default and only the toolbar is set
        // up.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            newsTitle = bundle.getString(EXTRA_NEWS_TITLE);
            textViewTittle.setText(newsTitle);
            textViewDate.setText(bundle.getString(EXTRA_NEWS_DATE));
            textViewAuthor.setText(bundle.getString(EXTRA_NEWS_AUTHOR));
            // The body is loaded as UTF-8 HTML rather than plain text, so its markup shows
            // formatted.
            content.loadDataWithBaseURL(null, bundle.getString(EXTRA_NEWS_CONTENT), "text/html", "UTF-8", null);
            String image = bundle.getString(EXTRA_NEWS_IMAGE);
            // A missing image key skips Glide entirely, so no load starts with a null source and
            // the thumbnail keeps its layout default.
            if (image != null) {
                // asBitmap decodes a still bitmap, fitCenter scales it to fit inside the view, and
                // SOURCE caches the downloaded original on disk.
                Glide.with(this)
                        .load(image)
                        .asBitmap()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(newsThumbnail);
            }
        }
        // Runs after the extras are read, so newsTitle is already set when it becomes the toolbar
        // title.
        setUpToolbar();
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(newsTitle);
        // The up arrow acts like the back key and closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}

/*
 * Lists the images of one gallery category in a grid and opens a tapped image full screen.
 * onCreate reads the id passed under EXTRA_AlBUM_ID. When a connection is available,
 * fetchGalleryData sends a GET request with that id appended to the category path. The parser
 * callback receives the result as a List of AlbumDTO, which setupGridView wraps in an
 * AlbumAdapter. onItemClick forwards the tapped item's image URL and name to FullImageActivity.
 * One ProgressDialog covers the request and is dismissed on response, on failure and in onDestroy.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.AlbumAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.AlbumDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class GalleryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {


    private static final String TAG = GalleryActivity.class.getSimpleName();
    public static final String EXTRA_AlBUM_ID = "albumId";
    GridView gridViewGallery;
    ProgressDialog progressDialog;
    AlbumAdapter albumAdapter;
    CoordinatorLayout coordinatorLayout;
    /**
     * Holds the category id read from EXTRA_AlBUM_ID, which fetchGalleryData appends to the
     * request URL.
     */
    String imageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        gridViewGallery = (GridView) findViewById(R.id.gridViewGallery);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout_gallery);
        setUpToolbar();
        gridViewGallery.setOnItemClickListener(this);
        Bundle bundle = getIntent().getExtras();
        // With no extras, nothing is fetched and the grid stays empty.
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_AlBUM_ID)) {
                imageId = bundle.getString(EXTRA_AlBUM_ID);
            }
            // When offline, a long Snackbar reports that there is no connection and no request is
            // made.
            if (AppUtil.isInternetConnectionAvailable(this)) {
                fetchGalleryData();
            } else {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.noInternet, Snackbar.LENGTH_LONG);
                snackbar.show();
                showProgressDialog(false);
            }
        }


    }

    private void fetchGalleryData() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.GALLERY);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskFlag) {

            }

            @Override
            public void onAPiResponseObtained(int taskFlag, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "response from server::" + result.toString());
                // The cast relies on the GALLERY parser delivering a List; any other result type
                // throws here.
                List<AlbumDTO> imageDTOList = (List<AlbumDTO>) result;
                AppLog.showLog(TAG, "albumList::" + imageDTOList.size());
                // Each successful response builds a new adapter, replacing any earlier one.
                setupGridView(imageDTOList);
            }

            @Override
            public void onApiResponseFailed(int taskFlag, FailureReason reason, String errorMessage, String statusCode) {
                // Failures are only logged: the dialog closes with no message to the user, and the
                // grid keeps its previous contents.
                AppLog.showLog(TAG, "server error::" + reason.toString());
                showProgressDialog(false);
            }

            @Override
            public void onTaskCancelled(int reqCode) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.portal.example/webservice/api/Gallery/Category/" + imageId);
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        // ServerTask runs the request as a GET, with no body set on the connector.
        eventTask.execute(ServerTask.RequestMethod.GET);

    }

    private void setupGridView(List<AlbumDTO> imageDTOList) {
        // AlbumAdapter inflates layout_album_item for each AlbumDTO in the list.
        albumAdapter = new AlbumAdapter(this, R.layout.layout_album_item, imageDTOList);
        gridViewGallery.setAdapter(albumAdapter);
    }


    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            // The dialog is built only when none exists; hiding it clears the reference, so the
            // next show call creates a new one.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Loading");
                progressDialog.show();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before super.onDestroy keeps it from outliving its window if the
        // activity closes mid-request.
        showProgressDialog(false);
        super.onDestroy();
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // getItemAtPosition returns the adapter's AlbumDTO for the tapped cell; its image URL and
        // name become the extras that FullImageActivity reads.
        AlbumDTO albumDTO = (AlbumDTO) adapterView.getItemAtPosition(i);
        Intent intent = new Intent(this,FullImageActivity.class);
        intent.putExtra(FullImageActivity.EXTRA_IMAGE_URL, albumDTO.getAlbumImage());
        intent.putExtra(FullImageActivity.EXTRA_IMAGE_NAME, albumDTO.getAlbumName());
        startActivity(intent);
    }
}

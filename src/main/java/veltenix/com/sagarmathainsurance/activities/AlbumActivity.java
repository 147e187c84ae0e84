/*
 * Loads the gallery album categories from a web service into a grid and opens GalleryActivity for
 * the album the user taps. onCreate checks connectivity, then calls fetchAlbumData, which builds
 * an ALBUM parser, attaches a callback and runs a ServerTask GET request. On success the callback
 * casts the result to a list of AlbumDTO and hands it to setupGridView. showProgressDialog keeps
 * at most one dialog in progressDialog; it is shown when the fetch starts and dismissed on
 * success, on failure and in onDestroy.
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

public class AlbumActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {


    private static final String TAG = AlbumActivity.class.getSimpleName();
    GridView gridViewAlbum;
    AlbumAdapter albumAdapter;
    CoordinatorLayout coordinatorLayout;
    /**
     * Null whenever no loading dialog is on screen; showProgressDialog relies on this.
     */
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        gridViewAlbum = (GridView) findViewById(R.id.gridViewAlbum);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout_album);
        setUpToolbar();
        // Without a connection the fetch is skipped and only a snackbar is shown, so the grid
        // stays empty.
        if(AppUtil.isInternetConnectionAvailable(this)){
            fetchAlbumData();
        }else{
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, R.string.noInternet, Snackbar.LENGTH_LONG);
            snackbar.show();
            showProgressDialog(false);

        }
      // The click listener is set in both cases, but clicks can only arrive once the adapter has
      // been filled.
      gridViewAlbum.setOnItemClickListener(this);

    }

    private void fetchAlbumData() {

        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this,ParserFactory.ParserType.ALBUM);
        // The callback is attached before the task is executed, so the response always has a
        // receiver.
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);

                AppLog.showLog(TAG,"response from server::"+result.toString());
                // The cast relies on the ALBUM parser returning a list of AlbumDTO.
                List<AlbumDTO> albumDTOList = (List<AlbumDTO>) result;
                AppLog.showLog(TAG,"albumList::"+ albumDTOList.size());
                setupGridView(albumDTOList);

            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason failureReason, String errorMessage, String errorCode) {
                // On failure the dialog is hidden and nothing else changes, so the grid stays
                // empty with no message to the user.
                AppLog.showLog(TAG,"server error::"+failureReason.toString());

                showProgressDialog(false);

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.company.example/webservice/api/Gallery/Categories");
        ServerTask eventTask = new ServerTask(parserFamily,serverConnectorDTO);
        // The request runs as a GET, and its outcome arrives through the callback set above.
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    private void setupGridView(List<AlbumDTO> albumDTOList) {

        albumAdapter = new AlbumAdapter(this,R.layout.layout_album_item,albumDTOList);
        gridViewAlbum.setAdapter(albumAdapter);
    }

    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            // The null check stops a second dialog from stacking on top of one that is already
            // showing.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Loading");
                progressDialog.show();
            }
        } else {
            if (null != progressDialog) {
                progressDialog.dismiss();
                // Resetting to null lets a later call create and show a new dialog.
                progressDialog = null;
            }
        }

    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so its window does not outlive
        // the activity.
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
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        AlbumDTO albumDTO = (AlbumDTO) adapterView.getItemAtPosition(position);
        Intent intent = new Intent(this,GalleryActivity.class);
        // The album id is sent as a string under the key "albumId".
        intent.putExtra("albumId",String.valueOf(albumDTO.getAlbumId()));
        startActivity(intent);

    }
}

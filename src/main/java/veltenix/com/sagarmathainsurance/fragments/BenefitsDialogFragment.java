/*
 * Shows a full-screen dialog listing product benefits fetched from a web service. onCreateView
 * starts the request through a BENEFITS parser and a ServerTask, and onViewCreated finds the
 * RecyclerView. The success callback fills the list with a BenefitAdapter; the failure callback
 * only logs and hides the progress dialog. A static field holds one shared instance, handed out by
 * getInstance and cleared in onDestroy. A progress dialog shows from the start of the request
 * until either callback arrives.
 */
package veltenix.com.sagarmathainsurance.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.BenefitAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.BenefitsListDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class BenefitsDialogFragment extends DialogFragment {

    private final String TAG = BenefitsDialogFragment.class.getSimpleName();
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    BenefitAdapter benefitAdapter;
    private Button buttonSubmit, buttonCancel;
    /**
     * Holds the instance that getInstance hands out. onDestroy resets it so the next call builds a
     * new dialog instead of returning a destroyed one.
     */
    private static BenefitsDialogFragment fragment;

    /**
     * Returns the same instance on every call until that instance is destroyed.
     */
    public static BenefitsDialogFragment getInstance() {
        if (fragment == null) {
            fragment = new BenefitsDialogFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops a destroyed older instance from clearing the field after a
        // newer one has been stored there.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        if (getDialog() == null)
            return;

        // super.onStart has just shown the dialog. Sizing its window afterwards widens it to the
        // full screen instead of the default dialog size.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set. DialogFragment
        // sets that content only after onCreateView returns, so this call comes in time.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.custom_benefit_dialog,
                container, false);

        // The request starts before onViewCreated assigns recyclerView. setupRecycler relies on
        // that assignment having happened by the time the response callback runs.
        fetchBenefitsData();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeViewElements(view);
    }

    private void initializeViewElements(View view) {
        AppLog.showLog(TAG, "Initialize success view :::::::");

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerBenefits);
    }

    private void fetchBenefitsData() {

        AppLog.showLog(TAG, "Method Calls ::::");
        showProgressDialog(true);

        ParserFamily eventManager = ParserFactory.create(getActivity(),
                ParserFactory.ParserType.BENEFITS);
        eventManager
                .setParserCallBack(new HttpTaskListener() {
                    @Override
                    public void onTaskStarted(int taskCode) {
                    }

                    @Override
                    public void onTaskCancelled(int taskCode) {
                    }

                    @Override
                    public void onAPiResponseObtained(int taskCode, Object isSuccess) {

                        // here is response from server
                        showProgressDialog(false);

                        AppLog.showLog(TAG, "response from server::" + isSuccess.toString());

                        // The parser's result arrives as a plain Object and is cast to a list
                        // without a check. A result that is not a List throws ClassCastException
                        // here, after the progress dialog is already gone.
                        List<BenefitsListDTO> benefitsListDTOList = (List<BenefitsListDTO>) ((List<?>) isSuccess);
                        AppLog.showLog(TAG, "benefitList::" + benefitsListDTOList.size());

                        setupRecycler(benefitsListDTOList);

                    }

                    @Override
                    public void onApiResponseFailed(int taskCode,
                                                    FailureReason failureReason, String errorMsg,
                                                    String errorCode) {

                        // No retry or message follows, so the dialog stays open with no list in
                        // it.
                        AppLog.showLog(TAG, "server error::" + failureReason.toString());
                        showProgressDialog(false);
                    }
                });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        // This is a GET of a fixed URL; no state of the fragment goes into the request.
        serverConnectorDTO.setUrlToConnect("https://online.provider.example/webservice/api/GetList/ProductBenefits?ProductCode=76&PlanCode&CoverCode");
        ServerTask eventTask = new ServerTask(eventManager, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);

    }

    /**
     * A show call creates a dialog only when none exists, so repeated calls do not stack dialogs.
     * A hide call dismisses the dialog and clears the field, so the next show builds a new one.
     * The dialog is cancelable, so the user can close it with back while the request keeps
     * running. The field still holds it then, and the later hide dismisses it a second time, which
     * does no harm.
     */
    private void showProgressDialog(boolean shouldShow) {

        if (shouldShow) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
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


    /**
     * Each call builds a new vertical layout manager and adapter. setHasFixedSize tells the
     * RecyclerView that its own size does not change with the adapter's contents.
     */
    private void setupRecycler(List<BenefitsListDTO> benefitsListDTOList) {

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        benefitAdapter = new BenefitAdapter(getActivity(), benefitsListDTOList);
        recyclerView.setAdapter(benefitAdapter);

    }

}

/*
 * Shows a pulsing logo while the presenter validates the merchant application with credentials
 * from the host's arguments. The host, cast to SplashFragmentListener on attach, supplies those
 * arguments and receives the outcome through onSplashProcessCompletion. The presenter drives the
 * progress overlay through showLoadingDialog and reports through onApplicationValidated. The logo
 * animation is cancelled in onDestroyView, and the presenter is told of destruction in onDestroy.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velvivan.imepaysdk.R;
import com.velvivan.imepaysdk.presentation.abs.BaseFragmentListener;
import com.velvivan.imepaysdk.presentation.abs.IMEPayActivityContract;
import com.velvivan.imepaysdk.presentation.abs.SplashFragmentContract;
import com.velvivan.imepaysdk.presentation.presenter.SplashFragmentPresenterImpl;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

public final class SplashFragment extends BaseFragment implements SplashFragmentContract.SplashFragmentViewContract {
    private ProgressBar progressBar;

    private ImageView imgViewLogo;

    private View progressView;

    private SplashFragmentListener caller;

    private Context context;

    /**
     * Created when the fragment object is constructed, so the presenter exists before attach and
     * outlives view recreation until onDestroy.
     */
    private SplashFragmentContract splashFragmentContract = new SplashFragmentPresenterImpl(this);

    private IMEPayActivity.ArgsModel params;

    /**
     * Kept so onDestroyView can cancel the self-restarting logo animation.
     */
    private AnimatorSet logoAnimationSet;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view               =   inflater.inflate(R.layout.fragment_splash, container, false);
        imgViewLogo             =   (ImageView)     view.findViewById(R.id.fragmentSplash_imgViewLogo);
        progressBar             =   (ProgressBar)   view.findViewById(R.id.fragmentSplash_prgBarLoading);
        progressView            =   (View)          view.findViewById(R.id.fragmentSplash_prgView);
        // Must run after progressBar is bound above.
        setProgressBarRed();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Validation starts as soon as the view exists; when params is null every field goes to
        // the presenter as an empty string.
        animateLogo();
        String uname                =   "";
        String  password            =   "";
        String merchantCode         =   "";
        String merchantUrl          =   "";
        String amount               =   "";
        String refId                =   "";
        String module               =   "";

        if (params != null) {
            uname = params.getUser();
            password = params.getPassword();
            merchantCode = params.getMerchantCode();
            merchantUrl = params.getMerchantUrl();
            amount = params.getAmount();
            refId = params.getRefId();
            module = params.getModule();
        }
        splashFragmentContract.validateApplication(uname, password, merchantCode, merchantUrl, module, amount, refId);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context _context) {
        // Both attach overloads cast the host and read its arguments; if the cast fails, caller
        // and params keep their earlier values, which are null on a first attach.
        super.onAttach(context);
        context = _context;
        try {
            caller = (SplashFragmentListener) context;
            getDataFromActivity(_context);
        } catch (ClassCastException e) {
            Log.d("", context.getClass().getSimpleName() + "didn't implement SplashFragmentListener listener");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        try {
            caller = (SplashFragmentListener) context;
            getDataFromActivity(activity);
        } catch (ClassCastException e) {
            Log.d("", context.getClass().getSimpleName() + "didn't implement SplashFragmentListener listener");
        }
    }

    private void getDataFromActivity(Context context) {
        try {
            caller = (SplashFragmentListener) context;
            params = caller.getArguments();
        } catch (ClassCastException e) {
            Log.d("", context.getClass().getSimpleName() + "didn't implement SplashFragmentListener listener");
        }
    }

    @Override
    public void showMessage(String message) {
        ((IMEPayActivityContract) getActivity()).showToast(message);
    }

    @Override
    public void showLoadingDialog(boolean action, String message) {
        // Toggles progressView, the overlay bound in onCreateView, not the progress bar itself.
        if(action) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onApplicationValidated(String message, int STATUS) {
        // Only -1 and 1 reach the host; any other status is dropped without a callback.
        switch (STATUS) {
            case -1:
                caller.onSplashProcessCompletion(false, message);
                break;
            case 1:
                caller.onSplashProcessCompletion(true, message);
        }
    }

    public void animateLogo(){
        // One cycle dims the logo from full to 30% opacity over 1200 ms and then restores it over
        // 1500 ms, so each pulse lasts 2700 ms before the listener restarts it.
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(imgViewLogo, "alpha",  1f, .3f);
        fadeOut.setDuration(1200);

        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(imgViewLogo, "alpha", .3f, 1f);
        fadeIn.setDuration(1500);

        final AnimatorSet mAnimationSet = new AnimatorSet();
        fadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimationSet.play(fadeIn).after(fadeOut);
        // Restart the fade sequence whenever it ends, unless cancelled, so the logo pulses continuously.
        mAnimationSet.addListener(new AnimatorListenerAdapter() {
            // Set in onAnimationCancel, which runs before onAnimationEnd on a cancel, so a
            // cancelled set does not restart itself.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!cancelled) {
                    mAnimationSet.start();
                }
            }
        });
        logoAnimationSet = mAnimationSet;
        mAnimationSet.start();
    }

    private void setProgressBarRed() {
        // getColor(int, Theme) exists only from API 23, so older versions use the single-argument
        // form; SRC_IN paints the spinner in that colour while keeping its shape.
        if (Build.VERSION.SDK_INT < 23) {
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.ime_paycolorPrimary), PorterDuff.Mode.SRC_IN);
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.ime_paycolorPrimary, null), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling fires onAnimationCancel and then onAnimationEnd, so the flag stops the
        // restart; clearing the field makes a second call do nothing.
        if (logoAnimationSet != null) {
            logoAnimationSet.cancel();
            logoAnimationSet = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is notified after the fragment's own teardown has run.
        splashFragmentContract.onFragmentDestroy();
    }

    /**
     * Implemented by the host; success is true only when the presenter reports status 1.
     */
    public interface SplashFragmentListener extends BaseFragmentListener{
        void onSplashProcessCompletion(boolean success, String message);
    }
}

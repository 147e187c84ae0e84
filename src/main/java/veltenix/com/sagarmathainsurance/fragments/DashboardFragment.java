/*
 * Builds the home dashboard: an auto-advancing banner pager, a strip with the signed-in user's
 * policy, claim and reward counts, and a six-entry menu grid. When the view is created, the slider
 * list comes from a GET request or, offline, from two bundled banners. The counts come from a POST
 * carrying the stored user id and token, or from values saved in preferences. Either slider list
 * goes to loadSliderContent, which sets the pager adapter and starts a Timer that posts a page
 * change every three seconds until onDestroyView cancels it. Menu taps are handled by grid
 * position, so the order in getMenuList must match the switch in onItemClick.
 */
package veltenix.com.sagarmathainsurance.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.activities.ClaimActivity;
import veltenix.com.sagarmathainsurance.activities.ClaimListActivity;
import veltenix.com.sagarmathainsurance.activities.DisplayUserPolicyActivity;
import veltenix.com.sagarmathainsurance.activities.InsurancePolicyActivity;
import veltenix.com.sagarmathainsurance.activities.PayPremiumActivity;
import veltenix.com.sagarmathainsurance.activities.PremiumCalculatorActivity;
import veltenix.com.sagarmathainsurance.adapters.MenuItemAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.MenuDTO;
import veltenix.com.sagarmathainsurance.model.SliderItemDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

/**
 * Acts as its own grid item listener, registered at the end of onViewCreated after the adapter is
 * set.
 */
public class DashboardFragment extends Fragment implements AdapterView.OnItemClickListener {

    private final String TAG = DashboardFragment.class.getSimpleName();
    GridView gridViewMenu;
    private String mParam1;
    private String mParam2;
    private ViewPager viewPager;
    /**
     * Number of banner pages last loaded; the slider runnable wraps currentSliderPage back to 0
     * when it reaches this value.
     */
    int totalSliderCount;
    /**
     * Index of the next page to show. It is incremented after each move and is not reset when a
     * new slider list is loaded.
     */
    int currentSliderPage = 0;
    /**
     * The three count labels and the layouts below are looked up only in the logged-in branch of
     * onViewCreated, so they stay null for a guest.
     */
    TextView numberOfPolicies;
    TextView numberofReward;
    TextView numberOfclaim;
    RelativeLayout userPolicy;
    RelativeLayout userReward;
    RelativeLayout userClaim;
    LinearLayout rootView;
    LinearLayout layoutUSerData;
    /**
     * Turns the slider pages; cancelled with the view it turns.
     */
    Timer swipeTimer;

    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public DashboardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // All four lookups use ids from fragment_dashboard, which onCreateView inflated, so view
        // is that layout's root.
        gridViewMenu = view.findViewById(R.id.gridViewMainUi);
        viewPager = view.findViewById(R.id.view_pager);
        layoutUSerData = view.findViewById(R.id.linearLayoutUserData);
        rootView = view.findViewById(R.id.linear);

        layoutUSerData.setVisibility(View.GONE);

        //get Slider content from server, or show offline data if not connected
        if (AppUtil.isInternetConnectionAvailable(getActivity())) {
            fetchSliderData();
        } else {
            // Offline fallback: two bundled banners, so the pager cycles between pages 0 and 1.
            List<SliderItemDTO> sliderList = getSliderList();
            loadSliderContent(sliderList);
        }
//initially no user activity layout is default
        //if user login make layout visible
        if (PrefUtil.isUserLoggedIn(getActivity())) {
            layoutUSerData.setVisibility(View.VISIBLE);

            // These views are found only here, and fetchKycData's callback writes to them, so the
            // fetch must only be started from inside this block.
            numberOfPolicies = view.findViewById(R.id.numberOfPolicies);
            userPolicy = view.findViewById(R.id.layoutUserPolicy);

            numberOfclaim = view.findViewById(R.id.numberOfClaim);
            userClaim = view.findViewById(R.id.layoutUserClaim);

            numberofReward = view.findViewById(R.id.numberOfReward);
            userReward = view.findViewById(R.id.layoutUserReward);

            if (AppUtil.isInternetConnectionAvailable(getActivity())) {
                fetchKycData();
            } else {
                // Offline, the counts shown are the values last saved through PrefUtil and are
                // passed straight to setText.
                numberOfPolicies.setText(PrefUtil.getTotalPolicy(getActivity()));
                numberOfclaim.setText(PrefUtil.getTotalClaim(getActivity()));
                numberofReward.setText(PrefUtil.getTotalReward(getActivity()));
            }

            // Only the policy and claim layouts get tap handlers; the reward layout is looked up
            // but given no listener.
            userPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppLog.showLog(TAG, "user Policy::::" + PrefUtil.getTotalPolicy(getActivity()));
                    Intent intent = new Intent(getActivity(), DisplayUserPolicyActivity.class);
                    startActivity(intent);
                }
            });
            userClaim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent claimIntent = new Intent(getContext(), ClaimListActivity.class);
                    // Sends a boolean flag extra set to true, as the claim intimation menu entry
                    // does when it opens ClaimActivity.
                    claimIntent.putExtra("flag", true);
                    startActivity(claimIntent);
                }
            });
        } else

        {
            //without the user data layout the menu grid takes a larger weight
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) gridViewMenu.getLayoutParams();
            // The cast assumes the grid's parent in the layout is a LinearLayout; with any other
            // parent the cast would throw here.
            param.weight = 0.6f;
            gridViewMenu.setLayoutParams(param);

        }

        //get menu content
        List<MenuDTO> menuDTOList = getMenuList();
        // Each grid cell's position is its index in menuDTOList, which onItemClick uses to choose
        // the action.
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter(getActivity(), R.layout.layout_menu_item, menuDTOList);
        gridViewMenu.setAdapter(menuItemAdapter);
        gridViewMenu.setOnItemClickListener(this);

    }

    /**
     * this method fetch slider data from server
     */
    private void fetchSliderData() {
        // Pairs a SLIDER parser with an asynchronous GET; the parser hands its parsed result to
        // this callback.
        ParserFamily parserFamily = ParserFactory.create(getActivity(), ParserFactory.ParserType.SLIDER);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                AppLog.showLog(TAG, "response from server::" + result.toString());
                // The dashboard was left before the reply: its pager and child fragments are gone.
                if (getView() == null) {
                    return;
                }
                // The unchecked cast relies on the SLIDER parser producing a list of
                // SliderItemDTO, which is why the method suppresses the unchecked warning.
                List<SliderItemDTO> sliderItemDTOList = (List<SliderItemDTO>) result;
                AppLog.showLog(TAG, "sliderList::" + sliderItemDTOList.size());
                loadSliderContent(sliderItemDTOList);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                // A failure is only logged; loadSliderContent is not called, so the pager stays
                // empty and no slide timer starts.
                AppLog.showLog(TAG, "server error::" + reason.toString());
            }

            @Override
            public void onTaskStarted(int taskId) {
            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/Page/Slider");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * this method fetch kyc detail
     */
    private void fetchKycData() {
        // Builds the POST body from the stored user id and token; put can throw JSONException, and
        // the outer catch only prints it, so no request is sent.
        JSONObject postData = new JSONObject();
        try {
            postData.put("UserID", PrefUtil.getUserId(getActivity()));
            postData.put("token", PrefUtil.getUserToken(getActivity()));
            ParserFamily parserFamily = ParserFactory.create(getActivity(), ParserFactory.ParserType.GETPOLICY);
            parserFamily.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onAPiResponseObtained(int taskId, Object result) {
                    AppLog.showLog(TAG, "response from server::" + result.toString());
                    try {
                        // The response text is parsed as a JSON object and all three fields are
                        // read before any label is set, so a missing key throws first and leaves
                        // every label as it was.
                        JSONObject responseObj = new JSONObject(result.toString());
                        String totalKyc = responseObj.getString("TotalKyc");
                        String totalClaim = responseObj.getString("TotalClaim");
                        String totalRewards = responseObj.getString("TotalRewards");

                        numberOfPolicies.setText(totalKyc);
                        numberOfclaim.setText(totalClaim);
                        numberofReward.setText(totalRewards);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                    AppLog.showLog(TAG, "server error::" + reason.toString());

                }

                @Override
                public void onTaskStarted(int taskId) {
                }

                @Override
                public void onTaskCancelled(int taskId) {

                }
            });

            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/UW/Dashboard");
            // The JSON body is sent as a string alongside the URL in the connector object that
            // ServerTask uses.
            serverConnectorDTO.setDataJsonString(postData.toString());
            ServerTask loginTask = new ServerTask(parserFamily, serverConnectorDTO);
            // execute starts the request and returns at once; the counts are filled later by the
            // callback above.
            loginTask.execute(ServerTask.RequestMethod.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * this method returns the menu list
     */
    private List<MenuDTO> getMenuList() {
        // Order matters: positions 0 to 5 are buy policy, premium calculator, pay premium, claim
        // intimation, check claim and check policy. onItemClick switches on that position, not on
        // the enum value passed here.
        List<MenuDTO> menuDTOList = new ArrayList<MenuDTO>();
        menuDTOList.add(new MenuDTO("Buy Policy", R.drawable.custom_policy_verification, MenuDTO.menuItem.QUIZ));
        menuDTOList.add(new MenuDTO("Premium Calculator", R.drawable.custom_premium_calculator, MenuDTO.menuItem.EPAPPER));
        menuDTOList.add(new MenuDTO("Pay Premium", R.drawable.custom_pay_premium, MenuDTO.menuItem.PRICELIST));
        menuDTOList.add(new MenuDTO("Claim Intimation", R.drawable.custom_claim_intimation, MenuDTO.menuItem.BDIRECTORY));
        menuDTOList.add(new MenuDTO("Check Claim", R.drawable.custom_search_claim, MenuDTO.menuItem.CHECK_CLAIM));
        menuDTOList.add(new MenuDTO("Check Policy", R.drawable.custom_check_policy, MenuDTO.menuItem.CHECK_POLICY));

        return menuDTOList;
    }

    /**
     * this method returns the slider list
     */
    private List<SliderItemDTO> getSliderList() {
        // Each banner is a label and a bundled drawable, so these pages show without a network
        // connection.
        List<SliderItemDTO> sliderList = new ArrayList<SliderItemDTO>();
        sliderList.add(new SliderItemDTO("one", R.drawable.pariwar_suraksha));
        sliderList.add(new SliderItemDTO("two", R.drawable.all_round_protection));
        return sliderList;
    }

    private void loadSliderContent(List<SliderItemDTO> sliderItemDTOList) {
        // totalSliderCount is updated before the adapter, so the runnable wraps at the new size.
        // The size call also comes before the null check below.
        totalSliderCount = sliderItemDTOList.size();
        AppLog.showLog(TAG, "sliderItemDTOListSize::::" + sliderItemDTOList.size());
        // An empty list leaves any earlier adapter in place, but the slide timer below is still
        // started.
        if (sliderItemDTOList != null && sliderItemDTOList.size() > 0)
            viewPager.setAdapter(new SlidePagerAdapter(getChildFragmentManager(), sliderItemDTOList));
        //invoke the fling event for slider content
        startSliderFling();

    }

    /**
     * this method initiate the auto scroll for slider component
     */
    private void startSliderFling() {
        // Handler() binds to the looper of the thread calling this method. Timer tasks run on the
        // Timer's own thread, so each tick posts Update through this handler instead of moving the
        // pager directly.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            @Override
            public void run() {


                // Worked example with 2 pages: ticks show pages 0, then 1. The counter then
                // reaches 2 and is reset, so page 0 shows again and the cycle repeats.
                if (currentSliderPage == totalSliderCount) {
                    currentSliderPage = 0;
                }
                viewPager.setCurrentItem(currentSliderPage, true);

                currentSliderPage++;

            }
        };

        // The first tick fires after 1000 ms and then every 3000 ms, so with 2 pages page 0 shows
        // at 1 s, 7 s and 13 s.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 3000);
    }

    @Override
    public void onDestroyView() {
        // swipeTimer is still null if no slider list was ever loaded, for example after a failed
        // fetch. Cancelling stops further posts to a pager whose view is being destroyed.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Cases follow the menu order built in getMenuList; a position outside 0 to 5 does
        // nothing.
        switch (position) {
            case 0:
                // Buying a policy needs both a connection and a logged-in user; the connection is
                // checked first, so an offline guest sees the no-internet dialog.
                if (AppUtil.isInternetConnectionAvailable(getActivity())) {
                    if (PrefUtil.isUserLoggedIn(getActivity())) {
                        Intent insurancePolicyIntent = new Intent(getActivity(), InsurancePolicyActivity.class);
                        startActivity(insurancePolicyIntent);
                    } else {
                        AppUtil.showLoginDialog(getActivity(), "Login Required", "Please Login from your credential for make Policy");
                    }
                } else {
                    AppUtil.showNoInternetDialog(getActivity(), getResources().getString(R.string.no_internet_text_tittle), getResources().getString(R.string.no_internet_text));
                }
                break;
            // The premium calculator opens with no connection or login check.
            case 1:
                //start premium calculator activity
                Intent premiumCalculatorIntent = new Intent(getActivity(), PremiumCalculatorActivity.class);
                startActivity(premiumCalculatorIntent);

                break;
            case 2:
                // Only login is checked here; connectivity is checked in each button of the pay
                // dialog when it is tapped.
                if (PrefUtil.isUserLoggedIn(getActivity()))
                    showPayPremiummDialog();
                else {
                    AppUtil.showLoginDialog(getActivity(), "Login Required", "Please Login from your credential for pay Premium");
                }
                break;
            case 3:
                // Claim intimation needs a connection and a login, in the same order as case 0.
                if (AppUtil.isInternetConnectionAvailable(getActivity())) {
                    if (PrefUtil.isUserLoggedIn(getActivity())
                            ) {

                        //start claim intimation activity
                        Intent claimIntent = new Intent(getContext(), ClaimActivity.class);
                        claimIntent.putExtra("flag", true);
                        startActivity(claimIntent);
                    } else {
                        AppUtil.showLoginDialog(getActivity(), "Login Required", "Please Login from your credential for claim intimation");
                    }
                } else {
                    AppUtil.showNoInternetDialog(getActivity(), getResources().getString(R.string.no_internet_text_tittle), getResources().getString(R.string.no_internet_text));
                }
                break;
            case 4:
                if (AppUtil.isInternetConnectionAvailable(getActivity())) {
                    CheckClaimDialogFragment.getInstance();
                    // Shown as a child of this fragment, so it is handled by this fragment's child
                    // manager rather than the activity's.
                    CheckClaimDialogFragment checkClaimDialogFragment = CheckClaimDialogFragment.getInstance();

                    checkClaimDialogFragment.show(getChildFragmentManager(), "check_policy");
                } else {
                    AppUtil.showNoInternetDialog(getActivity(), getResources().getString(R.string.no_internet_text_tittle), getResources().getString(R.string.no_internet_text));
                }
                break;
            case 5:
                if (AppUtil.isInternetConnectionAvailable(getActivity())) {
                    CheckPolicyDialogFragment.getInstance();
                    // Like case 4, the dialog is shown only when a connection is available.
                    CheckPolicyDialogFragment checkPolicyDialogFragment = CheckPolicyDialogFragment.getInstance();
                    checkPolicyDialogFragment.show(getChildFragmentManager(), "check_claim");
                } else {
                    AppUtil.showNoInternetDialog(getActivity(), getResources().getString(R.string.no_internet_text_tittle), getResources().getString(R.string.no_internet_text));
                }
                break;
        }
    }

    /**
     * this method show dialog
     */
    private void showPayPremiummDialog() {
        // A plain Dialog with two buttons. Each button re-checks connectivity when tapped and
        // dismisses the dialog only on success, so an offline tap leaves it open under the
        // no-internet notice.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.custom_pay_option_dialog);
        // The buttons are looked up after setContentView, which supplies the views that
        // findViewById searches.
        Button dialogButtonPayOwn = (Button) dialog.findViewById(R.id.buttonOwn);
        // if button is clicked, open the payment screen and close the custom dialog
        dialogButtonPayOwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isInternetConnectionAvailable(getActivity())) {
                    Intent paymentIntent = new Intent(getContext(), PayPremiumActivity.class);
                    startActivity(paymentIntent);
                    dialog.dismiss();
                } else {
                    AppUtil.showNoInternetDialog(getActivity(), getResources().getString(R.string.no_internet_text_tittle), getResources().getString(R.string.no_internet_text));
                }
            }
        });
        Button dialogButtonPayOther = (Button) dialog.findViewById(R.id.buttonOthers);
        dialogButtonPayOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isInternetConnectionAvailable(getActivity())) {

                    PayByDocumentDialogFragment.getInstance();
                    // Shown through the child fragment manager, like the check claim and check
                    // policy dialogs.
                    PayByDocumentDialogFragment payByDocumentDialogFragment = PayByDocumentDialogFragment.getInstance();

                    payByDocumentDialogFragment.show(getChildFragmentManager(), "add_document");
                    dialog.dismiss();
                } else {
                    AppUtil.showNoInternetDialog(getActivity(), getResources().getString(R.string.no_internet_text_tittle), getResources().getString(R.string.no_internet_text));
                }

            }
        });

        dialog.show();
    }

    /**
     * FragmentStatePagerAdapter may destroy page fragments far from the current page and call
     * getItem again later, so each call builds a fresh BannerFragment for that position.
     */
    private class SlidePagerAdapter extends FragmentStatePagerAdapter {


        private List<SliderItemDTO> sliderList;

        public SlidePagerAdapter(FragmentManager fm, List<SliderItemDTO> mSliderList) {
            super(fm);
            this.sliderList = mSliderList;
            AppLog.showLog(TAG, "sliderListSizeInAdapter::" + this.sliderList.size());

        }

        @Override
        public Fragment getItem(int position) {

            AppLog.showLog(TAG, "getItem::pos:" + position);
            Fragment fragment;
            // loadSliderContent only builds this adapter for a non-empty list. The null branch
            // gives a single page with no item, which matches getCount returning 1.
            if (this.sliderList != null) {
                AppLog.showLog(TAG, "sliderList" + sliderList.size());
                fragment = new BannerFragment(position, sliderList.get(position));
            } else
                fragment = new BannerFragment(position, null);


            return fragment;
        }

        @Override
        public int getCount() {
            // With a list, the page count equals its size, which is also the totalSliderCount the
            // slide runnable wraps at.
            return (this.sliderList != null) ? sliderList.size() : 1;
        }
    }
}

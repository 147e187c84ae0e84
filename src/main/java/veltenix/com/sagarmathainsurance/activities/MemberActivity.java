package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.fragments.BodFragment;
import veltenix.com.sagarmathainsurance.fragments.BranchHeadFragment;
import veltenix.com.sagarmathainsurance.fragments.EmployeeFragment;
import veltenix.com.sagarmathainsurance.model.MemberTabDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppText;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

/**
 * The members screen: one tab per member category, each showing its list fragment. The categories
 * come from the server when online; offline the three categories AppText names are shown, and each
 * fragment reads its own stored list.
 */
public class MemberActivity extends AppCompatActivity {
    private static final String TAG = MemberActivity.class.getSimpleName();
    TabLayout tabLayout;
    ViewPager viewPager;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        tabLayout = (TabLayout) findViewById(R.id.tabMembers);
        viewPager = (ViewPager) findViewById(R.id.viewPagerMembers);

        setUpToolbar();
        if (AppUtil.isInternetConnectionAvailable(this)) {
            fetchMemberTabs();
        } else {
            List<MemberTabDTO> tabList = new ArrayList<>();
            tabList.add(new MemberTabDTO(AppText.BOD_CATEGORY_ID, getString(R.string.member_tab_bod)));
            tabList.add(new MemberTabDTO(AppText.EMPLOYEE_CATEGORY_ID, getString(R.string.member_tab_employee)));
            tabList.add(new MemberTabDTO(AppText.BRANCH_HEAD_CATEGORY_ID, getString(R.string.member_tab_branch_head)));
            setupTabs(tabList);
        }
    }

    private void fetchMemberTabs() {
        showProgressDialog(true);
        ParserFamily tabManager = ParserFactory.create(MemberActivity.this, ParserFactory.ParserType.MEMBER_TAB);
        tabManager.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskId) {
            }

            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "response from server::" + result.toString());
                setupTabs((List<MemberTabDTO>) result);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                AppLog.showLog(TAG, "server error::" + reason.toString());
                showProgressDialog(false);
                List<MemberTabDTO> tabList = new ArrayList<>();
                tabList.add(new MemberTabDTO(AppText.BOD_CATEGORY_ID, MemberActivity.this.getString(R.string.member_tab_bod)));
                tabList.add(new MemberTabDTO(AppText.EMPLOYEE_CATEGORY_ID, MemberActivity.this.getString(R.string.member_tab_employee)));
                tabList.add(new MemberTabDTO(AppText.BRANCH_HEAD_CATEGORY_ID, MemberActivity.this.getString(R.string.member_tab_branch_head)));
                setupTabs(tabList);
            }

            @Override
            public void onTaskCancelled(int taskId) {
            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect(AppText.URL_TAB_LIST);
        ServerTask tabTask = new ServerTask(tabManager, serverConnectorDTO);
        tabTask.execute(ServerTask.RequestMethod.GET);
    }

    private void setupTabs(List<MemberTabDTO> tabList) {
        viewPager.setAdapter(new MemberPagerAdapter(getSupportFragmentManager(), tabList));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The list fragment of a category: board members and other categories by their id, employees
     * and branch heads by the fixed ids AppText names.
     */
    private static Fragment fragmentFor(String categoryId) {
        if (AppText.EMPLOYEE_CATEGORY_ID.equals(categoryId)) {
            return new EmployeeFragment(categoryId);
        } else if (AppText.BRANCH_HEAD_CATEGORY_ID.equals(categoryId)) {
            return new BranchHeadFragment(categoryId);
        }
        return new BodFragment(categoryId);
    }

    private static class MemberPagerAdapter extends FragmentPagerAdapter {
        private final List<MemberTabDTO> tabList;

        MemberPagerAdapter(FragmentManager fragmentManager, List<MemberTabDTO> tabList) {
            super(fragmentManager);
            this.tabList = tabList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentFor(tabList.get(position).getMemberCatID());
        }

        @Override
        public int getCount() {
            return tabList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position).getMemberCatTitle();
        }
    }

    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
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
}

/*
 * Fills UserListActivity's hooks for policies: a fixed title, the policy parser and address, a
 * JSON body built from the saved login values, and a PolicyAdapter whose cards lead on to the
 * detail screen.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.adapters.PolicyAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.model.PoliciesDTO;
import veltenix.com.sagarmathainsurance.utilities.AppText;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

/**
 * Lists the logged-in user's policies; a card opens PolicyDetailActivity.
 */
public class DisplayUserPolicyActivity extends UserListActivity<PoliciesDTO> {

    @Override
    protected String title() {
        return "My Policies";
    }

    @Override
    protected ParserFactory.ParserType parserType() {
        return ParserFactory.ParserType.POLICY;
    }

    @Override
    protected String url() {
        return AppText.URL_POLICY_LIST;
    }

    /**
     * The stored mobile number and token, as the claim screen posts them for its policy spinner.
     */
    @Override
    protected JSONObject postData() throws JSONException {
        // These key names belong to this endpoint; the claim list sends the same stored values as
        // MobileNumber and TokenNumber.
        return new JSONObject()
                .put("mobile", PrefUtil.getMobileNo(this))
                .put("token", PrefUtil.getUserToken(this));
    }

    @Override
    protected RecyclerView.Adapter adapter(List<PoliciesDTO> list) {
        return new PolicyAdapter(this, list);
    }
}

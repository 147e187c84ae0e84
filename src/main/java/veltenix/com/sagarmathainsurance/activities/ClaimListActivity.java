/*
 * Fills UserListActivity's hooks for claims: a fixed title, the claim-list parser and address, a
 * JSON body built from the saved login values, and a ClaimAdapter for the rows.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.adapters.ClaimAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.model.ClaimDTO;
import veltenix.com.sagarmathainsurance.utilities.AppText;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

/**
 * Lists the logged-in user's claims.
 */
public class ClaimListActivity extends UserListActivity<ClaimDTO> {

    @Override
    protected String title() {
        return "My Claims";
    }

    @Override
    protected ParserFactory.ParserType parserType() {
        return ParserFactory.ParserType.CLAIMLIST;
    }

    @Override
    protected String url() {
        return AppText.URL_CLAIM_LIST;
    }

    /**
     * The stored mobile number and token, as the feedback screen posts them for its claim spinner.
     */
    @Override
    protected JSONObject postData() throws JSONException {
        // These key names belong to this endpoint; the policy list sends the same stored values as
        // mobile and token.
        return new JSONObject()
                .put("MobileNumber", PrefUtil.getMobileNo(this))
                .put("TokenNumber", PrefUtil.getUserToken(this));
    }

    @Override
    protected RecyclerView.Adapter adapter(List<ClaimDTO> list) {
        return new ClaimAdapter(this, list);
    }
}

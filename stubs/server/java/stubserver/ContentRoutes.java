/*
 * STAND-IN calls of the insurer's web service: the dashboard and the company's content. See StubServer.
 */
package stubserver;

import org.json.JSONObject;

final class ContentRoutes {

    private ContentRoutes() {
    }

    static void register() {
        StubServer.on("GET", "Page/Slider", r -> StubServer.Reply.json(Store.data("slider")));
        // the totals of the user's policies, claims and rewards; refused without a live session
        StubServer.on("POST", "UW/Dashboard", r -> {
            JSONObject body = r.json();
            JSONObject user = Store.user(body.optString("UserID"), body.optString("token"));
            if (user == null) {
                return StubServer.Reply.message("error", "Invalid User");
            }
            String id = user.getString("UserID");
            JSONObject totals = new JSONObject();
            totals.put("TotalKyc", String.valueOf(Store.ofUser(Store.POLICIES, id).size()));
            totals.put("TotalClaim", String.valueOf(Store.ofUser(Store.CLAIMS, id).size()));
            totals.put("TotalRewards", user.optString("Rewards", "0"));
            return StubServer.Reply.json(totals);
        });
    }
}

/*
 * STAND-IN calls of the insurer's web service: the dashboard and the company's content (events, gallery,
 * downloads), and the enquiries, feedback and referrals customers send. See StubServer.
 */
package stubserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ContentRoutes {

    /** What customers sent, each with the sender's UserID (the listing calls of these live on the insurer's site). */
    public static final List<JSONObject> ENQUIRIES = new CopyOnWriteArrayList<>();
    public static final List<JSONObject> FEEDBACK = new CopyOnWriteArrayList<>();
    public static final List<JSONObject> REFERRALS = new CopyOnWriteArrayList<>();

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

        StubServer.on("GET", "Event/Get", r -> StubServer.Reply.json(Store.data("events")));
        // the albums without their images; each album's images come from Gallery/Category/{AlbumID}
        StubServer.on("GET", "Gallery/Categories", r -> {
            JSONArray albums = new JSONArray();
            for (JSONObject album : Store.objects(Store.data("albums"))) {
                JSONObject a = new JSONObject(album.toString());
                a.remove("Images");
                albums.put(a);
            }
            return StubServer.Reply.json(albums);
        });
        StubServer.on("GET", "Gallery/Category/", r -> {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            JSONObject album = Store.find(Store.objects(Store.data("albums")), "AlbumID", id);
            return StubServer.Reply.json(album == null ? new JSONArray() : album.getJSONArray("Images"));
        });
        StubServer.on("GET", "Download/Get", r -> StubServer.Reply.json(Store.data("downloads")));
        StubServer.on("GET", "Enquiry/EnquiryType", r -> StubServer.Reply.json(Store.data("enquiry_types")));
        StubServer.on("GET", "Feedback/FeedbackQuestions", r -> StubServer.Reply.json(Store.data("feedback_questions")));
        StubServer.on("GET", "Refer/RelationList", r -> StubServer.Reply.json(Store.data("relations")));

        StubServer.on("POST", "Enquiry/NewEntry", r -> {
            JSONObject body = r.json();
            JSONObject user = Store.user(body.optString("UserID"), body.optString("TokenNumber", null));
            if (user == null) {
                return StubServer.Reply.message("error", "Please log in to send an enquiry");
            }
            if (Store.find(Store.objects(Store.data("enquiry_types")), "EnqTypeID", body.optString("EnqTypeID", null)) == null) {
                return StubServer.Reply.message("error", "Please choose the type of your enquiry");
            }
            if (body.optString("EnquiryText").trim().isEmpty()) {
                return StubServer.Reply.message("error", "Please write your enquiry");
            }
            JSONObject enquiry = new JSONObject();
            enquiry.put("EnquiryID", String.valueOf(Store.next()));
            enquiry.put("UserID", user.getString("UserID"));
            enquiry.put("EnqTypeID", body.getString("EnqTypeID"));
            enquiry.put("FullName", body.optString("FullName", user.optString("DisplayName")));
            enquiry.put("MobileNumber", body.optString("MobileNumber", user.optString("MobileNumber")));
            enquiry.put("EnquiryText", body.getString("EnquiryText"));
            ENQUIRIES.add(enquiry);
            return StubServer.Reply.message("success", "Thank you, we have received your enquiry");
        });

        // ratings of 1 to 5 for known questions; a claim number, when given, must be one of the user's claims
        StubServer.on("POST", "Feedback/SaveFeedback", r -> {
            JSONObject body = r.json();
            JSONObject user = Store.user(body.optString("UserID"), body.optString("Token", null));
            if (user == null) {
                return StubServer.Reply.message("error", "Please log in to give feedback");
            }
            String id = user.getString("UserID");
            String claimNo = body.optString("ClaimNo", null);
            if (claimNo != null && Store.find(Store.ofUser(Store.CLAIMS, id), "ClaimNo", claimNo) == null) {
                return StubServer.Reply.message("error", "No such claim of yours: " + claimNo);
            }
            List<JSONObject> questions = Store.objects(Store.data("feedback_questions"));
            JSONArray ratings = body.optJSONArray("QuestionRatingList");
            if (ratings == null || ratings.length() == 0) {
                return StubServer.Reply.message("error", "Please rate the questions");
            }
            for (int i = 0; i < ratings.length(); i++) {
                JSONObject rating = ratings.getJSONObject(i);
                double value = rating.optDouble("QuestionRating", 0);
                if (Store.find(questions, "QuestionID", rating.optString("QuestionID")) == null || value < 1 || value > 5) {
                    return StubServer.Reply.message("error", "Invalid rating");
                }
            }
            JSONObject feedback = new JSONObject();
            feedback.put("FeedbackID", String.valueOf(Store.next()));
            feedback.put("UserID", id);
            if (claimNo != null) {
                feedback.put("ClaimNo", claimNo);
            }
            feedback.put("ReviewText", body.optString("ReviewText"));
            feedback.put("QuestionRatingList", ratings);
            FEEDBACK.add(feedback);
            return StubServer.Reply.message("success", "Thank you for your feedback");
        });

        StubServer.on("POST", "Refer/NewEntry", r -> {
            JSONObject body = r.json();
            JSONObject user = Store.user(body.optString("UserID"), body.optString("TokenNumber", null));
            if (user == null) {
                return StubServer.Reply.message("error", "Please log in to refer a friend");
            }
            String name = body.optString("ReferralName").trim();
            String mobile = body.optString("ReferralMobile").trim();
            if (name.isEmpty() || !mobile.matches("\\d{7,15}")) {
                return StubServer.Reply.message("error", "Please give your friend's name and mobile number");
            }
            String relation = body.optString("RelationID", null);
            if (relation != null && Store.find(Store.objects(Store.data("relations")), "RelationID", relation) == null) {
                return StubServer.Reply.message("error", "Unknown relation");
            }
            JSONObject referral = new JSONObject();
            referral.put("ReferralID", String.valueOf(Store.next()));
            referral.put("UserID", user.getString("UserID"));
            referral.put("ReferralName", name);
            referral.put("ReferralMobile", mobile);
            if (relation != null) {
                referral.put("RelationID", relation);
            }
            REFERRALS.add(referral);
            return StubServer.Reply.message("success", "Thank you for referring " + name);
        });
    }
}

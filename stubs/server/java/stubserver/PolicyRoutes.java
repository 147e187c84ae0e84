/*
 * STAND-IN calls of the insurer's web service: policies and claims (look-ups by document number, the
 * user's policies and claims, a policy's images, renewal requests, new claims with their photos, and
 * the policy document). See StubServer.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PolicyRoutes {

    /** Renewal requests: UserID, DocumentNo, Latitude, Longitude, RequestDate. */
    static final List<JSONObject> RENEWALS = new CopyOnWriteArrayList<>();

    /** Role of staff users, who may report a claim on any policy and give an estimate. */
    private static final String STAFF_ROLE = "9";

    private PolicyRoutes() {
    }

    static void register() {
        // public look-up of a policy by its document number
        StubServer.on("GET", "Policy/Insurance", r -> {
            String documentNo = r.param("DocumentNo").trim();
            JSONObject policy = documentNo.isEmpty() ? null : Store.find(Store.POLICIES, "PolicyNo", documentNo);
            if (policy == null) {
                return StubServer.Reply.message("error", "No policy found for document number " + documentNo);
            }
            JSONObject out = new JSONObject();
            out.put("ResponseMessageCode", "success");
            out.put("ResponseMessage", "Policy found");
            out.put("DocumentNo", policy.getString("PolicyNo"));
            out.put("Name", policy.getString("InsuredName"));
            out.put("Property", policy.optString("Property"));
            out.put("StartDate", day(policy.getString("StartDate")));
            out.put("EndDate", day(policy.getString("EndDate")));
            return StubServer.Reply.json(out);
        });

        // public look-up of a claim by its claim number
        StubServer.on("GET", "Policy/ClaimDetail", r -> {
            String documentNo = r.param("DocumentNo").trim();
            JSONObject claim = documentNo.isEmpty() ? null : Store.find(Store.CLAIMS, "ClaimNo", documentNo);
            if (claim == null) {
                return StubServer.Reply.message("error", "No claim found for document number " + documentNo);
            }
            JSONObject policy = Store.find(Store.POLICIES, "PolicyNo", claim.getString("PolicyNo"));
            JSONObject out = new JSONObject();
            out.put("ResponseMessageCode", "success");
            out.put("ResponseMessage", "Claim found");
            out.put("DocumentNo", claim.getString("ClaimNo"));
            out.put("EName", policy == null ? "" : policy.getString("InsuredName"));
            out.put("Property", policy == null ? "" : policy.optString("Property"));
            out.put("ClaimStatus", claim.getString("ClaimStatus"));
            return StubServer.Reply.json(out);
        });

        // the user's policies, for "my policies" and the claim form's policy list
        StubServer.on("POST", "UW/Policies", r -> {
            JSONObject in = r.json();
            JSONObject user = byMobile(in.optString("mobile"), in.optString("token"));
            if (user == null) {
                return StubServer.Reply.message("error", "Invalid User");
            }
            return userRows(Store.POLICIES, user, "No policy found", "PolicyNo", "InsuredName", "StartDate", "EndDate",
                    "PolicyName", "PolicyDetail", "SecretKey", "IsRenew");
        });

        // the images of one of the user's policies; the files are served from /Uploaded/kyc/
        StubServer.on("POST", "Gallery/ByDocumentNo", r -> {
            JSONObject in = r.json();
            JSONObject user = Store.user(in.optString("UserID"), in.optString("Token"));
            if (user == null) {
                return StubServer.Reply.message("error", "Invalid User");
            }
            JSONObject policy = ownPolicy(user, in.optString("DocumentNo"));
            if (policy == null) {
                return StubServer.Reply.message("error", "No policy found");
            }
            JSONArray images = new JSONArray();
            JSONArray names = policy.optJSONArray("Images");
            for (int i = 0; names != null && i < names.length(); i++) {
                images.put(new JSONObject().put("ImageID", i + 1).put("ImageName", names.getString(i)));
            }
            return StubServer.Reply.json(images);
        });

        // a renewal request for one of the user's policies that is open for renewal
        StubServer.on("POST", "UW/GetRenewRequest", r -> {
            JSONObject in = r.json();
            JSONObject user = Store.user(in.optString("UserID"), in.optString("Token"));
            if (user == null) {
                return StubServer.Reply.message("error", "Invalid User");
            }
            JSONObject policy = ownPolicy(user, in.optString("DocumentNo"));
            if (policy == null) {
                return StubServer.Reply.message("error", "No policy found");
            }
            if (!policy.optString("IsRenew").contains("1")) {
                return StubServer.Reply.message("error", "Policy " + policy.getString("PolicyNo") + " is not open for renewal");
            }
            if (Store.find(RENEWALS, "DocumentNo", policy.getString("PolicyNo")) != null) {
                return StubServer.Reply.message("error", "A renewal of policy " + policy.getString("PolicyNo") + " is already requested");
            }
            JSONObject request = new JSONObject();
            request.put("UserID", user.getString("UserID"));
            request.put("DocumentNo", policy.getString("PolicyNo"));
            request.put("Latitude", in.optDouble("Latitude", 0));
            request.put("Longitude", in.optDouble("Longitude", 0));
            request.put("RequestDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            RENEWALS.add(request);
            return StubServer.Reply.message("success", "Renewal of policy " + policy.getString("PolicyNo") + " requested");
        });

        StubServer.on("GET", "Claim/AllClaimTypeList", r -> StubServer.Reply.json(Store.data("claim_types")));

        // the user's claims
        StubServer.on("POST", "Claim/ClaimListByMobile", r -> {
            JSONObject in = r.json();
            JSONObject user = byMobile(in.optString("MobileNumber"), in.optString("TokenNumber"));
            if (user == null) {
                return StubServer.Reply.message("error", "Invalid User");
            }
            return userRows(Store.CLAIMS, user, "No claim found", "ClaimNo", "PolicyNo", "IntimationDate", "AccidentDate",
                    "AccidentTime", "LossPlace", "LossCause", "ClaimStatus");
        });

        // a new claim (multipart), with its photos as "file" parts
        StubServer.on("POST", "Claim/NewClaimSave", r -> {
            Map<String, String> form = r.form();
            JSONObject user = Store.user(form.get("UserID"), form.get("Token"));
            if (user == null) {
                return StubServer.Reply.message("error", "Invalid User");
            }
            String policyNo = form.getOrDefault("PolicyNo", "").trim();
            JSONObject policy = STAFF_ROLE.equals(user.optString("RoleID"))
                    ? Store.find(Store.POLICIES, "PolicyNo", policyNo) : ownPolicy(user, policyNo);
            if (policy == null) {
                return StubServer.Reply.message("error", "No policy found for policy number " + policyNo);
            }
            String claimType = form.getOrDefault("ClaimType", "");
            if (Store.find(Store.objects(Store.data("claim_types")), "ClaimType", claimType) == null) {
                return StubServer.Reply.message("error", "Please choose a claim type");
            }
            String cause = form.getOrDefault("CauseOfLoss", "").trim();
            if (cause.isEmpty()) {
                return StubServer.Reply.message("error", "Cause of loss is required");
            }
            String claimNo = "CL-" + Store.next();
            JSONArray images = new JSONArray();
            List<StubServer.Part> parts = r.files().getOrDefault("file", new ArrayList<>());
            for (int i = 0; i < parts.size(); i++) {
                String name = parts.get(i).filename;
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
                String stored = claimNo + "-" + (i + 1) + ext;
                Files.put("claim", stored, parts.get(i).data);
                images.put(stored);
            }
            JSONObject claim = new JSONObject();
            claim.put("UserID", user.getString("UserID"));
            claim.put("ClaimNo", claimNo);
            claim.put("PolicyNo", policy.getString("PolicyNo"));
            claim.put("IntimationDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            claim.put("AccidentDate", form.getOrDefault("AccidentDate", ""));
            claim.put("AccidentTime", form.getOrDefault("AccidentTime", ""));
            claim.put("LossPlace", form.getOrDefault("PlaceOfLoss", ""));
            claim.put("LossCause", cause);
            claim.put("ClaimStatus", "Intimated");
            claim.put("ClaimType", claimType);
            claim.put("Remarks", form.getOrDefault("Remarks", ""));
            claim.put("Latitude", form.getOrDefault("Latitude", ""));
            claim.put("Longitude", form.getOrDefault("Longitude", ""));
            claim.put("EstimateAmt", form.getOrDefault("EstimateAmt", "0"));
            claim.put("Images", images);
            Store.CLAIMS.add(claim);
            return StubServer.Reply.message("success", "Claim " + claimNo + " is registered with " + images.length() + " photo(s)");
        });

        // the document of a policy or debit note, for its number and secret key
        StubServer.on("GET", "/document/pdf/download", r -> {
            String documentNo = r.param("DocumentNo").trim();
            String secret = r.param("SecretKey");
            JSONObject doc = Store.find(Store.POLICIES, "PolicyNo", documentNo);
            if (doc == null) {
                doc = Store.find(Store.DEBIT_NOTES, "DocumentNo", documentNo);
            }
            if (doc == null || secret.isEmpty() || !secret.equals(doc.optString("SecretKey"))) {
                return new StubServer.Reply(404, "text/plain", "No document".getBytes(StandardCharsets.UTF_8));
            }
            String name = doc.has("InsuredName") ? doc.optString("InsuredName") : doc.optString("EName");
            return new StubServer.Reply(200, "application/pdf",
                    pdf("Document " + documentNo + " - " + name + " - " + doc.optString("PolicyName", "Debit Note")));
        });
    }

    /** The user's records with only the given fields, or an error with the message when there are none. */
    private static StubServer.Reply userRows(List<JSONObject> records, JSONObject user, String none, String... fields)
            throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject record : Store.ofUser(records, user.getString("UserID"))) {
            JSONObject row = new JSONObject();
            for (String f : fields) {
                row.put(f, record.optString(f));
            }
            rows.put(row);
        }
        return rows.length() == 0 ? StubServer.Reply.message("error", none) : StubServer.Reply.json(rows);
    }

    /** The user of a live token whose mobile number is the one given. */
    private static JSONObject byMobile(String mobile, String token) {
        JSONObject user = Store.userByToken(token);
        return user == null || !user.optString("MobileNumber").equals(mobile) ? null : user;
    }

    /** The user's policy with this number, or null. */
    private static JSONObject ownPolicy(JSONObject user, String documentNo) {
        return Store.find(Store.ofUser(Store.POLICIES, user.optString("UserID")), "PolicyNo", documentNo.trim());
    }

    /** The day part of a "yyyy-MM-ddThh:mm:ss" date. */
    private static String day(String date) {
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /** A one-page PDF with one line of text. */
    private static byte[] pdf(String line) {
        String text = line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 12 Tf 50 780 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}

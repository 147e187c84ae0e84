/*
 * STAND-IN state of the insurer's web service: the data files under stubs/server/data, and what the
 * app sends (users, sessions, policies, claims, debit notes), kept in memory for the JVM's life.
 */
package stubserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Store {

    /** Users by mobile number: UserID, DisplayName, EmailID, MobileNumber, Password, IsVerified, ... */
    public static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();
    /** Session token to UserID. */
    public static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    /** Each with UserID, PolicyNo, InsuredName, StartDate, EndDate, PolicyName, PolicyDetail, SecretKey, IsRenew, Property. */
    public static final List<JSONObject> POLICIES = new CopyOnWriteArrayList<>();
    /** Each with UserID, ClaimNo, PolicyNo, IntimationDate, AccidentDate, AccidentTime, LossPlace, LossCause, ClaimStatus. */
    public static final List<JSONObject> CLAIMS = new CopyOnWriteArrayList<>();
    /** Each with UserID, DocumentNo, EName, EAddress, ContactNo, SecretKey, Amount, Paid. */
    public static final List<JSONObject> DEBIT_NOTES = new CopyOnWriteArrayList<>();

    private static final AtomicInteger SEQUENCE = new AtomicInteger(1000);

    private Store() {
    }

    static void load() throws Exception {
        for (JSONObject u : objects(data("users"))) {
            USERS.put(u.getString("MobileNumber"), u);
            if (u.has("SessionToken")) {
                SESSIONS.put(u.getString("SessionToken"), u.getString("UserID"));
            }
        }
        POLICIES.addAll(objects(data("policies")));
        CLAIMS.addAll(objects(data("claims")));
        DEBIT_NOTES.addAll(objects(data("debit_notes")));
    }

    /** The folder of the data files. */
    public static File dataDir() {
        return new File(System.getProperty("stub.data", "stubs/server/data"));
    }

    /** A data file, stubs/server/data/NAME.json, as a JSONArray or JSONObject. */
    public static Object data(String name) throws Exception {
        String text = new String(Files.readAllBytes(new File(dataDir(), name + ".json").toPath()), StandardCharsets.UTF_8).trim();
        return text.startsWith("[") ? new JSONArray(text) : new JSONObject(text);
    }

    /** The objects of a JSONArray. */
    public static List<JSONObject> objects(Object array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray a = (JSONArray) array;
        for (int i = 0; i < a.length(); i++) {
            list.add(a.getJSONObject(i));
        }
        return list;
    }

    /** The user of a live session token, or null for a missing, wrong or ended token. */
    public static JSONObject userByToken(String token) {
        String id = token == null ? null : SESSIONS.get(token);
        return id == null ? null : userById(id);
    }

    /** The user of a live session token that also belongs to the given UserID (when one is given). */
    public static JSONObject user(String userId, String token) {
        JSONObject u = userByToken(token);
        if (u == null || (userId != null && !userId.isEmpty() && !userId.equals(u.optString("UserID")))) {
            return null;
        }
        return u;
    }

    public static JSONObject userById(String id) {
        for (JSONObject u : USERS.values()) {
            if (id.equals(u.optString("UserID"))) {
                return u;
            }
        }
        return null;
    }

    /** Starts a session for the user and answers its token. */
    public static String newSession(JSONObject user) throws JSONException {
        String token = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(token, user.getString("UserID"));
        return token;
    }

    public static void endSession(String token) {
        SESSIONS.remove(token);
    }

    /** A fresh number for ids and document numbers. */
    public static int next() {
        return SEQUENCE.incrementAndGet();
    }

    /** The records of a list that belong to a user. */
    public static List<JSONObject> ofUser(List<JSONObject> list, String userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) {
            if (userId.equals(o.optString("UserID"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first record whose field holds the value, or null. */
    public static JSONObject find(List<JSONObject> list, String field, String value) {
        for (JSONObject o : list) {
            if (value != null && value.equalsIgnoreCase(o.optString(field))) {
                return o;
            }
        }
        return null;
    }

    /**
     * A bought policy: a new document number, a one-year policy and an unpaid debit note for the user.
     * Answers the document number.
     */
    public static String issuePolicy(JSONObject user, String policyName, String insuredName, String property,
                                     String address, String contact, double amount) throws JSONException {
        String documentNo = "POL-" + next();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String start = f.format(c.getTime());
        c.add(Calendar.YEAR, 1);
        String end = f.format(c.getTime());
        String secret = UUID.randomUUID().toString().substring(0, 8);
        JSONObject policy = new JSONObject();
        policy.put("UserID", user.getString("UserID"));
        policy.put("PolicyNo", documentNo);
        policy.put("InsuredName", insuredName);
        policy.put("StartDate", start + "T00:00:00");
        policy.put("EndDate", end + "T00:00:00");
        policy.put("PolicyName", policyName);
        policy.put("PolicyDetail", property);
        policy.put("Property", property);
        policy.put("SecretKey", secret);
        policy.put("IsRenew", "0");
        POLICIES.add(policy);
        JSONObject note = new JSONObject();
        note.put("UserID", user.getString("UserID"));
        note.put("DocumentNo", documentNo);
        note.put("EName", insuredName);
        note.put("EAddress", address);
        note.put("ContactNo", contact);
        note.put("SecretKey", secret);
        note.put("Amount", String.format(java.util.Locale.US, "%.2f", amount));
        note.put("Paid", false);
        DEBIT_NOTES.add(note);
        return documentNo;
    }
}

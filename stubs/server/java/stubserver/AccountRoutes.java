/*
 * STAND-IN calls of the insurer's web service: the customer's account (sign up and verify, log in,
 * forgotten password, profile edit, log out). See StubServer.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AccountRoutes {

    /**
     * Codes a real server sends by SMS, by mobile number: the sign-up verification codes and the
     * password reset codes. Each is printed as well.
     */
    public static final Map<String, String> VERIFICATION_CODES = new ConcurrentHashMap<>();
    public static final Map<String, String> RESET_CODES = new ConcurrentHashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] GENDERS = {"", "Male", "Female", "Other"};

    private AccountRoutes() {
    }

    static void register() {
        // a new user waits unverified until the code sent to the mobile number comes back
        StubServer.on("POST", "AppUser/SignUp", r -> {
            JSONObject body = r.json();
            String mobile = body.optString("MobileNumber").trim();
            String name = body.optString("DisplayName").trim();
            String password = body.optString("AppUserPassword");
            if (mobile.isEmpty() || name.isEmpty() || body.optString("EmailID").trim().isEmpty() || password.isEmpty()) {
                return StubServer.Reply.message("error", "Please fill in every field");
            }
            if (!password.equals(body.optString("AppUserCPassword"))) {
                return StubServer.Reply.message("error", "The passwords do not match");
            }
            JSONObject old = Store.USERS.get(mobile);
            if (old != null && old.optBoolean("IsVerified")) {
                return StubServer.Reply.message("error", "This mobile number is already registered");
            }
            JSONObject user = new JSONObject();
            user.put("UserID", old == null ? String.valueOf(Store.next()) : old.getString("UserID"));
            user.put("DisplayName", name);
            user.put("EmailID", body.getString("EmailID").trim());
            user.put("MobileNumber", mobile);
            user.put("Password", password);
            user.put("IsVerified", false);
            user.put("DeviceID", body.optString("DeviceID"));
            user.put("RoleID", "2");
            user.put("DOB", "");
            user.put("GenderID", "");
            user.put("GenderName", "");
            user.put("Organization", "");
            user.put("Designation", "");
            user.put("ImageName", "");
            Store.USERS.put(mobile, user);
            String code = code(VERIFICATION_CODES);
            VERIFICATION_CODES.put(mobile, code);
            System.out.println("[stub] SMS to " + mobile + ": your verification code is " + code);
            return StubServer.Reply.message("success", "A verification code has been sent to " + mobile);
        });

        // the code (and the device that signed up, when it told its id) marks the user verified and starts a session
        StubServer.on("POST", "AppUser/AppUserVerification", r -> {
            JSONObject body = r.json();
            String code = body.optString("VerificationCode").trim();
            for (Map.Entry<String, String> e : VERIFICATION_CODES.entrySet()) {
                JSONObject user = Store.USERS.get(e.getKey());
                if (!e.getValue().equals(code) || user == null) {
                    continue;
                }
                String device = user.optString("DeviceID");
                if (!device.isEmpty() && !device.equals(body.optString("DeviceID"))) {
                    continue;
                }
                VERIFICATION_CODES.remove(e.getKey());
                user.put("IsVerified", true);
                JSONObject reply = new JSONObject();
                reply.put("UserID", user.getString("UserID"));
                reply.put("DisplayName", user.getString("DisplayName"));
                reply.put("MobileNumber", user.getString("MobileNumber"));
                reply.put("SessionToken", Store.newSession(user));
                reply.put("IsVerified", true);
                reply.put("StringMessage", "Your account is verified");
                return StubServer.Reply.json(reply);
            }
            return StubServer.Reply.message("error", "Invalid verification code");
        });

        StubServer.on("POST", "AppUser/Login", r -> {
            JSONObject body = r.json();
            JSONObject user = Store.USERS.get(body.optString("MobileNumber").trim());
            if (user == null || !user.optString("Password").equals(body.optString("AppUserPassword"))) {
                return StubServer.Reply.message("error", "Invalid mobile number or password");
            }
            if (!user.optBoolean("IsVerified")) {
                return StubServer.Reply.message("error", "Please verify your mobile number first");
            }
            if (!body.optString("DeviceID").isEmpty()) {
                user.put("DeviceID", body.getString("DeviceID"));
            }
            JSONObject reply = new JSONObject();
            for (String key : new String[]{"UserID", "DisplayName", "EmailID", "ImageName", "MobileNumber", "RoleID",
                    "DeviceID", "DOB", "GenderID", "Organization", "Designation"}) {
                reply.put(key, user.optString(key));
            }
            reply.put("SessionToken", Store.newSession(user));
            reply.put("IsVerified", true);
            reply.put("StringMessage", "Welcome " + user.optString("DisplayName"));
            return StubServer.Reply.json(reply);
        });

        StubServer.on("POST", "AppUser/ForgetPassword", r -> {
            String mobile = r.json().optString("MobileNumber").trim();
            if (!Store.USERS.containsKey(mobile)) {
                return StubServer.Reply.message("error", "This mobile number is not registered");
            }
            String code = code(RESET_CODES);
            RESET_CODES.put(mobile, code);
            System.out.println("[stub] SMS to " + mobile + ": your password reset code is " + code);
            return StubServer.Reply.message("success", "A verification code has been sent to " + mobile);
        });

        StubServer.on("POST", "AppUser/CreatePassword", r -> {
            JSONObject body = r.json();
            String mobile = body.optString("MobileNumber").trim();
            JSONObject user = Store.USERS.get(mobile);
            String code = RESET_CODES.get(mobile);
            if (user == null || code == null || !code.equals(body.optString("VerificationCode").trim())) {
                return StubServer.Reply.message("error", "Invalid verification code");
            }
            String password = body.optString("NewPassword");
            if (password.isEmpty() || !password.equals(body.optString("ConfirmNewPassword"))) {
                return StubServer.Reply.message("error", "The passwords do not match");
            }
            RESET_CODES.remove(mobile);
            user.put("Password", password);
            return StubServer.Reply.message("success", "Your password has been changed. Please log in.");
        });

        // multipart: UserID, Token, the fields, and an optional photo in part "file"
        StubServer.on("POST", "AppUser/EditProfile", r -> {
            Map<String, String> form = r.form();
            JSONObject user = Store.user(form.get("UserID"), form.get("Token"));
            if (user == null) {
                return StubServer.Reply.message("error", "Invalid User");
            }
            for (String key : new String[]{"DisplayName", "DOB", "Organization", "Designation", "ContactNo"}) {
                if (form.containsKey(key)) {
                    user.put(key, form.get(key));
                }
            }
            String gender = form.get("Gender");
            if (gender != null && gender.matches("[123]")) {
                user.put("GenderID", gender);
                user.put("GenderName", GENDERS[Integer.parseInt(gender)]);
            }
            if (r.files().containsKey("file")) {
                StubServer.Part photo = r.files().get("file").get(0);
                String ext = photo.filename.contains(".") ? photo.filename.substring(photo.filename.lastIndexOf('.')) : ".jpg";
                String name = user.getString("UserID") + "-" + Store.next() + ext;
                Files.put("user", name, photo.data);
                user.put("ImageName", name);
            }
            JSONObject reply = new JSONObject();
            for (String key : new String[]{"UserID", "DisplayName", "EmailID", "MobileNumber", "ImageName", "DOB",
                    "GenderName", "Organization", "Designation"}) {
                reply.put(key, user.optString(key));
            }
            return StubServer.Reply.json(reply);
        });

        StubServer.on("POST", "AppUser/LogOut", r -> {
            JSONObject body = r.json();
            String token = body.optString("Token");
            if (Store.user(body.optString("UserID"), token) == null) {
                return StubServer.Reply.message("error", "Invalid User");
            }
            Store.endSession(token);
            return StubServer.Reply.message("success", "You have been logged out");
        });
    }

    /** A six-digit code that no other pending code of the same kind holds. */
    private static String code(Map<String, String> pending) {
        String code;
        do {
            code = String.format("%06d", RANDOM.nextInt(1000000));
        } while (pending.containsValue(code));
        return code;
    }
}

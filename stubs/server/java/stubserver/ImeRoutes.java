/*
 * STAND-IN: IME Pay's payment server (the SDK's live address, payment.example:7979, paths /api/Web/...)
 * and the insurer's Payment/CheckRequest, the merchant address the SDK posts the payment request to.
 * A billing stand-in: every payment is declined, unpaid, unless a test sets PAID.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImeRoutes {

    /** Set only by tests: true makes Web/Payment take the payment instead of declining it. */
    public static volatile boolean PAID = false;

    /** The payment requests the SDK posted to the merchant's Payment/CheckRequest, oldest first. */
    public static final List<JSONObject> CHECK_REQUESTS = new CopyOnWriteArrayList<>();

    /** Tokens from Web/GetToken, each with the MerchantCode, Amount and RefId it was issued for; one payment each. */
    private static final Map<String, JSONObject> TOKENS = new ConcurrentHashMap<>();

    /** Payments taken (only when PAID), by TransactionId. */
    private static final Map<String, JSONObject> TRANSACTIONS = new ConcurrentHashMap<>();

    private static final Random RANDOM = new Random();

    private ImeRoutes() {
    }

    static void register() {
        StubServer.on("POST", "/api/Web/GetToken", r -> {
            if (!authorized(r)) {
                return unauthorized();
            }
            JSONObject body = r.json();
            String merchantCode = body.optString("MerchantCode");
            String amount = body.optString("Amount");
            String refId = body.optString("RefId");
            if (merchantCode.isEmpty() || refId.isEmpty() || !amount.matches("\\d+(\\.\\d+)?")) {
                return reply(1, "Invalid request", "TokenId", "");
            }
            String token = UUID.randomUUID().toString();
            JSONObject issued = new JSONObject();
            issued.put("MerchantCode", merchantCode);
            issued.put("Amount", amount);
            issued.put("RefId", refId);
            TOKENS.put(token, issued);
            return reply(0, "Token generated", "TokenId", token);
        });
        // the wallet holder's mobile number and PIN; the OTP goes back in the reply (the SDK checks it)
        StubServer.on("POST", "/api/Web/ValidateUser", r -> {
            if (!authorized(r)) {
                return unauthorized();
            }
            JSONObject body = r.json();
            if (!body.optString("Msisdn").matches("\\d{10}") || !body.optString("Pin").matches("\\d{4}")
                    || body.optString("MerchantCode").isEmpty()) {
                return reply(101, "Invalid mobile number or PIN", "Otp", "");
            }
            String otp = String.format("%04d", RANDOM.nextInt(10000));
            return reply(100, "OTP sent to " + body.optString("Msisdn"), "Otp", otp);
        });
        StubServer.on("POST", "/api/Web/Payment", r -> {
            if (!authorized(r)) {
                return unauthorized();
            }
            JSONObject body = r.json();
            JSONObject issued = TOKENS.get(body.optString("TokenId"));
            if (issued == null || !same(issued, body, "MerchantCode")
                    || !same(issued, body, "Amount") || !same(issued, body, "RefId")) {
                return reply(1, "Invalid or used token", "TransactionId", "");
            }
            if (!PAID) {
                return reply(1, "Payment declined: the IME Pay stand-in takes no payments", "TransactionId", "");
            }
            TOKENS.remove(body.optString("TokenId"));
            String transactionId = "IME" + Store.next();
            JSONObject payment = new JSONObject();
            payment.put("MerchantCode", body.optString("MerchantCode"));
            payment.put("RefId", body.optString("RefId"));
            payment.put("Msisdn", body.optString("Msisdn"));
            payment.put("Amount", body.optString("Amount"));
            TRANSACTIONS.put(transactionId, payment);
            return reply(0, "Payment successful", "TransactionId", transactionId);
        });
        StubServer.on("POST", "/api/Web/Confirm", r -> {
            if (!authorized(r)) {
                return unauthorized();
            }
            JSONObject body = r.json();
            JSONObject payment = TRANSACTIONS.get(body.optString("TransactionId"));
            if (payment == null || !same(payment, body, "MerchantCode")
                    || !same(payment, body, "RefId") || !same(payment, body, "Msisdn")) {
                return new StubServer.Reply(400, "text/plain", "unknown transaction".getBytes(StandardCharsets.UTF_8));
            }
            return reply(0, "Payment confirmed", null, null);
        });
        // the insurer's side: the SDK tells the merchant of the payment it is about to make
        StubServer.on("POST", "Payment/CheckRequest", r -> {
            JSONObject body = r.json();
            CHECK_REQUESTS.add(body);
            if (body.optString("TokenId").isEmpty() || body.optString("ReferenceId").isEmpty()) {
                return reply(1, "Incomplete payment request", null, null);
            }
            return reply(0, "Payment request recorded", null, null);
        });
    }

    /** "Basic " + Base64(user:password) with both parts given, and a Base64 Module header. */
    private static boolean authorized(StubServer.Request r) {
        String auth = r.headers.getOrDefault("authorization", "");
        String module = decode(r.headers.getOrDefault("module", ""));
        if (!auth.startsWith("Basic ") || module == null || module.isEmpty()) {
            return false;
        }
        String credentials = decode(auth.substring("Basic ".length()));
        return credentials != null && credentials.matches("[^:]+:.+");
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean same(JSONObject a, JSONObject b, String field) {
        return a.optString(field).equals(b.optString(field));
    }

    private static StubServer.Reply unauthorized() {
        return new StubServer.Reply(401, "text/plain", "unauthorized".getBytes(StandardCharsets.UTF_8));
    }

    private static StubServer.Reply reply(int code, String description, String field, String value) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("ResponseCode", code);
        o.put("ResponseDescription", description);
        if (field != null) {
            o.put(field, value);
        }
        return StubServer.Reply.json(o);
    }
}

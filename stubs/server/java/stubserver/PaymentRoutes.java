/*
 * STAND-IN calls of the insurer's web service: see StubServer. Debit notes (Store.DEBIT_NOTES) listed for their
 * user or found by document number, payments recorded by Payment/PayNow; and Khalti's verify address, a billing
 * stand-in that refuses (unpaid) unless a test sets KHALTI_PAID.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentRoutes {

    /** Whether Khalti's verify stand-in accepts a payment token. Refused here; only a test may set it. */
    public static volatile boolean KHALTI_PAID = false;

    /** Payments recorded by PayNow: UserID, DocumentNo, Amount, ReferenceId, PaymentMethod, ProductName. */
    public static final List<JSONObject> PAYMENTS = new CopyOnWriteArrayList<>();

    private PaymentRoutes() {
    }

    static void register() {
        StubServer.on("POST", "UW/DebitNotesByUser", r -> {
            JSONObject in = r.json();
            JSONObject user = Store.user(in.optString("UserId"), in.optString("Token"));
            if (user == null) {
                return StubServer.Reply.message("error", "Invalid User");
            }
            JSONArray notes = new JSONArray();
            for (JSONObject note : Store.ofUser(Store.DEBIT_NOTES, user.getString("UserID"))) {
                if (!note.optBoolean("Paid")) {
                    notes.put(row(note).put("SecretKey", note.optString("SecretKey")));
                }
            }
            return StubServer.Reply.json(notes);
        });

        StubServer.on("POST", "UW/DebitNotesByDocNo", r -> {
            JSONObject in = r.json();
            if (Store.user(in.optString("UserId"), in.optString("Token")) == null) {
                return StubServer.Reply.message("error", "Invalid User");
            }
            String documentNo = in.optString("DocumentNo").trim();
            JSONObject note = Store.find(Store.DEBIT_NOTES, "DocumentNo", documentNo);
            if (note == null || note.optBoolean("Paid")) {
                return StubServer.Reply.message("error", "No unpaid debit note for document number " + documentNo);
            }
            return StubServer.Reply.json(row(note));
        });

        StubServer.on("POST", "Payment/PayNow", r -> {
            JSONObject in = r.json();
            JSONObject user = Store.user(in.optString("UserID"), in.optString("Token"));
            if (user == null) {
                return StubServer.Reply.message("error", "Invalid User");
            }
            String documentNo = in.optString("productId");
            String referenceId = in.optString("referenceId");
            if (referenceId.isEmpty()) {
                return StubServer.Reply.message("error", "Payment reference missing");
            }
            synchronized (Store.DEBIT_NOTES) {
                JSONObject note = Store.find(Store.DEBIT_NOTES, "DocumentNo", documentNo);
                if (note == null || note.optBoolean("Paid")) {
                    return StubServer.Reply.message("error", "No unpaid debit note for document number " + documentNo);
                }
                double due = Double.parseDouble(note.getString("Amount"));
                double paid;
                try {
                    paid = Double.parseDouble(in.optString("totalAmount"));
                } catch (NumberFormatException e) {
                    paid = -1;
                }
                if (Math.abs(due - paid) >= 0.005) {
                    return StubServer.Reply.message("error", "The amount paid does not match the amount due");
                }
                note.put("Paid", true);
                JSONObject payment = new JSONObject();
                payment.put("UserID", user.getString("UserID"));
                payment.put("DocumentNo", note.getString("DocumentNo"));
                payment.put("Amount", note.getString("Amount"));
                payment.put("ReferenceId", referenceId);
                payment.put("PaymentMethod", in.optString("paymentMethod"));
                payment.put("ProductName", in.optString("productName"));
                PAYMENTS.add(payment);
                return StubServer.Reply.message("success", "Payment of Rs. " + note.getString("Amount")
                        + " for " + note.getString("DocumentNo") + " received");
            }
        });

        // Khalti's verify address (khalti.com): without a merchant secret key nothing is verified
        StubServer.on("POST", "/api/v2/payment/verify/", r -> {
            // Khalti's live verify call requires an Authorization header of the form "Key
            // <merchant secret key>" and rejects a request without a valid one, whereas this stub
            // never reads any request header and decides only from KHALTI_PAID, the token and the
            // amount.
            JSONObject in = r.json();
            if (!KHALTI_PAID) {
                return text(401, "Payment verification refused");
            }
            String token = in.optString("token");
            long amount = in.optLong("amount", 0);
            if (token.isEmpty() || amount <= 0) {
                return text(400, "Invalid token or amount");
            }
            JSONObject state = new JSONObject().put("name", "Completed");
            return StubServer.Reply.json(new JSONObject()
                    .put("idx", UUID.randomUUID().toString().replace("-", ""))
                    .put("token", token)
                    .put("amount", amount)
                    .put("state", state));
        });
    }

    /** The fields of a debit note that the app shows. */
    private static JSONObject row(JSONObject note) throws JSONException {
        return new JSONObject()
                .put("DocumentNo", note.getString("DocumentNo"))
                .put("EName", note.optString("EName"))
                .put("EAddress", note.optString("EAddress"))
                .put("ContactNo", note.optString("ContactNo"))
                .put("Amount", note.getString("Amount"));
    }

    private static StubServer.Reply text(int status, String message) {
        return new StubServer.Reply(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * STAND-IN calls of the insurer's web service for buying policies online: the lookup lists of the
 * proposal forms, the KYC records of customers, premium quotes computed from the rate tables in the
 * data, and the proposals (third-party vehicle, property, travel, personal accident, health), which
 * become a policy and an unpaid debit note of the user. See StubServer.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class BuyPolicyRoutes {

    /** Where a KYC record's images and a proposal's uploads are served (as the policy images are). */
    private static final String KYC_URL = "https://online.portal.example/Uploaded/kyc/";
    private static final String[] KYC_KEYS = {"InsuredCode", "Name", "Address", "DistrictCode", "VDCMCode", "Tole",
            "WardNo", "ContactNo", "DOB", "Email", "FatherName", "GrandFatherName", "PAN", "IDCardNo", "IDIssuedDate",
            "IDIssuedPlace", "Photo", "IDFront", "IDBack"};

    private BuyPolicyRoutes() {
    }

    static void register() {
        list("GetList/Districts", "districts");
        StubServer.on("GET", "GetList/VDCMunicipalities", r -> StubServer.Reply.json(
                matching("municipalities", "DistrictCode", r.param("DistrictCode"))));
        list("GetList/BrandList", "brands");
        StubServer.on("GET", "GetList/MotorModelList/", r -> StubServer.Reply.json(
                matching("motor_models", "BrandCode", last(r.path))));
        list("GetList/ZoneList", "zones");
        list("GetList/VehicleRegType", "vehicle_reg_types");
        list("GetList/VehicleTypes", "vehicle_types");
        list("GetList/PiRisks", "pi_risks");
        list("GetList/ClassConstrutions", "construction_classes");
        list("GetList/TMPlanList", "travel_plans");
        StubServer.on("GET", "GetList/TMPlanCoverList/", r -> StubServer.Reply.json(
                matching("travel_covers", "PlanCode", last(r.path))));
        list("GetList/ProfessionCategory", "profession_categories");
        list("GetList/HealthPlanType", "health_plans");
        list("GetList/HealthSIH", "health_sih");
        list("GetList/HealthSIC", "health_sic");
        // the benefits of a product; an empty PlanCode or CoverCode does not narrow the list
        StubServer.on("GET", "GetList/ProductBenefits", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : Store.objects(Store.data("benefits"))) {
                if (b.optString("ProductCode").equals(r.param("ProductCode"))
                        && (r.param("PlanCode").isEmpty() || b.optString("PlanCode").equalsIgnoreCase(r.param("PlanCode")))
                        && (r.param("CoverCode").isEmpty() || b.optString("CoverCode").equalsIgnoreCase(r.param("CoverCode")))) {
                    out.put(b);
                }
            }
            return StubServer.Reply.json(out);
        });

        StubServer.on("POST", "Request/RateUSD", r -> {
            JSONObject body = r.json();
            if (Store.user(body.optString("UserID"), body.optString("Token")) == null) {
                return StubServer.Reply.message("error", "Invalid User");
            }
            JSONObject rate = new JSONObject();
            rate.put("TodayDate", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date()));
            rate.put("RateUSD", ((JSONObject) Store.data("usd_rate")).getString("RateUSD"));
            return StubServer.Reply.json(rate);
        });

        // the caller's own KYC record; a number the caller has no record under answers "NA" for every key
        StubServer.on("GET", "UW/GetInsuredDetail", r -> {
            JSONObject user = Store.user(r.param("UserID"), r.param("Token"));
            if (user == null) {
                return StubServer.Reply.message("error", "Invalid User");
            }
            JSONObject record = null;
            for (JSONObject k : Store.objects(Store.data("kyc"))) {
                if (k.optString("KYCNo").equalsIgnoreCase(r.param("KYCNo")) && k.optString("UserID").equals(user.getString("UserID"))) {
                    record = k;
                }
            }
            JSONObject out = new JSONObject();
            for (String key : KYC_KEYS) {
                Object v = record == null ? "NA" : record.opt(key);
                if (v instanceof String && key.matches("Photo|IDFront|IDBack") && !"NA".equals(v)) {
                    v = KYC_URL + v;
                }
                out.put(key, v == null ? "NA" : v);
            }
            return StubServer.Reply.json(out);
        });

        StubServer.on("GET", "MasterSetup/TPLCalculation", r -> {
            double[] p = tplPremium(r.param("ClassCode"), r.param("cc"), r.param("pp"));
            if (p == null) {
                return StubServer.Reply.message("error", "No third-party rate for this vehicle type and CC/HP");
            }
            JSONObject out = total(p[0] + p[1], ((JSONObject) Store.data("tpl_rates")));
            out.put("TPLPremium", money(p[0]));
            out.put("PoolPremium", money(p[1]));
            return StubServer.Reply.json(out);
        });
        StubServer.on("GET", "PC/PiProperty", r -> {
            Double premium = propertyPremium(r.param("SI"), r.param("RiskCode"), r.param("ClassConst"), r.param("IsPool"));
            if (premium == null) {
                return StubServer.Reply.message("error", "Give the sum insured and the property type");
            }
            return StubServer.Reply.json(total(premium, (JSONObject) Store.data("property_rates")));
        });
        StubServer.on("GET", "MasterSetup/TMCalculation", r -> {
            Double amount = travelPremium(r.param("plan"), r.param("cover"), r.param("age"), r.param("days"), r.param("rate"));
            if (amount == null) {
                return StubServer.Reply.message("error", "No travel rate for this plan, cover, age and trip length");
            }
            JSONObject out = new JSONObject();
            out.put("Amount", money(amount));
            out.put("AmountInWord", inWords(amount));
            return StubServer.Reply.json(out);
        });
        StubServer.on("GET", "PC/PA", r -> {
            Double premium = paPremium(r.param("SI"), r.param("ProfessionCategory"));
            if (premium == null) {
                return StubServer.Reply.message("error", "Give the sum insured and the profession category");
            }
            return StubServer.Reply.json(total(premium, (JSONObject) Store.data("pa_rates")));
        });
        StubServer.on("GET", "PC/Health", r -> {
            Double premium = healthPremium(r.param("PlanCode"), r.param("Persons"), r.param("SIH"), r.param("SICI"));
            if (premium == null) {
                return StubServer.Reply.message("error", "Choose a plan, the persons and, for plan C, the cover amounts");
            }
            return StubServer.Reply.json(total(premium, (JSONObject) Store.data("health_rates")));
        });

        StubServer.on("POST", "UW/TPP", r -> propose(r, "Third Party Vehicle Insurance",
                new String[]{"EName", "EAddress", "ContactNo", "BrandCode", "ModelCode", "CCHP", "ChassisNumber",
                        "EngineNumber", "RegZoneCode", "RegTypeCode", "RegNumber", "EffectiveFrom", "DistrictCode"},
                f -> {
                    JSONObject brand = Store.find(Store.objects(Store.data("brands")), "BrandCode", f.get("BrandCode"));
                    double[] p = brand == null ? null : tplPremium(brand.getString("ClassCode"), f.get("CCHP"), f.get("PP"));
                    return p == null ? null : withTotal(p[0] + p[1], "tpl_rates");
                },
                f -> f.get("RegZoneCode") + " " + f.get("RegLotNo") + " " + f.get("RegTypeCode") + " " + f.get("RegNumber")
                        + ", " + f.get("CCHP") + " CC/HP"));
        StubServer.on("POST", "UW/PiHouse", r -> propose(r, "Property Insurance",
                new String[]{"EName", "EAddress", "ContactNo", "DistrictCode", "PiBuildingOwner1", "PiPropertyAdd1",
                        "RiskCodeL1Pi1", "SumInsuredL1Pi1", "EffectiveFrom", "EffectiveTo"},
                f -> {
                    Double p = propertyPremium(f.get("SumInsuredL1Pi1"), f.get("RiskCodeL1Pi1"), f.get("ClassConstruction1"), f.get("PiIsPoolRisk"));
                    return p == null ? null : withTotal(p, "property_rates");
                },
                f -> "Property at " + f.get("PiPropertyAdd1") + ", sum insured " + f.get("SumInsuredL1Pi1")));
        StubServer.on("POST", "UW/TM", r -> propose(r, "Travel Medical Insurance",
                new String[]{"EName", "ContactNo", "PassportNo", "Age", "NoOfDays", "Rate", "PlaceOfVisit", "VisitPlan",
                        "VisitCover", "EffectiveFrom"},
                f -> travelPremium(f.get("VisitPlan"), f.get("VisitCover"), f.get("Age"), f.get("NoOfDays"), f.get("Rate")),
                f -> "Travel to " + f.get("PlaceOfVisit") + ", " + f.get("NoOfDays") + " days, passport " + f.get("PassportNo")));
        StubServer.on("POST", "UW/PA", r -> propose(r, "Personal Accident Insurance",
                new String[]{"EName", "EAddress", "ContactNo", "DistrictCode", "SumInsured", "ProfessionCatagory",
                        "NomineeName", "EffectiveFrom"},
                f -> {
                    Double p = paPremium(f.get("SumInsured"), f.get("ProfessionCatagory"));
                    return p == null ? null : withTotal(p, "pa_rates");
                },
                f -> "Personal accident, sum insured " + f.get("SumInsured") + ", nominee " + f.get("NomineeName")));
        StubServer.on("POST", "UW/Health", r -> propose(r, "Health Insurance",
                new String[]{"EName", "EAddress", "ContactNo", "DistrictCode", "PlanType", "SNoGpa1", "EffectiveFrom"},
                f -> {
                    Double p = healthPremium(f.get("PlanType"), f.get("SNoGpa1"), f.get("SIH"), f.get("SICI"));
                    return p == null ? null : withTotal(p, "health_rates");
                },
                f -> "Health plan " + f.get("PlanType") + ", " + f.get("SNoGpa1") + " person(s)"));
    }

    private interface Premium {
        Double of(Map<String, String> form) throws Exception;
    }

    private interface Describe {
        String of(Map<String, String> form);
    }

    /**
     * A proposal: the session of UserID/Token, the required fields, and a premium computed from the
     * rate tables; then a policy and an unpaid debit note for the user, and the uploads kept as the
     * policy's images.
     */
    private static StubServer.Reply propose(StubServer.Request r, String policyName, String[] required,
                                            Premium premium, Describe describe) throws Exception {
        Map<String, String> form = r.form();
        JSONObject user = Store.user(form.get("UserID"), form.get("Token"));
        if (user == null) {
            return StubServer.Reply.message("error", "Invalid User: please log in again");
        }
        for (String field : required) {
            String v = form.get(field);
            if (v == null || v.trim().isEmpty()) {
                return StubServer.Reply.message("error", field + " is required");
            }
        }
        Double amount = premium.of(form);
        if (amount == null) {
            return StubServer.Reply.message("error", "No premium rate for the proposal's values");
        }
        String documentNo = Store.issuePolicy(user, policyName, form.get("EName"), describe.of(form),
                form.get("EAddress") == null ? form.get("Address1") : form.get("EAddress"), form.get("ContactNo"), amount);
        JSONObject policy = Store.find(Store.POLICIES, "PolicyNo", documentNo);
        JSONArray images = new JSONArray();
        int n = 0;
        for (Map.Entry<String, List<StubServer.Part>> e : r.files().entrySet()) {
            for (StubServer.Part part : e.getValue()) {
                String ext = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : ".jpg";
                String name = documentNo + "-" + e.getKey() + "-" + (++n) + ext;
                Files.put("kyc", name, part.data);
                images.put(name);
            }
        }
        // KYC images come as the URLs the KYC lookup gave
        for (String field : new String[]{"Photo", "IDFront", "IDBack"}) {
            if (form.containsKey(field)) {
                images.put(last(form.get(field)));
            }
        }
        policy.put("Images", images);
        JSONObject proposal = new JSONObject();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!e.getKey().equals("Token")) {
                proposal.put(e.getKey(), e.getValue());
            }
        }
        policy.put("Proposal", proposal);
        JSONObject out = new JSONObject();
        out.put("ResponseMessageCode", "success");
        out.put("ResponseMessage", policyName + " proposal received. Document number " + documentNo
                + ", premium Rs. " + money(amount) + " to pay.");
        out.put("DocumentNo", documentNo);
        return StubServer.Reply.json(out);
    }

    /** The basic premium and pool premium of a vehicle class and CC/HP, or null when there is no rate. */
    private static double[] tplPremium(String classCode, String cc, String pp) throws Exception {
        Double size = number(cc);
        if (size == null) {
            return null;
        }
        JSONArray rates = ((JSONObject) Store.data("tpl_rates")).getJSONArray("Rates");
        for (int i = 0; i < rates.length(); i++) {
            JSONObject rate = rates.getJSONObject(i);
            if (rate.getString("ClassCode").equalsIgnoreCase(classCode) && size <= rate.getDouble("UptoCC")) {
                return new double[]{rate.getDouble("Premium"), "1".equals(pp) ? rate.getDouble("PoolPremium") : 0};
            }
        }
        return null;
    }

    private static Double propertyPremium(String si, String riskCode, String classConst, String isPool) throws Exception {
        Double sum = number(si);
        JSONObject risk = Store.find(Store.objects(Store.data("pi_risks")), "PiRiskCode", riskCode);
        if (sum == null || sum <= 0 || risk == null) {
            return null;
        }
        JSONObject table = (JSONObject) Store.data("property_rates");
        JSONObject construction = Store.find(Store.objects(Store.data("construction_classes")), "ConstructionCode", classConst);
        double loading = construction == null ? 1 : construction.getDouble("Loading");
        double premium = sum * risk.getDouble("RatePerMille") * loading / 1000;
        if ("1".equals(isPool)) {
            premium += sum * table.getDouble("PoolRatePerMille") / 1000;
        }
        return Math.max(premium, table.getDouble("MinimumPremium"));
    }

    /** The travel premium in rupees (stamp duty included), or null when there is no rate. */
    private static Double travelPremium(String plan, String cover, String age, String days, String usdRate) throws Exception {
        Double a = number(age);
        Double d = number(days);
        Double rate = number(usdRate);
        JSONObject table = (JSONObject) Store.data("travel_rates");
        JSONArray usd = table.getJSONObject("Usd").optJSONArray(plan + "-" + cover);
        if (a == null || d == null || rate == null || usd == null || d < 1) {
            return null;
        }
        JSONArray dayBands = table.getJSONArray("DayBands");
        int band = -1;
        for (int i = dayBands.length() - 1; i >= 0; i--) {
            if (d <= dayBands.getDouble(i)) {
                band = i;
            }
        }
        Double factor = null;
        JSONArray ages = table.getJSONArray("AgeBands");
        for (int i = ages.length() - 1; i >= 0; i--) {
            if (a <= ages.getJSONObject(i).getDouble("UptoAge")) {
                factor = ages.getJSONObject(i).getDouble("Factor");
            }
        }
        if (band < 0 || factor == null) {
            return null;
        }
        return round(usd.getDouble(band) * factor * rate + table.getDouble("Stamp"));
    }

    private static Double paPremium(String si, String category) throws Exception {
        Double sum = number(si);
        JSONObject profession = Store.find(Store.objects(Store.data("profession_categories")), "Code", category);
        if (sum == null || sum <= 0 || profession == null) {
            return null;
        }
        double premium = sum * profession.getDouble("RatePerMille") / 1000;
        return Math.max(premium, ((JSONObject) Store.data("pa_rates")).getDouble("MinimumPremium"));
    }

    private static Double healthPremium(String planCode, String persons, String sih, String sici) throws Exception {
        JSONObject table = (JSONObject) Store.data("health_rates");
        JSONObject plan = table.getJSONObject("Plans").optJSONObject(planCode == null ? "" : planCode.toUpperCase(Locale.US));
        Double count = number(persons);
        if (plan == null || count == null || count < 1 || count > table.getInt("MaxPersons")) {
            return null;
        }
        if (plan.has("PerPerson")) {
            return count * plan.getDouble("PerPerson");
        }
        Double hospital = number(sih);
        Double critical = number(sici);
        if (hospital == null || critical == null) {
            return null;
        }
        return count * (hospital * plan.getDouble("HospitalRatePerMille") + critical * plan.getDouble("CriticalRatePerMille")) / 1000;
    }

    /** A premium with the table's stamp duty and VAT: TotalAmount and TotalAmountInWord. */
    private static JSONObject total(double premium, JSONObject table) throws Exception {
        double stamp = table.optDouble("Stamp", 0);
        double vat = round((premium + stamp) * table.optDouble("VatPercent", 0) / 100);
        double total = round(premium + stamp + vat);
        JSONObject out = new JSONObject();
        out.put("Premium", money(premium));
        out.put("StampDuty", money(stamp));
        out.put("VAT", money(vat));
        out.put("TotalAmount", money(total));
        out.put("TotalAmountInWord", inWords(total));
        return out;
    }

    private static Double withTotal(double premium, String table) throws Exception {
        return Double.valueOf(total(premium, (JSONObject) Store.data(table)).getString("TotalAmount"));
    }

    private static void list(String path, String data) {
        StubServer.on("GET", path, r -> StubServer.Reply.json(Store.data(data)));
    }

    private static JSONArray matching(String data, String field, String value) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject o : Store.objects(Store.data(data))) {
            if (o.optString(field).equalsIgnoreCase(value)) {
                out.put(o);
            }
        }
        return out;
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static final String[] ONES = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
            "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};

    /** An amount in words, in the Nepali grouping (crore, lakh, thousand): "Rupees ... and ... Paisa Only". */
    static String inWords(double amount) {
        long rupees = (long) Math.floor(amount + 1e-9);
        long paisa = Math.round((amount - rupees) * 100);
        String words = rupees == 0 ? "Zero" : words(rupees);
        return "Rupees " + words + (paisa > 0 ? " and " + words(paisa) + " Paisa" : "") + " Only";
    }

    private static String words(long n) {
        List<String> parts = new ArrayList<>();
        long[] units = {10000000, 100000, 1000, 100};
        String[] names = {"Crore", "Lakh", "Thousand", "Hundred"};
        for (int i = 0; i < units.length; i++) {
            if (n >= units[i]) {
                parts.add(words(n / units[i]) + " " + names[i]);
                n %= units[i];
            }
        }
        if (n >= 20) {
            parts.add(TENS[(int) (n / 10)] + (n % 10 > 0 ? " " + ONES[(int) (n % 10)] : ""));
        } else if (n > 0) {
            parts.add(ONES[(int) n]);
        }
        return String.join(" ", parts);
    }
}

/*
 * Collects every server address the app talks to as string constants, plus a few category ids and
 * payment-gateway settings. Most API endpoints are formed by appending a controller and action
 * path to BASE_URL, while uploaded images and files come from BASE_IMAGE_URL or from fully written
 * hosts. Each field is a static final String built only from literals, so it is a compile-time
 * constant that Java copies into every class using it; changing a value means rebuilding those
 * callers too.
 */
package veltenix.com.sagarmathainsurance.utilities;

public class AppText {
    /**
     * BASE_URL ends with a slash, so each endpoint below appends its path without a leading one,
     * e.g. "AppUser/Login" gives ".../webservice/api/AppUser/Login".
     */
    private static final String BASE_URL = "https://online.company.example/webservice/api/";
    /**
     * Same host and path as BASE_URL minus the trailing "api/" segment, so uploaded media is
     * addressed beside the API rather than inside it.
     */
    private static final String BASE_IMAGE_URL = "https://online.company.example/webservice/";
    private static final String APP_USER = "AppUser/";

    public static final String URL_LOGIN = BASE_URL+"AppUser/Login";
    public static final String URL_SIGNUP = BASE_URL+"AppUser/SignUp";
    public static final String URL_ENQUIRY = BASE_URL+"Enquiry/NewEntry";
    public static final String URL_REFER = BASE_URL+"Refer/NewEntry";
    public static final String URL_NEWS = BASE_URL+"Post/Get";
    public static final String URL_SLIDER = BASE_URL+"Page/Slider";
    public static final String URL_EVENTS = BASE_URL+"Event/Get";
    public static final String URL_POLICY_LIST = BASE_URL+"UW/Policies";
    public static final String URL_CLAIM_LIST = BASE_URL+"Claim/ClaimListByMobile";
    public static final String URL_GET_POLICY = BASE_URL+"UW/Dashboard";
    public static final String URL_ABOUT = BASE_URL+"Page/About";
    public static final String URL_CONTACT = BASE_URL+"Page/Contact";
    public static final String URL_DECLARATION = BASE_URL+"GetList/CIDeclaration";
    public static final String URL_FAMILY_RELATION = BASE_URL+"GetList/CIRelation";
    public static final String URL_CRITICAL_ILLNESS_SUM_INSURED = BASE_URL+"GetList/HealthSIC";
    public static final String URL_HOSPITALIZATION_SUM_INSURED = BASE_URL+"GetList/HealthSIH";
    public static final String URL_ENQUIRYTYPE = BASE_URL+"Enquiry/EnquiryType";
    public static final String URL_RELATIONID = BASE_URL+"Refer/RelationList";
    public static final String URL_MAKE_POLICY = BASE_URL+"UW/TPP";
    public static final String URL_MAKE_CORONA_POLICY = BASE_URL+"UW/Corona";
    public static final String URL_MAKE_PERSONALACCIDENT_POLICY = BASE_URL+"UW/PA";
    public static final String URL_MAKE_PROPERTY_POLICY = BASE_URL+"UW/PiHouse";
    public static final String URL_MAKE_HEALTH_POLICY = BASE_URL+"UW/Health";
    public static final String URL_INSURANCE_POLICIES = BASE_URL+"policy.php";
    public static final String URL_DOWNLOAD = BASE_URL+"Download/Get";
    /**
     * Ends with a slash, leaving room for one more path segment to be appended by the caller
     * before the request is sent.
     */
    public static final String URL_GALLERY = BASE_URL+"Gallery/Category/";
    public static final String URL_ALBUM = BASE_URL+"Gallery/Categories";
    public static final String URL_CLAIM_TYPE = BASE_URL+"Claim/AllClaimTypeList";
    public static final String URL_CLAIM_INTIMATION = BASE_URL+"Claim/NewClaimSave";
    public static final String URL_CORONA_CALCULATION = BASE_URL+"PC/CI";
    public static final String URL_HEALTH_CALCULATION = BASE_URL+"PC/Health";
    public static final String URL_INSURANCE_PLANS = BASE_URL+"Policy/Get";
    /**
     * Already carries a query string with a fixed ProductCode and empty PlanCode and CoverCode
     * keys, so any extra parameters must be joined with "&", not "?".
     */
    public static final String URL_HEALTH_INSURANCE_BENEFIT = BASE_URL+"GetList/ProductBenefits?ProductCode=76&PlanCode&CoverCode";
    public static final String URL_EMPLOYEE_LIST = BASE_URL+"Employee/Category/";
    public static final String URL_TAB_LIST = BASE_URL+"Employee/Categories";
    public static final String URL_HEALTH_PLANS = BASE_URL+"GetList/HealthPlanType";
    public static final String URL_USD_RATE = BASE_URL+"Request/RateUSD";
    public static final String URL_RENEW = BASE_URL+"UW/GetRenewRequest ";
    public static final String URL_PAYMENT = BASE_URL+"Payment/PayNow";
    public static final String URL_PAY_LIST = BASE_URL+"UW/DebitNotesByUser";
    public static final String URL_PAY_OTHERS = BASE_URL+"UW/DebitNotesByDocNo";
    public static final String URL_VERIFICATION = BASE_URL+"AppUser/AppUserVerification";
    /**
     * Points at a separate payment provider's host rather than BASE_URL, so a change to the
     * webservice address leaves it untouched.
     */
    public static final String URL_KHALTI_VERIFICATION = "https://khalti.com/api/v2/payment/verify/";
    public static final String URL_IME_RECORDING = BASE_URL+"Payment/CheckRequest";
    public static final String URL_TRAVELPOLICY = BASE_URL+"UW/TM";
    public static final String BENEFIT_LIST = BASE_URL+"GetList/TMPlanBenefitList";
    public static final String PLAN_LIST = BASE_URL+"GetList/TMPlanList";
    /**
     * Like the gallery and employee list URLs, this one ends in a slash so a further path segment
     * can be concatenated directly.
     */
    public static final String COVER_LIST = BASE_URL+"GetList/TMPlanCoverList/";
    public static final String TRAVEL_CALCULATION = BASE_URL+"MasterSetup/TMCalculation";
    public static final String CALCULATION = BASE_URL+"MasterSetup/TPLCalculation";
    public static final String KYC_URL = BASE_URL+"UW/GetInsuredDetail";
    /**
     * The document number is appended straight after "DocumentNo=", so it becomes the query value
     * and needs URL encoding if it can hold reserved characters such as "&" or spaces.
     */
    public static final String URL_DOCUMENT_DOWNLOAD = "https://online.company.example/document/pdf/download?DocumentNo=";
    /**
     * URL_FOR_IMAGE and URL_FOR_DOWNLOAD resolve to the same folder; a file name appended to
     * either yields ".../webservice/uploaded/news/<name>".
     */
    public static final String URL_FOR_IMAGE = BASE_IMAGE_URL+"uploaded/news/";
    public static final String URL_FOR_DOWNLOAD= BASE_IMAGE_URL+"uploaded/news/";
    /**
     * No trailing slash here, nor on EVENTS_IMAGE_URL, so callers must insert "/" before a file
     * name, unlike the other image bases.
     */
    public static final String URL_FOR_ALBUM= BASE_IMAGE_URL+"Uploaded/gallery";
    public static final String URL_FOR_IMAGE_CLAIM = BASE_IMAGE_URL+"uploaded/claims/";
    /**
     * These image and file bases are written out in full rather than built from BASE_IMAGE_URL, so
     * moving the server means editing each of them separately.
     */
    public static final String EMPLOYEE_IMAGE_URL = "https://online.company.example/webservice/Uploaded/EPHOTO/";
    public static final String BRANCH_IMAGE_URL = "https://online.company.example/webservice/Uploaded/branch/";
    public static final String EVENTS_IMAGE_URL = "https://online.company.example/webservice/Uploaded/events";
    /**
     * Unlike its neighbours this path sits at the host root, without the "webservice/" segment.
     */
    public static final String URL_POLICY_IMAGE_PATH = "https://online.company.example/Uploaded/kyc/";
    public static final String URL_LOGOUT = BASE_URL+"AppUser/LogOut";
    public static final String URL_FEEDBACK_QUESTION = BASE_URL+"Feedback/FeedbackQuestions";
    public static final String URL_SEND_FEEDBACK = BASE_URL+"Feedback/SaveFeedback";
    public static final String URL_CHANGE_PASSWORD = BASE_URL+"AppUser/CreatePassword";
    public static final String URL_FORGET_PASSWORD = BASE_URL+"AppUser/ForgetPassword";
    public static final String PROFILE_IMAGE_URL = "https://online.company.example/webservice/Uploaded/user/";
    public static final String DOWNLOAD_URL = "https://online.company.example/webservice/Uploaded/files/";
    public static final String POLICY_IMAGE_URL = "https://online.company.example/webservice/Uploaded/policy-icons/";
    public static final String PAGES_IMAGE_URL = "https://online.company.example/webservice/Uploaded/pages/";
    public static final String URL_CHECK_CLAIM = BASE_URL+"/Policy/ClaimDetail";
    public static final String URL_CHECK_PREMIUM = BASE_URL+"/Policy/Insurance";
    public static final String URL_POLICY_IMAGE_LIST_BY_DOC = BASE_URL+"Gallery/ByDocumentNo";
    public static final String PA_CALCULATION = BASE_URL+"PC/PA";
    public static final String URL_BRANCH_LIST = BASE_URL+"Branch";
    public static final String DISTRICT_LIST = BASE_URL+"GetList/Districts";
    public static final String MUNICIPALITY_LIST = BASE_URL+"GetList/VDCMunicipalities";
    public static final String ZONE_LIST = BASE_URL+"GetList/ZoneList";
    /**
     * Category ids are kept as strings so they can be concatenated onto path bases such as
     * URL_EMPLOYEE_LIST without conversion; note employee is 2 and branch head is 3, not
     * declaration order.
     */
    public static final String BOD_CATEGORY_ID = "1";
    public static final String BRANCH_HEAD_CATEGORY_ID = "3";
    public static final String EMPLOYEE_CATEGORY_ID = "2";
    public static final String VEHICLE_TYPE = BASE_URL+"GetList/VehicleTypes";
    public static final String REG_TYPE = BASE_URL+"GetList/VehicleRegType";
    /**
     * The only list URL in this block that ends in a slash, so a trailing path segment is appended
     * to it directly.
     */
    public static final String MOTOR_MODEL = BASE_URL+"GetList/MotorModelList/";
    public static final String PROPERTY_TYPE = BASE_URL+"GetList/PiRisks";
    public static final String PROPERTY_CALCULATION=  BASE_URL+"PC/PiProperty";
    public static final String CLASS_CONSTRUCTION_LIST = BASE_URL+"GetList/ClassConstrutions";
    public static final String BRAND_LIST = BASE_URL+"GetList/BrandList";
    public static final String PROFESSION_CATEGORY_LIST = BASE_URL+"GetList/ProfessionCategory";

    /**
     * Gateway settings come in test and live pairs; module, merchant name, user name and password
     * currently hold the same text in both, so only the merchant code differs between modes.
     */
    public static final String IME_MODULE = "YOUR_IME_MODULE";
    public static final String IME_LIVE_MODULE="YOUR_IME_MODULE";
    public static final String IME__LIVE_MERCHANT_NAME = "Example Account";
    public static final String IME_MERCHANT_NAME = "Example Account";
    public static final String IME_LIVE_PASSWORD = "YOUR_IME_PASSWORD";
    public static final String IME_LIVE_USER_NAME = "YOUR_IME_USER_NAME";
    public static final String IME_USER_NAME = "YOUR_IME_USER_NAME";
    public static final String IME_PASSWORD = "YOUR_IME_PASSWORD";
    public static final String IME__LIVE_MERCHANT_CODE="YOUR_IME_LIVE_MERCHANT_CODE";
    public static final String IME_MERCHANT_CODE="YOUR_IME_MERCHANT_CODE";
}

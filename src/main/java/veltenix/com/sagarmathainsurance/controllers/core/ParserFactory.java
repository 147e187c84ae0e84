/*
 * Maps each ParserType constant to a concrete ParserFamily subclass and builds it with the
 * caller's Context. A caller picks a type, calls create, and gets a new parser object. Through the
 * ParserFamily contract, that object then exposes setters for a task id and an HttpTaskListener
 * callback, plus a handleServerResponse method. The factory keeps no state, so each call builds a
 * new instance and nothing is cached or shared between calls. Every enum constant currently has a
 * matching case, so create returns null only when the type itself is null.
 */
package veltenix.com.sagarmathainsurance.controllers.core;

import android.content.Context;

import veltenix.com.sagarmathainsurance.controllers.AboutHelper;
import veltenix.com.sagarmathainsurance.controllers.AlbumHelper;
import veltenix.com.sagarmathainsurance.controllers.BenefitsListHelper;
import veltenix.com.sagarmathainsurance.controllers.BodHelper;
import veltenix.com.sagarmathainsurance.controllers.BranchHeadHelper;
import veltenix.com.sagarmathainsurance.controllers.BranchHelper;
import veltenix.com.sagarmathainsurance.controllers.BrandHelper;
import veltenix.com.sagarmathainsurance.controllers.ChangePasswordHelper;
import veltenix.com.sagarmathainsurance.controllers.CheckClaimHelper;
import veltenix.com.sagarmathainsurance.controllers.CheckPolicyHelper;
import veltenix.com.sagarmathainsurance.controllers.ClaimListHelper;
import veltenix.com.sagarmathainsurance.controllers.ClassConstructionHelper;
import veltenix.com.sagarmathainsurance.controllers.ContactHelper;
import veltenix.com.sagarmathainsurance.controllers.CoronaPlanHelper;
import veltenix.com.sagarmathainsurance.controllers.CoverListHelper;
import veltenix.com.sagarmathainsurance.controllers.CriticalHelper;
import veltenix.com.sagarmathainsurance.controllers.DeclarationHelper;
import veltenix.com.sagarmathainsurance.controllers.DistrictHelper;
import veltenix.com.sagarmathainsurance.controllers.DownloadHelper;
import veltenix.com.sagarmathainsurance.controllers.EmployeeHelper;
import veltenix.com.sagarmathainsurance.controllers.EnquireIdHelper;
import veltenix.com.sagarmathainsurance.controllers.EnquiryHelper;
import veltenix.com.sagarmathainsurance.controllers.EventsHelper;
import veltenix.com.sagarmathainsurance.controllers.FeedBackHelper;
import veltenix.com.sagarmathainsurance.controllers.ForgetPasswordHelper;
import veltenix.com.sagarmathainsurance.controllers.GalleryHelper;
import veltenix.com.sagarmathainsurance.controllers.GetClaimTypeHelper;
import veltenix.com.sagarmathainsurance.controllers.GetPolicyHelper;
import veltenix.com.sagarmathainsurance.controllers.HospitalizeHelper;
import veltenix.com.sagarmathainsurance.controllers.InsurancePlanHelper;
import veltenix.com.sagarmathainsurance.controllers.KYCDetailHelper;
import veltenix.com.sagarmathainsurance.controllers.KhaltiHelper;
import veltenix.com.sagarmathainsurance.controllers.LogOutHelper;
import veltenix.com.sagarmathainsurance.controllers.LoginHelper;
import veltenix.com.sagarmathainsurance.controllers.MemberTabHelper;
import veltenix.com.sagarmathainsurance.controllers.MotorModelHelper;
import veltenix.com.sagarmathainsurance.controllers.MunicipalityHelper;
import veltenix.com.sagarmathainsurance.controllers.NewsHelper;
import veltenix.com.sagarmathainsurance.controllers.PACalulationHelper;
import veltenix.com.sagarmathainsurance.controllers.PayOthersPremiumHelper;
import veltenix.com.sagarmathainsurance.controllers.PaymentListHelper;
import veltenix.com.sagarmathainsurance.controllers.PaymentSuccessHelper;
import veltenix.com.sagarmathainsurance.controllers.PlanListHelper;
import veltenix.com.sagarmathainsurance.controllers.PolicyHelper;
import veltenix.com.sagarmathainsurance.controllers.PolicyImageHelper;
import veltenix.com.sagarmathainsurance.controllers.ProfessionCategoryHelper;
import veltenix.com.sagarmathainsurance.controllers.PropertyTypeHelper;
import veltenix.com.sagarmathainsurance.controllers.ReferHelper;
import veltenix.com.sagarmathainsurance.controllers.RelationHelper;
import veltenix.com.sagarmathainsurance.controllers.RelationIdHelper;
import veltenix.com.sagarmathainsurance.controllers.RenewPolicyHelper;
import veltenix.com.sagarmathainsurance.controllers.SendFeedBackHelper;
import veltenix.com.sagarmathainsurance.controllers.SignUpHelper;
import veltenix.com.sagarmathainsurance.controllers.SliderHelper;
import veltenix.com.sagarmathainsurance.controllers.TMCalulationHelper;
import veltenix.com.sagarmathainsurance.controllers.TPLCalulationHelper;
import veltenix.com.sagarmathainsurance.controllers.TPLPropertyCalulationHelper;
import veltenix.com.sagarmathainsurance.controllers.TravelPolicyHelper;
import veltenix.com.sagarmathainsurance.controllers.UsdRateHelper;
import veltenix.com.sagarmathainsurance.controllers.VehicleRegTypeHelper;
import veltenix.com.sagarmathainsurance.controllers.VehicleTypeHelper;
import veltenix.com.sagarmathainsurance.controllers.VerificationHelper;
import veltenix.com.sagarmathainsurance.controllers.ZoneListHelper;

/**
 * Holds only the ParserType enum and one static method, with no instance fields, so it never needs
 * to be instantiated.
 */
public class ParserFactory {
    /**
     * Selector for create, where each constant picks exactly one helper class in the switch. A
     * constant added here without a matching case makes create return null for it, because the
     * switch has no default branch.
     */
    public enum ParserType {
        NEWS,
        BRANCH,
        SIGNUP,
        FORGETPASSWORD,
        CHANGEPASSWORD,
        VERIFICATION,
        LOGIN,
        POLICY,
        CLAIMLIST,
        CLAIMTYPE,
        GETPOLICY,
        EMPLOYEE,
        BOD,
        BRANCH_HEAD,
        INSURANCEPLANS,
        EVENTS,
        ALBUM,
        GALLERY,
        CONTACT,
        ABOUT,
        SLIDER,
        DOWNLOAD,
        ENQUIRE,
        REFER,
        RELATIONID,
        ENQTYPEID,
        KYC_DETAIL,
        BRANDCODE,
        MODELCODE,
        ZONECODE,
        VEHICLEREGTYPE,
        VEHICLETYPE,
        PROPERTYTYPE,
        DISTRICT,
        MUNICIPALITY,
        PROFESSION_CATEGORY,
        CORONAPLAN,
        RELATION,
        CLASSCONSTRUCTION,
        PA_CALCULATION,
        /**
         * Despite its generic name, create maps this to TPLCalulationHelper, while PA_CALCULATION,
         * PROPERTY_CALCULATION and TMCALCULATION each get their own helper.
         */
        CALCULATION,
        PROPERTY_CALCULATION,
        TMCALCULATION,
        TRAVELPOLICY,
        PLANLIST,
        COVERLIST,
        LOGOUT,
        FEEDBACK,
        SEND_FEEDBACK,
        POLICY_IMAGE,
        PAYMENT_LIST,
        /**
         * The constant's spelling differs from PayOthersPremiumHelper, which create returns for
         * it, so callers must use the constant exactly as declared.
         */
        PAY_OTHERS_PREMIMUM,
        CHECK_POLICY,
        CHECK_CLAIM,
        /**
         * Mapped to PaymentSuccessHelper, so the premium name and the helper name do not match.
         */
        PAYMENT_PREMIUM,
        USD_RATE,
        /**
         * Callers must use this name exactly as declared; create maps it to KhaltiHelper.
         */
        KHALT_RESPONSE,
        MEMBER_TAB,
        RENEW_POLICY,
        DECLARATION,
        HOSPITALIZE_COVERAGE,
        CRITICAL_COVERAGE,
        /**
         * The trailing comma after the last constant is legal Java and has no effect.
         */
        BENEFITS,

    }

    /**
     * Returns a new helper for the given type, upcast to ParserFamily, or null when the type is
     * null. The context is passed straight to the helper's constructor, except for FEEDBACK, whose
     * helper is built with no arguments. For example, create(ctx, ParserType.LOGIN) yields new
     * LoginHelper(ctx), and two such calls yield two distinct objects.
     */
    public static ParserFamily create(Context context, ParserType type) {
        // Stays null unless a case assigns it, and that null is what the method returns for a null
        // type.
        ParserFamily parser = null;
        // Switching on a null enum throws NullPointerException, so this check lets a null type
        // skip the switch and reach the return with parser still null.
        if (type != null)
            switch (type) {
                // Each case only constructs the helper. The task id and callback are not set here,
                // so the returned parser holds only what its constructor sets until the caller
                // uses the ParserFamily setters.
                case NEWS:
                    parser = new NewsHelper(context);
                    break;
                case BRANCH:
                    parser = new BranchHelper(context);
                    break;
                case FORGETPASSWORD:
                    parser = new ForgetPasswordHelper(context);
                    break;
                case CHANGEPASSWORD:
                    parser = new ChangePasswordHelper(context);
                    break;
                case SIGNUP:
                    parser = new SignUpHelper(context);
                    break;
                case VERIFICATION:
                    parser = new VerificationHelper(context);
                    break;
                case LOGIN:
                    parser = new LoginHelper(context);
                    break;
                // POLICY and GETPOLICY are separate types with separate helpers: PolicyHelper here
                // and GetPolicyHelper a few cases below.
                case POLICY:
                    parser = new PolicyHelper(context);
                    break;
                case CLAIMLIST:
                    parser = new ClaimListHelper(context);
                    break;
                case GETPOLICY:
                    parser = new GetPolicyHelper(context);
                    break;
                // Maps to GetClaimTypeHelper; the class name carries a Get prefix that the
                // constant lacks, so search by helper name with care.
                case CLAIMTYPE:
                    parser = new GetClaimTypeHelper(context);
                    break;
                case EMPLOYEE:
                    parser = new EmployeeHelper(context);
                    break;
                case INSURANCEPLANS:
                    parser = new InsurancePlanHelper(context);
                    break;
                case EVENTS:
                    parser = new EventsHelper(context);
                    break;
                case ALBUM:
                    parser = new AlbumHelper(context);
                    break;
                case GALLERY:
                    parser = new GalleryHelper(context);
                    break;
                case CONTACT:
                    parser = new ContactHelper(context);
                    break;
                case ABOUT:
                    parser = new AboutHelper(context);
                    break;
                case SLIDER:
                    parser = new SliderHelper(context);
                    break;
                case DOWNLOAD:
                    parser = new DownloadHelper(context);
                    break;
                // ENQUIRE goes to EnquiryHelper while ENQTYPEID goes to EnquireIdHelper, so the
                // two helpers are easy to swap by mistake when editing these cases.
                case ENQUIRE:
                    parser = new EnquiryHelper(context);
                    break;
                case REFER:
                    parser = new ReferHelper(context);
                    break;
                // RELATIONID and RELATION are different types: this one builds RelationIdHelper,
                // and RELATION further down builds RelationHelper.
                case RELATIONID:
                    parser = new RelationIdHelper(context);
                   break;
                case ENQTYPEID:
                    parser = new EnquireIdHelper(context);
                    break;
                // The constants ending in CODE map to helpers without Code in their names:
                // BRANDCODE to BrandHelper, MODELCODE to MotorModelHelper and ZONECODE to
                // ZoneListHelper.
                case BRANDCODE:
                    parser = new BrandHelper(context);
                    break;
                case KYC_DETAIL:
                    parser = new KYCDetailHelper(context);
                    break;
                case MODELCODE:
                    parser = new MotorModelHelper(context);
                    break;
                case ZONECODE:
                    parser = new ZoneListHelper(context);
                    break;
                case VEHICLEREGTYPE:
                    parser = new VehicleRegTypeHelper(context);
                    break;
                case VEHICLETYPE:
                    parser = new VehicleTypeHelper(context);
                    break;
                case PROPERTYTYPE:
                    parser = new PropertyTypeHelper(context);
                    break;
                case DISTRICT:
                    parser = new DistrictHelper(context);
                    break;
                case MUNICIPALITY:
                    parser = new MunicipalityHelper(context);
                    break;
                case PROFESSION_CATEGORY:
                    parser = new ProfessionCategoryHelper(context);
                    break;
                case CORONAPLAN:
                    parser = new CoronaPlanHelper(context);
                    break;
                case RELATION:
                    parser = new RelationHelper(context);
                    break;
                case CLASSCONSTRUCTION:
                    parser = new ClassConstructionHelper(context);
                    break;
                // Case order does not follow enum order; for example, CALCULATION comes before
                // PA_CALCULATION here but after it in the enum. Check coverage by constant name
                // rather than by position.
                case CALCULATION:
                    parser = new TPLCalulationHelper(context);
                    break;
                case PA_CALCULATION:
                    parser = new PACalulationHelper(context);
                    break;
                case PROPERTY_CALCULATION:
                    parser = new TPLPropertyCalulationHelper(context);
                    break;
                case TMCALCULATION:
                    parser = new TMCalulationHelper(context);
                    break;
                case TRAVELPOLICY:
                    parser = new TravelPolicyHelper(context);
                    break;
                // BOD and BRANCH_HEAD are declared right after EMPLOYEE in the enum but handled
                // this late in the switch.
                case BOD:
                    parser = new BodHelper(context);
                    break;
                case BRANCH_HEAD:
                    parser = new BranchHeadHelper(context);
                    break;
                case PLANLIST:
                    parser = new PlanListHelper(context);
                    break;
                case COVERLIST:
                    parser = new CoverListHelper(context);
                    break;
                case LOGOUT:
                    parser = new LogOutHelper(context);
                    break;
                // The only case that does not pass context: FeedBackHelper uses its no-argument
                // constructor, so whatever its getContext returns does not come from this method's
                // argument.
                case FEEDBACK:
                    parser = new FeedBackHelper();
                    break;
                // SEND_FEEDBACK is a separate type from FEEDBACK and, unlike it, receives the
                // context.
                case SEND_FEEDBACK:
                    parser = new SendFeedBackHelper(context);
                    break;
                case POLICY_IMAGE:
                    parser = new PolicyImageHelper(context);
                    break;
                case PAYMENT_LIST:
                    parser = new PaymentListHelper(context);
                    break;
                case PAY_OTHERS_PREMIMUM:
                    parser = new PayOthersPremiumHelper(context);
                    break;
                case CHECK_POLICY:
                    parser = new CheckPolicyHelper(context);
                    break;
                case CHECK_CLAIM:
                    parser = new CheckClaimHelper(context);
                    break;
                // PAYMENT_PREMIUM builds PaymentSuccessHelper, so a change aimed at premium
                // payment parsing belongs in that class.
                case PAYMENT_PREMIUM:
                    parser = new PaymentSuccessHelper(context);
                    break;
                case USD_RATE:
                    parser = new UsdRateHelper(context);
                    break;
                // KHALT_RESPONSE maps to KhaltiHelper, whose name is spelled differently from the
                // constant.
                case KHALT_RESPONSE:
                    parser = new KhaltiHelper(context);
                    break;
                case MEMBER_TAB:
                    parser = new MemberTabHelper(context);
                    break;
                case RENEW_POLICY:
                    parser = new RenewPolicyHelper(context);
                    break;
                case DECLARATION:
                    parser = new DeclarationHelper(context);
                    break;
                case HOSPITALIZE_COVERAGE:
                    parser = new HospitalizeHelper(context);
                    break;
                case CRITICAL_COVERAGE:
                    parser = new CriticalHelper(context);
                    break;
                // Last case. With no default branch, any future constant without its own case
                // leaves parser null.
                case BENEFITS:
                    parser = new BenefitsListHelper(context);
                    break;
            }
        // Returned without a null check. Callers that may pass a null type get null back and must
        // check it before calling any ParserFamily method, or they hit a NullPointerException.
        return parser;
    }

}

/*
 * Maps this module's data-bound layouts to their binding classes for the Android data binding
 * library. A static table turns each R.layout id into a local code from 1 to 49. getDataBinder
 * looks the id up, rejects a root view with no tag, checks the tag against the one string expected
 * for that layout, and then constructs the matching binding class or throws. Ids not in the table
 * return null, and collectDependencies names two further mappers used alongside this one. The
 * multi-view getDataBinder only validates the first view's tag and then returns null.
 */
package nz.co.torlalio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AccountDetailsBindingImpl;
import app.ui.binding.AppBarListBinding;
import app.ui.binding.AppBarTimetableBinding;
import app.ui.binding.AppbarToolbarBindingImpl;
import app.ui.binding.AppbarToolbarAltBindingImpl;
import app.ui.binding.BankAccountBindingImpl;
import app.ui.binding.BranchDetailBindingImpl;
import app.ui.binding.BranchesBinding;
import app.ui.binding.CardDetailsBinding;
import app.ui.binding.CalendarTimetableBinding;
import app.ui.binding.ChangePasswordBinding;
import app.ui.binding.ClassDetailBindingImpl;
import app.ui.binding.ClassListBindingImpl;
import app.ui.binding.CloseToolbarBinding;
import app.ui.binding.ContainerBinding;
import app.ui.binding.ContentMainBinding;
import app.ui.binding.CreditCardBinding;
import app.ui.binding.CreditCardPaymentBindingImpl;
import app.ui.binding.DurationPickerBinding;
import app.ui.binding.ExpandableDetailsBinding;
import app.ui.binding.FilterBinding;
import app.ui.binding.FilterListBindingImpl;
import app.ui.binding.FilterValueItemBinding;
import app.ui.binding.HoldActionsBinding;
import app.ui.binding.HoldInfoBinding;
import app.ui.binding.LoginBinding;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.MainDrawerBinding;
import app.ui.binding.MemberItemBinding;
import app.ui.binding.MembersListBinding;
import app.ui.binding.MembershipTermsBinding;
import app.ui.binding.NavigationBarBinding;
import app.ui.binding.NoBookingBinding;
import app.ui.binding.NoPasswordBinding;
import app.ui.binding.OnboardingBindingImpl;
import app.ui.binding.PaymentBinding;
import app.ui.binding.PayOverdueBinding;
import app.ui.binding.PreferencesBinding;
import app.ui.binding.ScheduleItemBinding;
import app.ui.binding.SelectedMemberBinding;
import app.ui.binding.SendCodeBindingImpl;
import app.ui.binding.SessionCardBinding;
import app.ui.binding.SimpleBinding;
import app.ui.binding.SyncTimeBinding;
import app.ui.binding.ViewPagerBinding;
import app.ui.binding.TermsBinding;
import app.ui.binding.TitleBinding;
import app.ui.binding.ToolbarTitleBinding;
import app.ui.binding.VerifyCodeBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides collectDependencies and both getDataBinder overloads and holds no instance state, so
 * every lookup goes through the static table and one instance can serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Codes run from 1 to 49 in alphabetical order of layout name; 0 is left unused because
     * SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as an unknown
     * layout.
     */
    private static final int LAYOUT_ACTIVITYBANKACCOUNTENTRY = 1;
    private static final int LAYOUT_ACTIVITYBRANCHINFO = 2;
    private static final int LAYOUT_ACTIVITYBRANCHSELECTION = 3;
    private static final int LAYOUT_ACTIVITYCHANGEPAYMENTMETHOD = 4;
    private static final int LAYOUT_ACTIVITYCLASSDETAILS = 5;
    private static final int LAYOUT_ACTIVITYFEATUREOVERVIEW = 6;
    private static final int LAYOUT_ACTIVITYLOGIN = 7;
    private static final int LAYOUT_ACTIVITYMAIN = 8;
    private static final int LAYOUT_ACTIVITYMEMBERSELECTION = 9;
    private static final int LAYOUT_ACTIVITYMEMBERSHIPDETAILS = 10;
    private static final int LAYOUT_ACTIVITYMEMBERSHIPNEWHOLD = 11;
    private static final int LAYOUT_ACTIVITYNOPASSWORD = 12;
    private static final int LAYOUT_ACTIVITYOVERDUEPAYMENT = 13;
    private static final int LAYOUT_ACTIVITYPURCHASEVISITPASS = 14;
    private static final int LAYOUT_ACTIVITYSENDCODE = 15;
    private static final int LAYOUT_ACTIVITYSETPASSWORD = 16;
    private static final int LAYOUT_ACTIVITYSETTINGS = 17;
    private static final int LAYOUT_ACTIVITYTERMSANDCONDITIONS = 18;
    private static final int LAYOUT_ACTIVITYVERIFYCODE = 19;
    private static final int LAYOUT_ACTIVITYVISITPASSES = 20;
    private static final int LAYOUT_ACTIVITYWHATSNEW = 21;
    private static final int LAYOUT_APPBARCONTENTACTIVITIES = 22;
    private static final int LAYOUT_APPBARCONTENTMEMBERSHIPS = 23;
    private static final int LAYOUT_APPBARCONTENTMYBOOKING = 24;
    private static final int LAYOUT_APPBARCONTENTTIMETABLE = 25;
    private static final int LAYOUT_APPBARCONTENTVISITPASSES = 26;
    private static final int LAYOUT_APPBARLAYOUT = 27;
    private static final int LAYOUT_FRAGMENTANIMATIONVIEWPAGER = 28;
    private static final int LAYOUT_FRAGMENTMEMBERSHIPS = 29;
    private static final int LAYOUT_FRAGMENTMYBOOKING = 30;
    private static final int LAYOUT_FRAGMENTMYBOOKINGCONTAINER = 31;
    private static final int LAYOUT_FRAGMENTTIMETABLE = 32;
    private static final int LAYOUT_MAINAPPBARLAYOUT = 33;
    private static final int LAYOUT_MAINCONTENTLAYOUT = 34;
    private static final int LAYOUT_MEMBERLISTITEM = 35;
    private static final int LAYOUT_MEMBERSHIPCARD = 36;
    private static final int LAYOUT_MEMBERSHIPDETAILADDNEWHOLD = 37;
    private static final int LAYOUT_MEMBERSHIPDETAILINFO = 38;
    private static final int LAYOUT_MEMBERSHIPDETAILINFOPAYOVERDUE = 39;
    private static final int LAYOUT_MEMBERSHIPSAPPBARLAYOUT = 40;
    private static final int LAYOUT_MYBOOKINGSECTIONITEM = 41;
    private static final int LAYOUT_NAVHEADERTIMETABLE = 42;
    private static final int LAYOUT_SUSPENSIONLISTITEM = 43;
    private static final int LAYOUT_TIMETABLEFILTERMAIN = 44;
    private static final int LAYOUT_TIMETABLEFILTERSUB = 45;
    private static final int LAYOUT_TIMETABLEFILTERSUBLISTITEM = 46;
    private static final int LAYOUT_TIMETABLELISTITEM = 47;
    private static final int LAYOUT_VISITCARD = 48;
    /**
     * A new layout needs a new constant with an unused positive value, a put in the static block
     * and a case in getDataBinder; a value of 0 or below would never pass the > 0 check.
     */
    private static final int LAYOUT_VISITPASSESCARD = 49;

    /**
     * The capacity of 49 matches the number of puts below. Keys are R.layout resource ids and
     * values are the codes above; a key that was never stored reads back as 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

    static {
        // Filled once when the class is initialised, before any method here can run; each layout
        // id is put once, and a second put for the same id would replace the earlier code.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank_account_entry, LAYOUT_ACTIVITYBANKACCOUNTENTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_branch_info, LAYOUT_ACTIVITYBRANCHINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_branch_selection, LAYOUT_ACTIVITYBRANCHSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_payment_method, LAYOUT_ACTIVITYCHANGEPAYMENTMETHOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_class_details, LAYOUT_ACTIVITYCLASSDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feature_overview, LAYOUT_ACTIVITYFEATUREOVERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_selection, LAYOUT_ACTIVITYMEMBERSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_membership_details, LAYOUT_ACTIVITYMEMBERSHIPDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_membership_new_hold, LAYOUT_ACTIVITYMEMBERSHIPNEWHOLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_password, LAYOUT_ACTIVITYNOPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_overdue_payment, LAYOUT_ACTIVITYOVERDUEPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_visit_pass, LAYOUT_ACTIVITYPURCHASEVISITPASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_code, LAYOUT_ACTIVITYSENDCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_and_conditions, LAYOUT_ACTIVITYTERMSANDCONDITIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_code, LAYOUT_ACTIVITYVERIFYCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visit_passes, LAYOUT_ACTIVITYVISITPASSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_whats_new, LAYOUT_ACTIVITYWHATSNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_content_activities, LAYOUT_APPBARCONTENTACTIVITIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_content_memberships, LAYOUT_APPBARCONTENTMEMBERSHIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_content_mybooking, LAYOUT_APPBARCONTENTMYBOOKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_content_timetable, LAYOUT_APPBARCONTENTTIMETABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_content_visit_passes, LAYOUT_APPBARCONTENTVISITPASSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_layout, LAYOUT_APPBARLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_animation_view_pager, LAYOUT_FRAGMENTANIMATIONVIEWPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_memberships, LAYOUT_FRAGMENTMEMBERSHIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_booking, LAYOUT_FRAGMENTMYBOOKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_booking_container, LAYOUT_FRAGMENTMYBOOKINGCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timetable, LAYOUT_FRAGMENTTIMETABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_appbar_layout, LAYOUT_MAINAPPBARLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_content_layout, LAYOUT_MAINCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_list_item, LAYOUT_MEMBERLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.membership_card, LAYOUT_MEMBERSHIPCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.membership_detail_add_new_hold, LAYOUT_MEMBERSHIPDETAILADDNEWHOLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.membership_detail_info, LAYOUT_MEMBERSHIPDETAILINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.membership_detail_info_pay_overdue, LAYOUT_MEMBERSHIPDETAILINFOPAYOVERDUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.memberships_appbar_layout, LAYOUT_MEMBERSHIPSAPPBARLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_booking_section_item, LAYOUT_MYBOOKINGSECTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_time_table, LAYOUT_NAVHEADERTIMETABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suspension_list_item, LAYOUT_SUSPENSIONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_filter_main, LAYOUT_TIMETABLEFILTERMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_filter_sub, LAYOUT_TIMETABLEFILTERSUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_filter_sub_list_item, LAYOUT_TIMETABLEFILTERSUBLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_list_item, LAYOUT_TIMETABLELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.visit_card, LAYOUT_VISITCARD);
        // visit_passes_card maps to 49, the largest code; together the puts cover every constant
        // from 1 to 49.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.visit_passes_card, LAYOUT_VISITPASSESCARD);
    }

    /**
     * Returns a new list on every call holding two mappers, the data binding library's base
     * adapters mapper and the one in the paymentforms package, so the library can consult them for
     * layouts that have no entry in this table.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two adds below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new nz.co.zenlerio.paymentforms.DataBinderMapperImpl());
        return result;
    }

    /**
     * Binds a single root view. The resource id becomes a local code through the table, the tag is
     * checked for presence, and then a switch compares the tag with one literal per code and
     * either constructs the binding or throws IllegalArgumentException quoting the received tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For an id not in the table this yields 0, the default of get, so the whole block is
        // skipped and null is returned at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Codes start at 1, so this test separates known layouts from misses: for example,
        // activity_main's id reads back 8 and enters, while an id the table lacks reads 0 and goes
        // straight to return null.
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so views of layouts not in the table may
            // carry any tag or none.
            final Object tag = view.getTag();
            // A known layout whose root has no tag fails here with a RuntimeException, before the
            // switch compares anything.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every code from 1 to 49 has a case, and every case either returns or throws, so no
            // case falls through and none reaches the final return.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYBANKACCOUNTENTRY: {
                    // Example: a root from activity_bank_account_entry tagged
                    // layout/activity_bank_account_entry_0 gives code 1 and gets a new
                    // BankAccountBindingImpl; the same root with any other tag throws below.
                    if ("layout/activity_bank_account_entry_0".equals(tag)) {
                        return new BankAccountBindingImpl(bindingComponent, view);
                    }
                    // The message names the layout and echoes the received tag, so a log shows
                    // what the root actually carried.
                    throw new IllegalArgumentException("The tag for activity_bank_account_entry is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBRANCHINFO: {
                    // Code 2: activity_branch_info is bound by BranchDetailBindingImpl, not by
                    // BranchesBinding, which belongs to activity_branch_selection at code 3.
                    if ("layout/activity_branch_info_0".equals(tag)) {
                        return new BranchDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_branch_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBRANCHSELECTION: {
                    if ("layout/activity_branch_selection_0".equals(tag)) {
                        return new BranchesBinding(bindingComponent, view);
                    }
                    // Passing a branch info root with the branch selection id lands here, since
                    // case 3 accepts only layout/activity_branch_selection_0.
                    throw new IllegalArgumentException("The tag for activity_branch_selection is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCHANGEPAYMENTMETHOD: {
                    // Code 4: the change payment method layout is bound by CreditCardBinding;
                    // CreditCardPaymentBindingImpl is a different class, used for code 14.
                    if ("layout/activity_change_payment_method_0".equals(tag)) {
                        return new CreditCardBinding(bindingComponent, view);
                    }
                    // Like every throw in this switch, this fires only after the id matched; the
                    // code never tries other layouts' tags as a fallback.
                    throw new IllegalArgumentException("The tag for activity_change_payment_method is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCLASSDETAILS: {
                    // Code 5 returns ClassDetailBindingImpl; equals is called on the literal, so a
                    // tag that is not a String simply fails the match and throws below.
                    if ("layout/activity_class_details_0".equals(tag)) {
                        return new ClassDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_class_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFEATUREOVERVIEW: {
                    // Code 6 pairs activity_feature_overview with ContainerBinding; the pairings
                    // in this switch are fixed by the code, not by matching names.
                    if ("layout/activity_feature_overview_0".equals(tag)) {
                        return new ContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feature_overview is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    // Code 7: a login root tagged layout/activity_login_0 yields LoginBinding.
                    if ("layout/activity_login_0".equals(tag)) {
                        return new LoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    // Code 8: activity_main is bound by MainDrawerBinding, while
                    // MainActivityBinding serves activity_visit_passes at code 20.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainDrawerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMEMBERSELECTION: {
                    // Code 9 returns MembersListBinding for the member selection layout; single
                    // rows of member_list_item use code 35 with MemberItemBinding.
                    if ("layout/activity_member_selection_0".equals(tag)) {
                        return new MembersListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_member_selection is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMEMBERSHIPDETAILS: {
                    // Code 10: activity_membership_details is bound by AppBarListBinding, a
                    // different class from AppBarTimetableBinding at code 33.
                    if ("layout/activity_membership_details_0".equals(tag)) {
                        return new AppBarListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_membership_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMEMBERSHIPNEWHOLD: {
                    // Code 11 returns DurationPickerBinding for activity_membership_new_hold; the
                    // membership_detail_add_new_hold layout at code 37 uses HoldActionsBinding.
                    if ("layout/activity_membership_new_hold_0".equals(tag)) {
                        return new DurationPickerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_membership_new_hold is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNOPASSWORD: {
                    // Code 12: NoPasswordBinding; the set password layout at code 16 uses
                    // ChangePasswordBinding instead.
                    if ("layout/activity_no_password_0".equals(tag)) {
                        return new NoPasswordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_no_password is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYOVERDUEPAYMENT: {
                    // Code 13 builds PaymentBinding for activity_overdue_payment, which has its
                    // own code apart from membership_detail_info_pay_overdue at 39.
                    if ("layout/activity_overdue_payment_0".equals(tag)) {
                        return new PaymentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_overdue_payment is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPURCHASEVISITPASS: {
                    // Code 14: activity_purchase_visit_pass gives CreditCardPaymentBindingImpl.
                    if ("layout/activity_purchase_visit_pass_0".equals(tag)) {
                        return new CreditCardPaymentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_purchase_visit_pass is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSENDCODE: {
                    // Codes 15 and 19 cover activity_send_code and activity_verify_code with
                    // SendCodeBindingImpl and VerifyCodeBindingImpl.
                    if ("layout/activity_send_code_0".equals(tag)) {
                        return new SendCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_send_code is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETPASSWORD: {
                    if ("layout/activity_set_password_0".equals(tag)) {
                        return new ChangePasswordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTINGS: {
                    // Code 17: activity_settings is bound by PreferencesBinding.
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new PreferencesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTERMSANDCONDITIONS: {
                    // Code 18 returns TermsBinding; MembershipTermsBinding is a separate class,
                    // used for fragment_memberships at code 29.
                    if ("layout/activity_terms_and_conditions_0".equals(tag)) {
                        return new TermsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_terms_and_conditions is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVERIFYCODE: {
                    if ("layout/activity_verify_code_0".equals(tag)) {
                        return new VerifyCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_verify_code is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVISITPASSES: {
                    // Code 20: activity_visit_passes yields MainActivityBinding, and the root must
                    // be tagged layout/activity_visit_passes_0.
                    if ("layout/activity_visit_passes_0".equals(tag)) {
                        return new MainActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_visit_passes is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWHATSNEW: {
                    // Code 21, the last activity layout in the order, returns SimpleBinding for
                    // activity_whats_new.
                    if ("layout/activity_whats_new_0".equals(tag)) {
                        return new SimpleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_whats_new is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBARCONTENTACTIVITIES: {
                    // Codes 22 to 26 are the appbar_content layouts, each with its own class; code
                    // 22 returns SyncTimeBinding.
                    if ("layout/appbar_content_activities_0".equals(tag)) {
                        return new SyncTimeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appbar_content_activities is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBARCONTENTMEMBERSHIPS: {
                    // Code 23 returns TitleBinding and code 24 below returns ToolbarTitleBinding;
                    // the tag check keeps each layout from receiving the other's class.
                    if ("layout/appbar_content_memberships_0".equals(tag)) {
                        return new TitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appbar_content_memberships is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBARCONTENTMYBOOKING: {
                    if ("layout/appbar_content_mybooking_0".equals(tag)) {
                        return new ToolbarTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appbar_content_mybooking is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBARCONTENTTIMETABLE: {
                    // Code 25: appbar_content_timetable is bound by NavigationBarBinding.
                    if ("layout/appbar_content_timetable_0".equals(tag)) {
                        return new NavigationBarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appbar_content_timetable is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBARCONTENTVISITPASSES: {
                    // Code 26 returns CloseToolbarBinding for appbar_content_visit_passes.
                    if ("layout/appbar_content_visit_passes_0".equals(tag)) {
                        return new CloseToolbarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appbar_content_visit_passes is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBARLAYOUT: {
                    // Code 27: appbar_layout gives AppbarToolbarBindingImpl, while
                    // memberships_appbar_layout at code 40 gives AppbarToolbarAltBindingImpl.
                    if ("layout/appbar_layout_0".equals(tag)) {
                        return new AppbarToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appbar_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTANIMATIONVIEWPAGER: {
                    // Code 28: fragment_animation_view_pager is bound by OnboardingBindingImpl.
                    if ("layout/fragment_animation_view_pager_0".equals(tag)) {
                        return new OnboardingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_animation_view_pager is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMEMBERSHIPS: {
                    // Code 29: a root tagged layout/fragment_memberships_0 yields
                    // MembershipTermsBinding.
                    if ("layout/fragment_memberships_0".equals(tag)) {
                        return new MembershipTermsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_memberships is invalid. Received: " + tag);
                }
                // fragment_my_booking uses NoBookingBinding. Its container layout uses
                // ViewPagerBinding in the next case.
                case  LAYOUT_FRAGMENTMYBOOKING: {
                    if ("layout/fragment_my_booking_0".equals(tag)) {
                        return new NoBookingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_booking is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMYBOOKINGCONTAINER: {
                    if ("layout/fragment_my_booking_container_0".equals(tag)) {
                        return new ViewPagerBinding(bindingComponent, view);
                    }
                    // A container root carrying the fragment_my_booking tag still throws here,
                    // since each case accepts only its own literal.
                    throw new IllegalArgumentException("The tag for fragment_my_booking_container is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTIMETABLE: {
                    // Code 32: fragment_timetable returns CalendarTimetableBinding.
                    if ("layout/fragment_timetable_0".equals(tag)) {
                        return new CalendarTimetableBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_timetable is invalid. Received: " + tag);
                }
                case  LAYOUT_MAINAPPBARLAYOUT: {
                    // Codes 33 and 34 are main_appbar_layout and main_content_layout, bound by
                    // AppBarTimetableBinding and ContentMainBinding.
                    if ("layout/main_appbar_layout_0".equals(tag)) {
                        return new AppBarTimetableBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for main_appbar_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_MAINCONTENTLAYOUT: {
                    if ("layout/main_content_layout_0".equals(tag)) {
                        return new ContentMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for main_content_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_MEMBERLISTITEM: {
                    // Code 35: each call constructs a new MemberItemBinding, so every
                    // member_list_item row view passed in gets its own instance.
                    if ("layout/member_list_item_0".equals(tag)) {
                        return new MemberItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for member_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MEMBERSHIPCARD: {
                    // Code 36: membership_card maps to CardDetailsBinding.
                    if ("layout/membership_card_0".equals(tag)) {
                        return new CardDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for membership_card is invalid. Received: " + tag);
                }
                case  LAYOUT_MEMBERSHIPDETAILADDNEWHOLD: {
                    // Code 37 returns HoldActionsBinding; suspension_list_item rows at code 43 use
                    // HoldInfoBinding.
                    if ("layout/membership_detail_add_new_hold_0".equals(tag)) {
                        return new HoldActionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for membership_detail_add_new_hold is invalid. Received: " + tag);
                }
                // membership_detail_info uses AccountDetailsBindingImpl and
                // membership_detail_info_pay_overdue uses PayOverdueBinding. They are separate
                // layout IDs with separate classes.
                case  LAYOUT_MEMBERSHIPDETAILINFO: {
                    if ("layout/membership_detail_info_0".equals(tag)) {
                        return new AccountDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for membership_detail_info is invalid. Received: " + tag);
                }
                case  LAYOUT_MEMBERSHIPDETAILINFOPAYOVERDUE: {
                    if ("layout/membership_detail_info_pay_overdue_0".equals(tag)) {
                        return new PayOverdueBinding(bindingComponent, view);
                    }
                    // An info root tagged layout/membership_detail_info_0 but handed in with the
                    // pay overdue layout id fails here, because the id picks the case before the
                    // tag is read.
                    throw new IllegalArgumentException("The tag for membership_detail_info_pay_overdue is invalid. Received: " + tag);
                }
                case  LAYOUT_MEMBERSHIPSAPPBARLAYOUT: {
                    if ("layout/memberships_appbar_layout_0".equals(tag)) {
                        return new AppbarToolbarAltBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for memberships_appbar_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_MYBOOKINGSECTIONITEM: {
                    // Code 41: my_booking_section_item returns ClassListBindingImpl.
                    if ("layout/my_booking_section_item_0".equals(tag)) {
                        return new ClassListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for my_booking_section_item is invalid. Received: " + tag);
                }
                case  LAYOUT_NAVHEADERTIMETABLE: {
                    // Code 42: nav_header_time_table is bound by SelectedMemberBinding.
                    if ("layout/nav_header_time_table_0".equals(tag)) {
                        return new SelectedMemberBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for nav_header_time_table is invalid. Received: " + tag);
                }
                case  LAYOUT_SUSPENSIONLISTITEM: {
                    // Code 43 builds a new HoldInfoBinding for each suspension_list_item view
                    // passed in.
                    if ("layout/suspension_list_item_0".equals(tag)) {
                        return new HoldInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for suspension_list_item is invalid. Received: " + tag);
                }
                // The three timetable filter layouts each have their own class: FilterBinding,
                // FilterListBindingImpl and FilterValueItemBinding.
                case  LAYOUT_TIMETABLEFILTERMAIN: {
                    if ("layout/timetable_filter_main_0".equals(tag)) {
                        return new FilterBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for timetable_filter_main is invalid. Received: " + tag);
                }
                case  LAYOUT_TIMETABLEFILTERSUB: {
                    // The match is exact: layout/timetable_filter_sub_0 passes, but the list
                    // item's tag layout/timetable_filter_sub_list_item_0 throws here despite
                    // sharing the prefix.
                    if ("layout/timetable_filter_sub_0".equals(tag)) {
                        return new FilterListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for timetable_filter_sub is invalid. Received: " + tag);
                }
                case  LAYOUT_TIMETABLEFILTERSUBLISTITEM: {
                    if ("layout/timetable_filter_sub_list_item_0".equals(tag)) {
                        return new FilterValueItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for timetable_filter_sub_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_TIMETABLELISTITEM: {
                    // Code 47: timetable_list_item rows get ScheduleItemBinding.
                    if ("layout/timetable_list_item_0".equals(tag)) {
                        return new ScheduleItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for timetable_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_VISITCARD: {
                    // Code 48: visit_card returns SessionCardBinding.
                    if ("layout/visit_card_0".equals(tag)) {
                        return new SessionCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for visit_card is invalid. Received: " + tag);
                }
                case  LAYOUT_VISITPASSESCARD: {
                    // Code 49, the highest code, returns ExpandableDetailsBinding for
                    // visit_passes_card.
                    if ("layout/visit_passes_card_0".equals(tag)) {
                        return new ExpandableDetailsBinding(bindingComponent, view);
                    }
                    // This is the last case; any positive code has been handled by one of the 49
                    // cases before the switch ends.
                    throw new IllegalArgumentException("The tag for visit_passes_card is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the id is not in the table, since every known code returns or throws
        // inside the switch; callers get null rather than an exception for such layouts.
        return null;
    }

    /**
     * Overload for layouts whose root is several views. It checks its inputs the same way as the
     * single-view version but constructs nothing, so every call that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the table is read, so views[0] below always
        // exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload: an unknown id gives 0 and skips the tag check.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views in the array are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Also reached for known layouts whose first view has a tag, because no case here builds a
        // binding.
        return null;
    }
}

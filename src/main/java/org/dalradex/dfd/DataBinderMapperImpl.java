/*
 * Maps this module's layout resources to the binding classes that wrap their inflated views. A
 * layout resource id is first turned into a dense local id from 1 to 54 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag and sends the id to one
 * of two factory methods, which compare the tag with an expected "layout/<name>_0" string and
 * construct the matching binding. getLayoutId goes the other way, from such a tag to the resource
 * id, through the map in InnerLayoutIdLookup, which is built only when first needed. All four
 * tables must agree: each layout needs a constant, a lookup entry, a case in the right group
 * method and a tag entry.
 */
package org.dalradex.dfd;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dalradex.dfd.databinding.AlertCardBindingImpl;
import org.dalradex.dfd.databinding.ArticleDetailFragmentBindingImpl;
import org.dalradex.dfd.databinding.ArticleListFragmentBindingImpl;
import org.dalradex.dfd.databinding.BillingCardUnauthBindingImpl;
import org.dalradex.dfd.databinding.BlogArticleItemBindingImpl;
import org.dalradex.dfd.databinding.BlogCategoryItemBindingImpl;
import org.dalradex.dfd.databinding.BlogCategoryTagItemBindingImpl;
import org.dalradex.dfd.databinding.BottomSheetFragmentBindingImpl;
import org.dalradex.dfd.databinding.CareTeamItemBindingImpl;
import org.dalradex.dfd.databinding.CovidGeneralInformationFragmentBindingImpl;
import org.dalradex.dfd.databinding.CovidInfoCallDoctorBindingImpl;
import org.dalradex.dfd.databinding.CovidInfoFragmentBindingImpl;
import org.dalradex.dfd.databinding.CustomToolbarBindingImpl;
import org.dalradex.dfd.databinding.EmergencyHeaderItemBindingImpl;
import org.dalradex.dfd.databinding.EnvironmentPickerFragmentBindingImpl;
import org.dalradex.dfd.databinding.FilterFragmentBindingImpl;
import org.dalradex.dfd.databinding.FragmentNewsletterWebBindingImpl;
import org.dalradex.dfd.databinding.GetCareFragmentBindingImpl;
import org.dalradex.dfd.databinding.HomeFragmentBindingImpl;
import org.dalradex.dfd.databinding.InPersonCareFragmentBindingImpl;
import org.dalradex.dfd.databinding.InformationBottomSheetFragmentBindingImpl;
import org.dalradex.dfd.databinding.LocationItemBindingImpl;
import org.dalradex.dfd.databinding.LocationSearchFragmentBindingImpl;
import org.dalradex.dfd.databinding.LocationSuggestionItemBindingImpl;
import org.dalradex.dfd.databinding.LoginFragmentBindingImpl;
import org.dalradex.dfd.databinding.MainActivityBindingImpl;
import org.dalradex.dfd.databinding.MyHealthFragmentBindingImpl;
import org.dalradex.dfd.databinding.MyHealthItemBindingImpl;
import org.dalradex.dfd.databinding.ProviderAboutLayoutBindingImpl;
import org.dalradex.dfd.databinding.ProviderDetailFragmentBindingImpl;
import org.dalradex.dfd.databinding.ProviderDetailHeaderBindingImpl;
import org.dalradex.dfd.databinding.ProviderExpertiseLayoutBindingImpl;
import org.dalradex.dfd.databinding.ProviderInsuranceLayoutBindingImpl;
import org.dalradex.dfd.databinding.ProviderLocationsLayoutBindingImpl;
import org.dalradex.dfd.databinding.ProviderResultsFragmentBindingImpl;
import org.dalradex.dfd.databinding.ProviderResultsPlaceholderBindingImpl;
import org.dalradex.dfd.databinding.ProviderReviewLayoutBindingImpl;
import org.dalradex.dfd.databinding.ProviderSearchFragmentBindingImpl;
import org.dalradex.dfd.databinding.ProviderTabsLayoutBindingImpl;
import org.dalradex.dfd.databinding.ResultHeaderItemBindingImpl;
import org.dalradex.dfd.databinding.ReviewItemBindingImpl;
import org.dalradex.dfd.databinding.SclButtonBindingImpl;
import org.dalradex.dfd.databinding.SignInOrSignupBindingImpl;
import org.dalradex.dfd.databinding.SignInOrSignupVerboseBindingImpl;
import org.dalradex.dfd.databinding.SplashFragmentBindingImpl;
import org.dalradex.dfd.databinding.SubratingItemBindingImpl;
import org.dalradex.dfd.databinding.TestFragmentBindingImpl;
import org.dalradex.dfd.databinding.TypeaheadCategoryItemBindingImpl;
import org.dalradex.dfd.databinding.TypeaheadFragmentBindingImpl;
import org.dalradex.dfd.databinding.TypeaheadSuggestionItemBindingImpl;
import org.dalradex.dfd.databinding.UnauthMessageFragmentBindingImpl;
import org.dalradex.dfd.databinding.UpcomingAppointmentItemBindingImpl;
import org.dalradex.dfd.databinding.UserInfoItemBindingImpl;
import org.dalradex.dfd.databinding.WalkInHeaderItemBindingImpl;

/**
 * Instances hold no state of their own; every table is static, so all instances share the same
 * lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key with no mapping, so 0 is
   * left free to mean a layout this mapper does not own. The constants run in alphabetical order
   * of their layout names with no gaps.
   */
  private static final int LAYOUT_ALERTCARD = 1;

  private static final int LAYOUT_ARTICLEDETAILFRAGMENT = 2;

  private static final int LAYOUT_ARTICLELISTFRAGMENT = 3;

  private static final int LAYOUT_BILLINGCARDUNAUTH = 4;

  private static final int LAYOUT_BLOGARTICLEITEM = 5;

  private static final int LAYOUT_BLOGCATEGORYITEM = 6;

  private static final int LAYOUT_BLOGCATEGORYTAGITEM = 7;

  private static final int LAYOUT_BOTTOMSHEETFRAGMENT = 8;

  private static final int LAYOUT_CARETEAMITEM = 9;

  private static final int LAYOUT_COVIDGENERALINFORMATIONFRAGMENT = 10;

  private static final int LAYOUT_COVIDINFOCALLDOCTOR = 11;

  private static final int LAYOUT_COVIDINFOFRAGMENT = 12;

  private static final int LAYOUT_CUSTOMTOOLBAR = 13;

  private static final int LAYOUT_EMERGENCYHEADERITEM = 14;

  private static final int LAYOUT_ENVIRONMENTPICKERFRAGMENT = 15;

  private static final int LAYOUT_FILTERFRAGMENT = 16;

  private static final int LAYOUT_FRAGMENTNEWSLETTERWEB = 17;

  private static final int LAYOUT_GETCAREFRAGMENT = 18;

  private static final int LAYOUT_HOMEFRAGMENT = 19;

  private static final int LAYOUT_INPERSONCAREFRAGMENT = 20;

  private static final int LAYOUT_INFORMATIONBOTTOMSHEETFRAGMENT = 21;

  private static final int LAYOUT_LOCATIONITEM = 22;

  private static final int LAYOUT_LOCATIONSEARCHFRAGMENT = 23;

  private static final int LAYOUT_LOCATIONSUGGESTIONITEM = 24;

  private static final int LAYOUT_LOGINFRAGMENT = 25;

  private static final int LAYOUT_MAINACTIVITY = 26;

  private static final int LAYOUT_MYHEALTHFRAGMENT = 27;

  private static final int LAYOUT_MYHEALTHITEM = 28;

  private static final int LAYOUT_PROVIDERABOUTLAYOUT = 29;

  private static final int LAYOUT_PROVIDERDETAILFRAGMENT = 30;

  private static final int LAYOUT_PROVIDERDETAILHEADER = 31;

  private static final int LAYOUT_PROVIDEREXPERTISELAYOUT = 32;

  private static final int LAYOUT_PROVIDERINSURANCELAYOUT = 33;

  private static final int LAYOUT_PROVIDERLOCATIONSLAYOUT = 34;

  private static final int LAYOUT_PROVIDERRESULTSFRAGMENT = 35;

  private static final int LAYOUT_PROVIDERRESULTSPLACEHOLDER = 36;

  private static final int LAYOUT_PROVIDERREVIEWLAYOUT = 37;

  private static final int LAYOUT_PROVIDERSEARCHFRAGMENT = 38;

  private static final int LAYOUT_PROVIDERTABSLAYOUT = 39;

  private static final int LAYOUT_RESULTHEADERITEM = 40;

  private static final int LAYOUT_REVIEWITEM = 41;

  private static final int LAYOUT_SCLBUTTON = 42;

  private static final int LAYOUT_SIGNINORSIGNUP = 43;

  private static final int LAYOUT_SIGNINORSIGNUPVERBOSE = 44;

  private static final int LAYOUT_SPLASHFRAGMENT = 45;

  private static final int LAYOUT_SUBRATINGITEM = 46;

  private static final int LAYOUT_TESTFRAGMENT = 47;

  private static final int LAYOUT_TYPEAHEADCATEGORYITEM = 48;

  private static final int LAYOUT_TYPEAHEADFRAGMENT = 49;

  /**
   * 50 is the last local id handled by createGroupOneBinding, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_TYPEAHEADSUGGESTIONITEM = 50;

  /**
   * 51 is the first id of the second group, since (51 - 1) / 50 = 1, so this id and the three
   * after it must be cased in createGroupTwoBinding, not in createGroupOneBinding.
   */
  private static final int LAYOUT_UNAUTHMESSAGEFRAGMENT = 51;

  private static final int LAYOUT_UPCOMINGAPPOINTMENTITEM = 52;

  private static final int LAYOUT_USERINFOITEM = 53;

  /**
   * 54 is the highest local id and equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * sKeys. A new layout would take 55 and fall in group two, because (55 - 1) / 50 = 1.
   */
  private static final int LAYOUT_WALKINHEADERITEM = 54;

  /**
   * Keys are the layout resource ids and values are the local ids above. A sparse array suits this
   * because resource ids are large, scattered ints. The capacity of 54 covers all 54 entries, so
   * the static block does not make the array grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // Filled once when the class is initialized, before any getDataBinder call can read it. The
    // resource ids come from the R class of another package, so their values are whatever the
    // resource build assigned; only the local ids on the right need to stay dense from 1 to 54.
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.alert_card, LAYOUT_ALERTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.article_detail_fragment, LAYOUT_ARTICLEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.article_list_fragment, LAYOUT_ARTICLELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.billing_card_unauth, LAYOUT_BILLINGCARDUNAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.blog_article_item, LAYOUT_BLOGARTICLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.blog_category_item, LAYOUT_BLOGCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.blog_category_tag_item, LAYOUT_BLOGCATEGORYTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.bottom_sheet_fragment, LAYOUT_BOTTOMSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.care_team_item, LAYOUT_CARETEAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.covid_general_information_fragment, LAYOUT_COVIDGENERALINFORMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.covid_info_call_doctor, LAYOUT_COVIDINFOCALLDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.covid_info_fragment, LAYOUT_COVIDINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.custom_toolbar, LAYOUT_CUSTOMTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.emergency_header_item, LAYOUT_EMERGENCYHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.environment_picker_fragment, LAYOUT_ENVIRONMENTPICKERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.filter_fragment, LAYOUT_FILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.fragment_newsletter_web, LAYOUT_FRAGMENTNEWSLETTERWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.get_care_fragment, LAYOUT_GETCAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.in_person_care_fragment, LAYOUT_INPERSONCAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.information_bottom_sheet_fragment, LAYOUT_INFORMATIONBOTTOMSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.location_item, LAYOUT_LOCATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.location_search_fragment, LAYOUT_LOCATIONSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.location_suggestion_item, LAYOUT_LOCATIONSUGGESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.my_health_fragment, LAYOUT_MYHEALTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.my_health_item, LAYOUT_MYHEALTHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.provider_about_layout, LAYOUT_PROVIDERABOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.provider_detail_fragment, LAYOUT_PROVIDERDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.provider_detail_header, LAYOUT_PROVIDERDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.provider_expertise_layout, LAYOUT_PROVIDEREXPERTISELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.provider_insurance_layout, LAYOUT_PROVIDERINSURANCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.provider_locations_layout, LAYOUT_PROVIDERLOCATIONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.provider_results_fragment, LAYOUT_PROVIDERRESULTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.provider_results_placeholder, LAYOUT_PROVIDERRESULTSPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.provider_review_layout, LAYOUT_PROVIDERREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.provider_search_fragment, LAYOUT_PROVIDERSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.provider_tabs_layout, LAYOUT_PROVIDERTABSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.result_header_item, LAYOUT_RESULTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.review_item, LAYOUT_REVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.scl_button, LAYOUT_SCLBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.sign_in_or_signup, LAYOUT_SIGNINORSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.sign_in_or_signup_verbose, LAYOUT_SIGNINORSIGNUPVERBOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.splash_fragment, LAYOUT_SPLASHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.subrating_item, LAYOUT_SUBRATINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.test_fragment, LAYOUT_TESTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.typeahead_category_item, LAYOUT_TYPEAHEADCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.typeahead_fragment, LAYOUT_TYPEAHEADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.typeahead_suggestion_item, LAYOUT_TYPEAHEADSUGGESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.unauth_message_fragment, LAYOUT_UNAUTHMESSAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.upcoming_appointment_item, LAYOUT_UPCOMINGAPPOINTMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.user_info_item, LAYOUT_USERINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalradex.sclmychart.R.layout.walk_in_header_item, LAYOUT_WALKINHEADERITEM);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. Returns null when layoutId
   * is not one of this module's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, home_fragment's resource id reads as 19 and takes the group-zero path. A
    // resource id missing from the table reads as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The table stores only values from 1 to 54, never 0 or a negative, so this test alone
    // separates known layouts from unknown ones.
    if(localizedLayoutId > 0) {
      // The tag is read before dispatch because every factory case chooses its binding only by
      // comparing the tag with a fixed string.
      final Object tag = view.getTag();
      // A missing tag fails here with a RuntimeException. Inside a factory method, null would fail
      // every equals check and produce a less specific IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50, one factory method per group
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Worked values: local id 1 gives (1 - 1) / 50 = 0 and 50 gives 49 / 50 = 0, while 51 gives
      // 50 / 50 = 1 and 54 gives 53 / 50 = 1. A group index of 2 or more would need a local id
      // above 100; it matches no case and ends in the null return.
      switch(groupIndex) {
        case 0: {
          return createGroupOneBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createGroupTwoBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for layouts outside the table. A known layout either gets a binding or causes a
    // throw above, because the two group methods between them case every id from 1 to 54.
    return null;
  }

  /**
   * Overload for a binding spanning several root views; only the tag of the first view is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps views[0] from being
    // read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that views[0] carries a tag. No binding is constructed
    // in this method, so every path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view tag such as "layout/alert_card_0" back into the resource id of its layout,
   * with 0 meaning the tag was not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered before InnerLayoutIdLookup is touched, so it does not trigger that
    // class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the 54 string keys
    // are built only once a lookup actually needs them. A tag that differs in any character,
    // including a suffix other than "_0", gets null from the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check before unboxing matters: returning tmpVal directly would throw a
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name by indexing BR.NAMES.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are checked, so an id of -1 or of NAMES.length gives null instead of an
    // ArrayIndexOutOfBoundsException.
    return localId >= 0 && localId < BR.NAMES.length ? BR.NAMES[localId] : null;
  }

  /**
   * Supplies the other mappers that binding lookups can also consult. A fresh list and fresh
   * mapper instances are created on each call, and the capacity of 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The first entry is the data binding library's own base adapters mapper; the next two are the
    // mappers of other modules of the program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.syladex.scldata.data.DataBinderMapperImpl());
    result.add(new com.dalradex.mychart.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local ids 1 to 50, one case per layout in constant order. Each case returns a new
   * binding only when the tag is exactly the expected string. Any other tag, such as one from a
   * different layout inflated under this id, throws an IllegalArgumentException naming the layout
   * and the tag received.
   */
  private final ViewDataBinding createGroupOneBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Every constant from LAYOUT_ALERTCARD (1) through LAYOUT_TYPEAHEADSUGGESTIONITEM (50) has a
    // case here, so ids that getDataBinder places in group zero always match one.
    switch(localizedLayoutId) {
      case  LAYOUT_ALERTCARD: {
        // The literal comes first in equals, so a tag that is not a String is simply unequal
        // rather than causing a cast error. The tag is never null here because getDataBinder
        // already rejected that.
        if ("layout/alert_card_0".equals(tag)) {
          return new AlertCardBindingImpl(component, view);
        }
        // Throwing instead of returning null makes a known layout with a mismatched view an error,
        // distinct from the null that getDataBinder returns for unknown layouts.
        throw new IllegalArgumentException("The tag for alert_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLEDETAILFRAGMENT: {
        if ("layout/article_detail_fragment_0".equals(tag)) {
          return new ArticleDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLELISTFRAGMENT: {
        if ("layout/article_list_fragment_0".equals(tag)) {
          return new ArticleListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BILLINGCARDUNAUTH: {
        if ("layout/billing_card_unauth_0".equals(tag)) {
          return new BillingCardUnauthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for billing_card_unauth is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOGARTICLEITEM: {
        if ("layout/blog_article_item_0".equals(tag)) {
          return new BlogArticleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blog_article_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOGCATEGORYITEM: {
        if ("layout/blog_category_item_0".equals(tag)) {
          return new BlogCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blog_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOGCATEGORYTAGITEM: {
        if ("layout/blog_category_tag_item_0".equals(tag)) {
          return new BlogCategoryTagItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blog_category_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETFRAGMENT: {
        if ("layout/bottom_sheet_fragment_0".equals(tag)) {
          return new BottomSheetFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CARETEAMITEM: {
        if ("layout/care_team_item_0".equals(tag)) {
          return new CareTeamItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for care_team_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COVIDGENERALINFORMATIONFRAGMENT: {
        if ("layout/covid_general_information_fragment_0".equals(tag)) {
          return new CovidGeneralInformationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for covid_general_information_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COVIDINFOCALLDOCTOR: {
        if ("layout/covid_info_call_doctor_0".equals(tag)) {
          return new CovidInfoCallDoctorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for covid_info_call_doctor is invalid. Received: " + tag);
      }
      case  LAYOUT_COVIDINFOFRAGMENT: {
        if ("layout/covid_info_fragment_0".equals(tag)) {
          return new CovidInfoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for covid_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTOOLBAR: {
        if ("layout/custom_toolbar_0".equals(tag)) {
          return new CustomToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_EMERGENCYHEADERITEM: {
        if ("layout/emergency_header_item_0".equals(tag)) {
          return new EmergencyHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for emergency_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ENVIRONMENTPICKERFRAGMENT: {
        if ("layout/environment_picker_fragment_0".equals(tag)) {
          return new EnvironmentPickerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for environment_picker_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERFRAGMENT: {
        if ("layout/filter_fragment_0".equals(tag)) {
          return new FilterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSLETTERWEB: {
        if ("layout/fragment_newsletter_web_0".equals(tag)) {
          return new FragmentNewsletterWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_newsletter_web is invalid. Received: " + tag);
      }
      case  LAYOUT_GETCAREFRAGMENT: {
        if ("layout/get_care_fragment_0".equals(tag)) {
          return new GetCareFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for get_care_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENT: {
        if ("layout/home_fragment_0".equals(tag)) {
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_INPERSONCAREFRAGMENT: {
        if ("layout/in_person_care_fragment_0".equals(tag)) {
          return new InPersonCareFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for in_person_care_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_INFORMATIONBOTTOMSHEETFRAGMENT: {
        if ("layout/information_bottom_sheet_fragment_0".equals(tag)) {
          return new InformationBottomSheetFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for information_bottom_sheet_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCATIONITEM: {
        if ("layout/location_item_0".equals(tag)) {
          return new LocationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCATIONSEARCHFRAGMENT: {
        if ("layout/location_search_fragment_0".equals(tag)) {
          return new LocationSearchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCATIONSUGGESTIONITEM: {
        if ("layout/location_suggestion_item_0".equals(tag)) {
          return new LocationSuggestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_suggestion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINFRAGMENT: {
        if ("layout/login_fragment_0".equals(tag)) {
          return new LoginFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          return new MainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHEALTHFRAGMENT: {
        if ("layout/my_health_fragment_0".equals(tag)) {
          return new MyHealthFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_health_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHEALTHITEM: {
        if ("layout/my_health_item_0".equals(tag)) {
          return new MyHealthItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_health_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROVIDERABOUTLAYOUT: {
        if ("layout/provider_about_layout_0".equals(tag)) {
          return new ProviderAboutLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for provider_about_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROVIDERDETAILFRAGMENT: {
        if ("layout/provider_detail_fragment_0".equals(tag)) {
          return new ProviderDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for provider_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROVIDERDETAILHEADER: {
        if ("layout/provider_detail_header_0".equals(tag)) {
          return new ProviderDetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for provider_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PROVIDEREXPERTISELAYOUT: {
        if ("layout/provider_expertise_layout_0".equals(tag)) {
          return new ProviderExpertiseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for provider_expertise_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROVIDERINSURANCELAYOUT: {
        if ("layout/provider_insurance_layout_0".equals(tag)) {
          return new ProviderInsuranceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for provider_insurance_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROVIDERLOCATIONSLAYOUT: {
        if ("layout/provider_locations_layout_0".equals(tag)) {
          return new ProviderLocationsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for provider_locations_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROVIDERRESULTSFRAGMENT: {
        if ("layout/provider_results_fragment_0".equals(tag)) {
          return new ProviderResultsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for provider_results_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROVIDERRESULTSPLACEHOLDER: {
        if ("layout/provider_results_placeholder_0".equals(tag)) {
          return new ProviderResultsPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for provider_results_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_PROVIDERREVIEWLAYOUT: {
        if ("layout/provider_review_layout_0".equals(tag)) {
          return new ProviderReviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for provider_review_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROVIDERSEARCHFRAGMENT: {
        if ("layout/provider_search_fragment_0".equals(tag)) {
          return new ProviderSearchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for provider_search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROVIDERTABSLAYOUT: {
        if ("layout/provider_tabs_layout_0".equals(tag)) {
          return new ProviderTabsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for provider_tabs_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RESULTHEADERITEM: {
        if ("layout/result_header_item_0".equals(tag)) {
          return new ResultHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for result_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWITEM: {
        if ("layout/review_item_0".equals(tag)) {
          return new ReviewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCLBUTTON: {
        if ("layout/scl_button_0".equals(tag)) {
          return new SclButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scl_button is invalid. Received: " + tag);
      }
      // sign_in_or_signup and sign_in_or_signup_verbose are separate layouts with separate tags.
      // equals compares whole strings, so the shorter tag never matches the longer one as a
      // prefix.
      case  LAYOUT_SIGNINORSIGNUP: {
        if ("layout/sign_in_or_signup_0".equals(tag)) {
          return new SignInOrSignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_in_or_signup is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNINORSIGNUPVERBOSE: {
        if ("layout/sign_in_or_signup_verbose_0".equals(tag)) {
          return new SignInOrSignupVerboseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_in_or_signup_verbose is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHFRAGMENT: {
        if ("layout/splash_fragment_0".equals(tag)) {
          return new SplashFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBRATINGITEM: {
        if ("layout/subrating_item_0".equals(tag)) {
          return new SubratingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subrating_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTFRAGMENT: {
        if ("layout/test_fragment_0".equals(tag)) {
          return new TestFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TYPEAHEADCATEGORYITEM: {
        if ("layout/typeahead_category_item_0".equals(tag)) {
          return new TypeaheadCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for typeahead_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TYPEAHEADFRAGMENT: {
        if ("layout/typeahead_fragment_0".equals(tag)) {
          return new TypeaheadFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for typeahead_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TYPEAHEADSUGGESTIONITEM: {
        if ("layout/typeahead_suggestion_item_0".equals(tag)) {
          return new TypeaheadSuggestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for typeahead_suggestion_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a local id outside 1 to 50, which getDataBinder does not pass here.
    return null;
  }

  /**
   * Second factory, for local ids 51 to 54. It uses the same check-tag-then-construct pattern as
   * createGroupOneBinding.
   */
  private final ViewDataBinding createGroupTwoBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // New layouts numbered from 55 up to 100 belong in this switch. Past 100, getDataBinder would
    // compute a group index of 2, which has no case.
    switch(localizedLayoutId) {
      case  LAYOUT_UNAUTHMESSAGEFRAGMENT: {
        if ("layout/unauth_message_fragment_0".equals(tag)) {
          return new UnauthMessageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for unauth_message_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_UPCOMINGAPPOINTMENTITEM: {
        if ("layout/upcoming_appointment_item_0".equals(tag)) {
          return new UpcomingAppointmentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upcoming_appointment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERINFOITEM: {
        if ("layout/user_info_item_0".equals(tag)) {
          return new UserInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WALKINHEADERITEM: {
        if ("layout/walk_in_header_item_0".equals(tag)) {
          return new WalkInHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for walk_in_header_item is invalid. Received: " + tag);
      }
    }
    // As in the group-one method, reached only for an id this switch does not list.
    return null;
  }

  /**
   * Holder class whose static map is built when getLayoutId first reads sKeys, not when the outer
   * class loads. getDataBinder never references it, so building bindings does not pay for this
   * map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact root tags the factory methods compare against; values are resource ids.
     * Each key must match the string in its factory case, or getLayoutId and getDataBinder will
     * disagree about that layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      // Entries follow the same order as INTERNAL_LAYOUT_ID_LOOKUP. A repeated key would silently
      // replace the earlier put, since HashMap keeps only the last value for a key.
      sKeys.put("layout/alert_card_0", org.dalradex.sclmychart.R.layout.alert_card);
      sKeys.put("layout/article_detail_fragment_0", org.dalradex.sclmychart.R.layout.article_detail_fragment);
      sKeys.put("layout/article_list_fragment_0", org.dalradex.sclmychart.R.layout.article_list_fragment);
      sKeys.put("layout/billing_card_unauth_0", org.dalradex.sclmychart.R.layout.billing_card_unauth);
      sKeys.put("layout/blog_article_item_0", org.dalradex.sclmychart.R.layout.blog_article_item);
      sKeys.put("layout/blog_category_item_0", org.dalradex.sclmychart.R.layout.blog_category_item);
      sKeys.put("layout/blog_category_tag_item_0", org.dalradex.sclmychart.R.layout.blog_category_tag_item);
      sKeys.put("layout/bottom_sheet_fragment_0", org.dalradex.sclmychart.R.layout.bottom_sheet_fragment);
      sKeys.put("layout/care_team_item_0", org.dalradex.sclmychart.R.layout.care_team_item);
      sKeys.put("layout/covid_general_information_fragment_0", org.dalradex.sclmychart.R.layout.covid_general_information_fragment);
      sKeys.put("layout/covid_info_call_doctor_0", org.dalradex.sclmychart.R.layout.covid_info_call_doctor);
      sKeys.put("layout/covid_info_fragment_0", org.dalradex.sclmychart.R.layout.covid_info_fragment);
      sKeys.put("layout/custom_toolbar_0", org.dalradex.sclmychart.R.layout.custom_toolbar);
      sKeys.put("layout/emergency_header_item_0", org.dalradex.sclmychart.R.layout.emergency_header_item);
      sKeys.put("layout/environment_picker_fragment_0", org.dalradex.sclmychart.R.layout.environment_picker_fragment);
      sKeys.put("layout/filter_fragment_0", org.dalradex.sclmychart.R.layout.filter_fragment);
      sKeys.put("layout/fragment_newsletter_web_0", org.dalradex.sclmychart.R.layout.fragment_newsletter_web);
      sKeys.put("layout/get_care_fragment_0", org.dalradex.sclmychart.R.layout.get_care_fragment);
      sKeys.put("layout/home_fragment_0", org.dalradex.sclmychart.R.layout.home_fragment);
      sKeys.put("layout/in_person_care_fragment_0", org.dalradex.sclmychart.R.layout.in_person_care_fragment);
      sKeys.put("layout/information_bottom_sheet_fragment_0", org.dalradex.sclmychart.R.layout.information_bottom_sheet_fragment);
      sKeys.put("layout/location_item_0", org.dalradex.sclmychart.R.layout.location_item);
      sKeys.put("layout/location_search_fragment_0", org.dalradex.sclmychart.R.layout.location_search_fragment);
      sKeys.put("layout/location_suggestion_item_0", org.dalradex.sclmychart.R.layout.location_suggestion_item);
      sKeys.put("layout/login_fragment_0", org.dalradex.sclmychart.R.layout.login_fragment);
      sKeys.put("layout/main_activity_0", org.dalradex.sclmychart.R.layout.main_activity);
      sKeys.put("layout/my_health_fragment_0", org.dalradex.sclmychart.R.layout.my_health_fragment);
      sKeys.put("layout/my_health_item_0", org.dalradex.sclmychart.R.layout.my_health_item);
      sKeys.put("layout/provider_about_layout_0", org.dalradex.sclmychart.R.layout.provider_about_layout);
      sKeys.put("layout/provider_detail_fragment_0", org.dalradex.sclmychart.R.layout.provider_detail_fragment);
      sKeys.put("layout/provider_detail_header_0", org.dalradex.sclmychart.R.layout.provider_detail_header);
      sKeys.put("layout/provider_expertise_layout_0", org.dalradex.sclmychart.R.layout.provider_expertise_layout);
      sKeys.put("layout/provider_insurance_layout_0", org.dalradex.sclmychart.R.layout.provider_insurance_layout);
      sKeys.put("layout/provider_locations_layout_0", org.dalradex.sclmychart.R.layout.provider_locations_layout);
      sKeys.put("layout/provider_results_fragment_0", org.dalradex.sclmychart.R.layout.provider_results_fragment);
      sKeys.put("layout/provider_results_placeholder_0", org.dalradex.sclmychart.R.layout.provider_results_placeholder);
      sKeys.put("layout/provider_review_layout_0", org.dalradex.sclmychart.R.layout.provider_review_layout);
      sKeys.put("layout/provider_search_fragment_0", org.dalradex.sclmychart.R.layout.provider_search_fragment);
      sKeys.put("layout/provider_tabs_layout_0", org.dalradex.sclmychart.R.layout.provider_tabs_layout);
      sKeys.put("layout/result_header_item_0", org.dalradex.sclmychart.R.layout.result_header_item);
      sKeys.put("layout/review_item_0", org.dalradex.sclmychart.R.layout.review_item);
      sKeys.put("layout/scl_button_0", org.dalradex.sclmychart.R.layout.scl_button);
      sKeys.put("layout/sign_in_or_signup_0", org.dalradex.sclmychart.R.layout.sign_in_or_signup);
      sKeys.put("layout/sign_in_or_signup_verbose_0", org.dalradex.sclmychart.R.layout.sign_in_or_signup_verbose);
      sKeys.put("layout/splash_fragment_0", org.dalradex.sclmychart.R.layout.splash_fragment);
      sKeys.put("layout/subrating_item_0", org.dalradex.sclmychart.R.layout.subrating_item);
      sKeys.put("layout/test_fragment_0", org.dalradex.sclmychart.R.layout.test_fragment);
      sKeys.put("layout/typeahead_category_item_0", org.dalradex.sclmychart.R.layout.typeahead_category_item);
      sKeys.put("layout/typeahead_fragment_0", org.dalradex.sclmychart.R.layout.typeahead_fragment);
      sKeys.put("layout/typeahead_suggestion_item_0", org.dalradex.sclmychart.R.layout.typeahead_suggestion_item);
      // The four group-two layouts appear here alongside the rest. This map is keyed by tag and
      // does not use local ids, so group boundaries do not affect it.
      sKeys.put("layout/unauth_message_fragment_0", org.dalradex.sclmychart.R.layout.unauth_message_fragment);
      sKeys.put("layout/upcoming_appointment_item_0", org.dalradex.sclmychart.R.layout.upcoming_appointment_item);
      sKeys.put("layout/user_info_item_0", org.dalradex.sclmychart.R.layout.user_info_item);
      sKeys.put("layout/walk_in_header_item_0", org.dalradex.sclmychart.R.layout.walk_in_header_item);
    }
  }
}

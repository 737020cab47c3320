/*
 * Maps Android layout resources to the binding classes that wrap their inflated views, answering
 * the androidx data binding runtime through the DataBinderMapper methods. A static SparseIntArray
 * turns each R.layout id into a local number from 1 to 32. getDataBinder switches on that number,
 * checks the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * *BindingImpl. getLayoutId runs the other way, turning such a tag string back into the R.layout
 * id through a second table. All lookup state is static, filled once in static initializers and
 * only read afterwards.
 */
package com.privaren.truckloc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huoche.truck.R;
import com.privaren.truckloc.databinding.ActivityAboutMeBindingImpl;
import com.privaren.truckloc.databinding.ActivityAddCarBindingImpl;
import com.privaren.truckloc.databinding.ActivityAuthenticationBindingImpl;
import com.privaren.truckloc.databinding.ActivityAutoAuthenticationBindingImpl;
import com.privaren.truckloc.databinding.ActivityCarLocationDetailBindingImpl;
import com.privaren.truckloc.databinding.ActivityCarManagerBindingImpl;
import com.privaren.truckloc.databinding.ActivityCarPayDetailBindingImpl;
import com.privaren.truckloc.databinding.ActivityCarRoutePathBindingImpl;
import com.privaren.truckloc.databinding.ActivityCarVioDetailBindingImpl;
import com.privaren.truckloc.databinding.ActivityCarViolationBindingImpl;
import com.privaren.truckloc.databinding.ActivityListBindingImpl;
import com.privaren.truckloc.databinding.ActivityMainBindingImpl;
import com.privaren.truckloc.databinding.ActivityOpinionBindingImpl;
import com.privaren.truckloc.databinding.ActivityPayHistoryListBindingImpl;
import com.privaren.truckloc.databinding.ActivityPayViolationBindingImpl;
import com.privaren.truckloc.databinding.ActivityPayVipBindingImpl;
import com.privaren.truckloc.databinding.ActivityPrivacyBindingImpl;
import com.privaren.truckloc.databinding.ActivityRecordBindingImpl;
import com.privaren.truckloc.databinding.ActivityShareAppBindingImpl;
import com.privaren.truckloc.databinding.ActivitySplashBindingImpl;
import com.privaren.truckloc.databinding.ActivityWelcomeBindingImpl;
import com.privaren.truckloc.databinding.FragmentCarListBindingImpl;
import com.privaren.truckloc.databinding.FragmentHomeBindingImpl;
import com.privaren.truckloc.databinding.FragmentHomeHistoryLocBindingImpl;
import com.privaren.truckloc.databinding.FragmentHomeHistoryNetBindingImpl;
import com.privaren.truckloc.databinding.FragmentHomeHistoryRouteBindingImpl;
import com.privaren.truckloc.databinding.FragmentMeBindingImpl;
import com.privaren.truckloc.databinding.FragmentRecordLocationBindingImpl;
import com.privaren.truckloc.databinding.FragmentRecordRouteBindingImpl;
import com.privaren.truckloc.databinding.FragmentRecordViolationBindingImpl;
import com.privaren.truckloc.databinding.FragmentSplashBindingImpl;
import com.privaren.truckloc.databinding.FragmentViolationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, a put in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in the single-view getDataBinder and a tag entry in
 * InnerLayoutIdLookup. Adding or renaming a layout without touching all four makes its lookups
 * return null or 0, or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and run to 32 without gaps; zero stays out of the range because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of these
   * layouts".
   */
  private static final int LAYOUT_ACTIVITYABOUTME = 1;

  private static final int LAYOUT_ACTIVITYADDCAR = 2;

  private static final int LAYOUT_ACTIVITYAUTHENTICATION = 3;

  private static final int LAYOUT_ACTIVITYAUTOAUTHENTICATION = 4;

  private static final int LAYOUT_ACTIVITYCARLOCATIONDETAIL = 5;

  private static final int LAYOUT_ACTIVITYCARMANAGER = 6;

  private static final int LAYOUT_ACTIVITYCARPAYDETAIL = 7;

  private static final int LAYOUT_ACTIVITYCARROUTEPATH = 8;

  private static final int LAYOUT_ACTIVITYCARVIODETAIL = 9;

  private static final int LAYOUT_ACTIVITYCARVIOLATION = 10;

  private static final int LAYOUT_ACTIVITYLIST = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYOPINION = 13;

  private static final int LAYOUT_ACTIVITYPAYHISTORYLIST = 14;

  private static final int LAYOUT_ACTIVITYPAYVIOLATION = 15;

  private static final int LAYOUT_ACTIVITYPAYVIP = 16;

  private static final int LAYOUT_ACTIVITYPRIVACY = 17;

  private static final int LAYOUT_ACTIVITYRECORD = 18;

  private static final int LAYOUT_ACTIVITYSHAREAPP = 19;

  private static final int LAYOUT_ACTIVITYSPLASH = 20;

  private static final int LAYOUT_ACTIVITYWELCOME = 21;

  private static final int LAYOUT_FRAGMENTCARLIST = 22;

  private static final int LAYOUT_FRAGMENTHOME = 23;

  private static final int LAYOUT_FRAGMENTHOMEHISTORYLOC = 24;

  private static final int LAYOUT_FRAGMENTHOMEHISTORYNET = 25;

  private static final int LAYOUT_FRAGMENTHOMEHISTORYROUTE = 26;

  private static final int LAYOUT_FRAGMENTME = 27;

  private static final int LAYOUT_FRAGMENTRECORDLOCATION = 28;

  private static final int LAYOUT_FRAGMENTRECORDROUTE = 29;

  private static final int LAYOUT_FRAGMENTRECORDVIOLATION = 30;

  private static final int LAYOUT_FRAGMENTSPLASH = 31;

  /**
   * The last local number, 32, matches the initial capacity given to both layout tables below.
   */
  private static final int LAYOUT_FRAGMENTVIOLATION = 32;

  /**
   * Keyed by the R.layout resource id and valued by the LAYOUT_ constants above; once the static
   * block has filled it, it is only read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // The order of these puts does not matter, but each resource id must appear once: a second put
    // for the same id would replace the earlier local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_me, LAYOUT_ACTIVITYABOUTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_car, LAYOUT_ACTIVITYADDCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication, LAYOUT_ACTIVITYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_authentication, LAYOUT_ACTIVITYAUTOAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_location_detail, LAYOUT_ACTIVITYCARLOCATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_manager, LAYOUT_ACTIVITYCARMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_pay_detail, LAYOUT_ACTIVITYCARPAYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_route_path, LAYOUT_ACTIVITYCARROUTEPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_vio_detail, LAYOUT_ACTIVITYCARVIODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_violation, LAYOUT_ACTIVITYCARVIOLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list, LAYOUT_ACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_opinion, LAYOUT_ACTIVITYOPINION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_history_list, LAYOUT_ACTIVITYPAYHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_violation, LAYOUT_ACTIVITYPAYVIOLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_vip, LAYOUT_ACTIVITYPAYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_app, LAYOUT_ACTIVITYSHAREAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car_list, LAYOUT_FRAGMENTCARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_history_loc, LAYOUT_FRAGMENTHOMEHISTORYLOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_history_net, LAYOUT_FRAGMENTHOMEHISTORYNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_history_route, LAYOUT_FRAGMENTHOMEHISTORYROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_location, LAYOUT_FRAGMENTRECORDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_route, LAYOUT_FRAGMENTRECORDROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_violation, LAYOUT_FRAGMENTRECORDVIOLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_violation, LAYOUT_FRAGMENTVIOLATION);
  }

  /**
   * Builds the binding for one root view. The layout id is first translated to a local number, and
   * an id outside the table yields null rather than an exception. For a known id the view's tag
   * must be non-null and equal to that layout's exact tag string, or the method throws. Example:
   * layoutId R.layout.fragment_me gives local 27, case LAYOUT_FRAGMENTME, and with tag
   * "layout/fragment_me_0" returns a new FragmentMeBindingImpl over view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key comes back as 0 from SparseIntArray.get, so any layout not put in the static
    // block lands here as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this table, so views of other
      // layouts never reach the null-tag check.
      final Object tag = view.getTag();
      // A null tag for a known layout throws RuntimeException, while a tag with the wrong text
      // throws IllegalArgumentException in its case below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with "layout/<layout name>_0" via
      // String.equals, return a fresh binding on a match, otherwise throw with the received tag in
      // the message. equals is called on the literal, so a tag that is not a String simply fails
      // the comparison.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTME: {
          // The literal must match the key for activity_about_me in InnerLayoutIdLookup, so
          // getLayoutId and this case agree on the same tag text.
          if ("layout/activity_about_me_0".equals(tag)) {
            // A new binding object is made on each call; the mapper keeps no reference to it.
            return new ActivityAboutMeBindingImpl(component, view);
          }
          // Reached when the tag is set but holds other text, such as the tag string of a
          // different layout.
          throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDCAR: {
          if ("layout/activity_add_car_0".equals(tag)) {
            return new ActivityAddCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_car is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHENTICATION: {
          if ("layout/activity_authentication_0".equals(tag)) {
            return new ActivityAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTOAUTHENTICATION: {
          if ("layout/activity_auto_authentication_0".equals(tag)) {
            return new ActivityAutoAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARLOCATIONDETAIL: {
          if ("layout/activity_car_location_detail_0".equals(tag)) {
            return new ActivityCarLocationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_location_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARMANAGER: {
          if ("layout/activity_car_manager_0".equals(tag)) {
            return new ActivityCarManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARPAYDETAIL: {
          if ("layout/activity_car_pay_detail_0".equals(tag)) {
            return new ActivityCarPayDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_pay_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARROUTEPATH: {
          if ("layout/activity_car_route_path_0".equals(tag)) {
            return new ActivityCarRoutePathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_route_path is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARVIODETAIL: {
          if ("layout/activity_car_vio_detail_0".equals(tag)) {
            return new ActivityCarVioDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_vio_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARVIOLATION: {
          if ("layout/activity_car_violation_0".equals(tag)) {
            return new ActivityCarViolationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_violation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIST: {
          if ("layout/activity_list_0".equals(tag)) {
            return new ActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPINION: {
          if ("layout/activity_opinion_0".equals(tag)) {
            return new ActivityOpinionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_opinion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYHISTORYLIST: {
          if ("layout/activity_pay_history_list_0".equals(tag)) {
            return new ActivityPayHistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_history_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYVIOLATION: {
          if ("layout/activity_pay_violation_0".equals(tag)) {
            return new ActivityPayViolationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_violation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYVIP: {
          if ("layout/activity_pay_vip_0".equals(tag)) {
            return new ActivityPayVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREAPP: {
          if ("layout/activity_share_app_0".equals(tag)) {
            return new ActivityShareAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARLIST: {
          if ("layout/fragment_car_list_0".equals(tag)) {
            return new FragmentCarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEHISTORYLOC: {
          if ("layout/fragment_home_history_loc_0".equals(tag)) {
            return new FragmentHomeHistoryLocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_history_loc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEHISTORYNET: {
          if ("layout/fragment_home_history_net_0".equals(tag)) {
            return new FragmentHomeHistoryNetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_history_net is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEHISTORYROUTE: {
          if ("layout/fragment_home_history_route_0".equals(tag)) {
            return new FragmentHomeHistoryRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_history_route is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDLOCATION: {
          if ("layout/fragment_record_location_0".equals(tag)) {
            return new FragmentRecordLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDROUTE: {
          if ("layout/fragment_record_route_0".equals(tag)) {
            return new FragmentRecordRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_route is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDVIOLATION: {
          if ("layout/fragment_record_violation_0".equals(tag)) {
            return new FragmentRecordViolationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_violation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        // Last case; every local number from 1 to 32 has a case, so within this switch each mapped
        // layout either returns a binding or throws.
        case  LAYOUT_FRAGMENTVIOLATION: {
          if ("layout/fragment_violation_0".equals(tag)) {
            return new FragmentViolationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_violation is invalid. Received: " + tag);
        }
      }
    }
    // Only layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP get here, since every mapped local
    // number returns or throws inside its case.
    return null;
  }

  /**
   * Variant taking several root views for one layout. Returns null for a null or empty array and
   * for any layout id not in the table. For a known id only the first view's tag is checked, and a
   * null tag throws as in the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before anything else so that views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of later views are not read.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes, control leaves it and the method
      // returns null for every layout in this table.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a tag string such as "layout/fragment_home_0" into its R.layout id, using 0 as the
   * result for a null tag or for any string not in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once without reading InnerLayoutIdLookup, so a null query does not
    // trigger that class's static initialization.
    if(tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static block, so the table is
    // built on first use rather than when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test; unboxing a null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR field number to its name. The only entry is 0 to "_all"; SparseArray.get returns
   * null for any other number, and that null is passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on: the single entry is the mapper from the androidx
   * baseAdapters package, created afresh on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built when sKeys is first read, which happens inside
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only BR number this mapper can name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key is the exact string its switch case
   * compares against, and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to a
   * local number. Feeding a getLayoutId result into getDataBinder therefore reaches the case that
   * accepts the same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 32, one slot per layout listed; as a HashMap, a repeated key would keep
     * only the last id put for it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // The "_0" suffix appears in every key here and in every literal in getDataBinder; changing
      // it in one place alone makes getLayoutId return 0 or getDataBinder throw
      // IllegalArgumentException for that layout.
      sKeys.put("layout/activity_about_me_0", R.layout.activity_about_me);
      sKeys.put("layout/activity_add_car_0", R.layout.activity_add_car);
      sKeys.put("layout/activity_authentication_0", R.layout.activity_authentication);
      sKeys.put("layout/activity_auto_authentication_0", R.layout.activity_auto_authentication);
      sKeys.put("layout/activity_car_location_detail_0", R.layout.activity_car_location_detail);
      sKeys.put("layout/activity_car_manager_0", R.layout.activity_car_manager);
      sKeys.put("layout/activity_car_pay_detail_0", R.layout.activity_car_pay_detail);
      sKeys.put("layout/activity_car_route_path_0", R.layout.activity_car_route_path);
      sKeys.put("layout/activity_car_vio_detail_0", R.layout.activity_car_vio_detail);
      sKeys.put("layout/activity_car_violation_0", R.layout.activity_car_violation);
      sKeys.put("layout/activity_list_0", R.layout.activity_list);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_opinion_0", R.layout.activity_opinion);
      sKeys.put("layout/activity_pay_history_list_0", R.layout.activity_pay_history_list);
      sKeys.put("layout/activity_pay_violation_0", R.layout.activity_pay_violation);
      sKeys.put("layout/activity_pay_vip_0", R.layout.activity_pay_vip);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_record_0", R.layout.activity_record);
      sKeys.put("layout/activity_share_app_0", R.layout.activity_share_app);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/fragment_car_list_0", R.layout.fragment_car_list);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_history_loc_0", R.layout.fragment_home_history_loc);
      sKeys.put("layout/fragment_home_history_net_0", R.layout.fragment_home_history_net);
      sKeys.put("layout/fragment_home_history_route_0", R.layout.fragment_home_history_route);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_record_location_0", R.layout.fragment_record_location);
      sKeys.put("layout/fragment_record_route_0", R.layout.fragment_record_route);
      sKeys.put("layout/fragment_record_violation_0", R.layout.fragment_record_violation);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_violation_0", R.layout.fragment_violation);
    }
  }
}

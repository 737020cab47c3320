/*
 * Keeps final references to twenty-three views of one layout: a share label, ten LinearLayouts and
 * twelve more TextViews for counts, links and actions. FragmentMeBindingImpl supplies them; with
 * no bound variables, callers set visibility and text on these views directly.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class FragmentMeBinding extends BaseBinding {
  public final TextView ivShare;
  public final LinearLayout llHistory;
  public final LinearLayout llHistoryLocation;
  /**
   * llHistoryLocation2, llHistoryRoute2, tvLocCount2 and tvRouteCount2 are separate views from
   * their unsuffixed namesakes, so updating one does not update its twin.
   */
  public final LinearLayout llHistoryLocation2;
  public final LinearLayout llHistoryRoute;
  public final LinearLayout llHistoryRoute2;
  /**
   * llLoggedIn, llLoginContainer and llNotLoggedIn are three independent containers; nothing here
   * keeps their visibility in step.
   */
  public final LinearLayout llLoggedIn;
  public final LinearLayout llLoginContainer;
  public final LinearLayout llNotLoggedIn;
  public final LinearLayout llUserInfo;
  /**
   * rlHistory is typed LinearLayout; only LinearLayout members are reachable through it.
   */
  public final LinearLayout rlHistory;
  public final TextView tvAbout;
  public final TextView tvAgreement;
  public final TextView tvBuyHistory;
  public final TextView tvExit;
  public final TextView tvFeedback;
  public final TextView tvLocCount;
  public final TextView tvLocCount2;
  public final TextView tvLogout;
  public final TextView tvPrivacy;
  public final TextView tvRouteCount;
  public final TextView tvRouteCount2;
  public final TextView tvUserName;

  protected FragmentMeBinding(Object bindingComponent, View root, int localFieldCount,
      TextView ivShare,
      LinearLayout llHistory,
      LinearLayout llHistoryLocation,
      LinearLayout llHistoryLocation2,
      LinearLayout llHistoryRoute,
      LinearLayout llHistoryRoute2,
      LinearLayout llLoggedIn,
      LinearLayout llLoginContainer,
      LinearLayout llNotLoggedIn,
      LinearLayout llUserInfo,
      LinearLayout rlHistory,
      TextView tvAbout,
      TextView tvAgreement,
      TextView tvBuyHistory,
      TextView tvExit,
      TextView tvFeedback,
      TextView tvLocCount,
      TextView tvLocCount2,
      TextView tvLogout,
      TextView tvPrivacy,
      TextView tvRouteCount,
      TextView tvRouteCount2,
      TextView tvUserName) {
    super(bindingComponent, root, localFieldCount);
    this.ivShare = ivShare;
    this.llHistory = llHistory;
    this.llHistoryLocation = llHistoryLocation;
    this.llHistoryLocation2 = llHistoryLocation2;
    this.llHistoryRoute = llHistoryRoute;
    this.llHistoryRoute2 = llHistoryRoute2;
    this.llLoggedIn = llLoggedIn;
    this.llLoginContainer = llLoginContainer;
    this.llNotLoggedIn = llNotLoggedIn;
    this.llUserInfo = llUserInfo;
    this.rlHistory = rlHistory;
    this.tvAbout = tvAbout;
    this.tvAgreement = tvAgreement;
    this.tvBuyHistory = tvBuyHistory;
    this.tvExit = tvExit;
    this.tvFeedback = tvFeedback;
    this.tvLocCount = tvLocCount;
    this.tvLocCount2 = tvLocCount2;
    this.tvLogout = tvLogout;
    this.tvPrivacy = tvPrivacy;
    this.tvRouteCount = tvRouteCount;
    this.tvRouteCount2 = tvRouteCount2;
    this.tvUserName = tvUserName;
  }
}

/*
 * Holds final references to ten views of one list layout: a RecyclerView, a SmartRefreshLayout, a
 * linear container and seven texts. The subclass constructor sets each one once.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCarViolationBinding extends BaseBinding {
  public final LinearLayout adContainer;
  public final TextView emptyView;
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout refreshLayout;
  public final TextView tvCarNo;
  public final TextView tvFindTotal;
  public final TextView tvScoreTotal;
  public final TextView tvTime;
  public final TextView tvTotalCount;
  public final TextView tvUnhandledCount;

  /**
   * Seven arguments are TextView, so reordering them, for example tvTotalCount and
   * tvUnhandledCount, compiles but binds each to the other's view; keep this order matched to the
   * subclass.
   */
  protected ActivityCarViolationBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout adContainer,
      TextView emptyView,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TextView tvCarNo,
      TextView tvFindTotal,
      TextView tvScoreTotal,
      TextView tvTime,
      TextView tvTotalCount,
      TextView tvUnhandledCount) {
    super(bindingComponent, root, localFieldCount);
    this.adContainer = adContainer;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCarNo = tvCarNo;
    this.tvFindTotal = tvFindTotal;
    this.tvScoreTotal = tvScoreTotal;
    this.tvTime = tvTime;
    this.tvTotalCount = tvTotalCount;
    this.tvUnhandledCount = tvUnhandledCount;
  }
}

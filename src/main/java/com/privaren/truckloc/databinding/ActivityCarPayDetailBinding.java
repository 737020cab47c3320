/*
 * Holds final references to five views of one layout: two linear containers, a text, a
 * RecyclerView and a SmartRefreshLayout. The subclass constructor assigns each one once.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCarPayDetailBinding extends BaseBinding {
  public final LinearLayout adContainer;
  public final LinearLayout contentLayout;
  public final TextView emptyView;
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout refreshLayout;

  /**
   * The two LinearLayout arguments come first and share a type, so swapping them compiles but
   * crosses adContainer and contentLayout.
   */
  protected ActivityCarPayDetailBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout adContainer,
      LinearLayout contentLayout,
      TextView emptyView,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.adContainer = adContainer;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}

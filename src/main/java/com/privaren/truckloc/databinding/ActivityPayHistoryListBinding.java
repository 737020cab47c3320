/*
 * Holds final references to five views of one list layout: two linear containers, a text, a
 * RecyclerView and a SmartRefreshLayout. The subclass constructor sets each one once.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityPayHistoryListBinding extends BaseBinding {
  public final LinearLayout adContainer;
  public final TextView emptyView;
  public final LinearLayout listContainer;
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout refreshLayout;

  /**
   * adContainer and listContainer are both LinearLayout, with one argument between them; the order
   * must match the subclass's lookups, since a swap still compiles.
   */
  protected ActivityPayHistoryListBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout adContainer,
      TextView emptyView,
      LinearLayout listContainer,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.adContainer = adContainer;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}

/*
 * Holds final references to six views of one layout: a RecyclerView, a SmartRefreshLayout, a
 * linear container and three texts. The subclass constructor sets each one once, and callers read
 * them through the public fields.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCarManagerBinding extends BaseBinding {
  public final LinearLayout adContainer;
  public final TextView emptyView;
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout refreshLayout;
  public final TextView tvDelete;
  public final TextView tvEdit;

  /**
   * The three TextView arguments are positional, so their order must match the subclass's lookups.
   */
  protected ActivityCarManagerBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout adContainer,
      TextView emptyView,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TextView tvDelete,
      TextView tvEdit) {
    super(bindingComponent, root, localFieldCount);
    this.adContainer = adContainer;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }
}

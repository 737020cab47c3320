/*
 * Keeps final references to an llEmpty label, a RecyclerView and a SmartRefreshLayout; the
 * location and violation record bindings hold the same three fields but remain separate types.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRecordRouteBinding extends BaseBinding {
  /**
   * Typed TextView, so text calls work but it holds no children.
   */
  public final TextView llEmpty;
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout refreshLayout;

  protected FragmentRecordRouteBinding(Object bindingComponent, View root, int localFieldCount,
      TextView llEmpty,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}

/*
 * Keeps final references to ten views of a history-location layout: accurate and fuzzy check rows
 * with their labels, an input field, a search label, a list container, a RecyclerView, an
 * emptyLayout label and a history label. FragmentHomeHistoryLocBindingImpl supplies them;
 * BaseBinding binds nothing, so callers switch and fill these views themselves.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentHomeHistoryLocBinding extends BaseBinding {
  public final LinearLayout accurateCheckLayout;
  /**
   * emptyLayout is a TextView, not a layout group, so it can carry text but no children.
   */
  public final TextView emptyLayout;
  public final EditText etCarLocationNo;
  public final LinearLayout fuzzyCheckLayout;
  public final TextView ivLocationSearch;
  public final LinearLayout listContainer;
  public final RecyclerView recyclerView;
  public final TextView tvAccurate;
  public final TextView tvFuzzy;
  public final TextView tvHistory;

  protected FragmentHomeHistoryLocBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout accurateCheckLayout,
      TextView emptyLayout,
      EditText etCarLocationNo,
      LinearLayout fuzzyCheckLayout,
      TextView ivLocationSearch,
      LinearLayout listContainer,
      RecyclerView recyclerView,
      TextView tvAccurate,
      TextView tvFuzzy,
      TextView tvHistory) {
    super(bindingComponent, root, localFieldCount);
    this.accurateCheckLayout = accurateCheckLayout;
    this.emptyLayout = emptyLayout;
    this.etCarLocationNo = etCarLocationNo;
    this.fuzzyCheckLayout = fuzzyCheckLayout;
    this.ivLocationSearch = ivLocationSearch;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.tvAccurate = tvAccurate;
    this.tvFuzzy = tvFuzzy;
    this.tvHistory = tvHistory;
  }
}

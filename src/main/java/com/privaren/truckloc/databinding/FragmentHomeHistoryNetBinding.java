/*
 * Keeps final references to five views of a history-net layout: an input field, an emptyLayout
 * label, a list container, a RecyclerView and a search label, supplied by
 * FragmentHomeHistoryNetBindingImpl.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentHomeHistoryNetBinding extends BaseBinding {
  public final EditText carNetInInput;
  public final TextView emptyLayout;
  public final LinearLayout listContainer;
  public final RecyclerView recyclerView;
  /**
   * searchIcon is typed TextView, so it is addressed as a text view, not an ImageView.
   */
  public final TextView searchIcon;

  protected FragmentHomeHistoryNetBinding(Object bindingComponent, View root, int localFieldCount,
      EditText carNetInInput,
      TextView emptyLayout,
      LinearLayout listContainer,
      RecyclerView recyclerView,
      TextView searchIcon) {
    super(bindingComponent, root, localFieldCount);
    this.carNetInInput = carNetInInput;
    this.emptyLayout = emptyLayout;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.searchIcon = searchIcon;
  }
}

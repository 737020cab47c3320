package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** What the bindings share: no layout declares variables or expressions, so there is nothing to execute. */
public abstract class BaseBinding extends ViewDataBinding {
  protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    root.setTag(null);
    setRootTag(root);
  }

  @Override protected void executeBindings() {}
  @Override public void invalidateAll() {}
  @Override public boolean hasPendingBindings() { return false; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}

/*
 * Creates the binding for FragmentMeBinding by looking up twenty-three ids under the root view.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class FragmentMeBindingImpl extends FragmentMeBinding {
  public FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten LinearLayouts in a row and twelve TextViews at the end share types, so the ids must stay
    // in parameter order; swapping, say, tvLocCount and tvLocCount2 compiles but binds each to the
    // other's field. An id missing from root leaves its field null.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.ivShare),
        root.findViewById(R.id.llHistory),
        root.findViewById(R.id.llHistoryLocation),
        root.findViewById(R.id.llHistoryLocation2),
        root.findViewById(R.id.llHistoryRoute),
        root.findViewById(R.id.llHistoryRoute2),
        root.findViewById(R.id.llLoggedIn),
        root.findViewById(R.id.llLoginContainer),
        root.findViewById(R.id.llNotLoggedIn),
        root.findViewById(R.id.llUserInfo),
        root.findViewById(R.id.rlHistory),
        root.findViewById(R.id.tvAbout),
        root.findViewById(R.id.tvAgreement),
        root.findViewById(R.id.tvBuyHistory),
        root.findViewById(R.id.tvExit),
        root.findViewById(R.id.tvFeedback),
        root.findViewById(R.id.tvLocCount),
        root.findViewById(R.id.tvLocCount2),
        root.findViewById(R.id.tvLogout),
        root.findViewById(R.id.tvPrivacy),
        root.findViewById(R.id.tvRouteCount),
        root.findViewById(R.id.tvRouteCount2),
        root.findViewById(R.id.tvUserName));
  }
}

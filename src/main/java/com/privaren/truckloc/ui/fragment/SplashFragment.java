/*
 * Shows one full-screen splash image whose drawable id is passed in the fragment arguments.
 */
package com.privaren.truckloc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.huoche.truck.R;
import com.privaren.truckloc.databinding.FragmentSplashBinding;

public class SplashFragment extends BaseFragment<FragmentSplashBinding> {


    /**
     * Stores the drawable id under "res", the same key initListener reads back.
     */
    public static SplashFragment newInstance(int res) {

        Bundle args = new Bundle();

        args.putInt("res", res);
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_splash;
    }


    /**
     * Without arguments ic_splash1 is used. If a bundle exists but has no "res" entry, getInt
     * returns 0, and setBackgroundResource(0) clears the background instead of using ic_splash1.
     */
    @Override
    protected void initListener() {
        super.initListener();
        int res = R.mipmap.ic_splash1;
        if (getArguments() != null) {
            res = getArguments().getInt("res");
        }

        binding.splashLayout.setBackgroundResource(res);
    }
}

/*
 * Runs a three-page intro pager on first launch, then hands off to WelcomeActivity and finishes.
 * If the privacy flag is already saved, initData starts the hand-off right away. The skip icon and
 * the go button on the last page both lead to the same hand-off. Each page change swaps the
 * caption, the indicator image, and which of skip, indicator and go are visible.
 */
package com.privaren.truckloc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huoche.truck.R;
import com.privaren.truckloc.databinding.ActivitySplashBinding;
import com.privaren.truckloc.net.util.SharePreferenceUtils;
import com.privaren.truckloc.ui.fragment.SplashFragment;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> implements View.OnClickListener {
    /**
     * Only this array's length is used: it sets the page count (3) and marks the last page, so it
     * must stay the same size as the fragment list and pageTitles.
     */
    private int[] pageImages = new int[]{R.mipmap.ic_splash1, R.mipmap.ic_splash1, R.mipmap.ic_splash1};
    /**
     * Two entries cover pages 0 and 1; the last page (2) never reads this array because it hides
     * the indicator instead.
     */
    private int[] indicatorImages = new int[]{R.mipmap.ic_indicator1, R.mipmap.ic_indicator2};
    private int[] pageTitles = new int[]{R.string.splash1, R.string.splash2, R.string.splash3};

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    private void initPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SplashFragment.newInstance(R.mipmap.ic_splash1));
        fragments.add(SplashFragment.newInstance(R.mipmap.ic_splash2));
        fragments.add(SplashFragment.newInstance(R.mipmap.ic_splash3));
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older behaviour, where every page is resumed
        // and is told it is visible through setUserVisibleHint.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public int getCount() {
                return SplashActivity.this.pageImages.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With 3 pages, positions 0 and 1 show the skip icon and that index's indicator
                // and hide go; position 2 hides skip and the indicator and shows go.
                binding.ivJump.setVisibility(position == SplashActivity.this.pageImages.length - 1 ? View.INVISIBLE : View.VISIBLE);
                binding.tvSplash.setText(pageTitles[position]);
                if (position == SplashActivity.this.pageImages.length - 1) {
                    binding.ivIndicator.setVisibility(View.INVISIBLE);
                    binding.btGo.setVisibility(View.VISIBLE);
                } else {
                    binding.ivIndicator.setImageResource(indicatorImages[position]);
                    binding.ivIndicator.setVisibility(View.VISIBLE);
                    binding.btGo.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        boolean isReadPrivacy = (boolean) SharePreferenceUtils.get("isReadPrivacy", false);
        if (isReadPrivacy) {
            goWelcome();
        }
        // Both buttons go to WelcomeActivity; the interface's onClick is empty, so these method
        // references carry the behaviour.
        binding.ivJump.setOnClickListener(this::onSkipClick);
        binding.btGo.setOnClickListener(this::onNextClick);
        initPager();
    }

    @Override
    public void onClick(View view) {
    }

    private void goWelcome() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void onSkipClick(View view) {
        goWelcome();
    }

    private void onNextClick(View view) {
        goWelcome();
    }
}

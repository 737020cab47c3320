/*
 * Tests SplashActivity's three guide pages through its view binding. Moving the ViewPager changes
 * the text and the indicator, and the last page hides both the indicator and the skip button.
 * Either the go button or skip opens WelcomeActivity. Once privacy consent is stored, the guide
 * finishes at once and goes straight to WelcomeActivity.
 */
package com.privaren.truckloc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.huoche.truck.R;
import com.privaren.truckloc.ServerTestBase;
import com.privaren.truckloc.net.util.SharePreferenceUtils;
import com.privaren.truckloc.ui.activity.SplashActivity;
import com.privaren.truckloc.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The first-run guide pages. */
public class GuideTest extends ServerTestBase {

    @Test
    public void pagesChangeTextAndIndicatorAndGoOpensWelcome() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(activity.getString(R.string.splash1), activity.binding.tvSplash.getText().toString());
        // setCurrentItem alone brings the page-change update, so no swipe is needed.
        activity.binding.viewPager.setCurrentItem(1);
        assertEquals(activity.getString(R.string.splash2), activity.binding.tvSplash.getText().toString());
        assertEquals(R.mipmap.ic_indicator2, shadowOf(activity.binding.ivIndicator.getDrawable()).getCreatedFromResId());
        // On the middle page, the go button stays hidden.
        assertEquals(View.INVISIBLE, activity.binding.btGo.getVisibility());
        activity.binding.viewPager.setCurrentItem(2);
        assertEquals(activity.getString(R.string.splash3), activity.binding.tvSplash.getText().toString());
        // Index 2 is the last page, and both the indicator and skip are hidden there.
        assertEquals(View.INVISIBLE, activity.binding.ivIndicator.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.ivJump.getVisibility());
        activity.binding.btGo.performClick();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The guide finishes itself after starting WelcomeActivity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensWelcome() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity.binding.ivJump.performClick();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideIsSkippedOncePrivacyIsAccepted() {
        SharePreferenceUtils.put("isReadPrivacy", true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With consent stored, the guide finishes during setup, before any page is shown.
        assertTrue(activity.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

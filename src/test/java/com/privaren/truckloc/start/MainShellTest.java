package com.privaren.truckloc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.huoche.truck.R;
import com.privaren.truckloc.ServerTestBase;
import com.privaren.truckloc.application.MyApplication;
import com.privaren.truckloc.ui.activity.MainActivity;
import com.privaren.truckloc.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main shell with its four tabs. */
public class MainShellTest extends ServerTestBase {

    @Test
    public void tabsShowEachFragmentOnceOcrIsRefusedAdsStayEmptyBackHidesKeyboardThenExits() {
        MyApplication.getInstance().initMap();
        logIn("13800000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("自定义文件路径licence方式获取token失败"));
        assertEquals(0, activity.binding.adContainer.getChildCount());

        FragmentManager fm = activity.getSupportFragmentManager();
        HomeFragment home = (HomeFragment) fm.findFragmentByTag("HomeFragment");
        TextView[] tabs = {activity.binding.tab1, activity.binding.tab2, activity.binding.tab3, activity.binding.tab4};
        String[] tags = {"HomeFragment", "CarListFragment", "ViolationFragment", "MeFragment"};
        Fragment[] seen = new Fragment[4];
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 4; i++) {
                tabs[(i + 1) % 4].performClick();
                ShadowLooper.idleMainLooper();
                Fragment shown = fm.findFragmentByTag(tags[(i + 1) % 4]);
                if (round == 1) {
                    assertSame(seen[(i + 1) % 4], shown);
                }
                seen[(i + 1) % 4] = shown;
                for (int j = 0; j < 4; j++) {
                    assertEquals(j == (i + 1) % 4, tabs[j].isSelected());
                    Fragment f = fm.findFragmentByTag(tags[j]);
                    assertTrue(f == null || f.isHidden() == (j != (i + 1) % 4));
                }
            }
        }
        assertSame(home, seen[0]);
        assertEquals(4, fm.getFragments().size());

        activity.findViewById(R.id.etCarLocationNo).requestFocus();
        assertTrue(home.getKeyboard().isShow());
        activity.onBackPressed();
        assertFalse(home.getKeyboard().isShow());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedShellReusesItsTabsAndTheHomeKeyboard() {
        MyApplication.getInstance().initMap();
        logIn("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab3).performClick();
        ShadowLooper.idleMainLooper();
        // As after a rotation: the fragment manager brings back the tabs it had.
        MainActivity activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        FragmentManager fm = activity.getSupportFragmentManager();
        assertEquals(2, fm.getFragments().size());
        activity.binding.tab3.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, fm.getFragments().size());
        assertTrue(fm.findFragmentByTag("HomeFragment").isHidden());
        assertFalse(fm.findFragmentByTag("ViolationFragment").isHidden());
        activity.binding.tab1.performClick();
        ShadowLooper.idleMainLooper();
        HomeFragment home = (HomeFragment) fm.findFragmentByTag("HomeFragment");
        // The restored plate input on the Home tab opens the tab's keyboard.
        home.getView().findViewById(R.id.etCarLocationNo).requestFocus();
        assertTrue(home.getKeyboard().isShow());
    }
}

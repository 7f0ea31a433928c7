/*
 * Smoke-tests two activities in this package. Main2Activity must show two tabs, pager pages with
 * numbered section labels, and a snackbar when its floating button is tapped. Main5Activity must
 * set a layout whose root is a plain FrameLayout.
 */
package com.SolsaNor.ThietKeNhaO.NOPOL;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.SolsaNor.ThietKeNhaO.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NopolTest {
    @Test
    public void tabsShowTheirSectionsAndTheButtonASnackbar() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Tab 1", tabs.getTabAt(0).getText().toString());
        assertEquals("Tab 2", tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Both pages are read as pager children at once, since the pager keeps the neighbour of
        // the current page built. Page index 0 is labelled section 1.
        for (int page = 0; page < 2; page++) {
            TextView label = pager.getChildAt(page).findViewById(R.id.section_label);
            assertEquals("Hello world from section: " + (page + 1), label.getText().toString());
        }

        activity.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar text is found through the Material library's own snackbar_text id.
        assertEquals("Replace with your own action", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void main5ShowsItsLayout() {
        Main5Activity activity = Robolectric.buildActivity(Main5Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This compares classes exactly rather than using instanceof, so a FrameLayout subclass as
        // the root would fail.
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
    }
}

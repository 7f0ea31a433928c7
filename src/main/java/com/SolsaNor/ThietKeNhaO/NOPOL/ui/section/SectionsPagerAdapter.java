/*
 * Feeds the pager two SectionFragment pages and their tab labels; page position 0 becomes section
 * 1 and position 1 becomes section 2.
 */
package com.SolsaNor.ThietKeNhaO.NOPOL.ui.section;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.SolsaNor.ThietKeNhaO.R;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by page position, so its length has to match the count of 2 that getCount returns.
     */
    private static final int[] tabTitles = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    private final Context context;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return SectionFragment.newInstance(position + 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(tabTitles[position]);
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }
}

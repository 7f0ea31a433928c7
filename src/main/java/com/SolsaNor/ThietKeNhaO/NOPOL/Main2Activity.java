/*
 * Sets up a two-page tabbed screen. A SectionsPagerAdapter supplies the pages to the ViewPager,
 * and the TabLayout is bound to that pager so its tabs follow the adapter's page titles and the
 * current page. The floating action button only pops a long Snackbar.
 */
package com.SolsaNor.ThietKeNhaO.NOPOL;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.SolsaNor.ThietKeNhaO.NOPOL.ui.section.SectionsPagerAdapter;
import com.SolsaNor.ThietKeNhaO.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // Runs after setAdapter so the tabs are built straight from the adapter's getPageTitle
        // values, one tab per page.
        tabs.setupWithViewPager(viewPager);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }
}

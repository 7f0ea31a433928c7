/*
 * Shows a searchable one-column list of home-design topics, each paired with a favourite value
 * held in its own SQLite file, thietkenhao.sqlite. onCreate fills items, creates the Datalove
 * table, and seeds one row per entry when the table is empty. It then builds the adapter with
 * items and loves, and LoadLoves reads the rows into loves. A banner ad loads into a container.
 * Back waits for an AdManager callback before finishing.
 */
package com.SolsaNor.ThietKeNhaO.ScreenAcitivityMain;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolsaNor.ThietKeNhaO.R;
import com.SolsaNor.ThietKeNhaO.model.AdManager;
import com.SolsaNor.ThietKeNhaO.model.FavoriteItem;
import com.SolsaNor.ThietKeNhaO.model.GuideArticle;
import com.SolsaNor.ThietKeNhaO.adapter.DesignGuideAdapter;
import com.SolsaNor.ThietKeNhaO.adapter.FavoriteDbHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActivityThietKeNhaO extends AppCompatActivity {

    RecyclerView recyclerView;
    DesignGuideAdapter adapter;
    private List<Object> items = new ArrayList<>();
    FavoriteDbHelper db;
    private ArrayList<FavoriteItem> loves = new ArrayList<>();

    /**
     * Clears loves and refills that same list with (Id, love) pairs from columns 0 and 1 of every
     * Datalove row, then calls notifyDataSetChanged. adapter must already be assigned when this
     * runs.
     */
    private void LoadLoves() {
        Cursor c = db.query("SELECT * FROM Datalove");
        loves.clear();
        // The first row is read without checking moveToFirst, so the table must hold at least one
        // row. The seeding in onCreate guarantees this on a fresh database.
        c.moveToFirst();
        do {
            int id = c.getInt(0);
            int love = c.getInt(1);
            loves.add(new FavoriteItem(id, love));
        } while (c.moveToNext());
        c.close();
        adapter.notifyDataSetChanged();

    }

    /**
     * Appends an Integer 0, the title String, then 11 GuideArticle entries with third arguments
     * "8", "12", "20", "26", "30", "34", "38", "44", "48", "52" and "56". That makes 13 entries,
     * so a fresh database gets 13 rows. items is not cleared first, so repeated calls would
     * duplicate entries.
     */
    public void loadItems() {
        items.add(0);
        Object item1 = "Thiết Kế Nhà Ở";
        items.add(item1);

        Object item2 = new GuideArticle(0,"Giới thiệu: Tiết kiệm năng lượng. Tiết kiệm tiền!" , "8" ,"");
        items.add(item2);

        Object item3 = new GuideArticle(0,"Nguyên tắc thiết kế" , "12","");
        items.add(item3);

        Object item4 = new GuideArticle(0,"Che chắn nắng cho công trình" , "20","");
        items.add(item4);

        Object item5 = new GuideArticle(0,"Thông gió và làm mát" , "26","");
        items.add(item5);


        Object item6 = new GuideArticle(0,"Cấu trúc vỏ bọc công trình" , "30","");
        items.add(item6);

        Object item7 = new GuideArticle(0,"Tiết kiệm tiền khi sử dụng nước nóng" , "34","");
        items.add(item7);

        Object item8 = new GuideArticle(0,"Thái độ và hành động của người sử dụng" , "38","");
        items.add(item8);

        Object item9 = new GuideArticle(0,"Thiết bị tiết kiệm điện" , "44","");
        items.add(item9);

        Object item10 = new GuideArticle(0,"Phương thức xây dựng và vật liệu thân thiện với môi trường" , "48","");
        items.add(item10);

        Object item11 = new GuideArticle(0,"Phòng chống ngập lụt" , "52","");
        items.add(item11);

        Object item12 = new GuideArticle(0,"Tổng quan: Nên và Không nên!" , "56","");
        items.add(item12);

    }

    @Override
    public void onBackPressed() {
        // finish runs only inside onComplete, so back leaves the screen only after AdManager calls
        // back. super.onBackPressed is not used.
        AdManager.getInstance().showAd(this, new AdManager.AdCallback()
        {
            @Override
            public void onComplete()
            {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cam_nang_xay_nha);
        recyclerView = findViewById(R.id.rvdanhsach);
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Thiết Kế Nhà Ở");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        // The container is made visible only from onAdLoaded. Before that it keeps the visibility
        // set in the layout.
        final LinearLayout adContainer = findViewById(R.id.layoutquangcaomain);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        // loadItems has to come first, because the seeding loop below inserts items.size() rows.
        loadItems();
        // Favourites for this screen are kept in thietkenhao.sqlite, a separate file from
        // mauthietkenha.sqlite used by the design-sample list, so the two never share rows.
        db = new FavoriteDbHelper(this, "thietkenhao.sqlite", null, 1);
        db.execute("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");
        Cursor c = db.query("SELECT * FROM Datalove");
        // Rows are inserted only into an empty table, each with a null Id so SQLite numbers them
        // from 1, and with love set to 0. An existing table is left at its current row count.
        if (c.getCount() == 0) {
            for (int i = 0; i < items.size(); i++) {
                db.execute("INSERT INTO Datalove VALUES(null,0)");
            }
        }
        c.close();
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        // loves is still empty here; LoadLoves on the last line of onCreate fills it and triggers
        // a rebind.
        adapter = new DesignGuideAdapter(getApplicationContext(), items, loves);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        LoadLoves();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem menuItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView)menuItem.getActionView();
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);
        // Both callbacks forward the text to adapter.filter and return false, so SearchView still
        // performs its default action.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                adapter.filter(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen directly, without going through the AdManager step used
        // by back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}

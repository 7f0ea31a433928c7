/*
 * Shows the experience list with a banner ad and one stored favourite flag per entry. onCreate
 * fills items, seeds the Datalove table when it is empty, hands both lists to an
 * ExperienceAdapter, and then loadLoveData copies the table rows into loveItems. Search filters
 * through the adapter; Up closes at once, while Back waits for AdManager's callback.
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
import com.SolsaNor.ThietKeNhaO.adapter.ExperienceAdapter;
import com.SolsaNor.ThietKeNhaO.adapter.FavoriteDbHelper;
import com.SolsaNor.ThietKeNhaO.model.AdManager;
import com.SolsaNor.ThietKeNhaO.model.FavoriteItem;
import com.SolsaNor.ThietKeNhaO.model.GuideArticle;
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

/**
 * Same structure as ActivitySolsaNor, but it keeps its favourite flags in a separate file,
 * kinhnghiemxaynha.sqlite, so the two screens never share rows.
 */
public class ActivityKinhNghiemXayNha extends AppCompatActivity {

    ExperienceAdapter adapter;
    /**
     * Mixed list handed to the adapter: an Integer, a title String and GuideArticle steps; its
     * size sets how many Datalove rows are seeded.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Refilled from Datalove by loadLoveData, one FavoriteItem per row holding its Id and love
     * value.
     */
    private ArrayList<FavoriteItem> loveItems = new ArrayList<>();
    RecyclerView recyclerView;
    FavoriteDbHelper dbHelper;


    /**
     * Reads every Datalove row, taking column 0 as Id and column 1 as love in CREATE TABLE order,
     * then asks the adapter to redraw. The do-while reads the first row before any check, so it
     * relies on onCreate having seeded the table; on a new file it adds 7 FavoriteItems, Ids 1 to
     * 7, love 0.
     */
    private void loadLoveData() {
        //get data from sqlite
        Cursor cursor = dbHelper.query("SELECT * FROM Datalove");

        loveItems.clear();
        cursor.moveToFirst();   // bắt đầu từ lệnh đầu tiên

        do {
            // sử dụng vòng lặp vvoi lệnh lúc đầu
            int id = cursor.getInt(0);             // lấy cột id
            int love = cursor.getInt(1);
            loveItems.add(new FavoriteItem(id, love));
        } while (cursor.moveToNext());
        cursor.close();

        adapter.notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so it is called once from onCreate, before seeding. It adds 7
     * entries: Integer 0, the title string and five GuideArticle steps.
     */
    public void populateItems() {
        items.add(0);
        items.add("Kinh Nghiệm Xây Nhà");
        items.add(new GuideArticle(0,"BƯỚC I.LẬP KẾ HOẠCH XÂY NHÀ", "5", ""));
        items.add(new GuideArticle(0,"BƯỚC II.CHỌN VẬT LIỆU XÂY DỰNG VÀ DỰ TRÙ CHI PHÍ:", "10",""));
        items.add(new GuideArticle(0, "BƯỚC III.TIẾN HÀNH XÂY NHÀ", "15", ""));
        items.add(new GuideArticle(0,"BƯỚC IV.KIỂM TRA, NGHIỆM THU CÔNG TRÌNH VÀ LÀM HỒ SƠ HOÀN CÔNG: ", "23", ""));
        items.add(new GuideArticle(0,"BƯỚC V.MỘT SỐ VẤN ĐỀ VỀ LƯU Ý VỀ PHONG THỦY CẦN XEM XÉT KHI SẮP XẾP CÁC PHÒNG ", "25", ""));
    }


    /**
     * Back skips super.onBackPressed; finish runs only when AdManager calls onComplete, so the
     * screen stays open until its ad flow ends.
     */
    public void onBackPressed() {
        AdManager.getInstance().showAd(ActivityKinhNghiemXayNha.this,new AdManager.AdCallback() {
            @Override
            public void onComplete() {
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
        toolbar.setTitle("Kinh Nghiệm Xây Nhà");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar was just set from the toolbar, so it is non-null here; requireNonNull
        // would throw otherwise.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        LinearLayout adContainer=findViewById(R.id.layoutquangcaomain);
        // The initialization result is not used; the banner request below goes out without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        final BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The container is made visible only once a banner has loaded.
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        // Must come before seeding, because the insert loop below runs once per entry in items.
        populateItems();
        dbHelper = new FavoriteDbHelper(ActivityKinhNghiemXayNha.this, "kinhnghiemxaynha.sqlite", null, 1);
        //create  table
        dbHelper.execute("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");
        // kiem tra cot trong
        Cursor cursor = dbHelper.query("SELECT * FROM Datalove");
        // Seeds only an empty table: 7 items give 7 rows with love 0. A table that already has
        // rows keeps its count, even if items changes size.
        if (cursor.getCount() == 0) {
            for (int i = 0; i < items.size(); i++) {
                //insert data
                dbHelper.execute(
                        "INSERT INTO Datalove VALUES(null,0)"
                );
            }

        }
        cursor.close();

        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 1);
        // Receives the same items and loveItems objects that loadLoveData clears and refills in
        // place just after.
        adapter = new ExperienceAdapter(getApplicationContext(), items, loveItems);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // load data out sql
        loadLoveData();


    }



    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem menuItem = menu.findItem(R.id.mnuSeach);

        SearchView searchView = (SearchView) menuItem.getActionView();
        // White text and a light grey hint on the SearchView's inner text field.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);
        // Every keystroke and every submit pass the query to adapter.filter; returning false
        // leaves the SearchView its default behaviour.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                adapter.filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);

    }
    /**
     * Up calls finish directly, so unlike Back it shows no AdManager ad.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows a searchable one-column list of house-design guide entries, each paired with a favourite
 * value stored in a local SQLite table. onCreate builds the in-memory items list, makes sure the
 * Datalove table exists, and seeds it with one row per entry when it is empty. It then gives items
 * and the loves list to the adapter, and LoadLoves fills loves from the database. A banner ad is
 * requested into a container. Leaving through back waits for an AdManager callback before
 * finishing.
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
import com.SolsaNor.ThietKeNhaO.adapter.FavoriteDbHelper;
import com.SolsaNor.ThietKeNhaO.adapter.HouseDesignAdapter;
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

public class ActivityMauThietKeNha extends AppCompatActivity {

    RecyclerView recyclerView;
    HouseDesignAdapter adapter;
    private List<Object> items = new ArrayList<>();
    FavoriteDbHelper db;
    private ArrayList<FavoriteItem> loves = new ArrayList<>();

    /**
     * Reads every Datalove row into loves as (Id, love) pairs, taken from columns 0 and 1. It
     * refills the same list object that was passed to the adapter instead of replacing it, then
     * asks the adapter to rebind. It must run after adapter is assigned in onCreate, because it
     * calls notifyDataSetChanged on it.
     */
    private void LoadLoves() {
        Cursor c = db.query("SELECT * FROM Datalove");
        loves.clear();
        // The do-while reads the first row without checking the result of moveToFirst, so it
        // relies on the table holding at least one row. onCreate seeds the table before this
        // method is called.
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
     * Appends the content in display order: an Integer 0, a title String, then 21 GuideArticle
     * entries whose third argument runs from "1" to "21". That makes 23 entries, so a fresh
     * database gets 23 Datalove rows. items is never cleared here, so a second call would append
     * duplicates.
     */
    public void loadItems() {
        items.add(0);
        Object item1 = "Mẫu Thiết Kế Nhà Đẹp";
        items.add(item1);

        Object item2 = new GuideArticle(0,"20 m\u00e2\u0303u thi\u00ea\u0301t k\u00ea\u0301 m\u0103\u0323t ti\u00ea\u0300n nha\u0300 \u00f4\u0301ng 2 t\u00e2\u0300ng \u0111e\u0323p" , "1" ,"");
        items.add(item2);

        Object item3 = new GuideArticle(0,"11 mẫu phòng khách  đẹp, hiện đại được ưa chuộng" , "2","");
        items.add(item3);

        Object item4 = new GuideArticle(0,"Những mẫu thiết kế phòng ngủ đẹp phù hợp xu hướng" , "3","");
        items.add(item4);


        Object item5 = new GuideArticle(0,"Những mẫu nhà 1 trệt 2 lầu đẹp nổi bật" , "4","");
        items.add(item5);

        Object item6 = new GuideArticle(0,"10 bản vẽ thiết kế phòng khách giúp bạn bố trí không gian hợp lý" , "5","");
        items.add(item6);

        Object item7 = new GuideArticle(0,"30 m\u00e2\u0303u thi\u00ea\u0301t k\u00ea\u0301 m\u0103\u0323t ti\u00ea\u0300n \u00e2\u0301n t\u01b0\u01a1\u0323ng cho nha\u0300 ph\u00f4\u0301 3 t\u00e2\u0300ng \u0111e\u0323p" , "6","");
        items.add(item7);

        Object item8 = new GuideArticle(0,"8 mẫu phòng ăn đẹp nổi bật năm 2019 được các gia chủ yêu thích" , "7","");
        items.add(item8);


        Object item13 = new GuideArticle(0,"Tổng hợp 15 mẫu nội thất phòng ngủ đẹp cho vợ chồng trẻ" , "8","");
        items.add(item13);

        Object item14 = new GuideArticle(0,"Thi\u00ea\u0301t K\u00ea\u0301 Nha\u0300 1 T\u00e2\u0300ng 3 Pho\u0300ng Ngu\u0309 Chi\u0309 V\u01a1\u0301i 800 Tri\u00ea\u0323u" , "9","");
        items.add(item14);


        Object item15 = new GuideArticle(0,"Thi\u00ea\u0301t K\u00ea\u0301 N\u00f4\u0323i Th\u00e2\u0301t Th\u00f4ng Minh Cho Nha\u0300 Ph\u00f4\u0301 Hi\u00ea\u0323n \u0110a\u0323i" , "10","");
        items.add(item15);


        Object item16 = new GuideArticle(0,"5 Mẫu Nhà Ống 1 Tầng Giá Rẻ Được Xây Dựng Nhiều" , "11","");
        items.add(item16);

        Object item17 = new GuideArticle(0,"6 Mẫu Nhà Phố 1 Tầng Đẹp Nhiều Người Lựa Chọn", "12","");
        items.add(item17);

        Object item18 = new GuideArticle(0,"Nh\u01b0\u0303ng m\u00e2\u0303u thi\u00ea\u0301t k\u00ea\u0301 nha\u0300 2 t\u00e2\u0300ng 100m2 \u0111e\u0323p va\u0300 sang tro\u0323ng" , "13","");
        items.add(item18);

        Object item19 = new GuideArticle(0,"Ngắm Các Mẫu Nhà Phố 3 Tầng Đẹp Được Ưa Chuộng Hiện Nay" , "14","");
        items.add(item19);

        Object item20 = new GuideArticle(0,"Kinh Nghiệm Xây Nhà – Chuẩn Bị Để Có Một Ngôi Nhà Phố Đẹp" , "15","");
        items.add(item20);

        Object item21 = new GuideArticle(0,"Quy trình xây nhà – Điều bạn nên biết trước khi xây nhà" , "16","");
        items.add(item21);

        Object item22 = new GuideArticle(0,"Những Lưu Ý Khi Mua Vật Liệu Xây Dựng Nhà Ở" , "17","");
        items.add(item22);


        Object item23 = new GuideArticle(0,"Thủ tục xin giấy phép xây dựng nhà ở – Công ty Song Phát" , "18","");
        items.add(item23);

        Object item25 = new GuideArticle(0,"Những lưu ý khi chọn mua đất xây dựng nhà" , "19","");
        items.add(item25);


        Object item26 = new GuideArticle(0,"Những điều kiêng kỵ bạn cần biết khi xây nhà mới" , "20","");
        items.add(item26);

        Object item27 = new GuideArticle(0,"43 mẫu nhà đẹp với giá xây chỉ từ 100 triệu cho vợ chồng trẻ" , "21","");
        items.add(item27);


    }

    /**
     * Back does not finish at once. AdManager receives the activity and a callback, and finish
     * runs only when that callback's onComplete fires. super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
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
        toolbar.setTitle("Mẫu Thiết Kế Nhà Đẹp");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull turns a missing action bar into an immediate NullPointerException.
        // setSupportActionBar on the line above is what supplies it.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        // The container's visibility is changed only in onAdLoaded, so until an ad arrives it
        // keeps whatever visibility the layout gives it.
        final LinearLayout adContainer = findViewById(R.id.layoutquangcaomain);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // The banner is built in code with the unit id from the Banner string resource and the
        // standard BANNER size, added to the container, then requested.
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
        // loadItems must run before seeding, because the number of rows inserted equals
        // items.size().
        loadItems();
        db = new FavoriteDbHelper(this, "mauthietkenha.sqlite", null, 1);
        // Datalove holds an autoincrement Id and an integer love value. IF NOT EXISTS makes this
        // statement a no-op on later launches.
        db.execute("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");
        Cursor c = db.query("SELECT * FROM Datalove");
        // Seeding happens only when the table is empty. Each insert passes null for Id, so SQLite
        // assigns 1, 2, 3 and so on, with love set to 0. A table that already has rows keeps its
        // row count even if items later changes length.
        if (c.getCount() == 0) {
            for (int i = 0; i < items.size(); i++) {
                db.execute("INSERT INTO Datalove VALUES(null,0)");
            }
        }
        c.close();
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        // The adapter receives items and a still-empty loves list. LoadLoves fills loves
        // afterwards and triggers a rebind.
        adapter = new HouseDesignAdapter(getApplicationContext(), items, loves);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        LoadLoves();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Styles the SearchView's internal text field, found by the appcompat id search_src_text,
        // with white text and a light grey hint.
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem menuItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView)menuItem.getActionView();
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);
        // Each text change and each submit passes the current text to adapter.filter. Returning
        // false leaves SearchView's default handling in place.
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
        // android.R.id.home is the up arrow enabled in onCreate. Tapping it finishes straight
        // away, without the ad step that back goes through.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}

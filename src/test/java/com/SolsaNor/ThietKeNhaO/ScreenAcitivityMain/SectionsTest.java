/*
 * Checks the four section list screens and the web page screens under Robolectric. Each list holds
 * a slideshow row, a header row and then the articles; search filters that list, hearts keep
 * favourites across reopenings, and each article opens its guide page at the right address.
 * Helpers lay the RecyclerView out at 480 by 20000 so that every row has a view holder, type into
 * the toolbar's search view, and read which drawable a heart shows. The main looper is drained
 * after each action so that posted work has run.
 */
package com.SolsaNor.ThietKeNhaO.ScreenAcitivityMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.SolsaNor.ThietKeNhaO.ActivityChiTietUngDung.ActivityWebviewCamNangXayNha;
import com.SolsaNor.ThietKeNhaO.ActivityChiTietUngDung.ActivityWebviewKinhNghiemXayNha;
import com.SolsaNor.ThietKeNhaO.ActivityChiTietUngDung.ActivityWebviewMauNhaDep;
import com.SolsaNor.ThietKeNhaO.ActivityChiTietUngDung.ActivityWebviewThietKeNhaO;
import com.SolsaNor.ThietKeNhaO.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    private static final String GUIDES = "http://guides.example/A_Data/DATA_HTML/UngDungThietKeNhaO_HTML/";
    private static final Class<?>[] SCREENS = {ActivityThietKeNhaO.class, ActivityMauThietKeNha.class,
            ActivityKinhNghiemXayNha.class, ActivitySolsaNor.class};

    private static <T extends AppCompatActivity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The list, laid out tall enough to hold every row. */
    private static RecyclerView list(AppCompatActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rvdanhsach);
        // The list is made 20000 tall so every row is bound. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, and row() would then fail on it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    private static View row(AppCompatActivity screen, int position) {
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void search(AppCompatActivity screen, String query) {
        Toolbar toolbar = screen.findViewById(R.id.toolba);
        ((SearchView) toolbar.getMenu().findItem(R.id.mnuSeach).getActionView()).setQuery(query, false);
    }

    private static int heart(AppCompatActivity screen, int position) {
        ImageView heart = row(screen, position).findViewById(R.id.love);
        // getCreatedFromResId gives the drawable's resource id, so love and unlove can be compared
        // as ids.
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    private static void tapHeart(AppCompatActivity screen, int position) {
        row(screen, position).findViewById(R.id.love).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screensShowSlideshowHeaderAndArticlesAndCloseOnBack() {
        String[] titles = {"Thiết Kế Nhà Ở", "Mẫu Thiết Kế Nhà Đẹp", "Kinh Nghiệm Xây Nhà", "Cẩm Nang Xây Nhà"};
        // The item count adds 2 to these, for the slideshow at position 0 and the header at 1, so
        // 11 articles give 13 rows.
        int[] articles = {11, 21, 5, 4};
        for (int i = 0; i < SCREENS.length; i++) {
            AppCompatActivity screen = open(SCREENS[i].asSubclass(AppCompatActivity.class), null);
            ActionBar bar = screen.getSupportActionBar();
            assertEquals(titles[i], bar.getTitle());
            assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutquangcaomain).getVisibility());
            assertEquals(articles[i] + 2, list(screen).getAdapter().getItemCount());
            // Row 0 is the slideshow ViewFlipper, row 1 is a TextView holding the section title,
            // and row 2 is the first article.
            assertEquals(5, ((ViewFlipper) row(screen, 0)).getChildCount());
            assertEquals(titles[i], ((TextView) row(screen, 1)).getText().toString());
            assertTrue(((TextView) row(screen, 2).findViewById(R.id.tieude)).getText().length() > 0);
            screen.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void slideshowRowBoundAgainKeepsFiveSlidesAndOneTimerThatStopsWithTheScreen() {
        for (Class<?> type : SCREENS) {
            ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(type.asSubclass(AppCompatActivity.class)).setup();
            AppCompatActivity screen = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // "zzz" empties the list and "" brings every row back, so the slideshow row is bound a
            // second time, about 1 s after the first bind.
            search(screen, "zzz");
            list(screen);
            search(screen, "");
            ViewFlipper slides = (ViewFlipper) row(screen, 0);
            assertEquals(type.getName(), 5, slides.getChildCount());
            shadowOf(Looper.getMainLooper()).idle();
            // the first bind's timer, had it lived on, would tick 10 s after it began, 1 s before the new one
            Animation mark = new AlphaAnimation(0, 1);
            slides.setInAnimation(mark);
            // 9500 ms after the rebind is about 10.5 s after the first bind. That is past the
            // first timer's tick but before the new timer's tick, so an unchanged mark shows the
            // old timer was cancelled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9500));
            assertSame(type.getName(), mark, slides.getInAnimation());
            controller.pause().stop().destroy();
            // 20 s after destroy covers the new timer's tick, so an unchanged mark shows it
            // stopped with the screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            assertSame(type.getName(), mark, slides.getInAnimation());
        }
    }

    @Test
    public void searchIgnoresAccentsAndAnEmptyQueryBringsAllBack() {
        ActivityKinhNghiemXayNha screen = open(ActivityKinhNghiemXayNha.class, null);
        // "nha" without accents matches the accented titles. The two matches sit at positions 0
        // and 1, so the slideshow and header rows are absent while a search is active.
        search(screen, "nha");
        assertEquals(2, list(screen).getAdapter().getItemCount());
        assertEquals("BƯỚC I.LẬP KẾ HOẠCH XÂY NHÀ", ((TextView) row(screen, 0).findViewById(R.id.tieude)).getText().toString());
        assertEquals("BƯỚC III.TIẾN HÀNH XÂY NHÀ", ((TextView) row(screen, 1).findViewById(R.id.tieude)).getText().toString());
        search(screen, "");
        // The empty query restores the 5 articles plus the 2 leading rows.
        assertEquals(7, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void favouriteIsKeptWhenTheScreenOpensAgain() {
        ActivitySolsaNor screen = open(ActivitySolsaNor.class, null);
        // Position 3 is the second article.
        assertEquals(R.drawable.unlove, heart(screen, 3));
        tapHeart(screen, 3);
        assertEquals("Đã thích", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.love, heart(screen, 3));

        // A fresh instance reads the favourite back, so it is stored beyond the screen. The
        // neighbouring row 2 stays unmarked.
        screen = open(ActivitySolsaNor.class, null);
        assertEquals(R.drawable.love, heart(screen, 3));
        assertEquals(R.drawable.unlove, heart(screen, 2));
        tapHeart(screen, 3);
        assertEquals("Xóa thích", ShadowToast.getTextOfLatestToast());
        // Tapping the heart again removes the favourite, and it stays removed after another
        // reopening.
        assertEquals(R.drawable.unlove, heart(open(ActivitySolsaNor.class, null), 3));
    }

    @Test
    public void favouriteSetDuringASearchMarksThatArticle() {
        ActivityThietKeNhaO screen = open(ActivityThietKeNhaO.class, null);
        search(screen, "phong");
        // There is one match, so position 0 is that article itself.
        assertEquals(1, list(screen).getAdapter().getItemCount());
        assertEquals(R.drawable.unlove, heart(screen, 0));
        tapHeart(screen, 0);
        assertEquals("Đã thích", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.love, heart(screen, 0));

        screen = open(ActivityThietKeNhaO.class, null);
        // Positions 2 to 12 cover all 11 articles. Only row 11 may be marked, which shows the
        // heart tapped at filtered position 0 was saved for that article and not for the list's
        // first row.
        for (int position = 2; position < 13; position++) {
            assertEquals("row " + position, position == 11 ? R.drawable.love : R.drawable.unlove, heart(screen, position));
        }
    }

    @Test
    public void articleOpensItsGuidesPage() {
        Class<?>[] pages = {ActivityWebviewThietKeNhaO.class, ActivityWebviewMauNhaDep.class,
                ActivityWebviewKinhNghiemXayNha.class, ActivityWebviewCamNangXayNha.class};
        // These are the page parameters expected for the first article of each section, in the
        // order of SCREENS.
        String[] addresses = {"ThietKeNhaO/?page=8", "MauNhaDep/?page=1", "KinhNghiemXayNha/?page=5", "CamNangXayNha/?page=4"};
        for (int i = 0; i < SCREENS.length; i++) {
            AppCompatActivity screen = open(SCREENS[i].asSubclass(AppCompatActivity.class), null);
            View article = row(screen, 2);
            article.performClick();
            // The start is recorded on the application's shadow, which is where this test reads
            // the next started activity.
            Intent intent = shadowOf(screen.getApplication()).getNextStartedActivity();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            assertEquals(((TextView) article.findViewById(R.id.tieude)).getText().toString(), intent.getStringExtra("tieude"));

            // The captured intent opens the page screen, so its title and address come from the
            // extras that the list put in.
            AppCompatActivity page = open(pages[i].asSubclass(AppCompatActivity.class), intent);
            assertEquals(intent.getStringExtra("tieude"), page.getTitle().toString());
            assertEquals(GUIDES + addresses[i], shadowOf((WebView) page.findViewById(R.id.webviewm)).getLastLoadedUrl());
        }
    }

    @Test
    public void pageScreensHideProgressRotateAndCloseAfterTheAdStep() {
        Intent article = new Intent().putExtra("tieude", "Nguyên tắc thiết kế").putExtra("noidung", "12");
        // ActivityPhongThuyTrongXayNha opens without extras, while the article intent gives
        // ActivityWebviewThietKeNhaO its title and page 12.
        AppCompatActivity[] screens = {open(ActivityPhongThuyTrongXayNha.class, null), open(ActivityWebviewThietKeNhaO.class, article)};
        for (AppCompatActivity screen : screens) {
            WebView web = screen.findViewById(R.id.webviewm);
            View progress = screen.findViewById(R.id.progressdialog);
            View rotate = screen.findViewById(R.id.btn);
            assertEquals(View.VISIBLE, progress.getVisibility());
            // The client's callback is called directly, standing in for the end of a page load.
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            assertEquals(View.INVISIBLE, progress.getVisibility());
            assertEquals(View.VISIBLE, web.getVisibility());
            rotate.performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
            rotate.performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
            screen.onBackPressed();
            // Back runs through the ad step first, and it must still end with the screen
            // finishing.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
        }
        // Without any extras, ActivityPhongThuyTrongXayNha loads page 2 of the PhongThuyVaXayNha
        // folder.
        assertEquals(GUIDES + "PhongThuyVaXayNha/?page=2", shadowOf((WebView) screens[0].findViewById(R.id.webviewm)).getLastLoadedUrl());
    }
}

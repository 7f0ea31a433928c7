/*
 * Shows a mixed list of slideshow, section headers and house design articles in a RecyclerView,
 * with a search filter and a heart toggle per article. The Java type of each item picks its row:
 * an Integer becomes the image slideshow, a String a header and a GuideArticle a tappable article
 * row. filter() rebuilds the shown list from a private copy of the full list, and heart state in
 * favoriteItems and the Datalove row Id in mauthietkenha.sqlite are both found by an article's
 * index in that full copy. Tapping an article highlights it and opens ActivityWebviewMauNhaDep
 * with its title and content.
 */
package com.SolsaNor.ThietKeNhaO.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolsaNor.ThietKeNhaO.ActivityChiTietUngDung.ActivityWebviewMauNhaDep;
import com.SolsaNor.ThietKeNhaO.R;
import com.SolsaNor.ThietKeNhaO.model.FavoriteItem;
import com.SolsaNor.ThietKeNhaO.model.GuideArticle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

// Mẫu thiết kế nhà
public class HouseDesignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, load animations, build slide images, show toasts, open the database
     * helper and start the article screen.
     */
    private Context context;
    /**
     * Every slide bind adds all five of these drawables to the flipper in this order, so a random
     * start index falls in 0..4.
     */
    private int[] images = {R.drawable.h1, R.drawable.h2, R.drawable.h3, R.drawable.h4, R.drawable.h5};
    /**
     * Private copy taken in the constructor; filter() reads from it, and its indexes are what
     * favoriteItems and Datalove Ids are keyed by.
     */
    private List<Object> allItems;
    /**
     * The caller's own list, not a copy; filter() clears and refills it, so the caller's list
     * changes too, and it is what the RecyclerView displays.
     */
    private List<Object> filteredItems;
    /**
     * Looked up by allItems index, so it must have an entry at each index an article occupies in
     * allItems, including the slots taken by the slide and headers before it.
     */
    private ArrayList<FavoriteItem> favoriteItems;
    /**
     * Replaced by a new helper on every heart tap.
     */
    private FavoriteDbHelper favoriteDbHelper;
    /**
     * Position in filteredItems of the last tapped article, or -1 before any tap; filter() leaves
     * it unchanged, so the highlight follows whatever row then sits there.
     */
    private int selectedPosition = -1;
    /**
     * allItems index of the article whose heart was tapped last.
     */
    private int lovePosition = -1;

    /**
     * filteredItems keeps the passed list while allItems gets a snapshot of its contents, so
     * filtering can always restore the full set.
     */
    public HouseDesignAdapter(Context context, List<Object> itemList, ArrayList<FavoriteItem> favoriteItems)
    {
        this.filteredItems = itemList;
        this.context = context;
        this.favoriteItems = favoriteItems;
        this.allItems = new ArrayList<>();
        this.allItems.addAll(itemList);
    }

    // ktra có dấu
    private char aA[] = {'à','á','ạ','ả','ã','â','ầ','ấ','ậ','ẩ','ẫ','ă','ằ','ắ','ặ','ẳ','ẵ'};
    private char eA[] = {'ê','ề','ế','ệ','ể','ễ','è','é','ẹ','ẻ','ẽ'};
    private char iA[] = {'ì','í','ị','ỉ','ĩ'};
    private char oA[] = {'ò','ó','ọ','ỏ','õ','ô','ồ','ố','ộ','ổ','ỗ','ơ','ờ','ớ','ợ','ở','ỡ'};
    private char uA[] = {'ù','ú','ụ','ủ','ũ','ư','ừ','ứ','ự','ử','ữ'};
    private char yA[] = {'ỳ','ý','ỵ','ỷ','ỹ'};
    /**
     * Only lowercase đ is listed; an uppercase Đ still maps because removeAccent lowercases first.
     */
    private char dA[] = {'đ'};

    // chuyển từ có dấu sang không dấu
    private String removeAccent(String s) {

        // Lowercasing first lets the tables hold only lowercase letters; it uses the default
        // locale.
        s = s.toLowerCase();
        // When position i holds a listed letter, String.replace swaps every copy of it in the
        // string; a char is swapped for a char, so the length and i stay valid, e.g. "Mẫu Nhà"
        // becomes "mẫu nhà" and then "mau nha".
        for (int i = 0; i < s.length(); i++) {
            for (char a : aA) {
                if (a == s.charAt(i)) {
                    s = s.replace(s.charAt(i), 'a');
                }
            }
            for (char a : dA) {
                if (a == s.charAt(i)) {
                    s = s.replace(s.charAt(i), 'd');
                }
            }
            for (char a : eA) {
                if (a == s.charAt(i)) {
                    s = s.replace(s.charAt(i), 'e');
                }
            }
            for (char a : iA) {
                if (a == s.charAt(i)) {
                    s = s.replace(s.charAt(i), 'i');
                }
            }
            for (char a : oA) {
                if (a == s.charAt(i)) {
                    s = s.replace(s.charAt(i), 'o');
                }
            }
            for (char a : uA) {
                if (a == s.charAt(i)) {
                    s = s.replace(s.charAt(i), 'u');
                }
            }
            for (char a : yA) {
                if (a == s.charAt(i)) {
                    s = s.replace(s.charAt(i), 'y');
                }
            }
        }
        // Characters found in no table, such as plain letters, digits or spaces, come back
        // unchanged.
        return s;
    }

    //filter

    public void filter(String s) {
        // The query gets the same normalization as the titles below, so "mau" matches a title
        // containing "Mẫu".
        s = removeAccent(s.toLowerCase(Locale.getDefault()));
        filteredItems.clear();
        // An empty query puts back every item in its original order, the slide and headers
        // included.
        if (s.length() == 0) {
            filteredItems.addAll(allItems);
        } else {
            // A non-empty query keeps only articles whose normalized title contains it; the slide
            // and headers drop out and kept articles stay in allItems order.
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i) instanceof GuideArticle)
                {
                    if (removeAccent(((GuideArticle) allItems.get(i)).getTitle().toLowerCase(Locale.getDefault())).contains(s))
                        filteredItems.add(allItems.get(i));
                }
            }
        }
        // A full refresh is used because any number of rows may have appeared or gone.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }
    @Override
    public int getItemViewType(int position)
    {

        // Integer maps to 0 (slide), String to 2 (header) and GuideArticle to 1 (article); these
        // numbers must match the cases in onCreateViewHolder and onBindViewHolder.
        if(filteredItems.get(position) instanceof Integer)
        {
            return 0;
        }
        else if (filteredItems.get(position) instanceof String)
        {
            return 2;
        }
        else if(filteredItems.get(position) instanceof GuideArticle)
        {
            return 1;
        }

        // Any other item type gets -1, which reaches the default branch of onCreateViewHolder.
        return  -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position))
        {
            case 0:
            {
                // The animations are loaded anew on each bind, so each slide bind gets its own
                // Animation objects and lists.
                SlideViewHolder slideViewHolder = (SlideViewHolder) holder;

                // trượt phải - trong - ẩn
                final Animation translaterightfadein = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslaterightfadein);
                // trượt phải - ngoài - mờ
                final Animation translaterightfadeuot = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translaterightfadeuot);
                // trượt trái - trong - ẩn
                final Animation translateleftfadein = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfadein);
                // trượt trái - ngoài - mờ
                final Animation translatelefttfadeuot = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfadeout);
                // mờ dần
                final Animation fadeout = AnimationUtils.loadAnimation(context, R.anim.congthucandam_fadeout);

                // xoay ngang phải
                final Animation translaterfaderotatein = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslaterightfaderotatein);
                // ẩn
                final Animation translaterfaderotateuot = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translaterightfaderotateuot);

                // xoay ngang trái
                final Animation translatelfaderotatein = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfaderotatein);
                // ẩn
                final Animation translatelftfaderotateuot = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translatelefttfaderotateuot);

                // import anim vào arraylist chạy
                ArrayList<Animation> tranXin = new ArrayList<Animation>(); // vào
                // Four in and five out animations, shuffled separately, so any in can pair with
                // any out.
                ArrayList<Animation> tranXout = new ArrayList<Animation>(); // ngoài

                tranXin.add(translaterightfadein);
                tranXin.add(translateleftfadein);

                tranXin.add(translaterfaderotatein);
                tranXin.add(translatelfaderotatein);

                tranXout.add(translaterightfadeuot);
                tranXout.add(translatelefttfadeuot);
                tranXout.add(fadeout);

                tranXout.add(translaterfaderotateuot);
                tranXout.add(translatelftfaderotateuot);

                // Each bind fills the flipper afresh.
                slideViewHolder.flipper.removeAllViews();
                // removeAllViews above keeps a rebind from stacking a second set of five images.
                for(int image:images)
                {
                    ImageView imageView = new ImageView(context);
                    // thiết lập chế độ khi scale ảnh thay đổi kíck thước ảnh vào View
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(image);
                    slideViewHolder.flipper.addView(imageView);
                }
                // Random top ảnh hiển thị ở mỗi lần lặp
                Random random = new Random();
                // nextInt(5) returns 0 to 4, e.g. 0 shows the first drawable first.
                int index = random.nextInt(images.length);
                slideViewHolder.flipper.setDisplayedChild(index);

                // đổi ảnh sau mỗi 5s
                slideViewHolder.flipper.setFlipInterval(5000);
                // auto chạy
                slideViewHolder.flipper.setAutoStart(true);
                // lấy anim của arraylist chạy
                slideViewHolder.flipper.setInAnimation(tranXin.get(0));
                // Until the first tick, flips use the first entry of each list, the right-slide
                // fade in and fade out.
                slideViewHolder.flipper.setOutAnimation(tranXout.get(0));

                //random vs đếm lại sau 1 phút 30s , thời gian chạy từng hiệu ứng 10s
                // A rebind replaces the holder's timer.
                slideViewHolder.timer.replace(new CountDownTimer(90000,10000)
                {
                    // Each tick, about every 10 seconds, reshuffles both lists and takes the first
                    // entry; with flips every 5 seconds each pair covers about two flips.
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Collections.shuffle(tranXin);
                        Collections.shuffle(tranXout);
                        slideViewHolder.flipper.setInAnimation(tranXin.get(0));
                        slideViewHolder.flipper.setOutAnimation(tranXout.get(0));
                    }
                    // Restarting from onFinish turns the 90-second countdown into an endless cycle
                    // of ticks.
                    @Override
                    public void onFinish() {
                        // lặp lại ngay sau khi kết thúc
                        start();
                    }
                }.start());


                break;
            }

            case 1:{

                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // The cast holds because type 1 is returned only for a GuideArticle.
                GuideArticle guideArticle = (GuideArticle) filteredItems.get(position);

                itemViewHolder.tieuDe.setText(guideArticle.getTitle());
                // Non-selected rows are set back to white, which clears a tint left on a recycled
                // view.
                itemViewHolder.itemView.setBackgroundColor(selectedPosition == position ? Color.parseColor("#beb1defa") : Color.WHITE);
                // favoriteItems is read at the entry's index in allItems.
                int love = favoriteItems.get(allItems.indexOf(guideArticle)).getLove();

                // 0 shows the empty heart; any other value shows the filled heart.
                switch (love)
                {
                    case 0:
                    {
                        itemViewHolder.love.setImageResource(R.drawable.unlove);
                        break;
                    }
                    default:
                    {
                        itemViewHolder.love.setImageResource(R.drawable.love);
                        break;
                    }
                }

                break;
            }
            case 2:
            {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // The header text is the String item itself.
                headerViewHolder.header.setText(filteredItems.get(position).toString());
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 uses line_slide, 1 line_rview and 2 line_header.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;
        switch (viewType)
        {
            case 0:
            {
                view = layoutInflater.inflate(R.layout.line_slide,viewGroup,false);
                return new SlideViewHolder(view);
            }
            case 1:
            {
                view = layoutInflater.inflate(R.layout.line_rview,viewGroup,false);
                return new ItemViewHolder(view);
            }
            case 2:
            {
                view = layoutInflater.inflate(R.layout.line_header,viewGroup,false);
                return new HeaderViewHolder(view);

            }
            default:
                // No holder is built for a type outside 0 to 2.
                return null;
        }
    }

    /**
     * Holds the flipper and one timer per holder, created once and reused across binds.
     */
    public class SlideViewHolder extends RecyclerView.ViewHolder
    {
        ViewFlipper flipper;
        final SlideshowTimer timer = new SlideshowTimer();
        SlideViewHolder(@NonNull View itemView) {
            super(itemView);
            flipper = itemView.findViewById(R.id.flipper);
            // Registered once so the timer hears when this flipper is attached to or detached from
            // the window.
            flipper.addOnAttachStateChangeListener(timer);
        }
    }

    /**
     * Listeners are set once per holder and read the position at click time, so they stay right
     * after recycling and filtering.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        TextView tieuDe;
        ImageView love;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tieuDe = itemView.findViewById(R.id.tieude);
            love = itemView.findViewById(R.id.love);

            itemView.findViewById(R.id.love).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A holder with no position, such as one being removed, ignores the tap.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    // A new helper is opened on each tap, always on mauthietkenha.sqlite with
                    // version 1.
                    favoriteDbHelper = new FavoriteDbHelper(context,"mauthietkenha.sqlite", null,1);
                    // Turns the filtered position into the allItems index; e.g. if the tapped row
                    // is allItems entry 4, Datalove Id 5 is updated.
                    lovePosition = allItems.indexOf(filteredItems.get(getAdapterPosition()));
                    // The rebind requested here runs after the handler returns, so it sees the
                    // love value set below.
                    notifyItemChanged(getAdapterPosition());
                    // lovePosition is the entry's index in allItems, which favoriteItems and the
                    // Datalove rows line up with. Database Ids start at 1, so entry 0 maps to Id 1.
                    int id = lovePosition+1;
                    int love = favoriteItems.get(lovePosition).getLove();

                    // Toggles: 0 becomes 1 and any other value becomes 0, written to Datalove
                    // first and then to the in-memory entry.
                    switch (love)
                    {
                        case 0:
                        {
                            favoriteDbHelper.execute("UPDATE Datalove SET love ='1' WHERE Id ='"+id+"'");
                            Toast.makeText(context, "Đã thích", Toast.LENGTH_SHORT).show();
                            favoriteItems.get(lovePosition).setLove(1);
                            break;
                        }
                        default:
                        {
                            favoriteDbHelper.execute("UPDATE Datalove SET love ='0' WHERE Id ='"+id+"'");
                            Toast.makeText(context, "Xóa thích", Toast.LENGTH_SHORT).show();
                            favoriteItems.get(lovePosition).setLove(0);
                            break;
                        }
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    {
                        return;
                    }
                    // The old row is refreshed to drop its tint and the new one to gain it, so at
                    // most one row is highlighted.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);

                    int position = getAdapterPosition();
                    GuideArticle guidArticle = (GuideArticle) filteredItems.get(position);
                    // The article title and content travel as the extras "tieude" and "noidung".
                    Intent intent = new Intent(context, ActivityWebviewMauNhaDep.class);
                    intent.putExtra("tieude",guidArticle.getTitle());
                    intent.putExtra("noidung",guidArticle.getContent());
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

        }
    }

    /**
     * Holds the single TextView filled with the header String.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        TextView header;
        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header_id);
        }
    }
}

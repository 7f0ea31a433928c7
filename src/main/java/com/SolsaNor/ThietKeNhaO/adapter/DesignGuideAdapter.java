/*
 * Feeds a RecyclerView from a mixed list in which Integer entries show as an image slideshow,
 * String entries as section headers and GuideArticle entries as tappable rows. filter rebuilds the
 * shown list from a snapshot taken at construction, matching titles with Vietnamese tone marks
 * stripped. Tapping a row highlights it and opens the article in a web view activity. Tapping its
 * heart flips a like flag both in the favorites list and in the Datalove table, each looked up by
 * the entry's index in the snapshot.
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

import androidx.recyclerview.widget.RecyclerView;

import com.SolsaNor.ThietKeNhaO.ActivityChiTietUngDung.ActivityWebviewThietKeNhaO;
import com.SolsaNor.ThietKeNhaO.R;
import com.SolsaNor.ThietKeNhaO.model.FavoriteItem;
import com.SolsaNor.ThietKeNhaO.model.GuideArticle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class DesignGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list handed in by the caller, held by reference: filter clears and refills it, so the
     * caller's list changes too. Its indexes are the adapter positions.
     */
    private List<Object> items;
    /**
     * Copy of items taken once in the constructor; filtering never changes it, so an entry's index
     * here stays fixed and serves as its key into favorites and the database rows.
     */
    private List<Object> allItems;
    private Context context;
    /**
     * Created anew on each heart tap.
     */
    private FavoriteDbHelper dbHelper;
    /**
     * Like flags read by index in allItems; love 0 means not liked, and any other value counts as
     * liked.
     */
    private ArrayList<FavoriteItem> favorites;
    /**
     * Drawables shown by the slideshow, one page each.
     */
    private int[] imgid = {R.drawable.h1,R.drawable.h2,R.drawable.h3,R.drawable.h4,R.drawable.h5};
    /**
     * checkedPosition is the adapter position of the highlighted row, -1 before any row is tapped;
     * check records the last position whose heart was tapped.
     */
    private int checkedPosition = -1, check =-1;
    /**
     * Lowercase accented letters for each base vowel, plus đ, that removeAccents folds to the
     * plain letter.
     */
    private char[] aArray = {'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ','ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ' };
    private char[] eArray = {'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] iArray = {'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] oArray = {'ò', 'ó', 'ọ', 'ỏ', 'õ','ô','ồ','ố','ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] uArray = {'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] yArray = {'ỳ','ý','ỵ','ỷ','ỹ'};
    private char[] dArray = {'đ'};
    public DesignGuideAdapter(Context context,List<Object> items, ArrayList<FavoriteItem> favorites) {
        this.items = items;
        this.context = context;
        this.favorites = favorites;
        allItems = new ArrayList<>();
        allItems.addAll(items);
    }
    /**
     * Rebuilds items from allItems. An empty query, after lowercasing and folding, restores every
     * entry, slideshow and headers included; any other query keeps only articles whose folded
     * title contains it, so headers and the slideshow drop out. For example "Nhà" folds to "nha"
     * and keeps a title "Nhà bếp", which folds to "nha bep". A null query throws on toLowerCase.
     */
    public void filter(String charText) {
        charText = removeAccents(charText.toLowerCase(Locale.getDefault()));
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        }
        else
        {
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i) instanceof GuideArticle)
                    {
                        if (removeAccents(((GuideArticle) allItems.get(i)).getTitle().toLowerCase(Locale.getDefault())).contains(charText)) {
                            items.add(allItems.get(i));
                        }
                    }
            }
        }
        // A full refresh is needed because the list may have shrunk or grown by any amount.
        notifyDataSetChanged();
    }
    /**
     * Lowercases, then walks the string; when the character at i is in one of the arrays, every
     * occurrence of it in the whole string is replaced by the base letter. Replacement is char for
     * char, so the length and index i stay valid. Example: "Đà Nẵng" lowercases to "đà nẵng", then
     * đ→d, à→a and ẵ→a give "da nang". Characters outside the arrays pass through unchanged.
     */
    private String removeAccents(String text) {
        text = text.toLowerCase();
        for (int i = 0; i < text.length(); i++){
            for (char a : aArray) {
                if (a == text.charAt(i))
                    text = text.replace(text.charAt(i), 'a');
            }
            for (char a : dArray) {
                if (a == text.charAt(i))
                    text = text.replace(text.charAt(i), 'd');
            }
            for (char e : eArray) {
                if (e == text.charAt(i))
                    text = text.replace(text.charAt(i), 'e');
            }
            for (char i2 : iArray) {
                if (i2 == text.charAt(i))
                    text = text.replace(text.charAt(i), 'i');
            }
            for (char o : oArray) {
                if (o == text.charAt(i))
                    text = text.replace(text.charAt(i), 'o');
            }
            for (char u : uArray) {
                if (u == text.charAt(i))
                    text = text.replace(text.charAt(i), 'u');
            }
            for (char y : yArray) {
                if (y == text.charAt(i))
                    text = text.replace(text.charAt(i), 'y');
            }
        }
        return text;
    }
    /**
     * Header row showing a String entry.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        TextView tvdemuc;
        HeaderHolder(View itemView) {
            super(itemView);
            tvdemuc = itemView.findViewById(R.id.header_id);
        }
    }

    /**
     * Article row with a title and a heart toggle; both click listeners are set once per holder
     * and read the current adapter position at click time.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvtieude;
        ImageView love;
        ItemHolder(View itemView) {
            super(itemView);
            tvtieude = itemView.findViewById(R.id.tieude);
            love = itemView.findViewById(R.id.love);
            itemView.findViewById(R.id.love).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A holder whose item was removed or not yet laid out has no position, so the
                    // tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    // FavoriteDbHelper creates no tables, so Datalove must already exist in this
                    // file.
                    dbHelper = new FavoriteDbHelper(context,"thietkenhao.sqlite",null,1);
                    check = getAdapterPosition();
                    // notifyItemChanged only schedules a rebind, so when the row redraws it reads
                    // the flag set below and shows the new heart.
                    notifyItemChanged(check);
                    // Maps the shown position back to the index in allItems, which differs from it
                    // while a filter is active; indexOf matches by equals and returns the first
                    // match.
                    int postion = allItems.indexOf(items.get(getAdapterPosition()));
                    // Database row ids start at 1
                    int idsql = postion+1;
                    // favorites and the Datalove rows line up one to one with allItems, so both
                    // take the entry's index there, which a search does not change.
                    if(favorites.get(postion).getLove() == 0) {
                        // Example: the entry at index 4 of allItems with love 0 sets row Id 5 to 1
                        // and favorites entry 4 to 1; a second tap sets both back to 0.
                        dbHelper.execute("UPDATE Datalove SET love ='1' WHERE Id ='"+idsql+"'");
                        Toast.makeText(context,"Đã thích",Toast.LENGTH_SHORT).show();
                        favorites.get(postion).setLove(1);
                    }
                    else {
                        // Any nonzero love counts as liked and is reset to 0.
                        dbHelper.execute("UPDATE Datalove SET love ='0' WHERE Id ='"+idsql+"'");
                        Toast.makeText(context,"Xóa thích",Toast.LENGTH_SHORT).show();
                        favorites.get(postion).setLove(0);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    // Rebinding the old and the new position moves the highlight: the old row
                    // turns white and the new one gets the tint.
                    notifyItemChanged(checkedPosition);
                    checkedPosition = getAdapterPosition();
                    notifyItemChanged(checkedPosition);
                    int vitriid = getAdapterPosition();
                    GuideArticle article = (GuideArticle) items.get(vitriid);
                    Intent intent = new Intent(context, ActivityWebviewThietKeNhaO.class);
                    intent.putExtra("tieude", article.getTitle());
                    intent.putExtra("noidung", article.getContent());
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Slideshow row: a ViewFlipper with its SlideshowTimer registered as the flipper's
     * attach-state listener.
     */
    public class SlideHolder extends RecyclerView.ViewHolder {
        ViewFlipper slideimage;
        final SlideshowTimer timer = new SlideshowTimer();
        SlideHolder(View view) {
            super(view);
            slideimage = view.findViewById(R.id.flipper);
            slideimage.addOnAttachStateChangeListener(timer);
        }
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View types: 0 is the slideshow for Integer entries, 1 an article for GuideArticle, 2 a
        // header for String; an entry of any other class gets -1.
        if (items.get(position) instanceof Integer) {
            return 0;
        } else if (items.get(position) instanceof GuideArticle) {
            return 1;
        } else if (items.get(position) instanceof String) {
            return 2;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                final SlideHolder slideHolder = (SlideHolder) holder;

                // Four entrance and five exit animations are loaded fresh on each bind.
                Animation slideinRightleft, slideoutRightleft,slideinleftright,slideoutleftright,fadeout,
                        slideinrotateright,slideoutrotateright,slideinrotateleft,
                        slideoutrotateleft;
                slideinRightleft = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslaterightfadein);
                slideoutRightleft = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translaterightfadeuot);
                slideinleftright = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfadein);
                slideoutleftright = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfadeout);
                fadeout = AnimationUtils.loadAnimation(context, R.anim.congthucandam_fadeout);
                slideinrotateright = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslaterightfaderotatein);
                slideoutrotateright = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translaterightfaderotateuot);
                slideinrotateleft = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfaderotatein);
                slideoutrotateleft= AnimationUtils.loadAnimation(context, R.anim.congthucandam_translatelefttfaderotateuot);
                List<Animation> slideinanimation = new ArrayList<>();
                List<Animation> slideoutanimation = new ArrayList<>();
                slideinanimation.add(slideinRightleft);
                slideinanimation.add(slideinleftright);
                slideinanimation.add(slideinrotateright);
                slideinanimation.add(slideinrotateleft);
                slideoutanimation.add(slideoutRightleft);
                slideoutanimation.add(slideoutleftright);
                slideoutanimation.add(fadeout);
                slideoutanimation.add(slideoutrotateright);
                slideoutanimation.add(slideoutrotateleft);
                // Each bind fills the flipper afresh with one ImageView per entry of imgid.
                slideHolder.slideimage.removeAllViews();
                for (int j : imgid) {
                    ImageView image = new ImageView(context);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setImageResource(j);
                    slideHolder.slideimage.addView(image);
                }
                // Starts on a random page from 0 to imgid.length - 1, then flips every 5000 ms;
                // with auto start the flipper begins flipping once it is attached to a window.
                Random random = new Random();
                int index = random.nextInt(imgid.length);
                slideHolder.slideimage.setDisplayedChild(index);
                slideHolder.slideimage.setFlipInterval(5000);
                slideHolder.slideimage.setAutoStart(true);
                slideHolder.slideimage.setInAnimation(slideinanimation.get(0));
                slideHolder.slideimage.setOutAnimation(slideoutanimation.get(0));
                // Periodically pick random in/out animations; restarts itself when finished. A
                // rebind replaces the holder's timer.
                slideHolder.timer.replace(new CountDownTimer(90000, 10000) {
                    @Override
                    public void onTick(long l) {
                        Collections.shuffle(slideinanimation);
                        Collections.shuffle(slideoutanimation);
                        slideHolder.slideimage.setInAnimation(slideinanimation.get(0));
                        slideHolder.slideimage.setOutAnimation(slideoutanimation.get(0));
                    }
                    @Override
                    public void onFinish() {
                        // Restarting after 90 s keeps the shuffling going until the timer is
                        // cancelled.
                        start();
                    }
                }.start());

                break;
            case 1:
                final ItemHolder itemHolder = (ItemHolder) holder;
                GuideArticle articles = (GuideArticle)items.get(position);
                itemHolder.tvtieude.setText(articles.getTitle());
                // Only the row at checkedPosition gets the tint, whose eight hex digits parseColor
                // reads as alpha then RGB. Every other row is set back to white, which matters
                // because holders are recycled.
                if (checkedPosition == position) {
                    itemHolder.itemView.setBackgroundColor(Color.parseColor("#beb1defa"));
                }
                else {
                    itemHolder.itemView.setBackgroundColor(Color.WHITE);
                }
                // favorites is read at the entry's index in allItems.
                if (favorites.get(allItems.indexOf(articles)).getLove() == 0) {
                    itemHolder.love.setImageResource(R.drawable.unlove);
                } else {
                    itemHolder.love.setImageResource(R.drawable.love);
                }
                break;
            case 2:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                String documentItem = (String) items.get(position);
                headerHolder.tvdemuc.setText(documentItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                View view0 = layoutInflater.inflate(R.layout.line_slide, parent, false);
                return new SlideHolder(view0);
            case 1:
                View view1 = layoutInflater.inflate(R.layout.line_rview, parent, false);
                return new ItemHolder(view1);
            case 2:
                View view2 = layoutInflater.inflate(R.layout.line_header, parent, false);
                return new HeaderHolder(view2);
        }
        // Reached only for a view type outside 0 to 2, such as -1 for an entry of another class.
        return null;
    }
}

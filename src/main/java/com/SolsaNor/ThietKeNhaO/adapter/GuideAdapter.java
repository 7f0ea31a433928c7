package com.SolsaNor.ThietKeNhaO.adapter;

import android.content.Context;

import com.SolsaNor.ThietKeNhaO.ActivityChiTietUngDung.ActivityWebviewCamNangXayNha;
import com.SolsaNor.ThietKeNhaO.model.FavoriteItem;

import java.util.ArrayList;
import java.util.List;

// cẩm nang xây nhà: the same list as Kinh Nghiệm Xây Nhà, on its own file and article screen
public class GuideAdapter extends ExperienceAdapter {

    public GuideAdapter(Context context, List<Object> itemList, ArrayList<FavoriteItem> favoriteItems) {
        super(context, itemList, favoriteItems);
    }

    @Override
    protected String databaseName() {
        return "solsanor.sqlite";
    }

    @Override
    protected Class<?> articleScreen() {
        return ActivityWebviewCamNangXayNha.class;
    }
}

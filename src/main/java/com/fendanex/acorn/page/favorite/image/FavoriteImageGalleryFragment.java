package com.fendanex.acorn.page.favorite.image;

import android.os.Bundle;

import com.fendanex.acorn.entity.SearchImgEntity;
import com.fendanex.acorn.page.image.ImageGalleryFragment;

import java.util.ArrayList;

/**
 * The favourite images full screen: the gallery over the list FavoriteImageFragment hands over
 * (arguments "imgList" and "selection"), opened at the tapped image.
 */
public class FavoriteImageGalleryFragment extends ImageGalleryFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        ArrayList<SearchImgEntity> imgList = args.getParcelableArrayList("imgList");
        String[] urls = new String[imgList.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = imgList.get(i).getImgUrl();
        }
        setShowIndicator(true);
        setImageInfo(urls, args.getInt("selection"), null);
    }

    @Override
    public String getUmengPageName() {
        return "收藏图片大图";
    }
}

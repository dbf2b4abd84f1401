package com.fendanex.acorn.page.inspiration.tag;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.fendanex.acorn.action.inspiration.TagImageListAction;
import com.fendanex.acorn.page.user.DataLoader;

/**
 * Pages through the case images and inspirations of one tag name, 20 a page: the first page
 * arrives as refresh (9000), further pages as add (9001).
 */
public class TagImgDataLoader extends DataLoader {
    private static final int PAGE_SIZE = 20;
    private final String tagName;
    private int page = 1;

    public TagImgDataLoader(String tagName, HttpCallback callback) {
        super(callback);
        this.tagName = tagName;
    }

    @Override
    public void getDataFromDb() {
    }

    @Override
    public void getDataFromNet() {
        page = 1;
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_REFRESH, true);
        doRequest(new TagImageListAction(tagName, page, PAGE_SIZE), bundle);
    }

    @Override
    public void getNextDataFromNet() {
        page++;
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_REFRESH, false);
        doRequest(new TagImageListAction(tagName, page, PAGE_SIZE), bundle);
    }

    @Override
    public int getId2DB() {
        return 0;
    }

    @Override
    public int getId2Net() {
        return 6009;
    }
}

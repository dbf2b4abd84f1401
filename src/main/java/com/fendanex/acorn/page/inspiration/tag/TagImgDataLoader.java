package com.fendanex.acorn.page.inspiration.tag;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.action.inspiration.TagImageListAction;
import com.fendanex.acorn.page.user.PagedDataLoader;

/**
 * Pages through the case images and inspirations of one tag name, 20 a page: the first page
 * arrives as refresh (9000), further pages as add (9001).
 */
public class TagImgDataLoader extends PagedDataLoader {
    private final String tagName;

    public TagImgDataLoader(String tagName, HttpCallback callback) {
        super(callback);
        this.tagName = tagName;
    }

    @Override
    protected HttpOperation pageRequest(int pageNo, int pageSize) {
        return new TagImageListAction(tagName, pageNo, pageSize);
    }

    @Override
    public int getId2Net() {
        return 6009;
    }
}

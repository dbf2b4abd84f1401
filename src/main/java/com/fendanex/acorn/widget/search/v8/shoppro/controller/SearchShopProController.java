/*
 * Contract for a shop search: set the keyword, search, page onward, or look up a designer.
 */
package com.fendanex.acorn.widget.search.v8.shoppro.controller;

public interface SearchShopProController {

    /**
     * 请求搜索项目
     */
    void requestSearchShopPro();

    /**
     * 请求下一页搜索结果
     */
    void requestSearchNextShopPro();

    void requestDesigner(long designerId);

    void setKeyword(String keyword);
}

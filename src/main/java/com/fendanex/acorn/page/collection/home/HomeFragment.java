/*
 * Base for the home page: subclasses report the current tab index and show or hide the map button,
 * and the nested listener carries a finished search keyword.
 */
package com.fendanex.acorn.page.collection.home;

import com.fendanex.acorn.page.FrontController;

/**
 * 旧版首页（作品、工地两页，地图按钮，顶部搜索栏）。这一版首页的界面不在树中；这里只有旧搜索栏、
 * 筛选页和工地页依赖它的部分。
 */
public abstract class HomeFragment extends FrontController.FrontStub {

    /**
     * 搜索栏输入完成（按下键盘的搜索键）时交出关键字。
     */
    public interface SearchInputListener {
        void onInputFinished(String keyword);
    }

    /**
     * 显示或隐藏地图按钮：View.VISIBLE / View.INVISIBLE。
     */
    public abstract void mapBtnControl(int status);

    /**
     * 当前页：0 作品，1 工地。
     */
    public abstract int getPageIndex();
}

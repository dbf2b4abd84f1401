/*
 * A single callback: the host applies the bottom margin it is given to its content area.
 */
package com.fendanex.acorn.page;

/**
 * 主界面内容区（main stub）的宿主：搜索栏展开菜单时把内容区底边距收为 0，收起时还原为底栏高度。
 */
public interface MainStubController {

    void changeMainStubBottomMargin(int bottomMargin);
}

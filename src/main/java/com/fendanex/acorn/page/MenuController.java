package com.fendanex.acorn.page;

/**
 * What the user drawer panels (CommonUserFragment, DesignerUserFragment, NotLoggedInFragment) ask
 * of the drawer that holds them: close it, or show the panel that the tapped view's id names.
 */
public interface MenuController {

    void closeDrawer();

    void changeStub(int viewId);
}

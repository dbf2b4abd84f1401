package com.fendanex.acorn;

/**
 * A page (activity, fragment or dialog) that reports its start and end to the analytics SDK under
 * getUmengPageName(). getPageTrack/setPageTrack carry the page's place in the user's path; pages
 * that do not track one keep these defaults.
 */
public interface UmengPageProvider {

    String getUmengPageName();

    default String getPageTrack() {
        return getClass().getSimpleName();
    }

    default void setPageTrack(String pageTrack) {
    }
}

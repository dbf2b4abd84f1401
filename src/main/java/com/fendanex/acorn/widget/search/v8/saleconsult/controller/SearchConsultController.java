/*
 * Commands the fragment uses to drive a search: set the keyword, then ask for page one or the next
 * page.
 */
package com.fendanex.acorn.widget.search.v8.saleconsult.controller;

public interface SearchConsultController {

    void requestSearchConsult();

    void requestFindNextSearchConsult();

    void setKeyword(String content);
}

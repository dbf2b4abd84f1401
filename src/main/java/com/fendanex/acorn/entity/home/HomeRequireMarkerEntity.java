/*
 * Empty marker interface; the user-classify and sticky-header entities both implement it.
 */
package com.fendanex.acorn.entity.home;

public interface HomeRequireMarkerEntity {
}

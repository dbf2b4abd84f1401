/*
 * ordinal() follows the declared order: ROOM_AREA is 0 and ROOM_STYLE is 2.
 */
package com.fendanex.acorn.entity;

/**
 * 首页作品筛选的三类：面积（户型大小）、空间、风格。
 */
public enum HomeSelectionType {
    ROOM_AREA,
    ROOM_TYPE,
    ROOM_STYLE
}

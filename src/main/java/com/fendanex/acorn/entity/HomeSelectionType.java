package com.fendanex.acorn.entity;

/**
 * Which of the home works page's three filter buttons opened the selection popup: house type,
 * room space or style.
 */
public enum HomeSelectionType {
    ROOM_TYPE,
    ROOM_AREA,
    ROOM_STYLE
}

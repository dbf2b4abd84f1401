package com.fendanex.acorn.widget;

/**
 * Marker types of the views that take part in rectangle (scale) transitions: RectView for a view
 * whose rectangle is animated, RectLayoutListener for a container laying such views out. They
 * declare no methods.
 */
public final class RectLayout {

    private RectLayout() {
    }

    /** A view whose on-screen rectangle is animated. */
    public interface RectView {
    }

    /** A container that lays out RectViews. */
    public interface RectLayoutListener {
    }
}

// Stand-in for SmoothRefreshLayout's IIndicator (me.dkzwm.widget.srl, not served by any registry):
// where the pull stands, handed to header and footer views.
package me.dkzwm.widget.srl.indicator;

public interface IIndicator {
    /** Pixels the header (pulling down) or footer (pulling up) is shown by now. */
    int getCurrentPos();

    /** getCurrentPos() before the last move. */
    int getLastPos();

    /** Pull distance from which releasing starts a refresh (the header height). */
    int getOffsetToRefresh();

    /** Pull distance from which releasing starts a load-more (the footer height). */
    int getOffsetToLoadMore();

    boolean isOverOffsetToRefresh();

    boolean isOverOffsetToLoadMore();

    /** True on the first move away from position 0. */
    boolean hasJustLeftStartPosition();

    /** True on the move that brings the position back to 0. */
    boolean hasJustBackToStartPosition();

    /** True while a finger is down on the layout. */
    boolean hasTouched();
}

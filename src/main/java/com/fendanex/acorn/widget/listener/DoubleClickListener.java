package com.fendanex.acorn.widget.listener;

/**
 * Click listener that acts on double taps only (single taps do nothing); see
 * {@link OnDoubleClickListener}.
 */
public abstract class DoubleClickListener extends OnDoubleClickListener {
}

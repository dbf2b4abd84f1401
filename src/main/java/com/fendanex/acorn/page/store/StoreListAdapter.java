package com.fendanex.acorn.page.store;

import android.widget.BaseAdapter;

/**
 * Base of the store pages' adapters whose list arrives whole: reaching its bottom loads nothing
 * more.
 */
public abstract class StoreListAdapter extends BaseAdapter {
}

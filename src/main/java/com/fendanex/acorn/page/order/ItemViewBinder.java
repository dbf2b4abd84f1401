package com.fendanex.acorn.page.order;

/**
 * Binds one row of the order list: the adapter keeps the binder as the row view's tag, hands it
 * the listener, then refreshes it with the row's entity and position.
 *
 * @param <T> the row's entity
 * @param <L> the listener the row reports its clicks to
 */
public interface ItemViewBinder<T, L> {

    void refresh(T entity, int position);

    void setOnItemClickListener(L listener);
}

package com.fendanex.acorn.util;

import java.util.ArrayDeque;

/**
 * 定长先进先出队列：满了以后再放入，最早的一个被挤出。toString 为 "[a, b, c]"（最早的在前）。
 */
public class CircularFifoQueue<E> extends ArrayDeque<E> {

    private final int maxElements;

    public CircularFifoQueue(int maxElements) {
        super(maxElements);
        this.maxElements = maxElements;
    }

    @Override
    public boolean offer(E e) {
        // Evicts from the head until there is room. With capacity 3 holding a, b, c, offering d
        // drops a and leaves b, c, d.
        while (size() >= maxElements) {
            pollFirst();
        }
        return super.offer(e);
    }

    @Override
    public boolean add(E e) {
        return offer(e);
    }
}

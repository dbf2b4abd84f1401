// Stand-in for AndroidEventBus (org.simple:androideventbus): the thread a subscriber method runs on.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread (posted to its Handler). */
    MAIN,
    /** On the posting thread. */
    POST,
    /** On a background thread. */
    ASYNC
}

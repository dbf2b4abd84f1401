// Stand-in for AndroidEventBus (org.simple:androideventbus), which no registry serves.
// register() collects the @Subscriber methods (one parameter) of an object and its superclasses;
// post(event, tag) calls every registered method whose tag equals the tag and whose parameter type
// accepts the event (primitive parameters take their wrappers), on the thread its ThreadMode names.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps one shared subscription list, locked on every read and write; post copies the matches out
 * under the lock and calls them after releasing it, so a subscriber may register or unregister
 * during delivery. A second register of the same object is ignored, and unregister removes every
 * entry for it. The Handler and the cached thread pool are made on first use, and a subscriber's
 * RuntimeException or Error is rethrown as is on the thread that runs it.
 */
public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new ArrayList<>();
    private Handler mainHandler;
    private ExecutorService asyncExecutor;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.subscriber == subscriber) {
                    return; // already registered
                }
            }
            for (Class<?> c = subscriber.getClass(); c != null && !isSystemClass(c.getName()); c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber a = m.getAnnotation(Subscriber.class);
                    if (a == null || m.getParameterTypes().length != 1) {
                        continue;
                    }
                    m.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, m, wrap(m.getParameterTypes()[0]), a.tag(), a.mode()));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i).subscriber == subscriber) {
                    subscriptions.remove(i);
                }
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Subscription> matched = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && s.type.isInstance(event)) {
                    matched.add(s);
                }
            }
        }
        for (final Subscription s : matched) {
            deliver(s, event);
        }
    }

    private void deliver(final Subscription s, final Object event) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                s.invoke(event);
            }
        };
        switch (s.mode) {
            case POST:
                call.run();
                break;
            case ASYNC:
                synchronized (this) {
                    if (asyncExecutor == null) {
                        asyncExecutor = Executors.newCachedThreadPool();
                    }
                }
                asyncExecutor.execute(call);
                break;
            default:
                synchronized (this) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
                mainHandler.post(call);
        }
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) return Integer.class;
        if (c == boolean.class) return Boolean.class;
        if (c == long.class) return Long.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> type;
        final String tag;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, Class<?> type, String tag, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.type = type;
            this.tag = tag;
            this.mode = mode;
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }
}

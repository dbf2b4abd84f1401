/*
 * Hands out the app's own Glide request managers. Every with overload asks one shared
 * RequestManagerRetriever, built on first use, whose factory creates GlideRequests, and casts the
 * result. get returns the Glide singleton itself for work outside a single request.
 */
package com.fendanex.acorn.glide;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's entry to Glide: with(...) gives the {@link GlideRequests} of a context, activity,
 * fragment or view (tied to its lifecycle like Glide.with), get(...) the Glide instance (cache
 * clearing).
 */
public final class GlideImageLoader {

    private static RequestManagerRetriever retriever;

    private GlideImageLoader() {
    }

    /**
     * synchronized so that concurrent first calls create only one retriever; later calls return
     * the same instance.
     */
    private static synchronized RequestManagerRetriever retriever() {
        if (retriever == null) {
            retriever = new RequestManagerRetriever(new RequestManagerRetriever.RequestManagerFactory() {
                @NonNull
                @Override
                public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                    // This factory is the only builder the retriever has, so each manager it
                    // returns is a GlideRequests, which makes the casts in the with overloads
                    // hold.
                    return new GlideRequests(glide, lifecycle, treeNode, context);
                }
            });
        }
        return retriever;
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) retriever().get(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // The retriever picks the lifecycle to follow from the argument, so passing the narrowest
        // owner (a fragment or view rather than an application context) lets loads stop with that
        // owner.
        return (GlideRequests) retriever().get(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) retriever().get(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) retriever().get(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) retriever().get(view);
    }
}

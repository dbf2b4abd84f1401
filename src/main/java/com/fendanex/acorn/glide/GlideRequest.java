/*
 * Extends Glide's request builder with shortcuts the app chains after a load. Each shortcut builds
 * a RequestOptions holding one setting, merges it into this request with apply and returns the
 * same builder, so the chain keeps its earlier settings.
 */
package com.fendanex.acorn.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * The request builder that {@link GlideRequests} hands out: Glide's RequestBuilder plus the
 * option shortcuts the app chains on it (placeholder, error, circleCrop), each applied to this
 * request's options.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so instances come only from classes in this package, such as GlideRequests.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // The return value of apply is ignored because the call changes this builder's own
        // options.
        apply(new RequestOptions().placeholder(resourceId));
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        apply(new RequestOptions().placeholder(drawable));
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        apply(new RequestOptions().error(resourceId));
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        apply(new RequestOptions().error(drawable));
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        // circleCrop crops the loaded image to a circle as a transformation of this request.
        apply(new RequestOptions().circleCrop());
        return this;
    }
}

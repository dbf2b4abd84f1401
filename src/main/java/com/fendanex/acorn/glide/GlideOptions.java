/*
 * Wraps Glide's RequestOptions so that every chained call keeps the static type GlideOptions. Each
 * instance override delegates to the base method and casts the result back. Each static factory
 * starts a fresh instance and applies one setting. The casts hold because the base methods return
 * either the same object or a clone of it, and cloning keeps the runtime class. Six option sets
 * that take no arguments are built on first request, cached in static fields and marked with
 * autoClone, so further calls on them produce a modified copy and the shared instance keeps its
 * single setting.
 */
package com.fendanex.acorn.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Contains a number of caching, download and conversion options that can be optionally applied to
 * any individual load. This is a convenience class so that users can use one object to apply
 * settings instead of needing to call methods on the load {@link RequestOptions} in
 * every call site and separately in every call site a user might want to specify an additional
 * option.
 */
@SuppressWarnings("unused")
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Cached result of noAnimation(); null until the first call, then returned to every later
     * caller.
     */
    private static GlideOptions noAnimationOptions;

    /**
     * Cached result of noTransformation(), filled on first use like the other cached sets.
     */
    private static GlideOptions noTransformationOptions;

    /**
     * Cached circle-crop set returned by circleCropTransform().
     */
    private static GlideOptions circleCropOptions;

    /**
     * Cached center-crop set returned by centerCropTransform().
     */
    private static GlideOptions centerCropOptions;

    /**
     * Cached center-inside set returned by centerInsideTransform().
     */
    private static GlideOptions centerInsideOptions;

    /**
     * Cached fit-center set returned by fitCenterTransform().
     */
    private static GlideOptions fitCenterOptions;

    /**
     * Builds a fresh instance on each call, so unlike the cached transform sets the result is not
     * shared and can be changed in place.
     */
    public static GlideOptions sizeMultiplierOf(float sizeMultiplier) {
        return new GlideOptions().sizeMultiplier(sizeMultiplier);
    }

    /**
     * Only the disk cache strategy is set; every other setting keeps the RequestOptions default.
     */
    public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return new GlideOptions().diskCacheStrategy(strategy);
    }

    public static GlideOptions priorityOf(Priority priority) {
        return new GlideOptions().priority(priority);
    }

    public static GlideOptions placeholderOf(Drawable drawable) {
        return new GlideOptions().placeholder(drawable);
    }

    public static GlideOptions placeholderOf(@DrawableRes int id) {
        return new GlideOptions().placeholder(id);
    }

    /**
     * The error drawable is what Glide shows when the load fails.
     */
    public static GlideOptions errorOf(Drawable drawable) {
        return new GlideOptions().error(drawable);
    }

    public static GlideOptions errorOf(@DrawableRes int id) {
        return new GlideOptions().error(id);
    }

    public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return new GlideOptions().skipMemoryCache(skipMemoryCache);
    }

    /**
     * Fixes the requested size in pixels instead of taking it from the target view, e.g.
     * overrideOf(200, 100) asks for a 200 by 100 result.
     */
    public static GlideOptions overrideOf(int width, int height) {
        return new GlideOptions().override(width, height);
    }

    /**
     * Square override: overrideOf(64) asks for the same size as overrideOf(64, 64).
     */
    public static GlideOptions overrideOf(int size) {
        return new GlideOptions().override(size);
    }

    /**
     * The key is mixed into Glide's cache keys, so passing a different key makes earlier cached
     * results for the same model miss.
     */
    public static GlideOptions signatureOf(@NonNull Key key) {
        return new GlideOptions().signature(key);
    }

    public static GlideOptions fitCenterTransform() {
        if (fitCenterOptions == null) {
            // Built once and cached; autoClone makes any later setter on the returned object work
            // on a clone, so the cached set stays fit-center only.
            fitCenterOptions = new GlideOptions().fitCenter().autoClone();
        }
        return fitCenterOptions;
    }

    public static GlideOptions centerInsideTransform() {
        if (centerInsideOptions == null) {
            // Same lazy caching as fitCenterTransform(), with centerInside as the single setting.
            centerInsideOptions = new GlideOptions().centerInside().autoClone();
        }
        return centerInsideOptions;
    }

    public static GlideOptions centerCropTransform() {
        if (centerCropOptions == null) {
            // Same lazy caching, with centerCrop as the single setting.
            centerCropOptions = new GlideOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }

    public static GlideOptions circleCropTransform() {
        if (circleCropOptions == null) {
            // Same lazy caching, with circleCrop as the single setting.
            circleCropOptions = new GlideOptions().circleCrop().autoClone();
        }
        return circleCropOptions;
    }

    /**
     * Not cached, because the transformation is supplied by the caller and differs per call.
     */
    public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        return new GlideOptions().transform(transformation);
    }

    public static GlideOptions noTransformation() {
        if (noTransformationOptions == null) {
            // Same lazy caching, built from dontTransform().
            noTransformationOptions = new GlideOptions().dontTransform().autoClone();
        }
        return noTransformationOptions;
    }

    /**
     * Sets one typed Option; the type parameter ties the value to the option's declared type at
     * compile time.
     */
    public static <T> GlideOptions option(@NonNull Option<T> option, @NonNull T value) {
        return new GlideOptions().set(option, value);
    }

    public static GlideOptions decodeTypeOf(@NonNull Class<?> clazz) {
        return new GlideOptions().decode(clazz);
    }

    public static GlideOptions formatOf(@NonNull DecodeFormat format) {
        return new GlideOptions().format(format);
    }

    /**
     * Selects the video frame at this time in microseconds, matching frameTimeMicros in
     * frame(long); the range annotation is a lint hint only.
     */
    public static GlideOptions frameOf(@IntRange(from = 0) long value) {
        return new GlideOptions().frame(value);
    }

    public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return new GlideOptions().downsample(strategy);
    }

    /**
     * The non-negative range is documented by the annotation and is not enforced in this method.
     */
    public static GlideOptions timeoutOf(@IntRange(from = 0) int value) {
        return new GlideOptions().timeout(value);
    }

    /**
     * Quality from 0 to 100 for re-encoding bitmaps; the range is a lint annotation, so
     * out-of-range values reach the base method unchanged.
     */
    public static GlideOptions encodeQualityOf(@IntRange(from = 0, to = 100) int value) {
        return new GlideOptions().encodeQuality(value);
    }

    public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new GlideOptions().encodeFormat(format);
    }

    public static GlideOptions noAnimation() {
        if (noAnimationOptions == null) {
            // Same lazy caching, built from dontAnimate().
            noAnimationOptions = new GlideOptions().dontAnimate().autoClone();
        }
        return noAnimationOptions;
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions fallback(@DrawableRes int resourceId) {
        return (GlideOptions) super.fallback(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions signature(@NonNull Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    /**
     * Object.clone keeps the runtime class, which is why the cast to GlideOptions holds.
     */
    @NonNull
    @Override
    @CheckResult
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> GlideOptions set(
      @NonNull Option<T> option,
      @NonNull T value
    ) {
        return (GlideOptions) super.set(option, value);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions decode(@NonNull Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions encodeQuality(
      @IntRange(from = 0, to = 100) int quality
    ) {
        return (GlideOptions) super.encodeQuality(quality);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (GlideOptions) super.frame(frameTimeMicros);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions format(@NonNull DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions timeout(@IntRange(from = 0) int timeout) {
        return (GlideOptions) super.timeout(timeout);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @SafeVarargs
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    @CheckResult
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transforms(transformations);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    /**
     * Class-specific form: the transformation is tied to resources of resourceClass, e.g.
     * Bitmap.class with a Transformation<Bitmap>.
     */
    @NonNull
    @Override
    @CheckResult
    public final <T> GlideOptions optionalTransform(
      @NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation
    ) {
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> GlideOptions transform(
      @NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation
    ) {
        return (GlideOptions) super.transform(resourceClass, transformation);
    }

    /**
     * Removes transformations applied earlier in the chain; noTransformation() caches a set built
     * from this call.
     */
    @NonNull
    @Override
    @CheckResult
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * Merges the settings of other into this object; GlideRequests uses this to turn a plain
     * RequestOptions into a GlideOptions.
     */
    @NonNull
    @Override
    @CheckResult
    public final GlideOptions apply(@NonNull RequestOptions other) {
        return (GlideOptions) super.apply(other);
    }

    @NonNull
    @Override
    public final GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    /**
     * Locks the object and makes later setters work on a clone; the cached factory sets rely on
     * this to stay unchanged.
     */
    @NonNull
    @Override
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }
}

/*
 * Subclasses Glide's RequestBuilder so that chained option and load calls keep returning the
 * subclass type, letting callers chain without losing it. Each override calls the superclass
 * method and casts the result back. The cast holds because the builder returned is this one or a
 * clone of it, and clone keeps the subclass. Instances come from GlideRequests, and
 * getDownloadOnlyRequest builds a File-typed copy for download-only loads.
 */
package com.zentevo.guangxi.student.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Copies another builder's settings into one with a new result type; getDownloadOnlyRequest uses
   * it to turn any request into a File request.
   */
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Starts a fresh builder tied to a request manager; GlideRequests.as calls this for each new
   * request.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // Keeps this builder's model and options, then adds Glide's download-only options, so the
    // result is the cached source file rather than a decoded image.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    // Glide accepts multipliers from 0 to 1 only, so 0.5 loads at half the target size, and values
    // outside that range throw IllegalArgumentException.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
      boolean flag) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    // With true, a load that misses the caches fails instead of fetching the source.
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(
      @NonNull DiskCacheStrategy strategy) {
    // Chooses which forms of the resource, source data or transformed output, are written to the
    // disk cache.
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    // Shown while the load is in progress; the int overload below takes a drawable resource id
    // instead.
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(
      @DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    // Shown when the model is null, in place of the error drawable.
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    // Shown when the load fails; the builder overload further down starts a second request
    // instead.
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    // With true, the result is neither read from nor written to the memory cache.
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    // Fixes the target size in pixels instead of measuring the view; for example, override(300,
    // 200) decodes for 300 by 200.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    // Uses one value for both sides, so override(200) equals override(200, 200).
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    // Mixes the key into the cache key, so changing it forces a fresh load of the same model.
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> set(
      @NonNull Option<Y> option, @NonNull Y y) {
    // Sets a typed decoder or encoder option; the value's type must match the option's.
    return (GlideRequest<TranscodeType>) super.set(option, y);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> decodeClass) {
    return (GlideRequest<TranscodeType>) super.decode(decodeClass);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> encodeFormat(
      @NonNull Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> encodeQuality(int quality) {
    // Quality from 0 to 100 for the encoder, used when Bitmaps are written to the disk cache.
    return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
    // Time in microseconds of the video frame to decode; for example, 2000000 gives the frame at
    // two seconds.
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    // A preference for the decoded Bitmap config, not a guarantee.
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    // Keeps Bitmaps out of hardware memory, which is needed when code reads or draws their pixels
    // in software.
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> downsample(
      @NonNull DownsampleStrategy strategy) {
    // Decides how far a large source is scaled down while decoding to fit the requested size.
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> timeout(int timeout) {
    // Timeout in milliseconds for fetching from the network.
    return (GlideRequest<TranscodeType>) super.timeout(timeout);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // The optional forms apply the transformation only to resource types that have one registered
    // and skip the others; the plain forms below fail the load for such types.
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    // Crops to a circle inside the centre-cropped square.
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transform(
      @NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transform(
      @NonNull Transformation<Bitmap>... transformations) {
    // Several Bitmap transformations are combined into one and applied in the order given.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  @NonNull
  @SuppressWarnings({"unchecked", "varargs"})
  @CheckResult
  @Override
  @Deprecated
  public GlideRequest<TranscodeType> transforms(
      @NonNull Transformation<Bitmap>... transformations) {
    // Deprecated alias for transform with several transformations.
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalTransform(
      @NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(
      @NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Registers a transformation for one resource class, such as GifDrawable, and skips other
    // classes.
    return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> transform(
      @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    // Removes every transformation set so far, including ones added by earlier calls.
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    // Turns off the transition so the result appears at once.
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> o) {
    // Merges the given options into this builder; options set in o override ones already set here.
    return (GlideRequest<TranscodeType>) super.apply(o);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transition(
      @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> listener(
      @Nullable RequestListener<TranscodeType> listener) {
    // Replaces any listeners added before, while addListener below appends to them.
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> addListener(
      @Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(
      @Nullable RequestBuilder<TranscodeType> errorBuilder) {
    // Runs errorBuilder when this request fails, so a second source can be tried.
    return (GlideRequest<TranscodeType>) super.error(errorBuilder);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    // Loads thumbnailRequest alongside the main request and shows it until the full result
    // arrives.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @NonNull
  @SafeVarargs
  @CheckResult
  @Override
  public final GlideRequest<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
    // Final because Java allows @SafeVarargs only on methods that cannot be overridden, such as
    // final ones.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // Shows the same model at a fraction of the size first; for example, 0.25 gives a quarter-size
    // thumbnail.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    // The load overloads take the model in different forms; a null model shows the fallback
    // drawable, or the error one when no fallback is set.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@DrawableRes @RawRes @Nullable
      Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Deprecated
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    // Loads image data already held in memory as encoded bytes.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> clone() {
    // Returns an independent copy so later option calls do not change this builder; the cast is
    // needed because the superclass returns RequestBuilder.
    return (GlideRequest<TranscodeType>) super.clone();
  }
}

/*
 * Wraps Glide's request builder in overloads that load a drawable resource id or a URL string into
 * an ImageView. The Context, Fragment or Activity passed to Glide.with decides whose lifecycle the
 * request follows. Variants add a cross-fade or no animation, an error drawable, a disk cache
 * strategy or a priority. Most of them log the source through LogUtil before loading, and two
 * methods clear Glide's memory and disk caches.
 */
package com.ca.dg.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoadUtil {

    private static String TAG = "ImageLoadUtil";

    /**
     * crossFade false loads without Glide's default fade-in.
     */
    public static void loadImage(int resId, Context ctx, ImageView imageView, boolean crossFade) {
        // The ternary calls either crossFade() or dontAnimate() on the same builder; both return a
        // builder that into() accepts.
        DrawableRequestBuilder<Integer> request = Glide.with(ctx).load(resId);
        (crossFade ? request.crossFade() : request.dontAnimate())
                .into(imageView);
    }

    public static void loadImage(String url, Context context, ImageView imageView) {
        // Logs the context's toString and the whole URL on every call; LogUtil.i splits entries
        // longer than 2000 characters.
        LogUtil.i(TAG, "glide load image:" + context + ";" + url);
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    public static void loadImage(String url, Fragment fragment, ImageView imageView) {
        LogUtil.i(TAG, "glide load image:" + fragment + ";" + url);
        // Bound to a Fragment, the request is paused and cleared along with that fragment's
        // lifecycle.
        Glide.with(fragment)
                .load(url)
                .into(imageView);
    }

    public static void loadImage(int resId, Fragment fragment, ImageView imageView) {
        LogUtil.i(TAG, "glide load image:" + fragment + ";" + resId);
        Glide.with(fragment)
                .load(resId)
                .into(imageView);
    }

    public static void loadImage(int resId, Context context, ImageView imageView) {
        LogUtil.i(TAG, "glide load image:" + context + ";" + resId);
        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    public static void loadImage(String url, Context context, int errorId, ImageView imageView) {
        LogUtil.i(TAG, "glide load image:" + context + ";" + url);
        Glide.with(context)
                .load(url)
                .error(errorId)
                .into(imageView);
    }

    public static void loadResImage(int resId, Activity activity, ImageView imageView) {
        LogUtil.i(TAG, "glide load image:" + activity + ";" + resId + ";" + imageView);
        // Works like the resource overload that takes a Context, but is bound to an Activity and
        // also logs the target view.
        Glide.with(activity)
                .load(resId)
                .into(imageView);
    }

    public static void loadImage(String url, Context context, ImageView imageView, DiskCacheStrategy cacheStrategy) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(cacheStrategy)
                .into(imageView);
    }

    public static void loadImage(String url, Context ctx, ImageView imageView, boolean crossFade) {
        DrawableRequestBuilder<String> request = Glide.with(ctx).load(url);
        (crossFade ? request.crossFade() : request.dontAnimate())
                .into(imageView);
    }

    public static void loadImage(String url, Context ctx, ImageView imageView, DiskCacheStrategy cacheStrategy, boolean crossFade) {
        DrawableRequestBuilder<String> request = Glide.with(ctx).load(url);
        (crossFade ? request.crossFade() : request.dontAnimate())
                .diskCacheStrategy(cacheStrategy)
                .into(imageView);
    }


    public static void clearMemory(Context context) {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(context).clearMemory();
    }

    public static void clearDiskCache(Context context) {
        // Glide requires clearDiskCache to be called off the main thread, because it does disk
        // work.
        Glide.get(context).clearDiskCache();
    }

    public static void loadImageWithPriority(String url, Context context, ImageView imageView, Priority priority) {
        Glide.with(context)
                .load(url)
                .priority(priority)
                .into(imageView);
    }
}

/*
 * Collects Glide request settings in a builder object, then either loads into an ImageView or
 * delivers a Bitmap to a callback. Each setter stores one field and returns the same instance, and
 * nothing loads until into or getBitmap runs. Both of those build their RequestOptions from the
 * stored fields through options(), so calling them again issues another request with the same
 * settings.
 */
package com.jalratra.xc.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalratra.xc.utils.listener.SimpleCallback;

/**
 * Fluent wrapper of a Glide request: set the options and the source, then into(ImageView) or
 * getBitmap(callback).
 */
public class GlideHelper {

    /**
     * Decode type set by asBitmap or asGif; the last call wins, and the default is a Drawable.
     */
    private static final int TYPE_DRAWABLE = 0;
    private static final int TYPE_BITMAP = 1;
    private static final int TYPE_GIF = 2;

    private final Context context;
    private boolean cache = true;
    /**
     * 0 means no override, and options applies a size only when both values are positive.
     */
    private int overrideWidth = 0;
    private int overrideHeight = 0;
    /**
     * Resource ids, where 0 means none is set.
     */
    private int errorHolder = 0;
    private int placeHolder = 0;
    private int type = TYPE_DRAWABLE;
    /**
     * A String, resource id or Uri from whichever load was called last; null if none was.
     */
    private Object model;
    private Transformation<Bitmap> transformation;

    private GlideHelper(Context context) {
        this.context = context;
    }

    public static GlideHelper with(Context context) {
        return new GlideHelper(context);
    }

    /**
     * false skips the memory and disk caches.
     */
    public GlideHelper cache(boolean cache) {
        this.cache = cache;
        return this;
    }

    public GlideHelper overrideWidth(int width) {
        this.overrideWidth = width;
        return this;
    }

    public GlideHelper overrideHeight(int height) {
        this.overrideHeight = height;
        return this;
    }

    public GlideHelper errorHolder(int res) {
        this.errorHolder = res;
        return this;
    }

    public GlideHelper placeHolder(int res) {
        this.placeHolder = res;
        return this;
    }

    public GlideHelper asBitmap() {
        this.type = TYPE_BITMAP;
        return this;
    }

    public GlideHelper asGif() {
        this.type = TYPE_GIF;
        return this;
    }

    public GlideHelper load(String url) {
        this.model = url;
        return this;
    }

    public GlideHelper load(int res) {
        this.model = res;
        return this;
    }

    public GlideHelper load(Uri uri) {
        this.model = uri;
        return this;
    }

    public GlideHelper transformation(Transformation<Bitmap> transformation) {
        this.transformation = transformation;
        return this;
    }

    public void into(ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        RequestManager manager = Glide.with(context);
        RequestBuilder<?> builder;
        if (type == TYPE_BITMAP) {
            builder = manager.asBitmap();
        } else if (type == TYPE_GIF) {
            builder = manager.asGif();
        } else {
            builder = manager.asDrawable();
        }
        // The same options are applied whichever decode type was chosen.
        builder.apply(options()).load(model).into(imageView);
    }

    /**
     * Loads the source as a Bitmap and hands it to the callback.
     */
    public void getBitmap(SimpleCallback<Bitmap> callback) {
        // Always decodes a Bitmap, whatever asGif or asBitmap set.
        Glide.with(context)
                .asBitmap()
                .apply(options())
                .load(model)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        callback.onResult(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed load reaches the callback as null, so callers must check for
                        // it.
                        callback.onResult(null);
                    }

                    // The target keeps no reference to the bitmap, so clearing needs no action
                    // here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private RequestOptions options() {
        // Starts empty, and each setting returns an options object that is reassigned here.
        RequestOptions options = new RequestOptions();
        if (!cache) {
            // Turning the cache off skips both the memory and the disk cache.
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // Example: overrideWidth 300 with height 0 sets no size, and Glide sizes the image for its
        // target.
        if (overrideWidth > 0 && overrideHeight > 0) {
            options = options.override(overrideWidth, overrideHeight);
        }
        if (errorHolder != 0) {
            options = options.error(errorHolder);
        }
        if (placeHolder != 0) {
            options = options.placeholder(placeHolder);
        }
        if (transformation != null) {
            options = options.transform(transformation);
        }
        return options;
    }
}

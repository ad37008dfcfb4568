/*
 * Each loader serves one image view, and load() can be called again for a new image. Every call
 * shows the progress view afresh, and the listener hides it on either outcome. Both listener
 * callbacks return false, so Glide still applies the loaded drawable or the error drawable from
 * the options.
 */
package com.dalveno.generic;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Loads an image (a URL, a file path or a content uri) into an image view with Glide, showing the
 * progress view, when there is one, until the image has arrived or failed.
 */
public class ImageLoader {
    private final ImageView imageView;
    /**
     * May be null; both uses check for it, so a loader can run without a progress view.
     */
    private final View progressView;

    public ImageLoader(ImageView imageView, View progressView) {
        this.imageView = imageView;
        this.progressView = progressView;
    }

    public void load(Object image, RequestOptions options) {
        if (progressView != null) progressView.setVisibility(View.VISIBLE);
        // Glide binds the request to this context's lifecycle.
        Glide.with(imageView.getContext())
                .load(image)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        hideProgress();
                        // Returning true here would stop Glide from setting the error drawable on
                        // the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        hideProgress();
                        return false;
                    }
                })
                .into(imageView);
    }

    private void hideProgress() {
        if (progressView != null) progressView.setVisibility(View.GONE);
    }
}

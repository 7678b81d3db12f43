/*
 * Adapts the picture selector's image-loading hooks to Glide, through one lazily created shared
 * instance. Each load method first checks that the context can still take a request, then builds a
 * Glide request sized for its use: small rounded album covers, square grid thumbnails, full
 * images, or images capped at a given size. Pause and resume are passed on to Glide's request
 * manager for the context.
 */
package app.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.renbetor.mall.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlidePictureEngine implements ImageEngine {

    public static GlidePictureEngine instance;

    /**
     * Double-checked creation: the second null test inside the lock keeps two threads that both
     * passed the first test from each building an instance.
     */
    public static GlidePictureEngine getInstance() {
        if (null == instance) {
            synchronized (GlidePictureEngine.class) {
                if (null == instance) {
                    instance = new GlidePictureEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadAlbumCover(@NonNull Context context, String url, @NonNull ImageView imageView) {
        // Returns without loading when the helper rejects the context, so no Glide request is
        // started for it.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The 180x180 target is halved by sizeMultiplier, so the cover is decoded at about 90x90
        // before the center crop and 8px rounded corners.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void pauseRequests(@NonNull Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(@NonNull Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * Unlike the three-argument loadImage, this one caps the decoded size at maxWidth by
     * maxHeight.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .override(maxWidth, maxHeight)
                .into(imageView);
    }
}

package app.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.renbetor.mall.R;

import g.c.a.b;
import g.c.a.n.i_2;
import g.c.a.n.m.d.b0;
import g.c.a.n.m.d.l_2;

public class GlidePictureEngine implements ImageEngine {

    public static GlidePictureEngine instance;

    /**
     * Double-checked lazy singleton. The field is neither volatile nor private.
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
        // Skips the load when the context's activity is no longer usable, so no request is started
        // for it.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Album covers are decoded at 180x180, scaled by 0.5, transformed and given corner radius
        // 8, with a placeholder shown meanwhile.
        b.e(context)
                .b()
                .a(url)
                .a(180, 180)
                .a(0.5f)
                .a(new i_2[]{new l_2(), new b0(8)})
                .e(R.drawable.ps_image_placeholder)
                .a(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells are decoded at 200x200 with the same placeholder.
        b.e(context)
                .a(url)
                .a(200, 200)
                .b()
                .e(R.drawable.ps_image_placeholder)
                .a(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        b.e(context)
                .a(url)
                .a(imageView);
    }

    @Override
    public void pauseRequests(@NonNull Context context) {
        // Pauses and resumes all requests for this context, for example while the list is
        // scrolling.
        b.e(context).l();
    }

    @Override
    public void resumeRequests(@NonNull Context context) {
        b.e(context).n();
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        b.e(context)
                .a(url)
                .a(maxWidth, maxHeight)
                .a(imageView);
    }
}

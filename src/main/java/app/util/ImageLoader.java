package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import com.renbetor.mall.R;

import g.c.a.n.d_2;
import g.c.a.n.m.d.b0;
import g.c.a.n.m.d.l_2;
import g.c.a.r.h_2;
import g.c.a.r.k.c;

/**
 * Image loading wrappers. Each one passes its R.mipmap resource for both of the two placeholder
 * calls.
 */
public class ImageLoader {
    public static void loadImage(Context context, Object path, ImageView imageView) {
        g.c.a.b.e(context).a(path).a(h_2.S().e(R.mipmap.loading_image_default).b(R.mipmap.loading_image_default)).a(imageView);
    }

    /**
     * Loads the image as a Bitmap and wraps it in a circular RoundedBitmapDrawable before setting
     * it on the view.
     */
    public static void loadCircleImage(final Context context, Object path, final ImageView imageView) {
        h_2 options = new h_2().b().e(R.mipmap.loading_image_circle_default).b(R.mipmap.loading_image_circle_default);
        g.c.a.b.e(imageView.getContext()).b().a(path).a(options).b(new c(imageView) {
            @Override
            public void a(Bitmap bitmap) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    public static void loadImageBigSize(Object path, ImageView imageView, int width, int height) {
        g.c.a.b.e(imageView.getContext()).a(path).a(h_2.S().a(width, height).e(R.mipmap.loading_image_default_big).b(R.mipmap.loading_image_default_big)).a(imageView);
    }

    public static void loadBannerImage(Object path, final int radius, final ImageView imageView) {
        h_2 options = new h_2().e(R.mipmap.loading_image_banner_verical).b(R.mipmap.loading_image_banner_verical)
                .b(new d_2(new l_2(), new b0(radius)));
        g.c.a.b.e(imageView.getContext()).a(path).a(options).a(imageView);
    }

    public static void loadImageResized(Context context, Object path, ImageView imageView, int w, int h) {
        g.c.a.b.e(context).a(path).a(h_2.S().a(w, h).e(R.mipmap.loading_image_default).b(R.mipmap.loading_image_default)).a(imageView);
    }

    public static void loadLeaderBoardImage(Context context, Object path, ImageView imageView) {
        g.c.a.b.e(context).e().a(path).a(h_2.S().e(R.mipmap.ic_leader_board).b(R.mipmap.ic_leader_board)).a(imageView);
    }

    public static void loadImageResizedView(Object path, ImageView imageView, int w, int h) {
        g.c.a.b.e(imageView.getContext()).a(path).a(h_2.S().a(w, h).e(R.mipmap.loading_image_default)
                .b(R.mipmap.loading_image_default)).a(imageView);
    }

    public static void loadBannerResized(Object path, ImageView imageView, int w, int h) {
        g.c.a.b.e(imageView.getContext()).a(path).a(h_2.S().a(w, h).e(R.mipmap.loading_image_banner_verical)
                .b(R.mipmap.loading_image_banner_verical)).a(imageView);
    }

    public static void loadRoundedDefault(Object path, final int radius, final ImageView imageView) {
        h_2 options = new h_2().e(R.mipmap.loading_image_default).b(R.mipmap.loading_image_default)
                .b(new d_2(new l_2(), new b0(radius)));
        g.c.a.b.e(imageView.getContext()).a(path).a(options).a(imageView);
    }

    /**
     * Uses the Fragment overload rather than a Context.
     */
    public static void loadImageFragment(Fragment f, Object obj, ImageView target) {
        g.c.a.b.a(f).a(obj).a(h_2.S().e(R.mipmap.loading_image_default).b(R.mipmap.loading_image_default)).a(target);
    }

    public static void loadImageView(View view, Object obj, ImageView target) {
        g.c.a.b.a(view).a(obj).a(h_2.S().e(R.mipmap.loading_image_default).b(R.mipmap.loading_image_default)).a(target);
    }

    public static void loadImageSimple(Object obj, ImageView target) {
        g.c.a.b.e(target.getContext()).a(obj).a(h_2.S().e(R.mipmap.loading_image_default).b(R.mipmap.loading_image_default)).a(target);
    }

    public static void loadRoundedImageView(View view, Object obj, int radius, ImageView target) {
        h_2 options = h_2.c(new b0(radius)).e(R.mipmap.loading_image_default).b(R.mipmap.loading_image_default);
        g.c.a.b.a(view).a(obj).a(options).a(target);
    }

    public static void loadRoundedImageContext(Context context, Object obj, int radius, ImageView target) {
        h_2 options = h_2.c(new b0(radius)).e(R.mipmap.loading_image_default).b(R.mipmap.loading_image_default);
        g.c.a.b.e(context).a(obj).a(options).a(target);
    }

    public static void loadBannerRounded(Object obj, final int radius, final ImageView target) {
        h_2 options = new h_2().e(R.mipmap.loading_image_banner_default).b(R.mipmap.loading_image_banner_default)
                .b(new d_2(new l_2(), new b0(radius)));
        g.c.a.b.e(target.getContext()).a(obj).a(options).a(target);
    }

    public static void loadBannerRoundedSized(Object obj, final int radius, final ImageView target, int w, int h) {
        h_2 options = new h_2().e(R.mipmap.loading_image_banner_verical).b(R.mipmap.loading_image_banner_verical)
                .a(w, h)
                .b(new d_2(new l_2(), new b0(radius)));
        // The banner resource is applied again here, in addition to the same calls made on options
        // above.
        g.c.a.b.e(target.getContext()).a(obj).a(options.e(R.mipmap.loading_image_banner_verical).b(R.mipmap.loading_image_banner_verical)).a(target);
    }
}

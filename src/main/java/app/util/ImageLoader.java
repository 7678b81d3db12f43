/*
 * Starts Glide loads of any source Glide accepts into an ImageView. Each method fixes a
 * placeholder and error image, and some add a pixel size override or a crop with rounded or
 * circular corners. The variants differ mainly in what the request is bound to: a Context,
 * Fragment or View passed in, or the target view's own context. That binding decides whose
 * lifecycle pauses and clears the load. Every call returns at once, and the image arrives
 * asynchronously.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import com.renbetor.mall.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class ImageLoader {
    /**
     * The default image shows while loading and again if the load fails.
     */
    public static void loadImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).apply(new RequestOptions().placeholder(R.mipmap.loading_image_default).error(R.mipmap.loading_image_default)).into(imageView);
    }

    /**
     * Loads a center-cropped Bitmap and, instead of setting it directly, wraps it in a
     * RoundedBitmapDrawable marked circular. The request is bound to the view's context, while the
     * drawable's resources come from the context argument.
     */
    public static void loadCircleImage(final Context context, Object path, final ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.loading_image_circle_default).error(R.mipmap.loading_image_circle_default);
        Glide.with(imageView.getContext()).asBitmap().load(path).apply(options).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void setResource(Bitmap bitmap) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * override decodes at width by height pixels instead of the view's measured size, and uses the
     * large placeholder.
     */
    public static void loadImageBigSize(Object path, ImageView imageView, int width, int height) {
        Glide.with(imageView.getContext()).load(path).apply(new RequestOptions().override(width, height).placeholder(R.mipmap.loading_image_default_big).error(R.mipmap.loading_image_default_big)).into(imageView);
    }

    /**
     * CenterCrop runs before RoundedCorners in the MultiTransformation, so the radius, in pixels,
     * rounds the already-cropped image. The vertical banner placeholder is used.
     */
    public static void loadBannerImage(Object path, final int radius, final ImageView imageView) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading_image_banner_verical).error(R.mipmap.loading_image_banner_verical)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)));
        Glide.with(imageView.getContext()).load(path).apply(options).into(imageView);
    }

    /**
     * Same as loadImage, with a fixed size of w by h pixels.
     */
    public static void loadImageResized(Context context, Object path, ImageView imageView, int w, int h) {
        Glide.with(context).load(path).apply(new RequestOptions().override(w, h).placeholder(R.mipmap.loading_image_default).error(R.mipmap.loading_image_default)).into(imageView);
    }

    /**
     * The leaderboard icon serves as both placeholder and error image.
     */
    public static void loadLeaderBoardImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).asDrawable().load(path).apply(new RequestOptions().placeholder(R.mipmap.ic_leader_board).error(R.mipmap.ic_leader_board)).into(imageView);
    }

    /**
     * Like loadImageResized, but bound to the view's own context.
     */
    public static void loadImageResizedView(Object path, ImageView imageView, int w, int h) {
        Glide.with(imageView.getContext()).load(path).apply(new RequestOptions().override(w, h).placeholder(R.mipmap.loading_image_default)
                .error(R.mipmap.loading_image_default)).into(imageView);
    }

    /**
     * Fixed size with the vertical banner placeholder and no rounding.
     */
    public static void loadBannerResized(Object path, ImageView imageView, int w, int h) {
        Glide.with(imageView.getContext()).load(path).apply(new RequestOptions().override(w, h).placeholder(R.mipmap.loading_image_banner_verical)
                .error(R.mipmap.loading_image_banner_verical)).into(imageView);
    }

    /**
     * The same crop-then-round chain as loadBannerImage, with the default placeholder.
     */
    public static void loadRoundedDefault(Object path, final int radius, final ImageView imageView) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading_image_default).error(R.mipmap.loading_image_default)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)));
        Glide.with(imageView.getContext()).load(path).apply(options).into(imageView);
    }

    /**
     * Bound to the Fragment, so Glide pauses and clears the load with that Fragment's lifecycle.
     */
    public static void loadImageFragment(Fragment f, Object obj, ImageView target) {
        Glide.with(f).load(obj).apply(new RequestOptions().placeholder(R.mipmap.loading_image_default).error(R.mipmap.loading_image_default)).into(target);
    }

    /**
     * Glide resolves the Fragment or Activity that owns view and uses its lifecycle.
     */
    public static void loadImageView(View view, Object obj, ImageView target) {
        Glide.with(view).load(obj).apply(new RequestOptions().placeholder(R.mipmap.loading_image_default).error(R.mipmap.loading_image_default)).into(target);
    }

    /**
     * Binds to the target's own context.
     */
    public static void loadImageSimple(Object obj, ImageView target) {
        Glide.with(target.getContext()).load(obj).apply(new RequestOptions().placeholder(R.mipmap.loading_image_default).error(R.mipmap.loading_image_default)).into(target);
    }

    /**
     * bitmapTransform sets RoundedCorners as the only transformation, with no CenterCrop chained,
     * unlike loadBannerImage.
     */
    public static void loadRoundedImageView(View view, Object obj, int radius, ImageView target) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius)).placeholder(R.mipmap.loading_image_default).error(R.mipmap.loading_image_default);
        Glide.with(view).load(obj).apply(options).into(target);
    }

    /**
     * Same as loadRoundedImageView, but bound to a Context.
     */
    public static void loadRoundedImageContext(Context context, Object obj, int radius, ImageView target) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius)).placeholder(R.mipmap.loading_image_default).error(R.mipmap.loading_image_default);
        Glide.with(context).load(obj).apply(options).into(target);
    }

    /**
     * Crop-then-round with the plain banner placeholder rather than the vertical one.
     */
    public static void loadBannerRounded(Object obj, final int radius, final ImageView target) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading_image_banner_default).error(R.mipmap.loading_image_banner_default)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)));
        Glide.with(target.getContext()).load(obj).apply(options).into(target);
    }

    /**
     * Resizes to w by h, then center-crops and rounds the corners, with the vertical banner
     * placeholder.
     */
    public static void loadBannerRoundedSized(Object obj, final int radius, final ImageView target, int w, int h) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading_image_banner_verical).error(R.mipmap.loading_image_banner_verical)
                .override(w, h)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)));
        Glide.with(target.getContext()).load(obj).apply(options.placeholder(R.mipmap.loading_image_banner_verical).error(R.mipmap.loading_image_banner_verical)).into(target);
    }
}

/*
 * Starts a square crop screen for picked images, setting its look and output folder and giving it
 * Glide as its image loader. onStartCrop builds the options from the flags given at construction,
 * points output at a Sandbox folder in the app's external files directory, and starts the crop for
 * a result through the fragment. The activity given at construction supplies both the colors and
 * the storage folder, so it has to be set before any crop starts.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.renbetor.mall.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;

public class ImageCropEngine implements CropFileEngine {

    /**
     * These flags are read each time options are built, so changing them affects only later crops.
     */
    public boolean showGrid;
    public boolean circleDimmed;
    public Activity activity;

    public ImageCropEngine(Activity activity, boolean circleDimmed, boolean showGrid) {
        this.activity = activity;
        this.circleDimmed = circleDimmed;
        this.showGrid = showGrid;
    }

    /**
     * A fixed 1:1 ratio with free-style cropping off and bottom controls hidden leaves the user
     * only panning and zooming inside a square; the grid and the circular dim layer follow the
     * constructor flags.
     */
    private UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(false);
        options.setShowCropGrid(showGrid);
        options.setCircleDimmedLayer(circleDimmed);
        options.isCropDragSmoothToCenter(true);
        options.withAspectRatio(1, 1);
        options.isForbidCropGifWebp(false);
        // Output quality on the usual 0 to 100 scale.
        options.setCompressionQuality(90);
        options.isForbidSkipMultipleCrop(false);
        options.isDarkStatusBarBlack(true);
        options.setMaxScaleMultiplier(100);
        options.setCropOutputPathDir(getOutputDir());
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.ps_color_grey));
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.ps_color_grey));
        options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.ps_color_white));
        return options;
    }

    private String getOutputDir() {
        // Creates the Sandbox folder on first use.
        File cropFileDir = activity.getExternalFilesDir("");
        File outputFile = new File(cropFileDir.getAbsolutePath(), "Sandbox");
        if (!outputFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            outputFile.mkdirs();
        }
        return outputFile.getAbsolutePath() + File.separator;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // Options are built fresh for each crop so the current flag values and colors apply.
        UCrop.Options options = buildOptions();
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Images shown inside the crop screen are decoded at 180x180.
                Glide.with(context)
                        .load(url)
                        .override(180, 180)
                        .into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                // Loads a bitmap bounded by the requested size and hands it to the crop library's
                // callback.
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .override(maxWidth, maxHeight)
                        .into(new CustomTarget<Bitmap>() {
                            // Failure and clearing both pass null to the callback, so a clear
                            // after a successful load also sends a null.
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (call != null) {
                                    call.onCall(null);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable errorDrawable) {
                                if (call != null) {
                                    call.onCall(null);
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (call != null) {
                                    call.onCall(resource);
                                }
                            }
                        });
            }
        });
        // Starts the crop from the fragment's host activity so the result comes back to this
        // fragment under requestCode; requireActivity throws if the fragment is not attached.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }

}

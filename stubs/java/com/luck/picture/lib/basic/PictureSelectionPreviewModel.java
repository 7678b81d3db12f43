// Stand-in for PictureSelector v3's preview (not served here): a full-screen pager of the pictures.
package com.luck.picture.lib.basic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the pictures in a dialog over the current screen, one per page, starting at the given
 * position, with an "n / total" counter; tapping a picture closes it. Pictures load through the
 * image engine when one is set, otherwise straight from local files. There is no download
 * button and no delete action.
 */
public class PictureSelectionPreviewModel {

    private final PictureSelector selector;
    private ImageEngine imageEngine;
    private boolean fullScreen;

    PictureSelectionPreviewModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionPreviewModel setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public PictureSelectionPreviewModel isPreviewFullScreenMode(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /** Kept only: the preview has no download button. */
    public PictureSelectionPreviewModel isHidePreviewDownload(boolean hide) {
        return this;
    }

    /**
     * isDisplayDelete is ignored and a dialog is shown over the current screen; in PictureSelector
     * this opens a separate preview activity, with a delete action when the flag is true.
     */
    public void startActivityPreview(int position, boolean isDisplayDelete, ArrayList<LocalMedia> list) {
        show(position, list);
    }

    /**
     * Shows the same dialog as startActivityPreview; PictureSelector instead adds a preview
     * fragment to the host activity, and honours isDisplayDelete there too.
     */
    public void startFragmentPreview(int position, boolean isDisplayDelete, ArrayList<LocalMedia> list) {
        show(position, list);
    }

    private void show(int position, ArrayList<LocalMedia> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Context context = selector.getContext();
        ArrayList<LocalMedia> items = new ArrayList<>(list);
        Dialog dialog = new Dialog(context, fullScreen
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager2 pager = new ViewPager2(context);
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView counter = new TextView(context);
        counter.setTextColor(Color.WHITE);
        int margin = (int) (24 * context.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams counterParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        counterParams.bottomMargin = margin;
        root.addView(counter, counterParams);

        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
                ImageView image = (ImageView) holder.itemView;
                String path = items.get(index).getAvailablePath();
                if (imageEngine != null) {
                    imageEngine.loadImage(image.getContext(), path, image);
                } else if (path != null) {
                    image.setImageURI(path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path));
                }
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int index) {
                counter.setText((index + 1) + " / " + items.size());
            }
        });
        int start = Math.max(0, Math.min(position, items.size() - 1));
        pager.setCurrentItem(start, false);
        counter.setText((start + 1) + " / " + items.size());

        dialog.setContentView(root);
        dialog.show();
    }
}

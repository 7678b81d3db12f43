/*
 * Shows a bottom-sheet dialog that lists PopupType choices, with a cancel row and an optional
 * title. The constructor inflates the layout and connects a RecyclerView whose adapter reads the
 * shared types list. toggle installs a list and shows the dialog, or dismisses the dialog if it is
 * already showing. Tapping a row passes its PopupType to the select listener, and tapping cancel
 * calls the cancel listener; either tap then dismisses the dialog.
 */
package com.renbetor.mall.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;

import java.util.List;

public class CommonPopup extends BottomSheetDialog {

    public Context context;

    public RecyclerView recyclerView;

    public TextView cancelView;

    public PopupTypeAdapter adapter;

    /**
     * Null until toggle sets it. The adapter reads it for its count and on every bind, so it must
     * be set before the list is laid out.
     */
    public List<PopupType> types;

    public SelectListener selectListener;

    public CancelListener cancelListener;

    public TextView titleView;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Makes the title visible with whatever text it already has.
     */
    public void showTitle() {
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * The View argument is not read.
     */
    public void toggle(View v, List<PopupType> types) {
        if (isShowing()) {
            // If the dialog is already showing, the passed list is ignored and the dialog just
            // closes.
            dismiss();
        } else {
            // The list is swapped and the adapter notified, so rows already bound are rebound with
            // the new types.
            this.types = types;
            adapter.notifyDataSetChanged();
            show();
        }
    }

    public CommonPopup(Context context) {
        super(context, R.style.BottomSheetDialog);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.common_pop, null);
        setContentView(view);
        recyclerView = view.findViewById(R.id.rv_list);
        cancelView = view.findViewById(R.id.tv_cancel);
        titleView = view.findViewById(R.id.tv_title);

        // The cancel listener runs before the dismiss.
        cancelView.setOnClickListener(v -> {
            if (null != cancelListener) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(this.context));
        adapter = new PopupTypeAdapter();
        recyclerView.setAdapter(adapter);
    }

    public interface SelectListener {
        void onSelect(PopupType type);
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * An inner class, so it reads the dialog's types, context and listeners directly.
     */
    public class PopupTypeAdapter extends RecyclerView.Adapter<TypeViewHolder> {

        @NonNull
        @Override
        public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_comon_pop, parent, false);

            return new TypeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
            final PopupType type = types.get(position);
            holder.textView.setText(type.title);
            // A color of 0 means no resource is given, so the layout's own text color stays.
            if (type.color != 0) {
                holder.textView.setTextColor(context.getResources().getColor(type.color));
            }
            // Calls the select listener first, then dismisses. Each row captures its own type.
            holder.itemView.setOnClickListener(v -> {
                if (null != selectListener) {
                    selectListener.onSelect(type);
                }
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return types.size();
        }
    }

    /**
     * Each entry pairs a display label with a color resource, and every listed entry uses the same
     * color.
     */
    public enum PopupType {
        IMAGE_LOOK("查看照片", R.color.color_black_161523),
        ALBUM("相册", R.color.color_black_161523),
        CAMERA("拍摄", R.color.color_black_161523),
        MALE("男", R.color.color_black_161523),
        FEMALE("女", R.color.color_black_161523),
        HIDE("不展示", R.color.color_black_161523),
        GOON("返回编辑", R.color.color_black_161523),
        DRAFT("保存至草稿箱并退出", R.color.color_black_161523),
        DRAFT_DELETE("删除此草稿", R.color.color_black_161523),
        FINISH("直接退出", R.color.color_black_161523),
        REPLY("回复", R.color.color_black_161523),
        TOP("置顶", R.color.color_black_161523),
        COPY("复制", R.color.color_black_161523),
        DELETE("删除", R.color.color_black_161523);

        public String title;
        public int color;

        PopupType(String title) {
            this.title = title;
            this.color = R.color.color_black_161523;
        }

        PopupType(String title, int color) {
            this.title = title;
            this.color = color;
        }
    }

    /**
     * Looks up tv_content once per holder so binding only sets its text and color.
     */
    public static class TypeViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_content);
        }
    }

}

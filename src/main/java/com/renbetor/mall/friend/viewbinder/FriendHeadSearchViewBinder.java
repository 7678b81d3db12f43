/*
 * Renders a header row holding a search button at the top of the friend list. The String item is
 * never read, and any tap on the row opens the category product list with 0. When the row is
 * attached, it spans every column in a staggered grid; in any other layout, the button gets fresh
 * margins.
 */
package com.renbetor.mall.friend.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.home.activity.HomeProductByCategoryListActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class FriendHeadSearchViewBinder extends ItemViewBinder<String, FriendHeadSearchViewBinder.ViewHolder> {
    public Activity activity;

    public FriendHeadSearchViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Unlike the other binders, this one inflates with the inflater passed in.
        View itemView = inflater.inflate(R.layout.item_friend_search_head, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String bean) {
        // Only the row's click handler depends on binding, so each bind just rewires it.
        holder.itemView.setOnClickListener(v -> HomeProductByCategoryListActivity.start(activity, 0));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid, a full span stretches the header across all columns instead of
        // placing it in one.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        } else {
            // Otherwise the button's layout params are replaced outright: full width, wrapped
            // height, 10dp margins on left, top and right, and none below. Any size or margins the
            // layout gave the button are lost.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(QMUIDisplayHelper.dp2px(activity, 10), QMUIDisplayHelper.dp2px(activity, 10), QMUIDisplayHelper.dp2px(activity, 10), 0);
            holder.btnSearch.setLayoutParams(params);
        }
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its binder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_search)
        public QMUIRoundButton btnSearch;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

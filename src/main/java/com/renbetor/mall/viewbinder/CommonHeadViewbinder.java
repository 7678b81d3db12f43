/*
 * Supplies a header row for a MultiType RecyclerView list. It either reuses one prebuilt View or
 * inflates a layout resource, and reports taps to an optional item click listener along with the
 * row's adapter position. In a staggered grid, the header is set to span every column when it
 * attaches.
 */
package com.renbetor.mall.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.renbetor.mall.adapter.CommonRvAdapter;
import com.renbetor.mall.bean.HeadViewData;

import me.drakeet.multitype.ItemViewBinder;

public class CommonHeadViewbinder extends ItemViewBinder<HeadViewData, CommonHeadViewbinder.CommonHeadViewHolder> {

    /**
     * When set, takes precedence over layoutRes in onCreateViewHolder.
     */
    public View headerView;

    /**
     * Used only when headerView is null; it stays 0 if the View constructor was used.
     */
    @LayoutRes
    public int layoutRes;

    /**
     * Set directly on the field; when it is null, taps are ignored.
     */
    public CommonRvAdapter.OnItemClickListener listener;

    public class CommonHeadViewHolder extends RecyclerView.ViewHolder {

        public CommonHeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public CommonHeadViewbinder(View headerView) {
        this.headerView = headerView;
    }

    public CommonHeadViewbinder(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    @NonNull
    public CommonHeadViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (null != headerView) {
            // Every holder created this way wraps the same View instance.
            return new CommonHeadViewHolder(headerView);
        }

        View view = inflater.inflate(layoutRes, parent, false);
        return new CommonHeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonHeadViewHolder holder, @NonNull HeadViewData headViewData) {
        // The listener is read at click time, so assigning it after binding still takes effect.
        holder.itemView.setOnClickListener(view -> {
                    if (null != listener) {
                        // The absolute position counts every item in the adapter, so a header at
                        // the top reports 0.
                        listener.onItemClick(view, holder.getAbsoluteAdapterPosition());
                    }
                }
        );
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommonHeadViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Other layout managers are left alone; in a staggered grid, setFullSpan stretches the
        // header across all spans.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) { //判断是否为瀑布流
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }
}

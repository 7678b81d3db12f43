/*
 * Fills a category-title row holder's flag image and title text fields from the row view by id and
 * clears them again on unbind.
 */
package com.renbetor.mall.category.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class CategoryTitleViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public CategoryTitleViewBinder.ViewHolder target;

    @UiThread
    public CategoryTitleViewBinder$ViewHolder_ViewBinding(CategoryTitleViewBinder.ViewHolder target,
                                                          View source) {
        this.target = target;

        // findRequiredViewAsType throws with the field name in its message when the id is absent
        // from the row layout, so the layout and the holder must stay in step.
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryTitleViewBinder.ViewHolder target = this.target;
        // Nulling target on the first call makes a repeated unbind throw rather than act on a
        // holder that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFlag = null;
        target.tvTitle = null;
    }
}

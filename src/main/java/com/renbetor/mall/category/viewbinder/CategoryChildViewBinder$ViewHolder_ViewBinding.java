/*
 * Fills a category-child row holder's image and name fields from the row view by id and clears
 * them again on unbind. Each lookup casts the view to its expected type and fails if the id is
 * missing from the layout.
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

public class CategoryChildViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public CategoryChildViewBinder.ViewHolder target;

    @UiThread
    public CategoryChildViewBinder$ViewHolder_ViewBinding(CategoryChildViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryChildViewBinder.ViewHolder target = this.target;
        // Taking and nulling target first makes a second unbind throw instead of acting on a
        // holder that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.tvName = null;
    }
}

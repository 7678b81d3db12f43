/*
 * Connects a FriendRelationProductViewBinder.ViewHolder to its inflated product row. It looks up
 * the product image, name, reward text, reservation count and spike price in the source view, and
 * stores them in the holder's public fields. unbind clears those fields. The constructor is marked
 * for the UI thread, and unbinding is allowed once.
 */
package com.renbetor.mall.friend.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class FriendRelationProductViewBinder$ViewHolder_ViewBinding implements Unbinder {

    public FriendRelationProductViewBinder.ViewHolder target;

    @UiThread
    public FriendRelationProductViewBinder$ViewHolder_ViewBinding(FriendRelationProductViewBinder.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class makes this lookup throw an exception that names
        // the quoted field. A mismatch with item_friend_relation_product is therefore reported
        // when the row is bound.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", AppCompatTextView.class);
        target.tvReserveNum = Utils.findRequiredViewAsType(source, R.id.tv_reserve_num, "field 'tvReserveNum'", AppCompatTextView.class);
        target.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendRelationProductViewBinder.ViewHolder target = this.target;
        // A repeated unbind throws, since target was already cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped first, then each of the five view fields on the holder is set
        // to null.
        this.target = null;

        target.ivImg = null;
        target.tvName = null;
        target.tvAward = null;
        target.tvReserveNum = null;
        target.tvSpikePrice = null;
    }
}

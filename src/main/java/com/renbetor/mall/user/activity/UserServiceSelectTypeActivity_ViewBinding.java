/*
 * Connects the activity's bound fields and its onViewClicked handler to the views in its layout.
 * The constructor looks up each id under the source view, assigns the typed fields, and attaches
 * to every clickable view a debouncing listener that forwards to onViewClicked, which tells the
 * views apart by id. The clickable views are also kept here so unbind can detach their listeners.
 * unbind may run only once: it clears the activity reference first and throws if it finds it
 * already gone.
 */
package com.renbetor.mall.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserServiceSelectTypeActivity_ViewBinding implements Unbinder {
    /**
     * Owning activity; set to null by unbind, which is how a second unbind call is detected.
     */
    public UserServiceSelectTypeActivity activity;
    /**
     * Clickable views kept only so unbind can remove their listeners; refund, phone service and
     * direction have no matching field in the activity.
     */
    public View viewReturnGoods;
    public View viewExchangeGoods;
    public View viewRefund;
    public View viewPhoneService;
    public View viewDirection;

    @UiThread
    public UserServiceSelectTypeActivity_ViewBinding(UserServiceSelectTypeActivity activity) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when binding runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UserServiceSelectTypeActivity_ViewBinding(
            UserServiceSelectTypeActivity activity, View source) {
        this.activity = activity;

        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // description string names the field in that error.
        activity.btnStoreName = Utils.findRequiredViewAsType(source, R.id.btn_store_name, "field 'btnStoreName'", QMUIRoundButton.class);
        activity.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        activity.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvProductName'", AppCompatTextView.class);
        View view;
        // Found once, then cast for the field, because the same view both fills llReturnGoods and
        // receives a click listener.
        view = Utils.findRequiredView(source, R.id.ll_return_goods, "field 'llReturnGoods' and method 'onViewClicked'");
        activity.llReturnGoods = Utils.castView(view, R.id.ll_return_goods, "field 'llReturnGoods'", LinearLayout.class);
        viewReturnGoods = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open two
        // dialogs or start the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_exchange_goods, "field 'llExchangeGoods' and method 'onViewClicked'");
        activity.llExchangeGoods = Utils.castView(view, R.id.ll_exchange_goods, "field 'llExchangeGoods'", LinearLayout.class);
        viewExchangeGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_refund, "method 'onViewClicked'");
        viewRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone_service, "method 'onViewClicked'");
        viewPhoneService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Listener for tv_direction also routes to onViewClicked, which decides by view id what,
        // if anything, happens.
        view = Utils.findRequiredView(source, R.id.tv_direction, "method 'onViewClicked'");
        viewDirection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserServiceSelectTypeActivity activity = this.activity;
        // Throws on a second call instead of silently clearing views that are already null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the activity is released and any later unbind sees the
        // bindings as gone.
        this.activity = null;

        activity.btnStoreName = null;
        activity.ivImg = null;
        activity.tvProductName = null;
        activity.llReturnGoods = null;
        activity.llExchangeGoods = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures the activity and would keep it reachable from the view.
        viewReturnGoods.setOnClickListener(null);
        viewReturnGoods = null;
        viewExchangeGoods.setOnClickListener(null);
        viewExchangeGoods = null;
        viewRefund.setOnClickListener(null);
        viewRefund = null;
        viewPhoneService.setOnClickListener(null);
        viewPhoneService = null;
        viewDirection.setOnClickListener(null);
        viewDirection = null;
    }
}

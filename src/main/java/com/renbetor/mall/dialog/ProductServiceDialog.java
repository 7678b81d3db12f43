/*
 * Shows a bottom sheet that lists the given product service entries in a RecyclerView, each row
 * drawn by a HomeServiceViewBinder. The constructor inflates the layout, binds views, and fills
 * the list in that order. The save button and toggleVisibility only close or open the sheet;
 * nothing is sent back to the caller.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.response.ProductDetailRes;
import com.renbetor.mall.home.viewbinder.HomeServiceViewBinder;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

public class ProductServiceDialog extends BottomSheetDialog {
    public ProductServiceDialog(Activity activity, ArrayList<ProductDetailRes> serviceList) {
        super(activity, R.style.BottomSheetDialog);
        this.activity = activity;
        this.serviceList = serviceList;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_product_service, null);
        setContentView(contentView);
        // Binding has to happen before initList, because rvList is null until ButterKnife assigns
        // it.
        ButterKnife.bind(this, contentView);
        initList();
    }


        public Activity activity;
        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        public MultiTypeAdapter adapter;
        public ArrayList<ProductDetailRes> serviceList;

        /**
         * Builds the adapter with one row type, attaches it to the RecyclerView through the
         * project's linear layout manager, and hands it the list passed to the constructor.
         */
        private void initList() {
            adapter = new MultiTypeAdapter();
            adapter.register(ProductDetailRes.class, new HomeServiceViewBinder(activity));
            rvList.setLayoutManager(new WrapperLinearLayoutManager(activity));
            rvList.setAdapter(adapter);
            adapter.setItems(serviceList);
        }


        /**
         * Opens the sheet if it is hidden and closes it if it is showing, so one call site can
         * serve as both open and close.
         */
        public void toggleVisibility() {
            if (isShowing()) {
                dismiss();
            } else {
                show();
            }
        }


        @OnClick(R.id.btn_save)
        public void onViewClicked(View view) {
            // Only the save button is wired to this handler, and it just dismisses the sheet.
            if (view.getId() == R.id.btn_save) {
                dismiss();
            }
        }
    }

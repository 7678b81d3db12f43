/*
 * A bottom sheet listing the products linked to an article, fetched once as the sheet is built.
 * Tapping a row opens that product's detail screen with its product, article and event ids and
 * closes the sheet, while the close icon only dismisses it. The stored Context is cast to Activity
 * for the row binder and the launch, so it has to be an Activity.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.FriendReq;
import com.renbetor.mall.friend.viewbinder.FriendRelationProductViewBinder;
import com.renbetor.mall.home.activity.ProductDetailsActivity;
import com.renbetor.mall.widget.MaxHeightRecyclerView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;

import app.net.HttpUtil;
import app.net.JsonUtil;
import app.net.BaseJsonCallback;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FriendRelationProductDialog extends BottomSheetDialog {

    public Context context;
    public int articleId;

    @BindView(R.id.rv_list)
    public MaxHeightRecyclerView rvList;
    public List<ProductBean> products;
    public MultiTypeAdapter adapter;

    @OnClick(R.id.iv_cancel)
    public void onViewClicked(View view) {
        // Only the close icon is handled.
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    public FriendRelationProductDialog(Context context, int articleId) {
        super(context, R.style.BottomSheetDialog);
        this.context = context;
        this.articleId = articleId;
        products = new ArrayList<>();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_friend_relation_product, null);
        setContentView(view);

        BottomSheetBehavior behavior = getBehavior();
        behavior.setHideable(false);

        ButterKnife.bind(this, view);

        initViews();
    }

    private void initViews() {
        products = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // The click looks up the row by position in products. loadProducts points products and the
        // adapter at the same list, so positions line up.
        adapter.register(ProductBean.class, new FriendRelationProductViewBinder((Activity) context, position -> {
            ProductBean product = products.get(position);
            ProductDetailsActivity.launchWithArticle((Activity) context, product.getProductId(), product.getArticleId(), product.getEventId());
            dismiss();
        }));
        rvList.setLayoutManager(new WrapperLinearLayoutManager(context));
        rvList.setAdapter(adapter);
        loadProducts();
    }

    private void loadProducts() {
        FriendReq req = new FriendReq();
        req.setArticleId(articleId);
        // On failure only the message is shown; the list keeps whatever it held before, which is
        // empty at first.
        HttpUtil.postJson(this, "https://api.shop.example/app/article/queryArticleProduct", JsonUtil.toJson(req), new BaseJsonCallback<List<ProductBean>>() {
            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast((CharSequence) message);
            }

            @Override
            public void onData(List<ProductBean> data) {

                // A null result leaves the current list and adapter untouched.
                if (data == null) {
                    return;
                }
                // The field and the adapter now share the response list.
                products = data;
                adapter.setItems(products);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the sheet when hidden and dismisses it when shown.
     */
    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}

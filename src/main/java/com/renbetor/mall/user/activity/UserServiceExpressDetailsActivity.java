/*
 * Shows the progress entries (ServiceDetailRes) of one after-sales service in a list that can be
 * collapsed and expanded. initData reads the service id and type from the launch intent that start
 * builds, sets the title from the type, attaches the adapter and posts a single request. The
 * response replaces serviceDetails, and updateList then decides whether the section is shown and
 * whether only the first five entries are listed. Tapping the "more" text flips expanded and swaps
 * the adapter between the five-entry sublist and the full list.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.request.ServiceReq;
import com.renbetor.mall.bean.response.ServiceDetailRes;
import com.renbetor.mall.user.viewbinder.UserServiceExpressViewBinder;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserServiceExpressDetailsActivity extends BaseActivity {
  @BindView(R.id.cl_express_detail)
  public ConstraintLayout clExpressDetail;

  @BindView(R.id.rv_list)
  public RecyclerView rvList;

  @BindView(R.id.tv_more)
  public AppCompatTextView tvMore;

  /**
   * Created in initData, before the request is sent, because updateList and the click handler both
   * replace its items.
   */
  public MultiTypeAdapter adapter;

  /**
   * Starts as an empty list and is replaced by the list object from the response. It is never
   * merged with earlier data.
   */
  public List<ServiceDetailRes> serviceDetails;

  public int serviceId;

  public int detailType;

  /**
   * Starts false and changes only on taps of tv_more. updateList does not reset it.
   */
  public boolean expanded;

  /**
   * Sends one request for the current serviceId and does no paging. On failure it only shows the
   * message, so the current list and visibility stay as they are.
   */
  private void loadDetails() {
    ServiceReq req = new ServiceReq();
    req.setServiceId(serviceId);

    HttpUtil.postJson(this, "https://api.shop.example/app/my/queryOperatorDetail", JsonUtil.toJson(req), new BaseJsonCallback<List<ServiceDetailRes>>(){
      @Override
      public void onFailure(int status, String msg) {
        ToastUtils.showToast(msg);
      }
  
      @Override
      public void onData(List<ServiceDetailRes> t) {
        // A null response is ignored, leaving serviceDetails and the section's visibility as they
        // were before.
        if (t == null) {
          return;
        }
        serviceDetails = t;
        updateList();
      }
    });
  }

  /**
   * Handles three cases. With 0 entries the whole section is hidden. With more than 5, for example
   * 8, the first 5 are shown and tvMore appears. With 1 to 5, for example 3, all are shown and
   * tvMore is hidden.
   */
  private void updateList() {
    if (serviceDetails.isEmpty()) {
      clExpressDetail.setVisibility(View.GONE);
    } else if (serviceDetails.size() > 5) {
      // Only the first five entries are shown until the list is expanded
      clExpressDetail.setVisibility(View.VISIBLE);
      tvMore.setVisibility(View.VISIBLE);

      // subList returns a view over serviceDetails rather than a new list, covering indices 0 to
      // 4.
      adapter.setItems(serviceDetails.subList(0, 5));
      adapter.notifyDataSetChanged();
    } else  {
      clExpressDetail.setVisibility(View.VISIBLE);
      tvMore.setVisibility(View.GONE);

      adapter.setItems(serviceDetails);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void initData() {
    Intent intent = getIntent();
    // A missing extra defaults to 0. A type other than 1, 2 or 3 matches no case, so no title bar
    // is set.
    serviceId = intent.getIntExtra("id", 0);
    detailType = intent.getIntExtra("type", 0);
    switch (detailType) {
      case 1:
        setTitleBar(new BackButton("退货详情"));
        break;
      case 2:
        setTitleBar(new BackButton("换货详情"));
        break;
      case 3:
        setTitleBar(new BackButton("退款详情"));
        break;
    }
    // Initialized here so that updateList and the click handler never see a null list.
    serviceDetails = new ArrayList<>();
    adapter = new MultiTypeAdapter();
    adapter.register(ServiceDetailRes.class, new UserServiceExpressViewBinder());
    rvList.setLayoutManager(new WrapperLinearLayoutManager(this));
    rvList.setAdapter(adapter);

    // Called last, after the adapter is attached, because the callback writes to the adapter.
    loadDetails();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_service_express_details;
  }

  @OnClick(R.id.tv_more)
  public void onViewClicked(View view) {
    // tvMore only becomes visible when there are more than 5 entries, so the subList(0, 5) calls
    // below stay in range.
    if (view.getId() == R.id.tv_more) {
      if (expanded) {
        expanded = false;
        tvMore.setText("点击查看更多物流详情");
        // Bounds are set by hand because setCompoundDrawables draws the drawable at its current
        // bounds and does not measure it.
        Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_down, null);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        tvMore.setCompoundDrawables(null, null, drawableRight, null);

        // Collapsing goes back to the first five entries. This matches what updateList shows
        // before any tap.
        adapter.setItems(serviceDetails.subList(0, 5));
        adapter.notifyDataSetChanged();
      } else {
        expanded = true;
        tvMore.setText("收起更多详情");
        Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_up, null);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        tvMore.setCompoundDrawables(null, null, drawableRight, null);

        adapter.setItems(serviceDetails);
        adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * The extras are written under "id" and "type", the same keys that initData reads.
   */
  public static void start(Activity context, int serviceId, int detailType) {
    Intent intent = new Intent(context, UserServiceExpressDetailsActivity.class);
    intent.putExtra("id", serviceId);
    intent.putExtra("type", detailType);
    context.startActivity(intent);
  }
}

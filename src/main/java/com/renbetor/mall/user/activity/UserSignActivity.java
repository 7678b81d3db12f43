/*
 * Shows a three-slot sign-in list for one appointment. When a slot is tapped, it posts a sign
 * request for that slot and replaces the list with what the server returns. The appointment id
 * arrives as an Intent extra set by start, and a successful sign is broadcast as a SignEvent on
 * the default EventBus so other subscribers can react.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.SignBean;
import com.renbetor.mall.event.SignEvent;
import com.renbetor.mall.user.viewbinder.UserSignViewBinder;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserSignActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    public MultiTypeAdapter adapter;
    public List<SignBean> signList;
    public int appointmentId;

    /**
     * initData reads the id back under the same "id" key; a missing extra yields 0.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, UserSignActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_sign;
    }

    @Override
    public void initData() {
        setTitleBar(new BackButton("签到"));
        appointmentId = getIntent().getIntExtra("id", 0);

        adapter = new MultiTypeAdapter();
        // The binder reports the tapped item's position, which becomes the slot number sent to the
        // server.
        adapter.register(SignBean.class, new UserSignViewBinder(this, position -> submitSign(position)));
        rvList.setAdapter(adapter);

        // Three empty beans act as placeholder slots until a successful sign returns real data.
        signList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            signList.add(new SignBean());
        }
        adapter.setItems(signList);
        adapter.notifyDataSetChanged();
    }

    private void submitSign(int position) {
        showLoading("签到中...");
        SignBean signBean = new SignBean();
        signBean.setAppointmentId(appointmentId);
        // setLoc carries the tapped position alongside the appointment id, for example 2 for the
        // third slot.
        signBean.setLoc(position);
        HttpUtil.postJson(this, "https://api.shop.example/app/my/appointmentSign", JsonUtil.toJson(signBean), new BaseJsonCallback<List<SignBean>>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                hideLoading();
                ToastUtils.showToast((CharSequence) msg);
            }

            @Override
            public void onData(List<SignBean> data) {
                hideLoading();
                // The list is refilled in place and set on the adapter again, then a full refresh
                // redraws every slot.
                signList.clear();
                signList.addAll(data);
                adapter.setItems(signList);
                adapter.notifyDataSetChanged();
                ToastUtils.showToast((CharSequence) "签到成功！领取返现！");
                EventBus.getDefault().post(new SignEvent(true));
            }
        });
    }
}

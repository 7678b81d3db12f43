package com.renbetor.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renbetor.mall.event.ExercisePaySuccessEvent;
import com.renbetor.mall.event.PayEvent;
import com.renbetor.mall.event.RefreshReserveEvent;
import com.renbetor.mall.event.TeamPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.util.ToastUtils;

/**
 * WeChat returns the result of a PayReq to this screen. The screen that sent the request sets
 * payAction (and for some actions pieceId or appointmentOrderId) first, and the result is posted
 * as the events that screen waits for. Actions: 1 product bought, 2 passon bought, 3 reservation,
 * 4 order paid from a list, 5 group buy.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static int payAction;
    public static int pieceId;
    public static int appointmentOrderId;

    public IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showToast("支付成功");
                EventBus.getDefault().post(new PayEvent(true));
                switch (payAction) {
                    case 1:
                        EventBus.getDefault().post(new ExercisePaySuccessEvent(true));
                        break;
                    case 3:
                        EventBus.getDefault().post(new RefreshReserveEvent(true, appointmentOrderId));
                        break;
                    case 5:
                        EventBus.getDefault().post(new TeamPayEvent(true, pieceId));
                        break;
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showToast("支付已取消");
            } else {
                ToastUtils.showToast("支付失败");
            }
        }
        finish();
    }
}

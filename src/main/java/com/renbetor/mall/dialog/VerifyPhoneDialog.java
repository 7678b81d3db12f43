/*
 * Bottom sheet that shows a masked phone number, counts down on the resend label, and accepts a
 * six-character verification code. The countdown starts in the constructor; onStop cancels a
 * running one and onStart resumes it from the original start time, sharing countdownInterrupted
 * and countdownStartedAt between them. Tapping the label posts the order number to request a new
 * code, and a successful reply restarts the countdown and replaces orderNo and hyTokenId. Submit
 * checks the typed code and passes it with the current token id to the listener, leaving the
 * dialog open.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.BuyInfoBean;
import com.renbetor.mall.bean.request.BankReq;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ClipUtils;
import app.util.ToastUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyPhoneDialog extends BottomSheetDialog {
    public Activity activity;

    @BindView(R.id.tv_phone)
    public AppCompatTextView tvPhone;
    @BindView(R.id.et_code)
    public AppCompatEditText etCode;
    @BindView(R.id.tv_code)
    public AppCompatTextView tvCode;

    /**
     * Both this and hyTokenId are overwritten by each successful resend reply, so later resends
     * and submits use the newest values.
     */
    public String orderNo;
    public String hyTokenId;

    public OnCodeSubmitListener callback;

    private Subscription countdown;
    /**
     * Set only when onStop cancels a countdown that is still running; onStart clears it after
     * resuming.
     */
    private boolean countdownInterrupted;
    /**
     * Millisecond time from the computation scheduler, kept across a stop so that a resume does
     * not begin again at 60.
     */
    private long countdownStartedAt;

    public VerifyPhoneDialog(Activity activity, String orderId, String phone, String hyTokenId, OnCodeSubmitListener callback) {
        super(activity, R.style.BottomSheetDialog);
        this.activity = activity;
        this.orderNo = orderId;
        this.hyTokenId = hyTokenId;
        this.callback = callback;

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_verify_phone, null);
        setContentView(inflate);
        // Binding has to come before tvPhone.setText below, because the view fields stay null
        // until bound.
        ButterKnife.bind(this, inflate);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        tvPhone.setText(ClipUtils.maskPhone(phone));
        startCountdown();
    }

    // 60 秒倒计时，结束后可重新获取验证码
    // A restart after onStop counts on from the seconds gone since the countdown began.
    private void startCountdown() {
        // Only a fresh start resets the start time; a resume after onStop keeps the earlier one.
        if (!countdownInterrupted) {
            countdownStartedAt = Schedulers.computation().now();
        }
        // Example: resumed 25 seconds after the start, gone is 25, so the first tick emits 25 and
        // the label shows 35.
        long gone = TimeUnit.MILLISECONDS.toSeconds(Schedulers.computation().now() - countdownStartedAt);
        // takeUntil passes on the first value above 60 and then completes; if more than 60 seconds
        // passed during a stop, that is the very first value, and the label returns to its resend
        // text at once.
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(aLong -> aLong + gone)
                .takeUntil(aLong -> aLong > 60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        tvCode.setClickable(true);
                        tvCode.setText("获取验证码");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The label is unclickable while ticking, so a tv_code tap can reach
                        // sendVerifyCode only after the countdown completes.
                        tvCode.setClickable(false);
                        tvCode.setText(String.format(Locale.CHINA, "%d", 60 - aLong));
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // startCountdown runs before the flag is cleared because it reads the flag to decide
        // whether to keep the old start time.
        if (countdownInterrupted) {
            startCountdown();
            countdownInterrupted = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A countdown that has already completed is not marked, so onStart will not restart it.
        if (countdown != null && !countdown.isUnsubscribed()) {
            countdown.unsubscribe();
            countdownInterrupted = true;
        }
    }

    @OnClick({R.id.btn_submit, R.id.iv_cancel, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("验证码不能为空");
                    return;
                }
                // Only the length is checked here; any six characters get through to the listener.
                if (code.length() != 6) {
                    ToastUtils.showToast("请输正确的验证码");
                    return;
                }
                // The dialog is not dismissed here; closing it is left to the listener.
                callback.onCodeSubmit(hyTokenId, code);
                break;
            case R.id.tv_code:
                sendVerifyCode();
                break;
        }
    }

    private void sendVerifyCode() {
        BankReq bean = new BankReq();
        bean.setOrderNo(orderNo);

        // On failure the server message is shown as a toast, no countdown starts, and the label
        // stays clickable for another try.
        HttpUtil.postJson(this, "https://api.shop.example/app/order/sendMsg", JsonUtil.toJson(bean), new BaseJsonCallback<BuyInfoBean>() {
            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(BuyInfoBean data) {
                // Restarts the countdown, then stores the order number and token id from the reply
                // for the next resend or submit.
                startCountdown();
                orderNo = data.getOrderNo();
                hyTokenId = data.getHyTokenId();
                ToastUtils.showToast("验证码发送成功");
            }
        });
    }

    public void toggleVisibility() {
        // Dialog show and dismiss trigger onStart and onStop, so toggling pauses and resumes the
        // countdown.
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * Receives the token id current at submit time together with the six-character code.
     */
    public interface OnCodeSubmitListener {
        void onCodeSubmit(String tokenId, String code);
    }
}

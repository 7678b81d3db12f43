/*
 * Lets the user see their promotion keywords and submit a new one. initView builds a list whose
 * rows copy a tapped keyword to the clipboard, then fetches the list. Typing toggles the submit
 * button. A submit from the button or from the keyboard's Done key posts the text, and on success
 * clears the field and fetches the list again. promoteList is the list the adapter shows, so the
 * copy callback reads the same positions the rows were drawn from.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.request.PromoteReq;
import com.renbetor.mall.bean.response.PromoteRes;
import com.renbetor.mall.user.viewbinder.UserPromoteCodeViewBinder;
import com.renbetor.mall.widget.ForbidEmojiEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ClickThrottle;
import app.util.ClipUtils;
import app.util.ToastUtils;
import app.ui.BackButton;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 达人推广口令列表
 */
public class UserPromoteCodeListActivity extends BaseActivity {
    @BindView(R.id.et_code)
    public ForbidEmojiEditText etCode;
    @BindView(R.id.btn_submit)
    public QMUIRoundButton btnSubmit;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * Refilled in place with clear and addAll, so the adapter and the copy callback keep pointing
     * at the same list object.
     */
    public List<PromoteRes> promoteList;
    public MultiTypeAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserPromoteCodeListActivity.class));
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("达人推广口令"));

        // Starts disabled because the field begins empty and onTextChange runs only on edits.
        btnSubmit.setEnabled(false);

        promoteList = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // The copy callback looks up the tapped row by position in promoteList.
        adapter.register(PromoteRes.class,
                new UserPromoteCodeViewBinder(this, position -> ClipUtils.copyToClipboard(UserPromoteCodeListActivity.this, promoteList.get(position).getKeyWord(), true)));
        rvList.setAdapter(adapter);

        loadPromoteCodes();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Done hides the keyboard and is consumed even when the field is empty, in which case
        // nothing is sent. Other actions return false and get default handling.
        etCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ToastUtils.hideKeyboard(v);
                if (!TextUtils.isEmpty(etCode.getText())) {
                    submitCode();
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Runs on every edit and pairs the disabled state with a faded background. For example, when
     * the field is cleared after a successful submit, the button goes back to disabled and faded.
     */
    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChange(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white_40));
        } else {
            btnSubmit.setEnabled(true);
            btnSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // ClickThrottle is a second guard on top of the debounced listener, so quick
                // repeated taps do not post the same keyword twice.
                if (ClickThrottle.isWithinShortInterval()) return;
                submitCode();
                break;
            default:
                break;
        }
    }

    /**
     * An empty BaseRequest is enough for this query. A reply replaces all shown rows, while a
     * failure keeps the old rows and only shows the message.
     */
    private void loadPromoteCodes() {
        BaseRequest request = new BaseRequest();
        String json = JsonUtil.toJson(request);
        HttpUtil.postJson(this, "https://api.shop.example/app/queryUserInviteKeyWordList", json, new BaseJsonCallback<List<PromoteRes>>() {
            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(List<PromoteRes> data) {
                promoteList.clear();
                promoteList.addAll(data);
                adapter.setItems(promoteList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void submitCode() {
        // The loading indicator is hidden on both outcomes of the request.
        showLoading("提交中...");
        PromoteReq request = new PromoteReq();
        // The raw text is sent without trimming; an empty field is not submitted from either the
        // button or the keyboard's Done action.
        request.setWord(etCode.getText().toString());
        String json = JsonUtil.toJson(request);
        HttpUtil.postJson(this, "https://api.shop.example/app/saveUserInviteKeyWord", json, new BaseJsonCallback<String>() {
            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(String s) {
                hideLoading();
                ToastUtils.showToast("提交成功");
                // Clearing the field fires onTextChange, which disables the button again.
                etCode.setText("");

                // 提交成功后，重新刷新
                loadPromoteCodes();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_promote_code_list;
    }
}

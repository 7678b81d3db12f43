/*
 * Read-only stats popup showing a user's article, like and favourite counts, with a single close
 * button. The second constructor builds an inner dialog with the dialog style, puts the layout in
 * it, and binds this object's fields to that layout. Callers must therefore show getDialog(), not
 * the outer instance.
 */
package com.renbetor.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;

//喜欢和收藏弹窗
public class LikeAndCollectDialog extends Dialog {
    public LikeAndCollectDialog dialog;
    public Context context;     //上下文
    @BindView(R.id.tv_article_num)
    public AppCompatTextView tvArticleNum;
    @BindView(R.id.tv_like_num)
    public AppCompatTextView tvLikeNum;
    @BindView(R.id.tv_collect_num)
    public AppCompatTextView tvCollectNum;


    /**
     * Builds a bare themed dialog; no layout or binding happens here, so its view fields stay
     * null.
     */
    public LikeAndCollectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public LikeAndCollectDialog(Context context, UserInfo userInfo) {
        super(context);
        this.context = context;
        dialog = new LikeAndCollectDialog(context, R.style.dialog);
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_like_and_collect, null);
        dialog.setContentView(view);
        ButterKnife.bind(this,view);

        // String.valueOf turns each count into plain digits, so a count of 12 shows as 12.
        tvArticleNum.setText(String.valueOf(userInfo.getArticleCount()));
        tvLikeNum.setText(String.valueOf(userInfo.getLikeCount()));
        tvCollectNum.setText(String.valueOf(userInfo.getFavCount()));

    }
    public LikeAndCollectDialog getDialog() {
        return dialog;
    }
    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Closes the inner dialog, the one that actually holds the layout.
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}

/*
 * Binds UserInfo search results into rows showing a round avatar, a nickname, a line with the ID
 * and counts, and a follow button whose look follows isFollow. onCreateViewHolder inflates the
 * row, and the ViewHolder binds its views. onBindViewHolder fills them and wires two clicks. The
 * row click opens the user's detail screen, and the button click goes to the FocusClickListener
 * with both the position and the item. The button is hidden on the row whose id equals
 * AppPreferences.getUserId().
 */
package com.renbetor.mall.user.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.store.AppPreferences;
import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class UserGlobalSearchViewBinder extends ItemViewBinder<UserInfo, UserGlobalSearchViewBinder.ViewHolder> {

    public Activity activity;
    public FocusClickListener listener;

    public UserGlobalSearchViewBinder(Activity activity, FocusClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    @NonNull
    public UserGlobalSearchViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself. The given layoutInflater
        // is unused.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_global_search, parent, false);
        return new UserGlobalSearchViewBinder.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull UserGlobalSearchViewBinder.ViewHolder viewHolder, @NonNull UserInfo userInfo) {
        ImageLoader.loadCircleImage(activity, userInfo.getHeadImg(), viewHolder.ivImg);
        viewHolder.tvName.setText(userInfo.getNickName());
        // For example, userId 42, articleCount 7 and fansCount 3 give "ID: 42      作品 7  |  粉丝 3".
        // Each value goes through %s, so a null prints as "null".
        viewHolder.tvNum.setText(String.format("ID: %s      作品 %s  |  粉丝 %s", userInfo.getUserId(), userInfo.getArticleCount(), userInfo.getFansCount()));

        // INVISIBLE keeps the button's space, so the row layout is the same whether or not the
        // button shows. Visibility is set on every bind because holders are recycled.
        viewHolder.btnFocus.setVisibility(userInfo.getUserId() == AppPreferences.getUserId() ? View.INVISIBLE : View.VISIBLE);
        // Values 0 and 1 share the unselected follow label on the light yellow background. Value 2
        // shows the focused string and value 3 the mutual label, both selected on the grey
        // background. Any other value leaves the button's previous text and colours.
        switch (userInfo.getIsFollow()) {
            case 0:
            case 1:
                viewHolder.btnFocus.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_yellow_fff2e1));
                viewHolder.btnFocus.setText(" 关注TA ");
                viewHolder.btnFocus.setSelected(false);
                break;
            case 2:
                viewHolder.btnFocus.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_background_f5f6f8));
                viewHolder.btnFocus.setText(activity.getResources().getString(R.string.focused));
                viewHolder.btnFocus.setSelected(true);
                break;
            case 3:
                viewHolder.btnFocus.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_background_f5f6f8));
                viewHolder.btnFocus.setText("互相关注");
                viewHolder.btnFocus.setSelected(true);
                break;

        }
        // getAbsoluteAdapterPosition is the position within the whole RecyclerView adapter and can
        // be NO_POSITION (-1) during removal. Because userInfo is passed as well, the handler can
        // act on the item without indexing.
        viewHolder.btnFocus.setOnClickListener(v -> listener.onFocusClick(viewHolder.getAbsoluteAdapterPosition(), userInfo));
        viewHolder.itemView.setOnClickListener(v -> UserInfoDetailsActivity.start(activity, userInfo.getUserId()));

    }

    /**
     * Receives the tapped row's absolute adapter position and its UserInfo, and is called only
     * from the follow button's click.
     */
    public interface FocusClickListener {
        void onFocusClick(int position, UserInfo userInfo);
    }

    /**
     * ButterKnife.bind fills these fields through
     * UserGlobalSearchViewBinder$ViewHolder_ViewBinding when the holder is built.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_num)
        public AppCompatTextView tvNum;
        @BindView(R.id.btn_focus)
        public QMUIRoundButton btnFocus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}

/*
 * Renders a search box row in a MultiType list and reports searches to a GenericListener. The
 * String item only selects this binder; its value is never read. When the keyboard's search action
 * fires, the keyboard is hidden and the field's current text is passed on.
 */
package com.renbetor.mall.friend.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.listener.GenericListener;
import com.renbetor.mall.widget.ClearEditTextWithIcon;

import app.util.ToastUtils;

import me.drakeet.multitype.ItemViewBinder;

public class FriendFanSearchViewBinder extends ItemViewBinder<String, FriendFanSearchViewBinder.ViewHolder> {

    public Activity activity;
    public GenericListener searchListener;


    public FriendFanSearchViewBinder(Activity activity, GenericListener searchListener) {
        super();
        this.activity = activity;
        this.searchListener = searchListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The passed inflater is used here, and attachToRoot false leaves attaching the row to
        // RecyclerView.
        View root = inflater.inflate(R.layout.item_friend_search_fan, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String s) {
        // Icons and the action listener are set again on each bind, replacing those of any earlier
        // bind on a recycled holder.
        holder.etSearch.setDeleteImage(R.mipmap.ic_delete);
        holder.etSearch.setIconResource(R.mipmap.ic_search_friend);
        holder.etSearch.setOnEditorActionListener((view, actionId, event) -> {
            // Only IME_ACTION_SEARCH is handled; returning false for other actions leaves them to
            // default handling, while true marks the search as consumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ToastUtils.hideKeyboard(view);
                // The text is read at the moment of the action, so it may be empty; searchListener
                // is called without a null check.
                searchListener.clickListener(holder.etSearch.getText().toString());
                return true;
            }
            return false;
        });
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to this binder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.et_search)
        public ClearEditTextWithIcon etSearch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

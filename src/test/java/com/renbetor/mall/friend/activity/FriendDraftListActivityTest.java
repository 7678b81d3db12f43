/*
 * Tests the draft box, which is opened from the user's own profile. The test saves one more draft
 * through the saveArticle endpoint and opens the list. It then checks the count label, the row
 * order and the row texts. Both drafts are deleted through each row's delete popup, and the list
 * must end empty, also after a fresh refresh. openDrafts first fetches the user from
 * showUserDetail because start needs a UserInfo, and it expects loginAs to have run before it.
 */
package com.renbetor.mall.friend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.widget.CommonPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;

@RunWith(RobolectricTestRunner.class)
public class FriendDraftListActivityTest extends ShopTest {

    /** The draft box as the own profile opens it, with the user its showUserDetail gave. */
    static FriendDraftListActivity openDrafts() {
        // A one-element array lets the anonymous callback hand its result back, since an inner
        // class can only capture effectively final locals.
        UserInfo[] me = {null};
        HttpUtil.postJson(null, "https://api.shop.example/app/showUserDetail", "{}", new BaseJsonCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data) {
                me[0] = data;
            }

            @Override
            public void onFailure(int code, String msg) {
                // Throwing from onFailure makes a failed fetch fail the test at once instead of
                // leaving me[0] null.
                throw new AssertionError(msg);
            }
        });
        // start must not run until the callback has filled me[0], otherwise it would receive a
        // null user.
        waitUntil(() -> me[0] != null);
        // A plain Activity is opened only to launch from, so the intent that start fires can be
        // read back from its shadow.
        Activity profile = Screens.open(Activity.class);
        FriendDraftListActivity.start(profile, me[0]);
        // The intent recorded by the profile's shadow is what builds the real draft screen, extras
        // included.
        FriendDraftListActivity drafts = Screens.open(FriendDraftListActivity.class, shadowOf(profile).getNextStartedActivity());
        waitForAnswers();
        return drafts;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void delete(FriendDraftListActivity drafts, int position) {
        Screens.row(drafts.rvList, position).findViewById(R.id.iv_delete).performClick();
        // Idling the main looper lets the click's popup show before ShadowDialog is asked for the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        CommonPopup popup = (CommonPopup) ShadowDialog.getLatestDialog();
        // RecyclerView has no view holders until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null for an item that is not laid out.
        popup.recyclerView.measure(0, 0);
        popup.recyclerView.layout(0, 0, 1000, 1000);
        // The row is found by the index of DRAFT_DELETE in popup.types, so a change in the menu
        // order does not break the test.
        popup.recyclerView.findViewHolderForAdapterPosition(popup.types.indexOf(CommonPopup.PopupType.DRAFT_DELETE)).itemView.performClick();
        waitForAnswers();
    }

    @Test
    public void browsesTheDraftsAndDeletesThemToAnEmptyBox() throws Exception {
        loginAs("13800000001");
        // a second draft, saved earlier from the editor
        boolean[] saved = {false};
        HttpUtil.postJson(null, "https://api.shop.example/app/article/saveArticle",
                "{\"type\":1,\"state\":1,\"title\":\"新年计划\",\"content\":\"\",\"imageList\":[{\"url\":\"\"}],\"productList\":[]}",
                new BaseJsonCallback<Object>() {
                    @Override
                    public void onData(Object data) {
                        saved[0] = true;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        // The save must finish before the list is fetched, or the box would show the seeded draft
        // alone rather than 2.
        waitUntil(() -> saved[0]);

        FriendDraftListActivity drafts = openDrafts();
        assertEquals("2篇草稿", drafts.tvNum.getText().toString());
        assertEquals(2, drafts.adapter.getItemCount());
        // The draft saved in this test lists first, and the seeded one follows at position 1 with
        // its own date.
        assertEquals("新年计划", text(Screens.row(drafts.rvList, 0), R.id.tv_title));
        assertEquals("阳台种菜记", text(Screens.row(drafts.rvList, 1), R.id.tv_title));
        assertEquals("2026.12.15", text(Screens.row(drafts.rvList, 1), R.id.tv_time));

        // Deleting updates the list in place: the count, the label and the remaining row change
        // without any refresh.
        delete(drafts, 0);
        assertEquals("删除成功", Screens.toast());
        assertEquals(1, drafts.adapter.getItemCount());
        assertEquals("1篇草稿", drafts.tvNum.getText().toString());
        assertEquals("阳台种菜记", text(Screens.row(drafts.rvList, 0), R.id.tv_title));

        delete(drafts, 0);
        // Once the last draft is gone, the list view is hidden and the empty view is shown
        // instead.
        assertEquals(0, drafts.adapter.getItemCount());
        assertEquals(View.GONE, drafts.rvList.getVisibility());
        assertEquals(View.VISIBLE, drafts.emptyView.getVisibility());

        // the server has none left either
        drafts.smartRefreshLayout.autoRefresh();
        // The refresh asks the server again, and the empty view stays because no draft is left
        // there either.
        waitForAnswers();
        assertEquals(View.VISIBLE, drafts.emptyView.getVisibility());
    }
}

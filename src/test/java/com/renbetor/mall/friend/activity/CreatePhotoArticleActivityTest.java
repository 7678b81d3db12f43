/*
 * Exercises the photo article editor from start to finish against the stub server: picking photos
 * through the album popup and the system picker, linking products in the selection sheet, choosing
 * a place in the location search, then publishing or saving a draft and reading the result back
 * through the article query endpoints. Helpers act out the user's steps. choose() taps an entry of
 * the last popup, and pickPhotos() answers the content picker with a ClipData of temp files and
 * waits for the photo list to change. userArticles() and detail() post straight to the API and
 * wait for the callback. Other tests cover the order of validation prompts, the nine-photo limit,
 * a refused location permission and a failed save retried after login.
 */
package com.renbetor.mall.friend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.ArticleBean;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.dialog.FriendSelectRelationProductDialog;
import com.renbetor.mall.location.activity.LocationSearchActivity;
import com.renbetor.mall.widget.CommonPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;

@RunWith(RobolectricTestRunner.class)
public class CreatePhotoArticleActivityTest extends ShopTest {

    private static void idle() {
        // Runs only the tasks due now, without moving the fake clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen as its start method opens it (the creator centre passes a new ArticleBean). */
    private static CreatePhotoArticleActivity open(ArticleBean article) {
        // A bare Activity makes the start call, so the editor opens from the very intent the start
        // method builds with the article.
        Activity host = Screens.open(Activity.class);
        CreatePhotoArticleActivity.start(host, article);
        return Screens.open(CreatePhotoArticleActivity.class, shadowOf(host).getNextStartedActivity());
    }

    private static File photo(String content) throws Exception {
        // The file holds the given text, so a test can later download the uploaded URL and compare
        // its text, for example "sunset", to prove which file was sent.
        File file = File.createTempFile("article", ".jpg");
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file;
    }

    /** Chooses an entry of the bottom popup that shows last. */
    private static void choose(CommonPopup.PopupType type) {
        CommonPopup popup = (CommonPopup) ShadowDialog.getLatestDialog();
        // measure and layout make the popup list create its holders; the row is found by the
        // type's index in popup.types, not by a fixed position.
        popup.recyclerView.measure(0, 0);
        popup.recyclerView.layout(0, 0, 1000, 1000);
        popup.recyclerView.findViewHolderForAdapterPosition(popup.types.indexOf(type)).itemView.performClick();
        idle();
    }

    /** Taps the add cell, chooses the album and picks the files in the system picker. */
    private static void pickPhotos(CreatePhotoArticleActivity activity, File... files) {
        // The URLs are taken before the pick because the wait at the end detects the finished
        // upload by a change in them.
        List<String> before = urls(activity);
        // The add cell is the last entry of photoList, so its row is at size minus 1.
        Screens.row(activity.rvPhotoList, activity.photoList.size() - 1).performClick();
        idle();
        choose(CommonPopup.PopupType.ALBUM);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The first file becomes the clip's first item and the rest follow in order, so the picked
        // order is kept; in the nine-photo test p0 comes first.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent answer = new Intent();
        answer.setClipData(clip);
        // The result goes back to the activity as RESULT_OK with the clip, as if the picker had
        // returned.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, answer);
        waitUntil(() -> !urls(activity).equals(before));
    }

    private static List<String> urls(CreatePhotoArticleActivity activity) {
        List<String> urls = new ArrayList<>();
        activity.photoList.forEach(photo -> urls.add(photo.getUrl()));
        return urls;
    }

    /** The caller's articles of one type of the profile's tabs (1 works, 5 drafts). */
    private static List<ArticleBean> userArticles(int type) {
        List<ArticleBean> rows = new ArrayList<>();
        // The flag sits in an array so the anonymous callback can set it; onFailure raises an
        // AssertionError with the server's message.
        boolean[] done = {false};
        HttpUtil.postJson(null, "https://api.shop.example/app/article/queryUserArticle", "{\"type\":" + type + ",\"pageNum\":1,\"pageSize\":20}",
                new BaseJsonCallback<ArticleBean>() {
                    @Override
                    public void onData(ArticleBean data) {
                        // The callback gets a page wrapper, and its list holds the rows of page 1,
                        // at most 20.
                        rows.addAll(data.getList());
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        waitUntil(() -> done[0]);
        return rows;
    }

    @Test
    public void publishesAPhotoArticleWithAProductAndAPlace() throws Exception {
        loginAs("13800000001");
        // A new ArticleBean opens the editor for a fresh article, not an edit.
        CreatePhotoArticleActivity activity = open(new ArticleBean());
        pickPhotos(activity, photo("sunset"));
        activity.etTitle.setText("海边日落");
        activity.etContent.setText("傍晚的海风很舒服。");

        // a product of the first category's first tab
        Screens.click(activity.findViewById(R.id.ll_relation_product));
        // The sheet is the latest dialog; waitForAnswers lets its categories and first tab's
        // products load before page 0 is read.
        FriendSelectRelationProductDialog dialog = (FriendSelectRelationProductDialog) ShadowDialog.getLatestDialog();
        waitForAnswers();
        RecyclerView products = dialog.categoryPagerAdapter.getRecyclerView(0);
        Screens.row(products, 0).findViewById(R.id.cb_select).performClick();
        idle();
        // One product is picked out of the nine allowed.
        assertEquals("已选（1/9）件商品", dialog.tvNum.getText().toString());
        Screens.click(dialog.findViewById(R.id.tv_submit));
        assertEquals(View.VISIBLE, activity.llProduct.getVisibility());

        // a place from the search
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Screens.click(activity.findViewById(R.id.ll_address));
        LocationSearchActivity search = Screens.open(LocationSearchActivity.class, shadowOf(activity).getNextStartedActivity());
        idle();
        // Row 1 is the second search result; picking it finishes the search and puts its name in
        // the editor.
        Screens.row(search.rvList, 1).performClick();
        idle();
        assertTrue(search.isFinishing());
        assertEquals("故宫博物院", activity.tvAddress.getText().toString());

        activity.cbAgreement.setChecked(true);
        Screens.click(activity.tvSubmit);
        // On a successful publish the editor finishes itself, and the toast is read after that.
        waitUntil(activity::isFinishing);
        assertEquals("发布成功", Screens.toast());

        // under review, it shows among the author's works with its photo, product and place
        ArticleBean work = userArticles(1).get(0);
        assertEquals("海边日落", work.getTitle());
        assertEquals("傍晚的海风很舒服。", work.getContent());
        assertEquals(2, work.getState());
        assertEquals("故宫博物院", work.getAddress());
        assertEquals("蓝牙耳机", work.getProductList().get(0).getProductName());
        // The thumbnail is downloaded and its text compared, proving the uploaded bytes are those
        // of the picked file.
        try (InputStream in = new URL(work.getThumb()).openStream()) {
            assertEquals("sunset", new String(in.readAllBytes(), "UTF-8"));
        }
        // The thumbnail is the URL of the first image.
        assertEquals(work.getThumb(), work.getImageList().get(0).getUrl());
    }

    /** The article as the detail screen holds it when its owner taps 编辑. */
    static ArticleBean detail(int articleId) {
        // The article sits in an array so the callback can fill it; the wait ends once it is no
        // longer null.
        ArticleBean[] article = {null};
        HttpUtil.postJson(null, "https://api.shop.example/app/article/queryArticleDetail", "{\"articleId\":" + articleId + "}",
                new BaseJsonCallback<ArticleBean>() {
                    @Override
                    public void onData(ArticleBean data) {
                        article[0] = data;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        waitUntil(() -> article[0] != null);
        return article[0];
    }

    @Test
    public void savesADraftWithAPhotoAndATitle() throws Exception {
        loginAs("13800000001");
        CreatePhotoArticleActivity activity = open(new ArticleBean());
        pickPhotos(activity, photo("seedling"));
        activity.etTitle.setText("草莓苗");
        // The draft icon saves instead of publishing.
        Screens.click(activity.findViewById(R.id.iv_draft));
        waitUntil(activity::isFinishing);
        assertEquals("保存成功", Screens.toast());

        ArticleBean draft = userArticles(5).get(0);
        assertEquals("草莓苗", draft.getTitle());
        // A draft has state 1, against state 2 for a published work under review.
        assertEquals(1, draft.getState());
        // The draft is listed under type 5 only, never among the works of type 1.
        assertFalse(userArticles(1).stream().anyMatch(a -> "草莓苗".equals(a.getTitle())));
    }

    @Test
    public void backingOutToTheDraftBoxClosesOnlyOnceTheDraftIsSaved() throws Exception {
        loginAs("13800000001");
        CreatePhotoArticleActivity activity = open(new ArticleBean());
        pickPhotos(activity, photo("rain"));
        activity.etTitle.setText("雨天");
        // Back with content shows a CommonPopup, and the DRAFT entry saves before the screen
        // closes.
        activity.onBackPressed();
        idle();
        choose(CommonPopup.PopupType.DRAFT);
        waitUntil(activity::isFinishing);
        // the system then ends the screen, which cancels the calls it still has open
        Screens.closeAll();
        // Even with every screen closed, the save still ends with its toast and the draft stored.
        waitForAnswers();
        assertEquals("保存成功", Screens.toast());
        assertEquals("雨天", userArticles(5).get(0).getTitle());
    }

    @Test
    public void editsADraftFromTheDraftBoxAndPublishesIt() throws Exception {
        loginAs("13800000001");
        // draft box -> the draft's photo -> its detail -> the owner's 编辑
        FriendDraftListActivity drafts = FriendDraftListActivityTest.openDrafts();
        // Tapping the draft's image opens its photo detail screen.
        Screens.row(drafts.rvList, 0).findViewById(R.id.iv_img).performClick();
        FriendPhotoDetailsActivity details = Screens.open(FriendPhotoDetailsActivity.class, shadowOf(drafts).getNextStartedActivity());
        waitForAnswers();
        // The share icon opens a sheet that holds the edit entry.
        Screens.click(details.findViewById(R.id.iv_share));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit));
        CreatePhotoArticleActivity activity = Screens.open(CreatePhotoArticleActivity.class, shadowOf(details).getNextStartedActivity());

        // the draft comes back as it was saved: its photo, title and body
        assertEquals(2, activity.photoList.size());
        assertEquals("阳台种菜记", activity.etTitle.getText().toString());
        assertEquals("小番茄发芽了。", activity.etContent.getText().toString());

        activity.etTitle.setText("阳台种菜记（一）");
        activity.cbAgreement.setChecked(true);
        Screens.click(activity.tvSubmit);
        waitUntil(activity::isFinishing);
        assertEquals("发布成功", Screens.toast());
        waitForAnswers();

        // the draft box reloads empty; the article is among the works, under review
        assertEquals(0, drafts.adapter.getItemCount());
        assertEquals(View.VISIBLE, drafts.emptyView.getVisibility());
        ArticleBean work = userArticles(1).get(0);
        // The published work has id 504, and the draft box is now empty.
        assertEquals(504, work.getArticleId());
        assertEquals("阳台种菜记（一）", work.getTitle());
        assertEquals(2, work.getState());
    }

    @Test
    public void publishingAsksForWhatIsMissingInTurn() throws Exception {
        loginAs("13800000001");
        // The works count is taken first, so the end can check that nothing was added.
        int works = userArticles(1).size();
        CreatePhotoArticleActivity activity = open(new ArticleBean());
        Screens.click(activity.tvSubmit);
        // Publishing checks in a fixed order: photos, title, body, then the agreement box; each
        // click stops at the first thing missing.
        assertEquals("请选择图片", Screens.toast());

        pickPhotos(activity, photo("street"));
        Screens.click(activity.tvSubmit);
        assertEquals("请填写标题", Screens.toast());

        activity.etTitle.setText("街角");
        Screens.click(activity.tvSubmit);
        assertEquals("请添加正文", Screens.toast());

        activity.etContent.setText("一家新开的面包店。");
        Screens.click(activity.tvSubmit);
        assertEquals("请勾选下方创作者协议", Screens.toast());

        // Pending answers are awaited so a stray publish would show up; the editor stays open and
        // the works count is unchanged.
        waitForAnswers();
        assertFalse(activity.isFinishing());
        assertEquals(works, userArticles(1).size());
    }

    @Test
    public void aFullArticleTakesANewPhotoInPlaceOfADeletedOne() throws Exception {
        loginAs("13800000001");
        CreatePhotoArticleActivity first = open(new ArticleBean());
        File[] nine = new File[9];
        for (int i = 0; i < 9; i++) {
            nine[i] = photo("p" + i);
        }
        pickPhotos(first, nine);
        // nine photos fill the strip: no add cell is left
        assertEquals(9, first.photoList.size());
        first.etTitle.setText("九宫格");
        Screens.click(first.findViewById(R.id.iv_draft));
        waitUntil(first::isFinishing);

        // The newest draft is reopened from its detail, as the edit path does.
        CreatePhotoArticleActivity activity = open(detail(userArticles(5).get(0).getArticleId()));
        assertEquals(9, activity.photoList.size());
        // The first photo's delete icon asks for confirmation, and btn_submit confirms it.
        Screens.row(activity.rvPhotoList, 0).findViewById(R.id.iv_img_delete).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        idle();
        // With eight photos left the ninth entry is the add cell again, and its url is "tag".
        assertEquals("tag", activity.photoList.get(8).getUrl());
        pickPhotos(activity, photo("new"));
        Screens.click(activity.findViewById(R.id.iv_draft));
        waitUntil(activity::isFinishing);

        // p0 was deleted, so the saved list starts at p1 and the new photo is last: 8 kept plus 1
        // new is 9.
        List<FileBean> images = detail(activity.article.getArticleId()).getImageList();
        assertEquals(9, images.size());
        try (InputStream in = new URL(images.get(0).getUrl()).openStream()) {
            assertEquals("p1", new String(in.readAllBytes(), "UTF-8"));
        }
        try (InputStream in = new URL(images.get(8).getUrl()).openStream()) {
            assertEquals("new", new String(in.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void withoutTheLocationPermissionNoPlaceIsSearched() {
        CreatePhotoArticleActivity activity = open(new ArticleBean());
        // The permission is refused before the tap, so the activity has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Screens.click(activity.findViewById(R.id.ll_address));
        // the system dialog is answered with a refusal
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(code, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("请先开启定位权限", Screens.toast());
        // Every started intent is popped in turn, and none may be the location search.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains("LocationSearchActivity"));
        }
    }

    private static void tick(FriendSelectRelationProductDialog dialog, int page) {
        // Switches the pager to the page, waits for its products, then ticks the first product
        // there.
        dialog.mContentViewPager.setCurrentItem(page);
        waitForAnswers();
        Screens.row(dialog.categoryPagerAdapter.getRecyclerView(page), 0).findViewById(R.id.cb_select).performClick();
        idle();
    }

    @Test
    public void linksProductsAcrossTabsAndCategoriesAndTheEditorCountsThem() throws Exception {
        loginAs("13800000001");
        CreatePhotoArticleActivity activity = open(new ArticleBean());
        Screens.click(activity.findViewById(R.id.ll_relation_product));
        FriendSelectRelationProductDialog dialog = (FriendSelectRelationProductDialog) ShadowDialog.getLatestDialog();
        waitForAnswers();
        tick(dialog, 0);
        // the product's photo opens its details instead of ticking it
        Screens.row(dialog.categoryPagerAdapter.getRecyclerView(0), 0).findViewById(R.id.iv_img).performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        // The product's details intent carries id 101 and other_id "1".
        assertEquals(101, product.getIntExtra("id", 0));
        assertEquals("1", product.getStringExtra("other_id"));
        tick(dialog, 1);
        // the second category brings its own tabs; the picks so far stay
        Screens.row(dialog.rvCategoryList, 1).performClick();
        waitForAnswers();
        assertEquals("杯壶", dialog.categoryPagerAdapter.getPageTitle(0).toString());
        tick(dialog, 0);
        // Three picks: page 0 and page 1 of the first category and page 0 of the second.
        assertEquals("已选（3/9）件商品", dialog.tvNum.getText().toString());

        // a search in the tab shown finds nothing there
        dialog.etSearch.setText("耳机");
        dialog.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForAnswers();
        // The tab shown has no product for "耳机", so its first row is the empty view.
        assertEquals(View.VISIBLE, Screens.row(dialog.categoryPagerAdapter.getRecyclerView(0), 0).findViewById(R.id.empty_view).getVisibility());

        Screens.click(dialog.findViewById(R.id.tv_submit));
        assertEquals(View.VISIBLE, activity.btnProductNum.getVisibility());
        // With three picks the badge reads "+1".
        assertEquals("+1", activity.btnProductNum.getText().toString());

        // opened again, the sheet shows the picks; one taken off the strip leaves two
        Screens.click(activity.findViewById(R.id.ll_relation_product));
        FriendSelectRelationProductDialog again = (FriendSelectRelationProductDialog) ShadowDialog.getLatestDialog();
        waitForAnswers();
        assertEquals("已选（3/9）件商品", again.tvNum.getText().toString());
        Screens.row(again.rvList, 0).findViewById(R.id.iv_img_delete).performClick();
        idle();
        assertEquals("已选（2/9）件商品", again.tvNum.getText().toString());
        Screens.click(again.findViewById(R.id.iv_cancel));
        // With two picks left the badge is GONE and the second thumbnail shows, even though the
        // sheet was closed with cancel.
        assertEquals(View.GONE, activity.btnProductNum.getVisibility());
        assertEquals(View.VISIBLE, activity.ivProductSecond.getVisibility());
    }

    @Test
    public void aPickTakenOffBeforeTheCategoriesComeIsDropped() throws Exception {
        loginAs("13800000001");
        CreatePhotoArticleActivity activity = open(new ArticleBean());
        Screens.click(activity.findViewById(R.id.ll_relation_product));
        FriendSelectRelationProductDialog dialog = (FriendSelectRelationProductDialog) ShadowDialog.getLatestDialog();
        waitForAnswers();
        tick(dialog, 0);
        Screens.click(dialog.findViewById(R.id.tv_submit));

        // opened again, the pick is taken off the strip before the categories have come
        Screens.click(activity.findViewById(R.id.ll_relation_product));
        FriendSelectRelationProductDialog again = (FriendSelectRelationProductDialog) ShadowDialog.getLatestDialog();
        // No waitForAnswers here, so the pick is removed before the categories arrive, and the
        // count must still drop to 0/9.
        Screens.row(again.rvList, 0).findViewById(R.id.iv_img_delete).performClick();
        idle();
        assertEquals("已选（0/9）件商品", again.tvNum.getText().toString());
    }

    @Test
    public void searchesPlacesByName() {
        // The search is opened directly with a plain intent and no login.
        LocationSearchActivity search = Screens.open(LocationSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocationSearchActivity.class));
        idle();
        search.etSearch.setText("上海");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // "上海" returns two places; the first row's detail line is the joined address.
        assertEquals(2, search.adapter.getItemCount());
        assertEquals("上海市上海市黄浦区中山东一路",
                ((TextView) Screens.row(search.rvList, 0).findViewById(R.id.tv_detail_address)).getText().toString());

        search.etSearch.setText("火星");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // "火星" returns nothing, and the empty view shows.
        assertEquals(0, search.adapter.getItemCount());
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
    }

    @Test
    public void aFailedUploadKeepsTheFormToTryAgain() throws Exception {
        CreatePhotoArticleActivity activity = open(new ArticleBean());
        pickPhotos(activity, photo("late"));
        activity.etTitle.setText("夜跑");
        Screens.click(activity.findViewById(R.id.iv_draft));
        waitForAnswers();
        // With no login the save fails with the login toast and the form stays open with its photo
        // and title.
        assertEquals("请先登录", Screens.toast());
        assertFalse(activity.isFinishing());

        loginAs("13800000001");
        // After the login the same draft tap saves, with no need to pick the photo again.
        Screens.click(activity.findViewById(R.id.iv_draft));
        waitUntil(activity::isFinishing);
        assertEquals("保存成功", Screens.toast());
        assertEquals("夜跑", userArticles(5).get(0).getTitle());
    }
}

/*
 * Opens with a search for the current field text. Each IME search action restarts at page one, and
 * pulling up loads the next page; every result page is merged into places, which the adapter shows
 * directly. Tapping a row builds a LocationInfo, passes it to the static listener set by start and
 * finishes. The listener is cleared only when the activity is really finishing.
 */
package com.renbetor.mall.location.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.location.provider.LocationInfo;
import com.renbetor.mall.location.viewbinder.LocationSearchViewBinder;
import com.renbetor.mall.widget.ClearEditTextWithIcon;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ui.BackButton;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 所在位置: searches places by keyword (AMap POI search) and hands the chosen one to the caller of
 * start as a LocationInfo, then closes. Backing out hands nothing back.
 */
public class LocationSearchActivity extends BaseActivity {

    /** The caller's listener, kept from start until the screen closes. */
    private static LocationListener listener;

    public ClearEditTextWithIcon etSearch;
    public SmartRefreshLayout smartRefreshLayout;
    public RecyclerView rvList;
    public UIEmptyView emptyView;

    public MultiTypeAdapter adapter;
    /**
     * The same list object the adapter was given, so it is cleared and refilled in place, never
     * replaced.
     */
    public List<PoiItem> places;
    /**
     * Last page that loaded successfully; load-more asks for the one after it.
     */
    public int pageNum = 1;

    /**
     * Keeps the listener in a static field because it cannot travel in the Intent; a second start
     * replaces it.
     */
    public static void start(Activity activity, LocationListener locationListener) {
        listener = locationListener;
        activity.startActivity(new Intent(activity, LocationSearchActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_search;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("所在位置"));
        etSearch = findViewById(R.id.et_search);
        smartRefreshLayout = findViewById(R.id.refresh_layout);
        rvList = findViewById(R.id.rv_list);
        emptyView = findViewById(R.id.ui_tip_view);
        etSearch.setDeleteImage(R.mipmap.ic_delete);
        etSearch.setIconResource(R.mipmap.ic_search_friend);

        places = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // Rows pass their PoiItem back through the generic listener, hence the cast.
        adapter.register(PoiItem.class, new LocationSearchViewBinder(this, item -> choose((PoiItem) item)));
        rvList.setLayoutManager(new WrapperLinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setItems(places);
    }

    @Override
    public void initListener() {
        // Pull-to-refresh is off; only load-more at the bottom is used.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> search(pageNum + 1));
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ToastUtils.hideKeyboard(v);
                search(1);
                return true;
            }
            return false;
        });
    }

    @Override
    public void initData() {
        search(1);
    }

    private void search(int page) {
        PoiSearch.Query query = new PoiSearch.Query(etSearch.getText().toString(), "", "");
        // Twenty per page; the same 20 is the threshold for no-more-data below, so the two must
        // change together.
        query.setPageSize(20);
        query.setPageNum(page);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                // Ends the load-more spinner on every outcome, including failure.
                smartRefreshLayout.finishLoadMore();
                if (code != PoiSearch.CODE_SUCCESS || result == null) {
                    ToastUtils.showToast("搜索失败");
                    return;
                }
                // pageNum moves only on success, so after a failed load-more the next pull retries
                // the same page.
                pageNum = page;
                // Page one replaces the list and later pages append, e.g. 20 results and then 7 on
                // page two give 27 rows and turn load-more off.
                if (page == 1) {
                    places.clear();
                }
                places.addAll(result.getPois());
                smartRefreshLayout.setNoMoreData(result.getPois().size() < 20);
                adapter.notifyDataSetChanged();
                if (places.isEmpty()) {
                    emptyView.showNotData("没有找到相关地点");
                } else {
                    emptyView.hide();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int code) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    private void choose(PoiItem item) {
        LocationInfo info = new LocationInfo();
        info.address = item.getTitle();
        // Joined with no separators: province P, city C, district D and snippet S give PCDS.
        info.detailAddressName = String.format("%s%s%s%s", item.getProvinceName(), item.getCityName(), item.getAdName(), item.getSnippet());
        info.cityName = item.getCityName();
        if (listener != null) {
            listener.onLocation(info);
        }
        finish();
    }

    /**
     * A configuration change also destroys the activity but not as finishing, so the listener
     * survives for the recreated screen.
     */
    @Override
    public void onDestroy() {
        if (isFinishing()) {
            listener = null;
        }
        super.onDestroy();
    }

    public interface LocationListener {
        void onLocation(LocationInfo info);
    }
}

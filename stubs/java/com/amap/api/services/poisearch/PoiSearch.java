// Stand-in for AMap search's PoiSearch (not served here): searches a small built-in list of
// places instead of the AMap service.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A place matches when the keyword occurs in its title, address or city name (an empty keyword
 * matches every place). The city of the query does not narrow the search. Results are paged by
 * the query's page size and page number (pages count from 1) and reported on the main thread
 * with code 1000.
 */
public class PoiSearch {

    public static final int CODE_SUCCESS = 1000;

    /** title | address | district | city | province */
    private static final String[] PLACES = {
            "天安门广场|东长安街|东城区|北京市|北京市",
            "故宫博物院|景山前街4号|东城区|北京市|北京市",
            "颐和园|新建宫门路19号|海淀区|北京市|北京市",
            "外滩|中山东一路|黄浦区|上海市|上海市",
            "东方明珠广播电视塔|世纪大道1号|浦东新区|上海市|上海市",
            "广州塔|阅江西路222号|海珠区|广州市|广东省",
            "世界之窗|深南大道9037号|南山区|深圳市|广东省",
            "西湖风景区|龙井路1号|西湖区|杭州市|浙江省",
            "宽窄巷子|金河路口|青羊区|成都市|四川省",
            "西安钟楼|东大街与西大街交汇处|碑林区|西安市|陕西省",
            "夫子庙|贡院街152号|秦淮区|南京市|江苏省",
            "黄鹤楼|蛇山西山坡特1号|武昌区|武汉市|湖北省",
            "解放碑|民族路177号|渝中区|重庆市|重庆市",
            "五大道|成都道|和平区|天津市|天津市",
            "鼓浪屿|鼓浪屿|思明区|厦门市|福建省",
            "橘子洲|橘子洲头2号|岳麓区|长沙市|湖南省",
    };

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> page = search(query);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(page), CODE_SUCCESS);
            }
        });
    }

    private static ArrayList<PoiItem> search(Query query) {
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        List<PoiItem> matches = new ArrayList<>();
        for (String row : PLACES) {
            String[] f = row.split("\\|");
            if (f[0].contains(keyword) || f[1].contains(keyword) || f[3].contains(keyword)) {
                matches.add(new PoiItem(f[0], f[1], f[2], f[3], f[4]));
            }
        }
        int size = query.pageSize > 0 ? query.pageSize : 20;
        int from = (Math.max(query.pageNum, 1) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < matches.size() && i < from + size; i++) {
            page.add(matches.get(i));
        }
        return page;
    }

    public static class Query {

        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}

/*
 * Bundles several product and image blocks: a plain product list, nested product groups in
 * specials, hotHalls, rankHalls and a FreePostBean. No setters exist, so fields keep their
 * defaults unless filled by reflection.
 */
package com.renbetor.mall.bean.response;

import com.renbetor.mall.bean.ProductBean;

import java.util.List;

public class HomeRes {
    private FreePostBean freePost;
    private List<HallBean> hotHalls;
    private List<ProductBean> list;
    private HallBean rankHalls;
    /**
     * Each inner list is one group of products, so the outer list is a sequence of groups.
     */
    private List<List<ProductBean>> specials;

    public FreePostBean getFreePost() {
        return freePost;
    }

    public List<HallBean> getHotHalls() {
        return hotHalls;
    }

    public List<ProductBean> getList() {
        return list;
    }

    public HallBean getRankHalls() {
        return rankHalls;
    }

    public List<List<ProductBean>> getSpecials() {
        return specials;
    }

    /**
     * Recursive: a hall holds an imgUrl and may hold child halls of the same type in imgs.
     */
    public static class HallBean {
        private String imgUrl;
        private List<HallBean> imgs;

        public String getImgUrl() {
            return imgUrl;
        }

        public List<HallBean> getImgs() {
            return imgs;
        }
    }

    public static class FreePostBean {
        private List<ProductBean> freePosts;

        public List<ProductBean> getFreePosts() {
            return freePosts;
        }
    }
}

/*
 * One page of ProductBean items with a hasNextPage flag; the flag is false by default, so a
 * missing flag means no next page.
 */
package com.renbetor.mall.bean.response;

import com.renbetor.mall.bean.ProductBean;

import java.util.List;

public class ProductPageRes {
    private boolean hasNextPage;
    private List<ProductBean> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ProductBean> getList() {
        return list;
    }
}

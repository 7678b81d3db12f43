/*
 * Read-only holder of an int score and a ProductBean list, with no setters.
 */
package com.renbetor.mall.bean;

import java.util.List;

public class ScoreBean {
    private int myScore;
    private List<ProductBean> productList;

    public int getMyScore() {
        return myScore;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }
}

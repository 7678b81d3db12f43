/*
 * Adds an articleId, a type and a search word to the paging of BasePagerRequest, which starts at
 * page 1 with 10 rows.
 */
package com.renbetor.mall.bean.request;

public class PromoteReq extends BasePagerRequest {
    private int articleId;
    private int type;
    private String word;

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWord(String word) {
        this.word = word;
    }
}

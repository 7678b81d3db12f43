/*
 * Builds article request parameters through setters. Most fields can only be written; pageNum and
 * pageSize are the only readable ones.
 */
package com.renbetor.mall.bean.request;

public class ArticleReq {
    private int articleId;
    private String comment;
    private int commentId;
    private String nickName;
    /**
     * Starts at 1 until setPageNum changes it. There is no range check, so 0 or negative values
     * are stored as given.
     */
    private int pageNum = 1;
    /**
     * Stays 10 for every instance, since no setter exists.
     */
    private int pageSize = 10;
    private int parentId;
    private int referUserId;
    private int type;
    private int userId;

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setReferUserId(int referUserId) {
        this.referUserId = referUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

/*
 * Holds an articleId, a type, a userId and a userList along with paging; pageNum starts at 1 and
 * can be both read and set.
 */
package com.renbetor.mall.bean.request;

import com.renbetor.mall.bean.UserInfo;

import java.util.List;

public class FriendReq {
    private int articleId;
    private int pageNum = 1;
    /**
     * Has no setter, so the page size stays 10.
     */
    private int pageSize = 10;
    private int type;
    private int userId;
    /**
     * Stored by reference as given; null until setUserList is called.
     */
    private List<UserInfo> userList;

    public void setArticleId(int articleId) {
        this.articleId = articleId;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserList(List<UserInfo> userList) {
        this.userList = userList;
    }
}

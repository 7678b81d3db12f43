/*
 * Carries a comment with author details, like state, an image list and two nested lists of
 * CommentBean, childCommentList and list, so comments can form a tree of any depth. Only isLike
 * and likeCount have setters. Every other field is read-only and keeps its default unless filled
 * by reflection or deserialization.
 */
package com.renbetor.mall.bean;

import java.util.List;

public class CommentBean {
    private List<FileBean> appriseImages;
    /**
     * Holds instances of this class. getChildCommentList and getList return the stored lists
     * themselves, so edits made through them change this bean.
     */
    private List<CommentBean> childCommentList;
    private String comment;
    private int commentId;
    private String createTime;
    private String currentTime;
    private String headImg;
    private int isAuthor;
    private int isLike;
    private int isSelf;
    private int isTop;
    private int likeCount;
    private List<CommentBean> list;
    private String nickName;
    private int parentId;
    private String productName;
    private String referNickName;
    private int total;
    private int userId;

    public List<FileBean> getAppriseImages() {
        return appriseImages;
    }

    public List<CommentBean> getChildCommentList() {
        return childCommentList;
    }

    public String getComment() {
        return comment;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * Independent of likeCount: calling one setter leaves the other field as it was, so keeping
     * the two consistent takes both calls.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public String getNickName() {
        return nickName;
    }

    public int getParentId() {
        return parentId;
    }

    public String getProductName() {
        return productName;
    }

    public String getReferNickName() {
        return referNickName;
    }

    public int getTotal() {
        return total;
    }

    public int getUserId() {
        return userId;
    }
}

/*
 * Carries one article's data: text fields, author details, counters, per-user flags and three
 * nested lists of images, products and reward users, plus a list of further ArticleBean instances
 * and an int total. Most fields have only a getter, so no method of this class assigns them, and
 * they keep their defaults (0 or null) unless filled by reflection or deserialization. The setters
 * cover the fields that can change after loading. Every getter returns the stored reference, so a
 * list taken from a getter is the bean's own list, not a copy.
 */
package com.renbetor.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so writing an instance also writes its nested lists. FileBean, ProductBean and
 * UserInfo are Serializable, but each List object must also be a serializable implementation or
 * writing fails.
 */
public class ArticleBean implements Serializable {
    private String address;
    private int articleId;
    /**
     * comCount, favCount and likeCount have only getters, while comNum, favNum and likeNum also
     * have setters. Setting a Num field leaves its Count counterpart unchanged.
     */
    private int comCount;
    private int comNum;
    private String content;
    private String createTime;
    private String currentTime;
    private int favCount;
    private int favNum;
    private String headImg;
    private List<FileBean> imageList;
    private int isFav;
    private int isFollow;
    private int isLike;
    private int isOpen;
    private int isOwn;
    private int isReward;
    private int isTop;
    private int likeCount;
    private int likeNum;
    /**
     * Holds instances of this same class, so one ArticleBean can wrap a list of others alongside
     * the int total.
     */
    private List<ArticleBean> list;
    private String nickName;
    private List<ProductBean> productList;
    /**
     * rebateAmount and rewardAmount are Strings, not numbers, so arithmetic on them needs parsing.
     * Both can stay null, since neither has a setter.
     */
    private String rebateAmount;
    private String rewardAmount;
    private int rewardCount;
    private List<UserInfo> rewardList;
    private int state;
    private String thumb;
    private String title;
    private int total;
    private int type;
    private int userId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getArticleId() {
        return articleId;
    }

    public int getComCount() {
        return comCount;
    }

    public int getComNum() {
        return comNum;
    }

    public void setComNum(int comNum) {
        this.comNum = comNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public int getFavCount() {
        return favCount;
    }

    public int getFavNum() {
        return favNum;
    }

    public void setFavNum(int favNum) {
        this.favNum = favNum;
    }

    public String getHeadImg() {
        return headImg;
    }

    public List<FileBean> getImageList() {
        return imageList;
    }

    /**
     * Replaces the reference outright; the previous list is neither cleared nor merged.
     */
    public void setImageList(List<FileBean> imageList) {
        this.imageList = imageList;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsOwn() {
        return isOwn;
    }

    public int getIsReward() {
        return isReward;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public List<ArticleBean> getList() {
        return list;
    }

    public String getNickName() {
        return nickName;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    public String getRebateAmount() {
        return rebateAmount;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public List<UserInfo> getRewardList() {
        return rewardList;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }
}

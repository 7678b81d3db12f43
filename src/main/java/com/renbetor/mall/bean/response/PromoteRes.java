/*
 * Collects many figures in one object: counts of reads, likes, favs, shares and comments; friend
 * and circle sums with their valid counterparts; money amounts; grades; article text; and product
 * and user lists. It has getters only, so any absent field keeps Java's default. Amounts are
 * mostly strings, while unCashAmount is a double.
 */
package com.renbetor.mall.bean.response;

import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.UserInfo;

import java.util.List;

public class PromoteRes {
    private String abroad;
    /**
     * Money fields such as circleAmount, commAmount and friendAmount are held as text, so callers
     * must parse them before any sum.
     */
    private String circleAmount;
    /**
     * circleSum and friendSum sit beside validCircleSum and validFriendSum; the class does not
     * relate them, so callers read each on its own.
     */
    private int circleSum;
    private int comCount;
    private String commAmount;
    private String content;
    private String createTime;
    private String diff;
    private String extendAmount;
    /**
     * Counts are ints and read 0 when absent.
     */
    private int favCount;
    private String friendAmount;
    private int friendSum;
    /**
     * grade and userGrade are two separate ints.
     */
    private int grade;
    private String headImg;
    private String keyWord;
    private int likeCount;
    /**
     * list and scollList are two distinct UserInfo lists, each returned without a copy.
     */
    private List<UserInfo> list;
    private String nickName;
    private String orderAmount;
    private int orderCount;
    private List<ProductBean> productList;
    private int readCount;
    private String redAmount;
    /**
     * reward is a string, while rewardCount beside it is an int.
     */
    private String reward;
    private int rewardCount;
    private List<UserInfo> scollList;
    private int shareCount;
    private String thumb;
    private String title;
    /**
     * The only double; a missing value reads 0.0, not null.
     */
    private double unCashAmount;
    private int userCount;
    private int userGrade;
    private int validCircleSum;
    private int validFriendSum;

    public String getAbroad() {
        return abroad;
    }

    public String getCircleAmount() {
        return circleAmount;
    }

    public int getCircleSum() {
        return circleSum;
    }

    public int getComCount() {
        return comCount;
    }

    public String getCommAmount() {
        return commAmount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDiff() {
        return diff;
    }

    public String getExtendAmount() {
        return extendAmount;
    }

    public int getFavCount() {
        return favCount;
    }

    public String getFriendAmount() {
        return friendAmount;
    }

    public int getFriendSum() {
        return friendSum;
    }

    public int getGrade() {
        return grade;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<UserInfo> getList() {
        return list;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getRedAmount() {
        return redAmount;
    }

    public String getReward() {
        return reward;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public List<UserInfo> getScollList() {
        return scollList;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public double getUnCashAmount() {
        return unCashAmount;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getUserGrade() {
        return userGrade;
    }

    public int getValidCircleSum() {
        return validCircleSum;
    }

    public int getValidFriendSum() {
        return validFriendSum;
    }
}

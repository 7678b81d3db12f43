/*
 * Carries a user's profile, account, counter and order data, including a list of ProductBean
 * orders and a select flag. Fields with setters can be changed after loading; the rest are
 * read-only and stay 0, false or null unless filled by reflection or deserialization. equals and
 * hashCode use userId alone, so hash sets, maps, and list searches with contains or remove match
 * users by userId.
 */
package com.renbetor.mall.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Serializable, so writing an instance also writes orderList. Its ProductBean elements are
 * Serializable, but the list object must be a serializable implementation as well.
 */
public class UserInfo implements Serializable {
    private String address;
    private String alipayAccount;
    private String alipayName;
    /**
     * amount, rebate, rebateAmount, redpacketSum and total are Strings, so arithmetic on them
     * needs parsing and a null check. total is a String here but an int in ArticleBean and
     * CommentBean.
     */
    private String amount;
    private int appriseNum;
    private int articleCount;
    private String birthday;
    private int cardId;
    private String cardNo;
    private int count;
    private int coupon;
    private String createTime;
    private String currentTime;
    private int deliverNum;
    private int draftCount;
    private int fansCount;
    private int favCount;
    private int followCount;
    private String headImg;
    private int isFollow;
    private int likeCount;
    private int min;
    private String mtCoin;
    private String nickName;
    /**
     * getOrderList returns this stored list itself. Because ProductBean equality rests on
     * productId, contains or remove on this list matches by productId.
     */
    private List<ProductBean> orderList;
    private int personNum;
    private String phone;
    private int pieceId;
    private int purchaseNum;
    private String qrcode;
    private String rebate;
    private String rebateAmount;
    private int receiveNum;
    private String redpacketSum;
    private String registerTime;
    private String school;
    private boolean select;
    private int sex;
    private String signUrl;
    private int state;
    private String summary;
    /**
     * Read-only: no setter exists, so it stays null unless filled by reflection or
     * deserialization.
     */
    private String token;
    private String total;
    private int userGrade;
    /**
     * Sole input to equals and hashCode. Users never given an id keep 0, and so all of them equal
     * one another.
     */
    private int userId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public String getAmount() {
        return amount;
    }

    public int getAppriseNum() {
        return appriseNum;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getCount() {
        return count;
    }

    public int getCoupon() {
        return coupon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public int getDeliverNum() {
        return deliverNum;
    }

    public void setDeliverNum(int deliverNum) {
        this.deliverNum = deliverNum;
    }

    public int getDraftCount() {
        return draftCount;
    }

    public void setDraftCount(int draftCount) {
        this.draftCount = draftCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFavCount() {
        return favCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * Setters such as this one only assign the field; none validates or trims its input.
     */
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }


    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getMin() {
        return min;
    }

    public String getMtCoin() {
        return mtCoin;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<ProductBean> getOrderList() {
        return orderList;
    }

    public int getPersonNum() {
        return personNum;
    }

    public String getPhone() {
        return phone;
    }

    public int getPieceId() {
        return pieceId;
    }

    public int getPurchaseNum() {
        return purchaseNum;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getRebate() {
        return rebate;
    }

    public String getRebateAmount() {
        return rebateAmount;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public String getRedpacketSum() {
        return redpacketSum;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        // Only stores the flag; select plays no part in equals or hashCode.
        this.select = select;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public int getState() {
        return state;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getToken() {
        return token;
    }

    public String getTotal() {
        return total;
    }

    public int getUserGrade() {
        return userGrade;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Alters equality and the hash. Changing userId while the object is in a HashSet, or serves as
     * a HashMap key, can make later lookups miss it.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Two users with userId 42 but different nicknames and phones are equal here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match: a subclass instance never equals a UserInfo, and null
        // gives false.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserInfo that = (UserInfo) o;
        return userId == that.userId;
    }

    @Override
    public int hashCode() {
        // Objects.hash over one int gives 31 + userId, e.g. 38 for userId 7, so equal userIds
        // always produce equal hashes.
        return Objects.hash(userId);
    }
}

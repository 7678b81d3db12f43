/*
 * Collects phone, password, code, nickName, headImg, androidId and tradeNum strings, and every
 * field is null until its setter runs.
 */
package com.renbetor.mall.bean.request;

public class LoginReq {
    private String androidId;
    private String code;
    private String headImg;
    private String nickName;
    private String password;
    private String phone;
    private String tradeNum;

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Only tradeNum has a getter, so it is the only value the class hands back once set.
     */
    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }
}

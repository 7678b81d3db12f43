/*
 * Gathers the data of one product page: the ProductBean, images, apprises with their count, a
 * store, a passon, piece states, several user lists and rebate amounts. Most fields have only
 * getters, and state is the one that can also be set. serviceRules nests further ProductDetailRes
 * items, so the same type also describes each rule entry. Ints default to 0 and objects to null
 * when absent.
 */
package com.renbetor.mall.bean.response;

import com.renbetor.mall.bean.CommentBean;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.UserInfo;

import java.util.List;

public class ProductDetailRes {
    /**
     * appointments, list, pieceList, resultList and scollList are separate UserInfo lists, each
     * returned as held, without a copy.
     */
    private List<UserInfo> appointments;
    /**
     * Rebate amounts are strings; no parsing or math is done here.
     */
    private String extraRebateAmount;
    private String inviteRebateAmount;
    private String itemName;
    private List<UserInfo> list;
    private PassonBean passon;
    private int passonId;
    private int passonState;
    private UserInfo piece;
    private int pieceId;
    private List<UserInfo> pieceList;
    /**
     * pieceResult and pieceState are bare int codes read by callers; an absent value reads 0.
     */
    private int pieceResult;
    private int pieceState;
    private ProductBean product;
    private int productAppriseCount;
    private List<CommentBean> productApprises;
    private List<FileBean> productImages;
    private List<UserInfo> resultList;
    private List<UserInfo> scollList;
    private List<ProductDetailRes> serviceRules;
    private int state;
    private StoreBean store;
    private int total;
    private int userGrade;

    public List<UserInfo> getAppointments() {
        return appointments;
    }

    public String getExtraRebateAmount() {
        return extraRebateAmount;
    }

    public String getInviteRebateAmount() {
        return inviteRebateAmount;
    }

    public String getItemName() {
        return itemName;
    }

    public List<UserInfo> getList() {
        return list;
    }

    public PassonBean getPasson() {
        return passon;
    }

    public int getPassonId() {
        return passonId;
    }

    public int getPassonState() {
        return passonState;
    }

    public UserInfo getPiece() {
        return piece;
    }

    public int getPieceId() {
        return pieceId;
    }

    public List<UserInfo> getPieceList() {
        return pieceList;
    }

    public int getPieceResult() {
        return pieceResult;
    }

    public int getPieceState() {
        return pieceState;
    }

    public ProductBean getProduct() {
        return product;
    }

    public int getProductAppriseCount() {
        return productAppriseCount;
    }

    public List<CommentBean> getProductApprises() {
        return productApprises;
    }

    public List<FileBean> getProductImages() {
        return productImages;
    }

    public List<UserInfo> getResultList() {
        return resultList;
    }

    public List<UserInfo> getScollList() {
        return scollList;
    }

    public List<ProductDetailRes> getServiceRules() {
        return serviceRules;
    }

    public int getState() {
        return state;
    }

    /**
     * Lets callers overwrite state after the object is filled; no other top-level field has a
     * setter.
     */
    public void setState(int state) {
        this.state = state;
    }

    public StoreBean getStore() {
        return store;
    }

    public int getTotal() {
        return total;
    }

    public int getUserGrade() {
        return userGrade;
    }

    /**
     * Carries only invalidTime, as a string.
     */
    public static class PassonBean {
        private String invalidTime;

        public String getInvalidTime() {
            return invalidTime;
        }
    }

    public static class StoreBean {
        private String logo;
        /**
         * A float, so fractional values such as 4.5 fit.
         */
        private float star;
        private String storeName;

        public String getLogo() {
            return logo;
        }

        public float getStar() {
            return star;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}

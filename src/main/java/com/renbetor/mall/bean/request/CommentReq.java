/*
 * Gathers a comment on one order: text, appriseImages and three integer scores, each written
 * through a setter and never read back here.
 */
package com.renbetor.mall.bean.request;

import com.renbetor.mall.bean.FileBean;

import java.util.List;

public class CommentReq {
    /**
     * Stored by reference, not copied; null until set.
     */
    private List<FileBean> appriseImages;
    private String comment;
    /**
     * No range check is made on the scores; an unset score stays 0.
     */
    private int expressScore;
    private int orderId;
    private int productScore;
    private int serviceScore;

    public void setAppriseImages(List<FileBean> appriseImages) {
        this.appriseImages = appriseImages;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setExpressScore(int expressScore) {
        this.expressScore = expressScore;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setProductScore(int productScore) {
        this.productScore = productScore;
    }

    public void setServiceScore(int serviceScore) {
        this.serviceScore = serviceScore;
    }
}

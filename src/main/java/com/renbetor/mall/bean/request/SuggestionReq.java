/*
 * Holds a description and a list of FileBean images, both null until their setters run; the list
 * is kept by reference.
 */
package com.renbetor.mall.bean.request;

import com.renbetor.mall.bean.FileBean;

import java.util.List;

public class SuggestionReq {
    private String description;
    private List<FileBean> imgs;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgs(List<FileBean> imgs) {
        this.imgs = imgs;
    }
}

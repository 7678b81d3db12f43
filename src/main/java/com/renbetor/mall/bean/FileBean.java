/*
 * Wraps a single url string; being Serializable, it can sit in ArticleBean's serialized image
 * list.
 */
package com.renbetor.mall.bean;

import java.io.Serializable;

public class FileBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

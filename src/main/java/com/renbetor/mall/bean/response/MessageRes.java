/*
 * Serves both as one message and as a page of them: content, title, createTime, type and num
 * describe one entry, while list nests further MessageRes items. It has getters only.
 */
package com.renbetor.mall.bean.response;

import java.util.List;

public class MessageRes {
    private String content;
    private String createTime;
    /**
     * Same type as the enclosing class, so each nested item can carry its own list too.
     */
    private List<MessageRes> list;
    private int num;
    private String title;
    private int type;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<MessageRes> getList() {
        return list;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}

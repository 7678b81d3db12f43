/*
 * Wraps one UserInfo list; with no setter, the list stays null unless filled by reflection.
 */
package com.renbetor.mall.bean.response;

import com.renbetor.mall.bean.UserInfo;

import java.util.List;

public class FanRes {
    private List<UserInfo> list;

    public List<UserInfo> getList() {
        return list;
    }
}

/*
 * Wraps one page of TeamBean items; list is null unless filled by reflection.
 */
package com.renbetor.mall.bean.response;

import com.renbetor.mall.bean.TeamBean;

import java.util.List;

public class ProductTeamPageRes {
    private List<TeamBean> list;

    public List<TeamBean> getList() {
        return list;
    }
}

/*
 * Holds an id and a name readable through getters, and a pid that can only be written.
 */
package com.renbetor.mall.bean;

public class CityBean {
    private int id;
    private String name;
    private int pid;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}

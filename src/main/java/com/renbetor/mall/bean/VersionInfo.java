package com.renbetor.mall.bean;

/**
 * Result of the version check; read through its public fields.
 */
public class VersionInfo {
    public int isUpdate;
    public int isForce;
    public String description;
    public String url;
}

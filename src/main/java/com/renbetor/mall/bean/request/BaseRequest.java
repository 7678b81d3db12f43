package com.renbetor.mall.bean.request;

/**
 * Body of a request that sends no fields; the login token goes in the "token" header.
 */
public class BaseRequest {
}

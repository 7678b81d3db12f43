package com.renbetor.mall.listener;

/**
 * A tap on a list row, given by the row's item (the receiver casts it).
 */
public interface GenericListener {
    void clickListener(Object object);
}

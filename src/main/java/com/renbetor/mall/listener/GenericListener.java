package com.renbetor.mall.listener;

/**
 * Hands a row's value (a product, a search text, a place...) back to the screen.
 */
public interface GenericListener {
    void clickListener(Object value);
}

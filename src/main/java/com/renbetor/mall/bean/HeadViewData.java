/*
 * Declares an empty type with no fields, no methods and no state.
 */
package com.renbetor.mall.bean;

public class HeadViewData {
}

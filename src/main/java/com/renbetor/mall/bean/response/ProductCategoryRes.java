/*
 * Serves only as a holder for the nested CategoryBean; the outer class has no fields.
 */
package com.renbetor.mall.bean.response;

import java.util.List;

public class ProductCategoryRes {
    public static class CategoryBean {
        private String categoryIcon;
        private int categoryId;
        private String categoryName;
        /**
         * Children of the same type, so a category can hold a second level; null unless filled.
         */
        private List<CategoryBean> secondList;
        /**
         * The only settable field; it starts false and can be flipped on an item that is already
         * filled.
         */
        private boolean select;

        public String getCategoryIcon() {
            return categoryIcon;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<CategoryBean> getSecondList() {
            return secondList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

/*
 * Nests vouchers in categories: data holds categoryList, each CategoryList has a name, a type
 * string and its voucherList, and each VoucherEntity carries only a name. Nothing here sets
 * defaults, so each level stays null until it is set.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of merchant_order_all_vouchers: vouchers grouped by category.
 */
public class CategoryEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CategoryList> categoryList;

        public List<CategoryList> getCategoryList() {
            return categoryList;
        }
    }

    public static class CategoryList {
        private String categoryName;
        private String categoryType;
        private List<VoucherEntity> voucherList;

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public List<VoucherEntity> getVoucherList() {
            return voucherList;
        }
    }

    /**
     * Static nested, so it can be created without a CategoryEntity.
     */
    public static class VoucherEntity {
        private String voucherName;

        public String getVoucherName() {
            return voucherName;
        }
    }
}

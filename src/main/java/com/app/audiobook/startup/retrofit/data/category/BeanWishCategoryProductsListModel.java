/*
 * Mirrors BeanCategoryProductsListModel, except that "products" binds to the separate
 * BeanWishCategoryProductsList page type.
 */
package com.app.audiobook.startup.retrofit.data.category;

import com.google.gson.annotations.SerializedName;

public class BeanWishCategoryProductsListModel {

    @SerializedName("category")
    public BeanCategoryItem mCategory;

    @SerializedName("products")
    public BeanWishCategoryProductsList mCategoryProductList;
}

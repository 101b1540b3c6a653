/*
 * Pairs a category record with a page of its products, read from the JSON keys "category" and
 * "products".
 */
package com.app.audiobook.startup.retrofit.data.category;

import com.google.gson.annotations.SerializedName;

public class BeanCategoryProductsListModel {

    @SerializedName("category")
    public BeanCategoryItem mCategory;

    @SerializedName("products")
    public BeanCategoryProductsSetList mCategoryProductList;
}

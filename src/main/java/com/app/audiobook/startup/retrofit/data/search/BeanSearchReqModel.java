/*
 * Search result with the matching categories from JSON "categories", a product page from
 * "products" reusing BeanCategoryProductsSetList, and an int displayCatId.
 */
package com.app.audiobook.startup.retrofit.data.search;

import com.app.audiobook.startup.retrofit.data.category.BeanCategoryItem;
import com.app.audiobook.startup.retrofit.data.category.BeanCategoryProductsSetList;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeanSearchReqModel {

    @SerializedName("categories")
    public ArrayList<BeanCategoryItem> mCategory;

    @SerializedName("products")
    public BeanCategoryProductsSetList mCategoryProductList;
    public int displayCatId;

}

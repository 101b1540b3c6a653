/*
 * Groups the mosaic products of one category under JSON "products"; catId is a String here, unlike
 * the int catId of BeanCategoryItem.
 */
package com.app.audiobook.startup.retrofit.data.category;

import com.app.audiobook.startup.entry.audioBookDetail.BeanMainMosaicProduct;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeanWishCategoryMosaicList {

    public String catId;
    @SerializedName("products")
    public ArrayList<BeanMainMosaicProduct> mMosaicProductList;

}

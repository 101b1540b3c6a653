/*
 * Combines a page of wish products from JSON "products" with the wish counters under "myWish";
 * each is null if its key is missing.
 */
package com.app.audiobook.startup.retrofit.data.user;

import com.app.audiobook.startup.retrofit.data.wish.BeanMyWish;
import com.app.audiobook.startup.retrofit.data.wish.BeanWishProductList;
import com.google.gson.annotations.SerializedName;

public class BeanWishRequestListModel {

    @SerializedName("products")
    public BeanWishProductList mProducts;


    @SerializedName("myWish")
    public BeanMyWish mMyWish;
}

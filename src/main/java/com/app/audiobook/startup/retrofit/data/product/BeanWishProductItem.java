/*
 * Wish product reply with nested objects from "bb", "bpWish" and "product"; userWishReqStatus
 * binds by name and stays 0 if its key is absent.
 */
package com.app.audiobook.startup.retrofit.data.product;

import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailBb;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailProduct;
import com.google.gson.annotations.SerializedName;

public class BeanWishProductItem {

    @SerializedName("bb")
    public BeanAudioBookDetailBb mBb;

    @SerializedName("bpWish")
    public BeanBpWish mBpWish;

    @SerializedName("product")
    public BeanAudioBookDetailProduct mProduct;

    public int userWishReqStatus;

}

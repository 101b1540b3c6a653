/*
 * Product reply built from three nested objects under JSON "bb", "product" and "userProdBox", each
 * null when its key is missing.
 */
package com.app.audiobook.startup.retrofit.data.product;

import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailBb;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailProduct;
import com.google.gson.annotations.SerializedName;

public class BeanProductItem {

    @SerializedName("bb")
    public BeanAudioBookDetailBb mBb;

    @SerializedName("product")
    public BeanAudioBookDetailProduct mProduct;

    @SerializedName("userProdBox")
    public BeanUserProdBox mUserProdBox;

    /**
     * Top-level int beside the nested objects; it reads as 0 when the key is absent.
     */
    public int availableRentalQuantity;

}

/*
 * Keeps the rental expiry date as a raw string, with the product under JSON "product".
 */
package com.app.audiobook.startup.retrofit.data.product;

import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailProduct;
import com.google.gson.annotations.SerializedName;

public class BeanUserRentalCheckModel {

    public String rentalExpireDt;
    @SerializedName("product")
    public BeanAudioBookDetailProduct mProduct;

}

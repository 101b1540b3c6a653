/*
 * Two rental counts whose @SerializedName values equal the field names, so renaming a field leaves
 * its JSON key unchanged.
 */
package com.app.audiobook.startup.retrofit.data.user;

import com.google.gson.annotations.SerializedName;

public class BeanUserStateModel {

    @SerializedName("myRentalQuantity")
    public int myRentalQuantity;
    @SerializedName("userRentalLimitQuantity")
    public int userRentalLimitQuantity;
}

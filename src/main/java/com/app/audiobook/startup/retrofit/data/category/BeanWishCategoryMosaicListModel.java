/*
 * Holds per-category mosaic groups; with no @SerializedName, Gson binds the list under its own
 * field name.
 */
package com.app.audiobook.startup.retrofit.data.category;

import java.util.ArrayList;

public class BeanWishCategoryMosaicListModel {

    public ArrayList<BeanWishCategoryMosaicList> mMosaicProductList1;

}

/*
 * Holds one purchaseYn value as text, not as a boolean.
 */
package com.app.audiobook.startup.retrofit.data.product;

public class BeanUserProdBox {

    public String purchaseYn;

}

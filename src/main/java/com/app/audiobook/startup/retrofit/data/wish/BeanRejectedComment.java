/*
 * Wraps one comment string, null when the JSON omits it.
 */
package com.app.audiobook.startup.retrofit.data.wish;

public class BeanRejectedComment {

   public String comment;

}

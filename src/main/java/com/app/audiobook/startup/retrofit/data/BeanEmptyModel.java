/*
 * Holds no fields, so Gson binding any JSON object to it keeps no values.
 */
package com.app.audiobook.startup.retrofit.data;

public class BeanEmptyModel {
}

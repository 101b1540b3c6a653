/*
 * Declares a single integer constant, _all, fixed at zero.
 */
package com.app.audiobook.startup;

public class BR {
  public static final int _all = 0;
}

/*
 * Integer ids for binding variables, numbered 0 to 3, which DataBinderMapperImpl maps back to
 * their names.
 */
package com.sample.recorder.io;

public class BR {
  public static final int _all = 0;

  public static final int includingz = 1;

  public static final int includus = 2;

  public static final int onClickClass = 3;
}

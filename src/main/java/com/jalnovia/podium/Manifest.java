/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.jalnovia.podium;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.jalnovia.podium.permission.JPUSH_MESSAGE";
  }
}

/*
 * Holds the app name string's resource ID as a single int constant.
 */
package com.zalnezo.feature.ad.mediator;

public final class R$string {
  public static final int app_name = 2131558433;
}

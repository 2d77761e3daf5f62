/*
 * Lists the MediaView attribute IDs; the two index constants give each attribute's slot in that
 * array.
 */
package com.zalnezo.feature.ad.mediator;

public final class R$styleable {
  public static final int[] MediaView = {
      0x7f0300c2, 0x7f0301c9
  };

  public static final int MediaView_cornerRadius = 0;

  public static final int MediaView_maxHeight = 1;
}

package com.zalnezo.feature.ad.mediator;

/**
 * Attribute resource IDs, with the same values as com.zalnezo.feature.ad.remote.config.R$attr.
 */
public final class R$attr {
  public static final int cornerRadius = 2130903234;

  public static final int maxHeight = 2130903497;
}

/*
 * An immutable holder of a product's id, icon resource, duration text and price.
 * WheelFeature.getProducts returns these, and selectProduct takes them.
 */
package app.core.base.feature.wheel.model;

/**
 * A product offered on the wheel's product page.
 */
public final class WheelProduct {
    private final String id;
    private final int iconRes;
    private final String duration;
    private final int price;

    public WheelProduct(String id, int iconRes, String duration, int price) {
        this.id = id;
        this.iconRes = iconRes;
        this.duration = duration;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getDuration() {
        return duration;
    }

    public int getPrice() {
        return price;
    }
}

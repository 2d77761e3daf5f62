/*
 * One shared instance holds the last sku passed to select and logs each choice. The sku reads 0
 * before any selection.
 */
package app.core.vpn.main.config;

import android.util.Log;

/**
 * Keeps the sku picked on the product page.
 */
public final class ProductSelector {
    public static final ProductSelector INSTANCE = new ProductSelector();

    private int selectedSku;

    public void select(int sku) {
        selectedSku = sku;
        Log.i("ProductSelector", "select sku " + sku);
    }

    public int getSelectedSku() {
        return selectedSku;
    }
}

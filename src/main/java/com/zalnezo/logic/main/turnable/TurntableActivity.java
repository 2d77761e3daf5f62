/*
 * Builds the wheel page in code: a text block with the chance, spin and coin counts from a store
 * that WheelFeature creates, and a button that opens the product page.
 */
package com.zalnezo.logic.main.turnable;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.base.feature.wheel.WheelFeature;
import app.core.base.feature.wheel.WheelStoreApi;
import app.core.sdk.base.locator.ServiceLocator;

/**
 * The lucky wheel page: the store's counts and a way to the product page.
 */
public final class TurntableActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WheelFeature wheel = ServiceLocator.get(WheelFeature.class);
        // A new store is created each time the activity is created.
        WheelStoreApi store = wheel.createStore();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView counts = new TextView(this);
        counts.setTag("counts");
        // The counts are read once here; nothing on this screen refreshes them afterwards.
        counts.setText("Chances: " + store.getChanceCount() + "\nSpins: " + store.getSpinCount() + "\nCoins: " + store.getCoinCount());
        root.addView(counts);

        Button products = new Button(this);
        products.setTag("products");
        products.setText("Products");
        // Passes "wheel" as the product page's source.
        products.setOnClickListener(v -> wheel.openProductPage(this, "wheel"));
        root.addView(products);

        setContentView(root);
    }
}

/*
 * Builds the page in code from the WheelFeature found in the ServiceLocator: a vertical list with
 * one text row per product, followed by a selection label. A tap passes the whole product list and
 * the tapped product to selectProduct, then updates the label at once.
 */
package com.zalnezo.logic.main.turnable;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.core.base.feature.wheel.WheelFeature;
import app.core.base.feature.wheel.model.WheelProduct;
import app.core.sdk.base.locator.ServiceLocator;

import kotlin.Unit;

/**
 * The wheel's product page: one row per product; a tap selects it.
 */
public final class ProductActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WheelFeature wheel = ServiceLocator.get(WheelFeature.class);
        List<WheelProduct> products = wheel.getProducts();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView selected = new TextView(this);
        selected.setTag("selected");

        for (WheelProduct product : products) {
            TextView row = new TextView(this);
            row.setTag(product.getId());
            row.setText(product.getDuration() + "  " + product.getPrice());
            // Only a left icon is set; the zero ids leave the other sides without a drawable.
            row.setCompoundDrawablesWithIntrinsicBounds(product.getIconRes(), 0, 0, 0);
            row.setOnClickListener(v -> {
                // A Kotlin function type called from Java must return a value, so the empty
                // handler returns Unit.INSTANCE; the label below does not wait for it.
                wheel.selectProduct(products, product, list -> Unit.INSTANCE);
                selected.setText("Selected: " + product.getDuration());
            });
            root.addView(row);
        }
        // Added after the loop, so the label stays last; with no products it is the only child.
        root.addView(selected);

        setContentView(root);
    }
}

package com.zalnezo.feature.feedback.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * the faq page
 */
public final class FAQActivity extends AppCompatActivity {
}

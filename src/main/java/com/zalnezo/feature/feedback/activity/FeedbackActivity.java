/*
 * An empty AppCompatActivity that adds no behaviour beyond its base class.
 */
package com.zalnezo.feature.feedback.activity;

import androidx.appcompat.app.AppCompatActivity;

public final class FeedbackActivity extends AppCompatActivity {

}

/*
 * Common base class of the app's activities.
 */
package com.belbera.telling.activity;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}

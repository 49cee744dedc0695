package com.ixmeNex.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that the intro opens, under its manifest label.
 */
public class VerifyNumberActivity extends AppCompatActivity {
}

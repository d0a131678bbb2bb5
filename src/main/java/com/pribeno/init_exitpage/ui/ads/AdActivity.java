package com.pribeno.init_exitpage.ui.ads;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that other screens open; its feature is not part of this code.
 */
public class AdActivity extends AppCompatActivity {
}

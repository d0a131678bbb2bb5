package com.pribeno.ini_bangla_translate;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that other screens open; its feature is not part of this code.
 */
public class ConversationActivity extends AppCompatActivity {
}

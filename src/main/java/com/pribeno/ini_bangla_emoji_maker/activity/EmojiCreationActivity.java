package com.pribeno.ini_bangla_emoji_maker.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that other screens open; its feature is not part of this code.
 */
public class EmojiCreationActivity extends AppCompatActivity {
}

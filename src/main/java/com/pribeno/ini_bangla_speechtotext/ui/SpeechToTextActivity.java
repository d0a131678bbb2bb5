package com.pribeno.ini_bangla_speechtotext.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that other screens open; its feature is not part of this code.
 */
public class SpeechToTextActivity extends AppCompatActivity {
}

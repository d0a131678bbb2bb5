package com.pribeno.init_game_view.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that other screens open; its feature is not part of this code.
 */
public class GameListActivity extends AppCompatActivity {
}

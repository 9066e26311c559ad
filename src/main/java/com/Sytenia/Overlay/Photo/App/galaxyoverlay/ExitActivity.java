package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The exit screen that back opens on the start screen when online: yes closes the app, no goes
 * back to the start screen.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
    }

    public void YES_CLICK(View view) {
        finishAffinity();
    }

    public void NO_CLICK(View view) {
        startActivity(new Intent(this, StartScreenActivity.class));
        finish();
    }
}

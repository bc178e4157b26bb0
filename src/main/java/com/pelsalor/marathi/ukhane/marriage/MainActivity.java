package com.pelsalor.marathi.ukhane.marriage;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import com.pelsalor.marathi.ukhane.marriage.dbHelpers.DataBaseHelper;
import com.pelsalor.marathi.ukhane.marriage.fragments.HomeFragment;

import java.io.IOException;

/**
 * Hosts the screens in content_frame: the home grid first, then the category lists it opens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Copies the ukhane database out of assets on the first start; the lists read that copy.
        try {
            // Runs before the first fragment is added, so the home grid and the lists it opens
            // always find the copied database in place.
            new DataBaseHelper(this).createDataBase();
        } catch (IOException e) {
            // An IOException from the copy ends onCreate here, and no screen is added.
            throw new Error("Unable to create database");
        }

        // Only on a fresh start. After recreation the fragment manager restores the shown
        // fragment, and replacing it would drop an open list back to the grid.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item carries its own intent, so selecting it starts PrivacyPolicy without an
        // onOptionsItemSelected override.
        menu.add("Privacy Policy").setIntent(new Intent(this, PrivacyPolicy.class));
        return true;
    }
}

/*
 * Activity that only inflates the activity_class layout when created; it keeps no state and
 * handles no input.
 */
package com.pelsalor.marathi.ukhane.marriage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelsalor.marathi.ukhane.marriage.R;

public class ActivityClass extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);
    }
}

package com.pelsalor.marathi.ukhane.marriage;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app under Robolectric and prints the screen: mvn -B test -Dtest=AppLauncher [-Dtile=N]
 * With -Dtile=N it taps tile N and prints the next screen, or the intent handed to another app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AppLauncher {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.home_recyclerview);
        System.out.println("Title: " + activity.getTitle());
        printRows(grid, R.id.cardview_title);

        String tile = System.getProperty("tile");
        if (tile == null) return;
        // Forget the permission request that HomeFragment made on start.
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        // Tiles count from 0. A value that is not a number fails in parseInt, and a position not
        // laid out gives a null holder and a NullPointerException.
        grid.findViewHolderForAdapterPosition(Integer.parseInt(tile)).itemView.performClick();
        // Runs the work the click posted, such as the fragment transaction, before the next screen
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        // A tile that hands off to another app leaves the grid in place, so only the intent is
        // printed.
        if (started != null) {
            System.out.println("Started: " + started.getAction() + " " + started.getData());
            return;
        }
        System.out.println("Title: " + activity.getTitle());
        printRows(activity.findViewById(R.id.recycler_view_ukhaneList), R.id.textview_caption_txt);
    }

    /**
     * Prints only the rows the list has laid out. The tall screen set on the class lets more of
     * them fit.
     */
    private static void printRows(ViewGroup list, int textId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(i + ": " + ((TextView) list.getChildAt(i).findViewById(textId)).getText());
        }
    }
}

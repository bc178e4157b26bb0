/*
 * Opens category lists from the home grid under Robolectric and checks the rows and their buttons.
 * Tile 1 must list exactly its category's ukhane from the copied database, in query order, and
 * back must return to the grid. The share, copy and favourite buttons must each act on their own
 * row's text. openTile builds a fresh activity for every test, so no state carries between them.
 */
package com.pelsalor.marathi.ukhane.marriage.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsalor.marathi.ukhane.marriage.MainActivity;
import com.pelsalor.marathi.ukhane.marriage.R;
import com.pelsalor.marathi.ukhane.marriage.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Tall window, as in the other activity tests, so every row of a category list is a laid-out child
 * that getChildCount sees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class UkhaneListTest {

    private MainActivity activity;

    /** Starts the app and taps the home tile at the given position. */
    private RecyclerView openTile(int position) {
        activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.home_recyclerview);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs anything the click posted to the main looper before the list view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        return activity.findViewById(R.id.recycler_view_ukhaneList);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.textview_caption_txt)).getText().toString();
    }

    @Test
    public void tileOpensItsCategoryAndBackReturnsToGrid() {
        RecyclerView list = openTile(1);
        assertEquals(activity.getString(R.string.navardevache_ukhane), activity.getTitle().toString());
        List<String> expected = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("pelsalor_ukhane.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Tile 1 is expected to map to categiory_id 2. The rows are compared as ordered lists, so
        // both the count and the order must match the query.
        try (Cursor cursor = db.rawQuery("select ukhane_content from all_ukhane where categiory_id = 2", null)) {
            while (cursor.moveToNext()) expected.add(cursor.getString(0));
        }
        db.close();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) shown.add(text(list.getChildAt(i)));
        assertEquals(expected, shown);

        // Back must pop the list and restore the app-name title.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
    }

    @Test
    public void shareStartsChooserWithRowText() {
        View row = openTile(0).getChildAt(1);
        row.findViewById(R.id.ImgButtonShare).performClick();
        // Share is expected to wrap a plain-text send of the row's text in a chooser titled share
        // using.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text(row), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsRowTextOnClipboard() {
        View row = openTile(14).getChildAt(1);
        // The second row's text must become the first item of the clipboard's primary clip, with a
        // toast confirming it.
        row.findViewById(R.id.buttoncopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(row), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Ukhana Copied to Clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteKeepsRowText() {
        RecyclerView list = openTile(4);
        View row = list.getChildAt(1);
        row.findViewById(R.id.ImgButtonFav).performClick();
        // ClickedToAddCaption is read straight off the adapter: tapping the favourite button must
        // store the row's text there.
        assertEquals(text(row), ((UkhaneAdapters) list.getAdapter()).ClickedToAddCaption);
    }
}

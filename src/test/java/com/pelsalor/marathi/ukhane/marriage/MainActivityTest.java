/*
 * Drives MainActivity under Robolectric and checks what a user meets: the home grid in
 * content_frame and the database copy made at start, HomeFragment's handling of a refused storage
 * permission, back on the grid, the more-apps tile, the Privacy Policy menu entry and its page,
 * and ActivityClass's layout. Each test gets a fresh activity from start() with its
 * started-activity queue emptied, so any intent a test reads came from its own taps.
 */
package com.pelsalor.marathi.ukhane.marriage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalor.marathi.ukhane.marriage.fragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;

/**
 * The tall window lets the RecyclerViews lay out every tile as a child view. RecyclerView keeps
 * views only for rows on screen, so on a shorter window getChildCount and getChildAt would miss
 * the later rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // HomeFragment asks for the storage permission on start; forget that request.
        while (shadowOf(activity).getNextStartedActivity() != null) ;
    }

    /**
     * Returns whatever fragment now fills content_frame, so tests can see which screen a tap or
     * back press left behind.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void startShowsHomeGridAndCopiesDatabase() {
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        RecyclerView grid = activity.findViewById(R.id.home_recyclerview);
        // Sixteen tiles are expected, and position 15, the last one, is the more-apps tile used
        // below.
        assertEquals(16, grid.getChildCount());
        assertEquals(activity.getString(R.string.navariche_ukhane), tileText(grid, 0));
        assertEquals(activity.getString(R.string.more_apps), tileText(grid, 15));
        // length() is 0 for a file that does not exist, so this checks that onCreate's copy left a
        // non-empty database file.
        assertTrue(activity.getDatabasePath("pelsalor_ukhane.db").length() > 0);
    }

    private static String tileText(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.cardview_title)).getText().toString();
    }

    @Test
    public void deniedStoragePermissionIsAskedAgainOnlyWhileTheDialogWouldShow() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(permissions, first.requestedPermissions);
        // Each result is checked against the request made on start. Code 100 with the rationale
        // flag off asks nothing new, an unknown code 7 is ignored even with the flag on, and code
        // 100 with the flag on asks again.
        shown().onRequestPermissionsResult(100, permissions, denied);
        assertSame(first, shadowOf(activity).getLastRequestedPermission());
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        shown().onRequestPermissionsResult(7, permissions, denied);
        assertSame(first, shadowOf(activity).getLastRequestedPermission());
        shown().onRequestPermissionsResult(100, permissions, denied);
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void backOnHomeGridOnlyLogs() {
        // Back on the grid is expected to leave the activity running with HomeFragment still
        // shown, rather than finishing it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void moreAppsTileOpensStorePage() {
        RecyclerView grid = activity.findViewById(R.id.home_recyclerview);
        grid.getChildAt(15).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", intent.getDataString());
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void menuOpensPrivacyPolicyWhichLoadsItsAsset() throws Exception {
        Toolbar toolbar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        Menu menu = toolbar.getMenu();
        assertEquals("Privacy Policy", menu.getItem(0).getTitle().toString());
        // The menu item carries the intent set in onCreateOptionsMenu, so triggering it starts
        // PrivacyPolicy rather than calling a handler.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), intent.getComponent().getClassName());

        // The recorded intent is replayed into a real PrivacyPolicy, so its own onCreate loads the
        // page.
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, intent).setup().get();
        WebView webView = policy.findViewById(R.id.webview_privacy_policy);
        assertEquals("file:///android_asset/privacypolicy.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        try (InputStream page = policy.getAssets().open("privacypolicy.html")) {
            // read() returns -1 at end of file, so a positive value means the bundled page exists
            // and its first byte is non-zero.
            assertTrue(page.read() > 0);
        }
    }

    @Test
    public void activityClassShowsItsLayout() {
        ActivityClass other = Robolectric.setupActivity(ActivityClass.class);
        ViewGroup content = other.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }
}

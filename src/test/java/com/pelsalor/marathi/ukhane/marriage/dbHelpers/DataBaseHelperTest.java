/*
 * Checks DataBaseHelper directly against the application context. It covers the category list read
 * after createDataBase, the empty result for an unknown category, and that a second createDataBase
 * leaves the first copy in place.
 */
package com.pelsalor.marathi.ukhane.marriage.dbHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelsalor.marathi.ukhane.marriage.Models.CategoryModel;
import com.pelsalor.marathi.ukhane.marriage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void categoriesFollowTheHomeGrid() throws Exception {
        DataBaseHelper helper = new DataBaseHelper(context);
        // Write-ahead logging, as devices use it: the first copy must still be read by this helper.
        helper.setWriteAheadLoggingEnabled(true);
        helper.createDataBase();
        List<CategoryModel> categories = helper.getCaptionCategory();
        // Fifteen categories are expected in grid order, and index 14 must carry id 15.
        assertEquals(15, categories.size());
        assertEquals(context.getString(R.string.navariche_ukhane), categories.get(0).getcategiory());
        assertEquals(15, categories.get(14).getId());
        assertEquals(context.getString(R.string.rutuwar_ukhane), categories.get(14).getcategiory());
    }

    @Test
    public void unknownCategoryHasNoUkhane() throws Exception {
        DataBaseHelper helper = new DataBaseHelper(context);
        helper.createDataBase();
        // A category id with no rows gives an empty list, not null.
        assertTrue(helper.getUkhane("99").isEmpty());
    }

    @Test
    public void secondCreateKeepsTheExistingCopy() throws Exception {
        new DataBaseHelper(context).createDataBase();
        File copy = context.getDatabasePath("pelsalor_ukhane.db");
        // Stamps the copy with an old time, 1000 ms after the epoch. Any rewrite by the second
        // createDataBase would change it and fail the check below.
        assertTrue(copy.setLastModified(1000));
        new DataBaseHelper(context).createDataBase();
        assertEquals(1000, copy.lastModified());
    }
}

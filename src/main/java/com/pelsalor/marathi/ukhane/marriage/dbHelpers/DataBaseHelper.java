package com.pelsalor.marathi.ukhane.marriage.dbHelpers;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelsalor.marathi.ukhane.marriage.Models.CategoryModel;
import com.pelsalor.marathi.ukhane.marriage.Models.UkhaneModel;
import com.pelsalor.marathi.ukhane.marriage.fragments.UkhaneListFragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper around a prebuilt SQLite file shipped in assets. The file is copied once into the app's
 * databases folder and then read from there.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    //The Android's default system path of your application database; createDataBase takes the real one from the context.
    private static String DB_PATH = "/data/data/com.pelsalor.marathi.ukhane.marriage/" + "databases/";

    private static String DB_NAME = "pelsalor_ukhane.db";

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    String Category_Id;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     *
     * @param context
     */
    public DataBaseHelper(Context context) {
        // Version 1 goes with the empty onCreate and onUpgrade. Raising it would call onUpgrade,
        // which does nothing, so a changed asset is never copied over an existing file.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {
        DB_PATH = myContext.getDatabasePath(DB_NAME).getParent() + "/";

        // Existence is judged by whether the file opens read-only, not by its contents or version.
        boolean dbExist = checkDataBase();

        if (dbExist) {
            //do nothing - database already exist
        } else {

            //By calling this method and empty database will be created into the default system path
            //of your application so we are goanna be able to overwrite that database with our database.
            this.getReadableDatabase().close();

            // getReadableDatabase above must run first so the databases folder and an empty file
            // exist before copyDataBase opens the path for writing. Its handle is closed first, so
            // no cached connection or write-ahead log of the empty file outlives the copy.
            try {

                copyDataBase();

            } catch (IOException e) {

                // A failed copy becomes an unchecked Error. The caller's IOException clause never
                // sees it.
                throw new Error("Error copying database");

            }
        }

    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            // Any SQLiteException, whether from a missing file or one that cannot be opened, lands
            // in the catch below and counts as "not present", which triggers a copy.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
            //database does't exist yet.

        }

        if (checkDB != null) {

            checkDB.close();

        }

        // True only if the open above succeeded. The handle is already closed at this point.
        return checkDB == null ? false : true;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream. The loop also stops on a 0-byte read.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        // Streams are closed only on success. An exception inside the loop leaves both open.
        myOutput.close();
        myInput.close();

    }

    public void openDataBase() throws SQLException {
        //Open the database
        String myPath = DB_PATH + DB_NAME;
        // Stores a read-only handle in myDataBase. The query methods below do not use it; they
        // call getWritableDatabase instead.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        // myDataBase is null unless openDataBase ran, so the check avoids a NullPointerException
        // before super.close releases the helper's own handle.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * Left empty because the schema and rows come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Left empty, so a version bump would keep the old file as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Reads every row of the "Categiory" table, spelled as in the schema. Column 0 is taken as the
     * int id and column 1 as the name.
     */
    public List<CategoryModel> getCaptionCategory() {
        ArrayList<CategoryModel> mcategoryModels = new ArrayList<>();
        String searchquery = "SELECT * FROM Categiory";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(searchquery, null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CategoryModel mCategoryModel = new CategoryModel(cursor.getInt(0), cursor.getString(1));
            mcategoryModels.add(mCategoryModel);
            cursor.moveToNext();
        }
        cursor.close();
        return mcategoryModels;
    }

    public List<UkhaneModel> getUkhane(String catId) {
        List<UkhaneModel> mUkhaneArrlList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        Category_Id = new UkhaneListFragment().getUkhaneId;
        // catId is bound as a parameter and compared to categiory_id. Callers pass "1" to "15"
        // from HomeFragment.
        Cursor cursor = db.rawQuery("select * from all_ukhane where categiory_id = ?", new String[]{String.valueOf(catId)});
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            // The column order is assumed to be int id, text, int category. A schema reorder would
            // mis-map fields.
            UkhaneModel ukhaneModel = new UkhaneModel(cursor.getInt(0), cursor.getString(1), cursor.getInt(2));
            mUkhaneArrlList.add(ukhaneModel);
            cursor.moveToNext();
        }

        cursor.close();
        return mUkhaneArrlList;
    }

}

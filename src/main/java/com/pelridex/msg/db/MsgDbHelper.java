/*
 * Creates and upgrades the local SQLite database Msgs_DB at schema version 20. onCreate runs the
 * images table statement from a literal, then the category table, message table, index and view
 * statements from string resources, in that order. onUpgrade first saves the first column of every
 * favourite row in the vmsg view into the fav_list preference as one semicolon-joined string. It
 * then drops the three tables and the view and calls onCreate, so all other stored rows are lost.
 */
package com.pelridex.msg.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pelridex.msg.R;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

public class MsgDbHelper extends SQLiteOpenHelper {

    private String msgTableSql = null;
    private String catTableSql = null;
    private String imagesTableSql = "CREATE TABLE [IMAGES_PS] ([PS_ID] TEXT  NOT NULL ,[TITLE] TEXT  NOT NULL,ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT)";

    private String msgIndexSql = null;
    private String msgViewSql = null;
    Context context = null;

    public MsgDbHelper(Context context) {

        // Raising the version number 20 makes SQLiteOpenHelper call onUpgrade on databases created
        // at a lower version.
        super(context, "Msgs_DB", null, 20);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        msgTableSql = context.getString(R.string.msg_table);
        catTableSql = context.getString(R.string.cat_table);

        msgIndexSql = context.getString(R.string.msg_index);
        msgViewSql = context.getString(R.string.msg_view);

        db.execSQL(imagesTableSql);
        db.execSQL(catTableSql);
        db.execSQL(msgTableSql);
        db.execSQL(msgIndexSql);
        db.execSQL(msgViewSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // If the query fails, the error is printed, and the drops and the rebuild still go ahead.
        try {
            // Save the favourite message ids before the tables are dropped
            String selectQuery = "SELECT  * FROM [vmsg]  WHERE fav = 1 order by id desc";
            Cursor cursor = db.rawQuery(selectQuery, null);

            StringBuilder sb = new StringBuilder();
            // Example: values 9, 5 and 2 give "9;5;2", with no separator after the last row. With
            // no rows the result is an empty string, which still overwrites fav_list.
            if (cursor.moveToFirst()) {
                do {
                    sb.append(cursor.getString(0));
                    if (!cursor.isLast()) {
                        sb.append(";");
                    }
                } while (cursor.moveToNext());
            }

            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppUtils.setStringPref(PrefKeys.favList, sb.toString());


        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.v(MsgDbHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");

        db.execSQL("DROP TABLE IF EXISTS MESSAGES");
        db.execSQL("DROP TABLE IF EXISTS MSG_CAT");
        db.execSQL("DROP TABLE IF EXISTS IMAGES_PS");

        // Dropping the view has its own try block, so a failure there is ignored and onCreate
        // still runs.
        try {
            db.execSQL("DROP VIEW IF EXISTS VMSG");
        } catch (Exception e) {
        }

        onCreate(db);
    }
}

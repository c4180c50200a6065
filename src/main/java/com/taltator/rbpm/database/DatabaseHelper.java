/*
 * Creates and upgrades the app's SQLite schema: six tables for blood-pressure readings, users,
 * drug reminders, measurement reminder times, drug content and drug classes. SQLiteOpenHelper
 * calls onCreate when the database file is new and onUpgrade when the version passed to the
 * constructor is higher than the stored one. onUpgrade clears some data and then calls onCreate,
 * which rebuilds only what is missing.
 */
package com.taltator.rbpm.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper
extends SQLiteOpenHelper {
    /**
     * string is the database file name and n the schema version, which SQLiteOpenHelper requires
     * to be at least 1; the null factory gives the default cursors.
     */
    public DatabaseHelper(Context context, String string, int n) {
        super(context, string, null, n);
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
    	// mtime is the primary key, so a second reading with the same mtime fails to insert unless
    	// the caller replaces the row.
    	sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS user_bp_table (mtime INTEGER PRIMARY KEY, trtime INTEGER, systolic INTEGER, diastolic INTEGER, pulse INTEGER, map INTEGER, battery REAL, CCRDocumentObjectID VARCHAR, isManualEntry INTEGER, isMarkedForDeletion INTEGER, dataType INTEGER, userId INTEGER,userType INTEGER,sn_number VARCHAR(30));");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS user_info_table (id Integer primary key autoincrement , user_type integer ,user_name VARCHAR(50), password VARCHAR(40), remark VARCHAR(50) ,user_server_id Integer, user_server_name VARCHAR(50), user_level integer);");
        // The long columns get NUMERIC affinity in SQLite, because the type name has no INT, so
        // whole-number times are still stored as integers.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS drug_alert_table (id Integer primary key autoincrement , drug_name VARCHAR(50), remark VARCHAR(50), day_number Integer, day_times Integer, drug_type integer ,eat_drug_times VARCHAR(80), alert_type integer ,create_date long,peding_intent_code VARCHAR(80) ,peding_intent_code_int Integer,update_date long,dataType INTEGER ,startDate long);");
        // On a new table the three default rows below get ids 1, 2 and 3; after onUpgrade's
        // delete, AUTOINCREMENT does not reuse ids, so the same times come back as 4, 5 and 6.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS bp_test_alert_table (id Integer primary key autoincrement , alert_name VARCHAR(50), alert_time VARCHAR(20), alert_type integer ,create_date long);");
        // Default measurement reminder times
        sQLiteDatabase.execSQL("insert into bp_test_alert_table(alert_time) values('08:00');");
        sQLiteDatabase.execSQL("insert into bp_test_alert_table(alert_time) values('14:00');");
        sQLiteDatabase.execSQL("insert into bp_test_alert_table(alert_time) values('20:00');");
        // class_id is a plain INTEGER with no foreign key, so SQLite does not check that a
        // matching drug_class_table id exists.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS drug_content_table (id Integer primary key autoincrement ,class_id INTEGER, drug_content text,  remark  VARCHAR(100));");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS drug_class_table (id Integer primary key autoincrement , parent_id INTEGER, class_name VARCHAR(100), remark  VARCHAR(100) ,sort_number INTEGER );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int n, int n2) {
        // Readings are dropped and reminder times reset; the other tables are kept
        sQLiteDatabase.execSQL("drop table if exists user_bp_table;");
        // The delete must run before onCreate re-inserts the default times; without it each
        // upgrade would add three more rows.
        sQLiteDatabase.execSQL("delete from bp_test_alert_table;");
        this.onCreate(sQLiteDatabase);
    }
}

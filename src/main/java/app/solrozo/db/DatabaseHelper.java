/*
 * Stores servers in a local SQLite database through SQLiteOpenHelper, which opens or creates the
 * file on first use and calls onCreate or onUpgrade according to the schema version. Insert and
 * update copy the same seven Server properties into ContentValues keyed by the COL constants.
 * Update selects rows by the FbID column and delete by the numeric ID, so callers need both keys.
 */
package app.solrozo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.solrozo.update.models.Server;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "onion.db";
    public static final String SERVER_TABLE = "servers";
    public static final String SUBSCRIPTIONS_TABLE = "subscriptions";

    public static final String COL_1 = "ID";
    public static final String COL_2 = "IP";
    public static final String COL_3 = "Password";
    public static final String COL_4 = "ServerName";
    public static final String COL_5 = "UserName";
    public static final String COL_6 = "Flag";
    public static final String COL_7 = "Priority";
    public static final String COL_8 = "FbID";

    public DatabaseHelper(Context context) {
        // Schema version 1; raising it makes the helper call onUpgrade on databases already
        // created.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + SERVER_TABLE +
                " (ID INTEGER PRIMARY KEY AUTOINCREMENT,IP TEXT,Password TEXT,ServerName TEXT,UserName TEXT,Flag TEXT,Priority INTEGER, FbID TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and rebuilds it empty, so every stored server is lost.
        db.execSQL("DROP TABLE IF EXISTS "+SERVER_TABLE);
        onCreate(db);
    }


    public boolean insertServer(Server server) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,server.getIp());
        contentValues.put(COL_3,server.getPassword());
        contentValues.put(COL_4,server.getServerName());
        contentValues.put(COL_5,server.getUserName());
        contentValues.put(COL_6,server.getFlag());
        contentValues.put(COL_7,server.getPriority());
        // The CFId value is stored in the FbID column, which updateServer later matches on.
        contentValues.put(COL_8,server.getCFId());
        long result = db.insert(SERVER_TABLE,null ,contentValues);
        // SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails.
        if(result == -1)
            return false;
        else
            return true;
    }
    public Cursor getAllServers() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The returned cursor belongs to the caller, who must close it.
        Cursor res = db.rawQuery("select * from "+SERVER_TABLE,null);
        return res;
    }

    public boolean updateServer(Server server) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,server.getIp());
        contentValues.put(COL_3,server.getPassword());
        contentValues.put(COL_4,server.getServerName());
        contentValues.put(COL_5,server.getUserName());
        contentValues.put(COL_6,server.getFlag());
        contentValues.put(COL_7,server.getPriority());
        contentValues.put(COL_8, server.getCFId());
        // Every row whose FbID equals the server's CFId is overwritten; true means at least one
        // row changed, false that none matched.
        return db.update(SERVER_TABLE, contentValues, "FbID = ?", new String[] { server.getCFId() }) != 0;
    }
    public Integer deleteServer (String ServerID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the autoincrement ID passed as text and returns the rows removed, e.g. 1 for an
        // existing ID and 0 otherwise.
        return db.delete(SERVER_TABLE, "ID = ?", new String[]{ServerID});
    }
}

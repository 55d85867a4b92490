/*
 * Keeps a history of account and password pairs in a SQLite table where account is unique and _id
 * grows with each insert. save deletes any row for the account before inserting, so saving an
 * account again moves it to the newest position. queryAll returns rows ordered by _id, oldest
 * first. open must be called before any query, save or delete, because db is null until then.
 */
package com.weldatra.paysdk.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录账号历史(SQLite)，按保存顺序排列
 */
public class AccountDao {
    private static final String TABLE = "account";

    private final Helper helper;
    private SQLiteDatabase db;

    public AccountDao(Context context) {
        // The application context keeps the helper from holding a reference to an activity.
        helper = new Helper(context.getApplicationContext());
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    // 保存账号，已有的账号移到最后(最新)
    public void save(String account, String password) {
        // Deleting first avoids a UNIQUE conflict on account and gives the row a new, larger _id.
        // Saving A, then B, then A again lists B before A.
        deleteByAccount(account);
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("password", password);
        db.insert(TABLE, null, values);
    }

    public List<AccountRecord> queryAll() {
        List<AccountRecord> list = new ArrayList<AccountRecord>();
        // Ordering by the autoincrement _id gives insertion order, and the cursor is closed once
        // all rows are read.
        Cursor c = db.query(TABLE, new String[]{"account", "password"}, null, null, null, null, "_id");
        while (c.moveToNext()) {
            list.add(new AccountRecord(c.getString(0), c.getString(1)));
        }
        c.close();
        return list;
    }

    public AccountRecord queryByAccount(String account) {
        AccountRecord record = null;
        Cursor c = db.query(TABLE, new String[]{"account", "password"}, "account=?", new String[]{account},
                null, null, null);
        // Returns null when no row matches. The UNIQUE constraint means at most one row can match.
        if (c.moveToFirst()) {
            record = new AccountRecord(c.getString(0), c.getString(1));
        }
        c.close();
        return record;
    }

    public void deleteByAccount(String account) {
        db.delete(TABLE, "account=?", new String[]{account});
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // File name and schema version 1. A schema change needs a higher version, which makes
            // the helper call onUpgrade.
            super(context, "mch_account.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created.
            db.execSQL("CREATE TABLE " + TABLE
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT UNIQUE, password TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

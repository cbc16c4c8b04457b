/*
 * Stores login users in a SQLite table named user inside user.db, and creates the table on first
 * open. The newest row by _id counts as the recent user, so saveUser removes a same-name row
 * before inserting.
 */
package com.solviria.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solviria.bean.UserBean;

/**
 * 本地用户表：最近保存的一条即最近登录的用户
 */
public class UserDao extends SQLiteOpenHelper {

    public UserDao(Context context) {
        super(context, "user.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, pwd TEXT, uid TEXT, token TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public UserBean getRecentLoginUser() {
        Cursor c = getReadableDatabase().query("user", new String[]{"name", "pwd", "uid", "token"},
                null, null, null, null, "_id DESC", "1");
        try {
            // On an empty table moveToFirst is false and null is returned, and finally closes the
            // cursor in both cases.
            return c.moveToFirst() ? new UserBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3)) : null;
        } finally {
            c.close();
        }
    }

    public void deleteUsers() {
        getWritableDatabase().delete("user", null, null);
    }

    /**
     * 同名的旧记录被替换，保存后即为最近登录的用户
     */
    public boolean saveUser(String name, String pwd, String uid, String token) {
        SQLiteDatabase db = getWritableDatabase();
        // Example: with rows a (_id 1) and b (_id 2), saving a again deletes _id 1 and inserts _id
        // 3, so a becomes the recent user.
        db.delete("user", "name = ?", new String[]{name});
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("pwd", pwd);
        values.put("uid", uid);
        values.put("token", token);
        // insert returns -1 on failure, which is reported as false.
        return db.insert("user", null, values) != -1;
    }
}

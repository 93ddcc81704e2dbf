/*
 * Stores User rows in the table user of user.db through an anonymous SQLiteOpenHelper, mapping
 * fields to columns in values and back in query. Every public call queues a task on one static
 * single-thread executor shared by all instances, so operations run one at a time in the order
 * they were submitted, and a lookup queued after an insert sees that row. Callbacks fire on that
 * executor thread, never on the caller's.
 */
package com.chen.database.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.chen.database.entity.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The saved accounts, in the app's own SQLite database. Every call runs on one background thread
 * and answers there: callers that touch views post back to the main thread.
 */
public class UserRepository {
    private static final String TABLE = "user";
    /**
     * The order here fixes the cursor indexes 0 to 11 that query reads, so any reordering must be
     * matched there.
     */
    private static final String[] COLUMNS = {"id", "loginName", "loginPassword", "loginType", "serviceId",
            "imAppId", "imId", "imUserSig", "httpToken", "userId", "name", "icon"};
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final SQLiteOpenHelper helper;

    public interface Callback {
        void onResult(User user);
    }

    public interface ListCallback {
        void onResult(List<User> users);
    }

    public UserRepository(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version runs no migration.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "user.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // loginName is UNIQUE, so only one row can hold a given login name.
                db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY AUTOINCREMENT, loginName TEXT UNIQUE, "
                        + "loginPassword TEXT, loginType TEXT, serviceId TEXT, imAppId INTEGER, imId TEXT, "
                        + "imUserSig TEXT, httpToken TEXT, userId TEXT, name TEXT, icon TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void findUserByLoginName(String loginName, Callback callback) {
        EXECUTOR.execute(() -> {
            List<User> users = query("loginName = ?", new String[]{loginName});
            // Returns the first match or null; the UNIQUE column allows at most one.
            callback.onResult(users.isEmpty() ? null : users.get(0));
        });
    }

    public void getAllUsers(ListCallback callback) {
        // A null selection returns every row, ordered by id.
        EXECUTOR.execute(() -> callback.onResult(query(null, null)));
    }

    public void insert(User user, Callback callback) {
        EXECUTOR.execute(() -> {
            // SQLiteDatabase.insert returns -1 when the row is rejected, for example for a
            // duplicate loginName, and that -1 becomes user.id while the callback is still called.
            user.id = helper.getWritableDatabase().insert(TABLE, null, values(user));
            callback.onResult(user);
        });
    }

    public void update(User user, Callback callback) {
        EXECUTOR.execute(() -> {
            // Matches on id alone; a user whose id is still 0 updates nothing, since AUTOINCREMENT
            // ids start at 1.
            helper.getWritableDatabase().update(TABLE, values(user), "id = ?", new String[]{String.valueOf(user.id)});
            callback.onResult(user);
        });
    }

    public void delete(User user, Callback callback) {
        EXECUTOR.execute(() -> {
            // The callback receives the same object, with its id left unchanged after the row is
            // gone.
            helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(user.id)});
            callback.onResult(user);
        });
    }

    private List<User> query(String selection, String[] args) {
        List<User> users = new ArrayList<>();
        // try-with-resources closes the cursor; the database stays open in the helper for later
        // calls.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, "id")) {
            while (c.moveToNext()) {
                User user = new User();
                user.id = c.getLong(0);
                user.loginName = c.getString(1);
                user.loginPassword = c.getString(2);
                user.loginType = c.getString(3);
                user.serviceId = c.getString(4);
                user.imAppId = c.getInt(5);
                user.imId = c.getString(6);
                user.imUserSig = c.getString(7);
                user.httpToken = c.getString(8);
                user.userId = c.getString(9);
                user.name = c.getString(10);
                user.icon = c.getString(11);
                users.add(user);
            }
        }
        return users;
    }

    /**
     * id is left out, so SQLite assigns it on insert and update never rewrites it.
     */
    private static ContentValues values(User user) {
        ContentValues values = new ContentValues();
        values.put("loginName", user.loginName);
        values.put("loginPassword", user.loginPassword);
        values.put("loginType", user.loginType);
        values.put("serviceId", user.serviceId);
        values.put("imAppId", user.imAppId);
        values.put("imId", user.imId);
        values.put("imUserSig", user.imUserSig);
        values.put("httpToken", user.httpToken);
        values.put("userId", user.userId);
        values.put("name", user.name);
        values.put("icon", user.icon);
        return values;
    }
}

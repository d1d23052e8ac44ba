/*
 * Keeps one user profile in a local SQLite table named account and reads it back. save turns the
 * fields of a BaseUser into column values and writes them under _id 0 with replace-on-conflict, so
 * each save overwrites the previous row; getDefaultAccount reads that same _id 0 row into a new
 * BaseUser. Reads and writes all go through the single handle returned by App.crDB.getDatabase().
 * createTables must have run on that database before save or a read can find the table, and
 * SmartTenementDB's constructor calls it right after opening. clear empties the table without
 * removing it.
 */
package com.android.project.projectkungfu.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.data.model.BaseUser;

public class AccountTable {
    /**
     * These names appear in the CREATE statement, the insert and the cursor reads alike, so a
     * rename must still match the columns of a table that already exists on the device.
     */
    private static final String ACCOUNT_TABLE = "account";
    // account column names
    private static final String COLUMN_NAME_ID = "_id";
    private static final String COLUMN_NAME_TXY_ID = "txy_id";
    private static final String COLUMN_NAME_PHONE = "phone";
    private static final String COLUMN_NAME_QQ_ID = "qq_id";
    private static final String COLUMN_QQ_NICKNAME = "qq_nickname";
    private static final String COLUMN_WX_NICKNAME = "wx_nickname";
    private static final String COLUMN_WB_NICKNAME = "wb_nickname";
    private static final String COLUMN_NAME_WX_ID = "wx_id";
    private static final String COLUMN_NAME_WB_ID = "wb_id";
    private static final String COLUMN_NAME_NICK_NAME = "nick_name";
    private static final String COLUMN_NAME_HEAD_URL = "head_url";
    private static final String COLUMN_NAME_SEX = "sex";
    private static final String COLUMN_NAME_MONEY = "money";
    private static final String COLUMN_NAME_PAY_PASS = "pay_pass";
    private static final String COLUMN_NAME_LOCATION = "location";
    private static final String COLUMN_NAME_HEIGHT = "height";
    private static final String COLUMN_NAME_WEIGHT = "weight";
    private static final String COLUMN_NAME_BIRTHDAY = "birthday";
    private static final String COLUMN_NAME_FANS_NUMBER = "fans_number";
    private static final String COLUMN_NAME_FOCUS_NUMBER = "focus_number";
    private static final String COLUMN_NAME_TOTAL_MILES = "total_miles";
    private static final String COLUMN_NAME_TOTAL_TIME = "total_time";
    private static final String COLUMN_NAME_BONUS_MILES = "total_bonus";
    private static final String COLUMN_TOTAL_SUB_WEIGHT = "total_sub_weight"; // 总的减重的重量
    private static final String COLUMN_COMPLETE_TIME = "complete_time";
    private static final String COLUMN_NAME_COMPLETION = "completion";
    private static final String COLUMN_NAME_BMI = "bmi";
    private static final String COLUMN_NAME_CREATE_TIME = "create_time";
    private static final String COLUMN_NAME_TXY_USER_ID = "user_id";
    private static final String COLUMN_NAME_TXY_SIGN = "tx_sign";
    // 打开报名提醒
    private static final String COLUMN_TASK_OPEN = "task_open";
    private static final String COLUMN_RECORD_OPEN = "record_open";
    // 外出模式
    private static final String COLUMN_OUT_DOOR = "out_door";
    // 被关注数
    private static final String COLUMN_BEFOCUSED = "be_focused";
    // 是否开启声音和震动提醒
    private static final String COLUMN_MESSAGE = "is_message";
    // 验证手机号码
    private static final String COLUMN_BAND_PHONE = "phone_band";
    // 邀请人数
    private static final String COLUMN_INVITE_NUMBER = "join_num";
    // 颁发手机号码最后一个数字金币
    private static final String COLUMN_ACTIVITY_PHONE = "active_phone";
    // 跑步步幅
    private static final String COLUMN_RUN_STRIDE = "run_stride";
    // --表示任务推送的字段--
    private static final String COLUMN_PUSH_TYPE_TASK = "push_type_task";
    private static final String COLUMN_PUSH_TYPE_BONUS = "push_type_bonus";
    private static final String COLUMN_PUSH_TYPE_COMMENT = "push_type_comment";
    private static final String COLUMN_PUSH_TYPE_GOODS = "push_type_goods";
    private static final String COLUMN_PUSH_TYPE_FANS = "push_type_fans";
    private static final String COLUMN_PUSH_TYPE_CONTACTED = "push_type_contacted";


    /**
     * Created lazily; the synchronized getInstance keeps two threads from each building one.
     */
    private static AccountTable instance = null;

    private AccountTable() {
    }

    public synchronized static AccountTable getInstance() {
        if (instance == null) {
            instance = new AccountTable();
        }

        return instance;
    }

    /**
     * Both accessors return the same handle from App.crDB, so reads and writes share one
     * connection.
     */
    private SQLiteDatabase getReadableDb() {
        return App.crDB.getDatabase();
    }

    private SQLiteDatabase getWritableDb() {
        return App.crDB.getDatabase();
    }

    /**
     * Runs on every database open, and IF NOT EXISTS makes later calls do nothing. Columns added
     * to this statement therefore only appear in databases created afterwards, not in tables that
     * already exist. _id is an INTEGER PRIMARY KEY, so it aliases the rowid and there can be only
     * one row with _id 0. NUMBER gives numeric affinity and FLOAT gives real affinity under
     * SQLite's type rules.
     */
    public void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ACCOUNT_TABLE + " (" +
                COLUMN_NAME_ID + " INTEGER PRIMARY KEY DEFAULT 0, " +
                COLUMN_NAME_TXY_ID + " TEXT, " +
                COLUMN_NAME_PHONE + " TEXT, " +
                COLUMN_NAME_QQ_ID + " TEXT, " +
                COLUMN_NAME_WX_ID + " TEXT, " +
                COLUMN_NAME_WB_ID + " TEXT, " +
                COLUMN_NAME_NICK_NAME + " TEXT, " +
                COLUMN_NAME_HEAD_URL + " TEXT, " +
                COLUMN_NAME_SEX + " INTEGER, " +
                COLUMN_NAME_MONEY + " INTEGER, " +
                COLUMN_NAME_PAY_PASS + " TEXT, " +
                COLUMN_NAME_LOCATION + " TEXT, " +
                COLUMN_NAME_HEIGHT + " FLOAT, " +
                COLUMN_NAME_WEIGHT + " FLOAT, " +
                COLUMN_NAME_BIRTHDAY + " NUMBER, " +
                COLUMN_NAME_FANS_NUMBER + " INTEGER, " +
                COLUMN_NAME_FOCUS_NUMBER + " INTEGER, " +
                COLUMN_NAME_TOTAL_MILES + " FLOAT, " +
                COLUMN_NAME_TOTAL_TIME + " NUMBER, " +
                COLUMN_NAME_BONUS_MILES + " FLOAT, " +
                COLUMN_COMPLETE_TIME + " FLOAT, " +
                COLUMN_NAME_COMPLETION + " NUMBER, " +
                COLUMN_NAME_BMI + " INTEGER, " +
                COLUMN_NAME_CREATE_TIME + " NUMBER, " +
                COLUMN_NAME_TXY_SIGN + " TEXT, " +
                COLUMN_NAME_TXY_USER_ID + " TEXT, " +
                COLUMN_PUSH_TYPE_TASK + " NUMBER, " +
                COLUMN_PUSH_TYPE_BONUS + " NUMBER, " +
                COLUMN_PUSH_TYPE_COMMENT + " NUMBER, " +
                COLUMN_PUSH_TYPE_GOODS + " NUMBER, " +
                COLUMN_PUSH_TYPE_FANS + " NUMBER, " +
                COLUMN_PUSH_TYPE_CONTACTED + " NUMBER," +
                COLUMN_TASK_OPEN + " NUMBER," +
                COLUMN_RECORD_OPEN + " NUMBER," +
                COLUMN_OUT_DOOR + " NUMBER," +
                COLUMN_TOTAL_SUB_WEIGHT + " FLOAT," +
                COLUMN_QQ_NICKNAME + " TEXT," +
                COLUMN_WX_NICKNAME + " TEXT," +
                COLUMN_RUN_STRIDE + " RUN_STRIDE," +
                COLUMN_WB_NICKNAME + " TEXT, " +
                COLUMN_BEFOCUSED + " TEXT, " +
                COLUMN_MESSAGE + " TEXT, " +
                COLUMN_INVITE_NUMBER + " TEXT, " +
                COLUMN_ACTIVITY_PHONE + " TEXT, " +
                COLUMN_BAND_PHONE + " TEXT " +
                ")");
    }

    /**
     * Deletes every row but keeps the table and its columns, so a later save can insert again
     * without calling createTables.
     */
    private void dropTables(SQLiteDatabase db) {
        db.execSQL("DELETE FROM " + ACCOUNT_TABLE);
    }

    /**
     * Builds one ContentValues from the user's getters and writes it under _id 0. The first save
     * inserts, and each later save replaces the old _id 0 row as a whole, so a getter that returns
     * null stores NULL rather than keeping the older value. The db parameter lets the caller pick
     * the handle; the one-argument save passes the shared one.
     */
    public void save(BaseUser baseUser, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        // Fixed key: every save targets the same row, which is the one getDefaultAccount reads.
        values.put(COLUMN_NAME_ID, 0);
        values.put(COLUMN_NAME_TXY_ID, baseUser.getTxyId());
        values.put(COLUMN_NAME_PHONE, baseUser.getPhone());
        // TextUtils.isEmpty is true for null and for "", so a missing third-party id is stored as
        // "" rather than NULL; a null QQ openid, for example, reads back as "" and not null.
        if (TextUtils.isEmpty(baseUser.getQqOpenid())) {
            values.put(COLUMN_NAME_QQ_ID, "");
        } else {
            values.put(COLUMN_NAME_QQ_ID, baseUser.getQqOpenid());
        }

        if (TextUtils.isEmpty(baseUser.getWxOpenid())) {
            values.put(COLUMN_NAME_WX_ID, "");
        } else {
            values.put(COLUMN_NAME_WX_ID, baseUser.getWxOpenid());
        }

        if (TextUtils.isEmpty(baseUser.getWbOpenid())) {
            values.put(COLUMN_NAME_WB_ID, "");
        } else {
            values.put(COLUMN_NAME_WB_ID, baseUser.getWbOpenid());
        }
        // The remaining columns are copied exactly as the getters return them. Each pairing here
        // must match the setter used for the same column in getAccountByLocalId, or the value
        // comes back in the wrong field.
        values.put(COLUMN_NAME_NICK_NAME, baseUser.getNickName());
        values.put(COLUMN_NAME_HEAD_URL, baseUser.getHeadimgUrl());
        values.put(COLUMN_NAME_SEX, baseUser.getSex());
        values.put(COLUMN_NAME_MONEY, baseUser.getMoney());
        values.put(COLUMN_NAME_PAY_PASS, baseUser.getPayPassword());
        values.put(COLUMN_NAME_LOCATION, baseUser.getLocation());
        values.put(COLUMN_NAME_HEIGHT, baseUser.getHeight());
        values.put(COLUMN_NAME_WEIGHT, baseUser.getWeight());
        values.put(COLUMN_NAME_BIRTHDAY, baseUser.getBirthday());
        values.put(COLUMN_NAME_FANS_NUMBER, baseUser.getFansNum());
        values.put(COLUMN_NAME_FOCUS_NUMBER, baseUser.getFocusNum());
        values.put(COLUMN_NAME_TOTAL_MILES, baseUser.getTotalMileage());
        values.put(COLUMN_NAME_TOTAL_TIME, baseUser.getTotalTime());
        values.put(COLUMN_NAME_BONUS_MILES, baseUser.getTotalBonus());
        values.put(COLUMN_COMPLETE_TIME, baseUser.getCompletedAttendance());
        values.put(COLUMN_NAME_COMPLETION, baseUser.getCompletion());
        values.put(COLUMN_NAME_BMI, baseUser.getBMI());
        values.put(COLUMN_NAME_CREATE_TIME, baseUser.getCreateTime());
        values.put(COLUMN_NAME_TXY_USER_ID, baseUser.getUserId());
        values.put(COLUMN_NAME_TXY_SIGN, baseUser.getTxSign());
        values.put(COLUMN_PUSH_TYPE_TASK, baseUser.getTask());
        values.put(COLUMN_PUSH_TYPE_BONUS, baseUser.getBonus());
        values.put(COLUMN_PUSH_TYPE_COMMENT, baseUser.getComment());
        values.put(COLUMN_PUSH_TYPE_CONTACTED, baseUser.getContacted());
        values.put(COLUMN_PUSH_TYPE_FANS, baseUser.getFans());
        values.put(COLUMN_PUSH_TYPE_GOODS, baseUser.getGoods());
        values.put(COLUMN_TOTAL_SUB_WEIGHT, baseUser.getTotalSubWeight());
        values.put(COLUMN_RECORD_OPEN, baseUser.getRecordopen());
        values.put(COLUMN_TASK_OPEN, baseUser.getTaskopen());
        values.put(COLUMN_OUT_DOOR, baseUser.getOutDoor());
        values.put(COLUMN_QQ_NICKNAME, baseUser.getQqnickName());
        values.put(COLUMN_WX_NICKNAME, baseUser.getWxnickName());
        values.put(COLUMN_WB_NICKNAME, baseUser.getWbnickName());
        values.put(COLUMN_RUN_STRIDE, baseUser.getStride());
        values.put(COLUMN_BAND_PHONE, baseUser.getPhonebinding());
        values.put(COLUMN_BEFOCUSED, baseUser.getBefocused());
        values.put(COLUMN_MESSAGE, baseUser.getIsMessage());
        values.put(COLUMN_INVITE_NUMBER, baseUser.getJoinNum());
        values.put(COLUMN_ACTIVITY_PHONE, baseUser.getActiviPhone());

        // CONFLICT_REPLACE lets the insert go through when _id 0 already exists by replacing that
        // row.
        db.insertWithOnConflict(ACCOUNT_TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Reads the row that save writes; returns null before any save and after clear.
     */
    public BaseUser getDefaultAccount() {
        return getAccountByLocalId(0);
    }

    /**
     * Returns a filled BaseUser when a row with this _id exists. It returns null when the cursor
     * has no row or when anything in the read throws, and in those cases the BaseUser made up
     * front is discarded.
     */
    private BaseUser getAccountByLocalId(long id) {
        BaseUser account = new BaseUser();

        // The id is bound as a text argument because rawQuery takes strings. SQLite applies the
        // column's integer affinity to the bound value, so "0" matches _id 0.
        String selectQuery = "SELECT * FROM " + ACCOUNT_TABLE + " WHERE " + COLUMN_NAME_ID + "=?";
        String[] selectArgs = new String[]{Long.toString(id)};
        Cursor c = null;
        try {
            c = getReadableDb().rawQuery(selectQuery, selectArgs);

            // moveToFirst is false for an empty result, which leads to the null return below.
            if ((c != null) && c.moveToFirst()) {
                // getColumnIndex gives -1 for a column the table lacks, and reading index -1
                // throws. The catch turns that into null, so one missing column makes the whole
                // account unreadable. NULL cells come back as null from getString and as 0 from
                // getInt, getLong and getFloat.
                account.setTxyId(c.getString(c.getColumnIndex(COLUMN_NAME_TXY_ID)));
                account.setPhone(c.getString(c.getColumnIndex(COLUMN_NAME_PHONE)));
                account.setQqOpenid(c.getString(c.getColumnIndex(COLUMN_NAME_QQ_ID)));
                account.setWxOpenid(c.getString(c.getColumnIndex(COLUMN_NAME_WX_ID)));
                account.setWbOpenid(c.getString(c.getColumnIndex(COLUMN_NAME_WB_ID)));
                account.setNickName(c.getString(c.getColumnIndex(COLUMN_NAME_NICK_NAME)));
                account.setHeadimgUrl(c.getString(c.getColumnIndex(COLUMN_NAME_HEAD_URL)));
                account.setSex(c.getInt(c.getColumnIndex(COLUMN_NAME_SEX)));
                account.setMoney(c.getInt(c.getColumnIndex(COLUMN_NAME_MONEY)));
                account.setPayPassword(c.getString(c.getColumnIndex(COLUMN_NAME_PAY_PASS)));
                account.setLocation(c.getString(c.getColumnIndex(COLUMN_NAME_LOCATION)));
                account.setHeight(c.getFloat(c.getColumnIndex(COLUMN_NAME_HEIGHT)));
                account.setWeight(c.getFloat(c.getColumnIndex(COLUMN_NAME_WEIGHT)));
                account.setBirthday(c.getLong(c.getColumnIndex(COLUMN_NAME_BIRTHDAY)));
                account.setFansNum(c.getInt(c.getColumnIndex(COLUMN_NAME_FANS_NUMBER)));
                account.setFocusNum(c.getInt(c.getColumnIndex(COLUMN_NAME_FOCUS_NUMBER)));
                account.setTotalMileage(c.getFloat(c.getColumnIndex(COLUMN_NAME_TOTAL_MILES)));
                account.setTotalTime(c.getLong(c.getColumnIndex(COLUMN_NAME_TOTAL_TIME)));
                account.setTotalBonus(c.getFloat(c.getColumnIndex(COLUMN_NAME_BONUS_MILES)));
                account.setCompletedAttendance(c.getFloat(c.getColumnIndex(COLUMN_COMPLETE_TIME)));
                // completion is declared NUMBER but read as a string; SQLite returns the stored
                // number in text form, so a stored 3 reads as "3".
                account.setCompletion(c.getString(c.getColumnIndex(COLUMN_NAME_COMPLETION)));
                account.setBMI(c.getInt(c.getColumnIndex(COLUMN_NAME_BMI)));
                account.setCreateTime(c.getLong(c.getColumnIndex(COLUMN_NAME_CREATE_TIME)));
                account.setUserId(c.getString(c.getColumnIndex(COLUMN_NAME_TXY_USER_ID)));
                account.setTxSign(c.getString(c.getColumnIndex(COLUMN_NAME_TXY_SIGN)));
                // The push-type columns are numeric in the schema but are read back as text, so a
                // stored 1 arrives as "1".
                account.setTask(c.getString(c.getColumnIndex(COLUMN_PUSH_TYPE_TASK)));
                account.setBonus(c.getString(c.getColumnIndex(COLUMN_PUSH_TYPE_BONUS)));
                account.setComment(c.getString(c.getColumnIndex(COLUMN_PUSH_TYPE_COMMENT)));
                account.setGoods(c.getString(c.getColumnIndex(COLUMN_PUSH_TYPE_GOODS)));
                account.setContacted(c.getString(c.getColumnIndex(COLUMN_PUSH_TYPE_CONTACTED)));
                account.setFans(c.getString(c.getColumnIndex(COLUMN_PUSH_TYPE_FANS)));
                account.setTotalSubWeight(c.getFloat(c.getColumnIndex(COLUMN_TOTAL_SUB_WEIGHT)));
                account.setRecordopen(c.getString(c.getColumnIndex(COLUMN_RECORD_OPEN)));
                account.setTaskopen(c.getString(c.getColumnIndex(COLUMN_TASK_OPEN)));
                account.setOutDoor(c.getString(c.getColumnIndex(COLUMN_OUT_DOOR)));
                account.setQqnickName(c.getString(c.getColumnIndex(COLUMN_QQ_NICKNAME)));
                account.setWxnickName(c.getString(c.getColumnIndex(COLUMN_WX_NICKNAME)));
                account.setWbnickName(c.getString(c.getColumnIndex(COLUMN_WB_NICKNAME)));
                account.setStride(c.getString(c.getColumnIndex(COLUMN_RUN_STRIDE)));
                account.setPhonebinding(c.getString(c.getColumnIndex(COLUMN_BAND_PHONE)));
                account.setBefocused(c.getString(c.getColumnIndex(COLUMN_BEFOCUSED)));
                account.setIsMessage(c.getString(c.getColumnIndex(COLUMN_MESSAGE)));
                account.setJoinNum(c.getString(c.getColumnIndex(COLUMN_INVITE_NUMBER)));
                account.setActiviPhone(c.getString(c.getColumnIndex(COLUMN_ACTIVITY_PHONE)));
                // Returning inside try still runs the finally block, so the cursor is closed on
                // this path too.
                return account;
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            closeCursor(c);
        }
    }

    /**
     * Handles the null cursor left when rawQuery threw, and skips close on a cursor that is
     * already closed.
     */
    private void closeCursor(Cursor c) {
        if ((c != null) && !c.isClosed()) {
            c.close();
        }
    }

    /**
     * Writes through the shared handle.
     */
    public void save(BaseUser baseUser) {
        save(baseUser, getWritableDb());
    }

    /**
     * Afterwards getDefaultAccount returns null until the next save.
     */
    public void clear() {
        dropTables(getWritableDb());
    }
}

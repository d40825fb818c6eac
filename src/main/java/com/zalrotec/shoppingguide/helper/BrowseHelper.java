/*
 * Persists browsed goods in a local SQLite table keyed by goods id. addGoods writes a row flagged
 * valid (overdue 1) with the current time, and getBrowseList reads every row newest first.
 * markListed reflags rows against the ids still listed, and clearOverdue deletes the rows flagged
 * 0. Each method opens the database through a new DbHelper and closes it before returning.
 */
package com.zalrotec.shoppingguide.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrotec.shoppingguide.helper.base.IBrowseHelper;
import com.zalrotec.shoppingguide.model.GoodsNormalBean;
import com.zalrotec.shoppingguide.model.db.Foot_Goods_Local;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：浏览足迹，存于本地数据库 footprint.db
 */
public class BrowseHelper implements IBrowseHelper {

    private static final String TABLE = "foot_goods";

    /**
     * Opens footprint.db at schema version 1 through the application context; the table is created
     * on first open.
     */
    static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context.getApplicationContext(), "footprint.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // id is the primary key, which lets addGoods replace an earlier row for the same goods
            // rather than add a second one.
            db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, pic TEXT, title TEXT, url TEXT, sell_num TEXT,"
                    + " coupon_value REAL, price REAL, browsing_time INTEGER, overdue INTEGER, is_video INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public void addGoods(Context context, GoodsNormalBean goods) {
        ContentValues values = new ContentValues();
        values.put("id", goods.getId());
        values.put("pic", goods.getImage());
        values.put("title", goods.getTitle());
        values.put("url", goods.getUrl());
        values.put("sell_num", goods.getSell_num());
        values.put("coupon_value", goods.getCoupon_value());
        values.put("price", goods.getPrice());
        // Milliseconds since the epoch. getBrowseList sorts on this column descending, so a
        // re-browsed goods moves to the top.
        values.put("browsing_time", System.currentTimeMillis());
        // A new or re-browsed entry starts valid until markListed finds its id missing from the
        // listed ids.
        values.put("overdue", 1);
        values.put("is_video", 0);
        SQLiteDatabase db = new DbHelper(context).getWritableDatabase();
        // 同一商品再次浏览时覆盖旧记录
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    @Override
    public List<Foot_Goods_Local> getBrowseList(Context context) {
        List<Foot_Goods_Local> list = new ArrayList<>();
        SQLiteDatabase db = new DbHelper(context).getReadableDatabase();
        // A null column list selects all columns; rows come back with the latest browsing_time
        // first.
        Cursor cursor = db.query(TABLE, null, null, null, null, null, "browsing_time DESC");
        while (cursor.moveToNext()) {
            Foot_Goods_Local goods = new Foot_Goods_Local();
            goods.setId(cursor.getString(cursor.getColumnIndex("id")));
            goods.setPic(cursor.getString(cursor.getColumnIndex("pic")));
            goods.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            goods.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            goods.setSell_num(cursor.getString(cursor.getColumnIndex("sell_num")));
            goods.setCoupon_value(cursor.getDouble(cursor.getColumnIndex("coupon_value")));
            goods.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
            goods.setBrowsing_time(cursor.getLong(cursor.getColumnIndex("browsing_time")));
            goods.setOverdue(cursor.getInt(cursor.getColumnIndex("overdue")));
            goods.setIs_video(cursor.getInt(cursor.getColumnIndex("is_video")));
            list.add(goods);
        }
        cursor.close();
        db.close();
        return list;
    }

    @Override
    public void markListed(Context context, List<String> listedIds) {
        SQLiteDatabase db = new DbHelper(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        // overdue 0 为失效，同 Foot_Goods_Local 与列表 holder 的读法
        values.put("overdue", 0);
        // Two passes: every row is first flagged 0, then each listed id is set back to 1. Stored
        // ids [a, b, c] with listed [a, c] leave only b failed; an empty listedIds leaves every
        // row failed.
        db.update(TABLE, values, null, null);
        values.put("overdue", 1);
        for (String id : listedIds) {
            db.update(TABLE, values, "id = ?", new String[]{id});
        }
        db.close();
    }

    @Override
    public void clearOverdue(Context context) {
        SQLiteDatabase db = new DbHelper(context).getWritableDatabase();
        // Deletes exactly the rows that markListed left at 0; valid rows stay.
        db.delete(TABLE, "overdue = ?", new String[]{"0"});
        db.close();
    }
}

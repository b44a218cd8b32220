/*
 * Creates and versions the local SQLite file video.db with two tables: tb_video, holding seek
 * positions keyed by userId and videoId, and tb_course_video, holding a videoId per courseId and
 * userId.
 */
package com.elralia.anpei.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "video.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already have an
     * older file.
     */
    private static final int DATABASE_VERSION = 2;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // 该函数是在第一次创建数据库时执行
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_video(videoInfoId INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "videoUrl VARCHAR, seekTime INTEGER,userId INTEGER,videoId INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_course_video(increaseId INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "courseId INTEGER, userId INTEGER,videoId INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 把原来的表删除
        db.execSQL("drop table if exists tb_video");// 删除视频进度表

        // Only tb_video is dropped and rebuilt empty, so every saved seek time is lost on upgrade,
        // while tb_course_video keeps its table and rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_video(videoInfoId INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "videoUrl VARCHAR, seekTime INTEGER,userId INTEGER,videoId INTEGER)");
    }
}

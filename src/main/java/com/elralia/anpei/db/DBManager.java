/*
 * Opens one writable SQLiteDatabase through DBHelper when constructed and uses it for every
 * insert, update and query until closeDB closes it. Two kinds of record are kept: video seek
 * positions keyed by videoId and userId, and a course's last video keyed by courseId and userId.
 * Inserts run inside transactions, while updates only change rows that already exist, so a record
 * must be inserted before updates have any effect. The query methods read just the first matching
 * row and fall back to a fixed value when nothing matches.
 */
package com.elralia.anpei.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * 数据库管理类
 */

public class DBManager {
    private DBHelper helper;
    /**
     * Shared by all methods; after closeDB any further call on this manager works on a closed
     * handle.
     */
    private SQLiteDatabase db;

    public DBManager(Context context) {
        helper = new DBHelper(context);
        //因为getWritableDatabase内部调用了mContext.openOrCreateDatabase(mName, 0, mFactory);
        db = helper.getWritableDatabase();
    }

    /**
     * 插入视频信息
     *
     * @param videos
     */
    public void addVideos(List<VideoInfo> videos) {
        // beginTransaction()方法开启后一定要使用endTransaction()方法关闭
        db.beginTransaction();
        try {
            for (VideoInfo video : videos) {
                // The null first value lets AUTOINCREMENT assign videoInfoId, and the four
                // placeholders follow the table's column order: videoUrl, seekTime, userId,
                // videoId.
                db.execSQL("INSERT INTO tb_video VALUES(null, ?,?,?,?)", new Object[]{video.getVideoUrl(),
                        video.getSeekTime(), video.getUserId(), video.getVideoId()});
            }
            // Reached only if every insert succeeded; if one throws, endTransaction in finally
            // rolls back the whole batch, so the list is stored entirely or not at all, and an
            // empty list commits nothing.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 插入课程视频信息
     *
     * @param courseLastVideo
     */
    public void addCourseVideo(CourseLastVideo courseLastVideo) {
        // beginTransaction()方法开启后一定要使用endTransaction()方法关闭
        db.beginTransaction();
        try {
            // The three values map to courseId, userId and videoId in column order; the null lets
            // AUTOINCREMENT fill increaseId.
            db.execSQL("INSERT INTO tb_course_video VALUES(null, ?, ?,?)", new Object[]{courseLastVideo.getCourseId(),
                    courseLastVideo.getUserId(), courseLastVideo.getVideoId()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 更新视频进度
     *
     * @param videoInfo
     */
    public void updateSeekTime(VideoInfo videoInfo) {
        ContentValues cv = new ContentValues();
        cv.put("seekTime", videoInfo.getSeekTime());
        // Changes seekTime on every row matching both ids, passed as strings for the placeholders;
        // with no matching row nothing is written and no row is added.
        db.update("tb_video", cv, "videoId=? and userId=?", new String[]{String.valueOf(videoInfo.getVideoId()),
                String.valueOf(videoInfo.getUserId())});
    }

    /**
     * 更新用户重新课程最后一课视频
     *
     * @param courseLastVideo
     */
    public void updateCourseVideo(CourseLastVideo courseLastVideo) {
        ContentValues cv = new ContentValues();
        cv.put("videoId", courseLastVideo.getVideoId());
        // Replaces videoId on rows matching both courseId and userId; zero rows change if the pair
        // was never inserted.
        db.update("tb_course_video", cv, "courseId=? and userId=?",
                new String[]{String.valueOf(courseLastVideo.getCourseId()),
                        String.valueOf(courseLastVideo.getUserId())});
    }

    public void deleteOldVideo(VideoInfo videoInfo) {
    }


    /**
     * 查询该视频进度
     *
     * @param videoId 视频id
     * @param userId  用户id
     */
    public int queryVideos(int videoId, int userId) {
        // rawQuery()方法的第二个参数为实际参数的集合
        Cursor cursor = db.rawQuery("SELECT * FROM tb_video where videoId=? and userId=?", new String[]{String.valueOf
                (videoId), String.valueOf(userId)});
        // 判断游标是否为空
        int seekTime;
        // moveToFirst is false when no row matches, so -1 is returned, which stays apart from a
        // stored position of 0; with several matches only the first row's seekTime is read.
        if (cursor.moveToFirst()) {
            seekTime = cursor.getInt(cursor.getColumnIndex("seekTime"));
            System.out.println("查询该视频进度---》" + seekTime);
            cursor.close();
            return seekTime;
        }
        cursor.close();
        return -1;
    }

    /**
     * 查询课程视频最后一次学习视频
     *
     * @param courseId 课程id
     * @param userId   用户id
     */
    public int queryCourseVideos(int courseId, int userId) {
        // rawQuery()方法的第二个参数为实际参数的集合
        Cursor cursor = db.rawQuery("SELECT * FROM tb_course_video where courseId=? and userId=?", new String[]
                {String.valueOf(courseId), String.valueOf(userId)});

        // 判断游标是否为空
        int videoId = 0;
        // The fallback is 0, so a caller gets 0 both when no row exists and when the stored
        // videoId is 0.
        if (cursor.moveToFirst()) {
            videoId = cursor.getInt(cursor.getColumnIndex("videoId"));
            System.out.println("查询课程视频id---》" + videoId);
            cursor.close();
            return videoId;
        }
        cursor.close();

        return videoId;
    }

    /**
     * 关闭数据库
     */
    public void closeDB() {
        // Closes the handle shared by every method; a new DBManager is needed to use the database
        // again.
        db.close();
    }
}

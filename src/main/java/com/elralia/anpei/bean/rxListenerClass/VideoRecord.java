package com.elralia.anpei.bean.rxListenerClass;

/**
 * 视频停留统计结果
 */
public class VideoRecord {
}

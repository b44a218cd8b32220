/*
 * Wraps pinyin4j with one shared output format, set to no tones and "v" for ü. The single instance
 * is created lazily. getInstance is synchronized so that two threads cannot each create one. The
 * format is never changed after construction, so every caller gets the same spelling.
 */
package com.elralia.anpei.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese characters in lower-case pinyin without tones or separators, e.g. "张三" gives
 * "zhangsan". Other characters are kept as they are.
 */
public class CharacterParser {
    private static CharacterParser sInstance;
    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    public String getSelling(String chs) {
        try {
            // The empty separator joins the syllables with nothing between them.
            return PinyinHelper.toHanYuPinyinString(chs, mFormat, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // Tone-less lower case with "v" is a valid combination, so this does not happen.
            throw new IllegalStateException(e);
        }
    }
}

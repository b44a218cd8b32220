package com.elralia.anpei.utils;

import android.icu.text.Transliterator;

/**
 * Spells Chinese text in lower-case pinyin without spaces, e.g. "张三" gives "zhangsan".
 */
public class CharacterParser {
    private static CharacterParser sInstance;
    private final Transliterator mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    public String getSelling(String chs) {
        return mTransliterator.transliterate(chs).replaceAll("\\s+", "");
    }
}

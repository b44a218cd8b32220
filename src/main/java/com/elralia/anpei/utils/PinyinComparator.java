/*
 * Sorts users for an indexed list by comparing their sort letters.
 */
package com.elralia.anpei.utils;

import com.elralia.anpei.bean.User;

import java.util.Comparator;

/**
 * Orders users by their index letter, with "#" after A-Z.
 */
public class PinyinComparator implements Comparator<User> {

    @Override
    public int compare(User o1, User o2) {
        if ("#".equals(o1.getSortLetters()) && !"#".equals(o2.getSortLetters())) {
            return 1;
        } else if (!"#".equals(o1.getSortLetters()) && "#".equals(o2.getSortLetters())) {
            return -1;
        }
        // Neither or both are "#": plain String order, so letters run A to Z and two "#" compare
        // equal.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}

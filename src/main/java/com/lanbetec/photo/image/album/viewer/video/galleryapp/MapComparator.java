/*
 * Comparator for the string maps built in Function, ordering them by one key either ascending
 * ("asc" in any letter case) or descending (any other order text).
 */
package com.lanbetec.photo.image.album.viewer.video.galleryapp;

import java.util.Comparator;
import java.util.HashMap;

public class MapComparator implements Comparator<HashMap<String, String>> {
    private final String key;
    private final String order;

    public MapComparator(String key, String order) {
        this.key = key;
        this.order = order;
    }

    /**
     * Both maps must hold a non-null value under key, and under "int count" a parseable integer,
     * or compare throws.
     */
    @Override
    public int compare(HashMap<String, String> first,
                       HashMap<String, String> second) {
        String dob=first.get(key);
        String dob1=second.get(key);
        if (order.toLowerCase().contentEquals("asc")) {
            // The "int count" key is compared numerically, so "9" sorts before "10"; other keys
            // compare as case-insensitive text, where "10" comes before "9".
            if (key.contentEquals("int count"))
            {
                return (Integer.valueOf(first.get(key))).compareTo( Integer.valueOf(second.get(key)));
            }
            else
                return first.get(key).toString().toLowerCase()
                    .compareToIgnoreCase(second.get(key).toString().toLowerCase());
        } else {
            if (key.contentEquals("int count"))
            {
                return (Integer.valueOf(second.get(key))).compareTo( Integer.valueOf(first.get(key)));
            }
            else
            {
                return second.get(key).toString().toLowerCase()
                        .compareToIgnoreCase(first.get(key).toString().toLowerCase());
            }

        }
    }
}

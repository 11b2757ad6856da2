/*
 * Holds one search result as five immutable strings. The fields are public as well as having
 * getters.
 */
package com.kunminx.musiccc.i_util;

/**
 * A search result as I_Pager makes it: duration is the "mm:ss" text, id the video id.
 */
public class I_Music {
    public final String title;
    public final String duration;
    public final String id;
    public final String artist;
    public final String imageUrl;

    /**
     * Callers must pass duration before id. Both are strings, so swapping them would still
     * compile.
     */
    public I_Music(String title, String duration, String id, String artist, String imageUrl) {
        this.title = title;
        this.duration = duration;
        this.id = id;
        this.artist = artist;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

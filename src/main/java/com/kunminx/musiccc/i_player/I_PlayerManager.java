/*
 * Plays songs from one loaded album through a single shared MediaPlayer. loadAlbum must run before
 * playAudio, because playAudio reads the song list from mAlbum.
 */
package com.kunminx.musiccc.i_player;

import android.media.MediaPlayer;

import com.kunminx.musiccc.i_data.i_bean.I_TestAlbum;
import com.kunminx.musiccc.i_util.I_AppUtils;

import java.io.IOException;

/**
 * The app-wide player: plays one song of the loaded album at a time with android.media.MediaPlayer.
 */
public class I_PlayerManager {

    /**
     * This single static instance is the player that all callers share.
     */
    public static I_PlayerManager sManager = new I_PlayerManager();

    public I_TestAlbum mAlbum;
    public int mAlbumIndex;
    public MediaPlayer mMediaPlayer;

    public void loadAlbum(I_TestAlbum album) {
        // Loading an album does not stop the player. The song playing now keeps going until
        // playAudio is called.
        mAlbum = album;
        mAlbumIndex = 0;
    }

    public int getAlbumIndex() {
        return mAlbumIndex;
    }

    /**
     * Releases the song playing, then prepares the album's song at albumIndex from its url (a web
     * address or a file path) and starts it once prepared.
     */
    public void playAudio(int albumIndex) {
        mAlbumIndex = albumIndex;
        if (mMediaPlayer != null) {
            // The old player is released first, so at most one MediaPlayer holds the audio
            // resources.
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(mAlbum.getMusics().get(albumIndex).getUrl());
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // Preparation is asynchronous, so the caller's thread does not block while the url is
            // opened. The earlier listener calls start() once preparation is done.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // By this point mAlbumIndex already points at the failed song, and the new player is
            // left unprepared.
            I_AppUtils.show("Play failed");
        }
    }
}

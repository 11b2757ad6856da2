/*
 * Album bean that binds the player library's base album type to nested track and artist types.
 * Each track adds a public songMid string with a getter, and a numeric id.
 */
package com.kunminx.musiccc.i_data.i_bean;

import com.kunminx.player.bean.base.BaseAlbumItem;
import com.kunminx.player.bean.base.BaseArtistItem;
import com.kunminx.player.bean.base.BaseMusicItem;

public class I_TestAlbum extends BaseAlbumItem<I_TestAlbum.TestMusic, I_TestAlbum.TestArtist> {

    public static class TestArtist extends BaseArtistItem {
    }

    public static class TestMusic extends BaseMusicItem<TestArtist> {
        public String songMid;
        public long id;

        public String getSongMid() {
            return songMid;
        }

    }


}

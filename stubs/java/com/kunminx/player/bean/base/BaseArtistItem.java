// Stand-in for the player library's BaseArtistItem bean.
package com.kunminx.player.bean.base;

public class BaseArtistItem {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

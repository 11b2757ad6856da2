/*
 * Receives either the chosen stream or an error message once a lookup finishes.
 */
package com.kunminx.musiccc.i_youtube;

public interface I_GetDesiredStreamListener {
    void onGetDesiredStream(I_StreamMetaData streamMetaData);

    void onGetDesiredStreamError(String errorMessage);
}

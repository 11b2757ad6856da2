/*
 * Fetches a video's stream list on a pool thread, then on the main thread passes the listener
 * either the first stream or the list's error message.
 */
package com.kunminx.musiccc.i_youtube;

public class I_GetVideoStreamTask extends I_AsyncTaskParallel<Void, Void, I_StreamMetaDataList> {
    public final I_GetDesiredStreamListener listener;
    public String id;

    public final boolean forDownload;

    public I_GetVideoStreamTask(String uriPath, I_GetDesiredStreamListener listener, boolean forDownload) {
        this.id = uriPath;
        this.listener = listener;
        this.forDownload = forDownload;
    }

    @Override
    public I_StreamMetaDataList doInBackground(Void[] params) {
        return I_NewPipeService.get().getStreamMetaDataList(id);
    }

    @Override
    public void onPostExecute(I_StreamMetaDataList result) {
        // An empty list also counts as failure, so getDesiredStream is reached only with at least
        // one entry; a null result reports a null message.
        if (result != null && !result.streamMetaDatas.isEmpty()) {
            listener.onGetDesiredStream(result.getDesiredStream());
        } else {
            listener.onGetDesiredStreamError(result != null ? result.errorMessage : null);
        }
    }
}

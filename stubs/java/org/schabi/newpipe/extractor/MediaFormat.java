// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor;

/**
 * Container of an audio stream, named as the server names it.
 */
public enum MediaFormat {
    M4A, WEBMA, MP3
}

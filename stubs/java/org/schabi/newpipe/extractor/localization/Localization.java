// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor.localization;

/**
 * The language a request asks for. The stand-in server answers the same in every language, so
 * requests carry none (null).
 */
public class Localization {
}

// Stand-in for one track of the music web services: a song of the sample catalog.
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

public final class Song {
    public final String id;
    public final String title;
    public final String artist;
    public final int durationSeconds;
    /** YouTube uploader name (the app drops uploaders whose name contains "Tips Official"). */
    public final String uploader;

    public Song(String id, String title, String artist, int durationSeconds, String uploader) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.durationSeconds = durationSeconds;
        this.uploader = uploader;
    }

    /** KuGou hash: upper-case hex MD5 of the id (32 chars). */
    public String hash() {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(id.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** KuWo number (MUSICRID is "MUSIC_" + this): CRC32 of the id. */
    public long number() {
        CRC32 crc = new CRC32();
        crc.update(id.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }
}

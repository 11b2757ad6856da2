// Stand-in for the music web services' song data: the songs the stand-in servers answer from.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class Catalog {
    private final List<Song> songs;

    private Catalog(List<Song> songs) {
        this.songs = Collections.unmodifiableList(new ArrayList<>(songs));
    }

    public static Catalog of(List<Song> songs) {
        return new Catalog(songs);
    }

    /** Reads a tab-separated file: id, title, artist, durationSeconds, uploader; '#' lines and blank lines are skipped. */
    public static Catalog load(Path file) throws IOException {
        List<Song> list = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            list.add(new Song(f[0], f[1], f[2], Integer.parseInt(f[3].trim()), f[4]));
        }
        return new Catalog(list);
    }

    public List<Song> songs() {
        return songs;
    }

    /** Songs whose title or artist contains the keyword, case-insensitive, in catalog order. */
    public List<Song> search(String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        List<Song> found = new ArrayList<>();
        for (Song s : songs) {
            if (s.title.toLowerCase(Locale.ROOT).contains(k) || s.artist.toLowerCase(Locale.ROOT).contains(k)) found.add(s);
        }
        return found;
    }

    /** The song whose id, KuGou hash or KuWo number is the given key, or null. */
    public Song find(String key) {
        for (Song s : songs) {
            if (s.id.equals(key) || s.hash().equals(key) || String.valueOf(s.number()).equals(key)) return s;
        }
        return null;
    }
}

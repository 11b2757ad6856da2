/*
 * Exercises the home chart chips and the search screen against servers serving a 27-song catalog:
 * four named songs, 22 numbered "Love Song" entries and one unrelated title. startMain launches
 * I_MainActivity and waits for MainFragment to be the inner navigation page; search then taps the
 * "Search Music" entry, waits for SearchFragment and submits a query, and PlayDownloadTest reuses
 * it through an instance of this class. The tests cover how results are filtered and split among
 * the KG, VK, KW and YouTube lists, paging when a list reaches its end, stale answers after a new
 * query, the YouTube tab switch and the single-list JMD mode. Each test ends with the servers
 * stopped and fresh static settings.
 */
package com.kunminx.musiccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.FreeMusic.Downloader.ssdfso.R;
import com.kunminx.musiccc.i_data.i_bean.I_TestAlbum;
import com.kunminx.musiccc.i_feedback.VideoDownload;
import com.kunminx.musiccc.i_ui.i_page.MainFragment;
import com.kunminx.musiccc.i_ui.i_page.SearchFragment;
import com.kunminx.musiccc.i_util.I_Constants;
import com.kunminx.musiccc.i_util.I_DownloadedActivity;
import com.kunminx.musiccc.i_util.I_Music;
import com.kunminx.musiccc.i_youtube.I_Pager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Collectors;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.ServiceList;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import standin.Catalog;
import standin.Song;

/** Chart labels, search in tab mode and in JMD mode, against the stand-in services. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The four named songs drive the filter checks: "Paapi Love" and "Lovely Rain" never appear in
     * KG or KW results, "Love Marathon" runs 700 where the others stay near 200, and "Love Tips"
     * comes from the channel "Tips Official".
     */
    static final List<Song> SONGS = new ArrayList<>(Arrays.asList(
            new Song("s1", "Paapi Love", "Ana Ray", 200, "Ana Ray"),
            new Song("s2", "Lovely Rain", "Kismat Konnection", 190, "KK Music"),
            new Song("s3", "Love Marathon", "Ben Hall", 700, "Ben Hall"),
            new Song("s4", "Love Tips", "Cora Lin", 180, "Tips Official")));

    static {
        // The 22 numbered songs give "love" enough matches to need a second page on each list;
        // "Quiet Harbor" matches none of the queries used here.
        for (int i = 1; i <= 22; i++) {
            SONGS.add(new Song("l" + i, "Love Song " + i, "Artist " + i, 120 + i, "Channel " + i));
        }
        SONGS.add(new Song("x1", "Quiet Harbor", "Dee Moss", 150, "Dee Moss"));
    }

    I_MainActivity main;

    @Before
    public void start() throws Exception {
        Host.startServers(Catalog.of(SONGS));
        Host.device("us");
    }

    @After
    public void reset() {
        Host.stopServers();
        I_App.freeMusic = new VideoDownload();
    }

    void startMain() {
        main = Robolectric.buildActivity(I_MainActivity.class).setup().get();
        Host.idleUntil(() -> page() instanceof MainFragment);
    }

    /**
     * The home and search pages sit two navigation levels down, so this reads the primary
     * navigation fragment of the host fragment's child manager.
     */
    Fragment page() {
        return main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Returns right after submitting; the answers arrive asynchronously, so callers wait on the
     * lists themselves.
     */
    SearchFragment search(String query) {
        startMain();
        clickSearchEntry();
        Host.idleUntil(() -> page() instanceof SearchFragment);
        SearchFragment search = (SearchFragment) page();
        ((SearchView) search.getView().findViewById(R.id.search_view)).setQuery(query, true);
        return search;
    }

    void clickSearchEntry() {
        for (View v : ((MainFragment) page()).getView().getTouchables()) {
            // The entry is found by its visible text among the touchable views, not by id.
            if (v instanceof TextView && "Search Music".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    static List<String> titles(List<I_TestAlbum.TestMusic> list) {
        List<String> out = new ArrayList<>();
        for (I_TestAlbum.TestMusic m : list) {
            out.add(m.getTitle());
        }
        return out;
    }

    @Test
    public void chartChipsOpenTheirSearch() {
        startMain();
        MainFragment home = (MainFragment) page();
        Host.idleUntil(() -> home.mBinding.flowLayout.getChildCount() > 0);
        // A 27-song catalog gives 26 chips, and the check after going back shows they are the
        // first 26 titles in order, so chip 4 is "Love Song 1", the first numbered song after the
        // four named ones.
        assertEquals(26, home.mBinding.flowLayout.getChildCount());
        for (int i = 0; i < 26; i++) {
            // A positive height shows each chip was measured and laid out, not only added.
            assertTrue(home.mBinding.flowLayout.getChildAt(i).getHeight() > 0);
        }
        TextView chip = (TextView) home.mBinding.flowLayout.getChildAt(4);
        assertEquals("Love Song 1", chip.getText().toString());
        // The chip background is a state list whose current drawable is a gradient; its fill must
        // be one of the entries in the colors array, parsed the same way.
        int color = ((GradientDrawable) ((StateListDrawable) chip.getBackground()).getCurrent()).getColor().getDefaultColor();
        List<Integer> colors = new ArrayList<>();
        for (String c : main.getResources().getStringArray(R.array.colors)) {
            colors.add(Color.parseColor(c));
        }
        assertTrue(colors.contains(color));

        chip.performClick();
        Host.idleUntil(() -> page() instanceof SearchFragment);
        SearchFragment search = (SearchFragment) page();
        assertEquals("Love Song 1", search.searchKey);
        Host.idleUntil(() -> search.mKGMusiclist.size() > 0);
        assertTrue(titles(search.mKGMusiclist).contains("Love Song 1"));

        // Going back rebuilds the home page, and the chips must return in catalog order.
        main.onBackPressed();
        Host.idleUntil(() -> page() instanceof MainFragment && ((MainFragment) page()).mBinding.flowLayout.getChildCount() > 0);
        ViewGroup chipsAfterBack = ((MainFragment) page()).mBinding.flowLayout;
        List<String> chips = new ArrayList<>();
        for (int i = 0; i < chipsAfterBack.getChildCount(); i++) {
            chips.add(((TextView) chipsAfterBack.getChildAt(i)).getText().toString());
        }
        assertEquals(SONGS.subList(0, 26).stream().map(song -> song.title).collect(Collectors.toList()), chips);
    }

    @Test
    public void chartRowsWithoutATitleGiveNoChip() {
        // With a two-song catalog exactly two chips appear, so the chip count follows the chart
        // answer and is not fixed.
        Host.servers.setCatalog(Catalog.of(SONGS.subList(0, 2)));
        startMain();
        MainFragment home = (MainFragment) page();
        Host.idleUntil(() -> home.mBinding.flowLayout.getChildCount() > 0);
        assertEquals(2, home.mBinding.flowLayout.getChildCount());
    }

    @Test
    public void searchEntryOpensAnEmptySearch() {
        startMain();
        clickSearchEntry();
        Host.idleUntil(() -> page() instanceof SearchFragment);
        SearchFragment search = (SearchFragment) page();
        // Opened without a chip, the search starts with an empty key, a hidden KG spinner and no
        // rows; the download icon opens I_DownloadedActivity.
        assertEquals("", search.searchKey);
        assertEquals(View.GONE, search.mBinding.pbKgLoading.getVisibility());
        assertEquals(0, search.mAdapter.getItemCount());
        search.mBinding.icDownload.performClick();
        assertEquals(I_DownloadedActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typedQueryFillsFourFilteredLists() {
        SearchFragment s = search("love");
        // All four spinners hidden and the VK adapter attached means every service has answered
        // before the lists are read.
        Host.idleUntil(() -> s.mBinding.pbKgLoading.getVisibility() == View.GONE && s.mBinding.pbKwLoading.getVisibility() == View.GONE
                && s.mBinding.pbSearchLoading.getVisibility() == View.GONE && s.mBinding.pbYoutubeLoading.getVisibility() == View.GONE
                && s.mvkAdapter != null && s.mBinding.rvVk.getAdapter() == s.mvkAdapter);
        List<String> kg = titles(s.mKGMusiclist);
        // "love" matches 26 songs; KG drops "Paapi Love" and "Lovely Rain", which leaves 24, and
        // shows 18 on its first page, while the paging test brings in the other 6.
        assertEquals(18, kg.size());
        assertFalse(kg.contains("Paapi Love"));
        assertFalse(kg.contains("Lovely Rain"));
        assertEquals(kg, titles(s.mKWMusiclist));
        // A first artist of "Ben Hall" means "Love Marathon" heads the KG list, the same row the
        // first view shows below.
        assertEquals("Ben Hall", s.mKGMusiclist.get(0).getArtist().getName());
        assertEquals(24, s.mVKMusiclist.size());
        assertTrue(s.mVKMusiclist.get(0).getUrl().startsWith("https://rilds.com/audio/"));
        // YouTube keeps seven rows: of the named songs only "Lovely Rain" survives, since "Love
        // Marathon" is too long and "Love Tips" comes from the dropped channel, which matches the
        // pager rules in filterAndPagerRules.
        assertEquals(Arrays.asList("Lovely Rain", "Love Song 1", "Love Song 2", "Love Song 3", "Love Song 4", "Love Song 5",
                "Love Song 6"), titles(s.mYoutubeMusiclist));
        assertEquals(18, s.mAdapter.getItemCount());
        TextView firstRow = s.mBinding.rvKg.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("Love Marathon", firstRow.getText().toString());
        // Jumping to the KW tab also lays out its neighbour pages, VK and YouTube, because the
        // pager keeps adjacent pages attached.
        s.mBinding.viewPager.setCurrentItem(2, false);
        Host.idleUntil(() -> s.mBinding.rvKw.getChildCount() > 0 && s.mBinding.rvVk.getChildCount() > 0 && s.mBinding.rvYoutube.getChildCount() > 0);

        ((SearchView) s.getView().findViewById(R.id.search_view)).setQuery("zzz", true);
        // The cleared lists are scrolled before any answer: no row of the old query is bound.
        s.mBinding.rvVk.scrollBy(0, 300);
        s.mBinding.rvYoutube.scrollBy(0, 300);
        // Back on the VK tab, both "no music" views must show, all four lists must be empty and
        // the two visible recycler views must hold no rows.
        s.mBinding.viewPager.setCurrentItem(1, false);
        Host.idleUntil(() -> s.mBinding.noMusicKg.getVisibility() == View.VISIBLE && s.mBinding.noMusicKw.getVisibility() == View.VISIBLE);
        assertEquals(0, s.mKGMusiclist.size() + s.mKWMusiclist.size() + s.mVKMusiclist.size() + s.mYoutubeMusiclist.size());
        assertEquals(0, s.mBinding.rvKg.getChildCount() + s.mBinding.rvKw.getChildCount());

        // "zzz" typed before any answer to "love" is in: those answers add nothing.
        ((SearchView) s.getView().findViewById(R.id.search_view)).setQuery("love", true);
        ((SearchView) s.getView().findViewById(R.id.search_view)).setQuery("zzz", true);
        // Besides the "no music" views, the VK and YouTube spinners must be hidden before the
        // check; settle then leaves time for any late "love" answer to arrive, and the lists must
        // still be empty.
        Host.idleUntil(() -> s.mBinding.noMusicKg.getVisibility() == View.VISIBLE && s.mBinding.noMusicKw.getVisibility() == View.VISIBLE
                && s.mBinding.pbSearchLoading.getVisibility() == View.GONE && s.mBinding.pbYoutubeLoading.getVisibility() == View.GONE);
        settle();
        assertEquals(0, s.mKGMusiclist.size() + s.mKWMusiclist.size() + s.mVKMusiclist.size() + s.mYoutubeMusiclist.size());
    }

    /** Runs the main looper half a second more: an answer asked for twice, or a late one, comes in by then. */
    static void settle() {
        // The wait is measured in wall-clock time, so the looper runs for the full half second
        // even if it has nothing to do.
        long end = System.currentTimeMillis() + 500;
        Host.idleUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void reachingTheEndLoadsTheNextPage() throws Exception {
        SearchFragment s = search("love");
        // The first pages hold 18 KG, 18 KW and 7 YouTube rows.
        Host.idleUntil(() -> s.mKGMusiclist.size() == 18 && s.mKWMusiclist.size() == 18 && s.mYoutubeMusiclist.size() == 7);
        scrollToEnd(s, s.mBinding.rvKg, 0);
        // The second KG page adds six rows, 24 in all, the last being "Love Song 22".
        Host.idleUntil(() -> s.mKGMusiclist.size() == 24);
        assertEquals("Love Song 22", s.mKGMusiclist.get(23).getTitle());
        // A second fling at the end finds no further page: the spinner hides and the count stays
        // at 24, as the check after settle confirms.
        scrollToEnd(s, s.mBinding.rvKg, 0);
        Host.idleUntil(() -> s.mBinding.pbKgLoading.getVisibility() == View.GONE);
        scrollToEnd(s, s.mBinding.rvKw, 2);
        Host.idleUntil(() -> s.mKWMusiclist.size() == 24);

        // The YouTube page is fetched on the shared AsyncTask pool, so the test polls that pool's
        // completed-task count against the value taken before the scroll, for up to 15 seconds,
        // without running the main looper.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = pool.getCompletedTaskCount();
        scrollToEnd(s, s.mBinding.rvYoutube, 3);
        long end = System.currentTimeMillis() + 15000;
        while (pool.getCompletedTaskCount() == done && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The page is fetched, but its rows join the list only on the main thread, where the list is read.
        assertEquals(7, s.mYoutubeMusiclist.size());
        // Once the main looper runs, the next YouTube page adds ten rows, 17 in all, ending with
        // "Love Song 16".
        Host.idleUntil(() -> s.mYoutubeMusiclist.size() == 17);
        assertEquals("Love Song 16", s.mYoutubeMusiclist.get(16).getTitle());
        // The counts are unchanged after settle, so the back-and-forth scroll in flingToEnd loaded
        // no page twice.
        settle();
        assertEquals(24, s.mKGMusiclist.size());
        assertEquals(24, s.mKWMusiclist.size());
        assertEquals(17, s.mYoutubeMusiclist.size());
    }

    void scrollToEnd(SearchFragment s, RecyclerView rv, int tab) {
        // The tab is shown and given a nonzero height first, so the list has laid-out rows to
        // scroll through.
        s.mBinding.viewPager.setCurrentItem(tab, false);
        Host.idleUntil(() -> rv.getHeight() > 0);
        flingToEnd(rv);
    }

    /** Brings the last row into view, then moves off it and back before any answer is handled, as a fling at the end does. */
    static void flingToEnd(RecyclerView rv) {
        // 100000 pixels is far beyond any list here, so this first scroll stops at the last row.
        rv.scrollBy(0, 100000);
        rv.scrollBy(0, -10);
        rv.scrollBy(0, 10);
    }

    @Test
    public void tabsFollowTheItemsAndTheYoutubeSwitch() {
        SearchFragment s = search("love");
        Host.idleUntil(() -> s.mBinding.viewPager.getAdapter() != null);
        // With the YouTube switch on there are four tabs in this order, and the YouTube page
        // starts three pager widths from the left, making it the fourth page.
        assertEquals(Arrays.asList("KG", "VK", "KW", "YouTube"), tabTitles(s));
        assertEquals(4, s.mBinding.viewPager.getAdapter().getCount());
        s.mBinding.viewPager.setCurrentItem(3, false);
        Host.idleUntil(() -> s.mBinding.pagerYoutube.getWidth() > 0);
        assertEquals(3 * s.mBinding.viewPager.getWidth(), s.mBinding.pagerYoutube.getLeft());

        // Turning tubeDownload off on the shared settings and searching in a new main activity
        // leaves three tabs and three pages; reset restores the setting.
        I_App.freeMusic.tubeDownload = false;
        SearchFragment noTube = search("love");
        Host.idleUntil(() -> noTube.mBinding.viewPager.getAdapter() != null);
        assertEquals(Arrays.asList("KG", "VK", "KW"), tabTitles(noTube));
        assertEquals(3, noTube.mBinding.viewPager.getAdapter().getCount());
    }

    static List<String> tabTitles(SearchFragment s) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < s.mBinding.tabLayout.getTabCount(); i++) {
            out.add(String.valueOf(s.mBinding.tabLayout.getTabAt(i).getText()));
        }
        return out;
    }

    @Test
    public void jmdModeShowsOneListWithCovers() {
        // A VersionJMD of 2 switches the screen to JMD mode, where one list replaces the pager and
        // the tabs.
        I_App.freeMusic.VersionJMD = 2;
        SearchFragment s = search("love");
        assertEquals(View.VISIBLE, s.mBinding.pagerJmd.getVisibility());
        assertEquals(View.GONE, s.mBinding.viewPager.getVisibility());
        assertEquals(View.GONE, s.mBinding.tabLayout.getVisibility());
        // The first JMD page holds nine songs, led by "Lovely Rain" and each with a cover URL, and
        // the fling at its end brings the list to 19.
        Host.idleUntil(() -> s.mJMDMusiclist.size() == 9);
        assertEquals("Lovely Rain", s.mJMDMusiclist.get(0).getTitle());
        assertTrue(s.mJMDMusiclist.get(0).getCoverImg().startsWith("https://backend.amoyshare.com:8081/cover/"));
        Host.idleUntil(() -> s.mBinding.rvJmd.getChildCount() > 0);
        flingToEnd(s.mBinding.rvJmd);
        Host.idleUntil(() -> s.mJMDMusiclist.size() == 19);
        settle();
        assertEquals(19, s.mJMDMusiclist.size());
        ((SearchView) s.getView().findViewById(R.id.search_view)).setQuery("zzz", true);
        // Scrolling right after the new query, before its answer arrives, must not bring back old
        // rows: the list is empty once the spinner hides.
        s.mBinding.rvJmd.scrollBy(0, 300);
        Host.idleUntil(() -> s.mBinding.pbJmdLoading.getVisibility() == View.GONE);
        assertEquals(0, s.mJMDMusiclist.size());
    }

    @Test
    public void filterAndPagerRules() throws Exception {
        // isHideSong returns false for each of these titles and true for "Move Along";
        // isHideSinger matches "Kismat" but not "Kismat Konnection".
        for (String hidden : new String[]{"Paapi", "Pappi Song", "Kismat", "Ai Papi", "Move Your Body", "Ek Din Teri", "Tips Official"}) {
            assertFalse(hidden, I_Constants.isHideSong(hidden));
        }
        assertTrue(I_Constants.isHideSong("Move Along"));
        assertFalse(I_Constants.isHideSinger("Kismat Konnection"));
        assertTrue(I_Constants.isHideSinger("Kismat"));

        String watch = "https://www.youtube.com/watch?v=";
        // The pager is given null as its second argument and is fed pages directly, so process
        // runs without any network.
        I_Pager<InfoItem> pager = new I_Pager<>(ServiceList.YouTube, null);
        List<I_Music> videos = pager.process(new ListExtractor.InfoItemsPage<>(Arrays.asList(
                new StreamInfoItem("Fits", watch + "a1", "Up", 599), new StreamInfoItem("Long", watch + "b1", "Up", 600),
                new StreamInfoItem("Tips", watch + "c1", "Tips Official", 100), new InfoItem("A channel", watch + "d1")),
                new Page(watch + "next")));
        // Only "Fits" survives: 599 seconds is kept but 600 is not, the "Tips Official" uploader
        // is dropped, and a plain InfoItem that is not a stream is skipped. 599 seconds prints as
        // 09:59, and the thumbnail URL is built from the id a1 taken from the watch URL.
        assertEquals(1, videos.size());
        assertEquals("a1", videos.get(0).getId());
        assertEquals("09:59", videos.get(0).duration);
        assertEquals("https://i.ytimg.com/vi/a1/hqdefault.jpg", videos.get(0).getImageUrl());
        // A page with a next-page link sets hasNextPage, and a page with a null link clears it;
        // getVideos then reports none, even though the earlier page returned one video.
        assertTrue(pager.hasNextPage);
        pager.process(new ListExtractor.InfoItemsPage<>(Collections.<InfoItem>emptyList(), null));
        assertFalse(pager.hasNextPage);
        assertEquals(0, pager.getVideos().size());
    }
}

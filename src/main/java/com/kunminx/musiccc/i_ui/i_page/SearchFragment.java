package com.kunminx.musiccc.i_ui.i_page;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FreeMusic.Downloader.ssdfso.R;
import com.bumptech.glide.Glide;
import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.musiccc.I_App;
import com.kunminx.musiccc.databinding.AdapterPlayItemBinding;
import com.kunminx.musiccc.databinding.FragmentSearchBinding;
import com.kunminx.musiccc.i_bridge.i_request.I_MusicRequestViewModel;
import com.kunminx.musiccc.i_bridge.i_state.I_SearchViewModel;
import com.kunminx.musiccc.i_data.i_bean.I_TestAlbum;
import com.kunminx.musiccc.i_player.I_PlayerManager;
import com.kunminx.musiccc.i_ui.i_base.I_BaseFragment;
import com.kunminx.musiccc.i_ui.i_helper.I_DrawerCoordinateHelper;
import com.kunminx.musiccc.i_util.I_AppUtils;
import com.kunminx.musiccc.i_util.I_Constants;
import com.kunminx.musiccc.i_util.I_DownloadedActivity;
import com.kunminx.musiccc.i_util.I_Music;
import com.kunminx.musiccc.i_util.I_MusicDownloader;
import com.kunminx.musiccc.i_youtube.I_AsyncTaskParallel;
import com.kunminx.musiccc.i_youtube.I_GetDesiredStreamListener;
import com.kunminx.musiccc.i_youtube.I_GetVideoStreamTask;
import com.kunminx.musiccc.i_youtube.I_NewPipeVideoBySearch;
import com.kunminx.musiccc.i_youtube.I_NewPipeVideos;
import com.kunminx.musiccc.i_youtube.I_StreamMetaData;
import com.kunminx.player.bean.base.BaseMusicItem;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;

/**
 * Search screen with two layouts, chosen by I_Constants.isShowJmd: either the single JMD result
 * list (pagerJmd), or a tab pager with KG, VK, KW and YouTube lists. Each list has its own backing
 * list, adapter, page counter and loading and empty views.
 */
public class SearchFragment extends I_BaseFragment {
    public FragmentSearchBinding mBinding;
    public I_SearchViewModel mSearchViewModel;
    public SimpleBaseBindingAdapter<I_TestAlbum.TestMusic, AdapterPlayItemBinding> mKWAdapter;
    public SimpleBaseBindingAdapter<I_TestAlbum.TestMusic, AdapterPlayItemBinding> mjmdAdapter;
    public SimpleBaseBindingAdapter<I_TestAlbum.TestMusic, AdapterPlayItemBinding> mvkAdapter;
    /**
     * mAdapter is the KG adapter and shows mKGMusiclist; the other adapters are named after their
     * source.
     */
    public SimpleBaseBindingAdapter<I_TestAlbum.TestMusic, AdapterPlayItemBinding> mAdapter;
    public SimpleBaseBindingAdapter<I_TestAlbum.TestMusic, AdapterPlayItemBinding> mYoutubeAdapter;
    /**
     * The query in use. It comes from the "SEARCHKEY" argument in onCreate and is replaced by
     * every startSearch. Scroll-triggered page loads read this field, so they continue whichever
     * query was started last.
     */
    public String searchKey = "";
    /**
     * Raised by every startSearch. A request keeps the value it was sent under, and its answer adds
     * no rows once a newer search has started.
     */
    public int searchNo;
    public List<I_TestAlbum.TestMusic> mKGMusiclist = new ArrayList<>();
    public List<I_TestAlbum.TestMusic> mVKMusiclist = new ArrayList<>();
    /**
     * Each adapter is given one of these list objects and keeps it. Searches clear and refill the
     * same objects, so notifyDataSetChanged is enough to show new rows. Assigning a new list
     * object here would leave the adapter showing the old one.
     */
    public List<I_TestAlbum.TestMusic> mYoutubeMusiclist = new ArrayList<>();
    public List<I_TestAlbum.TestMusic> mKWMusiclist = new ArrayList<>();
    public List<I_TestAlbum.TestMusic> mJMDMusiclist = new ArrayList<>();
    /**
     * Page counters: pageNo starts at 1, page_KW and page_jmd at 0. startSearch resets them to
     * these values, and successful page loads advance them by one.
     */
    public int page_jmd = 0;
    public I_NewPipeVideos youTubeVideos;
    public int pageNo = 1;
    public int page_KW = 0;
    /**
     * youtubePos, kwPosition, jmdpos and the is...More flags record the last visible row at the
     * moment a scroll-triggered load started. Only this class writes them.
     */
    public int youtubePos;
    public boolean isLoadMore;
     /**
      * One progress dialog shared by every row click. Request callbacks or the Downloader hooks
      * dismiss it. It is cancelable, so the user can close it if no callback arrives.
      */
     public ProgressDialog dialog;

    public int kwPosition;
    public boolean isKWMore;
    public int jmdpos;
    public boolean isJmdMore;
    /**
     * The row that download() and onRequestPermissionsResult act on. Every click sets it before
     * calling download(), so it always holds the most recently clicked row.
     */
    public I_TestAlbum.TestMusic currentMusic;
 
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchViewModel = ViewModelProviders.of(this).get(I_SearchViewModel.class);
        ViewModelProviders.of(this).get(I_MusicRequestViewModel.class);
 
         getLifecycle().addObserver(I_DrawerCoordinateHelper.sHelper);
         
        // If the fragment has no arguments, the exception is swallowed and searchKey keeps its
        // initial empty value.
        try {
            searchKey = getArguments().getString("SEARCHKEY");
        } catch (Exception e) {

        }
         
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds views and adapters for the mode chosen by isShowJmd. The first search is not
        // started here but in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        mBinding = FragmentSearchBinding.bind(view);
        mBinding.setClick(new ClickProxy());
        mBinding.setVm(mSearchViewModel);
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("Loading ...");
        dialog.setCancelable(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // The same decoration instance is added to every list of the active mode.
        itemDecoration.setDrawable(getContext().getDrawable(R.drawable.i_shape_diver));
        if (I_Constants.isShowJmd(getContext())) {
            mBinding.pagerJmd.setVisibility(View.VISIBLE);
            mBinding.viewPager.setVisibility(View.GONE);
            mBinding.tabLayout.setVisibility(View.GONE);
            mBinding.rvJmd.addItemDecoration(itemDecoration);
            // This check runs on every onScrolled callback while the last row is fully visible.
            // page_jmd only advances once a response has been parsed, so no page is asked for while
            // the loading bar shows that one is on its way.
            mBinding.rvJmd.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    //滑到底部然后加载新的数据
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPosiotion = layoutManager.findLastCompletelyVisibleItemPosition();
                    // findLastCompletelyVisibleItemPosition returns -1 when no row is fully
                    // visible. For an empty list getItemCount() - 1 is also -1, so an empty list
                    // matches and triggers a load.
                    if (lastPosiotion == layoutManager.getItemCount() - 1 && mBinding.pbJmdLoading.getVisibility() != View.VISIBLE) {
                        isJmdMore = true;
                        jmdpos = lastPosiotion;
                        getJMDMusic(searchKey);
                    }
                }
            });

            // Only creates and attaches the JMD adapter. Rows arrive through getJMDMusic, which
            // startSearch calls.
            getJMDMusicList();
        } else {
            mBinding.pagerJmd.setVisibility(View.GONE);
            mBinding.viewPager.setVisibility(View.VISIBLE);
            mBinding.tabLayout.setVisibility(View.VISIBLE);
            mBinding.rvKg.addItemDecoration(itemDecoration);
            mBinding.rvVk.addItemDecoration(itemDecoration);
            mBinding.rvYoutube.addItemDecoration(itemDecoration);
            mBinding.rvKw.addItemDecoration(itemDecoration);
            // YouTube rows hold only a video id in musicId. On the first click getDesiredStream
            // resolves a stream, and the result is stored in the item with setUrl, so later clicks
            // on that row skip the lookup.
            mYoutubeAdapter = new SimpleBaseBindingAdapter<I_TestAlbum.TestMusic, AdapterPlayItemBinding>(getContext(), R.layout.adapter_play_item) {
                @Override
                public void onSimpleBindItem(AdapterPlayItemBinding mBinding, I_TestAlbum.TestMusic item, RecyclerView.ViewHolder holder) {
                    mBinding.tvTitle.setText(item.getTitle());
                    mBinding.tvArtist.setText(item.getArtist().getName());
                    Glide.with(mBinding.ivCover.getContext()).load(item.getCoverImg()).into(mBinding.ivCover);
                    mBinding.ivDownload.setOnClickListener(v -> {
                        I_Constants.showAd();
                        dialog.show();
                        if (item.getUrl() == null || "".equals(item.getUrl())) {
                            // The last argument is true for a download lookup; the playback lookup
                            // below passes false.
                            getDesiredStream(item.getMusicId(), new I_GetDesiredStreamListener() {
                                @Override
                                public void onGetDesiredStream(I_StreamMetaData metaData) {
                                    item.setUrl(metaData.uri.toString());
                                    currentMusic = item;
                                    download();
                                }

                                @Override
                                public void onGetDesiredStreamError(String tips) {
                                    I_AppUtils.show("Please try again");
                                }
                            }, true);
                        } else {
                            currentMusic = item;
                            download();
                        }

                    });
                    mBinding.getRoot().setOnClickListener(v -> {
                        I_Constants.showAd();
                        dialog.show();
                        if (item.getUrl() == null || "".equals(item.getUrl())) {
                            getDesiredStream(item.getMusicId(), new I_GetDesiredStreamListener() {
                                @Override
                                public void onGetDesiredStream(I_StreamMetaData metaData) {
                                    item.setUrl(metaData.uri.toString());
                                    // The album is built from the whole YouTube list, so the
                                    // player's index lines up with the adapter position passed to
                                    // playAudio.
                                    I_TestAlbum mAlbums = new I_TestAlbum();
                                    I_TestAlbum.TestArtist testArtist = new I_TestAlbum.TestArtist();
                                    mAlbums.setMusics(mYoutubeMusiclist);
                                    testArtist.setName("");
                                    mAlbums.setArtist(testArtist);
                                    // Before playback, the clicked item's artist is replaced with
                                    // one whose name is empty.
                                    item.setArtist(testArtist);
                                    I_PlayerManager.sManager.loadAlbum(mAlbums);
                                    // getAdapterPosition() returns -1 when the row was removed or
                                    // rebound while the lookup ran. In that case playback is
                                    // skipped and "Play failed" is shown instead.
                                    if (holder.getAdapterPosition() != -1) {
                                        I_PlayerManager.sManager.playAudio(holder.getAdapterPosition());
                                    } else {
                                        I_AppUtils.show("Play failed");
                                    }
                                    dialog.dismiss();
                                }

                                @Override
                                public void onGetDesiredStreamError(String tips) {
                                    I_AppUtils.show("Please try again");
                                    dialog.dismiss();
                                }
                            }, false);
                        } else {
                            I_TestAlbum mAlbums = new I_TestAlbum();
                            mAlbums.setMusics(mYoutubeMusiclist);
                            I_PlayerManager.sManager.loadAlbum(mAlbums);
                            I_PlayerManager.sManager.playAudio(holder.getAdapterPosition());
                        }
                    });
                }
            };

            // The adapter keeps this list object; see the note on the list fields.
            mYoutubeAdapter.setList(mYoutubeMusiclist);
            mBinding.rvYoutube.setAdapter(mYoutubeAdapter);
            mKWAdapter = new SimpleBaseBindingAdapter<I_TestAlbum.TestMusic, AdapterPlayItemBinding>(getContext(), R.layout.adapter_play_item) {
                @Override
                public void onSimpleBindItem(AdapterPlayItemBinding mBinding, I_TestAlbum.TestMusic item, RecyclerView.ViewHolder holder) {
                      mBinding.tvTitle.setText(item.getTitle());
                    mBinding.tvArtist.setText(item.getArtist().getName());
                     // The KW stream request is built at bind time from the numeric id that
                     // getKWMusicList extracted from MUSICRID. The reply is JSON whose "url" field
                     // holds the stream address.
                     String downApi = "http://www.kuwo.cn/url?format=mp3&rid=" + item.getMusicId() + "&response=url&type=convert_url3&br=128kmp3&from=web&t=1575964755748&reqId=f5f45551-1b22-11ea-9621-9fa471ffaaa8";
                    Request downReq = new Request.Builder()
                            .url(downApi)
                            .build();

                    mBinding.ivDownload.setOnClickListener(v -> {
                        I_Constants.showAd();
                        dialog.show();
                        // OkHttp runs enqueue callbacks on a background thread, so view changes
                        // are posted with runOnUiThread.
                        I_Constants.getOkhttpClient().newCall(downReq).enqueue(new Callback() {
                               @Override
                            public void onFailure(Call call, IOException e) {
                                item.setUrl("");

                                try {
                                    // getActivity() returns null once the fragment is detached.
                                    // The resulting exception is caught here, and then only the
                                    // dialog is dismissed.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            I_AppUtils.show("Loading failed, please try again");
                                        }
                                    });
                                } catch (Exception e2) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {

                                String result = response.body().string();
                                String url = null;
                                dialog.dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    url = jsonObject.getString("url");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A reply without a stream address leaves nothing to download.
                                    I_AppUtils.show("Song does not exist");
                                    return;
                                }
                                Pattern p = Pattern.compile("https");
                                Matcher m = p.matcher(url);
                                m.replaceAll("http");
                                item.setUrl(url);
                                currentMusic = item;
                                download();
                            }
                        });
                    });
                    mBinding.getRoot().setOnClickListener(v -> {
                          I_Constants.showAd();
                            dialog.show();
                      I_Constants.getOkhttpClient().newCall(downReq).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                                try {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            I_AppUtils.show("Loading failed, please try again");
                                        }
                                    });
                                } catch (Exception e2) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {

                                String result = response.body().string();
                                dialog.dismiss();
                                try {
                                    // The reply is parsed, and the player is called, on the UI
                                    // thread.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String url = null;
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                url = jsonObject.getString("url");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                // A reply without a stream address leaves nothing
                                                // to play.
                                                I_AppUtils.show("Song does not exist");
                                                return;
                                            }
                                            Pattern p = Pattern.compile("https");
                                            Matcher m = p.matcher(url);
                                            m.replaceAll("http");
                                            item.setUrl(url);
                                            currentMusic = item;
                                            I_TestAlbum mAlbums = new I_TestAlbum();
                                            // The album holds the full KW list, so
                                            // holder.getAdapterPosition() selects the clicked
                                            // song.
                                            mAlbums.setMusics(mKWMusiclist);
                                            I_PlayerManager.sManager.loadAlbum(mAlbums);
                                            // The row may have been recycled or the list
                                            // cleared meanwhile, so the song is looked up in it.
                                            int position = mKWMusiclist.indexOf(item);
                                            if (position != -1) {
                                                I_PlayerManager.sManager.playAudio(position);
                                            } else {
                                                I_AppUtils.show("Play failed");
                                            }
                                        }
                                    });

                                } catch (Exception e2) {
                                    dialog.dismiss();
                                }
                            }
                        });
                     });
                }
            };
            mKWAdapter.setList(mKWMusiclist);
            mBinding.rvKw.setAdapter(mKWAdapter);
            mAdapter = new SimpleBaseBindingAdapter<I_TestAlbum.TestMusic, AdapterPlayItemBinding>(getContext(), R.layout.adapter_play_item) {
                @Override
                public void onSimpleBindItem(AdapterPlayItemBinding mBinding, I_TestAlbum.TestMusic item, RecyclerView.ViewHolder holder) {
                      mBinding.tvTitle.setText(item.getTitle());
                    mBinding.tvArtist.setText(item.getArtist().getName());
 
                     // The KG track lookup needs the song hash and the key that getKey derives
                     // from it. The JSON reply carries an array "url", and only its first entry is
                     // used.
                     String downApi = "http://trackercdn.kugou.com/i/v2/?hash=" + item.getSongMid() + "&key=" + getKey(item.getSongMid()) + "&pid=3&behavior=play&cmd=25&version=8990";
                    Request downReq = new Request.Builder()
                            .url(downApi)
                            .build();
                    mBinding.ivDownload.setOnClickListener(v -> {
                          dialog.show();
                              I_Constants.showAd();
                            I_Constants.getOkhttpClient().newCall(downReq).enqueue(new Callback() {
                                   @Override
                                public void onFailure(Call call, IOException e) {
                                    try {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                I_AppUtils.show("Please try again");
                                            }
                                        });
                                    } catch (Exception e2) {

                                    }
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                       dialog.dismiss();
                                    String result = response.body().string();
                                    try {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                JSONObject jsonObject = null;
                                                try {
                                                    jsonObject = new JSONObject(result);
                                                    // getJSONArray throws JSONException when "url" is
                                                    // missing or not an array; that case is reported as
                                                    // "Song does not exist".
                                                    JSONArray jsonArray = jsonObject.getJSONArray("url");
                                                    String url = jsonArray.get(0).toString();
                                                    item.setUrl(url);
                                                    currentMusic = item;
                                                    download();
                                                } catch (JSONException e) {
                                                    I_AppUtils.show("Song does not exist");
                                                }
                                            }
                                        });
                                    } catch (Exception e2) {
                                    }
                                }
                            });
                    });
                    mBinding.getRoot().setOnClickListener(v -> {
                        I_Constants.showAd();
                        dialog.show();
                            I_Constants.getOkhttpClient().newCall(downReq).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    try {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                I_AppUtils.show("Please try again");
                                            }
                                        });
                                    } catch (Exception e2) {

                                    }
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    String result = response.body().string();
                                       dialog.dismiss();
                                    try {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                JSONObject jsonObject = null;
                                                try {
                                                    jsonObject = new JSONObject(result);
                                                    JSONArray jsonArray = jsonObject.getJSONArray("url");
                                                    String url = jsonArray.get(0).toString();
                                                    item.setUrl(url);
                                                    currentMusic = item;
                                                    I_TestAlbum mAlbums = new I_TestAlbum();
                                                    // The album holds the full KG list, so the adapter
                                                    // position selects the clicked song.
                                                    mAlbums.setMusics(mKGMusiclist);
                                                    I_PlayerManager.sManager.loadAlbum(mAlbums);
                                                    // The row may have been recycled or the list
                                                    // cleared meanwhile, so the song is looked up in it.
                                                    int position = mKGMusiclist.indexOf(item);
                                                    if (position != -1) {
                                                        I_PlayerManager.sManager.playAudio(position);
                                                    } else {
                                                        I_AppUtils.show("Play failed");
                                                    }
                                                } catch (JSONException e) {
                                                    I_AppUtils.show("Song does not exist");
                                                }
                                            }
                                        });
                                    } catch (Exception e2) {
                                    }
                                }
                            });
                    });
                }
            };
            mAdapter.setList(mKGMusiclist);
            mBinding.rvKg.setAdapter(mAdapter);
          mBinding.rvKg.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    //滑到底部然后加载新的数据
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPosiotion = layoutManager.findLastCompletelyVisibleItemPosition();
                    // While the loading bar shows, a page is on its way and no other is asked for.
                    if (lastPosiotion == layoutManager.getItemCount() - 1 && mBinding.pbKgLoading.getVisibility() != View.VISIBLE) {
                        mBinding.pbKgLoading.setVisibility(View.VISIBLE);
                        // Requests the page in pageNo with 20 rows per page. The first search
                        // requests page 1 and then raises pageNo to 2, so the first
                        // scroll-triggered load asks for page=2.
                        String api = "http://mobilecdn.kugou.com/api/v3/search/song?keyword=" + Uri.encode(searchKey) + "&page=" + pageNo + "&pagesize=20&format=json";
                        int sent = searchNo;
                        Request request = new Request.Builder()
                                .url(api)
                                .addHeader("referer", "http://m.kugou.com/v2/static/html/search.html")
                                .addHeader("user-agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1")
                                .build();

                        I_Constants.getOkhttpClient().newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                try {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            mBinding.pbKgLoading.setVisibility(View.GONE);
                                            I_AppUtils.show("Please try again");
                                        }
                                    });

                                } catch (Exception e2) {

                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {

                                String result = response.body().string();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    JSONArray jsonArray = jsonObject1.getJSONArray("info");

                                    try {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (sent != searchNo) {
                                                    return;
                                                }
                                                mBinding.pbKgLoading.setVisibility(View.GONE);
                                                // A page adds rows only when the reply is non-empty
                                                // and isHideSong accepts the query itself. pageNo
                                                // advances only in that case, so a page that added
                                                // nothing is requested again on the next scroll.
                                                if (jsonArray.length() > 0 && I_Constants.isHideSong(searchKey)) {
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        try {
                                                            I_TestAlbum.TestMusic testMusic = new I_TestAlbum.TestMusic();
                                                            JSONObject Netmusic = jsonArray.getJSONObject(i);
                                                            String name = Netmusic.getString("songname");
                                                            String art = Netmusic.getString("singername");
                                                            String songmid = Netmusic.getString("hash");
                                                            int albummid = Integer.parseInt(Netmusic.getString("duration"));
                                                            String songUrl_self = Netmusic.getString("filename");
                                                            String songUrl = Netmusic.getString("album_id");
                                                            testMusic.setUrl("");
                                                            testMusic.setTitle(name);
                                                            testMusic.songMid = songmid;
                                                            testMusic.setType(BaseMusicItem.Type.KG);
                                                            I_TestAlbum.TestArtist testArtist = new I_TestAlbum.TestArtist();
                                                            testArtist.setName(art);
                                                            testMusic.setArtist(testArtist);
                                                            // A row is kept only if both its title and its
                                                            // singer pass the I_Constants filters. Rows that
                                                            // fail are dropped, so a page can add fewer than 20
                                                            // rows.
                                                            if (I_Constants.isHideSong(name) && I_Constants.isHideSinger(art)) {
                                                                mKGMusiclist.add(testMusic);
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    pageNo++;
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                       Log.e("失败", "获取酷狗音乐失败");
                                    }
                                } catch (JSONException e) {
                                    try {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mBinding.pbKgLoading.setVisibility(View.GONE);
                                            }
                                        });
                                    } catch (Exception e2) {

                                    }
                                }
                            }
                        });
                    }
                }
            });
            // Loads more YouTube results only after startSearch has created youTubeVideos.
            mBinding.rvYoutube.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    //滑到底部然后加载新的数据
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPosiotion = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastPosiotion == layoutManager.getItemCount() - 1) { 
                        // While the loading bar shows, a task is walking the pager and no other
                        // is started.
                        if (youTubeVideos != null && mBinding.pbYoutubeLoading.getVisibility() != View.VISIBLE) {
                            isLoadMore = true;
                            mBinding.pbYoutubeLoading.setVisibility(View.VISIBLE);
                            youtubePos = lastPosiotion;
                            // Passes the same I_NewPipeVideos object, so its pager carries on from
                            // the previous page instead of starting over.
                            new GetYoutubeMusic(youTubeVideos).executeInParallel();
                        }

                    }
                }
            });
            // Runs whenever the last KW row is fully visible and no page is on its way (the loading
            // bar is hidden). getKWMusicList sends page_KW, which only advances after a non-empty
            // page.
            mBinding.rvKw.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    //滑到底部然后加载新的数据
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPosiotion = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastPosiotion == layoutManager.getItemCount() - 1 && mBinding.pbKwLoading.getVisibility() != View.VISIBLE) {
                        isKWMore = true;
                        kwPosition = lastPosiotion;
                        getKWMusicList();

                    }
                }
            });
        }
        // The YouTube page and tab are removed unless isTubeDownload() is true and the SIM is
        // ready. removeTabAt(3) assumes the YouTube tab is the fourth tab, index 3 of 0..3. This
        // also runs in JMD mode, where the pager and tab layout are hidden.
        if (!I_App.getFreeMusic().isTubeDownload() || !hasSim(getContext())) {
            mBinding.viewPager.removeView(mBinding.pagerYoutube);
            mBinding.tabLayout.removeTabAt(3);
        }

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the initial state and asset path on the shared view model before the search view is
        // set up.
        mSearchViewModel.initTabAndPage.set(true);
        mSearchViewModel.pageAssetPath.set("summary.html");
        SearchView searchView = view.findViewById(R.id.search_view);
        searchView.onActionViewExpanded();
        searchView.setQueryHint("Search Music");
        // The query listener is attached only after this call, so submitting here does not reach
        // it. The first search is started explicitly below, and only when the key is not empty.
        searchView.setQuery(searchKey, true);
        if (!searchKey.isEmpty()) {
            searchView.clearFocus();
            startSearch(searchKey);

        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                startSearch(query);
                if (searchView != null) {
                    searchView.clearFocus();
                }
                // Returning false leaves SearchView free to run its default submit handling after
                // the search has started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }
    /**
     * True only for SIM_STATE_READY. Absent, locked and unknown SIM states all count as no SIM.
     */
    public boolean hasSim(Context context) {//判断手机卡是否插入
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
    /**
     * Starts a new query. It resets the page counters and clears the lists of the active mode
     * before sending any request, so rows for the new query are not appended to the old ones.
     */
    public final void startSearch(String searchKey) {
        this.searchKey = searchKey;
        searchNo++;
        pageNo = 1;
        page_KW = 0;
        page_jmd = 0;
        if (I_Constants.isShowJmd(getContext())) {
            mJMDMusiclist.clear();
            mjmdAdapter.notifyDataSetChanged();
            getJMDMusic(searchKey);
        } else {
            mKGMusiclist.clear();
            mVKMusiclist.clear();
            mYoutubeMusiclist.clear();
            mKWMusiclist.clear();
            mAdapter.notifyDataSetChanged();
            mKWAdapter.notifyDataSetChanged();
            mYoutubeAdapter.notifyDataSetChanged();
            // Until its next answer, the VK list shows the adapter of the last one, if any.
            if (mBinding.rvVk.getAdapter() != null) {
                mBinding.rvVk.getAdapter().notifyDataSetChanged();
            }
            // getVKMusicList builds a fresh VK adapter and attaches it only when its reply
            // arrives.
            getVKMusicList(searchKey);
         
            mBinding.pbYoutubeLoading.setVisibility(View.VISIBLE);
            mBinding.noMusicYt.setVisibility(View.GONE);

            try {
                // A new pager holder is created for every search. GetYoutubeMusic creates the
                // underlying pager on its first run and reuses it for later pages.
                youTubeVideos = new I_NewPipeVideoBySearch();
                youTubeVideos.init();
                if (searchKey != null) {
                    ((I_NewPipeVideoBySearch) youTubeVideos).query = searchKey;
                }
                new GetYoutubeMusic(youTubeVideos).executeInParallel();
            } catch (IOException e) {

                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.pbYoutubeLoading.setVisibility(View.GONE);
                            mBinding.noMusicYt.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e2) {

                }
            }
            // The KW load uses the fields just reset: searchKey, and page_KW = 0.
            getKWMusicList();
            mBinding.pbKgLoading.setVisibility(View.VISIBLE);
            mBinding.noMusicKg.setVisibility(View.GONE);
            // The first KG page is always page 1. A successful reply then raises pageNo to 2 for
            // scrolling.
            String api = "http://mobilecdn.kugou.com/api/v3/search/song?keyword=" + Uri.encode(searchKey) + "&page=" + 1 + "&pagesize=20&format=json";
            int sent = searchNo;
            Request request = new Request.Builder()
                    .url(api)
                    .addHeader("referer", "http://m.kugou.com/v2/static/html/search.html")
                    .addHeader("user-agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1")
                    .build();
            I_Constants.getOkhttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                I_AppUtils.show("Please try again");
                                mBinding.noMusicKg.setVisibility(View.VISIBLE);
                                mBinding.pbKgLoading.setVisibility(View.GONE);
                            }
                        });
                    } catch (Exception e2) {

                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonObject1.getJSONArray("info");
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (sent != searchNo) {
                                        return;
                                    }
                                    mBinding.pbKgLoading.setVisibility(View.GONE);
                                    mBinding.noMusicKg.setVisibility(View.GONE);
                                    // Rows are added only when the reply is non-empty and the
                                    // query passes isHideSong; otherwise the empty view is shown.
                                    if (jsonArray.length() > 0 && I_Constants.isHideSong(searchKey)) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            try {
                                                I_TestAlbum.TestMusic testMusic = new I_TestAlbum.TestMusic();
                                                JSONObject Netmusic = jsonArray.getJSONObject(i);
                                                String name = Netmusic.getString("songname");
                                                String art = Netmusic.getString("singername");
                                                String songmid = Netmusic.getString("hash");
                                                int albummid = Integer.parseInt(Netmusic.getString("duration"));
                                                String songUrl_self = Netmusic.getString("filename");
                                                String songUrl = Netmusic.getString("album_id");
                                                testMusic.setTitle(name);
                                                testMusic.songMid = songmid;
                                                testMusic.setType(BaseMusicItem.Type.KG);
                                                I_TestAlbum.TestArtist testArtist = new I_TestAlbum.TestArtist();
                                                testArtist.setName(art);
                                                testMusic.setArtist(testArtist);
                                                if (I_Constants.isHideSong(name) && I_Constants.isHideSinger(art)) {
                                                    mKGMusiclist.add(testMusic);

                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        pageNo++;
                                        mAdapter.notifyDataSetChanged();

                                    } else {
                                        mBinding.noMusicKg.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Log.e("失败", "获取酷狗音乐失败");
                        }
                    } catch (JSONException e) {

                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBinding.pbKgLoading.setVisibility(View.GONE);
                                    mBinding.noMusicKg.setVisibility(View.VISIBLE);

                                }
                            });
                        } catch (Exception e2) {

                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the lowercase hex MD5 of hash + "kgcloudv2", always 32 characters. Each byte is
     * masked with 0xFF so negative bytes print as two hex digits: byte -1 gives "ff", and byte 10
     * gives "a", which is padded to "0a". Returns "" if MD5 is unavailable.
     */
    public String getKey(String hash) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest((hash + "kgcloudv2").getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte aByte : bytes) {
                String s = Integer.toHexString(0xFF & aByte);
                if (s.length() == 1) {
                    hex.append("0").append(s);
                } else {
                    hex.append(s);
                }
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds a new VK adapter on every call and fetches one results page for searchKey1. The
     * adapter is attached to rvVk only after the reply is parsed.
     */
    public void getVKMusicList(String searchKey1) {

        mvkAdapter = new SimpleBaseBindingAdapter<I_TestAlbum.TestMusic, AdapterPlayItemBinding>(getContext(), R.layout.adapter_play_item) {
            @Override
            public void onSimpleBindItem(AdapterPlayItemBinding mBinding, I_TestAlbum.TestMusic item, RecyclerView.ViewHolder holder) {
                 mBinding.tvTitle.setText(item.getTitle());
                mBinding.tvArtist.setText(item.getArtist().getName());

                mBinding.ivDownload.setOnClickListener(v -> {
                    // A missing data-url attribute yields an empty string in jsoup, so such rows
                    // can be neither played nor downloaded.
                    if (item.getUrl() == null || item.getUrl().isEmpty()) {
                        I_AppUtils.show("Song does not exist");

                    } else {
                        dialog.show();
                        I_Constants.showAd();
                        currentMusic = item;
                        download();
                    }
                });
                mBinding.getRoot().setOnClickListener(v -> {
                    I_Constants.showAd();
                    I_AppUtils.show("Loading song");
                    if (item.getUrl() == null || item.getUrl().isEmpty()) {
                        I_AppUtils.show("Song does not exist");

                    } else {
                        I_TestAlbum mAlbums = new I_TestAlbum();
                        mAlbums.setMusics(mVKMusiclist);
                        // The album holds the full VK list, so the adapter position selects the
                        // clicked song.
                        I_PlayerManager.sManager.loadAlbum(mAlbums);
                        I_PlayerManager.sManager.playAudio(holder.getAdapterPosition());
                    }
                });
            }
        };

        String api = "https://rilds.com/song/215526588-" + Uri.encode(searchKey1) + "/";
        int sent = searchNo;
        mBinding.pbSearchLoading.setVisibility(View.VISIBLE);
        mBinding.noMusicVk.setVisibility(View.GONE);
        Request request = new Request.Builder()
                .url(api)
                .build();
        I_Constants.getOkhttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.pbSearchLoading.setVisibility(View.GONE);
                            mBinding.noMusicVk.setVisibility(View.VISIBLE);
                            I_AppUtils.show("Please try again");
                        }
                    });
                } catch (Exception e2) {
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // Parses the page as HTML. Each li under ul.playlist becomes one candidate row.
                Elements songs = I_AppUtils.parse(result).select("ul.playlist li");
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sent != searchNo) {
                                return;
                            }
                            mBinding.pbSearchLoading.setVisibility(View.GONE);
                            mBinding.noMusicVk.setVisibility(View.GONE);
                            // The query itself must pass isHideSong; otherwise no rows are added
                            // and the empty view is shown.
                            if (I_Constants.isHideSong(searchKey)) {
                                for (int i = 0; i < songs.size(); i++) {

                                    Element tempMusic = songs.get(i);
                                    I_TestAlbum.TestMusic m = new I_TestAlbum.TestMusic();
                                    I_TestAlbum.TestArtist testArtist = new I_TestAlbum.TestArtist();
                                    String url = tempMusic.select("div.playlist-btn a.playlist-play").attr("data-url");
                                    String songName = tempMusic.select("div.playlist-name span.playlist-name-title a em").text();
                                    String artName = tempMusic.select("div.playlist-name span.playlist-name-artist a").text();
                                    testArtist.setName(artName);
                                    m.setType(BaseMusicItem.Type.VK);
 
                                    m.setArtist(testArtist);
                                    m.setUrl(url);
                                    m.setTitle(songName);
                                    // Like the KG rows, a VK row is kept only if both title and
                                    // artist pass the filters.
                                    if (I_Constants.isHideSong(songName) && I_Constants.isHideSinger(artName)) {
                                        mVKMusiclist.add(m);
                                    }
                                }
                            } else {
                                mBinding.noMusicVk.setVisibility(View.VISIBLE);
                            }
                            // The fresh adapter is attached here for each reply, together with the
                            // shared mVKMusiclist.
                            mvkAdapter.setList(mVKMusiclist);
                            mBinding.rvVk.setAdapter(mvkAdapter);
                            mvkAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e2) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.pbSearchLoading.setVisibility(View.GONE);
                                mBinding.noMusicVk.setVisibility(View.VISIBLE);
                                I_AppUtils.show("Please try again");
                            }
                        });
                    } catch (Exception e3) {
                    }
                }
            }
        });
    }
    /**
     * Loads the KW page in page_KW (zero-based, 20 rows) for the current searchKey and appends the
     * accepted rows to mKWMusiclist.
     */
    public final void getKWMusicList() {
        mBinding.pbKwLoading.setVisibility(View.VISIBLE);
        mBinding.noMusicKw.setVisibility(View.GONE);
        String api = "http://search.kuwo.cn/r.s?client=kt&all=" + Uri.encode(searchKey) + "&pn=" + page_KW + "&rn=20&uid=221260053&ver=kwplayer_ar_99.99.99.99&vipver=1&ft=music&cluster=0&strategy=2012&encoding=utf8&rformat=json&vermerge=1&mobi=1";
        String api2 = "http://music.tunnel.example/api/music/list?key=%s&pageNo=%s&pageSize=%s";
        api2 = String.format(api2, searchKey, 0, 20);
        api2 = "http://www.kuwo.cn/api/www/search/searchMusicBykeyWord?key=周杰伦&pn=1&rn=20&reqId=" + UUID.randomUUID();
        Request request = new Request.Builder()
                .url(api2)
                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.99 Safari/537.36")
                .addHeader("csrf", "KW_TOKEN_PLACEHOLDER")
                .addHeader("Host", "www.kuwo.cn")
                .addHeader("Referer", "http://www.kuwo.cn/search/list")
                .addHeader("Cookie", "kw_token=KW_TOKEN_PLACEHOLDER")
                .build();
        // This is the request that is sent: pn is page_KW, and rn=20 rows per page.
        request = new Request.Builder()
                .url(api)
                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.99 Safari/537.36")
                .addHeader("Referer", "http://www.kuwo.cn/search/list")
                .build();
        int sent = searchNo;
        I_Constants.getOkhttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.pbKwLoading.setVisibility(View.GONE);
                            I_AppUtils.show("Please try again");
                            mBinding.noMusicKw.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e2) {

                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.e("", result);
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sent != searchNo) {
                                return;
                            }
                            mBinding.pbKwLoading.setVisibility(View.GONE);
                            mBinding.noMusicKw.setVisibility(View.GONE);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray jsonArray = jsonObject.getJSONArray("abslist");
                                // Rows are added only for a non-empty "abslist" and a query that
                                // passes isHideSong. page_KW advances only in that case, so an
                                // empty page is requested again on the next scroll.
                                if (jsonArray != null && jsonArray.length() > 0 && I_Constants.isHideSong(searchKey)) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        I_TestAlbum.TestMusic item1 = new I_TestAlbum.TestMusic();
                                        item1.setType(BaseMusicItem.Type.KW);
                                        JSONObject nowMusic = jsonArray.getJSONObject(i);
                                        String musicId = nowMusic.getString("MUSICRID");
                                        // Keeps only the digits of MUSICRID. For example, "A_12B3"
                                        // becomes "123". That digit string is the id used in the
                                        // KW stream request.
                                        Pattern pattern = Pattern.compile("\\D");
                                        Matcher matcher = pattern.matcher(musicId);
                                        item1.setMusicId(matcher.replaceAll("").trim());
                                        item1.setTitle(nowMusic.getString("SONGNAME"));
                                        item1.setUrl("");
                                        I_TestAlbum.TestArtist testArtist = new I_TestAlbum.TestArtist();
                                        testArtist.setName(nowMusic.getString("ARTIST"));
                                        item1.setArtist(testArtist);
                                        // A row is kept only if both SONGNAME and ARTIST pass the
                                        // filters.
                                        if (I_Constants.isHideSong(nowMusic.getString("SONGNAME")) && I_Constants.isHideSinger(nowMusic.getString("ARTIST"))) {
                                            mKWMusiclist.add(item1);
                                        }
                                    }
                                    page_KW++;
                                    mKWAdapter.notifyDataSetChanged();

                                } else {
                                    mBinding.noMusicKw.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {

                                try {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mBinding.pbKwLoading.setVisibility(View.GONE);
                                            mBinding.noMusicKw.setVisibility(View.VISIBLE);
                                        }
                                    });
                                } catch (Exception e2) {

                                }
                                e.printStackTrace();
                            }

                        }
                    });
                } catch (Exception e2) {
                }
            }
        });
    }
    /**
     * Loads the JMD page in page_jmd for the query and appends the accepted rows to mJMDMusiclist.
     */
    public final void getJMDMusic(String query) {
        // page_jmd is sent as pageToken, starting at 0 after each startSearch.
        String url = "https://backend.amoyshare.com:8081/web/free-mp3-finder/query?q=" + Uri.encode(query) + "&type=jamendo&pageToken=" + page_jmd;
        int sent = searchNo;
        mBinding.pbJmdLoading.setVisibility(View.VISIBLE);
        mBinding.noMusicJmd.setVisibility(View.GONE);
        Request mApi = new Request.Builder().url(url).build();
        I_Constants.getOkhttpClient().newCall(mApi).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.pbJmdLoading.setVisibility(View.GONE);
                            mBinding.noMusicJmd.setVisibility(View.VISIBLE);
                            I_AppUtils.show("Please try again");
                        }
                    });

                } catch (Exception e2) {

                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sent != searchNo) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                JSONObject jo = jsonObject.getJSONObject("data");
                                JSONArray array = jo.getJSONArray("items");
                                mBinding.pbJmdLoading.setVisibility(View.GONE);
                                mBinding.noMusicJmd.setVisibility(View.GONE);
                                // When the query fails isHideSong, no rows are added and the empty
                                // view is shown.
                                if (I_Constants.isHideSong(searchKey)) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        I_TestAlbum.TestMusic testMusic = new I_TestAlbum.TestMusic();
                                        I_TestAlbum.TestArtist artist = new I_TestAlbum.TestArtist();
                                        String id = object.getString("id");
                                        String title = object.getString("title");
                                        String thumbnail = object.getString("thumbnail");
                                        String downloadurl = object.getString("downloadurl");
                                        artist.setName("");
                                        testMusic.setType(BaseMusicItem.Type.VK);
                                        testMusic.setArtist(artist);
                                        testMusic.setUrl(downloadurl);
                                        testMusic.setCoverImg(thumbnail);
                                        testMusic.setTitle(title);
                                        // Only the title is filtered, because JMD rows always
                                        // carry an empty artist name.
                                        if (I_Constants.isHideSong(title)) {
                                            mJMDMusiclist.add(testMusic);
                                        }
                                    }
                                } else {
                                    mBinding.noMusicJmd.setVisibility(View.VISIBLE);
                                }
                                // Unlike the KG and KW loads, page_jmd advances after every parsed
                                // reply, even one that added no rows.
                                mjmdAdapter.notifyDataSetChanged();
                                page_jmd++;
                            } catch (JSONException e) {
                                mBinding.pbJmdLoading.setVisibility(View.GONE);
                                mBinding.noMusicJmd.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                } catch (Exception e2) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.pbJmdLoading.setVisibility(View.GONE);
                                mBinding.noMusicJmd.setVisibility(View.VISIBLE);
                                I_AppUtils.show("Please try again");
                            }
                        });

                    } catch (Exception e3) {

                    }
                }
            }
        });
    }
    /**
     * Downloads currentMusic. On API 23 and above without storage permission, it requests the
     * permission with code 1949 and returns; onRequestPermissionsResult then starts the same
     * download. Below API 23 it downloads directly.
     */
    public final void download() {

        boolean permissionOk = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1949);
            } else {
                permissionOk = true;
            }
        } else {
            permissionOk = true;
        }

        if (!permissionOk) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
        }
        // The Downloader hooks close the shared dialog when the download starts, fails or
        // completes.
        new Downloader()
                .setContex(getContext())
                .setDownloadUrl(currentMusic.getUrl())
                .setTitle(currentMusic.getTitle())
                .download();
    }

    /**
     * Creates the JMD adapter once and attaches it with the shared mJMDMusiclist; getJMDMusic
     * fills the list.
     */
    public void getJMDMusicList() {
        
        mjmdAdapter = new SimpleBaseBindingAdapter<I_TestAlbum.TestMusic, AdapterPlayItemBinding>(getContext(), R.layout.adapter_play_item) {
            @Override
            public void onSimpleBindItem(AdapterPlayItemBinding mBinding, I_TestAlbum.TestMusic item, RecyclerView.ViewHolder holder) {
                mBinding.tvTitle.setText(item.getTitle());
                mBinding.tvArtist.setText(item.getArtist().getName());
                Glide.with(mBinding.ivCover.getContext()).load(item.getCoverImg()).into(mBinding.ivCover);
                mBinding.ivDownload.setOnClickListener(v -> {
                    if (item.getUrl() == null || item.getUrl().isEmpty()) {
                        I_AppUtils.show("Song does not exist");
                    } else {
                        dialog.show();
                        I_Constants.showAd();
                          currentMusic = item;
                        download();
                    }
                });
                mBinding.getRoot().setOnClickListener(v -> {
                    I_Constants.showAd();
                    I_AppUtils.show("Loading song");
                    if (item.getUrl() == null || item.getUrl().isEmpty()) {
                        I_AppUtils.show("Song does not exist");
                    } else {
                        I_TestAlbum mAlbums = new I_TestAlbum();
                        mAlbums.setMusics(mJMDMusiclist);
                        // The album holds the full JMD list, so the adapter position selects the
                        // clicked song.
                        I_PlayerManager.sManager.loadAlbum(mAlbums);
                        I_PlayerManager.sManager.playAudio(holder.getAdapterPosition());
                    }
                });
            }
        };
        mjmdAdapter.setList(mJMDMusiclist);
        mBinding.rvJmd.setAdapter(mjmdAdapter);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // 1949 matches the request code passed in download().
            case 1949: {
                // An empty results array counts as denied.
                if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new Downloader()
                            .setContex(getContext())
                            .setDownloadUrl(currentMusic.getUrl())
                            .setTitle(currentMusic.getTitle())
                            .download();
                } else {
                    I_AppUtils.show("For download music," +
                            "please give us storage permission");
                }
                break;
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Loads the next page of the given pager on a worker thread and appends the accepted rows to
     * mYoutubeMusiclist. onPostExecute does nothing, so every view update is posted from
     * doInBackground with runOnUiThread.
     */
    public class GetYoutubeMusic extends I_AsyncTaskParallel<Void, Void, List<I_Music>> {

        public I_NewPipeVideos youTubeVideo;

        public GetYoutubeMusic(I_NewPipeVideos youTubeVideo) {
            this.youTubeVideo = youTubeVideo;
        }

        @Override
        public List<I_Music> doInBackground(Void... voids) {

            List<I_Music> videos;
            // A cancelled task returns null before touching the pager.
            if (isCancelled()) {
                return null;
            }

            // Create the search pager on first use, then fetch the next page; failures yield an empty list
            try {
                if (youTubeVideo.pager == null) {
                    youTubeVideo.pager = youTubeVideo.createNewPager();
                }
                videos = youTubeVideo.pager.getVideos();
            } catch (ExtractionException | IOException e) {
                videos = Collections.emptyList();
            }

            // When the query fails isHideSong, no rows are added and the empty view is shown. The
            // rows join the list on the UI thread, where the RecyclerView reads it.
            List<I_TestAlbum.TestMusic> rows = new ArrayList<>();
            if (I_Constants.isHideSong(searchKey)) {
                for (int i = 0; i < videos.size(); i++) {

                    I_Music tempMusic = videos.get(i);
                    I_TestAlbum.TestMusic m = new I_TestAlbum.TestMusic();
                    I_TestAlbum.TestArtist testArtist = new I_TestAlbum.TestArtist();
                    testArtist.setName(tempMusic.getArtist());

                    m.setArtist(testArtist);
                    m.setTitle(tempMusic.getTitle());
                    m.setCoverImg(tempMusic.getImageUrl());
                    m.setMusicId(tempMusic.getId());
                    m.setType(BaseMusicItem.Type.YOUTUBE);
                    // Like the other sources, a row is kept only if both title and artist pass the
                    // filters.
                    if (I_Constants.isHideSong(tempMusic.getTitle()) && I_Constants.isHideSinger(tempMusic.getArtist())) {
                        rows.add(m);
                    }
                }
            } else {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.noMusicYt.setVisibility(View.VISIBLE);

                        }
                    });
                } catch (Exception e) {

                }
            }

            // Hides the loading view and refreshes the adapter whether or not rows were added, unless
            // a newer search has replaced this pager. If the activity is gone, the fallback below
            // fails too and is swallowed.
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (youTubeVideo != youTubeVideos) {
                            return;
                        }
                        mYoutubeMusiclist.addAll(rows);
                        mBinding.pbYoutubeLoading.setVisibility(View.GONE);
                        mYoutubeAdapter.notifyDataSetChanged();
                    }
                });

            } catch (Exception e) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.pbYoutubeLoading.setVisibility(View.GONE);
                            mBinding.noMusicYt.setVisibility(View.VISIBLE);

                        }
                    });
                } catch (Exception e2) {

                }
            }
            return videos;
        }


        @Override
        public void onPostExecute(List<I_Music> videos) {
        }

        @Override
        public void onCancelled() {

        }
    }
    /**
     * callers pass a video id (getMusicId()) as url. The lookup runs as a parallel task and
     * reports to the listener; isDown tells the task whether this is a download or playback
     * lookup.
     */
    public void getDesiredStream(String url, I_GetDesiredStreamListener getDesiredStreamListener, boolean isDown) {
        new I_GetVideoStreamTask(url, getDesiredStreamListener, isDown).executeInParallel();
    }
    /**
     * Bound to the layout through setClick. Its download() opens I_DownloadedActivity; it does not
     * call the fragment's download() of the same name.
     */
    public class ClickProxy {
        public void back() {
            nav().navigateUp();
        }

        /**
         * 显示 下载队列
         */
        public void download() {
            Intent intent = new Intent(getContext(), I_DownloadedActivity.class);
            startActivity(intent);
            I_Constants.show();
        }
    }
    /**
     * Download callbacks that close the shared progress dialog once the download starts, fails or
     * finishes.
     */
    public class Downloader extends I_MusicDownloader {
        @Override
        public void onDownloadError() {
            if (dialog.isShowing())
                dialog.dismiss();
           
        }

        @Override
        public void onFileDownloadStarted() {
            if (dialog.isShowing())
                dialog.dismiss();
           
        }

        @Override
        public void onDownloading(int progress, int notificationID) {
           
        }

        @Override
        public void onDownloadComplete(String path) {
            if (dialog.isShowing())
                dialog.dismiss();
            // Passes the saved file path to I_DownloadedActivity.updateMedia before the completion
            // message is shown.
            I_DownloadedActivity.updateMedia(getContext(), path);
            I_AppUtils.show("Download Complete");
        
        }
    }
}

/*
 * Turns a layout id and its inflated root view into the matching binding object, and answers the
 * reverse lookups for tags and variable ids. getDataBinder checks the layout id first and then the
 * root's tag, because one layout id can have several variants. For example, activity_main has a
 * portrait binding and a landscape binding. LAYOUT_IDS serves getLayoutId, and BR_NAMES serves
 * convertBrIdToString. Both tables are static and filled once, so every instance shares them. The
 * tag strings must match exactly in three places: the map keys, the if checks and the tags on the
 * layout roots. If a layout is added to one place and not the others, getDataBinder throws for it
 * or getLayoutId returns 0.
 */
package com.kunminx.musiccc;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.FreeMusic.Downloader.ssdfso.R;
import com.kunminx.musiccc.databinding.ActivityDownloadedBindingImpl;
import com.kunminx.musiccc.databinding.ActivityMainBindingImpl;
import com.kunminx.musiccc.databinding.ActivityMainBindingLandImpl;
import com.kunminx.musiccc.databinding.AdapterDownloadItemBindingImpl;
import com.kunminx.musiccc.databinding.AdapterPlayItemBindingImpl;
import com.kunminx.musiccc.databinding.FragmentMainBindingImpl;
import com.kunminx.musiccc.databinding.FragmentSearchBindingImpl;

import java.util.HashMap;

/**
 * Picks the binding class of a layout from the tag on its root view ("layout/<name>_0", or
 * "layout-land/<name>_0" for the landscape variant). R ids are not constants here, so the
 * layouts are told apart with ifs instead of a switch.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The index in this array is the variable id. So 0 is "_all", 1 is vm and 2 is click.
     * FragmentMainBindingImpl.setVariable uses the same numbering.
     */
    private static final String[] BR_NAMES = {"_all", "vm", "click"};

    /**
     * Maps a root tag to its layout id. Both activity_main variants map to the same id, because
     * the two variants differ only in their tag.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        LAYOUT_IDS.put("layout/activity_main_0", R.layout.activity_main);
        LAYOUT_IDS.put("layout-land/activity_main_0", R.layout.activity_main);
        LAYOUT_IDS.put("layout/activity_downloaded_0", R.layout.activity_downloaded);
        LAYOUT_IDS.put("layout/fragment_main_0", R.layout.fragment_main);
        LAYOUT_IDS.put("layout/fragment_search_0", R.layout.fragment_search);
        LAYOUT_IDS.put("layout/adapter_play_item_0", R.layout.adapter_play_item);
        LAYOUT_IDS.put("layout/adapter_download_item_0", R.layout.adapter_download_item);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        String name;
        // Example: layoutId is activity_main and the tag is "layout-land/activity_main_0". The
        // first check fails, so the landscape binding ActivityMainBindingLandImpl is returned.
        if (layoutId == R.layout.activity_main) {
            name = "activity_main";
            if ("layout/activity_main_0".equals(tag)) return new ActivityMainBindingImpl(component, view);
            if ("layout-land/activity_main_0".equals(tag)) return new ActivityMainBindingLandImpl(component, view);
        } else if (layoutId == R.layout.activity_downloaded) {
            name = "activity_downloaded";
            if ("layout/activity_downloaded_0".equals(tag)) return new ActivityDownloadedBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_main) {
            name = "fragment_main";
            if ("layout/fragment_main_0".equals(tag)) return new FragmentMainBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_search) {
            name = "fragment_search";
            if ("layout/fragment_search_0".equals(tag)) return new FragmentSearchBindingImpl(component, view);
        } else if (layoutId == R.layout.adapter_play_item) {
            name = "adapter_play_item";
            if ("layout/adapter_play_item_0".equals(tag)) return new AdapterPlayItemBindingImpl(component, view);
        } else if (layoutId == R.layout.adapter_download_item) {
            name = "adapter_download_item";
            if ("layout/adapter_download_item_0".equals(tag)) return new AdapterDownloadItemBindingImpl(component, view);
        } else {
            // A layout id this mapper does not know gives null, which is a different result from a
            // known layout with a bad tag.
            return null;
        }
        // This is reached only when the layout id is known but no tag matched. A null tag, for
        // instance, produces "...Received: null".
        throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }

    /**
     * Returning null for view arrays means none of these layouts can be bound from several root
     * views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No bound layout has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is treated like an unknown tag. The next line turns both into 0.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids outside 0..2 give null. For example, id 3 is past the array's length of 3, so the
        // result is null.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}

/*
 * Static helpers used across the app. show posts a toast to the main thread using sContext.
 * goToGooglePlay opens a store page with a browser fallback. initTabAndPage turns a ViewPager's
 * existing child views into pages titled by a TabLayout's tabs. parse hands HTML to Jsoup.
 */
package com.kunminx.musiccc.i_util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.FreeMusic.Downloader.ssdfso.R;
import com.google.android.material.tabs.TabLayout;
import com.kunminx.musiccc.i_util.I_AppUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * The app's own helpers: toasts, the store page, the search page's tabs and HTML parsing.
 */
public class I_AppUtils {

    /**
     * show reads this when the toast runs, so it must hold a context by then.
     */
    public static Context sContext;

    /**
     * Shows a short toast; safe from any thread, it is posted to the main thread.
     */
    public static void show(String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show());
    }

    /**
     * Opens the store page of the package, in the store app or else in the browser.
     */
    public static void goToGooglePlay(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Binding adapter of the search page: once initTabAndPage is true, the ViewPager's own children
     * become its pages, titled from the tabs (the TabItems) in their order.
     */
    public static void initTabAndPage(TabLayout tabLayout, boolean initTabAndPage) {
        if (!initTabAndPage) {
            return;
        }
        // The page count is taken from the tab count. For example, three tabs mean three pages,
        // taken from the pager's first three children.
        int count = tabLayout.getTabCount();
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            // String.valueOf turns a tab with no text into the title "null".
            titles[i] = String.valueOf(tabLayout.getTabAt(i).getText());
        }
        // The pager is searched for from the window's root view, so it can be anywhere in the same
        // hierarchy as the tabs.
        ViewPager viewPager = tabLayout.getRootView().findViewById(R.id.view_pager);
        if (viewPager == null) {
            return;
        }
        // The pages are taken out and put back one by one as the pager needs them.
        View[] pages = new View[count];
        for (int i = 0; i < count; i++) {
            pages[i] = viewPager.getChildAt(i);
        }
        // Pages must be detached before instantiateItem adds them back. A view that still has a
        // parent makes addView throw IllegalStateException.
        viewPager.removeAllViews();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page view is its own key, so the check is plain identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Titles were read before this call, because setupWithViewPager replaces the tabs with
        // ones built from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    public static Document parse(String html) {
        return Jsoup.parse(html);
    }
}

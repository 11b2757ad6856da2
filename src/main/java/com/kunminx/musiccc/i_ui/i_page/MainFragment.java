/*
 * Home page that fills a flow layout with colored song-title labels scraped from a remote chart
 * page, and goes to search either from a bound search action or from a tapped label. onCreate
 * makes the state view model, onCreateView binds it and a click proxy to the layout, and
 * onViewCreated starts the request and hooks the page into the drawer helper. The HTTP answer is
 * read on a background thread and parsed on the UI thread into mLabels, and initLabel then turns
 * each label into a clickable view.
 */
package com.kunminx.musiccc.i_ui.i_page;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.FreeMusic.Downloader.ssdfso.R;
import com.kunminx.musiccc.databinding.FragmentMainBinding;
import com.kunminx.musiccc.i_bridge.i_request.I_MusicRequestViewModel;
import com.kunminx.musiccc.i_bridge.i_state.I_MainViewModel;
import com.kunminx.musiccc.i_ui.i_base.I_BaseFragment;
import com.kunminx.musiccc.i_ui.i_helper.I_DrawerCoordinateHelper;
import com.kunminx.musiccc.i_util.ColorUtils;
import com.kunminx.musiccc.i_util.I_Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainFragment extends I_BaseFragment {

  public I_MainViewModel mMainViewModel;
  public FragmentMainBinding mBinding;

  public List<String> mLabels = new ArrayList<>();

  public final void initLabel() {

    ViewGroup.MarginLayoutParams mLayoutParams =
            new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Margins and padding are raw pixels, and this one params object is shared by every label.
    mLayoutParams.setMargins(30, 30, 10, 10);

    for (int i = 0; i < mLabels.size(); i++) {
      final TextView textView = new TextView(getContext());
      // The tag holds the list index, which the click handler uses to look the text back up in
      // mLabels.
      textView.setTag(i);
      textView.setTextSize(15);
      textView.setText(mLabels.get(i));
      textView.setPadding(24, 11, 24, 11);
      textView.setTextColor(Color.WHITE);
      textView.setBackgroundResource(R.drawable.i_shape_selecter);

      // Only the drawable for the current state is recolored, and only when it is a
      // GradientDrawable.
      // mutate() gives this label a drawable state of its own, so recoloring it leaves the other
      // labels' colors alone.
      final StateListDrawable stateListDrawable = (StateListDrawable) textView.getBackground().mutate();
      final Drawable current = stateListDrawable.getCurrent();

      if (current instanceof GradientDrawable) {

        final GradientDrawable gradientDrawable = (GradientDrawable) current;
        // Each label gets its own random fill and a matching 1-pixel stroke.
        final String randomcolor = ColorUtils.getRandomColor(getContext());

        final int parseColor = Color.parseColor(randomcolor);

        gradientDrawable.setStroke(1, parseColor);
        gradientDrawable.setColor(parseColor);

      }

      if (null != mBinding.flowLayout) mBinding.flowLayout.addView(textView,mLayoutParams);

      textView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Bundle bundle = new Bundle();
          // The tapped label's text is passed to the search page under SEARCHKEY.
          bundle.putString("SEARCHKEY",mLabels.get(((Integer)textView.getTag())));
          nav().navigate(R.id.action_mainFragment_to_searchFragment,bundle);

        }
      });

    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mMainViewModel = ViewModelProviders.of(this).get(I_MainViewModel.class);
    ViewModelProviders.of(this).get(I_MusicRequestViewModel.class);

  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_main, container, false);
    mBinding = FragmentMainBinding.bind(view);
    // The layout calls into ClickProxy for its search action and reads mMainViewModel as vm.
    mBinding.setClick(new ClickProxy());
    mBinding.setVm(mMainViewModel);
    return view;
  }
  /**
   * Proxy handed to the layout binding; search navigates with no key, and any exception from
   * navigate is printed rather than thrown.
   */
  public class ClickProxy {
    public void search() {
      try {
        nav().navigate(R.id.action_mainFragment_to_searchFragment);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);

    Request request = new Request.Builder().url("https://www.billboard.com/charts/hot-100").build();

    I_Constants.getOkhttpClient().newCall(request).enqueue(new Callback() {

      @Override
      public void onFailure(@NonNull Call call, @NonNull IOException e) {

      }

      @Override
      public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

        // The body is read here on the HTTP client's thread, before handing off, since views may
        // only be touched on the UI thread.
        final String htmlString = response.body().string();

        try {

          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

              // Each list item under the chart list is one chart row.
              Elements elements = Jsoup.parse(htmlString).select("ol.chart-list__elements li");

              // 好了. ol.chart-list__elements 下面的li 标签便是我们想要获取的标题
              if (null != elements && elements.size() > 0) {
                // The page's view is made anew on return, so the labels start over with each answer.
                mLabels.clear();
                String modelName;
                for (int i = 0; i < elements.size(); i++) {
                  // Only indices 0 to 25 are read, so one answer yields at most 26 labels.
                  if (i < 26){
                    // A row without the nested title, such as an ad slot, gives no label.
                    Element title = elements.get(i).select("button.chart-element__wrapper.display--flex.flex--grow.sort--default span.chart-element__information span.chart-element__information__song.text--truncate.color--primary").first();
                    if (title != null) {
                      modelName = title.text().trim();
                      mLabels.add(modelName);
                    }
                  }
                }
                // Labels are rebuilt only when at least one row matched the selector; a page with
                // no matching rows leaves the layout as it was.
                initLabel();
              }
            }
          });

        } catch (Exception e) {

        }


      }
    });

    // A right swipe on this page opens the drawer: the helper watches its touches.
    view.setOnTouchListener(I_DrawerCoordinateHelper.sHelper);
    // Any value emitted by the swipe helper opens the drawer, whatever the value is.
    // Observed under the view's lifecycle, so a view made anew on return adds no second observer.
    I_DrawerCoordinateHelper.sHelper.openDrawer.observe(getViewLifecycleOwner(), aBoolean -> {
      mSharedViewModel.openOrCloseDrawer.setValue(true);
    });
  }
}

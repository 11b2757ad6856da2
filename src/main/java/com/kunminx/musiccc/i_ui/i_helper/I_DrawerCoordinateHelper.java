/*
 * Singleton that tracks which secondary pages are alive, to switch drawer swiping on or off, and
 * turns a rightward swipe on a watched view into an openDrawer event. As a lifecycle observer it
 * adds or removes each owner's simple class name in a shared collection and sets enableSwipeDrawer
 * to whether that collection is empty; owners must be I_BaseFragment. As a touch listener it keeps
 * the down point in fields shared by every view it is attached to.
 */
package com.kunminx.musiccc.i_ui.i_helper;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.kunminx.architecture.bridge.callback.UnPeekLiveData;
import com.kunminx.musiccc.i_bridge.i_callback.I_SharedViewModel;
import com.kunminx.musiccc.i_ui.i_base.I_BaseFragment;

public class I_DrawerCoordinateHelper implements DefaultLifecycleObserver, View.OnTouchListener {

  public static I_DrawerCoordinateHelper sHelper = new I_DrawerCoordinateHelper();
  public final UnPeekLiveData<Boolean> openDrawer = new UnPeekLiveData<>();
  public float downX;
  public float downY;

  @Override
  public void onCreate(@NonNull LifecycleOwner owner) {
    I_SharedViewModel.tagOfSecondaryPages.add(owner.getClass().getSimpleName());
    ((I_BaseFragment) owner).getSharedViewModel().enableSwipeDrawer.setValue(I_SharedViewModel.tagOfSecondaryPages.size() == 0);
  }

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    I_SharedViewModel.tagOfSecondaryPages.remove(owner.getClass().getSimpleName());
    ((I_BaseFragment) owner).getSharedViewModel().enableSwipeDrawer.setValue(I_SharedViewModel.tagOfSecondaryPages.size() == 0);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    float currentX = event.getX();
    float currentY = event.getY();
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        downX = currentX;
        downY = currentY;
        break;
      case MotionEvent.ACTION_UP:
        float deltaX = currentX - downX;
        float deltaY = currentY - downY;

        // 触摸位置与释放位置的坐标（x和y）的差值都超过8个像素,就判定为可能有效滑动
        // 一个十分简陋的滑动判定哈
        if (Math.abs(deltaX) > 8 && Math.abs(deltaY) > 8) {
          int direction = 0; // left top right bottom
          // The larger movement picks the axis.
          if (Math.abs(deltaX) > Math.abs(deltaY)) {
            direction = (deltaX > 0) ? 'r' : 'l';
          } else {
            direction = (deltaY > 0) ? 'b' : 't';
          }
          // Only a rightward swipe acts; the other directions do nothing.
          if (direction == 'r') {
            //to right
            openDrawer.setValue(true);
          } else if (direction == 'l') {
            //to left
          } else if (direction == 't') {
            //to top
          } else if (direction == 'b') {
            //to bottom
          }
        }

        break;
    }
    // Returning false leaves the touch unconsumed, so the view's own handling still runs.
    return false;
  }
}

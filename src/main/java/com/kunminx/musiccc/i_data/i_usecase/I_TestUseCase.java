/*
 * Use case typed on Object for both request and response. It also implements
 * DefaultLifecycleObserver, so an owner can add it as an observer; its pause and resume callbacks
 * read the owner's current lifecycle state.
 */
package com.kunminx.musiccc.i_data.i_usecase;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.kunminx.musiccc.i_data.i_usecase.i_base.I_UseCase;

public class I_TestUseCase
        extends I_UseCase<Object, Object>
        implements DefaultLifecycleObserver {

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}

// Stand-in for the MVVM helper library's UnPeekLiveData: a LiveData that does not replay old values.
package com.kunminx.architecture.bridge.callback;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * An observer gets only the values set after it started observing.
 */
public class UnPeekLiveData<T> extends MutableLiveData<T> {
    private int mVersion;

    @Override
    public void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int start = mVersion;
        super.observe(owner, t -> {
            if (mVersion > start) {
                observer.onChanged(t);
            }
        });
    }
}

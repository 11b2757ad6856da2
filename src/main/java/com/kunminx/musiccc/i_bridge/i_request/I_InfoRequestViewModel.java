/*
 * ViewModel that creates its library-info LiveData and its test use case lazily, on the first
 * getter call, and then returns those same instances. The fields are public, so code that reads
 * them directly instead of calling the getters may see null.
 */
package com.kunminx.musiccc.i_bridge.i_request;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kunminx.musiccc.i_data.i_bean.I_LibraryInfo;
import com.kunminx.musiccc.i_data.i_usecase.I_TestUseCase;

import java.util.List;

/**
 * PageName: InfoRequestViewModel
 */
public class I_InfoRequestViewModel extends ViewModel {
    public I_TestUseCase mTestUseCase;

    public MutableLiveData<List<I_LibraryInfo>> libraryLiveData;

    public MutableLiveData<List<I_LibraryInfo>> getLibraryLiveData() {
        if (libraryLiveData == null) {
            libraryLiveData = new MutableLiveData<>();
        }
        return libraryLiveData;
    }

    public I_TestUseCase getTestUseCase() {
        if (mTestUseCase == null) {
            mTestUseCase = new I_TestUseCase();
        }
        return mTestUseCase;
    }
}

// Stand-in for the MVVM helper library's Utils: holds the Application.
package com.kunminx.architecture.utils;

import android.app.Application;

public class Utils {
    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}

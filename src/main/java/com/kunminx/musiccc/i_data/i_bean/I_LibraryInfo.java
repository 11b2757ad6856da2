package com.kunminx.musiccc.i_data.i_bean;

/**
 * One entry of the library list that I_InfoRequestViewModel hands out.
 */
public class I_LibraryInfo {
}

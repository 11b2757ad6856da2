package com.kunminx.musiccc.i_data.i_usecase.i_base;

/**
 * PageName: UseCase
 */
public abstract class I_UseCase<Q extends Object, P extends Object> {

}

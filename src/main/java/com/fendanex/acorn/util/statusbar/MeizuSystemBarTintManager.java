/*
 * Status bar handler that the factory returns when the device brand is Meizu.
 */
package com.fendanex.acorn.util.statusbar;

import android.app.Activity;

/**
 * 处理魅族系统的状态栏
 */
public class MeizuSystemBarTintManager implements ISystemBarTintManager {

    public MeizuSystemBarTintManager(Activity activity) {

    }

    @Override
    public void setStatusBarToWhite(Activity activity) {

    }
}

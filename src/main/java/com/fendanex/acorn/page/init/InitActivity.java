package com.fendanex.acorn.page.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.setting.RegionSelectorChildFragment;
import com.fendanex.acorn.page.setting.RegionSelectorFragment;

/**
 * The first start's city choice: hosts RegionSelectorFragment in stub_init, where a region's
 * cities open as RegionSelectorChildFragment. Back leaves the open child first. The pickers
 * broadcast com.fendanex.acorn.init.close once the device city is saved, which closes this screen.
 */
public class InitActivity extends BaseAct {

    private Fragment currentFragment;

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_init);
        if (savedInstanceState == null) {
            RegionSelectorFragment regionSelector = new RegionSelectorFragment();
            regionSelector.setInitFragment(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.stub_init, regionSelector, RegionSelectorFragment.class.getSimpleName())
                    .commit();
        }
    }

    /** The picker now on top; back closes it before leaving the screen. */
    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        if (currentFragment instanceof RegionSelectorChildFragment && currentFragment.isAdded()) {
            ((RegionSelectorChildFragment) currentFragment).finish();
            currentFragment = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void bindBroadcastReceiver() {
        super.bindBroadcastReceiver();
        registerReceiver(closeReceiver, new IntentFilter("com.fendanex.acorn.init.close"));
    }

    @Override
    protected void unbindBroadcastReceiver() {
        super.unbindBroadcastReceiver();
        unregisterReceiver(closeReceiver);
    }

    @Override
    public String getUmengPageName() {
        return "选择城市";
    }
}

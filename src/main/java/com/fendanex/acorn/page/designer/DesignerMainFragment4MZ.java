/*
 * Extends the designer page for SmartBar devices: group and call become options menu items from
 * designer_main_mz, and with a translucent status bar the title spacer gives way to status-bar
 * padding on the header. Every rebind invalidates the menu so onPrepareOptionsMenu can drop the
 * group item once the designer is known to have no group. The options menu is enabled only when
 * the status bar is translucent.
 */
package com.fendanex.acorn.page.designer;

import com.fendanex.acorn.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.diegocarloslima.byakugallery.lib.StatusBarHelper;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;

public class DesignerMainFragment4MZ extends DesignerMainFragment {

    private View topSpacer;
    private View infoContainer;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears whatever the menu already holds so only designer_main_mz's items remain.
        menu.clear();
        inflater.inflate(R.menu.designer_main_mz, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // While designer is null the group item stays; it is removed once the group id is 0 or
        // less, matching the hidden group button.
        if (designer != null && designer.getGroupId() <= 0) {
            menu.removeItem(R.id.designer_group);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items reuse the superclass's click paths, including the login prompt before
        // calling.
        if (item.getItemId() == R.id.designer_group) {
            openGroupTopics();
        } else if (item.getItemId() == R.id.designer_call) {
            callDesigner();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void bindDesigner() {
        super.bindDesigner();
        Activity activity = this.mParentAct;
        if (activity != null) {
            // Invalidating makes onPrepareOptionsMenu run again with the newly bound designer;
            // before the page is attached there is no activity and this is skipped.
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) {
            return null;
        } else {
            View rootView = super.onCreateView(inflater, container, savedInstanceState);
            topSpacer = rootView.findViewById(R.id.title_spacer);
            infoContainer = rootView.findViewById(R.id.designer_header);
            if (MLApplication.translucentStatusBar) {
                topSpacer.setVisibility(View.GONE);
                // Header padding moves the avatar, so the source rectangle is recomputed.
                infoContainer.setPadding(0, MLApplication.statusBarHeight, 0, 0);
                updateSourceRect();
            }
            return rootView;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            FrontController.getInstance().removeFrontStub(this);
        } else if (MLApplication.translucentStatusBar) {
            setHasOptionsMenu(true);
            // Status bar icons turn dark and the tint comes from status_bar_tint.
            StatusBarHelper.setStatusBarDarkIcon(mParentAct.getWindow(), true);
            ((MainActivity) mParentAct).setStatusBarTintColor(mParentAct.getResources().getColor(R.color.status_bar_tint));
        }
    }
}

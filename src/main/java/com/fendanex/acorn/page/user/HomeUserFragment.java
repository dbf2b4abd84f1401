/*
 * Switches a shared container between a logged-in user center child and a not-logged-in child to
 * match UserSession's login state. onActivityCreated adds both children once and hides one.
 * onResume and onHiddenChanged then call changeUserStub, which hides the current child, shows the
 * other and commits, or returns early when the right one is already current. currentStub is the
 * shared state that each public method checks before forwarding refresh or user-info calls to the
 * user center child.
 */
package com.fendanex.acorn.page.user;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.user.nologin.UserNoLoginFragment;

public class HomeUserFragment extends BaseStub {
    private FragmentManager fragmentManager;
    private UserNoLoginFragment noLoginFragment;
    private UserCenterFragment userCenterFragment;
    private BaseStub currentStub;
    /**
     * Set by initData and never reset here; while true, each changeUserStub call that ends on the
     * user center reloads its data.
     */
    private boolean needsRefresh;

    public void changeUserStub(boolean isLogin) {
        if (currentStub != null) {
            // in right page
            if (isLogin && UserCenterFragment.class.isInstance(currentStub)) {
                if (needsRefresh) {
                    refreshData();
                }
                return;
            } else if (!isLogin && UserNoLoginFragment.class.isInstance(currentStub)) {
                return;
            }
        }

        // maybe logined state was change just now (login from other page or logout)
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The old child is hidden before currentStub is reassigned; switching to the logged-out
        // child also clears the user center's data so it is gone by the next login.
        transaction.hide(currentStub);
        if (isLogin) {
            currentStub = userCenterFragment;
            if (needsRefresh) {
                refreshData();
            }
        } else {
            currentStub = noLoginFragment;
            clearData();
        }
        transaction.show(currentStub);
        transaction.commit();
    }
    
    public void clearData() {
        // Clears the user center even while it is hidden, so it relies on onActivityCreated having
        // built it.
        userCenterFragment.clearData();
    }

    @Override
    public String getUmengPageName() {
        return "首页用户相关页";
    }

    public void initData(boolean isLogin) {
        // Marks data for reload on later switches; the immediate forced refresh happens only when
        // the user center is already current.
        needsRefresh = true;
        if (currentStub instanceof UserCenterFragment) {
            ((UserCenterFragment) currentStub).refreshData(isLogin, true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the base class's recreateWhenKilledBySystem flag is set, neither the fragment
        // manager nor the children are set up here, and onCreateView returns no view.
        if (!recreateWhenKilledBySystem) {
            fragmentManager = getFragmentManager();

            userCenterFragment = new UserCenterFragment();
            noLoginFragment = new UserNoLoginFragment();
            noLoginFragment.setParentFragment(this);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_header_box, noLoginFragment, noLoginFragment.getClass().getSimpleName());
            transaction.add(R.id.fragment_header_box, userCenterFragment, userCenterFragment.getClass().getSimpleName());

            // currentStub is set to the child just hidden, not the one left visible, so the first
            // changeUserStub call never takes the early return and runs a full switch. For
            // example, when logged in the no-login child is hidden yet current;
            // changeUserStub(true) hides it again, shows the user center and makes it current.
            if (UserSession.getInstance().isLoggedOnAccount()) {
                transaction.hide(noLoginFragment);
                currentStub = noLoginFragment;
            } else {
                transaction.hide(userCenterFragment);
                currentStub = userCenterFragment;
            }

            transaction.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!recreateWhenKilledBySystem) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.frag_home_user, null);
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only on becoming visible: re-checks login, which may have changed while hidden,
        // then pushes fresh user info.
        if (!hidden) {
            changeUserStub(UserSession.getInstance().isLoggedOnAccount());
            updateUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same sync as onHiddenChanged; the first call after onActivityCreated also settles
        // which child is visible.
        changeUserStub(UserSession.getInstance().isLoggedOnAccount());
	    updateUserInfo();
    }

    public void refreshData() {
        // Plain reload with both flags false, unlike initData's forced refresh.
        if (currentStub instanceof UserCenterFragment) {
            ((UserCenterFragment) currentStub).refreshData(false, false);
        }
    }

	public void updateUserInfo() {
		// Pushes current user data into the user center only while it is the current child;
		// otherwise nothing happens.
		if (currentStub instanceof UserCenterFragment) {
			((UserCenterFragment) currentStub).setUserData();
		}
	}
}

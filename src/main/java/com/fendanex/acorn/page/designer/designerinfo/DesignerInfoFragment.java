package com.fendanex.acorn.page.designer.designerinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.page.designer.ShareDesignerDialogFragment;
import com.fendanex.acorn.page.designer.StoreMainPageAdapter;

/**
 * Designer's home page inside an OppositeUserFragment: a pager over the designer's info pages
 * (DesignerInfoSubFragment). The designer comes in the arguments under "key_designer"; each page
 * gets the same arguments.
 */
public class DesignerInfoFragment extends BaseStub {

    private BaseStub parentFragment;
    private ViewPager viewPager;
    private DesignerInfoSubFragment[] pages;

    /** The page hosting this one (OppositeUserFragment); it becomes the pages' parent stub too. */
    public void setParentFragment(BaseStub parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * The pages shown, in order: the offline and the online service page. The work page is not in
     * the build yet (see report).
     */
    protected DesignerInfoSubFragment[] createPages() {
        return new DesignerInfoSubFragment[]{new DesignerInfoSubServiceOfflineFragment(), new DesignerInfoSubServiceOnlineFragment()};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ViewPager(inflater.getContext());
        // FragmentPagerAdapter tags its pages by the pager's id, so the pager needs one.
        viewPager.setId(R.id.viewpager);
        return viewPager;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pages = createPages();
        for (int i = 0; i < pages.length; i++) {
            DesignerInfoSubFragment page = pages[i];
            // Pages restored by the child fragment manager keep their arguments and are reused.
            Fragment restored = getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            if (restored instanceof DesignerInfoSubFragment) {
                page = (DesignerInfoSubFragment) restored;
                pages[i] = page;
            } else {
                page.setArguments(getArguments());
            }
            page.setParent(this);
            page.setParentStub(parentFragment != null ? parentFragment : this);
        }
        viewPager.setAdapter(new StoreMainPageAdapter(getChildFragmentManager(), pages));
    }

    /** Reloads every page. */
    public void refreshData() {
        if (pages != null) {
            for (DesignerInfoSubFragment page : pages) {
                page.refreshData();
            }
        }
    }

    /** Opens the share dialog for the designer shown; without a designer nothing happens. */
    public void shareStore() {
        DesignerEntity designer = getArguments() == null ? null
                : (DesignerEntity) getArguments().getSerializable("key_designer");
        if (designer != null) {
            new ShareDesignerDialogFragment(designer)
                    .show(getChildFragmentManager(), ShareDesignerDialogFragment.class.getSimpleName());
        }
    }

    @Override
    public String getUmengPageName() {
        return "设计师主页";
    }
}

/*
 * Shows a bottom sheet for picking one house type, sliding the panel up over a darkening backdrop
 * and sliding it away again before the stub is removed. The caller supplies entries with setData
 * and may preselect one with setHouseTypeId before the stub is shown. onActivityCreated then turns
 * that id into a list position, builds the adapter with it marked, and plays the entry animation.
 * Taps on the list update selectedRoomArea, and confirm passes that entity to the
 * OnCompleteListener. slideHeight is measured once after the first layout and shared by both
 * animations.
 */
package com.fendanex.acorn.page.designer.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.home.filter.TagSelectAdapter;
import com.fendanex.acorn.selector.TagEntry;

import java.util.ArrayList;
import java.util.List;

public class SearchHouseTypeFragment extends FrontController.FrontStub {

    private View rootView;
    private View slideContentParent;
    private View cancelButton, confirmButton;
    private ListView listView;
    /**
     * Measured height of the sliding panel; both animations move the panel between this offset and
     * zero, so it stays 0 until the first layout pass.
     */
    private float slideHeight;
    /**
     * Defaults to 0, so without setHouseTypeId initData still looks for an entry with id 0; a
     * negative value skips the search.
     */
    private int houseTypeId;
    private TagSelectAdapter adapter;

    private List<TagEntry> tagList;
    private RoomAreaTypeEntity selectedRoomArea = null;
    private int selectedIndex = -1;

    private OnCompleteListener completeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the inherited recreateWhenKilledBySystem flag is set, no view is created and
        // onActivityCreated skips all setup as well.
        if (recreateWhenKilledBySystem) {
            return null;
        }
        return inflater.inflate(R.layout.layout_home_search_house_type, null);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        slideContentParent = view.findViewById(R.id.slide_content_parent);
        rootView = view.findViewById(R.id.root);
        rootView.setOnClickListener(clickListener);

        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The panel height is only known after layout; shifting the panel down by its
                    // full height hides it below its parent before the slide-up starts.
                    slideHeight = slideContentParent.getHeight();
                    slideContentParent.setTranslationY(slideHeight);


                    startInitAnim();

                    // The listener is removed after its first call so later layouts do not push
                    // the panel offscreen again; below API 16 the older method name is used.
                    ViewTreeObserver viewObserverTmp = view.getViewTreeObserver();
                    if (viewObserverTmp.isAlive()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            viewObserverTmp.removeOnGlobalLayoutListener(this);
                        } else {
                            viewObserverTmp.removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        }

        cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(clickListener);
        confirmButton = view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(clickListener);
        listView = (ListView) view.findViewById(R.id.list);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!recreateWhenKilledBySystem) {
            initData();
            setupAdapter();
            startInitAnim();
        }
    }

    public void setHouseTypeId(int houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public void setData(List<RoomAreaTypeEntity> data) {
        // Copies the entries into a new TagEntry list, so later changes to the caller's list are
        // not seen here.
        tagList = new ArrayList<>();
        tagList.addAll(data);
    }

    /**
     * Stops at the first entry whose id equals houseTypeId; if none matches, selectedIndex keeps
     * its -1. Requires setData to have run first.
     */
    public void initData() {
        if (houseTypeId > -1) {
            for (int i = 0; i < tagList.size(); i++) {
                if (tagList.get(i).getId() == houseTypeId) {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }

    private void setupAdapter() {
        adapter = new TagSelectAdapter<>(getActivity(), tagList);
        if (selectedIndex > -1) {
            adapter.replaceSelected(selectedIndex);
        }
        listView.setAdapter(adapter);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            // Only RoomAreaTypeEntity rows change the selection; the adapter is redrawn and the
            // chosen entity is read back as its first selected item.
            TagEntry entry = tagList.get(position);
            if (entry instanceof RoomAreaTypeEntity) {
                adapter.replaceSelected(position);
                adapter.notifyDataSetChanged();
                selectedRoomArea = (RoomAreaTypeEntity) adapter.getSelectData().get(0);
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_cancel || v.getId() == R.id.btn_confirm) {

                // Cancel and confirm both end in back(); only confirm with a listener set reports
                // a choice, using the adapter's preselected item when the user tapped nothing.
                if (v.getId() == R.id.btn_confirm && completeListener != null) {
                    //如果当前选中的为空，取适配器选中数据的第一个
                    if (selectedRoomArea == null) {
                        selectedRoomArea = (RoomAreaTypeEntity) adapter.getSelectData().get(0);
                    }
                    completeListener.onComplete(selectedRoomArea);
                }
                back();
            } else if (v.getId() == R.id.root) {
                // A tap on the root view goes through finish(), which plays the exit animation.
                finish();
            }
        }
    };

    public boolean onBackPressed() {
        back();
        return false;
    }

    @Override
    public String getUmengPageName() {
        return "选择户型";
    }

    public void startInitAnim() {

        ObjectAnimator transYAnim = ObjectAnimator.ofFloat(slideContentParent, "translationY", slideHeight, 0);

        // ArgbEvaluator blends each colour channel separately; from 0 (transparent) to 0x99000000
        // the backdrop ends as black at alpha 0x99 of 0xFF, about 60 percent.
        ValueAnimator bgColorAnim = ObjectAnimator.ofInt(rootView, "backgroundColor", 0, 0x99000000);
        bgColorAnim.setEvaluator(new ArgbEvaluator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(transYAnim, bgColorAnim);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public void startOutAnim(View view) {

        ObjectAnimator transYAnim = ObjectAnimator.ofFloat(view, "translationY", 0, slideHeight);

        ValueAnimator bgColorAnim = ObjectAnimator.ofInt(rootView, "backgroundColor", 0x99000000, 0);
        bgColorAnim.setEvaluator(new ArgbEvaluator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(transYAnim, bgColorAnim);
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The stub is removed only after the exit animation ends, so the slide-out stays
                // visible for its full 300 ms.
                FrontController.getInstance().removeFrontStub(SearchHouseTypeFragment.this, true);
            }
        });
        animatorSet.start();
    }

    @Override
    public boolean finish() {
        // Returns true at once; the actual removal happens later in startOutAnim's end callback.
        animOut(slideContentParent);
        return true;
    }

    @Override
    protected void back() {
        super.back();
    }

    @Override
    protected void animOut(View viewToAnim) {
        startOutAnim(viewToAnim);
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        completeListener = onCompleteListener;
    }

    public interface OnCompleteListener {
        public void onComplete(RoomAreaTypeEntity selectedRoomArea);
    }
}

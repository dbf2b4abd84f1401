/*
 * Lists the stores that match a search keyword, fetched through a StoreCache whose results arrive
 * in handleResult. It supports pull-down refresh and next-page loading at the bottom of the list.
 * initData can run before or after the views exist: it starts the search at once and binds the
 * list only when the stub already has a parent activity, and otherwise onActivityCreated binds it
 * once the cache is set. Tapping a store opens StoreMainFragment and records two tracking events.
 * hideProgress ends whichever pull or footer loading is in progress.
 */
package com.fendanex.acorn.page.collection.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.StoreCache;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.StoreMainFragment;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.List;

public class SearchAllStoreFragment extends FrontController.FrontStub implements View.OnClickListener, PullDownView.OnLoadListener {

	private View rootView;
	private View backButton;
	private PullDownView pullDownView;
	/**
	 * -1 means no pull is pending. load sets it and hideProgress resets it.
	 */
	private int pullMode = -1;
	private BottomRequestMoreListView listView;
	private ProgressView footProgress;
	private TextView titleText;
	/**
	 * The keyword is shown as the title and sent again for both refresh and next-page requests.
	 */
	private String keyword;
	private StoreCache storeCache;
	private StoreListAdapter adapter;
	
	/**
	 * initData must be called before any refresh or bottom scroll, because both use storeCache.
	 */
	public void initData(String keyword) {
		this.keyword = keyword;		
        storeCache = new StoreCache(getOperationListener());		
        // The request may start before any view exists.
        storeCache.searchStoreFromRemote(this.keyword);
        
        // When mParentAct is still null, binding is left to onActivityCreated.
        if ( mParentAct != null ) {
        	bindList();
        }
	}  
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// When recreateWhenKilledBySystem is set, no view is built and onActivityCreated returns
		// early as well.
		if ( recreateWhenKilledBySystem )
			return null;
		
		rootView = inflater.inflate(R.layout.activity_store_list, null);

        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        // Pulling from the bottom is off; further pages come through the list's bottom-scroll
        // listener instead.
        pullDownView.setEnablePullBottom(false);
        
        listView =  (BottomRequestMoreListView) rootView.findViewById(R.id.list_view);
        
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_store_list, null);
        ((TextView) headerView.findViewById(R.id.header_title)).setText("设计师");
        // The header is added here, before bindList calls setAdapter. This also makes position 0
        // the header, so every store's click position is shifted by one.
        listView.addHeaderView(headerView);

        titleText = (TextView) rootView.findViewById(R.id.title_text);
        // The title is empty if initData has not yet supplied a keyword.
        titleText.setText(keyword);
        
        backButton = rootView.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	back();
            }
        });
        
		pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        pullDownView.setOnLoadListener(this);
        pullDownView.setEnablePullBottom(false);

        footProgress = listView.getFootProgress();

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if ( recreateWhenKilledBySystem )
			return;

		getActivity();
		listView.setOnScrollBottomListener(scrollListener);
		if (storeCache != null) {
			bindList();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private void bindList() {
		// A new adapter is created on every bind, so binding again starts from an empty list.
		adapter = new StoreListAdapter(mParentAct);
		
		listView.setAdapter(adapter);
		// The footer stays hidden until the first response says more pages exist.
		listView.hideFootProgress();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's own adapter wraps the header, so a header click returns null here and
                // is skipped.
                StoreEntity store = (StoreEntity) listView.getAdapter().getItem(position);
                if (store != null) {
                    if (!(FrontController.getInstance().getTopFrontStub() instanceof StoreMainFragment)) {
                        StoreMainFragment fragment = (StoreMainFragment) FrontController.getInstance().startFragment(
                                StoreMainFragment.class, null, R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                                FrontController.LaunchMode.Normal);

                        fragment.initStore(store);
                        // Two events are recorded per tap: one carrying this page's name as
                        // "from", and one recorded as a click.
                        UserEventTracker.trace(MLApplication.token, UserEventType.designer_store,
                                UserEventKeyType.from.toString(), getUmengPageName(), (int) store.getId());
                        UserEventTracker.trace(MLApplication.token, UserEventType.designer_store,
                                UserEventKeyType.click.toString(), (int) store.getId());
                    }
                }
            }
        });
	}

	@Override
	protected final void handleResult(long operationId, Bundle arguments,
			HttpResponse result) {
		// Id 2636 is a first page that replaces the adapter's data. Id 2637 is a next page that is
		// appended. Both update the footer from the hasMore flag in extra.
		if (operationId == 2636L) {
            adapter.setData((List<StoreEntity>) result.data);
            adapter.notifyDataSetChanged();
            boolean hasMore = (Boolean) result.extra;
            listView.enableFootProgress(hasMore);
            UserEventTracker.trace(MLApplication.token, UserEventType.work_list_all);
        } else if (operationId == 2637L) {
            List<StoreEntity> stores = (List<StoreEntity>) result.data;
            boolean hasMore = (Boolean) result.extra;
            // An empty or null page leaves the list unchanged, but the footer is still updated
            // from hasMore.
            if (stores != null && !stores.isEmpty()) {
                adapter.addData(stores);
                adapter.notifyDataSetChanged();
            }
            listView.enableFootProgress(hasMore);
        }

	}

	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onClick(View v) {
		if (!FrontController.getInstance().isEmpty()) {
		}
	}

	@Override
	public void hideProgress() {
		// The pull is completed only when one is pending, and then it is reset. A later
		// footer-only completion therefore does not touch the pull view.
		if (pullMode > 0) {
            pullDownView.complete(pullMode);
            pullMode = -1;
        }
        // The footer is completed on every call, whether or not a footer load was running.
        footProgress.loadingComplete(true);
	}

	@Override
	public String getUmengPageName() {
		return "更多设计师页";
	}

	@Override
	public boolean finish() {
		animOut(rootView);
		return true;
	}

	@Override
	public void load(PullDownView view, int mode) {
		// Only pull-down triggers a refresh. Other modes are ignored and do not set pullMode.
		if ( mode == PullDownView.LOAD_PULL_DOWN ) {
			pullMode = mode;
			storeCache.searchStoreFromRemote(keyword);
		}
	}

	/**
	 * This is a field initializer, so the listener already exists when onActivityCreated attaches
	 * it. The footer's loading state prevents duplicate next-page requests.
	 */
	private BottomRequestMoreListView.OnScrollBottomListener scrollListener = new BottomRequestMoreListView.OnScrollBottomListener() {

        @Override
        public void onScrollBottom(BottomRequestMoreListView listView, View footProgress) {
            if (!SearchAllStoreFragment.this.footProgress.isLoading()) {
                SearchAllStoreFragment.this.footProgress.startLoading();
                storeCache.searchStoreNextPageFromRemote(keyword);
            }
        }
    };

}

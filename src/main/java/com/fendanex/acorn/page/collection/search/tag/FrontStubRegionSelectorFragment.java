/*
 * Lets the user pick a region for the search filter from a list that can nest. Group rows open
 * another instance of this fragment holding their child regions, and picking a leaf row hands
 * "id;name" to SearchFilterFragment. The root instance fills its list from the disk cache under
 * CityCacheKeys.REGION_CACHE_KEY, or requests it with FetchRegionListAction and fills it in
 * handleResult; either way a 全国 row goes first. Child instances get their rows from setRegionData
 * and a link to the instance that opened them from setChain. animOut uses that link to close the
 * parent as well once a leaf is picked.
 */
package com.fendanex.acorn.page.collection.search.tag;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.FetchRegionListAction;
import com.fendanex.acorn.entity.RegionEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.acorn.page.city.RegionListAdapter;
import com.fendanex.acorn.page.collection.search.SearchFilterFragment;
import com.fendanex.acorn.util.ObjectCacheManager;
import com.fendanex.acorn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FrontStubRegionSelectorFragment extends FrontController.FrontStub
{

	private ListView mRegionListView = null;
	private RegionListAdapter mAdapter = null;
	/**
	 * When true, the back button shows a toast instead of leaving.
	 */
	private boolean isRoot = false;
	private MainActivity activity = null;
	private SharedPreferences mPreferences = null;
	private String lastChoice = null;//用户传递进来的城市选择
	private SearchFilterFragment searchFilterFragment = null;
	/**
	 * Null unless setChain was called.
	 */
	private FrontStubRegionSelectorFragment parentFragment = null;
	private List<RegionEntity> regions = new ArrayList<RegionEntity>();
	private View rootView;
	/**
	 * Set only when a leaf row is tapped. It makes animOut remove parentFragment too.
	 */
	private boolean selectionMade = false;

	public void setIsRoot(boolean isRoot) {
		this.isRoot = isRoot;
	}

	/**
	 * Appends the children of the tapped group. This must run before onActivityCreated; otherwise
	 * that method finds the list empty and loads the root regions instead.
	 */
	public void setRegionData(RegionEntity parentEntity) {
		this.regions.addAll(parentEntity.getRegionEntities());
	}

	public void setLastChoice(String choice)
	{
		lastChoice = choice;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_front_stub_region_selector, null);

		mRegionListView = (ListView) rootView.findViewById(R.id.city_select_lv);

		rootView.findViewById(R.id.geng).setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick( View v )
			{
				if ( !isRoot )
				{
					back();
				}
				else
				{
					ToastUtils.getCenterLargeToast(mParentAct, "您还没有选择城市", Toast.LENGTH_SHORT).show();
				}
			}
		 } );

		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (MainActivity) getActivity();
        mPreferences = activity.getSharedPreferences("shared", Activity.MODE_PRIVATE);
		
		// An empty list here means setRegionData added nothing, so the full region list is loaded.
		if ( regions.isEmpty() )
        {
			// load cache
            ObjectCacheManager.ObjectFile file = ObjectCacheManager.getInstance().loadFromDisk(CityCacheKeys.REGION_CACHE_KEY);
            if (file != null) {
            	// The cached list replaces the field, and the 全国 row is then put at index 0.
            	regions = (ArrayList<RegionEntity>) file.obj;
            	regions.add(0, createNationwideRegion());
            } else {
                // Without a cache, the adapter below starts on an empty list. handleResult or
                // handleNotOkay fills it when the request ends.
                doRequest(new FetchRegionListAction());
            }
        }
		
		mAdapter = new RegionListAdapter(mParentAct, regions);

		String choice = TextUtils.isEmpty(lastChoice) ? mPreferences.getString("city", "0;全部") : lastChoice;
		// Reads the id before the first ';'. The default "0;全部" yields 0, which skips the search
		// below, so no row is marked.
		int firstselect = Integer.parseInt(choice.split(";")[0]);
		
		if ( firstselect > 0 )
		{
			for ( int i = 0; i < regions.size(); i++ )
			{
				// Blank and group rows are never marked, even if their id matches.
				if ( regions.get( i ).isBlank() || regions.get( i ).isGroup() ) continue;
				if ( regions.get( i ).getId() == firstselect )
				{
					mAdapter.setSelected( i );
				}
			}
		}
		mRegionListView.setAdapter(mAdapter);
		
		mRegionListView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected final void handleResult(long requestId, android.os.Bundle savedInstanceState, HttpResponse result) {
		super.handleResult(requestId, savedInstanceState, result);
		// Only the response to request 2630L is handled. Its list gets the 全国 row first and is
		// appended to regions, which the adapter already holds.
		if (requestId == 2630L) {
			final List<RegionEntity> entities = (List<RegionEntity>) result.data;
			entities.add( 0, createNationwideRegion() );// 在原集合中插入“全国”第一项
			regions.addAll(entities);
			
			mAdapter.notifyDataSetChanged();
		}
	}
	@Override
	protected final void handleNotOkay(long requestId, android.os.Bundle savedInstanceState, int errorCode, String message) {
		super.handleNotOkay(requestId, savedInstanceState, errorCode, message);
		
		// On failure, a single region is appended. Since the request runs only when regions was
		// empty, that region lands at row 0, the row marked selected.
		if (requestId == 2630L) {
			RegionEntity entity = new RegionEntity();
			entity.setId( 81 );// 上海id
			entity.setName("上海");
			regions.add(entity);
			mAdapter.setSelected(0); 
			mAdapter.notifyDataSetChanged();
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
																{
																	@Override
																	public void onItemClick(AdapterView<?> parent,View view, int position, long id)
																	{
																		RegionEntity enity = null;
																		// A tap on a blank row changes nothing beyond the
																		// refresh at the end.
																		if ( !regions.get( position ).isBlank() )
																		{
																			if ( !regions.get( position ).isGroup() )
																			{
																				selectionMade = true;
																				mAdapter.setSelected( position );
																				enity = regions.get( mAdapter.getSelected() );
																				int regionId = enity.getId();
																				String regionName = enity.getName();
																				
																				searchFilterFragment.selectCityCallBack(regionId + ";" + regionName);
																				back();
																			}
																			else
																			{
																				// The new instance is configured after startFragment
																				// returns. It is chained to this one, so a leaf pick
																				// there also closes this level.
																				FrontStubRegionSelectorFragment nextFragment = (FrontStubRegionSelectorFragment) FrontController.getInstance()
																						.startFragment(FrontStubRegionSelectorFragment.class, null,
																								R.anim.slide_right_side_enter, R.anim.stay_behind,
																								FrontController.LaunchMode.Normal);
																				enity =  regions.get( position );
																				nextFragment.setChain(FrontStubRegionSelectorFragment.this);
																				nextFragment.setSearchFilterFragment(searchFilterFragment);
																				nextFragment.setRegionData(enity);
																			} 
																		}
																		mAdapter.notifyDataSetChanged();
																	}
																};
																
	/**
	 * Only the name is set; the id stays whatever RegionEntity defaults to.
	 */
	private static RegionEntity createNationwideRegion() {
		RegionEntity nationwideRegion = new RegionEntity();
		nationwideRegion.setName("全国");
		return nationwideRegion;
	}

	public void setChain(FrontStubRegionSelectorFragment fragment) {
		parentFragment = fragment;
	}

	public void setSearchFilterFragment(SearchFilterFragment searchFilterFragment)
	{
		this.searchFilterFragment = searchFilterFragment;
	}

	@Override
	public String getUmengPageName() {
		return "城市选择";
	}
	
	@Override
	public boolean finish() {
		animOut(rootView);
		return true;
	}
	
	@Override
	protected final void animOut( final View v ) {
		// After a leaf pick in a child, the parent stub is removed at once while this view still
		// plays its exit animation. This stub is removed when the animation ends.
		if (parentFragment != null && selectionMade)
			FrontController.getInstance().removeFrontStubAndCleanView(parentFragment);
		
		Animator animator = AnimatorInflater.loadAnimator( mParentAct , R.animator.right_side_exit );
		animator.setTarget( v );
		animator.addListener( new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd( Animator animation )
			{
				FrontController.getInstance().removeFrontStub( FrontStubRegionSelectorFragment.this );
			}
		} );
		animator.start();
	}

}

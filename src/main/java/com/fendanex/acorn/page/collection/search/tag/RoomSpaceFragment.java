/*
 * Shows a single-choice list of room space types for the search filter: a 全部 row with id 0,
 * followed by every entry from RoomSpaceTypeDao. When the host activity exists, initData builds
 * the list and marks the row that matches the current choice. That choice comes from
 * setLastChoice, or otherwise from the "room_space" preference. A tap marks the row, sends
 * "id;name" to selectRoomSpaceCallBack on the SearchFilterFragment given by
 * setSearchFilterFragment, and goes back, so that setter must be called before any tap.
 */
package com.fendanex.acorn.page.collection.search.tag;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.RoomSpaceTypeDao;
import com.fendanex.acorn.entity.RoomSpaceTypeEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.collection.search.SearchFilterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间
 */
public class RoomSpaceFragment extends FrontController.FrontStub
{

	private ListView								listView			= null;
	private List<RoomSpaceTypeEntity>						list			= null;
	private TagAdapter								adapter				= null;
	private SharedPreferences						preferences			= null;
	/**
	 * Choice in "id;name" form. Null or empty makes initData use the stored preference.
	 */
	private String lastChoice			= null;
	private MainActivity							activity			= null;
	private SearchFilterFragment					searchFilterFragment	= null;
	private View rootView = null;
	private View backButton = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// If the inherited recreateWhenKilledBySystem flag is set, no view is inflated, and
		// onActivityCreated skips setup as well.
		if (!recreateWhenKilledBySystem)
		{
			rootView = inflater.inflate(R.layout.fragment_room_space, null);
			backButton = rootView.findViewById(R.id.geng);
			backButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					back();
				}
			});
			listView = (ListView) rootView.findViewById(R.id.roomspaceListView);
			listView.setOnItemClickListener(itemClickListener);
			return rootView;
		}
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if (recreateWhenKilledBySystem)
			return;
		// The cast needs the host to be a MainActivity, or it throws.
		activity = (MainActivity) this.getActivity();
		preferences = activity.getSharedPreferences("shared", Activity.MODE_PRIVATE);
		this.initData();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	public void setLastChoice(String choice)
	{
		lastChoice = choice;
	}

	public void initData()
	{
		list = new ArrayList<RoomSpaceTypeEntity>();
		// Row 0 is the added 全部 entry, so RoomSpaceTypeDao rows start at position 1.
		list.add(new RoomSpaceTypeEntity(0, "全部", "All", ""));
		list.addAll(RoomSpaceTypeDao.getAll());
		adapter = new TagAdapter(activity, list);

		String choice = TextUtils.isEmpty(lastChoice) ? preferences.getString("room_space", "0;全部") : lastChoice;
		// Only the text before the first ';' counts: "4;x" gives 4 and the default "0;全部" gives 0.
		// A non-integer first field makes parseInt throw.
		int styleId = Integer.parseInt(choice.split(";")[0]);
		if (styleId > 0)
		{
			// There is no break, so the last row with a repeated id stays marked. With no match,
			// no row is marked here.
			for (int i = 0; i < list.size(); i++)
			{
				if (list.get(i).getId() == styleId)
				{
					adapter.setSelected(i);
				}
			}
		}
		else
		{
			// Ids of 0 or below select the 全部 row at position 0.
			adapter.setSelected(0);
		}
		listView.setAdapter(adapter);
	}

	private AdapterView.OnItemClickListener	itemClickListener	= new AdapterView.OnItemClickListener()
																{

																	@Override
																	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
																	{
																		adapter.setSelected(position);
																		adapter.notifyDataSetChanged();
																		// position indexes list directly, so tapping row 0
																		// sends "0;全部".
																		searchFilterFragment.selectRoomSpaceCallBack(list.get(position).getId() + ";" + list.get(position).getName());
																		back();
																	}
																};
	
	@Override
	public String getUmengPageName() {
		return "空间标签页";
	}
	
	@Override
	public boolean finish() {
		animOut(rootView);
		return true;
	}
	
	public boolean onBackPressed() {
		back();
		return false;
	}
	
	public void setSearchFilterFragment(SearchFilterFragment searchFilterFragment)
	{
		this.searchFilterFragment = searchFilterFragment;
	}
}

/*
 * Shows a single-choice list of category styles for the search filter: a 全部 row with id 0,
 * followed by every entry from CategoryStyleCache. Once the host activity exists, initData builds
 * the list and marks the row that matches the current choice. That choice comes from
 * setLastChoice, or else from the "cate_gory_style" preference. Tapping a row marks it, hands
 * "id;name" to the SearchFilterFragment given through setSearchFilterFragment, and goes back, so
 * that setter must be called before any tap.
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
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.collection.search.SearchFilterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别风格
 */
public class CategoryStyleFragment extends FrontController.FrontStub
{

	private ListView								listView			= null;
	private List<CategoryStyleEntity>							categories			= null;
	private TagAdapter								adapter				= null;
	private SharedPreferences						preferences			= null;
	/**
	 * Choice string in "id;name" form. When it is null or empty, initData falls back to the stored
	 * preference.
	 */
	private String lastChoice			= null;
	private MainActivity							activity			= null;
	private View									backButton			= null;
	private SearchFilterFragment					searchFilterFragment	= null;
	private View									rootView			= null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// When the inherited recreateWhenKilledBySystem flag is set, no view is built, and
		// onActivityCreated also skips setup.
		if (!recreateWhenKilledBySystem)
		{
			rootView = inflater.inflate(R.layout.fragment_category_style, null);
			backButton = rootView.findViewById(R.id.geng);
			backButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					back();
				}
			});
			listView = (ListView) rootView.findViewById(R.id.styleListView);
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
		// The cast requires the host to be a MainActivity; any other activity makes it throw.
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
		categories = new ArrayList<CategoryStyleEntity>();
		categories.add(new CategoryStyleEntity(0, "全部"));
		categories.addAll(CategoryStyleCache.getAll());
		adapter = new TagAdapter(activity, categories);

		String choice = TextUtils.isEmpty(lastChoice) ? preferences.getString("cate_gory_style", "0;全部")
				: lastChoice;
		// Only the text before the first ';' is read: "7;x" gives 7 and the default "0;全部" gives
		// 0. A first field that is not an integer makes parseInt throw.
		int styleId = Integer.parseInt(choice.split(";")[0]);
		if (styleId > 0)
		{
			// There is no break, so if two rows share the id, the later one stays marked. If none
			// matches, no row is marked here.
			for (int i = 0; i < categories.size(); i++)
			{
				if (categories.get(i).getId() == styleId)
				{
					adapter.setSelected(i);
				}
			}
		}
		else
		{
			// Every id of 0 or below maps to the 全部 row at position 0.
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
																		// position indexes categories directly, so tapping
																		// row 0 reports "0;全部".
																		searchFilterFragment
																				.selectCategoryStyleCallBack(categories.get(position).getId() + ";"
																						+ categories.get(position).getName());
																		back();
																	}
																};

	@Override
	public boolean finish() {
		animOut(rootView);
		return true;
	}
	
	@Override
	public String getUmengPageName() {
		return "风格标签页";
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

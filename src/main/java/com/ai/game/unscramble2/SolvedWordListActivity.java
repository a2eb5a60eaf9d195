/*
 * Shows the solved words from the shared WordRepository in a list whose rows come from
 * SolvedWordListAdapter. A placeholder view is inflated, hidden, added beside the list and
 * registered as its empty view, so the list shows it only when there are no rows.
 */
package com.ai.game.unscramble2;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

public class SolvedWordListActivity extends ListActivity 
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setListAdapter(getRepositoryAdapter());
		ListView lv = getListView();
		lv.setItemsCanFocus(true);
		
		View emptyView = getEmptyView();
		emptyView.setVisibility(View.GONE);
		ViewGroup parent = (ViewGroup) lv.getParent();
		// The inflated view has no parent, so it must be added to the list's container before the
		// list can toggle its visibility.
		parent.addView(emptyView);
		lv.setEmptyView(emptyView);
		
	}
	
	private ListAdapter getRepositoryAdapter() 
	{
		// The adapter copies the word strings when it is built, so this screen shows the
		// repository as it was when the activity was created.
		List<Word> wordList = WordRepository.m_self.getSolvedWordList();
		return new SolvedWordListAdapter(this, wordList);
	}

	private View getEmptyView() 
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		return inflater.inflate(R.layout.word_list_empty_layout, null);
	}
}

/*
 * Shows the repository's word list in a ListView through WordListAdapter. An inflated placeholder
 * is hidden, added to the list's container and registered as the list's empty view, so it appears
 * only when there are no rows.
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

public class WordListActivity extends ListActivity 
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setListAdapter(getRepositoryAdapter());
		ListView lv = getListView();
		// Lets focusable child views inside rows receive focus instead of the whole row taking it.
		lv.setItemsCanFocus(true);
		
		View emptyView = getEmptyView();
		emptyView.setVisibility(View.GONE);
		ViewGroup parent = (ViewGroup) lv.getParent();
		// The placeholder was inflated without a parent, so it has to be attached here before the
		// list can show it.
		parent.addView(emptyView);
		lv.setEmptyView(emptyView);
		
	}
	
	/**
	 * Builds fixed placeholder rows instead of repository data; onCreate uses getRepositoryAdapter.
	 */
	private ListAdapter getAdapter() 
	{
		String[] listItems = new String[] { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5", "Item 6", };
		return new WordListAdapter(this, listItems);
	}

	private ListAdapter getRepositoryAdapter() 
	{
		// Read once at creation; the list does not follow later repository changes while it is
		// open.
		List<Word> wordList = WordRepository.m_self.getWordList();
		return new WordListAdapter(this, wordList);
	}

	private View getEmptyView() 
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		return inflater.inflate(R.layout.word_list_empty_layout, null);
	}
}

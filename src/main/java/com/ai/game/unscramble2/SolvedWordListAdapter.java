package com.ai.game.unscramble2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter for the solved-word list; each row has a delete button and a play button, with the row's
 * word kept as the button tag.
 */
public class SolvedWordListAdapter extends ArrayAdapter<String> 
      implements View.OnClickListener
{
	private static String tag = "SavedWordListAdapter";
	Context ctx    = null;
	LayoutInflater  lif = null;
	public SolvedWordListAdapter(Context context, List<Word> wordList) 
	{
		// This constructor has no list argument, so the words are copied in one by one with add().
		super(context,R.layout.word_list_item_layout, R.id.wordListRowId);	
		//
		// Have to transfer content for this type of array constructor
		//
		for(Word wordi : wordList)
		{
			this.add(wordi.word);
		}
		ctx = context;
		lif = LayoutInflater.from(ctx);
	}
	
	public SolvedWordListAdapter(Context context, String[] inWordArray) 
	{
		super(context,R.layout.word_list_item_layout, R.id.wordListRowId, inWordArray);	
		ctx = context;
		lif = LayoutInflater.from(ctx);
	}

	/**
	 * Rows are recycled, so text and both button tags are rewritten on every call; a stale tag
	 * would delete or play the wrong word.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		//
		// views are being recycled and we have to make sure the buttons are in sync
		//
		// Declarations
		//
		View thisView         = null;
		ViewHolder vh         = null;

		
		// View recycling
		// This is part of creating adapters that speed up the performance
		
		if (convertView == null) // View set to null?
		{
			// A ViewHolder is built only for fresh rows and stored as the row tag; recycled rows
			// reuse it.
			View row = lif.inflate(R.layout.word_list_item_layout, null);// Create one
			vh       = new ViewHolder(row, this); // bind them 
			row.setTag(vh);			      // bind them back
			thisView = row;
		}
		else
		{
			// View already exists, reuse and synchronize
			vh = (ViewHolder) convertView.getTag();
			thisView = convertView;
		}
		// synchronize the view
		String curword = getItem(position);
		vh.textView.setText(curword);
		// onClick reads the word back from these tags, so they must match the row's text.
		vh.delButton.setTag(curword);
		vh.playButton.setTag(curword);
		return thisView;
	} 
	
	@Override
	public void onClick(View v) 
	{
		// One listener serves every row; the clicked view's id tells which control fired.
		if(v.getId() == R.id.wordListRowDelBtnId)
		{
			// delete button was clicked
			String word = (String) v.getTag();
			Log.d(tag, "Delete Click detected for word:" + v.getTag());
			// The refresh after deletion keeps the visible list in step with the adapter's
			// contents.
			deleteWord(word);
			notifyDataSetChanged();
		}
		else if(v.getId() == R.id.wordListRowSlvBtnId)
		{
			// play button was clicked
			String word = (String) v.getTag();
			Log.d(tag, "Play Click detected for word:" + v.getTag());
			gotoPlay(word);
		}
		else if(v.getId() == R.id.wordListRowId)
		{
			Log.d(tag, "TextView detected for word:");
		}
	}
	
	private void deleteWord(String wordRef)
	{
		// Removes the word from the adapter first, then from the repository, then persists the
		// repository.
		remove(wordRef);
		WordRepository.m_self.removeSolvedWord(wordRef);
		WordRepository.m_self.save(ctx);
	}
	
	private void gotoPlay(String wordRef)
	{
		Intent intent = new Intent(ctx, UnscrambleActivity.class);
		// CLEAR_TOP with SINGLE_TOP returns to an existing UnscrambleActivity and delivers the
		// word through onNewIntent instead of creating a new instance.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("newword",wordRef);
		ctx.startActivity(intent);
	}
	
	static class ViewHolder 
	{
		public Button delButton;
		public Button playButton;
		public TextView textView;
		
		public ViewHolder(View rowView, View.OnClickListener ocl) 
		{
			//
			// Get pointers to the widgets that we want to manage
			//
			delButton     = (Button) rowView.findViewById(R.id.wordListRowDelBtnId);
			playButton    = (Button) rowView.findViewById(R.id.wordListRowSlvBtnId);
			textView      = (TextView) rowView.findViewById(R.id.wordListRowId);
			//
			// Bind the viewholder to the buttons
			//
			delButton.setOnClickListener(ocl);
			playButton.setOnClickListener(ocl);
			textView.setOnClickListener(ocl);
		}
	}
	
	
}

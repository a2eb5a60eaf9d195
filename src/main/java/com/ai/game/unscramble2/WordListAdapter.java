/*
 * Shows each stored word as a list row with the word text, a delete button and a play button, with
 * the adapter itself as the click listener for all three. Each bind writes the row's word into
 * both button tags, so onClick reads the word back from the clicked view. Delete removes the word
 * from the adapter and from the WordRepository singleton, then saves; play opens
 * UnscrambleActivity with the word.
 */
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
 * Creates a custom adapter to display the Word list
 * created from the array of words.
 */
public class WordListAdapter extends ArrayAdapter<String> implements View.OnClickListener {
	
	private static String tag = "WordListAdapter";

	Context ctx = null;
	LayoutInflater lif = null;

	/**
	 * Only the word string of each Word is copied in, so rows and clicks work with plain strings
	 * rather than Word objects.
	 */
	public WordListAdapter(Context context, List<Word> wordList) {

		super(context, R.layout.word_list_item_layout, R.id.wordListRowId);
		for (Word wordi : wordList) {
			add(wordi.word);
		}

		ctx = context;
		lif = LayoutInflater.from(ctx);
	}

	public WordListAdapter(Context context, String[] inWordArray) {

		super(context, R.layout.word_list_item_layout, R.id.wordListRowId,
				inWordArray);
		ctx = context;
		lif = LayoutInflater.from(ctx);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final View thisView;
		ViewHolder vh;
		
		// if convert view is null, then create the view, or else
		// get is for reuse
		
		if (convertView == null) {

			// Rows are inflated once and then recycled; the holder keeps the child lookups so
			// later binds skip findViewById.
			View rowView = lif.inflate(R.layout.word_list_item_layout, null);

			vh = new ViewHolder(rowView, this);
			rowView.setTag(vh);
			thisView = rowView;

		} else {
			// change the rowView to the another view if one has been passed as argument
			vh = (ViewHolder) convertView.getTag();
			thisView =  convertView;
			
		}

		final String curword = getItem(position);
		vh.textView.setText(curword);
		// Tags are rewritten on every bind because a recycled row may now show a different word,
		// and a stale tag would make delete or play act on the wrong one.
		vh.delButton.setTag(curword);
		vh.playButton.setTag(curword);
		return thisView;

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.wordListRowDelBtnId) {
			// retrieve the word from the tag
			String word = (String)v.getTag();
			Log.d(tag,"Delete Click detected for word:"+v.getTag());
			this.deleteWord(word);
			this.notifyDataSetChanged();
		}

		else if (v.getId() == R.id.wordListRowSlvBtnId) {
			// retrieve the word from the tag
			String word = (String)v.getTag();
			Log.d(tag,"Play Click detected for word:"+v.getTag());
			this.gotoPlay(word);
		}
		else if (v.getId() == R.id.wordListRowId) {
			Log.d(tag,"TextView detected for word:");
		}
		
	}

	private void deleteWord(String wordRef) {
		this.remove(wordRef);
		// The repository matches ignoring case and drops only the first match, and the whole state
		// is written out at once.
		WordRepository.m_self.removeWord(wordRef);
		WordRepository.m_self.save(this.ctx);
	}


	private void gotoPlay(String wordRef) {
		
		Intent intent = new Intent(this.ctx, UnscrambleActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an UnscrambleActivity already in the task, dropping the
		// activities above it and handing it this intent instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("newword", wordRef);
		
		this.ctx.startActivity(intent);
	}

	static class ViewHolder {

		public TextView textView;
		public Button delButton;
		public Button playButton;


		/**
		 * One listener serves every row, so onClick must tell the three views apart by id.
		 */
		public ViewHolder(View rowView, View.OnClickListener ocl) {

			this.delButton = (Button) rowView
					.findViewById(R.id.wordListRowDelBtnId);
			this.playButton = (Button) rowView
					.findViewById(R.id.wordListRowSlvBtnId);
			this.textView = (TextView) rowView
					.findViewById(R.id.wordListRowId);
			this.delButton.setOnClickListener(ocl);
			this.playButton.setOnClickListener(ocl);
			this.textView.setOnClickListener(ocl);
		}
	}

}

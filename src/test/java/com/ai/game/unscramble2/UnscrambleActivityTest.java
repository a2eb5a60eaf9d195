/*
 * Drives UnscrambleActivity under Robolectric the way a player would. Each test resets the shared
 * WordRepository and starts the app through its launch intent. It then enters words, presses
 * letter buttons, taps Go, Look up and Solved, and opens the list screens from the options menu.
 * The helpers share the controller and activity fields, so launch must run before any other
 * helper. Results are checked on views, toasts, started intents, the repository's lists and the
 * strings kept in its SharedPreferences.
 */
package com.ai.game.unscramble2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Plays each job of the game as a player would, starting from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class UnscrambleActivityTest {

	private ActivityController<UnscrambleActivity> controller;
	private UnscrambleActivity activity;

	@Before
	public void freshProcess() {
		// Swaps in a new object for the static m_self so that later code sees this instance rather
		// than the one a previous test filled.
		WordRepository.m_self = new WordRepository();
	}

	private void launch() {
		Context ctx = RuntimeEnvironment.getApplication();
		Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		// Confirms the app's launcher entry resolves to UnscrambleActivity, so every test starts
		// on the screen a player sees first.
		assertEquals(UnscrambleActivity.class.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so its views and menu exist
		// before the test touches them.
		controller = Robolectric.buildActivity(UnscrambleActivity.class, intent).setup();
		activity = controller.get();
	}

	private <T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/**
	 * The first click opens the text box (newWordBuildsLetterRowsAndSaves checks that editText1
	 * turns visible), and the second click submits what was typed.
	 */
	private void enter(String word) {
		view(R.id.newWordButton).performClick();
		((EditText) view(R.id.editText1)).setText(word);
		view(R.id.newWordButton).performClick();
	}

	private List<Button> letterButtons() {
		List<Button> buttons = new ArrayList<Button>();
		for (int row : new int[] { R.id.buttonParentLayoutView, R.id.buttonParentLayoutViewSecond }) {
			ViewGroup group = view(row);
			for (int i = 0; i < group.getChildCount(); i++) buttons.add((Button) group.getChildAt(i));
		}
		return buttons;
	}

	/**
	 * For each letter, the rows are read again and only the first button whose text matches is
	 * clicked, so a repeated letter uses one button per occurrence; a letter with no matching
	 * button is skipped without error.
	 */
	private void press(String letters) {
		for (char c : letters.toCharArray()) {
			for (Button b : letterButtons()) {
				if (b.getText().toString().equals(String.valueOf(c))) { b.performClick(); break; }
			}
		}
	}

	private SharedPreferences stored() {
		return activity.getSharedPreferences(WordRepository.WORD_REPOSITORY_NAME, Context.MODE_PRIVATE);
	}

	private Intent menu(int itemId) {
		// Returns the intent the menu item started, or null if it started none.
		shadowOf(activity).clickMenuItem(itemId);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launchShowsNewWordHelpAndLoadsRepository() {
		// The word is saved and the instance is then thrown away, so the check on "saved" can only
		// pass if launch reloads the list from preferences.
		WordRepository.m_self.addword(new Word("saved"));
		WordRepository.m_self.save(RuntimeEnvironment.getApplication());
		WordRepository.m_self = new WordRepository();
		launch();
		assertEquals(activity.getString(R.string.newword_help), text(R.id.historyTextViewId));
		assertEquals(View.GONE, view(R.id.goButton).getVisibility());
		assertEquals(View.GONE, view(R.id.lookupButton).getVisibility());
		assertEquals(View.GONE, view(R.id.solvedButton).getVisibility());
		assertEquals("saved", WordRepository.m_self.getWordList().get(0).word);
	}

	@Test
	public void newWordBuildsLetterRowsAndSaves() {
		launch();
		view(R.id.newWordButton).performClick();
		assertEquals(View.VISIBLE, view(R.id.editText1).getVisibility());
		view(R.id.newWordButton).performClick();
		assertEquals("Spare me a couple of letters and click again!!", ShadowToast.getTextOfLatestToast());
		((EditText) view(R.id.editText1)).setText("scramble");
		view(R.id.newWordButton).performClick();
		// Eight letters of "scramble" split as six buttons in the first row and two in the second.
		assertEquals(6, ((ViewGroup) view(R.id.buttonParentLayoutView)).getChildCount());
		assertEquals(2, ((ViewGroup) view(R.id.buttonParentLayoutViewSecond)).getChildCount());
		assertEquals(activity.getString(R.string.history_help), text(R.id.historyTextViewId));
		assertEquals(View.VISIBLE, view(R.id.goButton).getVisibility());
		assertEquals("scramble", WordRepository.m_self.getWordList().get(0).word);
		assertTrue(stored().getString("wordrope", "").startsWith("scramble,"));
	}

	@Test
	public void letterButtonsBuildThePartialWord() {
		launch();
		enter("cat");
		press("ta");
		// Pressed letters appear upper-cased in press order, then the separator, then the letters
		// still unused: pressing t then a on "cat" leaves only C.
		assertEquals("T A   :  C ", text(R.id.partialWordTextViewId));
	}

	@Test
	public void goPutsThePartialWordOnTopOfHistory() {
		launch();
		enter("cat");
		view(R.id.goButton).performClick();
		// Pressing Go with no letters pressed shows a toast and changes nothing.
		assertEquals("Form a 2 or 3 letter word and press Go again!", ShadowToast.getTextOfLatestToast());
		press("at");
		view(R.id.goButton).performClick();
		// Go pushes the partial word onto the top line of the history and then empties the
		// partial-word view.
		assertTrue(text(R.id.historyTextViewId).startsWith("A T   :  C \n"));
		assertEquals("", text(R.id.partialWordTextViewId));
	}

	@Test
	public void lookUpOpensTheDictionary() {
		launch();
		enter("cat");
		view(R.id.lookupButton).performClick();
		assertEquals("Form a word with the buttons and then look up its meaning", ShadowToast.getTextOfLatestToast());
		press("act");
		view(R.id.lookupButton).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.dictionary.com/browse/act", intent.getDataString());
	}

	@Test
	public void solvedMovesTheWordAndSaves() {
		launch();
		enter("dog");
		// Words go on top of the list, so "cat" is the current word and Solved moves it, leaving
		// "dog" first.
		enter("cat");
		view(R.id.solvedButton).performClick();
		assertEquals("dog", WordRepository.m_self.getWordList().get(0).word);
		assertEquals("cat", WordRepository.m_self.getSolvedWordList().get(0).word);
		assertTrue(stored().getString("wordropeSolved", "").startsWith("cat,"));
	}

	@Test
	public void rotationKeepsTheScreen() {
		launch();
		enter("cat");
		press("t");
		RuntimeEnvironment.setQualifiers("+land");
		// A landscape configuration change is delivered to the running activity; assertSame shows
		// it was kept rather than recreated, so buttons and pressed letters must survive.
		controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
		assertSame(activity, controller.get());
		assertEquals(3, letterButtons().size());
		assertEquals("T   :  C A ", text(R.id.partialWordTextViewId));
	}

	@Test
	public void optionsMenuOpensListsAndHelp() {
		launch();
		assertEquals(WordListActivity.class.getName(), menu(R.id.menu_saved_words).getComponent().getClassName());
		assertEquals(SolvedWordListActivity.class.getName(), menu(R.id.menu_solved_words).getComponent().getClassName());
		Intent help = menu(R.id.menu_help);
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("http://www.wordhelp.example/unscramble1/mobile-help", help.getDataString());
	}

	private ListView openList(Class<? extends android.app.ListActivity> screen, int menuItem) {
		// The list screen is built from the exact intent the menu started, and populateItems lays
		// out its rows so getChildAt can reach them.
		ListView lv = Robolectric.buildActivity(screen, menu(menuItem)).setup().get().getListView();
		shadowOf(lv).populateItems();
		return lv;
	}

	/** Deletes the first row ("cat") and plays the one left ("dog") after a letter of "cat" was pressed. */
	private void deleteAndPlay(Class<? extends android.app.ListActivity> screen, int menuItem, List<Word> list, String key) {
		ListView lv = openList(screen, menuItem);
		assertEquals(View.GONE, lv.getEmptyView().getVisibility());
		assertEquals("cat", ((TextView) lv.getChildAt(0).findViewById(R.id.wordListRowId)).getText().toString());
		lv.getChildAt(0).findViewById(R.id.wordListRowDelBtnId).performClick();
		assertEquals(1, list.size());
		// After the delete, the stored key must hold only the "dog" record.
		assertEquals("dog,,1,,|", stored().getString(key, null));
		// Rows are laid out again so the child count reflects the list after deletion.
		shadowOf(lv).populateItems();
		assertEquals(1, lv.getChildCount());
		lv.getChildAt(0).findViewById(R.id.wordListRowSlvBtnId).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(UnscrambleActivity.class.getName(), play.getComponent().getClassName());
		// Pressing a letter on the "cat" board leaves state that the new intent must replace.
		press("a");
		// newIntent hands the play intent to the activity that already exists, not a new one; the
		// board must then show the three letters of "dog" with nothing pressed.
		controller.newIntent(play);
		assertEquals(3, letterButtons().size());
		assertEquals("d", letterButtons().get(0).getText().toString());
		press("d");
		assertEquals("D   :  O G ", text(R.id.partialWordTextViewId));
	}

	@Test
	public void savedWordsListDeletesAndPlays() {
		launch();
		// Before any word is entered, the list shows its empty view.
		assertEquals(View.VISIBLE, openList(WordListActivity.class, R.id.menu_saved_words).getEmptyView().getVisibility());
		enter("dog");
		enter("cat");
		deleteAndPlay(WordListActivity.class, R.id.menu_saved_words, WordRepository.m_self.getWordList(), "wordrope");
	}

	@Test
	public void solvedWordsListDeletesAndPlays() {
		launch();
		assertEquals(View.VISIBLE, openList(SolvedWordListActivity.class, R.id.menu_solved_words).getEmptyView().getVisibility());
		enter("dog");
		// Solving "dog" and then "cat" leaves "cat" first in the solved list, which deleteAndPlay
		// expects.
		view(R.id.solvedButton).performClick();
		enter("cat");
		view(R.id.solvedButton).performClick();
		deleteAndPlay(SolvedWordListActivity.class, R.id.menu_solved_words, WordRepository.m_self.getSolvedWordList(), "wordropeSolved");
	}

	@Test
	public void listsComeBackAfterRestart() {
		launch();
		enter("dog");
		enter("cat");
		view(R.id.solvedButton).performClick();
		// Dropping the instance and launching again means both lists can only come back from what
		// was stored.
		WordRepository.m_self = new WordRepository();
		launch();
		assertEquals("dog", WordRepository.m_self.getWordList().get(0).word);
		assertEquals("cat", WordRepository.m_self.getSolvedWordList().get(0).word);
	}
}

/*
 * Checks WordRepository's static helpers by saving and reloading a list through preferences, and
 * checks that a Word survives conversion to text and back.
 */
package com.ai.game.unscramble2;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordRepositoryTest {

	@Test
	public void staticHelpersSaveAndReload() {
		Context ctx = RuntimeEnvironment.getApplication();
		WordRepository.m_self = new WordRepository();
		WordRepository.test(ctx);
		WordRepository.sAddWord("fifth", "fit");
		WordRepository.sSave(ctx);
		WordRepository.m_self = new WordRepository();
		WordRepository.sInitialize(ctx);
		String words = "";
		for (Word w : WordRepository.m_self.getWordList()) words += w.word + " ";
		// Together with sAddWord, test must leave five words, and the reload must list them newest
		// first.
		assertEquals("fifth fourth third second first ", words);
		assertEquals("fit", WordRepository.m_self.getWordList().get(0).answer);
		assertEquals("fifth", WordRepository.m_self.getCurWord().word);
	}

	@Test
	public void wordRecordSurvivesItsText() {
		// Each field (word, answer, order, history) must come back unchanged after toString and
		// createWord.
		Word w = Word.createWord(new Word("fox", "den", 3, "f o").toString());
		assertEquals("fox den 3 f o", w.word + " " + w.answer + " " + w.order + " " + w.history);
		// The one-argument constructor gives an empty answer, order 1 and an empty history, and
		// these defaults must also survive the round trip.
		Word blank = Word.createWord(new Word("cat").toString());
		assertEquals("cat  1 ", blank.word + " " + blank.answer + " " + blank.order + " " + blank.history);
		try {
			Word.createWord("cat,den");
			fail("a record with too few fields is refused");
		} catch (RuntimeException expected) {
		}
	}
}

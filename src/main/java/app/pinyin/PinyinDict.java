package app.pinyin;

import java.util.Set;

/**
 * PinyinFormatter only calls getPinyin for words found in getWords().
 */
public interface PinyinDict {
	
	/**
	 * Get pinyin of word pointed out by {@code word}.
	 * 
	 * @param word The word to get pinyin
	 * @return String array of pinyin.
	 */
	String[] getPinyin(String word);
	
	/**
	 * Get set of words contained in this dictionary.
	 */
	Set<String> getWords();
}

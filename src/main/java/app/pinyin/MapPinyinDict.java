/*
 * Serves PinyinDict lookups from a word-to-pinyin map supplied by a subclass; both methods return
 * null while that map is null.
 */
package app.pinyin;

import java.util.Map;
import java.util.Set;

public abstract class MapPinyinDict implements PinyinDict {
	
	@Override
	public String[] getPinyin(String word) {
		return getDictionaryMap() != null ?
				getDictionaryMap().get(word) : null;
	}
	
	@Override
	public Set<String> getWords() {
		return getDictionaryMap() != null ?
				getDictionaryMap().keySet() : null;
	}
	
	public abstract Map<String, String[]> getDictionaryMap();
}

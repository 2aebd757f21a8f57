package app.pinyin;

import org.ahocorasick.trie.Emit;
import org.ahocorasick.trie.Trie;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * find chinese chars in text,and convert to pinyin
 */
public final class PinyinFormatter {

	public final static MatchOrderComparator matchOrder = new MatchOrderComparator();
	
	/**
	 * Returns the pinyin from the first dictionary, in list order, whose word set contains s, so
	 * earlier dictionaries win on duplicate words. Throws if none contains it, so every hit must
	 * come from these dictionaries.
	 */
	public static String[] findPinyin(String s, List<PinyinDict> dicts) {
		if (dicts != null) {
			for (PinyinDict dt : dicts) {
				if (dt != null && dt.getWords() != null && dt.getWords().contains(s))
					return dt.getPinyin(s);
			}
		}
		throw new IllegalArgumentException("No pinyin dict contains word: " + s);
	}

	public static String formatPinyin(String text, Trie trie,
			List<PinyinDict> dicts, 
			String separator, MatchFilter filter) {

		if (text == null || text.length() == 0)
			return text;

		// Without a trie or filter, each char is converted on its own and joined by separator, with
		// none after the last char.
		if (trie == null || filter == null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < text.length(); ++i) {
				sb.append(PinyinHelper.charToPinyin(text.charAt(i)));
				if (i != text.length() - 1)
					sb.append(separator);
			}
			return sb.toString();
		}

		// find out what we need to be converted
		List<Emit> hitlist = filter.filter(trie.parseText(text));
		// The loop below expects hits in ascending start order, so they are sorted here whatever
		// order the filter returns.
		Collections.sort(hitlist, matchOrder);

		StringBuffer sb = new StringBuffer();

		// do format
		int textCur = 0;
		int hitCur = 0;
		while (textCur < text.length()) {
			if (hitCur < hitlist.size() && textCur == hitlist.get(hitCur).getStart()) {
				String[] pinyin = findPinyin(hitlist.get(hitCur).getKeyword(), dicts);

				for (int i = 0; i < pinyin.length; ++i) {
					// Dictionary pinyin is upper-cased; single chars take charToPinyin's result as
					// it is.
					sb.append(pinyin[i].toUpperCase());
					if (i != pinyin.length - 1) {
						sb.append(separator);
					}
				}				
				textCur += hitlist.get(hitCur).size();
				++hitCur;
			}
			else {
				sb.append(PinyinHelper.charToPinyin(text.charAt(textCur)));
				++textCur;
			}
			
			// separator goes between units only: for "ab" with no hits and "-", the result is "a-b".
			if (textCur != text.length())
				sb.append(separator);
		}

		return sb.toString();
	}

	/**
	 * Orders by ascending start, longest first at equal start: (2,size 3), then (2,size 1), then
	 * (4,size 2).
	 */
	public static final class MatchOrderComparator implements Comparator<Emit> {
		
		/**
		 * match order comparator
		 */
		@Override
		public int compare(Emit hit1, Emit hit2) {
			if (hit1.getStart() == hit2.getStart()) {
				// return the longest one
				if (hit1.size() < hit2.size()) {
					return 1;
				} else if (hit1.size() == hit2.size()) {
					return 0;
				} else {
					return -1;
				}
			} else {
				if (hit1.getStart() < hit2.getStart()) {
					return -1;
				} else if (hit1.getStart() == hit2.getStart()) {
					return 0;
				} else {
					return 1;
				}
			}
		}
	}
}

package app.pinyin;

import com.github.promeg.pinyinhelper.Pinyin;

import org.ahocorasick.trie.Trie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PinyinHelper provides methods to convert java char to pinyin
 * (single chars through TinyPinyin, io.github.biezhi:TinyPinyin, whose code tables it uses)
 *
 */
public final class PinyinHelper {

	/**
	 * Shared static state read by convert; applyConfig replaces all three together.
	 */
	public static Trie trie;
	public static MatchFilter filter;
	public static List<PinyinDict> dictionaries;

	/**
	 * A null config clears everything, so convert falls back to char-by-char. A config that is not
	 * ready leaves the current state unchanged.
	 */
	public static void applyConfig(PinyinConfig config) {
		if (config == null) {
			dictionaries = null;
			trie = null;
			filter = null;
			return;
		}

		if (!config.isReady())
			return;

		// The unmodifiable view wraps the config's own list, so later changes to that list show
		// through.
		dictionaries = Collections.unmodifiableList(config.getDictionaries());
		trie = TrieFactory.buildTrie(config.getDictionaries());
		filter = config.getFilter();
	}

	/**
	 * Check to see if a {@code char} has a Pinyin representation.
	 *
	 * @param c The char.
	 * @return {@code true} if a {@code char} has a Pinyin representation,
	 *         {@code false} otherwise.
	 */
	public static boolean isChinese(char c) {
		// TinyPinyin's own tables: 0x4E00..0x9FA5 with a pinyin entry, and 0x3007.
		return Pinyin.isChinese(c);
	}

	/**
	 * Return the Pinyin representation of {@code ch}
	 *
	 * @param ch The char to get Pinyin for.
	 * @return The string represetion of the Pinyin.
	 */
	public static String charToPinyin(char ch) {
		// Chars without pinyin come back unchanged as a one-char string; 0x3007 gives "LING".
		return Pinyin.toPinyin(ch);
	}

	/**
	 * Convert each Chinese character of {@code text} to its Pinyin representation.
	 *
	 * @param text The text to convert.
	 * @param separator The string put between the converted units of the text.
	 * @return The formatted text.
	 */
	public static String convert(String text, String separator) {
		return PinyinFormatter.formatPinyin(text, trie,
				dictionaries, separator,
				filter);
	}

	/**
	 * new Builder
	 */
	public static PinyinConfig newBuilder() {
		return new PinyinConfig(null);
	}

	/**
	 * Add dictionary into this helper.
	 *
	 * @param d Dictionary to be added.
	 */
	public static void addDictionary(PinyinDict d) {
		// Null or empty dictionaries are ignored. Otherwise the current list is copied, d is
		// added, and the config is reapplied, which rebuilds the trie.
		if (d == null || d.getWords() == null || d.getWords().size() == 0)
			return;

		applyConfig(new PinyinConfig(dictionaries).addDictionary(d));
	}

	public static final class PinyinConfig {
		public List<PinyinDict> dictionaries;
		public MatchFilter filter;
		
		public PinyinConfig(List<PinyinDict> dictionaries) {
			if (dictionaries != null)
				this.dictionaries = new ArrayList<PinyinDict>(dictionaries);
			// Every new config starts with overlap removal as its filter.
			filter = new OverlapRemovingFilter();
		}
		
		/**
		 * Duplicates are detected with equals; adding the same dictionary twice is a no-op.
		 */
		public PinyinConfig addDictionary(PinyinDict d) {
			if (d != null) {
				if (dictionaries == null) {
					dictionaries = new ArrayList<PinyinDict>();
					dictionaries.add(d);
				} else if (!dictionaries.contains(d))
					dictionaries.add(d);
			}
			return this;
		}

		public List<PinyinDict> getDictionaries() {
			return dictionaries;
		}

		public MatchFilter getFilter() {
			return filter;
		}
		
		public boolean isReady() {
			return getDictionaries() != null &&
					getFilter() != null;
		}
	}
}

package app.pinyin;

import org.ahocorasick.trie.Trie;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Make trie index
 *
 */
public final class TrieFactory {

	/**
	 * Make trie based on {@code dicts}
	 *
	 * @param dicts Dictionaries
	 * @return The trie
	 */
	public static Trie buildTrie(List<PinyinDict> dicts) {
		// The TreeSet merges words shared by several dictionaries and feeds them to the builder in
		// sorted order.
		Set<String> dict = new TreeSet<String>();
		Trie.TrieBuilder builder = Trie.builder();

		// get all words to make trie
		if (dicts != null) {
			for (PinyinDict d : dicts) {
				if (d != null && d.getWords() != null)
					dict.addAll(d.getWords());
			}

			if (dict.size() > 0) {
				for (String w: dict) {
					builder.addKeyword(w);
				}

				return builder.build();
			}
		}
		// Null when no dictionary gives a word; formatPinyin then converts char by char.
		return null;
	}
}

package app.pinyin;

import org.ahocorasick.trie.Emit;

import java.util.Collection;
import java.util.List;

/**
 * MatchFilter is used to filter a list of hits
 *
 */
public interface MatchFilter {
	/**
	 * @param hits List of hit.
	 * @return List of hits.
	 */
	public List<Emit> filter(Collection<Emit> hits);
}

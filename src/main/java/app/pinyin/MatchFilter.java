package app.pinyin;

import ab.a;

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
	public List<a> filter(Collection<a> hits);
}

package app.pinyin;

import org.ahocorasick.trie.Emit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * remove hits in selection which overlaps
 *
 */
public final class OverlapRemovingFilter implements MatchFilter {

	public final static PinyinFormatter.MatchOrderComparator matchOrder = new PinyinFormatter.MatchOrderComparator();

	/**
	 * Null input gives null. After sorting, the first and longest hit at each start is kept; a
	 * later hit whose getStart() or getEnd() is at or before the last kept getEnd() is dropped.
	 */
	@Override
	public List<Emit> filter(Collection<Emit> res) {
		if (res == null)
			return null;

		List<Emit> hitlist = new ArrayList<Emit>(res);
		Collections.sort(hitlist, matchOrder);

		Set<Emit> remove = new TreeSet<Emit>();
		
		int last = -1;
		
		for (Emit hit : hitlist) {			
			if (hit.getStart() <= last || hit.getEnd() <= last)
				remove.add(hit);
			else
				last = hit.getEnd();
		}
		
		hitlist.removeAll(remove);

		return hitlist;
	}	
}

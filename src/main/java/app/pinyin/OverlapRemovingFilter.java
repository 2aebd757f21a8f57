package app.pinyin;

import ab.a;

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
	 * later hit whose getStart() or A() is at or before the last kept A() is dropped.
	 */
	@Override
	public List<a> filter(Collection<a> res) {
		if (res == null)
			return null;

		List<a> hitlist = new ArrayList<a>(res);
		Collections.sort(hitlist, matchOrder);

		Set<a> remove = new TreeSet<a>();
		
		int last = -1;
		
		for (a hit : hitlist) {			
			if (hit.getStart() <= last || hit.A() <= last)
				remove.add(hit);
			else
				last = hit.A();
		}
		
		hitlist.removeAll(remove);

		return hitlist;
	}	
}

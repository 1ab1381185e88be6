/*
 * Comparator for CityBean objects that delegates to compareByTitle, which ranks them only by
 * getSortLetters(); elements of any other type fail the cast.
 */
package com.syredor.hljbusinessalliance2.common;

import java.util.Comparator;

import com.syredor.hljbusinessalliance2.bean.CityBean;

public class CityComparator implements Comparator {
	@Override
	public int compare(Object arg0, Object arg1) {
		CityBean user0 = (CityBean) arg0;
		CityBean user1 = (CityBean) arg1;
		return compareByTitle(user0, user1);
	}

	// "@" first, then "热门", "#" last, the rest by title
	public int compareByTitle(CityBean user0, CityBean user1) {
		// There is no equality check up front, so each special group returns 0 against itself
		// inside its own branch. Example: "#" vs "#" returns 0 and "热门" vs "@" returns 1, while
		// "B" vs "A" reaches compareTo and returns a positive number.
		if (!user0.getSortLetters().equals("@")) {
			if (user1.getSortLetters().equals("#")) {
				return user0.getSortLetters().equals("#") ? 0 : -1;
			} else {
				if (user0.getSortLetters().equals("热门")) {
					return user1.getSortLetters().equals("@") ? 1
							: user1.getSortLetters().equals("热门") ? 0 : -1;
				} else if (user1.getSortLetters().equals("热门")) {
					return 1;
				} else if (user0.getSortLetters().equals("#")
						|| user1.getSortLetters().equals("@")) {
					return 1;
				} else {
					return user0.getSortLetters().compareTo(user1.getSortLetters());
				}
			}
		} else return user1.getSortLetters().equals("@") ? 0 : -1;
	}
}

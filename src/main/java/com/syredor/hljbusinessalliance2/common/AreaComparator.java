/*
 * Comparator for ShopDetail objects that delegates to compareByTitle, which ranks them only by
 * getSortLetters(); elements of any other type fail the cast.
 */
package com.syredor.hljbusinessalliance2.common;

import java.util.Comparator;

import com.syredor.hljbusinessalliance2.bean.ShopDetail;

/**
 * 排序
 * 
 */
public class AreaComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		ShopDetail user0 = (ShopDetail) arg0;
		ShopDetail user1 = (ShopDetail) arg1;
		return compareByTitle(user0, user1);
	}

	// "@" first, then "热门", "#" last, the rest by nickname
	public int compareByTitle(ShopDetail user0, ShopDetail user1) {
		// Equal groups return 0 up front, so later branches only handle distinct groups. Example:
		// "热门" vs "A" returns -1 and "#" vs "B" returns 1, while "A" vs "C" falls through to
		// String.compareTo and gives a negative number.
		if (user0.getSortLetters().equals(user1.getSortLetters())) {
			return 0;
		}
		if (!user0.getSortLetters().equals("@")) {
			if (user1.getSortLetters().equals("#")) {
				return -1;
			} else {
				if (user1.getSortLetters().equals("@")) {
					return 1;
				} else if (user0.getSortLetters().equals("热门")) {
					return -1;
				} else if (user1.getSortLetters().equals("热门")) {
					return 1;
				} else if (user0.getSortLetters().equals("#")
						|| user1.getSortLetters().equals("@")) {
					return 1;
				} else {
					return user0.getSortLetters().compareTo(user1.getSortLetters());
				}
			}
		} else {
			return -1;
		}
	}

}

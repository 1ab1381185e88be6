/*
 * Single-method callback that hands each possible result point to whoever implements it.
 */
package com.tordarel.ui.base.decode;

public interface ResultPointCallback {
	void foundPossibleResultPoint(ResultPoint point);
}

/*
 * Adapter that forwards each possible result point it receives to the ViewfinderView given at
 * construction, through addPossibleResultPoint.
 */
package com.tordarel.ui.base.decode;

public final class ViewfinderResultPointCallback implements ResultPointCallback {

	private final ViewfinderView viewfinderView;

	public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		viewfinderView.addPossibleResultPoint(point);
	}

}

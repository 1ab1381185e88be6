/*
 * Scrolls the city chooser list to the first entry for the letter picked on the side bar, using
 * cityAdapter in chooseMode 0 and areaAdapter otherwise.
 */
package com.syredor.hljbusinessalliance2;

import com.syredor.hljbusinessalliance2.widget.SideBar;

class CitySideBarListener implements SideBar.OnLetterChangedListener {
    final City_Choose_Activity activity;

    CitySideBarListener(City_Choose_Activity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onLetterSelected(String letter) {
        if (activity.chooseMode == 0) {
            // The adapter is null until the list has loaded, and getPositionForSection gives -1
            // for a letter with no entries; in both cases the list stays where it is. Only the
            // first character of letter is used.
            if (activity.cityAdapter == null) {
                return;
            }
            int position = activity.cityAdapter.getPositionForSection(letter
                    .charAt(0));
            if (position == -1) {
                return;
            }
            activity.cityListView.setSelection(position);
        } else {
            if (activity.areaAdapter == null) {
                return;
            }
            int areaPosition = activity.areaAdapter.getPositionForSection(letter
                    .charAt(0));
            if (areaPosition == -1) {
                return;
            }
            activity.cityListView.setSelection(areaPosition);
        }
    }
}

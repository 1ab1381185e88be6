/*
 * Shows one fragment in the main activity's content container and hides every other fragment
 * recorded in a shared static list. switchFragment reuses the given fragment when it is already
 * added, and otherwise builds a new one by reflection from a class name. It then commits a single
 * transaction and records the result as MainActivity.currentFragment.
 */
package com.syredor.hljbusinessalliance2.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.syredor.hljbusinessalliance2.MainActivity;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.ShakeBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AppRegistry {
    /**
     * Static, so the recorded fragments outlive any single call; every later switch walks this
     * list to hide all but the shown fragment.
     */
    public static List<Fragment> fragments = new ArrayList<Fragment>();

    public static void switchFragment(ShakeBaseFragment f, FragmentManager fm, String packageName) {
        FragmentTransaction transaction = fm.beginTransaction();
        if (!fragments.contains(f)) {
            fragments.add(f);
        }
        if(f!=null&&f.isAdded()){
            transaction.show(f);
        }else{
            // A null or not-yet-added fragment is dropped and replaced. packageName is appended to
            // the app's base package, so the named class must be a ShakeBaseFragment with a public
            // no-argument constructor.
            fragments.remove(f);
            try {
                // creates the fragment from its class name
                f = (ShakeBaseFragment) Class.forName("com.syredor.hljbusinessalliance2." + packageName).newInstance();
                fragments.add(f);
                transaction.add(R.id.fl_content_activity_main, f);
                transaction.show(f);
            } catch (Exception e) {
                // On failure the stack trace is printed, and the transaction still commits with
                // the other added fragments hidden.
                e.printStackTrace();
            }
        }

        // Hides run in the same transaction as the show, so the whole swap is applied together on
        // commit.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fg = fragments.get(i);
            if (fg != null && fg.isAdded() && !fg.equals(f)) {
                transaction.hide(fg);
            }
        }
        transaction.commit();
        MainActivity.currentFragment = f;
        Log.i("msg", fragments.size() + "ragments.size()");
    }
}

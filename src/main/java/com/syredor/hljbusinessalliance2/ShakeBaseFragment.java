/*
 * Base fragment with public visible, enabled and retryCount fields; the constructor sets
 * retryCount to zero.
 */
package com.syredor.hljbusinessalliance2;

import android.support.v4.app.Fragment;

public class ShakeBaseFragment extends Fragment {

	public boolean visible;
	public int retryCount;
	public boolean enabled;

   public ShakeBaseFragment(){
	   retryCount = 0;
   }

}

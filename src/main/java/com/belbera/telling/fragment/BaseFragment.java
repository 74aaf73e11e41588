/*
 * Gives fragments a shortcut that starts an activity by its class, building the Intent from the
 * fragment's context.
 */
package com.belbera.telling.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    public  void startActivity(Class <?>cls){
        Intent intent = new Intent(getContext(),cls);
        startActivity(intent);
    }
}

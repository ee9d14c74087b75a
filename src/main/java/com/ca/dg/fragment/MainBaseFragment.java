/*
 * Base for the main-screen fragments, holding the host activity once it exists, hide and show
 * helpers for the root view, and empty hooks that subclasses override.
 */
package com.ca.dg.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ca.dg.util.LogUtil;

public class MainBaseFragment extends BaseFragment {
    protected Activity attachActivity;

    public  int index;

    /**
     * Static, so one value is shared by every instance; it is only updated when initInPoint runs
     * with a non-null view.
     */
    public static int  width;

    public void initInPoint(){
        if(null != view){
            width = view.getWidth();
            LogUtil.e("MainBaseFragment","width=" + width + "  height = " + view.getHeight());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attachActivity = getActivity();
    }

    public void hide(){
        view.setVisibility(View.INVISIBLE);
    }

    public void show(){
        // Only INVISIBLE becomes VISIBLE, so a view set to GONE stays hidden.
        if(view.getVisibility() == View.INVISIBLE){
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setValue(int index){

    }

    public void onLanguageChange() {

    }


}

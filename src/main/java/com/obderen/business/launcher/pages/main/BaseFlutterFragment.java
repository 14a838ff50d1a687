package com.obderen.business.launcher.pages.main;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytaren.base.delegate.FragmentDelegate;
import com.cytaren.base.delegate.FragmentDelegateView;
import com.company.business.launcher.R;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

/**
 * Flutter-boost page that forwards its lifecycle to a FragmentDelegate, so it behaves like the
 * other delegate-driven fragments.
 */
public class BaseFlutterFragment extends FlutterBoostFragment implements FragmentDelegateView {

    /**
     * Built during field initialisation, before any lifecycle callback. A subclass override of
     * createFragmentDelegate runs before the subclass's own fields are set.
     */
    protected FragmentDelegate mBaseDelegate = createFragmentDelegate();

    protected FragmentDelegate createFragmentDelegate() {
        return new FragmentDelegate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView != null) {
            // Gives the transparent Flutter view a white backing.
            contentView.setBackgroundResource(R.color.color_white);
        }
        mBaseDelegate.onCreateView(this);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBaseDelegate.initImmersionBar(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBaseDelegate.onResume();
    }

    @Override
    public void onDestroyView() {
        // The delegate is torn down before super, while the view still exists.
        mBaseDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaseDelegate.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mBaseDelegate.onHiddenChanged(hidden);

        Log.e("onResume", getClass().getSimpleName() + "#onHiddenChanged==" +
                "isResumedToUser==" + mBaseDelegate.isResumedToUser());
    }

    /**
     * Defaults for the delegate's immersion bar. Subclasses override isImmersionEnable to opt out.
     */
    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public boolean isImmersionEnable() {
        return true;
    }

    @Override
    public boolean isKeyboardEnable() {
        return true;
    }

    @Override
    public void onResumedToUser() {
    }

    @Override
    public void setResumedToUser(boolean resumedToUser) {
    }

    @Override
    public void onLoadFragmentData() {
    }
}

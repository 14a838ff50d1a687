/*
 * Native container that shows a Flutter page inside a RouteFlutterFragment; RouteDelegate opens it
 * for page names with no native activity. On first creation it builds the fragment from the
 * "page_url" extra. After recreation it reuses the fragment the fragment manager restored into the
 * container, so no second copy is added. The overrides give an opaque status bar and turn off
 * transparent immersion, dark icons and fitting to system windows.
 */
package com.obderen.business.launcher.route;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cytaren.mixins.common.BaseActivity;
import com.company.business.launcher.R;
import com.company.business.launcher.databinding.ActivityFlutterContainerBinding;

public class RouteFlutterActivity extends BaseActivity {

    private ActivityFlutterContainerBinding mBinding;
    private Fragment currentFragment;

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_flutter_container);
    }

    @Override
    protected void initDataBindingContent() {
        super.initDataBindingContent();
        // A restored fragment means the framework already re-added it, so building another one
        // would stack two pages in the container.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (restored != null) {
            this.currentFragment = restored;
            return;
        }
        Fragment fragment = RouteFlutterFragment.obtain(getIntent().getStringExtra("page_url"));
        this.showFragment(fragment);
    }

    private void showFragment(Fragment targetFragment) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        // Showing the fragment that is already current does nothing.
        if (currentFragment == targetFragment) return;
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        if (currentFragment != null) {
            mTransaction.hide(currentFragment);
        }
        this.currentFragment = targetFragment;
        // Adds the fragment only if it is not yet attached; an attached one is just shown again.
        if(!targetFragment.isAdded()){
            mTransaction
                    .add(R.id.content_container, targetFragment)
                    .show(targetFragment)
                    .commit();
        }else{
            mTransaction.show(targetFragment).commit();
        }
    }

    @Override
    public int getStatusBarColor() {
        // Alpha byte 0xFF makes the status bar colour fully opaque.
        return 0xFF171A21;
    }

    @Override
    public boolean isImmersionTransparent() {
        return false;
    }

    @Override
    public boolean isImmersionDarkFont() {
        return false;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }
}

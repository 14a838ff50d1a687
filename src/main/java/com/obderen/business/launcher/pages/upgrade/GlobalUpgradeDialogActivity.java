/*
 * Shows an upgrade prompt as a dialog-styled activity, filled from the upgrade entity held by
 * ASupplier. showUpgradeDialog checks that entity before launching the screen, and
 * setDataBindingPrepare caches it for initDataBindingContent to bind the title, text and buttons.
 * The upgrade button hands the download URL to an external viewer. The close button is wired only
 * when cancelling is allowed, and back presses are swallowed.
 */
package com.obderen.business.launcher.pages.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.mixins.common.ASupplier;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.entity.UpgradeEntity;
import com.company.business.launcher.R;
import com.company.business.launcher.databinding.ActivityUpgradeDialogBinding;

import org.greenrobot.eventbus.EventBus;

public class GlobalUpgradeDialogActivity extends BaseActivity {

    private ActivityUpgradeDialogBinding mBinding;

    private UpgradeEntity mUpgradeEntity;

    /**
     * Returns true only when an entity exists and its show flag is set, so the caller can tell
     * whether the dialog was actually launched.
     */
    public static boolean showUpgradeDialog(Context context){
        ASupplier supplier = ASupplier.getInstance();
        UpgradeEntity upgradeEntity = supplier.getUpgradeEntity();
        if(upgradeEntity != null && upgradeEntity.isShowUpgrade()){
            context.startActivity(new Intent(context,GlobalUpgradeDialogActivity.class));
            return true;
        }
        return false;
    }

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
        // The entity is read from the supplier rather than from the intent, so the screen shows
        // whatever the supplier holds when the activity is created.
        mUpgradeEntity = ASupplier.getInstance().getUpgradeEntity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter transition is set before super.onCreate so it applies to this activity's
        // opening.
        super.overridePendingTransition(R.anim.anim_dialog_middle_in,R.anim.anim_dialog_middle_out);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_upgrade_dialog);
    }

    @Override
    protected void initDataBindingContent() {
        // Relies on mUpgradeEntity having been set in setDataBindingPrepare; a null entity would
        // throw here.
        mBinding.tvUpgradeTitle.setText(mUpgradeEntity.getVersionTitle());
        mBinding.tvUpgradeDescribe.setText(mUpgradeEntity.getUpgradeContent());
        mBinding.btnUpgradeExecute.setOnClickListener(v-> startDownload());
        this.setCloseListener();
    }

    private void setCloseListener(){
        // When cancelling is not allowed, the close button keeps its layout visibility and gets no
        // listener.
        boolean isCancelUpgrade = mUpgradeEntity.isCancelUpgrade();
        if(isCancelUpgrade){
            this.findViewById(R.id.btn_upgrade_close).setVisibility(View.VISIBLE);
            this.findViewById(R.id.btn_upgrade_close).setOnClickListener(v->{
                // Posts an RxEvent with code 10 on the default EventBus before closing.
                EventBus.getDefault().post(new RxEvent(10));
                this.finish();
            });
        }
    }

    private void startDownload(){
        String downloadUrl = mUpgradeEntity.getDownloadUrl();
        // With a null URL the tap does nothing and the dialog stays open.
        if(downloadUrl != null){
            this.startDownloadByBrowser(downloadUrl);
        }
    }

    private void startDownloadByBrowser(String downloadUrl){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(downloadUrl));
        this.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after finish so the exit animation is used for this close.
        super.overridePendingTransition(R.anim.anim_dialog_middle_in,R.anim.anim_dialog_middle_out);
    }

    /**
     * The empty body keeps back from closing the dialog, so only the close button, when allowed,
     * can dismiss it.
     */
    @Override
    public void onBackPressed() {
    }
}

/*
 * Shows one book in a dialog-styled activity and lets the user open it in the reader.
 * showPromoteDialog packs the book into the intent and setDataBindingPrepare reads it back.
 * setDataBindingContent inflates the binding, then initDataBindingContent fills the views and
 * wires the button, which routes to the reader and closes the activity.
 */
package com.obderen.business.launcher.pages.promote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.route.ARoute;
import com.company.business.launcher.R;
import com.company.business.launcher.databinding.ActivityPromoteTextBinding;

public class PromoteTextDialogActivity extends BaseActivity {
    private ActivityPromoteTextBinding mBinding;
    private BookEntity mBookEntity;

    public static void showPromoteDialog(Context context, BookEntity promoteBook) {
        Intent intent = new Intent(context, PromoteTextDialogActivity.class);
        // The book is stored under "promote" and read back with getSerializableExtra, so it
        // travels as a Serializable extra.
        intent.putExtra("promote", promoteBook);
        context.startActivity(intent);
    }

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
        mBookEntity = ((BookEntity) getIntent().getSerializableExtra("promote"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the dialog's enter and exit animations apply to this
        // launch.
        super.overridePendingTransition(R.anim.anim_dialog_middle_in, R.anim.anim_dialog_middle_out);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_promote_text);
    }

    @Override
    protected void initDataBindingContent() {
        // mBookEntity is used without a null check, so a launch without a "promote" extra fails
        // here.
        mBinding.uiBookCover.loadImage(mBookEntity.getBookCover());
        mBinding.tvBookName.setText(mBookEntity.getBookName());
        mBinding.tvBookAuthor.setText(mBookEntity.getBookAuthor());
        // Joins category, finish status and word length with single spaces; String.format prints a
        // null part as "null".
        mBinding.tvBookTags.setText(String.format("%s %s %s", mBookEntity.getBookCategoryName(), mBookEntity.getBookFinishStatus(), mBookEntity.getBookWordsLength()));
        mBinding.btnBookLook.setOnClickListener(v -> {
            gotoBookDetail();
        });
    }

    private void gotoBookDetail() {
        ARoute.getInstance().gotoBookReader(getContext(), mBookEntity.getBookId(), mBookEntity.getChapterId());
        // Finishing after routing keeps the dialog off the back stack, so Back from the reader
        // does not return to it.
        this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

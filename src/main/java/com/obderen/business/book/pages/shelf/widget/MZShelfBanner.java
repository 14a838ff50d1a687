/*
 * A carousel of recommended books built on MZBannerView. Its own indicator is hidden and replaced
 * by an index/count counter in the bottom-right corner. setBannerPages fills the counter,
 * registers this view as its page listener so onPageSelected can update the index, hands the pages
 * over with this as holder creator, and auto-plays only when there is more than one page. Each
 * page holder inflates a book thumbnail and ignores taps while BookMixins is in editor mode.
 */
package com.obderen.business.book.pages.shelf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.report.exposure.MobExposureCallback;
import com.obderen.business.book.R;
import com.obderen.business.book.widget.book.BookThumbnailExposure;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class MZShelfBanner extends MZBannerView<BookEntity>
        implements MZHolderCreator<MZShelfBanner.MZBannerViewHolder>, ViewPager.OnPageChangeListener {

    private TextView mIndexWidget;
    private TextView mCountWidget;

    public MZShelfBanner(Context context) {
        super(context);
        init(context);
    }

    public MZShelfBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MZShelfBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        setIndicatorVisible(false);

        LinearLayout countView = new LinearLayout(context);
        countView.setOrientation(LinearLayout.HORIZONTAL);

        // The index is larger and accent-colored, the count smaller and grey, so side by side they
        // read, for example, 2 and /5.
        mIndexWidget = createTextView(context, 0xFFEF4B0C, R.dimen.dp_13);
        mCountWidget = createTextView(context, 0xFF999999, R.dimen.dp_11);
        countView.addView(mIndexWidget);
        countView.addView(mCountWidget);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Rules align the counter with the banner's right and bottom edges, inset by the bottom
        // and right margins.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = getDimension(R.dimen.dp_10);
        lp.rightMargin = getDimension(R.dimen.dp_12);
        addView(countView, lp);
    }

    public void setBannerPages(List<BookEntity> datas) {
        // The counter is reset to show page 1 of the new data before the pages are handed over.
        setIndexWidget(0);
        setCountWidget(datas);
        addPageChangeListener(this);
        setPages(datas, this);
        // A single page stays still, while two or more pages start auto-scrolling.
        if (datas.size() > 1) start();
    }

    private void setIndexWidget(int position) {
        if (mIndexWidget != null) {
            // Positions are 0-based, so page 0 shows "1".
            mIndexWidget.setText(String.valueOf(position + 1));
        }
    }

    private void setCountWidget(List<BookEntity> datas) {
        if (mCountWidget != null) {
            mCountWidget.setText(String.format("/%s", datas.size()));
        }
    }

    private int getDimension(int id) {
        return (int) getResources().getDimension(id);
    }

    @Override
    public MZBannerViewHolder createViewHolder() {
        // Each holder is built with a null exposure callback.
        return new MZBannerViewHolder(null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the counter's index in step with the page the banner lands on.
        setIndexWidget(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private TextView createTextView(Context context, int textColor, int textSize) {
        TextView textView = new TextView(context);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(textSize));
        return textView;
    }

    public static class MZBannerViewHolder implements MZViewHolder<BookEntity> {

        private MobExposureCallback exposureCallback;
        private BookThumbnailExposure mMBookThumbnail;
        private View mBookVip;

        MZBannerViewHolder(MobExposureCallback exposureCallback) {
            this.exposureCallback = exposureCallback;
        }

        @Override
        public View createView(Context context) {
            // The holder keeps references to the thumbnail and VIP badge of the view it inflates,
            // so onBind must follow createView on the same holder.
            View view = View.inflate(context, R.layout.item_banner_book_thumbnail, null);
            mMBookThumbnail = view.findViewById(R.id.v_book_thumbnail);
            mBookVip = view.findViewById(R.id.iv_book_vip);
            mMBookThumbnail.setEventId("BOOKRACK_COLLECT_RECOMMEND_BANNER_BOOK").setModuleName("BANNER");
            mMBookThumbnail.setOnExposureCallback(exposureCallback);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BookEntity bookEntity) {
            // The VIP badge is shown only for VIP books.
            mBookVip.setVisibility(bookEntity.isVip() ? VISIBLE : GONE);
            mMBookThumbnail.setBookEntity(bookEntity);
            mMBookThumbnail.setOnBookThumbnailListener(view -> {
                // Taps on a banner book do nothing while the shelf is in editor mode.
                if (!BookMixins.getInstance().isEditorMode())
                    mMBookThumbnail.onClickBookThumbnail(bookEntity);
            });
        }
    }
}

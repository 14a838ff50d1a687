// Stand-in for MZBannerView (com.zhouwei.mzbanner.MZBannerView): a ViewPager of pages built by
// MZViewHolders, with a row of indicator dots at the bottom and timed auto-scroll between start()
// and pause().
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {
    private static final int DELAYED_TIME = 3000;

    private final ViewPager mViewPager;
    private final RelativeLayout mIndicatorWrapper;
    private final LinearLayout mIndicatorContainer;
    private final List<ViewPager.OnPageChangeListener> mPageListeners = new ArrayList<>();
    private final List<ImageView> mIndicators = new ArrayList<>();
    private final List<T> mDatas = new ArrayList<>();

    private MZHolderCreator<? extends MZViewHolder<T>> mCreator;
    private int mUnSelectRes;
    private int mSelectRes;
    private boolean mRunning;

    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mDatas.size() < 2) {
                return;
            }
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size(), true);
            postDelayed(this, DELAYED_TIME);
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorWrapper = new RelativeLayout(context);
        LayoutParams wrapperLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        wrapperLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mIndicatorWrapper, wrapperLp);

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams containerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        containerLp.addRule(CENTER_HORIZONTAL);
        mIndicatorWrapper.addView(mIndicatorContainer, containerLp);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager.OnPageChangeListener l : mPageListeners) {
                    l.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
                for (ViewPager.OnPageChangeListener l : mPageListeners) {
                    l.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : mPageListeners) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorWrapper.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        mUnSelectRes = unSelectRes;
        mSelectRes = selectRes;
        updateIndicators(mViewPager.getCurrentItem());
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null && !mPageListeners.contains(listener)) {
            mPageListeners.add(listener);
        }
    }

    public void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mCreator = creator;
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setOffscreenPageLimit(Math.max(1, mDatas.size()));
        buildIndicators();
        mViewPager.setCurrentItem(0, false);
    }

    /** Starts auto-scroll; it runs while the view is attached and there is more than one page. */
    public void start() {
        mRunning = true;
        removeCallbacks(mLoop);
        postDelayed(mLoop, DELAYED_TIME);
    }

    public void pause() {
        mRunning = false;
        removeCallbacks(mLoop);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public LinearLayout getIndicatorContainer() {
        return mIndicatorContainer;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Holding a page stops the timer; letting go restarts it.
        if (mRunning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(mLoop);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(mLoop);
                postDelayed(mLoop, DELAYED_TIME);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(mLoop);
            postDelayed(mLoop, DELAYED_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLoop);
        super.onDetachedFromWindow();
    }

    private void buildIndicators() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            dot.setMinimumWidth(size);
            dot.setMinimumHeight(size);
            mIndicatorContainer.addView(dot, lp);
            mIndicators.add(dot);
        }
        updateIndicators(mViewPager.getCurrentItem());
    }

    private void updateIndicators(int current) {
        for (int i = 0; i < mIndicators.size(); i++) {
            ImageView dot = mIndicators.get(i);
            boolean selected = i == current;
            int res = selected ? mSelectRes : mUnSelectRes;
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selected ? Color.WHITE : 0x88FFFFFF);
                int size = (int) (6 * getResources().getDisplayMetrics().density);
                circle.setSize(size, size);
                dot.setImageDrawable(circle);
            }
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MZViewHolder<T> holder = mCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mDatas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

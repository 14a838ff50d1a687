/*
 * Binds the modules of a store channel in a RecyclerView, picking a layout and a binder for each
 * module from its item type: banners, a marquee line, a menu row, a ranking block, and nested book
 * lists in grid, vertical or hybrid form. Each nested list gets a new small adapter on every bind.
 * Every book view, banner page and ranking block created here reports exposure events to the one
 * MobExposureScheduled built in the constructor from the page code and channel id.
 * resetExposureVisit forwards to that scheduler's reset with an empty argument, as the constructor
 * also does.
 */
package com.obderen.business.book.pages.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.image.widget.ImageAsyncView;
import com.cytaren.mixins.report.exposure.MobExposureCallback;
import com.cytaren.mixins.report.exposure.MobExposureScheduled;
import com.cytaren.mixins.route.ARoute;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.book.R;
import com.obderen.business.book.pages.ranking.BookThumbnailRanking;
import com.obderen.business.book.pages.store.decoration.StoreGridItemDecoration;
import com.obderen.business.book.pages.store.decoration.StoreHybridDecoration;
import com.obderen.business.book.pages.store.model.BookStoreBanner;
import com.obderen.business.book.pages.store.model.BookStoreBookEntity;
import com.obderen.business.book.pages.store.model.BookStoreModuleItemEntity;
import com.obderen.business.book.widget.book.BookThumbnailExposure;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookStoreMultiAdapter extends BaseMultiItemQuickAdapter<BookStoreModuleItemEntity, BaseViewHolder> {

    /**
     * One scheduler shared by all nested adapters and banner holders, so exposure events from
     * every module pass through the same instance.
     */
    private MobExposureScheduled mExposureScheduled;

    private String mPageCode;

    /**
     * channelId arrives as the string form of the fragment's channel id, which is "-1" when no id
     * was passed.
     */
    public BookStoreMultiAdapter(ArrayList<BookStoreModuleItemEntity> data, String PageCode, String channelId) {
        super(data);
        mPageCode = PageCode;
        mExposureScheduled = new MobExposureScheduled(PageCode, channelId);
        // Type codes map to layouts; types 2 and 4 share the grid layout and are bound by the same
        // horizontal binder.
        addItemType(100, R.layout.item_banner_link_holder);
        addItemType(101, R.layout.item_banner_book_holder);
        addItemType(1, R.layout.item_book_store_marquee);
        addItemType(102, R.layout.item_book_store_menu);
        addItemType(103, R.layout.item_book_store_ranking);
        addItemType(2, R.layout.item_book_store_grid);
        addItemType(3, R.layout.item_book_store_vertical);
        addItemType(4, R.layout.item_book_store_grid);
        addItemType(5, R.layout.item_book_store_hybrid);

        // The scheduler is reset once at construction, before any view reports to it.
        mExposureScheduled.resetExposureVisit("");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookStoreModuleItemEntity item) {
        // An item type not listed here falls through the switch and its view is left unbound.
        switch (item.getItemType()) {
            case 100: onBindBannerView(helper, item); break;
            case 101: onBindBannerBookView(helper, item); break;
            case 1: onBindMarqueeView(helper, item); break;
            case 102: onBindMenuView(helper, item); break;
            case 103: onBindRankingView(helper, item); break;
            case 2: case 4: onBindHorizontalView(helper, item); break;
            case 3: onBindVerticalView(helper, item); break;
            case 5: onBindHybridView(helper, item); break;
        }
    }

    /**
     * The marquee shows only the first book of the module, next to the module name with a colon
     * appended, so a module named "Hot" is labelled "Hot:".
     */
    private void onBindMarqueeView(BaseViewHolder helper, BookStoreModuleItemEntity item) {
        if (item == null) {
            return;
        }

        BookThumbnailExposure bookMarqueeView = helper.getView(R.id.v_book_thumbnail);

        TextView tvBookPreName = helper.getView(R.id.tv_book_pre_name);
        tvBookPreName.setText(String.format("%s:", item.getModuleName()));

        bookMarqueeView.setEventId("BOOK_STORE")
                .setModuleId(item.getModuleId())
                .setModuleName(item.getModuleName());
        bookMarqueeView.setOnExposureCallback(mExposureScheduled);

        // With an empty book list, setBookEntity is not called at all.
        if (item.getBookList().size() > 0) {
            bookMarqueeView.setBookEntity(item.getBookList().get(0));
        }
    }

    private void onBindRankingView(BaseViewHolder helper, BookStoreModuleItemEntity item) {
        if (item == null) {
            return;
        }

        BookThumbnailRanking bookRankingView = helper.getView(R.id.v_book_thumbnail_ranking);
        // The ranking view gets the module identity and the shared scheduler before its data, so
        // the ranking entries it shows can report under this module.
        bookRankingView.setRankModule(item.getModuleId(), item.getModuleName(), mExposureScheduled);
        bookRankingView.setRankingData(item.getRankingList());
    }

    private void onBindBannerView(BaseViewHolder helper, BookStoreModuleItemEntity item) {
        // A missing or empty banner list returns before the banner view is touched.
        if (item == null || item.getBannerList() == null || item.getBannerList().size() <= 0) {
            return;
        }

        MZBannerView MZBannerView = helper.getView(R.id.v_banner_container);
        // The indicator container's parent is cast to RelativeLayout so its bottom margin can be
        // set to the dp_8 dimension, truncated to whole pixels.
        RelativeLayout indicatorContainer = (RelativeLayout) MZBannerView.getIndicatorContainer().getParent();
        RelativeLayout.LayoutParams indicatorLayoutParams = (RelativeLayout.LayoutParams) indicatorContainer.getLayoutParams();
        indicatorLayoutParams.setMargins(0, 0, 0, (int) getContext().getResources().getDimension(R.dimen.dp_8));

        MZBannerView.setIndicatorRes(R.drawable.ic_book_banner_indicator_inactive, R.drawable.ic_book_banner_indicator_active);
        // The factory builds a new BannerViewHolder for each page, each carrying the page code and
        // the shared scheduler.
        MZBannerView.setPages(item.getBannerList(), () -> new BannerViewHolder(mPageCode, mExposureScheduled));
        // Auto-scrolling starts only with two or more banners; a single banner stays still.
        if (item.getBannerList().size() > 1) {
            MZBannerView.start();
        }
    }

    /**
     * Same steps as the link banner, but pages use BannerBookViewHolder, which shows a book entity
     * instead of a banner image.
     */
    private void onBindBannerBookView(BaseViewHolder helper, BookStoreModuleItemEntity item) {
        if (item == null || item.getBannerList() == null || item.getBannerList().size() <= 0) {
            return;
        }

        MZBannerView MZBannerView = helper.getView(R.id.v_banner_container);
        RelativeLayout indicatorContainer = (RelativeLayout) MZBannerView.getIndicatorContainer().getParent();
        RelativeLayout.LayoutParams indicatorLayoutParams = (RelativeLayout.LayoutParams) indicatorContainer.getLayoutParams();
        indicatorLayoutParams.setMargins(0, 0, 0, (int) getContext().getResources().getDimension(R.dimen.dp_8));
        MZBannerView.setIndicatorRes(R.drawable.ic_book_banner_indicator_inactive, R.drawable.ic_book_banner_indicator_active);
        MZBannerView.setPages(item.getBannerList(), () -> new BannerBookViewHolder(mPageCode, mExposureScheduled));
        if (item.getBannerList().size() > 1) {
            MZBannerView.start();
        }
    }

    private void onBindMenuView(BaseViewHolder helper, BookStoreModuleItemEntity item) {
        // A missing or empty entry list returns early, leaving any buttons from an earlier bind in
        // place.
        if (item == null || item.getBookList() == null || item.getBookList().size() <= 0) {
            return;
        }

        ArrayList<BookStoreBookEntity> entityList = item.getBookList();
        LinearLayout bookStoreTab = helper.getView(R.id.ll_book_store_tab);
        // The weight sum equals the entry count and each button gets width 0 with weight 1, so the
        // row splits evenly: four entries take a quarter each.
        bookStoreTab.setWeightSum(entityList.size());
        // menu buttons are rebuilt from the current entries on every bind
        bookStoreTab.removeAllViews();
        for (int i = 0; i < entityList.size(); i++) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_book_store_menu_button, null, false);
            TextView bookMenuName = v.findViewById(R.id.iv_book_store_menu_name);
            ImageAsyncView bookMenuIcon = v.findViewById(R.id.iv_book_store_menu_icon);
            // The entity is read into a local per iteration so each click lambda routes with its
            // own entry.
            BookStoreBookEntity entity = entityList.get(i);

            bookMenuName.setText(entity.menuName);
            bookMenuIcon.loadImage(entity.menuIcon);
            v.setOnClickListener(view -> ARoute.getInstance().gotoRouteLink(getContext(), entity, mPageCode));
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            bookStoreTab.addView(v, tabParams);
        }
    }

    /**
     * Shared header step for the hybrid, vertical and horizontal modules: sets the module title
     * text.
     */
    protected void onBindModuleDecor(BaseViewHolder helper, BookStoreModuleItemEntity item) {
        TextView tvModuleName = helper.getView(R.id.tv_book_module_title);
        tvModuleName.setText(item.getModuleName());
    }

    protected void onBindHybridView(BaseViewHolder helper, BookStoreModuleItemEntity item) {
        onBindModuleDecor(helper, item);
        RecyclerView rvModuleList = helper.getView(R.id.rv_book_store_module);
        // A new four-span grid manager is set on every bind, replacing the one from the previous
        // bind of a recycled view.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvModuleList.setLayoutManager(gridLayoutManager);

        rvModuleList.setItemViewCacheSize(10);
        // The decoration is added only when none is present; since item views are recycled, adding
        // it on every bind would stack decorations and grow the spacing.
        if (rvModuleList.getItemDecorationCount() == 0) {
            rvModuleList.addItemDecoration(new StoreHybridDecoration((int) getContext().getResources().getDimension(R.dimen.dp_343),
                    (int) getContext().getResources().getDimension(R.dimen.dp_79)));
        }

        // A fresh nested adapter is built on every bind from the module's book list, module id and
        // name.
        StoreHybridAdapter mStoreHybridAdapter = new StoreHybridAdapter(item.getBookList(), mPageCode, item.getModuleId(), item.getModuleName(), mExposureScheduled);
        // the first item spans the whole row
        mStoreHybridAdapter.setGridSpanSizeLookup((gridLayoutManager1, viewType, position) -> {
            // With nine books, the first fills a row of four spans and the other eight fill two
            // rows of four.
            if (position == 0) {
                return 4;
            } else {
                return 1;
            }
        });

        rvModuleList.setAdapter(mStoreHybridAdapter);
    }

    protected void onBindVerticalView(BaseViewHolder helper, BookStoreModuleItemEntity item) {
        onBindModuleDecor(helper, item);
        RecyclerView rvModuleList = helper.getView(R.id.rv_book_store_module);
        // Vertical modules use a plain linear list with no decoration.
        rvModuleList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvModuleList.setAdapter(new BookStoreVerticalAdapter(item.getBookList(), mPageCode, item.getModuleId(), item.getModuleName(), mExposureScheduled));
    }

    protected void onBindHorizontalView(BaseViewHolder helper, BookStoreModuleItemEntity item) {
        onBindModuleDecor(helper, item);

        RecyclerView rvModuleList = helper.getView(R.id.rv_book_store_module);
        // Three columns; the decoration guard below works as in the hybrid binder.
        rvModuleList.setLayoutManager(new GridLayoutManager(getContext(), 3));

        rvModuleList.setItemViewCacheSize(9);
        if (rvModuleList.getItemDecorationCount() == 0) {
            rvModuleList.addItemDecoration(new StoreGridItemDecoration((int) getContext().getResources().getDimension(R.dimen.dp_343),
                    (int) getContext().getResources().getDimension(R.dimen.dp_103)));
        }
        rvModuleList.setAdapter(new BookStoreGridAdapter(item.getBookList(), mPageCode, item.getModuleId(), item.getModuleName(), mExposureScheduled));
    }

    /**
     * Nested adapter for hybrid modules: the layout for each book comes from its item type, 0 or
     * 1, and both layouts are bound the same way through v_book_thumbnail.
     */
    static class StoreHybridAdapter extends BaseMultiItemQuickAdapter<BookStoreBookEntity, BaseViewHolder> implements LoadMoreModule {

        private final String pageCode;
        private final String moduleId;
        private final String moduleName;
        private final MobExposureCallback exposureCallback;

        StoreHybridAdapter(List<BookStoreBookEntity> typeList, String pageCode, String moduleId, String moduleName, MobExposureScheduled callback) {
            super(typeList);
            addItemType(0, R.layout.item_book_store_thumbail);
            addItemType(1, R.layout.item_book_store_cover_small);
            this.pageCode = pageCode;
            this.moduleId = moduleId;
            this.moduleName = moduleName;
            this.exposureCallback = callback;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BookStoreBookEntity item) {
            BookThumbnailExposure bookThumbnailView = helper.getView(R.id.v_book_thumbnail);
            bookThumbnailView.setEventId(pageCode).setModuleId(moduleId).setModuleName(moduleName);
            bookThumbnailView.setOnExposureCallback(exposureCallback);
            bookThumbnailView.setBookEntity(item);
        }
    }


    /**
     * Nested adapter for grid modules, binding each book into the cover layout the same way the
     * hybrid adapter does.
     */
    static class BookStoreGridAdapter extends BaseQuickAdapter<BookStoreBookEntity, BaseViewHolder> {

        private final String pageCode;
        private final String moduleId;
        private final String moduleName;
        private final MobExposureCallback exposureCallback;

        BookStoreGridAdapter(List<BookStoreBookEntity> typeList, String pageCode, String moduleId, String moduleName, MobExposureScheduled callback) {
            super(R.layout.item_book_store_cover, typeList);
            this.pageCode = pageCode;
            this.moduleId = moduleId;
            this.moduleName = moduleName;
            this.exposureCallback = callback;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BookStoreBookEntity item) {
            BookThumbnailExposure bookRecycleView = helper.getView(R.id.v_book_thumbnail);
            bookRecycleView.setEventId(pageCode).setModuleId(moduleId).setModuleName(moduleName);
            bookRecycleView.setOnExposureCallback(exposureCallback);
            bookRecycleView.setBookEntity(item);
        }
    }

    /**
     * Nested adapter for vertical modules, binding each book into the thumbnail layout.
     */
    static class BookStoreVerticalAdapter extends BaseQuickAdapter<BookStoreBookEntity, BaseViewHolder> {

        private final String pageCode;
        private final String moduleId;
        private final String moduleName;
        private final MobExposureCallback exposureCallback;

        BookStoreVerticalAdapter(List<BookStoreBookEntity> typeList, String pageCode, String moduleId, String moduleName, MobExposureScheduled callback) {
            super(R.layout.item_book_store_thumbail, typeList);
            this.pageCode = pageCode;
            this.moduleId = moduleId;
            this.moduleName = moduleName;
            this.exposureCallback = callback;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BookStoreBookEntity item) {
            BookThumbnailExposure bookThumbnailView = helper.getView(R.id.v_book_thumbnail);
            bookThumbnailView.setEventId(pageCode).setModuleId(moduleId).setModuleName(moduleName);
            bookThumbnailView.setOnExposureCallback(exposureCallback);
            bookThumbnailView.setBookEntity(item);
        }
    }

    /**
     * Banner page holder for link banners: createView builds the view once and onBind attaches the
     * click route and exposure wrapper for the current banner.
     */
    public static class BannerViewHolder implements MZViewHolder<BookStoreBanner> {

        /**
         * Set in createView and used in onBind, so onBind relies on createView having run first
         * for this holder.
         */
        private BookThumbnailExposure bookThumbnail;
        private final String pageCode;
        private final MobExposureCallback exposureCallback;

        public BannerViewHolder(String pageCode, MobExposureScheduled callback) {
            this.pageCode = pageCode;
            this.exposureCallback = callback;
        }

        @Override
        public View createView(@NonNull Context context) {
            View view = View.inflate(context, R.layout.item_banner_link_thumbail, null);
            bookThumbnail = view.findViewById(R.id.v_book_thumbnail);
            bookThumbnail.setEventId(pageCode).setModuleName("BANNER");
            return view;
        }

        @Override
        public void onBind(@NonNull Context context, int position, BookStoreBanner data) {
            // The click lambda captures this bind's banner, so rebinding the page replaces the
            // route.
            bookThumbnail.setOnClickListener(v -> ARoute.getInstance().gotoRouteLink(context, data, pageCode, "BANNER"));
            // The wrapper adds an id to the event before forwarding it, and drops the event when
            // no scheduler was given.
            bookThumbnail.setOnExposureCallback(eventData -> {
                if (exposureCallback != null) {
                    // link types 2 and 3 report the activity, the rest the book
                    if (data.getLinkType() == 2 || data.getLinkType() == 3) {
                        eventData.activityId = data.activity_id;
                    } else {
                        eventData.bookId = data.book_id;
                    }
                    exposureCallback.onReceiveExposureEvent(eventData);
                }
            });
            // Link banners show only the banner image, not a book entity.
            bookThumbnail.setBookCover(data.getBannerImage());
        }

    }

    /**
     * Banner page holder for book banners: the scheduler is attached once at creation, and each
     * bind only swaps in the banner's book entity.
     */
    static class BannerBookViewHolder implements MZViewHolder<BookStoreBanner> {

        private BookThumbnailExposure bookThumbnail;
        private final String pageCode;
        private final MobExposureCallback exposureCallback;

        public BannerBookViewHolder(String pageCode, MobExposureScheduled callback) {
            this.pageCode = pageCode;
            this.exposureCallback = callback;
        }

        @Override
        public View createView(@NonNull Context context) {
            View view = View.inflate(context, R.layout.item_banner_book_thumbnail, null);
            bookThumbnail = view.findViewById(R.id.v_book_thumbnail);
            bookThumbnail.setEventId(pageCode).setModuleName("BANNER");
            bookThumbnail.setOnExposureCallback(exposureCallback);
            return view;
        }

        @Override
        public void onBind(@NonNull Context context, int position, BookStoreBanner data) {
            bookThumbnail.setBookEntity(data.getBookEntity());
        }

    }

    /**
     * Null check guards against a call before the constructor has set the scheduler.
     */
    public void resetExposureVisit() {
        if (mExposureScheduled != null) {
            mExposureScheduled.resetExposureVisit("");
        }
    }
}

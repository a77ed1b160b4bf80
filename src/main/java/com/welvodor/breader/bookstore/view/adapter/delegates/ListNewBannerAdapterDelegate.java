/*
 * Renders a list row of type 31 as a banner carousel made from each cell's landscape image.
 * Binding drops cells that are null or have no landscapePicURl, passes the rest to the BannerView
 * with a NewBannerItemFactory and starts it. Clicking a slide routes to the cell's scheme, records
 * a banner click and hands the cell, its 1-based slot, the row's swapExp and the channel and row
 * titles to the ReportCallback. Selecting a page records an exposure event for the cell on that
 * page. The last bound BannerView is kept so that attach/detach callbacks and the public
 * pause/resume methods can control it.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.melrevia.common.CommonApp;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.bookstore.view.banner.BannerView;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BannerClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * BannerView 轮播条目
 */
public class ListNewBannerAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * Reassigned on each bind, so only the most recently bound banner row is paused and resumed.
     */
    private BannerView bannerView;
    private WeakReference<Activity> activityRef;
    private LayoutInflater layoutInflater;
    private String pagePath;
    /**
     * It may be null; every read below substitutes an empty string for the channel title.
     */
    @Nullable
    private ChannelEntity channelEntity;
    /**
     * Receives one report for each slide click, tagged with row type 31.
     */
    private BookstoreSubFragmentListAdapter.ReportCallback reportCallback;
    private int bookOrderIndex;
    private String title;

    public ListNewBannerAdapterDelegate(final Activity activity, String pagePath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.ReportCallback reportCallback) {
        this.layoutInflater = activity.getLayoutInflater();
        this.activityRef = new WeakReference<>(activity);
        this.pagePath = pagePath;
        this.channelEntity = channelEntity;
        this.reportCallback = reportCallback;
    }

    /**
     * 过滤对象：
     * 对象为空或图片url为空的。
     */
    private void filterValidItems(List<ListItemCellModel> contentData) {
        // Removes entries in place through the iterator, so the row's own contentList is
        // shortened; a cell is kept only if it has a non-empty landscapePicURl.
        Iterator<ListItemCellModel> iterator = contentData.iterator();
        while (iterator.hasNext()) {
            ListItemCellModel listItemCellModel = iterator.next();

            if (listItemCellModel == null) {
                iterator.remove();
                continue;
            }

            if (TextUtils.isEmpty(listItemCellModel.landscapePicURl)) {
                iterator.remove();
            }

        }
    }

    public void onBannerPause() {
        if (this.bannerView != null) {
            this.bannerView.pause();
        }
    }

    public void onBannerResume() {
        if (this.bannerView != null) {
            this.bannerView.resume();
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new BookstoreBannerViewHolder(layoutInflater.inflate(R.layout.list_new_banner_layout, parent, false));
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Resuming on attach and pausing on detach ties the banner to its row being in the window.
        onBannerResume();
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        onBannerPause();
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        ListItemModel item = items.get(position);
        // Row type 31 selects this delegate; a null item at the position would throw here.
        return item.type == 31;
    }

    @Override
    protected void onBindViewHolder(@NonNull final List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        if (activityRef.get() == null) {
            return;
        }
        final ListItemModel item = items.get(position);
        // The empty check runs before filtering, so an all-invalid row still sets an empty list on
        // the banner.
        if(item == null || item.contentList.isEmpty()) {
            return;
        }
        bookOrderIndex = item.bookOrder - 1;
        title = item.title;
        final List<ListItemCellModel> contentList = item.contentList;
        // Filtering before setDataList keeps the indices from the click and page-change callbacks
        // aligned with this same filtered list.
        filterValidItems(contentList);

        BookstoreBannerViewHolder bannerViewHolder = (BookstoreBannerViewHolder)holder;
        bannerView = bannerViewHolder.bannerView;
        bannerView.setPath(pagePath);
        bannerView.setDataList(contentList);
        bannerView.setViewFactory(new NewBannerItemFactory());
        bannerView.start();
        // The callback captures this bind's item and filtered list, so a later rebind replaces it
        // with fresh data.
        bannerView.setBannerItemCallback(new BannerView.BannerItemCallback() {
            @Override
            public void onBannerItemClick(int index) {
                ListItemCellModel itemData = contentList.get(index);

                JSONObject jsonObject = null;
                if (itemData.reportInfo != null) {
                    // A null reportInfo leaves jsonData as an empty string for routing.
                    jsonObject = new JSONObject(itemData.reportInfo);
                }
                String jsonData = "";
                if (jsonObject != null) {
                    jsonData = jsonObject.toString();
                }
                RouterHelper.navigationBreaderScheme(itemData.scheme, pagePath, jsonData);
                // 上报点击事件
                BannerClickEvent.trackBannerClickEvent(index, pagePath, itemData.scheme);
                String swapExp = getSwapExp(item);
                // index + 1 reports the first slide as 1. The title comes from this row's item,
                // and the channel title is "" when channelEntity is null.
                reportCallback.reportLog(itemData, index + 1, swapExp, channelEntity == null? "" : channelEntity.getTitle(), item.title, 31);
            }
        });
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // An exception while reading the cell or tracking the event, such as a position
                // outside the list, only prints a stack trace; the exposure is skipped and paging
                // continues.
                try {
                    ListItemCellModel itemCellModel = contentList.get(position);
                    // Exposure positions are 1-based, so the first page reports 1. The channel
                    // title falls back to an empty string, and the other string arguments are
                    // passed empty.
                    BookStoreItemClickEvent.trackItemExposureEvent(itemCellModel.bookId, itemCellModel.bookName, item.type, item.title, "", "",
                            "" + (channelEntity!=null ? channelEntity.getTitle() : ""), position + 1, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Returns an empty string when extraData is null or empty. Otherwise it returns the value
     * stored under "swapExp" cast to String, e.g. {"swapExp": "a1"} gives "a1". A value that is
     * not a String throws ClassCastException, which is caught, and the empty string is kept.
     */
    private String getSwapExp(ListItemModel model) {
        String exps = "";
        if(model.extraData == null || model.extraData.isEmpty()) {
            return exps;
        }
        try {
            exps = (String)model.extraData.get("swapExp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exps;
    }

    public static class BookstoreBannerViewHolder extends RecyclerView.ViewHolder {
        BannerView bannerView;

        public BookstoreBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.list_banner_view);
        }
    }

    public class NewBannerItemFactory implements BannerView.ViewFactory<ListItemCellModel> {

        @Override
        public View create(ListItemCellModel itemData, final int index, ViewGroup container) {
            // Inflated with a null parent, so the root layout params of the item layout are not
            // applied.
            LayoutInflater layoutInflater = LayoutInflater.from(activityRef.get());
            final View container1 = layoutInflater.inflate(R.layout.list_new_banner_item_layout, null);
            ImageView imageView = container1.findViewById(R.id.banner_item_image_view);
            // A null cell or an empty landscapePicURl yields a null view after inflation has
            // already happened.
            if (itemData == null) {
                return null;
            }
            String imageUrl = itemData.landscapePicURl;
            if (TextUtils.isEmpty(imageUrl)) {
                return null;
            }

            // The landscape URL passes through GlideUtils.coverOssImageUrl and is loaded with no
            // crop or rounded transform; the same placeholder is shown while loading and on error.
            Glide.with(CommonApp.globalContext)
                    .load(GlideUtils.coverOssImageUrl(imageUrl))
                    .placeholder(R.mipmap.placeholder_banner)
                    .error(R.mipmap.placeholder_banner)
                    .dontAnimate()
                    .into(imageView);
            return container1;
        }
    }
}

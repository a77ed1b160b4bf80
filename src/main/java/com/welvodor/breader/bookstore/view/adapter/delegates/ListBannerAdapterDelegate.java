/*
 * Renders a list row whose type is 0 as a banner carousel. onBindViewHolder drops cells that are
 * null or have no picUrl, then passes the remaining cells to the row's BannerView together with a
 * BannerItemFactory that builds each slide, and starts it. Clicking a slide routes to that cell's
 * scheme with its reportInfo serialized to JSON, then records a banner-click event. The most
 * recently bound BannerView is kept in a field so that attach/detach callbacks and the public
 * onBannerPause/onBannerResume can pause and resume it. The activity is held weakly, and binding
 * does nothing once it has been cleared.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrevia.common.CommonApp;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.banner.BannerView;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BannerClickEvent;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * BannerView 轮播条目
 */
public class ListBannerAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * Set on every bind, so only the last bound banner row is tracked; with several banner rows,
     * pause and resume reach only that one.
     */
    private BannerView bannerView;
    /**
     * A weak reference, so the delegate does not keep the activity alive; onBindViewHolder checks
     * it and returns early once it is cleared.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater layoutInflater;
    private String pagePath;

    public ListBannerAdapterDelegate(final Activity activity, String pagePath) {
        this.layoutInflater = activity.getLayoutInflater();
        this.activityRef = new WeakReference<>(activity);
        this.pagePath = pagePath;
    }

    /**
     * 过滤对象：
     * 对象为空或图片url为空的。
     */
    private void filterValidItems(List<ListItemCellModel> contentData) {
        // Removes entries through the iterator, which avoids ConcurrentModificationException and
        // shortens the caller's list in place, so the model's contentList itself changes; e.g. [A,
        // null, B with empty picUrl] becomes [A].
        Iterator<ListItemCellModel> iterator = contentData.iterator();
        while (iterator.hasNext()) {
            ListItemCellModel listItemCellModel = iterator.next();

            if (listItemCellModel == null) {
                iterator.remove();
                continue;
            }

            if (TextUtils.isEmpty(listItemCellModel.picUrl)) {
                iterator.remove();
            }

        }
    }

    /**
     * Does nothing until a banner row has been bound and the field is set.
     */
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
        return new BookstoreBannerViewHolder(layoutInflater.inflate(R.layout.list_banner_layout, parent, false));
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
        // Row type 0 selects this delegate; a null item at the position would throw here.
        return item.type == 0;
    }

    @Override
    protected void onBindViewHolder(@NonNull final List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        if (activityRef.get() == null) {
            return;
        }
        ListItemModel item = items.get(position);
        // The empty check runs before filtering, so a row whose cells all lack pictures still
        // reaches the BannerView as an empty list.
        if(item == null || item.contentList.isEmpty()) {
            return;
        }
        final List<ListItemCellModel> contentList = item.contentList;
        // Filtering must happen before setDataList so that the slide indices match the list the
        // click callback reads from.
        filterValidItems(contentList);

        BookstoreBannerViewHolder bannerViewHolder = (BookstoreBannerViewHolder)holder;
        bannerView = bannerViewHolder.bannerView;
        bannerView.setPath(pagePath);
        bannerView.setDataList(contentList);
        bannerView.setViewFactory(new BannerItemFactory());
        bannerView.start();
        bannerView.setBannerItemCallback(new BannerView.BannerItemCallback() {
            @Override
            public void onBannerItemClick(int index) {
                // index refers to the filtered contentList, which is the same list instance given
                // to the BannerView.
                ListItemCellModel itemData = contentList.get(index);

                JSONObject jsonObject = null;
                if (itemData.reportInfo != null) {
                    // When reportInfo is null, jsonObject stays null and an empty string is routed
                    // as the extra data.
                    jsonObject = new JSONObject(itemData.reportInfo);
                }
                String jsonData = "";
                if (jsonObject != null) {
                    jsonData = jsonObject.toString();
                }
                RouterHelper.navigationBreaderScheme(itemData.scheme, pagePath, jsonData);
                // 上报点击事件
                BannerClickEvent.trackBannerClickEvent(index, pagePath, itemData.scheme);
            }
        });
    }

    public static class BookstoreBannerViewHolder extends RecyclerView.ViewHolder {
        BannerView bannerView;

        public BookstoreBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.list_banner_view);
        }
    }

    public class BannerItemFactory implements BannerView.ViewFactory<ListItemCellModel> {

        @Override
        public View create(ListItemCellModel itemData, final int index, ViewGroup container) {
            // The item is inflated with a null parent, so the root layout params of the item
            // layout are not applied here; container is only used for its context further down.
            LayoutInflater layoutInflater = LayoutInflater.from(activityRef.get());
            final View container1 = layoutInflater.inflate(R.layout.list_banner_item_layout, null);
            ImageView imageView = container1.findViewById(R.id.banner_item_image_view);
            // A null cell or an empty picUrl yields a null view, even though inflation has already
            // happened.
            if (itemData == null) {
                return null;
            }
            String imageUrl = itemData.picUrl;
            if (TextUtils.isEmpty(imageUrl)) {
                return null;
            }
            //加载封面gif图
            if (!TextUtils.isEmpty(itemData.coverGif)) {
                // A non-empty coverGif takes priority over picUrl. It is loaded from its raw URL
                // with RESOURCE disk caching and center-cropped before the rounded transform, and
                // the picUrl path below is skipped.
                Glide.with(CommonApp.globalContext)
                        .load(itemData.coverGif)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.mipmap.placeholder_banner)
                        .error(R.mipmap.placeholder_banner)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new GlideRoundTransform(CommonApp.globalContext, 2))
                        .dontAnimate()
                        .into(imageView);
                return container1;
            }

            // Otherwise picUrl is passed through GlideUtils.coverOssImageUrl and fit-centered
            // rather than cropped; the same placeholder image is used both while loading and on
            // error.
            Glide.with(CommonApp.globalContext)
                    .load(GlideUtils.coverOssImageUrl(imageUrl))
                    .placeholder(R.mipmap.placeholder_banner)
                    .error(R.mipmap.placeholder_banner)
                    .dontAnimate()
                    .transform(new com.bumptech.glide.load.resource.bitmap.FitCenter(), new GlideRoundTransform(container.getContext(), 2))
                    .into(imageView);
            return container1;
        }
    }
}

/*
 * Renders a list row of type 1 as a group of five fixed button slots. Binding fills slot i from
 * contentList entry i and hides every slot that has no entry. A visible slot shows the cell's
 * image and title and stores the cell and its index as view tags. One shared click listener reads
 * those tags back, logs a statistics event, routes to the cell's scheme and tracks a function-icon
 * click.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.CommonApp;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.commonlib.log.sensorDataEvent.FunctionIconClickEvent;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 按钮组 adapter
 */
public class ListButtonGroupAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    private LayoutInflater layoutInflater;
    /**
     * Held weakly; bindButton still sets visibility after the activity is gone, but it skips
     * loading images, text and the listener.
     */
    private WeakReference<Activity> activityRef;
    private String pagePath;

    public ListButtonGroupAdapterDelegate(Activity activity, String pagePath) {
        this.layoutInflater = activity.getLayoutInflater();
        this.activityRef = new WeakReference<>(activity);
        this.pagePath = pagePath;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ListButtonGroupViewHolder(layoutInflater.inflate(R.layout.list_button_group_layout, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        ListItemModel item = items.get(position);
        // Row type 1 selects this delegate.
        return item.type == 1;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ListItemModel item = items.get(position);
        if(item == null) {
            return;
        }
        View button = null;
        ListButtonGroupViewHolder buttonGroupViewHolder = (ListButtonGroupViewHolder)holder;
        // The count is fixed at five to match the holder's slots. For example, a contentList with
        // three entries binds slots 0 to 2 and hides slots 3 and 4; entries after the fifth are
        // never shown.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                button = buttonGroupViewHolder.button1;
            }
            if (i == 1) {
                button = buttonGroupViewHolder.button2;
            }
            if (i == 2) {
                button = buttonGroupViewHolder.button3;
            }
            if (i == 3) {
                button = buttonGroupViewHolder.button4;
            }
            if (i == 4) {
                button = buttonGroupViewHolder.button5;
            }
            // contentList is read without a null check, so it must be non-null for any item that
            // reaches this point.
            if (i < item.contentList.size()) {
                ListItemCellModel itemInfo = item.contentList.get(i);
                bindButton(button, itemInfo, i);
            } else {
                bindButton(button, null, i);
            }
        }
    }

    /**
     * 根据数据加载
     */
    private void bindButton(View container, ListItemCellModel itemInfo, int position) {
        // Visibility is applied before the activity check, so when the activity has been cleared a
        // slot with data is shown but keeps whatever it displayed before.
        int visible = itemInfo == null ? View.GONE: View.VISIBLE;
        container.setVisibility(visible);

        Activity activity = activityRef.get();
        if(itemInfo == null || activity == null) {
            return;
        }

        ImageView imageView = container.findViewById(R.id.image_view);
        Glide.with(activity)
                .load(GlideUtils.coverOssImageUrl(itemInfo.picUrl))
                .placeholder(R.mipmap.placeholder_bg_landscape)
                .error(R.mipmap.placeholder_bg_landscape)
                .dontAnimate()
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new GlideRoundTransform(activity, 2))
                .into(imageView);

        TextView textView = container.findViewById(R.id.text_view);
        textView.setText(itemInfo.title);

        // The tags pass data from bind to the shared listener; because they are overwritten on
        // every bind, a recycled slot always reports its current cell.
        container.setTag(R.id.tag_scheme, itemInfo);
        container.setTag(R.id.tag_position, position);
        // The same listener instance serves all five slots.
        container.setOnClickListener(clickListener);
    }

    /**
     * The listener is a field initializer, so it exists before any bind call uses it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The enter/exit instrumentation calls and trackViewOnClick wrap every click,
            // including clicks on ids outside the five slots.
            NBSActionInstrumentation.onClickEventEnter(v);
            int id = v.getId();
            // Only the five slot ids carry the tags set in bindButton, so other views skip the tag
            // reads.
            if(id == R.id.button1 || id == R.id.button2 || id == R.id.button3 || id == R.id.button4 || id == R.id.button5) {
                ListItemCellModel itemInfo = (ListItemCellModel)v.getTag(R.id.tag_scheme);
                // The position tag is the 0-based slot index and is unboxed from the Integer
                // stored in bindButton.
                int position =  (int)v.getTag(R.id.tag_position);
                // The statistics name joins the page path and the title with an underscore, e.g.
                // pagePath "store" and title "Rank" give "store_Rank".
                StringBuffer stringBuffer = new StringBuffer(pagePath).append("_").append(itemInfo.title);
                EventStatistics.onEvent(CommonApp.globalContext, "BOOK_STORE_ICON_CLICK", "name", stringBuffer.toString());
                RouterHelper.navigationBreaderScheme(itemInfo.scheme, pagePath);
                FunctionIconClickEvent.trackFunctionIconClickEvent(itemInfo.title, position, pagePath, itemInfo.scheme);
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Looks up the five slot views once, when the holder is created, so that binding does not
     * search the view tree again.
     */
    public static class ListButtonGroupViewHolder extends RecyclerView.ViewHolder {
        View button1;
        View button2;
        View button3;
        View button4;
        View button5;

        public ListButtonGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            button1 = itemView.findViewById(R.id.button1);
            button2 = itemView.findViewById(R.id.button2);
            button3 = itemView.findViewById(R.id.button3);
            button4 = itemView.findViewById(R.id.button4);
            button5 = itemView.findViewById(R.id.button5);
        }
    }

}

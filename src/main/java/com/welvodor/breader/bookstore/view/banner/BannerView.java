package com.welvodor.breader.bookstore.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of slides made by a {@link ViewFactory} from its data list, one page each. Once
 * started it moves to the next slide every few seconds (after the last comes the first) until it
 * is paused; a tap on a slide goes to the {@link BannerItemCallback} with the slide's index.
 */
public class BannerView extends FrameLayout {
    /** Time each slide stays before the next one shows. */
    static final long INTERVAL_MS = 3000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = dataList.size();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };
    private List<?> dataList = new ArrayList<>();
    private ViewFactory<?> viewFactory;
    private BannerItemCallback bannerItemCallback;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean started;
    /** The page the banner is on, e.g. the book store channel's path. */
    private String path;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pager.setAdapter(new SlideAdapter());
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDataList(List<?> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setViewFactory(ViewFactory<?> viewFactory) {
        this.viewFactory = viewFactory;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setBannerItemCallback(BannerItemCallback callback) {
        this.bannerItemCallback = callback;
    }

    /** The listener that hears of page changes; it replaces the one set before. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        pager.addOnPageChangeListener(listener);
    }

    /** Starts turning the slides. */
    public void start() {
        started = true;
        resume();
    }

    public void pause() {
        handler.removeCallbacks(next);
    }

    /** Turns the slides again after a pause, once the banner has been started. */
    public void resume() {
        handler.removeCallbacks(next);
        if (started) {
            handler.postDelayed(next, INTERVAL_MS);
        }
    }

    public interface BannerItemCallback {
        void onBannerItemClick(int index);
    }

    public interface ViewFactory<T> {
        View create(T item, int index, ViewGroup container);
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewFactory == null ? 0 : dataList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View slide = ((ViewFactory) viewFactory).create(dataList.get(position), position, container);
            if (slide == null) {
                slide = new View(container.getContext());
            }
            slide.setOnClickListener(v -> {
                if (bannerItemCallback != null) {
                    bannerItemCallback.onBannerItemClick(position);
                }
            });
            container.addView(slide);
            return slide;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}

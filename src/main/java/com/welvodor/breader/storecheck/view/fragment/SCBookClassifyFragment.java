/*
 * Shows the classify tab: a scrollable indicator bound to a ViewPager, with one
 * SCClassifyGridFragment page per category in a ClassifyNewModel loaded from the server. Until a
 * request succeeds, classifyModel is null and the adapter reports no pages. On success the adapter
 * is notified, and because getItemPosition returns POSITION_NONE every page is rebuilt from the
 * new model. The pager then jumps to the category matching mClassifyId when one is set. On failure
 * a toast appears and an empty view is shown; tapping it retries the request.
 */
package com.welvodor.breader.storecheck.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.CommonUtils;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.request.ClassifyRequest;
import com.welvodor.breader.commonlib.http.listener.ListenerUtils;
import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;
import com.welvodor.breader.commonlib.view.indicator.slidebar.ColorBar;
import com.welvodor.breader.commonlib.view.indicator.transition.OnTransitionTextListener;
import com.welvodor.breader.storecheck.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 *  “分类”的 Tab 页面.
 */
public class SCBookClassifyFragment extends LazyFragment  {
    private ClassifyPagerAdapter pagerAdapter;  // 控制tab下内容的横滑
    private ViewPager viewPager;
    private IndicatorViewPager indicatorPager;
    private ScrollIndicatorView scrollIndicator;  // 控制tab滑动

    private List<SCClassifyGridFragment> fragments = new ArrayList<>();

    private ClassifyNewModel classifyModel;
    /**
     * Set from outside, and compared with each classifyId after every successful load. Null or
     * empty skips the jump.
     */
    public String mClassifyId;  // 默认选中的分类 id

    private View emptyView;
    private ImageView backButton;  // 返回按钮，此页隐藏

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.tab_book_classify_layout);
        initView(getContentView());
    }

    /**
     * 真正拉取分类数据的地方。
     */
    private void requestClassify() {
        // Hides the empty view before a retry, so it does not stay visible while the new request
        // runs.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        new ClassifyRequest(getActivity(), "classify",
                new ResultListener() {
                    @Override
                    public void success(Object object) {
                        classifyModel = (ClassifyNewModel) object;

                        // The adapter is notified before the pager moves, so the pager already
                        // knows the new page count when index i is set.
                        pagerAdapter.notifyDataSetChanged();  // 通知 getFragmentForPage 重新获取内容
                        // 跳转到具体的分类
                        for (int i = 0; i < classifyModel.classifyList.size(); i++) {
                            ClassifyNewModel.Classify classify = classifyModel.classifyList.get(i);
                            if (!TextUtils.isEmpty(mClassifyId) && mClassifyId.equals(classify.classifyId)) {
                                indicatorPager.setCurrentItem(i, false);
                                break;
                            }
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        CommonUtils.showToast(msg, false);
                        // If an earlier load succeeded, classifyModel is still set, so
                        // updateEmptyView hides the empty view rather than showing it.
                        updateEmptyView();
                    }

                    @Override
                    public void failObject(Object object) {
                        ListenerUtils.handleFailObject(this, object);
                    }
                });
    }

    /**
     * Turns the category name at index i into a path key. For example, index 1 named "女生" gives
     * "female". Any other name, or an i beyond the list, gives "". A null model or empty list
     * gives null, which Java string joining in getFragmentForPage turns into "classify/null".
     */
    private String getClassifyKey(int i) {
        if (classifyModel == null) {
            return null;
        }
        String classifyKey = "";
        ArrayList<ClassifyNewModel.Classify> classifyList = classifyModel.classifyList;
        if (classifyList == null || classifyList.size() == 0) {
            return null;
        }
        for (int j = 0; j < classifyList.size(); j++) {
            if (j == i) {
                String classifyName = classifyList.get(j).classifyName;
                if (classifyName.equals("男生")) {
                    classifyKey = "male";
                } else if (classifyName.equals("女生")) {
                    classifyKey = "female";
                } else if (classifyName.equals("出版")) {
                    classifyKey = "publish";
                }
            }
        }
        return classifyKey;
    }

    private void updateEmptyView() {
        if (classifyModel != null) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            return;
        }
        // A ViewStub can be inflated only once, so the inflated view is stored and reused on later
        // failures.
        if (emptyView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.viewstub_empty_layout);
            emptyView = viewStub.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                requestClassify();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    protected void initView(View rootView) {
        scrollIndicator = (ScrollIndicatorView) rootView.findViewById(R.id.tab_indicator);
        // The selected tab text is red and 16 in size, and unselected text is gray and 14. The
        // same selected color is used for the 2 dp underline bar below.
        int selectColor = Color.parseColor("#E91A0E");
        int unSelectColor = Color.parseColor("#333333");
        scrollIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(16, 14));

        ColorBar colorBar = new ColorBar(getActivity(), selectColor, CommonUtils.dipToPixel(2));
        scrollIndicator.setScrollBar(colorBar);

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new ClassifyPagerAdapter(getChildFragmentManager());

        indicatorPager = new IndicatorViewPager(scrollIndicator, viewPager);
        indicatorPager.setAdapter(pagerAdapter);
        // Logs the newly selected category's name. The bounds check skips logging before a load,
        // or when the index is past the end of the list.
        indicatorPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (classifyModel != null && classifyModel.classifyList != null && classifyModel.classifyList.size() > currentItem) {
                    EventStatistics.onEvent(CommonApp.globalContext, "CLASSIFY_CHANNEL_CLICK", "bannerName",
                            classifyModel.classifyList.get(currentItem).classifyName);
                }
            }
        });

        backButton = (ImageView) findViewById(R.id.actionbar_back);
        // The back button is hidden because this page is shown as a tab.
        backButton.setVisibility(View.GONE);

        // The request is sent only after the adapter is attached, so its success handler can
        // notify the adapter.
        requestClassify();
    }

    private class ClassifyPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public ClassifyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return classifyModel == null ? 0 : classifyModel.classifyList.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // getCount is 0 while the model is null, so these null returns guard calls that come
            // before a load.
            if (classifyModel == null) {
                return null;
            }

            ArrayList<ClassifyNewModel.Classify> classifyList = classifyModel.classifyList;

            if (classifyList == null || classifyList.size() == 0) {
                return null;
            }

            // Each page gets its category's subcategories and a path such as "classify/male" for
            // the name "男生".
            SCClassifyGridFragment fragment = SCClassifyGridFragment.newInstance(
                    classifyModel.classifyList.get(position).subClassifyList,
                    "classify" + "/" + getClassifyKey(position));

            fragments.add(fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so fragments built from an old model are replaced.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the tab view when one is supplied. The root of bk_tab_top is cast to a
            // TextView.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.bk_tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(classifyModel.classifyList.get(position).classifyName);
            textView.setGravity(Gravity.CENTER);

            // Fits five tabs across the screen minus 36 dp. For example, a 1080 px screen at
            // density 3 gives (1080 - 108) / 5 = 194 px, with integer division dropping the
            // remainder.
            int tabWidth = (CommonUtils.getScreenWidth() - CommonUtils.dipToPixel(36)) / 5;
            ViewGroup.LayoutParams lp = textView.getLayoutParams();
            lp.width = tabWidth;
            textView.setLayoutParams(lp);
            return convertView;
        }
    }
}

/*
 * Shows a bottom-sheet dialog that lists recharge plans for a video in a two-column grid, lets the
 * user pick one, pays for it and reports the outcome to its caller. onCreate builds the views and
 * then fetches the plan list. Tapping a plan only records its index in selectPos; the recharge
 * button turns that index into an order request, and a non-null order result is handed to
 * BKPayHelper. The pay result callback then either closes the dialog and notifies the
 * RechargeSuccessCallback, or opens a RechargeFailDialog whose retry runs startRecharge again with
 * the same selectPos.
 */
package com.welvodor.breader.bookstore.video.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.utils.CommonUtils;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.video.adapter.VideoRechargeAdapter;
import com.welvodor.breader.bookstore.video.bean.VideoRechargeBean.VideoRechargeItem;
import com.welvodor.breader.bookstore.video.request.VideoRechargeListRequest;
import com.welvodor.breader.bookstore.video.request.VideoRechargeOrderRequest;
import com.welvodor.breader.commonlib.helper.BKPayHelper;
import com.welvodor.breader.commonlib.http.listener.ListenerUtils;
import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.log.sensorDataEvent.VideoEvent;
import com.welvodor.breader.commonlib.model.VideoWxRechargeModel;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.view.widget.RecyclerViewItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class VideoRechargeDialog extends CustomDialog implements View.OnClickListener{

    private Activity activity;
    private RecyclerView mRecyclerView;
    private VideoRechargeAdapter mAdapter;
    /**
     * Starts empty so the adapter built in initView has a list before the plan request returns;
     * getData later points this field at the server's list.
     */
    private List<VideoRechargeItem> list = new ArrayList<>();
    private TextView mRecharge;
    private TextView mTvPermission;
    private ImageView mClose;
    private String videoResourceId;
    private String videoId;
    private String mDramaName;
    /**
     * Index into list of the plan last tapped. It stays 0 until a tap, so pressing recharge
     * straight away orders the first plan. It is read again after payment succeeds to report the
     * plan id and amount.
     */
    private int selectPos;
    private VideoWxRechargeModel mVideoWxRechargeModel;
    /**
     * Passed to the adapter. A tap here only selects a plan and logs the click; it does not start
     * payment.
     */
    private VideoRechargeAdapter.RechargeClickListener callback = new VideoRechargeAdapter.RechargeClickListener() {
        @Override
        public void onRecharge(int pos) {
            selectPos = pos;
            // The bound check skips tracking when the tapped position lies beyond the current
            // list, for example position 3 when only two plans are loaded.
            if (list != null && list.size() > selectPos) {
                // The id is concatenated with an empty string to get the string form that the
                // tracking and order calls take.
                String rechargeId = list.get(selectPos).id + "";
                int rechargeAmount = list.get(selectPos).amount;
                VideoEvent.trackPageElementClickEvent(videoResourceId, rechargeAmount, rechargeId, videoId);
            }
        }
    };

    private RechargeSuccessCallback rechargeSucCallback;
    /**
     * Created once with this dialog at field initialisation, so every payment this dialog starts,
     * retries included, reports to the same instance.
     */
    private RechargePayResultCallback mPayResultCallback = new RechargePayResultCallback(this);

    public VideoRechargeDialog(Activity activity, String videoId, String videoResourceId, RechargeSuccessCallback callback) {
        super(activity);
        // For a null, finishing or destroyed activity the constructor returns right after super,
        // and activity, both ids and the success callback stay unset.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.activity = activity;
        this.videoResourceId = videoResourceId;
        this.videoId = videoId;
        this.rechargeSucCallback = callback;
    }

    /**
     * The plan list is fetched asynchronously after initView has run, so mAdapter already exists
     * when success is called.
     */
    private void getData() {
        new VideoRechargeListRequest(activity, new ResultListener() {
            @Override
            public void success(Object obj) {
                // From here on, the index lookups in the click and payment callbacks read the
                // server's plans. If the response is empty, the field is still replaced but the
                // adapter keeps its previous list.
                list = (List<VideoRechargeItem>) obj;
                if (!list.isEmpty()) {
                    mAdapter.setList(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void failObject(Object failObj) {
                // Plain fail messages are ignored here, and failure objects go to the shared
                // helper together with this listener.
                ListenerUtils.handleFailObject(this, failObj);
            }
        });
    }

    /**
     * Must run after setContentView because every view is looked up in the dialog's layout.
     * onCreate calls it before getData so that the adapter exists when the data arrives.
     */
    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The two-column span matches the column count 2 given to the item decoration below, whose
        // spacing is converted from 10 dp and 0 dp to pixels.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration
                (CommonUtils.dipToPixel(10), CommonUtils.dipToPixel(0), 2));
        mAdapter = new VideoRechargeAdapter(activity, list, callback);
        mRecyclerView.setAdapter(mAdapter);
        mRecharge = findViewById(R.id.recharge);
        mRecharge.setOnClickListener(this);
        // The agreement text is a click target too; onClick opens its page in the in-app browser.
        mTvPermission = (TextView) findViewById(R.id.tv_btn);
        mTvPermission.setOnClickListener(this);
        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                dismiss();
                // The close tap is logged after dismiss is requested, and closing this way calls
                // neither the success callback nor the failure dialog.
                VideoEvent.trackPageElementClickEvent(null, "收费弹框点击关闭");
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 发起支付
     */
    private void startRecharge() {
        // Does nothing when no plans are loaded or selectPos falls outside the list, so pressing
        // recharge before the list arrives sends no order.
        if (!list.isEmpty() && list.size() > selectPos) {
            String rechargeId = list.get(selectPos).id + "";
            // The plan's type is sent as the second order parameter, alongside the plan id, the
            // video id and the resource id.
            String rechargeTemp = list.get(selectPos).type + "";
            new VideoRechargeOrderRequest(activity, rechargeId, rechargeTemp, videoId,
                    videoResourceId, new ResultListener() {
                @Override
                public void success(Object o) {
                    // The order response is kept in a field, and only a non-null model starts
                    // payment. The payment outcome comes back through mPayResultCallback, not
                    // through this listener.
                    mVideoWxRechargeModel = (VideoWxRechargeModel) o;
                    if (mVideoWxRechargeModel != null) {
                        BKPayHelper.wechatVideoPayRequest(activity, mVideoWxRechargeModel, mPayResultCallback);
                    }
                }

                @Override
                public void fail(String msg) {
                    // A plain failure shows a fixed network-error toast; failure objects take the
                    // shared path below.
                    CommonUtils.showToast("网络异常");
                }

                @Override
                public void failObject(Object failObj) {
                    ListenerUtils.handleFailObject(this, failObj);
                }
            });
        }
    }

    /**
     * Handles the recharge button and the agreement text; the close icon has its own listener. The
     * enter, exit and trackViewOnClick calls wrap the branch for click instrumentation.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        int vId = v.getId();
        if (vId == R.id.recharge) {
            startRecharge();

        } else if (vId == R.id.tv_btn) {
            // Opens the agreement page with an empty second argument, and this dialog stays open.
            RouterHelper.startMainBrowser("https://h5.example/paid_content_agreement.html", "");

        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view and the outside-touch setting are applied before super.onCreate. The
        // slide animation, view setup and data load follow in that order.
        setContentView(R.layout.video_recharge_dialog);
        setCanceledOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.PopuAnimationDown);
        initView();
        getData();
    }

    /**
     * Stored only to pass to the RechargeFailDialog shown when payment fails, so it has to be set
     * before a failure occurs for that dialog to get the name.
     */
    public void setDramaName(String dramaName) {
        this.mDramaName = dramaName;
    }

    /**
     * Implemented by the caller to react to a successful payment. It is invoked after this dialog
     * has been dismissed.
     */
    public interface RechargeSuccessCallback {
        void rechargeSus();
    }

    /**
     * Retry calls startRecharge again with the same list and selectPos, so the same plan is
     * ordered again. Dismissing the failure dialog also closes this one.
     */
    private RechargeFailDialog.RechargeFailCallback rechargeFailCallback = new RechargeFailDialog.RechargeFailCallback() {
        @Override
        public void recharge() {
            startRecharge();
        }

        @Override
        public void rechargeDialogDismiss() {
            VideoRechargeDialog.this.dismiss();
        }
    };

    /**
     * An inner class, so it reads the dialog's list, selectPos, activity and callbacks directly;
     * the dialog is also passed to the base class constructor.
     */
    private class RechargePayResultCallback extends BKPayHelper.BKPayResultCallback<VideoRechargeDialog> {

        public RechargePayResultCallback(VideoRechargeDialog o) {
            super(o);
        }

        @Override
        public void payFailed() {
            // Each failure opens a new failure dialog, and this dialog stays showing behind it.
            RechargeFailDialog rechargeFailDialog = new
                    RechargeFailDialog(activity, rechargeFailCallback);
            rechargeFailDialog.setDramaName(mDramaName);
            rechargeFailDialog.show();
        }

        @Override
        public void paySuccess(String wxOrderId) {
            // Dismisses first, then logs the purchase for the selected plan if selectPos is still
            // inside the list, and finally tells the caller.
            dismiss();
            if (list != null && list.size() > selectPos) {
                String rechargeId = list.get(selectPos).id + "";
                int rechargeAmount = list.get(selectPos).amount;
                VideoEvent.trackPaySuccessEvent(videoResourceId, videoId, rechargeId, rechargeAmount);
            }
            if (rechargeSucCallback != null) {
                rechargeSucCallback.rechargeSus();
            }
        }

        @Override
        public void launchFailed() {

        }
    }

    @Override
    public void show() {
        // Layout params are applied after super.show() on every show: anchored to the bottom, full
        // width and wrapping the content height. The decor view padding is cleared so the sheet
        // reaches the screen edges.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}

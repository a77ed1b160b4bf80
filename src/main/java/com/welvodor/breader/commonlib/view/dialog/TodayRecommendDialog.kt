/*
 * Shows a dialog that lists the given books through TodayRecommendDialogAdapter. onCreate sets the
 * layout, then initView logs one exposure event for the first three book ids, hands the list to
 * the adapter and wires up the close icon. The adapter's listener dismisses the dialog after a row
 * tap.
 */
package com.welvodor.breader.commonlib.view.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.melrevia.common.view.dialog.CustomDialog
import com.welvodor.breader.commonlib.R
import com.welvodor.breader.commonlib.log.sensorDataEvent.DialogElementClickEvent
import com.welvodor.breader.commonlib.log.sensorDataEvent.TodayRecommendExposureEvent
import com.welvodor.breader.commonlib.model.read.BookInfo
import com.welvodor.breader.commonlib.view.adapter.TodayRecommendDialogAdapter

class TodayRecommendDialog(context: Activity, var mInfoList: List<BookInfo>?) :
    CustomDialog(context) {

    private lateinit var mAdapter: TodayRecommendDialogAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.today_recommend_dialog_layout)

        initView()

        // Outside taps and cancel are turned off, so the close icon or a row tap are the ways out.
        setCanceledOnTouchOutside(false);
        setCancelable(false)
    }

    private fun initView() {
        // With fewer than three books, the missing ids are passed as null.
        val bookId1 = mInfoList?.getOrNull(0)?.bookId
        val bookId2 = mInfoList?.getOrNull(1)?.bookId
        val bookId3 = mInfoList?.getOrNull(2)?.bookId
        TodayRecommendExposureEvent.trackExposureEvent("新用户弹窗", bookId1, bookId2, bookId3)

        mAdapter = TodayRecommendDialogAdapter(){
            this.dismiss()
        }

        // The list is assigned before the adapter is attached, so the first layout already sees
        // it.
        mAdapter.mInfoList = mInfoList

        findViewById<RecyclerView>(R.id.recycler_view)?.adapter = mAdapter

        findViewById<ImageView>(R.id.iv_close_icon)?.setOnClickListener {
            dismiss()
            // Dismiss runs before the close event is logged.
            DialogElementClickEvent.trackDialogCloseClickEvent("关闭按钮", null, "新用户弹窗")
        }
    }
}

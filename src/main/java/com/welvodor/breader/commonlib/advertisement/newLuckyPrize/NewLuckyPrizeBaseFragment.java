package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import androidx.fragment.app.DialogFragment;

import com.welvodor.breader.commonlib.bus.AdListFreeAdSuccEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * The base of the new lucky prize's dialogs, which register on the EventBus while started: once
 * the user bought freedom from ads, they close.
 */
public abstract class NewLuckyPrizeBaseFragment extends DialogFragment {
    @Subscribe
    public void onAdListFreeAdSucc(AdListFreeAdSuccEvent event) {
        dismissAllowingStateLoss();
    }
}

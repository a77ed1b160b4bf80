// Stand-in for the Tencent GDT ad SDK: a template ad's view, a plain panel with the slot id. Once
// rendered it reports the render, and its exposure when it shows; a tap on it is a click, its close
// button closes it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.AdPanel;

public class NativeExpressADView extends AdPanel {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context, "广点通模板广告 " + posId);
        this.listener = listener;
        button.setText("关闭");
        setOnClickListener(v -> listener.onADClicked(this));
        button.setOnClickListener(v -> {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            listener.onADClosed(this);
        });
    }

    public void render() {
        listener.onRenderSuccess(this);
        post(() -> listener.onADExposure(this));
    }

    public void destroy() {
    }
}

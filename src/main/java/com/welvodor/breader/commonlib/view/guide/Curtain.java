/*
 * A builder gathers an anchor view, a top layout, back-key behaviour and a callback. show() then
 * turns them into a transparent full-screen dialog whose content is the inflated top layout tinted
 * dark. The callback gets an IGuide handle for reaching the top layout's views and closing the
 * dialog. setTopView must be called before show(), because show inflates whatever layout id is
 * stored.
 */
package com.welvodor.breader.commonlib.view.guide;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A guide over a screen: a dimmed full-screen layer that shows a top layout pointing at a view of
 * the screen; the callback hears it shown and closed, and the back key closes it when allowed.
 */
public class Curtain {
    private final Activity activity;
    private View anchor;
    private boolean cancelBackPressed;
    private CallBack callBack;
    private int topViewId;

    public interface CallBack {
        void onShow(IGuide guide);

        void onDismiss(IGuide guide);
    }

    public Curtain(Activity activity) {
        this.activity = activity;
    }

    /** The view the guide points at. */
    public Curtain with(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public Curtain setCancelBackPressed(boolean cancelBackPressed) {
        this.cancelBackPressed = cancelBackPressed;
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void setTopView(int layoutId) {
        topViewId = layoutId;
    }

    public void show() {
        Dialog layer = new Dialog(activity);
        layer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View top = LayoutInflater.from(activity).inflate(topViewId, null);
        // An alpha of 0x99 is about 60% opacity, so the screen behind stays dimly visible.
        top.setBackgroundColor(0x99000000);
        layer.setContentView(top);
        // The window's own background is cleared and the window is made full size, so the tinted
        // top view alone fills the screen instead of a framed dialog box.
        layer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layer.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layer.setCancelable(cancelBackPressed);
        IGuide guide = new IGuide() {
            @Override
            public View findViewByIdInTopView(int id) {
                return top.findViewById(id);
            }

            @Override
            public void dismissGuide() {
                layer.dismiss();
            }
        };
        // The listener fires on any dismissal, whether from the back key, dismissGuide or
        // elsewhere, so onDismiss hears them all.
        layer.setOnDismissListener(dialog -> {
            if (callBack != null) {
                callBack.onDismiss(guide);
            }
        });
        layer.show();
        // onShow runs after layer.show(), so the callback can already look up the top layout's
        // views through the guide.
        if (callBack != null) {
            callBack.onShow(guide);
        }
    }
}

// Stand-in for the Domob ad SDK, which can't be had: a template ad (banner or interstitial)
// built from its slot id, whose end is its bid price (banner-150 bids 150). Rendered, it is a
// plain view with the placeholder colour, the slot id and a close mark; shown, it reports the
// show, a tap on it is a click and a tap on the close mark closes it. An interstitial shows that view in a dialog over the given screen.
package com.domob.sdk.platform.interfaces.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.domob.sdk.common.code.DMAdBiddingCode;

import standin.StandInPanel;

public class DMTemplateAd {
    public interface AdListener {
        void onAdClick();

        void onAdShow();

        void onRenderFail(int code, String message);

        void onRenderSuccess();
    }

    public interface AdInteractionListener extends AdListener {
        void onAdClose();
    }

    public interface DislikeAdListener {
        void onShow();

        void onItemClick(int position, String value);

        void onClose();
    }

    private final Activity activity;
    private final String codeId;
    private AdListener listener;
    private DislikeAdListener dislikeListener;
    private View view;
    private Dialog dialog;
    private int winPrice;

    public DMTemplateAd(Activity activity, String codeId) {
        this.activity = activity;
        this.codeId = codeId;
    }

    /** The bid that ends the slot id (banner-150: 150), else 0. */
    public double getBidPrice() {
        return codeId.matches(".*-\\d{1,6}") ? Integer.parseInt(codeId.substring(codeId.lastIndexOf('-') + 1)) : 0;
    }

    public void biddingSuccess(int price) {
        winPrice = price;
    }

    public void biddingFailed(int price, DMAdBiddingCode reason) {
        winPrice = 0;
    }

    public void setTemplateAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
        dislikeListener = listener;
    }

    public void startRender() {
        view = StandInPanel.strip(activity, "Domob ad " + codeId, 0xFF90CAF9, listener::onAdClick, this::close,
                listener::onAdShow);
        new Handler(Looper.getMainLooper()).post(listener::onRenderSuccess);
    }

    public View getTemplateView() {
        return view;
    }

    public void showInteractionAd(Activity host) {
        dialog = new Dialog(host);
        dialog.setContentView(view);
        dialog.show();
    }

    private void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener instanceof AdInteractionListener) {
            ((AdInteractionListener) listener).onAdClose();
        } else if (dislikeListener != null) {
            dislikeListener.onClose();
        }
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        view = null;
    }
}

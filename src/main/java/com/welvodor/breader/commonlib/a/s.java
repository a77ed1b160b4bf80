package com.welvodor.breader.commonlib.a;

import androidx.fragment.app.Fragment;

import com.welvodor.breader.commonlib.advertisement.AbstractAdAdapter;
import com.welvodor.breader.commonlib.advertisement.FragmentAdRequest;

/**
 * The adapters' base under its obfuscated name: the same as {@link AbstractAdAdapter}. Its
 * adapters serve the forms of {@link r}, so the contract's form of the content fragment is handed
 * on to theirs.
 */
public abstract class s extends AbstractAdAdapter {

    @Override
    public Fragment getFragment(long adPosId, FragmentAdRequest request) {
        return ((r) this).getFragment(adPosId, request instanceof u ? (u) request : new u() {
            @Override
            public void onPagePause() {
                request.onPagePause();
            }

            @Override
            public void onVideoPlay() {
                request.onVideoPlay();
            }

            @Override
            public void onVideoPlayPaused() {
                request.onVideoPlayPaused();
            }

            @Override
            public void onVideoPlayResume() {
                request.onVideoPlayResume();
            }
        });
    }
}

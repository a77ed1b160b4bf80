package com.welvodor.breader.commonlib.adcore;

import com.welvodor.breader.commonlib.advertisement.FragmentAdRequest;

/**
 * The content fragment's host under the adcore name: the same as {@link FragmentAdRequest}.
 */
public interface AdFragmentInfo extends FragmentAdRequest {
}

package com.welvodor.breader.commonlib.a;

import com.welvodor.breader.commonlib.advertisement.FragmentAdRequest;

/**
 * The content fragment's host under its obfuscated name: the same as {@link FragmentAdRequest}.
 */
public interface u extends FragmentAdRequest {
}

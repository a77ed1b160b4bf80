package com.welvodor.breader.commonlib.ad;

import com.welvodor.breader.commonlib.advertisement.AbstractAdAdapter;

/**
 * The adapters' base under the older adapters' name: the same as {@link AbstractAdAdapter}.
 */
public abstract class BaseAdPlatform extends AbstractAdAdapter {
}

package com.welvodor.breader.commonlib.adcore;

import com.welvodor.breader.commonlib.advertisement.AbstractAdAdapter;

/**
 * The adapters' base under the adcore name: the same as {@link AbstractAdAdapter}.
 */
public abstract class BaseAdnAdapter extends AbstractAdAdapter {
}

package com.welvodor.breader.commonlib.a;

import com.welvodor.breader.commonlib.advertisement.AbstractAdAdapter;

/**
 * The adapters' base under its obfuscated name: the same as {@link AbstractAdAdapter}.
 */
public abstract class s extends AbstractAdAdapter {
}

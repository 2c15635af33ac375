/*
 * Empty subclass of the library's binder-based list adapter, adding no behaviour.
 */
package com.zendetor.job.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;

public class BinderAdapter extends BaseBinderAdapter {
}

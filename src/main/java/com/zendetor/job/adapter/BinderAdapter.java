package com.zendetor.job.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;

/** 多类型列表，类型由 addItemBinder 注册 */
public class BinderAdapter extends BaseBinderAdapter {
}

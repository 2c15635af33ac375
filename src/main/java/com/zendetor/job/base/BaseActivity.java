/*
 * Base screen that builds its layout from a view binding and its view model from its own generic
 * type arguments. onCreate sets the binding root as content, gets the view model from a provider
 * scoped to this activity, then calls initData, and calls setListener only if the screen is not
 * already finishing. The account checks read the stored login on every call, and OnCallback shows
 * a toast by default for business failures and network errors.
 */
package com.zendetor.job.base;

import android.content.*;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.*;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;

import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<VM extends ViewModel, VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;
    protected VM mViewModel;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        // Takes the first type argument of the direct superclass, so each subclass must name a
        // concrete view-model class there rather than inherit it through another generic class.
        Class<VM> vmClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        mViewModel = new ViewModelProvider(this).get(vmClass);
        initData(savedInstanceState);
        // initData closes the screen on bad extras
        if (!isFinishing()) {
            setListener();
        }
    }

    protected abstract VB getViewBinding();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setListener();

    public void loadData() {
    }

    public boolean isCompanyAccount() {
        return SystemConst.getLoginBean().isCompanyAccount();
    }

    public boolean isPersonAccount() {
        return !isCompanyAccount();
    }

    public Context getContext() {
        return this;
    }

    public void skipIntent(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    /** 接口回调：成功、业务失败（默认提示 msg）、网络错误 */
    public interface OnCallback<T> {
        void onSuccess(T data);

        default void onFailure(String code, String msg) {
            ToastUtils.showShort(msg);
        }

        default void onError(Throwable e) {
            ToastUtils.showShort("网络异常，请稍后再试");
        }
    }
}

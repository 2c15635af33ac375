/*
 * Supplies the current call user as a singleton. getUserModel builds a new UserModel on each call
 * from the login bean's IM user id and name, leaving the avatar null. A login bean must therefore
 * be present before it is called.
 */
package com.zendetor.job.ui.chat.liteav.basic;

import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.LoginBean;

/** 当前登录的通话用户 */
public class UserModelManager {

    private static final UserModelManager INSTANCE = new UserModelManager();

    public static UserModelManager getInstance() {
        return INSTANCE;
    }

    public UserModel getUserModel() {
        LoginBean loginBean = SystemConst.getLoginBean();
        UserModel userModel = new UserModel();
        // The IM user id is what other parts match against the callee's userId.
        userModel.userId = loginBean.getIm_user_id();
        userModel.userName = loginBean.getName();
        return userModel;
    }
}

/*
 * A serializable call participant that travels in intent extras. toString gives its display name.
 */
package com.zendetor.job.ui.chat.liteav.basic;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String userId;
    public String userName;
    public String userAvatar;

    @Override
    public String toString() {
        return userName;
    }
}

package com.zalveren.miaolive.listener;

/**
 * Where the task dialog sends the user to finish a task.
 */
public interface TaskTotalListener {
    void toEditProfile();

    void toBindPhone();

    void toSendGift();

    void toRealName();

    void toRecharge();
}

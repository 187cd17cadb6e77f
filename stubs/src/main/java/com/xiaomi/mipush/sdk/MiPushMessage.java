package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Stand-in for the Xiaomi push SDK's message (the SDK is not served): a push as it travels in a
 * broadcast Intent, under PushMessageReceiver.KEY_MESSAGE.
 */
public class MiPushMessage implements Serializable {
    private String content, topic, alias, userAccount, description;
    private boolean notified;

    public MiPushMessage(String content, String description, boolean notified) {
        this.content = content;
        this.description = description;
        this.notified = notified;
    }

    public String getContent() { return content; }
    public String getTopic() { return topic; }
    public String getAlias() { return alias; }
    public String getUserAccount() { return userAccount; }
    public String getDescription() { return description; }
    public boolean isNotified() { return notified; }
}

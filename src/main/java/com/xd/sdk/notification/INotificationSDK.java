package com.xd.sdk.notification;

import com.xd.XListener;
import com.xd.sdk.ISDK;

/**
 * A push provider whose messages go to topics.
 */
public interface INotificationSDK extends ISDK {
    /**
     * The listener hears whether subscribing to the topic worked.
     */
    void subscribeTopic(String topic, XListener listener);

    void unsubscribeTopic(String topic, XListener listener);
}

/*
 * Stand-in for the push service's SDK (type FIREBASE), which can't be had here: it keeps the
 * subscribed topics, and the keys of the behaviour logs it was given.
 */
package com.sdk.firebase;

import com.xd.XListener;
import com.xd.sdk.BaseSDK;
import com.xd.sdk.BehaviorData;
import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;
import com.xd.sdk.notification.INotificationSDK;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class XFirebaseSDKFactory implements ISDKFactory {

    @Override
    public ISDK createSDK() {
        return new FirebaseSDK();
    }

    public static class FirebaseSDK extends BaseSDK implements INotificationSDK {
        private final Set<String> topics = new LinkedHashSet<>();
        private final List<String> behaviorKeys = new ArrayList<>();

        FirebaseSDK() {
            super(SDKType.FIREBASE);
        }

        @Override
        protected void subInit() {
            initSucceed();
        }

        @Override
        protected void subDestroy() {
            topics.clear();
        }

        @Override
        public void subscribeTopic(String topic, XListener listener) {
            topics.add(topic);
            listener.onSucceed();
        }

        @Override
        public void unsubscribeTopic(String topic, XListener listener) {
            topics.remove(topic);
            listener.onSucceed();
        }

        @Override
        public void behaviorLog(BehaviorData data) {
            behaviorKeys.add(data.getKey());
        }

        public Set<String> getTopics() {
            return topics;
        }

        public List<String> getBehaviorKeys() {
            return behaviorKeys;
        }
    }
}

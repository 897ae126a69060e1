/*
 * Services live in a LinkedHashMap keyed by type. Iteration therefore follows insertion order, and
 * adding a service whose type is already present replaces the old one in its original slot. init
 * shares a success counter across all the per-service callbacks and compares it with the map size.
 * destroy tears every service down and then empties the map, so later lookups return null, which
 * OverseasSDKTest checks.
 */
package com.xd.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xd.XListener;
import com.xd.android.ILifeCycle;
import com.xd.result.ErrorMsg;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The services of one SDK run, by type, in the order they were added. It inits and destroys them
 * and passes every lifecycle callback on to each.
 */
public class ServiceContext implements ILifeCycle {
    /**
     * Insertion order decides the order of init, destroy and every lifecycle fan-out below.
     */
    private final Map<IServiceType, BaseService> services = new LinkedHashMap<>();
    private int succeededNum;

    public void addService(BaseService service) {
        services.put(service.getType(), service);
    }

    /**
     * The cast is unchecked: a wrong T fails with ClassCastException where the caller assigns the
     * result. A type that was never added gives null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(IServiceType type) {
        return (T) services.get(type);
    }

    /**
     * Inits every added service; the listener hears success once all have succeeded, and each
     * failure as it comes.
     */
    public void init(final XListener listener) {
        // Reset so a repeated init counts from zero. Success is judged against the map size at the
        // moment each callback runs.
        succeededNum = 0;
        for (BaseService service : services.values()) {
            service.init(this, new ServiceInitListener() {
                @Override
                public void onSucceed() {
                    succeededNum++;
                    // Example: with three services, the third onSucceed brings the count to 3,
                    // which equals the size, so success fires once. With no services the loop
                    // never runs and the listener hears nothing.
                    if (succeededNum == services.size()) {
                        listener.onSucceed();
                    }
                }

                @Override
                public void onFail(ErrorMsg error) {
                    // Each failure is passed on at once, so the listener can hear several onFail
                    // calls. Success stays short of the size unless the failing service also
                    // reports success.
                    listener.onFail(error);
                }
            });
        }
    }

    public void destroy() {
        for (BaseService service : services.values()) {
            service.destroy();
        }
        // Cleared only after every destroy call has run, so getService then returns null until
        // services are added again.
        services.clear();
    }

    /**
     * This and each lifecycle override below forward their arguments unchanged to every service in
     * insertion order and add no logic of their own.
     */
    @Override
    public void attachBaseContext(Context base) {
        for (BaseService service : services.values()) {
            service.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        for (BaseService service : services.values()) {
            service.onCreate(bundle);
        }
    }

    @Override
    public void onStart() {
        for (BaseService service : services.values()) {
            service.onStart();
        }
    }

    @Override
    public void onRestart() {
        for (BaseService service : services.values()) {
            service.onRestart();
        }
    }

    @Override
    public void onResume() {
        for (BaseService service : services.values()) {
            service.onResume();
        }
    }

    @Override
    public void onPause() {
        for (BaseService service : services.values()) {
            service.onPause();
        }
    }

    @Override
    public void onStop() {
        for (BaseService service : services.values()) {
            service.onStop();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (BaseService service : services.values()) {
            service.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseService service : services.values()) {
            service.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        for (BaseService service : services.values()) {
            service.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (BaseService service : services.values()) {
            service.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        for (BaseService service : services.values()) {
            service.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (BaseService service : services.values()) {
            service.onConfigurationChanged(newConfig);
        }
    }
}

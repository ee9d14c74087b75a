package com.ca.dg.net;

import android.app.Activity;

import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetManager;

import java.util.Observable;
import java.util.Observer;

/**
 * Message bus between NetConnector and the screens: every server message, and "CLOSE" when the
 * socket drops, goes to the registered screens' update(Observable, Object).
 */
public class ActivityLifecycleHelper extends Observable {
    private static final ActivityLifecycleHelper instance = new ActivityLifecycleHelper();

    public static ActivityLifecycleHelper getInstance() {
        return instance;
    }

    /**
     * The activity argument is unused. The observer must be unregistered, or it keeps receiving
     * messages and stays reachable from this singleton.
     */
    public static void register(Activity activity, Observer observer) {
        instance.addObserver(observer);
    }

    public static void unregister(Activity activity, Observer observer) {
        instance.deleteObserver(observer);
    }

    public void postResponse(PublicBeanProto.PublicBean bean) {
        post(bean);
    }

    public void postEvent(String event) {
        post(event);
    }

    public void send(PublicBeanProto.PublicBean bean) {
        NetManager.send(bean);
    }

    /**
     * Without setChanged, notifyObservers does nothing. Observers run on the posting thread while
     * this lock is held.
     */
    private synchronized void post(Object data) {
        setChanged();
        notifyObservers(data);
    }
}

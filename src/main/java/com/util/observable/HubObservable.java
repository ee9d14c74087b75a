package com.util.observable;

import java.util.Observable;

/** An Observable of the hub that anyone may fire: post hands the data to every observer. */
public class HubObservable extends Observable {

    public void post(Object data) {
        // notifyObservers does nothing unless setChanged has marked a change first.
        setChanged();
        notifyObservers(data);
    }
}

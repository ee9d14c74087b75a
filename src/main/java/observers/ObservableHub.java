package observers;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/** The one registry of the shell's Observables: one instance per class, made on first request. */
public class ObservableHub {

    private static final ObservableHub sInstance = new ObservableHub();

    private final Map<Class<?>, Observable> mObservables = new HashMap<>();

    public static ObservableHub getInstance() {
        return sInstance;
    }

    /** The registered instance of the class, or null when it cannot be made. */
    public synchronized <T extends Observable> T getObservable(Class<T> clazz) {
        Observable observable = mObservables.get(clazz);
        if (observable == null) {
            try {
                // This needs an accessible no-argument constructor. When the class has none, null
                // comes back, nothing is stored, and later calls try again.
                observable = clazz.newInstance();
            } catch (Exception e) {
                return null;
            }
            mObservables.put(clazz, observable);
        }
        return clazz.cast(observable);
    }

    /** Drops every observer of every registered Observable, then the Observables themselves. */
    public synchronized void clear() {
        for (Observable observable : mObservables.values()) {
            observable.deleteObservers();
        }
        // After this, getObservable makes fresh instances. Holders of the old ones post to no
        // observers.
        mObservables.clear();
    }
}

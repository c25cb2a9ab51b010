package idv.neo.utils.observer.basic;

import android.support.annotation.NonNull;

/**
 * Extends {@link android.database.Observable}
 **/
public abstract class Observable<T> extends android.database.Observable<T> {

    @Override
    public void registerObserver(@NonNull T observer) {
        // The platform Observable throws IllegalStateException on a repeated registration, so
        // swallowing it makes registering twice a no-op. A null observer still throws
        // IllegalArgumentException.
        try {
            super.registerObserver(observer);
        } catch (IllegalStateException e) {
            // ignoring this exception, probably a duplicate registration
        }
    }

    @Override
    public void unregisterObserver(@NonNull T observer) {
        // Likewise, unregistering an absent observer becomes a no-op instead of an exception.
        try {
            super.unregisterObserver(observer);
        } catch (IllegalStateException e) {
            // ignoring this exception, probably the observer was not registered
        }
    }

    protected void notifyChange(@NonNull Observable.Notifier<T> notifier) {
        // since notifyChange() is implemented by the app, it could do anything, including
        // removing itself from {@link mObservers} - and that could cause problems if
        // an iterator is used on the ArrayList {@link mObservers}.
        // to avoid such problems, just march thru the list in the reverse order.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            notifier.notifyChange(mObservers.get(i));
        }
    }

    /**
     * Supplies the per-observer action, so each subclass chooses which observer method
     * notifyChange invokes.
     */
    protected interface Notifier<T> {
        void notifyChange(@NonNull T observer);
    }

}

package idv.neo.utils.observer.basic;

import android.os.Handler;
import android.support.annotation.NonNull;

/**
 * You can use this observer to dispatch change on some particular thread
 **/
public class HandlerObserver {
    private final Handler mHandler;

    public HandlerObserver(Handler handler) {
        mHandler = handler;
    }

    /**
     * Runs the change directly when there is no Handler, otherwise posts it
     * to the Handler.
     */
    public final void dispatchChange(@NonNull Runnable change) {
        // A null Handler runs the change synchronously on the calling thread. Otherwise it runs
        // later on the Handler's thread and this method returns at once.
        if (mHandler == null) {
            change.run();
        } else {
            mHandler.post(change);
        }
    }
}

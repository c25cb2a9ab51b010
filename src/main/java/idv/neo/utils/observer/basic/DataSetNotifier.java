package idv.neo.utils.observer.basic;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Contract for a source whose data set can be watched. Callbacks receive the source as sender, so
 * one callback can serve several sources.
 */
public interface DataSetNotifier<T> {

    abstract class OnDataSetItemChangedCallback<T> {

        /**
         * please override this function if list will be added.
         *
         * @param sender
         */
        public abstract void notifyDataSetAdded(@NonNull DataSetNotifier sender);

        /**
         * please override this function if list will be removed.
         *
         * @param sender
         */
        public abstract void notifyDataSetRemoved(@NonNull DataSetNotifier sender);

        /**
         * please override this function if need update all list data over again.
         *
         * @param sender
         * @param datas
         */
        public abstract void notifyDataSetContentUpdated(@NonNull DataSetNotifier sender, Bundle datas);
    }

    /**
     * Each implementation decides where callbacks are kept; DataSetObserverWithNotifier creates
     * its registry on first registration.
     */
    void registerItemObserver(OnDataSetItemChangedCallback<T> callback);

    void unregisterItemObserver(OnDataSetItemChangedCallback<T> callback);
}

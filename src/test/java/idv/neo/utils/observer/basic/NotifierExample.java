/*
 * Registers one printing callback on a DataSetObserverWithNotifier and sends an add, a change and
 * a remove in which the source names itself as the sender. It prints its output and makes no
 * assertions.
 */
package idv.neo.utils.observer.basic;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A caller of the library, as the README shows it: a source that others can watch, a callback of
 * its own, and an add, a change carrying a Bundle and a remove sent through the source.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifierExample {

    @Test
    public void run() {
        DataSetObserverWithNotifier source = new DataSetObserverWithNotifier();
        source.registerItemObserver(new DataSetNotifier.OnDataSetItemChangedCallback() {
            @Override
            public void notifyDataSetAdded(DataSetNotifier sender) {
                // An identity comparison with source picks the label, so output shows "the source"
                // whenever the sender passed in is the source itself.
                System.out.println("added: " + (sender == source ? "the source" : sender));
            }

            @Override
            public void notifyDataSetRemoved(DataSetNotifier sender) {
                System.out.println("removed: " + (sender == source ? "the source" : sender));
            }

            @Override
            public void notifyDataSetContentUpdated(DataSetNotifier sender, Bundle datas) {
                // Reads the "title" and "count" keys set below, without a null check; this works
                // because the only content change here carries a Bundle.
                System.out.println("content updated: " + (sender == source ? "the source" : sender)
                        + ", title = " + datas.getString("title") + ", count = " + datas.getInt("count"));
            }
        });

        // The same object is both the registry and the sender, which is why every printed line
        // names "the source".
        source.notifyAdded(source);
        Bundle bundle = new Bundle();
        bundle.putString("title", "groceries");
        bundle.putInt("count", 3);
        // Leads to "content updated: the source, title = groceries, count = 3".
        source.notifyChanged(source, bundle);
        source.notifyRemoved(source);
    }
}

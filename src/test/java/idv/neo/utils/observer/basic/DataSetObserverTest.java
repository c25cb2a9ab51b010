/*
 * Drives DataSetObserver through one full cycle of add, content change and remove to a single
 * callback. Unregistering must then stop further delivery.
 */
package idv.neo.utils.observer.basic;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataSetObserverTest {

    @Test
    public void deliversAddChangeAndRemoveUntilUnregistered() {
        List<String> events = new ArrayList<>();
        // The anonymous sender's toString fixes its name as "list" in the expected strings.
        DataSetObserver.Notifier sender = new DataSetObserver.Notifier() {
            @Override
            public String toString() {
                return "list";
            }
        };
        DataSetObserver.Notifier.OnDataSetItemChangedCallback callback = new DataSetObserver.Notifier.OnDataSetItemChangedCallback() {
            @Override
            public void notifyDataSetAdd(DataSetObserver.Notifier sender) {
                events.add("add " + sender);
            }

            @Override
            public void notifyDataSetRemoved(DataSetObserver.Notifier sender) {
                events.add("removed " + sender);
            }

            @Override
            public void notifyDataSetContentUpdated(DataSetObserver.Notifier sender, Bundle datas) {
                // Reads the Bundle without a null check; this works only because every content
                // change in this test carries a Bundle.
                events.add("updated " + sender + " " + datas.getString("k"));
            }
        };
        DataSetObserver registry = new DataSetObserver();
        registry.registerObserver(callback);

        registry.notifyAdded(sender);
        registry.notifyChanged(sender, BaseDataSetObserverTest.bundle("v1"));
        registry.notifyRemoved(sender);
        registry.unregisterObserver(callback);
        // Sent after unregistering, so the expected list must end at "removed list".
        registry.notifyAdded(sender);

        assertEquals(Arrays.asList("add list", "updated list v1", "removed list"), events);
    }
}

/*
 * Checks the generic Observable through Listeners, whose changed method applies onChanged to every
 * registered Listener via notifyChange. Observers must be called in reverse order of registration,
 * and a repeated registration must be ignored. Unregistering an absent observer must be harmless,
 * while registering null must throw. An observer that unregisters itself during a notification
 * must not stop the observers after it from being called.
 */
package idv.neo.utils.observer.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObservableTest {

    interface Listener {
        void onChanged();
    }

    static class Listeners extends Observable<Listener> {
        void changed() {
            // The method reference is the action notifyChange applies to each registered observer.
            notifyChange(Listener::onChanged);
        }
    }

    private final Listeners listeners = new Listeners();
    private final List<String> calls = new ArrayList<>();

    private Listener named(String name) {
        // Each call appends its name, so the order of calls shows up in the calls list.
        return () -> calls.add(name);
    }

    @Test
    public void callsEachObserverOnceInReverseOrder() {
        Listener a = named("a");
        listeners.registerObserver(a);
        listeners.registerObserver(named("b"));
        listeners.registerObserver(named("c"));
        // Registering a again is ignored, so the result is c, b, a with a appearing once.
        listeners.registerObserver(a);

        listeners.changed();

        assertEquals(Arrays.asList("c", "b", "a"), calls);
    }

    @Test
    public void forgivesAnAbsentUnregisterButRefusesNull() {
        Listener a = named("a");
        listeners.registerObserver(a);
        // A Listener that was never registered is removed without error.
        listeners.unregisterObserver(named("absent"));
        listeners.unregisterObserver(a);
        // A second unregister of the same Listener is also ignored.
        listeners.unregisterObserver(a);

        listeners.changed();

        assertEquals(Arrays.asList(), calls);
        assertThrows(IllegalArgumentException.class, () -> listeners.registerObserver(null));
    }

    @Test
    public void observerMayUnregisterItselfWhileCalled() {
        listeners.registerObserver(named("a"));
        listeners.registerObserver(new Listener() {
            @Override
            public void onChanged() {
                calls.add("b");
                listeners.unregisterObserver(this);
            }
        });
        listeners.registerObserver(named("c"));

        listeners.changed();
        listeners.changed();

        // On the first change b removes itself, yet a, which comes after it in reverse order, is
        // still called; the second change reaches only c and a.
        assertEquals(Arrays.asList("c", "b", "a", "c", "a"), calls);
    }
}

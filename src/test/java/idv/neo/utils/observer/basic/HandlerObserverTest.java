/*
 * HandlerObserver runs a change one of two ways. With a null Handler it runs the Runnable at once,
 * and with a Handler it posts the Runnable to that Handler's Looper.
 */
package idv.neo.utils.observer.basic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerObserverTest {

    @Test
    public void runsAtOnceWithoutHandlerAndOnItsLooperWithOne() {
        List<String> ran = new ArrayList<>();
        new HandlerObserver(null).dispatchChange(() -> ran.add("direct"));
        assertEquals(Arrays.asList("direct"), ran);

        new HandlerObserver(new Handler(Looper.getMainLooper())).dispatchChange(() -> ran.add("posted"));
        // The posted Runnable has not run yet, because the main Looper has not processed its
        // queue.
        assertEquals(Arrays.asList("direct"), ran);
        // Robolectric runs the queued Runnable only when the shadow main Looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("direct", "posted"), ran);
    }
}

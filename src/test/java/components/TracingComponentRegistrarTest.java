/*
 * Checks that TracingComponentRegistrar wraps each named Firebase component so that its factory
 * runs inside a trace section with the component's name. Unnamed components are handed back
 * untouched. The named factory returns the open section names, and once it ends no section is left
 * open.
 */
package components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.components.Component;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class TracingComponentRegistrarTest {
    @Test
    public void namedComponentsAreCreatedInsideATraceOfTheirName() {
        Component<String> named = Component.builder(String.class).name("greeting")
                .factory(container -> String.join(",", ShadowTrace.getCurrentSections())).build();
        Component<Integer> unnamed = Component.builder(Integer.class)
                .factory(container -> ShadowTrace.getCurrentSections().size()).build();

        List processed = new TracingComponentRegistrar().processRegistrar(() -> Arrays.asList(named, unnamed));

        assertEquals("greeting", ((Component) processed.get(0)).getFactory().create(null));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertSame(unnamed, processed.get(1));
    }
}

package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import r4.e_2;
import r4.j_2;

public class TracingComponentRegistrar implements j_2 {

    /**
     * The trace is closed in finally, so it ends even when the factory throws.
     */
    private static Object runTraced(String firebaseComponentName, r4.c_2 component, e_2 args) {
        Object result;
        try {
            w5.c_2.b(firebaseComponentName);
            result = component.h()
                    .a(args);
        } finally {
            w5.c_2.a();
        }
        return result;
    }

    // Wraps the factory of every named component so that its creation is traced.
    @Override
    public List a(ComponentRegistrar registrar) {
        List instrumented = new ArrayList<>();
        for (r4.c_2 component : (List<r4.c_2>) registrar.getComponents()) {
            String firebaseComponentName = component.i();
            // Components without a name are added unchanged.
            if (firebaseComponentName != null) {
                // The lambda needs an effectively final copy of the original component, because
                // the loop variable is reassigned to the wrapper below.
                final r4.c_2 tracedComponentFactory = component;
                component =
                        component.t(
                                args -> runTraced(firebaseComponentName, tracedComponentFactory, args));
            }
            instrumented.add(component);
        }
        return instrumented;
    }
}

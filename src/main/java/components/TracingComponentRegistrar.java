/*
 * Rewrites a Firebase registrar's component list so each named component's factory runs inside a
 * FirebaseTrace entry labelled with the component's name. processRegistrar builds the new list in
 * the original order, and runTraced does the push, create and pop for each creation.
 */
package components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor {

    /**
     * popTrace is in finally so the trace stack stays balanced when the factory throws; the
     * exception still propagates.
     */
    private static Object runTraced(String firebaseComponentName, Component component, ComponentContainer args) {
        Object result;
        try {
            FirebaseTrace.pushTrace(firebaseComponentName);
            result = component.getFactory()
                    .create(args);
        } finally {
            FirebaseTrace.popTrace();
        }
        return result;
    }

    // Wraps the factory of every named component so that its creation is traced.
    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        List instrumented = new ArrayList<>();
        for (Component component : (List<Component>) (List) registrar.getComponents()) {
            String firebaseComponentName = component.getName();
            // Components without a name are added unchanged and are not traced.
            if (firebaseComponentName != null) {
                // component is reassigned below and cannot be captured by the lambda, so this copy
                // keeps the original, whose factory, not the wrapped one, gets called.
                final Component tracedComponentFactory = component;
                component =
                        component.withFactory(
                                args -> runTraced(firebaseComponentName, tracedComponentFactory, args));
            }
            instrumented.add(component);
        }
        return instrumented;
    }
}

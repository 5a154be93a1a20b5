/*
 * Shows that ViewModelFactoryBuilder's factory knows only the initializers added before build.
 * First, registered earlier, is created by its lambda. Second is added after build, so the
 * provider does not know it and get throws IllegalArgumentException.
 */
package app.viewmodel;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class ViewModelFactoryBuilderTest {
    public static class First extends ViewModel {
    }

    public static class Second extends ViewModel {
    }

    @Test
    public void factoryCreatesThroughTheInitializersGivenBeforeBuild() {
        First first = new First();
        ViewModelFactoryBuilder builder = new ViewModelFactoryBuilder();
        // getKotlinClass turns the Java class into the KClass key that addInitializer takes. The
        // lambda ignores its CreationExtras and returns the same First every time.
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(First.class), (Function1<CreationExtras, First>) extras -> first);
        ViewModelProvider provider = new ViewModelProvider(new ViewModelStore(), builder.build());
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(Second.class), (Function1<CreationExtras, Second>) extras -> new Second());

        assertSame(first, provider.get(First.class));
        try {
            provider.get(Second.class);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}

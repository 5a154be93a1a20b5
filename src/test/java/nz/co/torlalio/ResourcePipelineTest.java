/*
 * Inflates one of the app's layouts with no parent through the generated R class, then sets a
 * string resource on a view inside it. This shows that layout, id and string references resolve
 * together under Robolectric.
 */
package nz.co.torlalio;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own layouts are linked by aapt and inflate through the generated R. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {
    @Test
    public void inflatesAnAppLayoutThroughR() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.layout_tsg_toast, null);
        TextView message = root.findViewById(R.id.message);
        message.setText(R.string.CardSecurityCodeLabel);
        // The string resource resolves to this text under the default configuration.
        assertEquals("CVV", message.getText().toString());
    }
}

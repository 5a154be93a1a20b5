/*
 * Paint whose constructors can install a PorterDuff transfer mode, and whose setTextLocales leaves
 * the current text locales as they are.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public class XfermodePaint extends Paint {

    public XfermodePaint(int flags) {super(flags);}

    public XfermodePaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setMode(mode);
    }

    public XfermodePaint(PorterDuff.Mode mode)
    {
        super();
        setMode(mode);
    }

    public XfermodePaint()
    {
        super();
    }

    /**
     * Wraps the mode in a new PorterDuffXfermode and sets it as this paint's transfer mode.
     */
    private void setMode(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        // Locale changes are deliberately ignored.
    }

}

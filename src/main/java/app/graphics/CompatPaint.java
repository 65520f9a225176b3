/*
 * Extends Paint with constructors that can also set a PorterDuff transfer mode. setAlpha clamps
 * its input to 0..255; below API 30 it writes that value into the top byte of the color, keeping
 * the low 24 RGB bits. For example, alpha 300 on color 0x80112233 gives 0xFF112233. Text locale
 * changes are dropped.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.math.MathUtils;

public class CompatPaint extends Paint {
    public CompatPaint() {
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int alpha) {
        // Below API 30 the clamped alpha is written into the color's top byte directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            setColor((MathUtils.clamp(alpha, 0, 255) << 24) | (color & 16777215));
            return;
        }
        super.setAlpha(MathUtils.clamp(alpha, 0, 255));
    }

    // Text locales are ignored.
    @Override
    public void setTextLocales(LocaleList locales) {
    }
}

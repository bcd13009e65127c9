/*
 * Robolectric tests of ThemedCheckBox's button tint, built in a context that carries the checkbox
 * theme overlay. The box starts with theme colours switched on and reads its tint only after
 * onAttachedToWindow runs. A buttonTint given in the attribute set takes precedence over the theme
 * colours until they are turned off, and then no tint list is left.
 */
package app.ui.checkbox;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;
import com.unithostline.proxyline.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemedCheckBoxTest {
    /**
     * Android state attributes that are combined into the state arrays handed to getColorForState.
     */
    private static final int ENABLED = android.R.attr.state_enabled, CHECKED = android.R.attr.state_checked;

    /**
     * Wraps the application in the overlay so that the theme attributes resolve to the colours the
     * assertions expect.
     */
    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ThemeOverlay_Proxyline_CheckBox);
    }

    @Test
    public void themeColoursTintTheButtonOnAttach() {
        ThemedCheckBox box = new ThemedCheckBox(themed());
        assertTrue(box.useMaterialThemeColors);
        // Called directly because the box is never added to a window, so the tint is read only
        // after this call.
        box.onAttachedToWindow();
        ColorStateList tint = box.getButtonTintList();
        // Activated colour when checked; on-surface at 54 % (enabled) and 38 % (disabled) over white.
        assertEquals(0xFF6200EE, tint.getColorForState(new int[] {ENABLED, CHECKED}, 0));
        assertEquals(0xFF757575, tint.getColorForState(new int[] {ENABLED}, 0));
        // Without state_enabled the disabled colour applies whether or not the box is checked, so
        // the checked state and the empty state give the same value.
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[] {CHECKED}, 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[0], 0));
    }

    @Test
    public void layoutTintWinsUntilThemeColoursAreTurnedOff() {
        ThemedCheckBox box = new ThemedCheckBox(themed(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "#ff00ff00").build());
        box.onAttachedToWindow();
        assertEquals(0xff00ff00, box.getButtonTintList().getDefaultColor());
        box.setUseMaterialThemeColors(false);
        // Turning theme colours off clears the tint entirely rather than falling back to the green
        // set in the attributes.
        assertNull(box.getButtonTintList());
    }
}

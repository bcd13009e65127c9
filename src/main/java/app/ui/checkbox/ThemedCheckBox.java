package app.ui.checkbox;

import M0.b_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.datastore.preferences.protobuf.r0_2;

import o.v_2;

import y2.t_2;

/**
 * Checkbox that can swap its button tint for one built from three theme colours, either from a
 * layout attribute or at runtime.
 */
public class ThemedCheckBox extends v_2 {

    /**
     * Rows are the four on/off combinations of two states. A negative entry matches when that
     * state is absent, and the first matching row wins, so row i pairs with colors[i] in
     * getMaterialThemeColorsTintList.
     */
    public static final int[][] CHECKED_STATES =
            new int[][] {
                new int[] { 16842910, 16842912 },
                new int[] { 16842910, -16842912 },
                new int[] { -16842910, 16842912 },
                new int[] { -16842910, -16842912 }
            };


    /**
     * Built once, then reused. A theme change after the first build does not rebuild it.
     */
    public ColorStateList tintList;


    public boolean useMaterialThemeColors;

    public ThemedCheckBox(Context context) {
        this(context, null);
    }

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 2130969560);
    }

    public ThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // The style resource id is passed both to the context wrapper and to the attribute lookup
        // below, so both read the same defaults.
        super(N2.a_2.a(context, attrs, defStyleAttr, 2132018338), attrs, defStyleAttr);
        Context themedContext = getContext();
        // The array must be recycled after reading, which happens below.
        TypedArray attributes = t_2.k(themedContext, attrs, e2.a_2.B, defStyleAttr, 2132018338);
        // An explicit tint from the layout is applied here. onAttachedToWindow then sees a
        // non-null tint and keeps it.
        if (attributes.hasValue(0)) {
            setButtonTintList(b_2.w(themedContext, attributes, 0));
        }
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        attributes.recycle();
    }

    /**
     * The third and fourth rows get the same colour, so when the first state is off the second
     * state changes nothing.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int[][] states = CHECKED_STATES;
            int[] colors = new int[states.length];
            int colorControlActivated = r0_2.E(2130968839, this);
            int colorOnSurface = r0_2.E(2130968858, this);
            int colorSurface = r0_2.E(2130968881, this);
            colors[0] = r0_2.S(colorSurface, colorControlActivated, 1.0f);
            colors[1] = r0_2.S(colorSurface, colorOnSurface, 0.54f);
            colors[2] = r0_2.S(colorSurface, colorOnSurface, 0.38f);
            colors[3] = r0_2.S(colorSurface, colorOnSurface, 0.38f);
            this.tintList = new ColorStateList(states, colors);
        }
        return this.tintList;
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme list is applied only when no tint is set, so an explicit tint wins.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any tint, including one set from the layout.
            setButtonTintList(null);
        }
    }
}

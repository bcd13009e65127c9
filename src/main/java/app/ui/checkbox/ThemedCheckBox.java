/*
 * Checkbox that reads Material checkbox attributes through a theme-overlaid context and can tint
 * its button from the theme's surface, on-surface and activated colors. The constructor applies an
 * explicit buttonTint and stores useMaterialThemeColors. onAttachedToWindow then applies the theme
 * tint only when no button tint is set, and the theme tint list is built once and cached.
 */
package app.ui.checkbox;

import com.google.android.material.resources.MaterialResources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.unithostline.proxyline.R;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.internal.ThemeEnforcement;

public class ThemedCheckBox extends AppCompatCheckBox {

    /**
     * Order must match the colors array in getMaterialThemeColorsTintList: enabled-checked,
     * enabled-unchecked, disabled-checked, disabled-unchecked; a negated attribute id means that
     * state must be absent.
     */
    public static final int[][] CHECKED_STATES =
            new int[][] {
                new int[] { android.R.attr.state_enabled, android.R.attr.state_checked },
                new int[] { android.R.attr.state_enabled, -android.R.attr.state_checked },
                new int[] { -android.R.attr.state_enabled, android.R.attr.state_checked },
                new int[] { -android.R.attr.state_enabled, -android.R.attr.state_checked }
            };


    /**
     * Cache for the theme tint list; it is built on first use and then reused, so later theme
     * changes do not rebuild it.
     */
    public ColorStateList tintList;


    public boolean useMaterialThemeColors;

    public ThemedCheckBox(Context context) {
        this(context, null);
    }

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public ThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped with the Material theme overlay before super, so getContext below
        // returns the themed context used to read attributes.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, defStyleAttr);
        Context themedContext = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, R.styleable.MaterialCheckBox, defStyleAttr, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            setButtonTintList(MaterialResources.getColorStateList(themedContext, attributes, R.styleable.MaterialCheckBox_buttonTint));
        }
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // Recycled after its last read; the TypedArray must not be read after this point.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int[][] states = CHECKED_STATES;
            int[] colors = new int[states.length];
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            // Each color layers a color over colorSurface at the given alpha:
            // colorControlActivated at full strength when checked, colorOnSurface at 0.54 when
            // enabled and unchecked, and 0.38 for both disabled states.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            this.tintList = new ColorStateList(states, colors);
        }
        return this.tintList;
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit buttonTint from the attributes wins, because the theme tint is applied only
        // if no tint is set.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the option off removes any button tint, including one that came from
            // buttonTint.
            setButtonTintList(null);
        }
    }
}

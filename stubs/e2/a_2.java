// Stands in for Material's R class: B is the MaterialCheckBox styleable (0 buttonTint, 1 useMaterialThemeColors).
package e2;

import com.unithostline.proxyline.R;

public final class a_2 {
    public static final int[] B = R.styleable.MaterialCheckBox;
}

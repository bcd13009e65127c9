/*
 * Checks under Robolectric how DelegateHandler behaves for each kind of object handed to its
 * constructor: a swipe-dismiss behavior, coordinator and app-bar layouts receiving window insets,
 * a nested scroll view, a toolbar holder, and clip data for a content-info builder. A final test
 * runs DeferredAction against a bottom sheet and a text view. Each test builds fresh widgets,
 * calls the handler method under test, and then asserts on the widget's public state or on its
 * short-named fields. The only shared object is the application Context.
 */
package platform.bridge;

import static org.junit.Assert.*;

import actionbar.ToolbarHolder;

import android.content.ClipData;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.binder.DeferredAction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import compat.BuilderResult;
import compat.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralsavo.engine.EngineWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
    /**
     * Robolectric's application instance, shared by every test here; the swipe test changes its
     * ApplicationInfo flags.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds insets whose only non-zero side is the top system-window inset, so insets(0) gives
     * all-zero insets and insets(24) gives a 24-pixel top.
     */
    private static WindowInsetsCompat insets(int top) {
        return new WindowInsetsCompat(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build());
    }

    /**
     * Lays out a fresh 300-by-10 view, sets the behavior's q field to the direction and runs the
     * handler's test on the view. If test refuses, the result is 0; otherwise the view must be
     * fully faded and its new left edge is returned. A full-width move therefore gives 300 or
     * -300.
     */
    private int swipe(SwipeDismissBehavior behavior, int direction, int layoutDirection) {
        View view = new View(context);
        view.layout(0, 0, 300, 10);
        view.setLayoutDirection(layoutDirection);
        behavior.q = direction;
        if (!new DelegateHandler(behavior, 0).test(view)) {
            return 0;
        }
        // A dismissed view must also be fully transparent, not only moved.
        assertEquals(0f, view.getAlpha(), 0f);
        return view.getLeft();
    }

    @Test
    public void swipeDismissMovesTheViewAWidthTowardsTheSwipe() {
        // This flag lets setLayoutDirection take effect, so the RTL case below really resolves to
        // right-to-left.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        assertEquals(-300, swipe(behavior, SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START, View.LAYOUT_DIRECTION_LTR));
        assertEquals(300, swipe(behavior, SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, View.LAYOUT_DIRECTION_LTR));
        // In RTL, start-to-end points left, so the same direction that gave 300 above now gives
        // -300.
        assertEquals(-300, swipe(behavior, SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, View.LAYOUT_DIRECTION_RTL));
        // Here w returns false for every view, so the handler's test fails and swipe returns 0
        // without moving or fading the view.
        SwipeDismissBehavior refusing = new SwipeDismissBehavior() {
            @Override
            public boolean w(View view) {
                return false;
            }
        };
        assertEquals(0, swipe(refusing, SwipeDismissBehavior.SWIPE_DIRECTION_ANY, View.LAYOUT_DIRECTION_LTR));
    }

    @Test
    public void coordinatorAndAppBarRecordInsetsAndDrawOnlyForATopInset() {
        CoordinatorLayout coordinator = new CoordinatorLayout(context);
        // Handler kind 3 over the coordinator returns the very insets object it was given, and the
        // asserts below find it in A, with B true and drawing enabled for a 24-pixel top.
        DelegateHandler coordinatorInsets = new DelegateHandler(coordinator, 3);
        WindowInsetsCompat top = insets(24);
        assertSame(top, coordinatorInsets.applyWindowInsets(coordinator, top));
        assertSame(top, coordinator.A);
        assertTrue(coordinator.B);
        assertFalse(coordinator.willNotDraw());
        // Once the coordinator is laid out, applying a new object with the same top inset must not
        // request another layout.
        coordinator.layout(0, 0, 10, 10);
        coordinatorInsets.applyWindowInsets(coordinator, insets(24));
        assertFalse(coordinator.isLayoutRequested());
        // A zero top inset clears B and turns drawing back off.
        coordinatorInsets.applyWindowInsets(coordinator, insets(0));
        assertFalse(coordinator.B);
        assertTrue(coordinator.willNotDraw());

        AppBarLayout bar = new AppBarLayout(context);
        DelegateHandler barInsets = new DelegateHandler(bar, 8);
        // The bar does not yet fit system windows, so t stays null.
        barInsets.applyWindowInsets(bar, top);
        assertNull(bar.t);
        // With fitsSystemWindows on and a drawable in H, t takes the insets and drawing is
        // enabled.
        bar.setFitsSystemWindows(true);
        bar.H = new ColorDrawable();
        barInsets.applyWindowInsets(bar, top);
        assertSame(top, bar.t);
        assertFalse(bar.willNotDraw());
        // Turning fitsSystemWindows off clears t and disables drawing again, even though H is
        // still set.
        bar.setFitsSystemWindows(false);
        barInsets.applyWindowInsets(bar, top);
        assertNull(bar.t);
        assertTrue(bar.willNotDraw());
    }

    @Test
    public void nestedScrollFlingsAndReportsAnUpwardScrollFactor() {
        NestedScrollView scroll = new NestedScrollView(context);
        scroll.addView(new View(context));
        DelegateHandler helper = new DelegateHandler(scroll, 0);
        // A zero velocity is refused and q stays finished. A positive velocity starts a fling, and
        // stopFling finishes it again.
        assertFalse(helper.fling(0f));
        assertTrue(scroll.q.isFinished());
        assertTrue(helper.fling(1234.9f));
        assertFalse(scroll.q.isFinished());
        helper.stopFling();
        assertTrue(scroll.q.isFinished());
        assertTrue(scroll.getVerticalScrollFactorCompat() > 0);
        // scrollFactor is the platform vertical factor negated, so with the positive factor
        // checked above it is negative.
        assertEquals(-scroll.getVerticalScrollFactorCompat(), helper.scrollFactor(), 0f);
    }

    @Test
    public void menuModeChangeClosesTheShowingOverflowOrOpensAPreparedMenu() {
        List<String> calls = new ArrayList<>();
        boolean[] state = new boolean[2]; // overflow showing, panel prepared
        // The proxy logs each callback as its method name plus first argument, and answers any
        // boolean method with state[1], so onPreparePanel reports the panel as prepared only after
        // state[1] is set.
        Window.Callback callback = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Window.Callback.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + " " + args[0]);
                    return method.getReturnType() == boolean.class ? (Object) state[1] : null;
                });
        Toolbar toolbar = new Toolbar(context) {
            @Override
            public boolean isOverflowMenuShowing() {
                return state[0];
            }
        };
        DelegateHandler presenter = new DelegateHandler(new ToolbarHolder(toolbar, callback), 0);
        state[0] = true;
        presenter.onMenuModeChange(null);
        state[0] = false;
        presenter.onMenuModeChange(null);
        state[1] = true;
        presenter.onMenuModeChange(null);
        // Trace of the three calls: overflow showing gives only onPanelClosed. Not showing and not
        // prepared gives onPreparePanel and no open. Prepared gives onPreparePanel followed by
        // onMenuOpened.
        assertEquals(List.of("onPanelClosed 108", "onPreparePanel 0", "onPreparePanel 0", "onMenuOpened 108"), calls);
    }

    @Test
    public void contentInfoBuilderSetsAndCopiesFields() {
        // The int argument becomes the content source that the built info reports.
        DelegateHandler builder = new DelegateHandler(ClipData.newPlainText("label", "text"), ContentInfo.SOURCE_CLIPBOARD);
        Uri link = Uri.parse("https://example.com/a");
        Bundle extras = new Bundle();
        builder.setLinkUri(link);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setExtras(extras);
        // build() yields a BuilderResult whose compat wraps a platform ContentInfo; its link and
        // extras are the same objects that were set, not copies.
        ContentInfo info = builder.build().compat.getWrapped();
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertSame(link, info.getLinkUri());
        assertSame(extras, info.getExtras());

        // The one-argument constructor starts from an existing result, and the link carries over
        // by identity.
        ContentInfo copy = new DelegateHandler(builder.build()).build().compat.getWrapped();
        assertSame(link, copy.getLinkUri());
        // A result built on EngineWrapper(null) makes the copying constructor throw
        // NullPointerException at once.
        assertThrows(NullPointerException.class, () -> new DelegateHandler(new BuilderResult(new EngineWrapper(null))));
    }

    @Test
    public void deferredActionsSettleTheBottomSheetAndSetTheTypeface() {
        FrameLayout parent = new FrameLayout(context);
        View sheet = new View(context);
        parent.addView(sheet);
        parent.layout(0, 0, 100, 1000);
        // The sheet fills the bottom 100 pixels of a 1000-pixel parent, so its top starts at 900.
        sheet.layout(0, 900, 100, 1000);
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>(100);
        // run() settles the sheet within the call, with no looper idling: its top goes from 900 to
        // 0 and the behavior's state becomes expanded.
        new DeferredAction(behavior, sheet, BottomSheetBehavior.STATE_EXPANDED).run();
        assertEquals(0, sheet.getTop());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state);

        TextView text = new TextView(context);
        // The style argument is applied along with the family, so the text view's typeface reports
        // BOLD.
        new DeferredAction(text, Typeface.MONOSPACE, Typeface.BOLD).run();
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
    }
}

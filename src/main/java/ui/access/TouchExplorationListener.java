/*
 * Responds when touch exploration is turned on or off by changing the view held in a
 * DelegateHandler, and the handler's kind decides which case applies. For kind 5 the target is a
 * SearchBar, and its focusability in touch mode follows the new state. For any other kind the
 * target is a SearchViewHolder, whose text view decides what happens. Equality and hash code
 * depend only on the host. A new listener built on the same host therefore compares equal to one
 * registered earlier.
 */
package ui.access;

import platform.bridge.DelegateHandler;
import textinput.SearchViewHolder;
import util.ViewUtils;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import com.google.android.material.search.SearchBar;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
  public final DelegateHandler host;

  public TouchExplorationListener(final DelegateHandler host) {
    this.host = host;
  }

  @Override
  public final boolean equals(final Object other) {
    if(this == other) {
      return true;
    }
    if(!(other instanceof TouchExplorationListener)) {
      return false;
    }
    final TouchExplorationListener that = (TouchExplorationListener)other;
    return this.host.equals(that.host);
  }

  @Override
  public final int hashCode() {
    return this.host.hashCode();
  }

  @Override
  public final void onTouchExplorationStateChanged(final boolean enabled) {
    switch(this.host.kind) {
      case 5: {
        ((SearchBar)this.host.target).setFocusableInTouchMode(enabled);
        break;
      }
      default:
        // A host of any kind other than 5 whose target is not a SearchViewHolder fails this cast.
        SearchViewHolder holder = (SearchViewHolder)this.host.target;
        AutoCompleteTextView textView = holder.autoCompleteTextView;
        // Nothing changes when the holder has no text view.
        if(textView != null) {
          // Editable text views are left alone. For a non-editable one, targetView drops out of
          // accessibility while exploration is on and counts again once it is off.
          if(!ViewUtils.isEditable(textView)) {
            // 2 = not important for accessibility, 1 = important
            holder.targetView.setImportantForAccessibility((enabled ? 2 : 1));
          }
        }
    }
  }
}

// Stands in for the Markwon markdown library (served only as an AAR): bold, italic and links to spans.
package l5;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Markwon {
    /**
     * Only bold, italic and inline links are recognised, one level deep, so text inside a match is
     * not parsed again. Headings, lists, code and all other Markdown stay as literal text, unlike
     * Markwon's full CommonMark parsing.
     */
    private static final Pattern MARKUP = Pattern.compile("\\*\\*(.+?)\\*\\*|\\*(.+?)\\*|_(.+?)_|\\[(.+?)\\]\\((.+?)\\)");

    private final Context context;

    private Markwon(Context context) {
        this.context = context;
    }

    public static Markwon create(Context context) {
        return new Markwon(context);
    }

    public Spanned toMarkdown(String input) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        Matcher matcher = MARKUP.matcher(input);
        int last = 0;
        while (matcher.find()) {
            out.append(input, last, matcher.start());
            int start = out.length();
            if (matcher.group(1) != null) {
                out.append(matcher.group(1));
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (matcher.group(4) != null) {
                out.append(matcher.group(4));
                out.setSpan(new URLSpan(matcher.group(5)), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                out.append(matcher.group(2) != null ? matcher.group(2) : matcher.group(3));
                out.setSpan(new StyleSpan(Typeface.ITALIC), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = matcher.end();
        }
        out.append(input, last, input.length());
        return out;
    }

    public void setMarkdown(TextView view, String markdown) {
        view.setText(toMarkdown(markdown));
    }
}

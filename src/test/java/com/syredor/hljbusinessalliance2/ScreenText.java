package com.syredor.hljbusinessalliance2;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/** Renders an activity's view tree as indented text, so a person can read "the screen". */
public final class ScreenText {
    private ScreenText() {}

    public static String of(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(activity.getClass().getSimpleName());
        CharSequence t = activity.getTitle();
        if (t != null) sb.append(" \"").append(t).append('"');
        sb.append("]\n");
        walk(activity.findViewById(android.R.id.content), 0, sb);
        return sb.toString();
    }

    private static void walk(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) sb.append(" #").append(id);
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            sb.append(" \"").append(tv.getText()).append('"');
            if (v instanceof EditText && tv.getText().length() == 0 && tv.getHint() != null) {
                sb.append(" (hint \"").append(tv.getHint()).append("\")");
            }
        }
        if (!v.isEnabled()) sb.append(" [disabled]");
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), depth + 1, sb);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            Resources r = v.getResources();
            return r.getResourcePackageName(v.getId()) + ":" + r.getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return String.format("0x%08x", v.getId());
        }
    }
}

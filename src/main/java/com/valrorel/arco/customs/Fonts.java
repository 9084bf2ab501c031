/*
 * Applies one font to every TextView below a view group. The typeface is loaded from the assets by
 * the first Fonts constructed and is kept in a static field, so later instances reuse it. The walk
 * recurses into nested groups, but the root passed in is never restyled itself.
 */
package com.valrorel.arco.customs;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Fonts {

    private static Typeface typeface;

    public Fonts(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        }
    }

    // Sets the app font on every TextView (EditText, Button, CheckBox...) under root, keeping its style.
    public void SetTypeFaceAllTextView(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof ViewGroup) {
                SetTypeFaceAllTextView((ViewGroup) v);
            } else if (v instanceof TextView) {
                Typeface old = ((TextView) v).getTypeface();
                ((TextView) v).setTypeface(typeface, old == null ? Typeface.NORMAL : old.getStyle());
            }
        }
    }
}

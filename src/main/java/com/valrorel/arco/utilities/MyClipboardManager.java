/*
 * Puts the text on the system clipboard as plain text labelled "text" and shows a short toast;
 * copyToClipboard returns true on every call, having no failure path.
 */
package com.valrorel.arco.utilities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class MyClipboardManager {

    public boolean copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        return true;
    }
}

package com.bralenex.slovari.Controllers.Extensions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the text of the system clipboard.
 */
public class MyClipboard {

    /**
     * The text of the first clip item, or null when the clipboard holds no text.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public static boolean isClipboardEmpty(Context context) {
        String text = getClipboardText(context);
        return text == null || text.trim().length() == 0;
    }
}

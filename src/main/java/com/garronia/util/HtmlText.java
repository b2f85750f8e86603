/*
 * Static HTML-to-text helper.
 */
package com.garronia.util;

import android.text.Html;

/**
 * Plain text of an HTML fragment, for list summaries, map snippets and calendar descriptions.
 */
public class HtmlText {

    /** Returns "" for null, else the HTML rendered to text and trimmed. */
    public static String toPlainText(String html) {
        if (html == null) {
            return "";
        }
        // trim removes the blank lines and spaces that block tags such as paragraphs leave at
        // either end.
        return Html.fromHtml(html).toString().trim();
    }
}

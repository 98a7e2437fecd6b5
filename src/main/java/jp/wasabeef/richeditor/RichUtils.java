// The app's own helper added to richeditor-android's package (jp.wasabeef.richeditor), which the
// served library (RichEditor only) lacks: reading and writing the HTML of posts and comments.
package jp.wasabeef.richeditor;

import android.text.TextUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public final class RichUtils {
    private RichUtils() {
    }

    /** The plain text of an HTML content, tags dropped; "" for null. */
    public static String getText(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Jsoup.parse(html).text();
    }

    /** The src of the first image of an HTML content; "" when it has none. */
    public static String getFirstImageUrl(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        Element img = Jsoup.parse(html).selectFirst("img[src]");
        return img == null ? "" : img.attr("src");
    }

    /** HTML of a plain text (escaped, lines kept) followed by an image, either may be empty. */
    public static String toHtml(String text, String imageUrl) {
        StringBuilder html = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            html.append(TextUtils.htmlEncode(text).replace("\n", "<br>"));
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            if (html.length() > 0) {
                html.append("<br>");
            }
            html.append("<img src=\"").append(TextUtils.htmlEncode(imageUrl)).append("\">");
        }
        return html.toString();
    }
}

// The app's own extension of richeditor-android's RichEditor (not part of the served library):
// the post editor, which inserts text, local images and game cards, and tells which image sources
// are still local (to be uploaded) and which games the post names.
package jp.wasabeef.richeditor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

public class RichEditorExtend extends RichEditor {
    /** Attribute of an inserted game card that holds the game id. */
    private static final String GAME_ID_ATTR = "data-game-id";

    public RichEditorExtend(Context context) {
        super(context);
    }

    public RichEditorExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditorExtend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void insertHtml(String html) {
        String js = html.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n");
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertHTML('" + js + "');");
    }

    /** Inserts plain text (an emoji, for instance) at the caret. */
    public void insertText(String text) {
        if (!TextUtils.isEmpty(text)) {
            insertHtml(TextUtils.htmlEncode(text));
        }
    }

    /** Inserts an image given by a local URI; it is uploaded and swapped for its link later. */
    public void insertLocalImage(String uri) {
        insertImage(uri, "");
    }

    /** Inserts a card linking to a game: cover, name and category. */
    public void insertGameCard(String coverUrl, String gameName, String category, String gameId, String link) {
        String html = "<a href=\"" + TextUtils.htmlEncode(String.valueOf(link)) + "\" " + GAME_ID_ATTR + "=\""
                + TextUtils.htmlEncode(String.valueOf(gameId)) + "\"><img src=\""
                + TextUtils.htmlEncode(String.valueOf(coverUrl)) + "\"><span>"
                + TextUtils.htmlEncode(String.valueOf(gameName)) + "</span><span>"
                + TextUtils.htmlEncode(String.valueOf(category)) + "</span></a><br>";
        insertHtml(html);
    }

    private static boolean isLocalSrc(String src) {
        return !TextUtils.isEmpty(src) && !src.startsWith("http://") && !src.startsWith("https://");
    }

    private static List<String> localSrcOf(String html) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return list;
        }
        for (Element img : Jsoup.parse(html).select("img[src]")) {
            String src = img.attr("src");
            if (isLocalSrc(src) && !list.contains(src)) {
                list.add(src);
            }
        }
        return list;
    }

    /** Image sources of the content that are still local, in order, each once. */
    public List<String> getWaitUploadSrcAndHref() {
        return localSrcOf(getHtml());
    }

    /** True when the content has no local image left to upload. */
    public boolean isAllSrcUploaded() {
        return getWaitUploadSrcAndHref().isEmpty();
    }

    /** True when the given HTML names no local image (every source is a link). */
    public boolean isLegalContent(String html) {
        return localSrcOf(html).isEmpty();
    }

    /** Ids of the games whose cards the content holds, in order, each once. */
    public List<String> getGameIdList() {
        List<String> ids = new ArrayList<>();
        String html = getHtml();
        if (TextUtils.isEmpty(html)) {
            return ids;
        }
        Document doc = Jsoup.parse(html);
        for (Element card : doc.select("[" + GAME_ID_ATTR + "]")) {
            String id = card.attr(GAME_ID_ATTR);
            if (!id.isEmpty() && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }
}

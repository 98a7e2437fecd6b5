// Stand-in for the app's renamed fork of JiaoZiVideoPlayer (cn.jzvd, package cn.gamemodel.jzvd):
// the source of a player, one URL and its title.
package cn.gamemodel.jzvd;

public class JZDataSource {
    public final Object url;
    public String title;

    public JZDataSource(Object url, String title) {
        this.url = url;
        this.title = title;
    }

    public Object getCurrentUrl() {
        return url;
    }

    /** True when this source plays the given URL. */
    public boolean containsTheUrl(Object other) {
        return other != null && url != null && url.toString().equals(other.toString());
    }
}

package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The magazine's articles (base_magazine_url): magazine/article?slug= answers one article (its
 * title, text and links), magazine/article/search the articles of a tag or category, or whose slug
 * holds the query, a page of 20 at a time with the categories found.
 */
final class MagazineBackend {

    private final List<String[]> articles = new ArrayList<>();

    MagazineBackend() {
        // slug, category, tag
        articles.add(new String[] {"como-pagar-zona-azul", "estacionamento", "zona-azul"});
        articles.add(new String[] {"rodizio-de-veiculos", "transito", "rodizio"});
        articles.add(new String[] {"renovar-cnh", "documentos", "cnh"});
        articles.add(new String[] {"zona-azul-no-feriado", "estacionamento", "zona-azul"});
    }

    /** Sets up one more article (tests that need more than a page). */
    void add(String slug, String category, String tag) {
        articles.add(new String[] {slug, category, tag});
    }

    /** "como-pagar-zona-azul" is titled "Como pagar zona azul". */
    private static String title(String slug) {
        String words = slug.replace('-', ' ');
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    private static JsonObject link(String text, String type, String slug) {
        JsonObject target = new JsonObject();
        target.addProperty("type", type);
        target.addProperty("slug", slug);
        JsonObject link = new JsonObject();
        link.addProperty("text", text);
        link.add("link", target);
        return link;
    }

    /**
     * An article: its title, a text that names its tag, its category and the next article of its
     * category, and those phrases as links (to the tag's and the category's articles and to that article).
     */
    private JsonObject article(String[] a) {
        JsonArray links = new JsonArray();
        String tag = a[2].replace('-', ' ');
        links.add(link(tag, "tag", a[2]));
        links.add(link(a[1], "category", a[1]));
        String content = "<p>Tudo sobre " + tag + ".</p><p>Mais em " + a[1] + ".</p>";
        for (int i = 1; i < articles.size(); i++) {
            String[] next = articles.get((articles.indexOf(a) + i) % articles.size());
            if (next[1].equals(a[1])) {
                content += "<p>Leia também: " + title(next[0]) + ".</p>";
                links.add(link(title(next[0]), "article", next[0]));
                break;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("slug", a[0]);
        o.addProperty("title", title(a[0]));
        o.addProperty("content", content);
        o.add("links", links);
        return o;
    }

    BackendStub.Reply route(String method, String[] s, Map<String, String> query) {
        if (!method.equals("GET") || s.length < 2 || !s[1].equals("article")) {
            return BackendStub.notFound();
        }
        if (s.length == 2) {
            String slug = query.get("slug");
            for (String[] a : articles) {
                if (a[0].equals(slug)) {
                    return BackendStub.ok(article(a));
                }
            }
            return BackendStub.notFound();
        }
        if (s.length == 3 && s[2].equals("search")) {
            String tag = query.get("tag");
            String category = query.get("category");
            String q = query.get("q");
            int page = query.containsKey("page") ? Math.max(1, Integer.parseInt(query.get("page"))) : 1;
            List<String[]> found = new ArrayList<>();
            for (String[] a : articles) {
                boolean match = (tag == null || tag.equals(a[2]))
                        && (category == null || category.equals(a[1]))
                        && (q == null || a[0].contains(q.toLowerCase(Locale.ROOT)));
                if (match) {
                    found.add(a);
                }
            }
            JsonArray results = new JsonArray();
            JsonArray categories = new JsonArray();
            for (int i = (page - 1) * 20; i < Math.min(found.size(), page * 20); i++) {
                JsonObject feed = new JsonObject();
                feed.addProperty("slug", found.get(i)[0]);
                results.add(feed);
            }
            for (String[] a : found) {
                if (!categories.contains(new com.google.gson.JsonPrimitive(a[1]))) {
                    categories.add(a[1]);
                }
            }
            JsonObject m = new JsonObject();
            if (q != null) {
                m.addProperty("query", q);
            }
            m.add("categories", categories);
            m.add("results", results);
            m.addProperty("total", found.size());
            return BackendStub.ok(m);
        }
        return BackendStub.notFound();
    }
}

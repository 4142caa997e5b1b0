/*
 * Reads web pages for the runner in place of page scripts. source fetches a page's HTML or passes
 * it through. text and links pull out the visible text and the anchors with regular expressions.
 * resolve and request turn a followed link into what the web view hands its client. split and
 * values turn a script call's argument text into arguments for the Java method it names. No DOM is
 * built; everything works on plain strings.
 */
package com.jalvanor.qgy.host;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The page's part that the runner plays, as no page script runs: a page's source, text and links, and its script's calls. */
final class Page {
    /**
     * Matches case-insensitively and across lines. The lazy body ends each link at the first </a>;
     * group 1 holds the tag's attributes and group 2 its content.
     */
    private static final Pattern LINK = Pattern.compile("(?is)<a\\b([^>]*)>(.*?)</a>");

    private Page() {
    }

    /** The source of the page at url (a page handed as text is its own source); throws if it can't be had. */
    static String source(String url) throws Exception {
        // Only http and https are fetched; anything else, such as inline HTML, is returned as its
        // own source.
        if (!url.matches("(?i)https?://.*")) {
            return url;
        }
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The text of a page's source, as a browser engine renders it. */
    static String text(String html) {
        // Script and style elements are dropped with their content, every other tag becomes a
        // space, and each run of whitespace becomes one space, so <p>Hi<b>there</b></p> gives Hi
        // there. Entities are left as written.
        return html.replaceAll("(?s)<(script|style).*?</\\1>|<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    /** The page's links: {text, address relative to the page as written, onclick script}. */
    static List<String[]> links(String html) {
        List<String[]> links = new ArrayList<>();
        Matcher m = LINK.matcher(html);
        while (m.find()) {
            // &amp; is the only entity decoded in link text and attributes.
            links.add(new String[]{text(m.group(2)).replace("&amp;", "&"), attribute(m.group(1), "href"),
                    attribute(m.group(1), "onclick")});
        }
        return links;
    }

    private static String attribute(String tag, String name) {
        // The value must be in double or single quotes. The first match is used, and a missing
        // attribute gives an empty string.
        Matcher m = Pattern.compile("(?i)\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)')").matcher(tag);
        return !m.find() ? "" : (m.group(2) != null ? m.group(2) : m.group(3)).replace("&amp;", "&");
    }

    /** A link's address relative to the page it is on. */
    static String resolve(String page, String href) {
        try {
            // A null page, or one without a scheme, can't serve as a base, so the href is kept as
            // written; otherwise a page at x/y.html with href z.html gives x/z.html on the same
            // host.
            return page == null || !page.matches("(?i)[a-z][a-z0-9+.-]*:.*") ? href : URI.create(page).resolve(href).toString();
        } catch (IllegalArgumentException e) {
            // If the page or href is not a valid URI, the href is returned as written.
            return href;
        }
    }

    /** A link the user follows, as the web view offers it to its client (main frame, with a gesture). */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** A script call's arguments, ARG,...: split at the commas outside quotes, each without its quotes. */
    static List<String> split(String args) {
        List<String> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        char quote = 0;
        // A trailing comma is added so the last argument is flushed by the same branch as the
        // others.
        for (char c : (args + ",").toCharArray()) {
            if (quote == 0 && c == ',') {
                String p = part.toString().trim();
                // A part whose first character is a quote loses its first and last characters.
                parts.add(p.length() > 1 && (p.charAt(0) == '\'' || p.charAt(0) == '"') ? p.substring(1, p.length() - 1) : p);
                part.setLength(0);
                continue;
            }
            // A quote opens only outside quotes and closes only on the same character, so ' inside
            // "…" stays literal; the input 'a,b', 2 gives a,b and 2.
            quote = quote == 0 && (c == '\'' || c == '"') ? c : quote == c ? 0 : quote;
            part.append(c);
        }
        // Blank input gives no arguments instead of one empty argument.
        return args.trim().isEmpty() ? new ArrayList<>() : parts;
    }

    /** The arguments as the values the Java method takes (a script's number, boolean, null or string). */
    static Object[] values(List<String> args, Class<?>[] types) {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // An argument list shorter than types throws here; extra arguments are ignored.
            String s = args.get(i);
            Class<?> t = types[i];
            values[i] = t == int.class || t == Integer.class ? Integer.valueOf(s)
                    : t == long.class || t == Long.class ? Long.valueOf(s)
                    : t == double.class || t == Double.class ? Double.valueOf(s)
                    : t == float.class || t == Float.class ? Float.valueOf(s)
                    : t == boolean.class || t == Boolean.class ? Boolean.valueOf(s)
                    : s.equals("null") || s.equals("undefined") ? null : s;
        }
        return values;
    }
}

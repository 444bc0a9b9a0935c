package br.com.dormerix.zonaazul.model;

/** A link of a promotion or a message: a URL to open, or else an action name handed to the screen. */
public class Link {

    private String url;
    private String action;

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }
}

package br.com.dormerix.zonaazul.model;

/** The terms of a service; url is where they are read. */
public class Terms {

    private String url;

    public String getUrl() {
        return url;
    }
}

package br.com.dormerix.zonaazul.model;

/**
 * Reply to a file upload: the stored image's key and the url it can be downloaded from.
 */
public class UploadImage {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}

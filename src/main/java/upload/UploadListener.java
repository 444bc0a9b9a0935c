package upload;

/**
 * Hears one file upload of {@link FileUploadTask}: its start, the percent sent so far, the end, or
 * the failure.
 */
public interface UploadListener {

    void onStart();

    void onProgress(Integer... percent);

    void onComplete();

    void onError(Throwable error);
}

/*
 * Loads challenge images into ImageView widgets in the background. downloadImage orders an image's
 * three size variants by the system screen density, and the first non-null URL is tagged onto the
 * view and fetched on a two-thread pool. The decoded bitmap is posted back to the view's own
 * thread only if the view is still alive and still tagged with that URL. Each internal step is
 * routed through dispatch, which picks the target routine from its key and salt arguments. The
 * static counters slot and nextSlot are read and rewritten by many methods without locking.
 */
package com.adyen.threeds2.internal.api;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.adyen.threeds2.internal.api.challenge.model.Image;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ImageDownloader extends Api {
    /**
     * Shared counter that starts at 1; it and nextSlot are reduced modulo 128 after updates and
     * are written from both caller threads and pool threads.
     */
    private static int slot = 1;

    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final ImageDownloader INSTANCE = new ImageDownloader();

    /** Executor used for image download */
    private static final Executor EXECUTOR = Executors.newFixedThreadPool(2);

    /**
     * Second shared counter, first set in the static initializer.
     */
    private static int nextSlot;

    static {
        // With slot at 1, flipped is 1 XOR 0x53 = 82 and shared is 2, so sum is 82 + 2 = 84 and
        // nextSlot starts at 84.
        int seed = slot;
        int flipped = seed & ~0x53 | ~seed & 0x53;
        int shared = -(-((seed & 0x53) << 1));
        int sum = (flipped ^ shared) + ((shared & flipped) << 1);
        nextSlot = sum % 128;
        if (sum % 2 != 0) {
            int trap = 96 / 0;
        }
    }

    private ImageDownloader() {}

    private static Object queueDownload(Object[] args) {
        // Argument order is downloader, weak view reference, URL, matching what loadFirstAvailable
        // builds.
        ImageDownloader downloader = (ImageDownloader) args[0];
        WeakReference reference = (WeakReference) args[1];
        String url = (String) args[2];
        int sum = slot + 9;
        nextSlot = sum % 128;
        int parity = sum % 2;
        // Tagging the view with the URL marks it as the latest request; downloadBitmap compares
        // this tag before applying a result, so an earlier download finishing late cannot
        // overwrite a newer image. If the view has been garbage collected, get() yields null, the
        // NullPointerException is caught and nothing is queued.
        try {
            ((ImageView) reference.get()).setTag(url);
        } catch (NullPointerException e) {
            return null;
        }
        if (parity != 0) {
            return null;
        }
        int state = nextSlot;
        slot = unnamed.FlowMath.combine(state & 0x57, ~(state | 0x57), 1, 128);
        // The fetch runs on the two-thread pool, and downloadInto routes to downloadBitmap. Only
        // the weak reference is captured, so a pending download does not keep the view alive.
        EXECUTOR.execute(() -> downloader.downloadInto(url, reference));
        int current = nextSlot;
        int shared = current & 0x6d;
        int merged = current ^ 0x6d | shared;
        int total = (shared ^ merged) + ((merged & shared) << 1);
        slot = total % 128;
        if (total % 2 == 0) {
            int trap = 14 / 0;
        }
        return null;
    }

    private static Object applyBitmap(Object[] args) {
        ImageView view = (ImageView) args[0];
        Bitmap bitmap = (Bitmap) args[1];
        int state = nextSlot;
        int shared = state & 0x49;
        int doubled = (state ^ 0x49 | shared) << 1;
        int negated = -((state | 0x49) & ~shared);
        slot = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        // Runs on the view's thread through the post made in downloadBitmap.
        view.setImageBitmap(bitmap);
        int current = nextSlot;
        int total = (current ^ 0x3b) + ((current & 0x3b) << 1);
        slot = total % 128;
        if (total % 2 == 0) {
            throw null;
        }
        return null;
    }

    private void startDownload(WeakReference<ImageView> reference, String url) {
        // key + salt = 3, so dispatch routes to queueDownload.
        dispatch(new Object[]{this, reference, url}, -1155436072, 1155436075, System.identityHashCode(this));
    }

    private void loadImage(ImageView view, String... urls) {
        // key + salt = 1, routing to loadFirstAvailable.
        dispatch(new Object[]{this, view, urls}, 1506231121, -1506231120, System.identityHashCode(this));
    }

    private static void showBitmap(ImageView imageView, Bitmap bitmap) {
        // key + salt = 2, routing to applyBitmap; noise comes from the clock here but does not
        // affect the route.
        dispatch(new Object[]{imageView, bitmap}, -1386204889, 1386204891, (int) System.currentTimeMillis());
    }

    /** Routes the arguments to the implementation selected by the key pair. */
    public static Object dispatch(Object[] values, int key, int salt, int noise) {
        // The selector works bit by bit and, checked over all eight combinations of key, salt and
        // noise bits, reduces to key + salt, so noise never changes the result. For example
        // -1155436072 + 1155436075 = 3.
        int notSalt = ~salt;
        int notNoise = ~noise;
        int selector = (~(key | salt | noise) | ~(notSalt | notNoise | key)) * 318
                + ((~(notSalt | noise) | ~(notNoise | key | salt)) * 318
                + ((~(~key | noise) | notSalt) * -318 + (salt * -317 + key * 319)));
        // Selector 1 goes to loadFirstAvailable, 2 to applyBitmap, 3 to queueDownload, and any
        // other value, including the 0 used by downloadInto, to downloadBitmap.
        return selector != 1
                ? selector != 2 ? selector != 3 ? downloadBitmap(values) : queueDownload(values) : applyBitmap(values)
                : loadFirstAvailable(values);
    }

    private static Object loadFirstAvailable(Object[] objArr) {
        ImageDownloader imageDownloader = (ImageDownloader) objArr[0];
        ImageView imageView = (ImageView) objArr[1];
        // Indices 0 to 2 are read, so the array must hold at least three entries or an
        // ArrayIndexOutOfBoundsException is thrown.
        String[] strArr = (String[]) objArr[2];
        int state = slot;
        int doubled = (state | 0x39) << 1;
        int negated = -(~state & 0x39 | state & ~0x39);
        int sum = (doubled & negated) + (negated | doubled);
        int current = sum % 128;
        nextSlot = current;
        int parity = sum % 2;
        int length = strArr.length;
        slot = ((current ^ 7) + ((current & 7) << 1)) % 128;
        int index = 0;
        while (index < 3) {
            int counter = nextSlot;
            slot = (-2 - ~(counter + 16)) % 128;
            String str = strArr[index];
            // The first non-null URL wins and the method returns after queuing it; the later
            // variants are only fallbacks. If all three are null nothing is downloaded.
            if (str != null) {
                // Each attempt wraps the view in a fresh WeakReference before handing it to
                // queueDownload.
                dispatch(new Object[]{imageDownloader, new WeakReference(imageView), str}, -1155436072,
                        1155436075, System.identityHashCode(imageDownloader));
                int next = nextSlot + 1;
                slot = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return null;
            }
            int shifted = (index & ~0x16) + (index | 0xffffffe9) - 1;
            // These two steps add one to index: (index & ~0x16) + (index | ~0x16) equals index -
            // 23, minus 1 gives index - 24, and -2 - ~(t + 26) equals t + 25, so index ends at
            // index + 1.
            index = -2 - ~((shifted ^ 0x1a) + ((shifted & 0x1a) << 1));
            int shared = counter & 0x61;
            slot = (((counter | 0x61) & ~shared) + (shared << 1)) % 128;
        }
        int last = slot;
        int shared = last & 0x2f;
        nextSlot = (shared + (last ^ 0x2f | shared)) % 128;
        return null;
    }

    public final void downloadImage(ImageView imageView, Image image) {
        int state = slot;
        int doubled = (state ^ 0x49 | state & 0x49) << 1;
        int negated = -(~state & 0x49 | state & ~0x49);
        int sum = (doubled & negated) + (negated | doubled);
        int current = sum % 128;
        nextSlot = current;
        if (sum % 2 != 0) {
            int trap = 6 / 0;
        }
        // A null view or a null image skips loading altogether.
        if (imageView != null && image != null) {
            // Density comes from the system resources, not from the view's own context.
            int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
            // Above 320 dpi the extra-high variant is tried first; 480 dpi gives extra-high, high,
            // medium.
            if (densityDpi > 320) {
                nextSlot = (slot + 85) % 128;
                dispatch(new Object[]{this, imageView,
                        new String[]{image.getExtraHigh(), image.getHigh(), image.getMedium()}}, 1506231121,
                        -1506231120, System.identityHashCode(this));
                int last = slot;
                int shared = last & 0x69;
                int merged = -(-(last ^ 0x69 | shared));
                nextSlot = (((shared | merged) << 1) - (merged ^ shared)) % 128;
                return;
            }
            // From 241 to 320 dpi, such as exactly 320, high comes first, then medium, then
            // extra-high.
            if (densityDpi > 240) {
                slot = (nextSlot + 43) % 128;
                dispatch(new Object[]{this, imageView,
                        new String[]{image.getHigh(), image.getMedium(), image.getExtraHigh()}}, 1506231121,
                        -1506231120, System.identityHashCode(this));
                int last = nextSlot;
                int shared = last & 0x51;
                int total = ((last | 0x51) & ~shared) + (shared << 1);
                slot = total % 128;
                if (total % 2 == 0) {
                    throw null;
                }
                return;
            }
            // At 240 dpi or below, such as 160, medium is tried first, then high, then extra-high.
            dispatch(new Object[]{this, imageView,
                    new String[]{image.getMedium(), image.getHigh(), image.getExtraHigh()}}, 1506231121,
                    -1506231120, System.identityHashCode(this));
            int last = nextSlot;
            int total = -2 - ~(((last | 8) << 1) - (last ^ 8));
            slot = total % 128;
            if (total % 2 == 0) {
                int trap = 39 / 0;
            }
            return;
        }
        int shared = current & 0x77;
        int total = shared + (current ^ 0x77 | shared);
        slot = total % 128;
        if (total % 2 == 0) {
            throw null;
        }
    }

    private static Object downloadBitmap(Object[] objArr) {
        // Arguments arrive as downloader, URL, weak view reference, the order built by
        // downloadInto.
        Api api = (ImageDownloader) objArr[0];
        String str = (String) objArr[1];
        Reference reference = (WeakReference) objArr[2];
        byte[] body;
        ImageView imageView;
        try {
            // Performs a GET through the inherited Api.execute; an IOException ends the task
            // quietly and leaves the view unchanged.
            body = api.execute(new Request.Builder().url(str).get().build()).getBody();
            imageView = (ImageView) reference.get();
        } catch (IOException e) {
            return null;
        }
        if (imageView != null) {
            int state = slot;
            nextSlot = (-2 - ~(((state | 0x6e) << 1) - (state ^ 0x6e))) % 128;
            // The result is applied only if the view still exists and its tag still equals this
            // URL, which drops results superseded by a later request.
            if (imageView.getTag().equals(str)) {
                nextSlot = (slot + 39) % 128;
                // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, in which
                // case the view receives a null bitmap.
                Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
                // Decoding happens on the pool thread; only setting the bitmap is posted to the
                // view's thread.
                imageView.post(() -> showBitmap(imageView, bitmap));
                int current = slot;
                int shared = current & 0x57;
                nextSlot = unnamed.FlowMath.combine(shared, ~(current ^ 0x57 | shared), 1, 128);
            }
        }
        int last = slot;
        int total = (last & 0x21) + (last | 0x21);
        nextSlot = total % 128;
        if (total % 2 != 0) {
            throw null;
        }
        return null;
    }

    private void downloadInto(String str, WeakReference weakReference) {
        // key + salt = 0, routing to downloadBitmap.
        dispatch(new Object[]{this, str, weakReference}, 1964090643, -1964090643, System.identityHashCode(this));
    }

    @Override
    public final int getConnectTimeout() {
        int state = slot;
        int current = (-2 - ~((state ^ 0x16) + ((state & 0x16) << 1))) % 128;
        nextSlot = current;
        // The connect timeout is Api's default, returned unchanged.
        int timeout = Api.defaultConnectTimeout;
        int doubled = (current ^ 0x7b | current & 0x7b) << 1;
        int negated = -(~current & 0x7b | current & ~0x7b);
        int total = (doubled ^ negated) + ((negated & doubled) << 1);
        slot = total % 128;
        if (total % 2 == 0) {
            int trap = 58 / 0;
        }
        return timeout;
    }

    @Override
    public final int getReadTimeout() {
        int state = slot;
        int sum = state + 69;
        nextSlot = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        // The read timeout is Api's default, returned unchanged.
        int timeout = Api.defaultReadTimeout;
        nextSlot = ((state ^ 0x15) + ((state & 0x15) << 1)) % 128;
        return timeout;
    }
}

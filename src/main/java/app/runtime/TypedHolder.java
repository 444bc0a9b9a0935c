/*
 * Bundles many unrelated callbacks, factories and serializers into one class, where the int kind
 * and the untyped target decide which behavior applies. Each method casts target to the type it
 * needs: a PrintWriter for the DOM writer, a PacketBuffer for the tag scanner, a Polynomial array
 * for the butterfly transform and toString, an ItemList for map marker drags, and CallFuture,
 * activity or session objects for the other callbacks. A holder therefore only works for the
 * methods matching how it was built. Constructors set kind and target once. Apart from the
 * transform and the marker updates, methods only read target.
 */
package app.runtime;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Parcel;

import androidx.fragment.app.h0_2;

import arrays.ArraySizes;

import br.com.dormerix.zonaazul.activity.debits.VehicleIpvaReceiptActivity;
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessCheckoutActivity;
import br.com.dormerix.zonaazul.model.Vehicle;

import buffers.PacketBuffer;

import camera.AddressContent;

import clients.ContextBoundClient;

import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.maps.model.LatLng;

import common.EntryView;
import common.VehicleSelection;

import coroutines.CoroutineBlockOwner;

import executors.ExecutorHolder;

import extractors.ExtractorInput;
import extractors.FrameHeaders;

import fetchers.AppTheme;
import fetchers.AssetPathFetcher;
import fetchers.ContentUriFetcher;

import http.ApiResponse;
import http.Call2;
import http.Callback2;
import http.CallFuture;

import io.realm.d_2;

import java.io.EOFException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

import lattice.ConfigHolder;
import lattice.PolyMath;

import app.ui2.DismissListener;
import app.ui2.VehicleEventListener;

import loaders.AbstractSet;
import loaders.AssetModelLoader;
import loaders.BillingDayViewModel;
import loaders.LoaderFactory;
import loaders.LoaderHandle;
import loaders.LoaderRegistry;
import loaders.UriModelLoader;

import app.core4.TaggedLog;

import maps.MapMarker;

import app.ui.lambdas.ItemList;
import app.ui.lambdas.LatLngWrapper;
import app.ui.lambdas.ListItem;
import markers.MarkerDragPhase;
import app.ui.lambdas.MatchedItem;

import matching.StringMatching;

import media.TagMetadata;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import payloads.CancellationSuccessContent;

import polynomials.Polynomial;

import remote.RemoteClient;

import requests.ParcelableRequest;

import screens.BaseVehicleActivity;

import services.ClickLambda;
import services.ParcelSupport;
import services.RemoteService;
import services.ResultCallbackBinder;

import tags.FrameFilter;
import tags.StateMachineHost;

import tasks.LabsDebugKt;

public final class TypedHolder implements ParcelableRequest,
        StringMatching, Callback2, ExecutorHolder,
        VehicleEventListener,
        DismissListener,
        LoaderFactory, BillingDayViewModel, AbstractSet {

    /**
     * Only createHandler (14 picks the asset loader) and toString (12 prints polynomials) read
     * this after construction.
     */
    public final int kind;
    /**
     * Calling a method whose cast does not match the stored object throws ClassCastException. If
     * target is still null, the method throws NullPointerException instead.
     */
    public Object target;


    /**
     * Kind 3 gets the 10-byte PacketBuffer that readMetadata needs, and kind 5 gets an empty
     * HashMap. Every other kind wraps CoroutineBlockOwner.INSTANCE through EntryView.create.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.target = new PacketBuffer(10);
                break;
            case 5:
                this.target = new HashMap<>();
                new HashMap<>();
                break;
            default:
                this.target = EntryView.create(CoroutineBlockOwner.INSTANCE);
                break;
        }
    }

    /**
     * General form, used when the caller already has the object that the intended callback casts
     * target to.
     */
    public TypedHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Passes 1 as the third AssetPathFetcher argument, while createResolverLoader passes 0 to
     * ContentUriFetcher.
     */
    @Override
    public final AppTheme createLoader(AssetManager assetManager, String path) {
        return new AssetPathFetcher(assetManager, path, 1);
    }

    /**
     * Sends target, a CancellationSuccessContent, together with a binder that reports results to
     * the LabsDebugKt completion, through the client's RemoteService.
     */
    @Override
    public final void accept(Object client, Object completion) {
        RemoteClient remoteClient = (ClickLambda) client;
        LabsDebugKt labsDebugKt = (LabsDebugKt) completion;
        RemoteService service = (RemoteService) remoteClient.getService();
        ResultCallbackBinder callbackBinder = new ResultCallbackBinder(labsDebugKt);
        CancellationSuccessContent cancellationSuccessContent = (CancellationSuccessContent) this.target;
        // The receiving side reads fields in write order: interface token, presence int,
        // parcelable body, then callback binder. Reordering these writes breaks that read.
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(service.f);
        // Read only so that ParcelSupport is initialised before writing.
        int flag = ParcelSupport.FLAG;
        // Android's convention for a nullable parcelable: 1 means a non-null object follows.
        obtain.writeInt(1);
        cancellationSuccessContent.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(callbackBinder);
        service.U(obtain, 2);
    }

    /**
     * Writes str to the PrintWriter target with XML escaping. A null str writes nothing. Carriage
     * return always becomes "&#xD;"; ampersand, less-than and greater-than always become entity
     * references. Apostrophes pass through. For example, a<"b" in an attribute becomes
     * a&lt;&quot;b&quot;.
     */
    public final void writeEscapedText(String str, boolean inAttribute) {
        int length;
        if (str == null) {
            length = 0;
        } else {
            length = str.length();
        }
        for (int index = 0; index < length; index++) {
            char charAt = str.charAt(index);
            // '\n' skips the escape chain and reaches the tab/newline check below, so it is
            // handled the same way as '\t'.
            if (charAt != '\n') {
                if (charAt == '\r') {
                    ((PrintWriter) this.target).print("&#xD;");
                    continue;
                } else if (charAt == '\"') {
                    if (inAttribute) {
                        ((PrintWriter) this.target).print("&quot;");
                    } else {
                        ((PrintWriter) this.target).print("\"");
                    }
                    continue;
                } else if (charAt == '&') {
                    ((PrintWriter) this.target).print("&amp;");
                    continue;
                } else if (charAt == '<') {
                    ((PrintWriter) this.target).print("&lt;");
                    continue;
                } else if (charAt == '>') {
                    ((PrintWriter) this.target).print("&gt;");
                    continue;
                }
            }
            // Inside attributes, tab and newline become numeric references so they survive
            // attribute normalisation. For example, '\t' is written as "&#x9;" and '\n' as
            // "&#xA;". Outside attributes they pass through unchanged.
            if (!inAttribute || (charAt != '\t' && charAt != '\n')) {
                ((PrintWriter) this.target).print(charAt);
            } else {
                ((PrintWriter) this.target).print("&#x");
                ((PrintWriter) this.target).print(Integer.toHexString(charAt).toUpperCase());
                ((PrintWriter) this.target).print(";");
            }
        }
    }

    /**
     * Scans forward from the input's peek position, through consecutive ID3 tags and then through
     * up to maxAttempts bytes of non-frame data. Only the first tag found is decoded with
     * frameFilter; later ones are skipped. On normal exit the peek position is reset and then
     * advanced past all tag bytes, so the caller continues just after the tags. It returns null if
     * no tag was decoded.
     */
    public final TagMetadata readMetadata(ExtractorInput input, FrameFilter frameFilter, int maxAttempts) {
        PacketBuffer buffer = (PacketBuffer) this.target;
        TagMetadata metadata = null;
        int peekedBytes = 0;
        // Each pass of the outer loop restarts the inner search at attempts 0, right after the tag
        // that was just consumed.
        while (true) {
            int attempts = 0;
            while (true) {
                // The buffer holds a sliding 10-byte window at data[offset, offset+10). Attempt 1
                // peeks one byte into data[10] and looks at data[1..11). Attempt 10 wraps back to
                // offset 0.
                int offset = attempts % 10;
                int end = offset + 10;
                // On a wrap, the 9 newest bytes at data[10..19) move to data[0..9), so the single
                // byte peeked next into data[9] completes a contiguous window.
                if (offset == 0 && attempts != 0) {
                    byte[] data = buffer.data;
                    System.arraycopy(data, 10, data, 0, 9);
                }
                int readLength;
                // The first attempt fills the whole 10-byte window; later attempts slide it by one
                // byte.
                if (attempts == 0) {
                    readLength = 10;
                } else {
                    readLength = 1;
                }
                try {
                    if (false) {
                        throw (EOFException) null;
                    }
                    input.peek(buffer.data, end - readLength, readLength);
                } catch (EOFException e) {
                    // Running out of input ends the scan. Tags already consumed are still skipped
                    // and the first decoded tag is returned.
                    input.resetPeek();
                    input.advancePeek(peekedBytes);
                    return metadata;
                }
                buffer.setPosition(offset);
                buffer.setLimit(end);
                if (buffer.bytesLeft() < 3) {
                    d_2.m(", limit=", buffer.position, buffer.limit, "position=");
                    return null;
                }
                int header = buffer.readInt24();
                // Rewinds to the window start so the 4-byte frame check below reads from the same
                // position as the 3-byte tag check.
                int headerStart = buffer.position -= 3;
                // 4801587 is 0x494433, the ASCII bytes "ID3".
                if (header == 4801587) {
                    // From the window start, skips 6 bytes and then reads the syncsafe tag size.
                    // The 10-byte header is added, so a tag size of 100 gives a total of 110.
                    buffer.skip(6);
                    int tagSize = buffer.readSyncSafeInt();
                    int totalSize = tagSize + 10;
                    // Copies the header already in the window, peeks the tag body after it, then
                    // decodes the whole tag. Later tags are only advanced over.
                    if (metadata == null) {
                        byte[] tagBytes = new byte[totalSize];
                        System.arraycopy(buffer.data, headerStart, tagBytes, 0, 10);
                        input.peek(tagBytes, 10, tagSize);
                        metadata = new StateMachineHost(frameFilter).decode(tagBytes, totalSize);
                    } else {
                        input.advancePeek(tagSize);
                    }
                    // Counts every consumed tag, decoded or not, so the final advancePeek skips
                    // all of them.
                    peekedBytes += totalSize;
                    break;
                }
                // A value of -1 means the 4 bytes at the window start do not form a frame header,
                // so the scan moves one byte further, up to maxAttempts times. A real frame
                // header, or exhausting the attempts, ends the scan.
                if (FrameHeaders.frameSize(buffer.readInt()) == -1) {
                    if (attempts == 0) {
                        // Grows the buffer to 20 bytes the first time the window has to slide,
                        // giving room for the wrap-around copy.
                        buffer.reset(20);
                    }
                    if (++attempts <= maxAttempts) {
                        continue;
                    }
                }
                // Leaves the peek position just past the consumed tags, whether or not non-tag
                // bytes were examined after them.
                input.resetPeek();
                input.advancePeek(peekedBytes);
                return metadata;
            }
        }
    }

    /**
     * Transforms each polynomial in target in place with radix-2 butterfly passes over 256
     * coefficients. Twiddle factors come from PolyMath.twiddleFactors and products are reduced
     * with PolyMath.reduce.
     */
    public final void computeFft() {
        int index = 0;
        while (true) {
            Polynomial[] polynomials = (Polynomial[]) this.target;
            if (index >= polynomials.length) {
                return;
            }
            Polynomial polynomial = polynomials[index];
            int[] source = (int[]) polynomial.coefficients;
            int length = ArraySizes.checkedLength(0, source.length);
            int[] values = new int[length];
            // Works on a copy and swaps it in at the end, so the source array itself is not
            // modified.
            System.arraycopy(source, 0, values, 0, Math.min(source.length, length));
            // In-place butterfly passes over the 256 coefficients.
            int factorIndex = 0;
            // Block size halves from 128 down to 1, giving 1, 2, 4 ... 128 blocks per pass.
            // factorIndex is incremented before its first read, so twiddle factors 1 through 255
            // are used, one per block, and index 0 is never read.
            for (int step = 128; step > 0; step >>>= 1) {
                int position;
                for (int start = 0; start < 256; start = position + step) {
                    factorIndex++;
                    int factor = PolyMath.twiddleFactors[factorIndex];
                    for (position = start; position < start + step; position++) {
                        int partner = position + step;
                        int product = PolyMath.reduce((long) factor * values[partner]);
                        // The partner is written first because it needs the old values[position].
                        // Example: values[position] = 5 and product = 2 give partner 3 and
                        // position 7.
                        values[partner] = values[position] - product;
                        values[position] += product;
                    }
                }
            }
            // The loops index up to 255, so each coefficient array must hold at least 256 entries.
            polynomial.coefficients = values;
            index++;
        }
    }

    /**
     * Requires target to be a ContentResolver. createHandler's default branch hands this factory
     * to UriModelLoader.
     */
    @Override
    public AppTheme createResolverLoader(Uri uri) {
        return new ContentUriFetcher((ContentResolver) this.target, uri, 0);
    }

    /**
     * Recursively writes a DOM node as XML to the PrintWriter target, dispatching on the standard
     * DOM node type codes. Entity references are written as &name;. A null node, and node types
     * not listed here, write nothing.
     */
    public final void writeNode(Node node) {
        Node firstChild;
        if (node != null) {
            short nodeType = node.getNodeType();
            int attrIndex = 0;
            // Element: the start tag with sorted attributes, then the children, then the end tag
            // written further down.
            if (nodeType == 1) {
                ((PrintWriter) this.target).print('<');
                ((PrintWriter) this.target).print(node.getNodeName());
                NamedNodeMap attributes = node.getAttributes();
                int attrCount = attributes != null ? attributes.getLength() : 0;
                Attr[] attrArr = new Attr[attrCount];
                for (int i = 0; i < attrCount; i++) {
                    attrArr[i] = (Attr) attributes.item(i);
                }
                // Selection sort by attribute name using String.compareTo, so output order is
                // stable whatever order the parser gave. Example: id then class is written as
                // class then id.
                int current = 0;
                while (current < attrCount - 1) {
                    String nodeName = attrArr[current].getNodeName();
                    int smallest = current;
                    for (int candidate = current + 1; candidate < attrCount; candidate++) {
                        String candidateName = attrArr[candidate].getNodeName();
                        if (candidateName.compareTo(nodeName) < 0) {
                            smallest = candidate;
                            nodeName = candidateName;
                        }
                    }
                    if (smallest != current) {
                        Attr attr = attrArr[current];
                        attrArr[current] = attrArr[smallest];
                        attrArr[smallest] = attr;
                    }
                    current++;
                }
                while (attrIndex < attrCount) {
                    Node attrNode = attrArr[attrIndex];
                    ((PrintWriter) this.target).print(' ');
                    ((PrintWriter) this.target).print(attrNode.getNodeName());
                    ((PrintWriter) this.target).print("=\"");
                    writeEscapedText(attrNode.getNodeValue(), true);
                    ((PrintWriter) this.target).print('\"');
                    attrIndex++;
                }
                ((PrintWriter) this.target).print('>');
                ((PrintWriter) this.target).flush();
                // Children are written depth-first between the start and end tags.
                for (firstChild = node.getFirstChild(); firstChild != null; firstChild = firstChild.getNextSibling()) {
                    writeNode(firstChild);
                }
            } else if (nodeType == 3) {
                // Text nodes use non-attribute escaping. CDATA content below is printed unescaped.
                writeEscapedText(node.getNodeValue(), false);
                ((PrintWriter) this.target).flush();
            } else if (nodeType == 4) {
                ((PrintWriter) this.target).print("<![CDATA[");
                ((PrintWriter) this.target).print(node.getNodeValue());
                ((PrintWriter) this.target).print("]]>");
                ((PrintWriter) this.target).flush();
            } else if (nodeType != 5) {
                // Processing instruction: its data is printed after a space, and only when it is
                // non-empty.
                if (nodeType == 7) {
                    ((PrintWriter) this.target).print("<?");
                    ((PrintWriter) this.target).print(node.getNodeName());
                    String nodeValue = node.getNodeValue();
                    if (nodeValue != null && nodeValue.length() > 0) {
                        ((PrintWriter) this.target).print(' ');
                        ((PrintWriter) this.target).print(nodeValue);
                    }
                    ((PrintWriter) this.target).print("?>");
                    ((PrintWriter) this.target).flush();
                } else if (nodeType == 8) {
                    ((PrintWriter) this.target).print("<!--");
                    String commentValue = node.getNodeValue();
                    if (commentValue != null && commentValue.length() > 0) {
                        ((PrintWriter) this.target).print(commentValue);
                    }
                    ((PrintWriter) this.target).print("-->");
                    ((PrintWriter) this.target).flush();
                } else if (nodeType == 9) {
                    // Document node: writes the UTF-8 declaration, then only the doctype and the
                    // document element.
                    Document document = (Document) node;
                    ((PrintWriter) this.target).println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                    ((PrintWriter) this.target).flush();
                    writeNode(document.getDoctype());
                    writeNode(document.getDocumentElement());
                } else if (nodeType == 10) {
                    DocumentType doctype = (DocumentType) node;
                    ((PrintWriter) this.target).print("<!DOCTYPE ");
                    ((PrintWriter) this.target).print(doctype.getName());
                    String publicId = doctype.getPublicId();
                    String systemId = doctype.getSystemId();
                    // A public id is printed with the system id, both in single quotes. A system
                    // id alone uses the SYSTEM form.
                    if (publicId != null) {
                        ((PrintWriter) this.target).print(" PUBLIC '");
                        ((PrintWriter) this.target).print(publicId);
                        ((PrintWriter) this.target).print("' '");
                        ((PrintWriter) this.target).print(systemId);
                        ((PrintWriter) this.target).print('\'');
                    } else if (systemId != null) {
                        ((PrintWriter) this.target).print(" SYSTEM '");
                        ((PrintWriter) this.target).print(systemId);
                        ((PrintWriter) this.target).print('\'');
                    }
                    String internalSubset = doctype.getInternalSubset();
                    if (internalSubset != null) {
                        ((PrintWriter) this.target).println(" [");
                        ((PrintWriter) this.target).print(internalSubset);
                        ((PrintWriter) this.target).print(']');
                    }
                    ((PrintWriter) this.target).println('>');
                }
            } else {
                ((PrintWriter) this.target).print('&');
                ((PrintWriter) this.target).print(node.getNodeName());
                ((PrintWriter) this.target).print(';');
                ((PrintWriter) this.target).flush();
            }
            // Runs after the child loop, so an element with no children still gets an explicit end
            // tag.
            if (nodeType == 1) {
                ((PrintWriter) this.target).print("</");
                ((PrintWriter) this.target).print(node.getNodeName());
                ((PrintWriter) this.target).print('>');
                ((PrintWriter) this.target).flush();
            }
        }
    }

    /**
     * Finds list items whose marker equals the dropped marker and records the final position.
     * Dragging goes true and then false, so observers see the drag finish, and the phase becomes
     * END.
     */
    @Override
    public void onMarkerDragEnd(MapMarker mapmarker) {
        ArrayList items = ((ItemList) this.target).items;
        int size = items.size();
        int index = 0;
        // Size is read once, so items appended during the scan are not visited.
        while (index < size) {
            ListItem listitem = (ListItem) items.get(index);
            index++;
            if ((listitem instanceof MatchedItem) &&
                    ((MatchedItem) listitem).marker.equals(mapmarker)) {
                LatLng latlng = mapmarker.getPosition();
                LatLngWrapper latlngwrapper = ((MatchedItem) listitem).state;
                latlngwrapper.dragging.setValue(Boolean.TRUE);
                latlngwrapper.position.setValue(latlng);
                latlngwrapper.dragging.setValue(Boolean.FALSE);
                latlngwrapper.phase.setValue(MarkerDragPhase.END);
                if (Unit.INSTANCE.equals(Boolean.TRUE)) {
                    return;
                }
            }
        }
    }

    /**
     * Same lookup as onMarkerDragEnd. Dragging is kept true, the live position is stored and the
     * phase is DRAG.
     */
    @Override
    public void onMarkerDrag(MapMarker mapmarker) {
        ArrayList items = ((ItemList) this.target).items;
        int size = items.size();
        int index = 0;
        while (index < size) {
            ListItem listitem = (ListItem) items.get(index);
            index++;
            if ((listitem instanceof MatchedItem) &&
                    ((MatchedItem) listitem).marker.equals(mapmarker)) {
                LatLng latlng = mapmarker.getPosition();
                LatLngWrapper latlngwrapper = ((MatchedItem) listitem).state;
                latlngwrapper.dragging.setValue(Boolean.TRUE);
                latlngwrapper.position.setValue(latlng);
                latlngwrapper.phase.setValue(MarkerDragPhase.DRAG);
                if (Unit.INSTANCE.equals(Boolean.TRUE)) {
                    return;
                }
            }
        }
    }

    /**
     * Kind 14 builds an AssetModelLoader from the AssetManager target. Any other kind builds a
     * UriModelLoader. Both receive this holder as their loader factory.
     */
    @Override
    public LoaderHandle createHandler(
            LoaderRegistry registry) {

        switch (kind) {
            case 14:
                return new AssetModelLoader(0, (AssetManager) this.target, this);
            default:

                return new UriModelLoader(this);
        }
    }

    /**
     * Network failure completes the CallFuture target exceptionally with the same throwable.
     */
    @Override
    public void onFailure(Call2 call2, Throwable th2) {
        ((CallFuture) this.target).completeExceptionally(th2);
    }

    @Override
    public void onSuccess(Object obj) {
        // Nothing to do on success.
    }

    @Override
    public final void onVehicleSelected(Long vehicleId) {
        ((VehicleIpvaReceiptActivity) this.target).handleVehicleSelected(vehicleId);
    }

    /**
     * Only a successful raw response completes with the body. Any other status completes
     * exceptionally with the response wrapped in h0_2.
     */
    @Override
    public void onResponse(Call2 call2, ApiResponse apiResponse) {
        if (apiResponse.raw.isSuccessful()) {
            ((CallFuture) this.target).complete(apiResponse.body);
            return;
        }
        ((CallFuture) this.target).completeExceptionally(new h0_2(apiResponse));
    }

    /**
     * The activity's vehicle is set from VehicleSelection.currentVehicle, not from the vehicle
     * argument.
     */
    @Override
    public void onVehicleChosen(Vehicle vehicle) {
        BaseVehicleActivity vehicleipvareceiptactivity = (VehicleIpvaReceiptActivity) this.target;
        Vehicle current = VehicleSelection.currentVehicle(vehicleipvareceiptactivity);
        int id = VehicleIpvaReceiptActivity.ID;
        vehicleipvareceiptactivity.vehicle = current;
    }

    @Override
    public final void onAddVehicle() {
        ((VehicleIpvaReceiptActivity) this.target).handleAddVehicle();
    }

    /**
     * Same lookup as onMarkerDrag. It marks the drag as started and stores the starting position
     * with phase START.
     */
    @Override
    public final void onMarkerDragStart(MapMarker mapmarker) {
        ArrayList items = ((ItemList) this.target).items;
        int size = items.size();
        int index = 0;
        while (index < size) {
            ListItem listitem = (ListItem) items.get(index);
            index++;
            if ((listitem instanceof MatchedItem) &&
                    ((MatchedItem) listitem).marker.equals(mapmarker)) {
                LatLng latlng = mapmarker.getPosition();
                LatLngWrapper latlngwrapper = ((MatchedItem) listitem).state;
                latlngwrapper.dragging.setValue(Boolean.TRUE);
                latlngwrapper.position.setValue(latlng);
                latlngwrapper.phase.setValue(MarkerDragPhase.START);
                if (Unit.INSTANCE.equals(Boolean.TRUE)) {
                    return;
                }
            }
        }
    }

    /**
     * Dismissing routes through the activity's back-press dispatcher, so its registered back
     * handlers run.
     */
    @Override
    public final void onDismiss() {
        ((ParkingAccessCheckoutActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Holds the session lock while stopping the opener, so the state check and the close cannot
     * interleave with other holders of that lock.
     */
    @Override
    public final void onFailure(Throwable th2) {
        synchronized (((AddressContent) this.target).lock) {
            ((AddressContent) this.target).opener.stop();
            int ordinal = ((AddressContent) this.target).state.ordinal();
            // Cancellation never triggers the warning or finishClose. Other failures close the
            // session only when the state ordinal is 4, 5 or 6.
            if ((ordinal == 4 || ordinal == 5 || ordinal == 6) && !(th2 instanceof CancellationException)) {
                TaggedLog.warnWithThrowable("CaptureSession", "Opening session with fail " + ((AddressContent) this.target).state, th2);
                ((AddressContent) this.target).finishClose();
            }
        }
    }

    /**
     * For kind 12, two polynomials A and B print as "\n[Inner Matrix 0 A,\nInner Matrix 1 B]", and
     * an empty array prints "\n[]".
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 12:
                Polynomial[] polynomials = (Polynomial[]) this.target;
                String text = "\n[";

                for (int i = 0; i < polynomials.length; i++) {
                    text = text + "Inner Matrix " + i + " " + polynomials[i].toString();
                    if (i != polynomials.length - 1) {
                        text = text.concat(",\n");
                    }
                }

                return text.concat("]");
            default:
                return super.toString();
        }
    }

    /**
     * Creates config.dimension fresh polynomials for computeFft and the kind-12 toString.
     */
    public TypedHolder(ConfigHolder config) {
        this.kind = 12;
        int size = config.dimension;
        this.target = new Polynomial[size];

        for (int i = 0; i < size; ++i) {
            ((Polynomial[]) this.target)[i] = new Polynomial(config);
        }

    }

    /**
     * Leaves target null, so any method that dereferences target throws until it is assigned.
     */
    public TypedHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 7: wraps the context in a ContextBoundClient, passing null as its second argument.
     */
    public TypedHolder(Context context) {
        this.kind = 7;

        ContextBoundClient client = new ContextBoundClient(context, null);
        this.target = client;
    }
}

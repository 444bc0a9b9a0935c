package app.parcel;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.clearcut.g2_2;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core4.ParcelReader;
import events.EventPayload;
import events.EventWindow;
import params.NamedStringMap;
import status.EntryStatus;
import status.StatusReport;
import tokens.TokenSet;
import values.IntegerState;

public final class NavHostComposables
implements Parcelable.Creator {
    public final int classId;

    public NavHostComposables(int classId) {
        this.classId = classId;
    }

    // classId selects which parcelable type is read from the parcel.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.classId) {
            default: {
                int end = ParcelReader.readHeader(parcel);
                long value = -1L;
                boolean flag = false;
                int code = 0;
                int count = 0;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    if (field != '\u0005') {
                                        ParcelReader.skipField(parcel, header);
                                        continue;
                                    }
                                    value = ParcelReader.readLong(parcel, header);
                                    continue;
                                }
                                count = ParcelReader.readInt(parcel, header);
                                continue;
                            }
                            code = ParcelReader.readInt(parcel, header);
                            continue;
                        }
                        name = ParcelReader.readString(parcel, header);
                        continue;
                    }
                    flag = ParcelReader.readBoolean(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new StatusReport(flag, name, code, count, value);
            }
            case 28: {
                int end = ParcelReader.readHeader(parcel);
                int code = 0;
                boolean flag = false;
                long value = -1L;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    ParcelReader.skipField(parcel, header);
                                    continue;
                                }
                                flag = ParcelReader.readBoolean(parcel, header);
                                continue;
                            }
                            value = ParcelReader.readLong(parcel, header);
                            continue;
                        }
                        code = ParcelReader.readInt(parcel, header);
                        continue;
                    }
                    name = ParcelReader.readString(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new EntryStatus(value, code, name, flag);
            }
            case 27: {
                int end = ParcelReader.readHeader(parcel);
                PendingIntent pendingIntent = null;
                String message = null;
                Integer extra = null;
                int version = 0;
                int statusCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    if (field != '\u0005') {
                                        ParcelReader.skipField(parcel, header);
                                        continue;
                                    }
                                    extra = ParcelReader.readIntegerObject(parcel, header);
                                    continue;
                                }
                                message = ParcelReader.readString(parcel, header);
                                continue;
                            }
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            continue;
                        }
                        statusCode = ParcelReader.readInt(parcel, header);
                        continue;
                    }
                    version = ParcelReader.readInt(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ConnectionResult(version, statusCode, pendingIntent, message, extra);
            }
            case 26: {
                parcel.getClass();
                Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                parcelable.getClass();
                IntentSender intentSender = (IntentSender) parcelable;
                Intent intent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                int flagsMask = parcel.readInt();
                int flagsValues = parcel.readInt();
                return new i.g_2(intentSender, intent, flagsMask, flagsValues);
            }
            case 25: {
                parcel.getClass();
                int resultCode = parcel.readInt();
                Intent intent = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
                return new i.a_2(resultCode, intent);
            }
            case 24: {
                IntegerState integerState = new IntegerState(parcel);
                integerState.value = (Integer) parcel.readValue(IntegerState.class.getClassLoader());
                return integerState;
            }
            case 23: {
                int end = ParcelReader.readHeader(parcel);
                String name = null;
                byte[] data = null;
                byte[][] firstArrays = null;
                byte[][] secondArrays = null;
                byte[][] thirdArrays = null;
                byte[][] fourthArrays = null;
                int[] ints = null;
                byte[][] fifthArrays = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        default: {
                            ParcelReader.skipField(parcel, header);
                            break;
                        }
                        case '\t': {
                            fifthArrays = ParcelReader.readByteArrayArray(parcel, header);
                            break;
                        }
                        case '\b': {
                            ints = ParcelReader.readIntArray(parcel, header);
                            break;
                        }
                        case '\u0007': {
                            fourthArrays = ParcelReader.readByteArrayArray(parcel, header);
                            break;
                        }
                        case '\u0006': {
                            thirdArrays = ParcelReader.readByteArrayArray(parcel, header);
                            break;
                        }
                        case '\u0005': {
                            secondArrays = ParcelReader.readByteArrayArray(parcel, header);
                            break;
                        }
                        case '\u0004': {
                            firstArrays = ParcelReader.readByteArrayArray(parcel, header);
                            break;
                        }
                        case '\u0003': {
                            data = ParcelReader.readByteArray(parcel, header);
                            break;
                        }
                        case '\u0002': {
                            name = ParcelReader.readString(parcel, header);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                TokenSet tokenSet = new TokenSet(name, data, firstArrays, secondArrays, thirdArrays, fourthArrays, ints, fifthArrays);
                return tokenSet;
            }
            case 22: {
                int end = ParcelReader.readHeader(parcel);
                g2_2 logEvent = null;
                byte[] data = null;
                int[] ints = null;
                String[] strings = null;
                int[] otherInts = null;
                byte[][] byteArrays = null;
                TokenSet[] tokenSets = null;
                boolean flag = true;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        default: {
                            ParcelReader.skipField(parcel, header);
                            break;
                        }
                        case '\t': {
                            tokenSets = (TokenSet[]) ParcelReader.readTypedArray(parcel, header, TokenSet.CREATOR);
                            break;
                        }
                        case '\b': {
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case '\u0007': {
                            byteArrays = ParcelReader.readByteArrayArray(parcel, header);
                            break;
                        }
                        case '\u0006': {
                            otherInts = ParcelReader.readIntArray(parcel, header);
                            break;
                        }
                        case '\u0005': {
                            strings = ParcelReader.readStringArray(parcel, header);
                            break;
                        }
                        case '\u0004': {
                            ints = ParcelReader.readIntArray(parcel, header);
                            break;
                        }
                        case '\u0003': {
                            data = ParcelReader.readByteArray(parcel, header);
                            break;
                        }
                        case '\u0002': {
                            logEvent = (g2_2) ParcelReader.readParcelable(parcel, header, g2_2.CREATOR);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                EventPayload eventPayload = new EventPayload(logEvent, data, ints, strings, otherInts, byteArrays, flag, tokenSets);
                return eventPayload;
            }
            case 21: {
                int end = ParcelReader.readHeader(parcel);
                boolean flag = false;
                long primaryValue = 0L;
                long secondaryValue = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                ParcelReader.skipField(parcel, header);
                                continue;
                            }
                            primaryValue = ParcelReader.readLong(parcel, header);
                            continue;
                        }
                        secondaryValue = ParcelReader.readLong(parcel, header);
                        continue;
                    }
                    flag = ParcelReader.readBoolean(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                EventWindow eventWindow = new EventWindow(primaryValue, secondaryValue, flag);
                return eventWindow;
            }
            case 20: {
                String name = parcel.readString();
                name.getClass();
                int count = parcel.readInt();
                Map map = new LinkedHashMap<>(count);
                for (int index = 0; index < count; ++index) {
                    String key = parcel.readString();
                    key.getClass();
                    String value = parcel.readString();
                    value.getClass();
                    map.put(key, value);
                }
                return new NamedStringMap(name, map);
            }
            case 19: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    }
                    value = ParcelReader.readInt(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                CancellationSuccessContent cancellationSuccessContent = new CancellationSuccessContent();
                cancellationSuccessContent.value = value;
                return cancellationSuccessContent;
            }
            case 18: {
                int end = ParcelReader.readHeader(parcel);
                StringMatching[] items = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    }
                    items = (StringMatching[]) ParcelReader.readTypedArray(parcel, header, StringMatching.CREATOR);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                StringMatchingList stringMatchingList = new StringMatchingList();
                stringMatchingList.items = items;
                return stringMatchingList;
            }
            case 17: {
                int end = ParcelReader.readHeader(parcel);
                long value = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    }
                    value = ParcelReader.readLong(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                AddressContent addressContent = new AddressContent();
                addressContent.value = value;
                return addressContent;
            }
            case 16: {
                int end = ParcelReader.readHeader(parcel);
                Bitmap[] bitmaps = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0002') {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    }
                    bitmaps = (Bitmap[]) ParcelReader.readTypedArray(parcel, header, Bitmap.CREATOR);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                ComplementBottomSheetKt complementBottomSheetKt = new ComplementBottomSheetKt();
                complementBottomSheetKt.bitmaps = bitmaps;
                return complementBottomSheetKt;
            }
            case 15: {
                int end = ParcelReader.readHeader(parcel);
                byte[] data = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    }
                    data = ParcelReader.readByteArray(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                PayloadBytes payloadBytes = new PayloadBytes();
                payloadBytes.data = data;
                return payloadBytes;
            }
            case 14: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    }
                    value = ParcelReader.readInt(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BillingDayViewModel(value);
            }
            case 13: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    }
                    value = ParcelReader.readInt(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                EnumEntry enumEntry = new EnumEntry();
                enumEntry.value = value;
                return enumEntry;
            }
            case 12: {
                int end = ParcelReader.readHeader(parcel);
                EnumEntry enumEntry = null;
                ComposeLambdaAdapter composeLambdaAdapter = null;
                SheetValue sheetValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                ParcelReader.skipField(parcel, header);
                                continue;
                            }
                            sheetValue = (SheetValue) ParcelReader.readParcelable(parcel, header, SheetValue.CREATOR);
                            continue;
                        }
                        composeLambdaAdapter = (ComposeLambdaAdapter) ParcelReader.readParcelable(parcel, header, ComposeLambdaAdapter.CREATOR);
                        continue;
                    }
                    enumEntry = (EnumEntry) ParcelReader.readParcelable(parcel, header, EnumEntry.CREATOR);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                DismissEventListener dismissEventListener = new DismissEventListener();
                dismissEventListener.entry = enumEntry;
                dismissEventListener.adapter = composeLambdaAdapter;
                dismissEventListener.sheetValue = sheetValue;
                return dismissEventListener;
            }
            case 11: {
                int end = ParcelReader.readHeader(parcel);
                int id = 0;
                boolean enabled = false;
                String name = null;
                String description = null;
                BookingAvailabilityItemAction bookingAvailabilityItemAction = null;
                MapAttachment mapAttachment = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    if (field != '\u0005') {
                                        if (field != '\u0006') {
                                            ParcelReader.skipField(parcel, header);
                                            continue;
                                        }
                                        mapAttachment = (MapAttachment) ParcelReader.readParcelable(parcel, header, MapAttachment.CREATOR);
                                        continue;
                                    }
                                    bookingAvailabilityItemAction = (BookingAvailabilityItemAction) ParcelReader.readParcelable(parcel, header, BookingAvailabilityItemAction.CREATOR);
                                    continue;
                                }
                                description = ParcelReader.readString(parcel, header);
                                continue;
                            }
                            name = ParcelReader.readString(parcel, header);
                            continue;
                        }
                        enabled = ParcelReader.readBoolean(parcel, header);
                        continue;
                    }
                    id = ParcelReader.readInt(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                ModuleMap moduleMap = new ModuleMap();
                moduleMap.id = id;
                moduleMap.enabled = enabled;
                moduleMap.name = name;
                moduleMap.description = description;
                moduleMap.action = bookingAvailabilityItemAction;
                moduleMap.attachment = mapAttachment;
                return moduleMap;
            }
            case 10: {
                int end = ParcelReader.readHeader(parcel);
                String title = null;
                String subtitle = null;
                String text = null;
                PendingIntent primaryIntent = null;
                String actionText = null;
                PendingIntent secondaryIntent = null;
                Bitmap bitmap = null;
                Bitmap[] bitmapArray = null;
                IdentifiedLabel identifiedLabel = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        default: {
                            ParcelReader.skipField(parcel, header);
                            break;
                        }
                        case '\t': {
                            identifiedLabel = (IdentifiedLabel) ParcelReader.readParcelable(parcel, header, IdentifiedLabel.CREATOR);
                            break;
                        }
                        case '\b': {
                            bitmapArray = (Bitmap[]) ParcelReader.readTypedArray(parcel, header, Bitmap.CREATOR);
                            break;
                        }
                        case '\u0007': {
                            bitmap = (Bitmap) ParcelReader.readParcelable(parcel, header, Bitmap.CREATOR);
                            break;
                        }
                        case '\u0006': {
                            secondaryIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case '\u0005': {
                            actionText = ParcelReader.readString(parcel, header);
                            break;
                        }
                        case '\u0004': {
                            primaryIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case '\u0003': {
                            text = ParcelReader.readString(parcel, header);
                            break;
                        }
                        case '\u0002': {
                            subtitle = ParcelReader.readString(parcel, header);
                            break;
                        }
                        case '\u0001': {
                            title = ParcelReader.readString(parcel, header);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                AppVersionHost appVersionHost = new AppVersionHost();
                appVersionHost.title = title;
                appVersionHost.subtitle = subtitle;
                appVersionHost.text = text;
                appVersionHost.primaryIntent = primaryIntent;
                appVersionHost.actionText = actionText;
                appVersionHost.secondaryIntent = secondaryIntent;
                appVersionHost.image = bitmap;
                appVersionHost.images = bitmapArray;
                appVersionHost.label = identifiedLabel;
                return appVersionHost;
            }
            case 9: {
                int end = ParcelReader.readHeader(parcel);
                String title = null;
                Bitmap image = null;
                String text = null;
                String subtext = null;
                PendingIntent pendingIntent = null;
                AppVersionHost appVersionHost = null;
                int id = 0;
                Bitmap icon = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        default: {
                            ParcelReader.skipField(parcel, header);
                            break;
                        }
                        case '\b': {
                            appVersionHost = (AppVersionHost) ParcelReader.readParcelable(parcel, header, AppVersionHost.CREATOR);
                            break;
                        }
                        case '\u0007': {
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case '\u0006': {
                            subtext = ParcelReader.readString(parcel, header);
                            break;
                        }
                        case '\u0005': {
                            text = ParcelReader.readString(parcel, header);
                            break;
                        }
                        case '\u0004': {
                            image = (Bitmap) ParcelReader.readParcelable(parcel, header, Bitmap.CREATOR);
                            break;
                        }
                        case '\u0003': {
                            icon = (Bitmap) ParcelReader.readParcelable(parcel, header, Bitmap.CREATOR);
                            break;
                        }
                        case '\u0002': {
                            title = ParcelReader.readString(parcel, header);
                            break;
                        }
                        case '\u0001': {
                            id = ParcelReader.readInt(parcel, header);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                ImageActionItem imageActionItem = new ImageActionItem();
                imageActionItem.id = id;
                imageActionItem.title = title;
                imageActionItem.icon = icon;
                imageActionItem.image = image;
                imageActionItem.text = text;
                imageActionItem.subtext = subtext;
                imageActionItem.pendingIntent = pendingIntent;
                imageActionItem.details = appVersionHost;
                return imageActionItem;
            }
            case 8: {
                int end = ParcelReader.readHeader(parcel);
                String label = null;
                int id = 0;
                boolean enabled = false;
                String description = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    ParcelReader.skipField(parcel, header);
                                    continue;
                                }
                                description = ParcelReader.readString(parcel, header);
                                continue;
                            }
                            enabled = ParcelReader.readBoolean(parcel, header);
                            continue;
                        }
                        label = ParcelReader.readString(parcel, header);
                        continue;
                    }
                    id = ParcelReader.readInt(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                IdentifiedLabel identifiedLabel = new IdentifiedLabel();
                identifiedLabel.id = id;
                identifiedLabel.label = label;
                identifiedLabel.enabled = enabled;
                identifiedLabel.description = description;
                return identifiedLabel;
            }
            case 7: {
                int end = ParcelReader.readHeader(parcel);
                long time = 0L;
                byte[] data = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            ParcelReader.skipField(parcel, header);
                            continue;
                        }
                        time = ParcelReader.readLong(parcel, header);
                        continue;
                    }
                    data = ParcelReader.readByteArray(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                ImageSheetClick imageSheetClick = new ImageSheetClick();
                imageSheetClick.data = data;
                imageSheetClick.time = time;
                return imageSheetClick;
            }
            case 6: {
                int end = ParcelReader.readHeader(parcel);
                ExecutorHolder executorHolder = null;
                String title = null;
                String subtitle = null;
                ExecutorHolder executorHolder2 = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    if (field != '\u0005') {
                                        ParcelReader.skipField(parcel, header);
                                        continue;
                                    }
                                    pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                                    continue;
                                }
                                executorHolder2 = (ExecutorHolder) ParcelReader.readParcelable(parcel, header, ExecutorHolder.CREATOR);
                                continue;
                            }
                            subtitle = ParcelReader.readString(parcel, header);
                            continue;
                        }
                        title = ParcelReader.readString(parcel, header);
                        continue;
                    }
                    executorHolder = (ExecutorHolder) ParcelReader.readParcelable(parcel, header, ExecutorHolder.CREATOR);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BookingAvailabilityItemAction bookingAvailabilityItemAction = new BookingAvailabilityItemAction();
                bookingAvailabilityItemAction.primary = executorHolder;
                bookingAvailabilityItemAction.title = title;
                bookingAvailabilityItemAction.subtitle = subtitle;
                bookingAvailabilityItemAction.secondary = executorHolder2;
                bookingAvailabilityItemAction.pendingIntent = pendingIntent;
                return bookingAvailabilityItemAction;
            }
            case 5: {
                int end = ParcelReader.readHeader(parcel);
                byte[] byArray = null;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            ParcelReader.skipField(parcel, header);
                            continue;
                        }
                        byArray = ParcelReader.readByteArray(parcel, header);
                        continue;
                    }
                    enabled = ParcelReader.readBoolean(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                ConfigEntry configEntry = new ConfigEntry();
                configEntry.enabled = enabled;
                configEntry.data = byArray;
                return configEntry;
            }
            case 4: {
                int end = ParcelReader.readHeader(parcel);
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    }
                    enabled = ParcelReader.readBoolean(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BooleanHolder booleanHolder = new BooleanHolder();
                booleanHolder.enabled = enabled;
                return booleanHolder;
            }
            case 3: {
                int end = ParcelReader.readHeader(parcel);
                EntryView[] entryViewArray = null;
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            ParcelReader.skipField(parcel, header);
                            continue;
                        }
                        entryViewArray = (EntryView[]) ParcelReader.readTypedArray(parcel, header, EntryView.CREATOR);
                        continue;
                    }
                    type = ParcelReader.readInt(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                FuelingCheckoutScreenKt fuelingCheckoutScreenKt = new FuelingCheckoutScreenKt();
                fuelingCheckoutScreenKt.type = type;
                fuelingCheckoutScreenKt.entries = entryViewArray;
                return fuelingCheckoutScreenKt;
            }
            case 2: {
                int end = ParcelReader.readHeader(parcel);
                String key = null;
                long number = 0L;
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                ParcelReader.skipField(parcel, header);
                                continue;
                            }
                            value = ParcelReader.readString(parcel, header);
                            continue;
                        }
                        number = ParcelReader.readLong(parcel, header);
                        continue;
                    }
                    key = ParcelReader.readString(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                EntryView entryView = new EntryView();
                entryView.key = key;
                entryView.number = number;
                entryView.value = value;
                return entryView;
            }
            case 1: {
                int end = ParcelReader.readHeader(parcel);
                String[] stringArray = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    }
                    stringArray = ParcelReader.readStringArray(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                ComposeLambdaAdapter composeLambdaAdapter = new ComposeLambdaAdapter();
                composeLambdaAdapter.values = stringArray;
                return composeLambdaAdapter;
            }
            case 0: 
        }
        int end = ParcelReader.readHeader(parcel);
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header != '\u0001') {
                ParcelReader.skipField(parcel, header);
                continue;
            }
            code = ParcelReader.readInt(parcel, header);
        }
        ParcelReader.ensureAtEnd(parcel, end);
        CodeEntry codeEntry = new CodeEntry();
        codeEntry.code = code;
        return codeEntry;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.classId) {
            default: {
                return new StatusReport[size];
            }
            case 28: {
                return new EntryStatus[size];
            }
            case 27: {
                return new ConnectionResult[size];
            }
            case 26: {
                return new i.g_2[size];
            }
            case 25: {
                return new i.a_2[size];
            }
            case 24: {
                return new IntegerState[size];
            }
            case 23: {
                return new TokenSet[size];
            }
            case 22: {
                return new EventPayload[size];
            }
            case 21: {
                return new EventWindow[size];
            }
            case 20: {
                return new NamedStringMap[size];
            }
            case 19: {
                return new CancellationSuccessContent[size];
            }
            case 18: {
                return new StringMatchingList[size];
            }
            case 17: {
                return new AddressContent[size];
            }
            case 16: {
                return new ComplementBottomSheetKt[size];
            }
            case 15: {
                return new PayloadBytes[size];
            }
            case 14: {
                return new BillingDayViewModel[size];
            }
            case 13: {
                return new EnumEntry[size];
            }
            case 12: {
                return new DismissEventListener[size];
            }
            case 11: {
                return new ModuleMap[size];
            }
            case 10: {
                return new AppVersionHost[size];
            }
            case 9: {
                return new ImageActionItem[size];
            }
            case 8: {
                return new IdentifiedLabel[size];
            }
            case 7: {
                return new ImageSheetClick[size];
            }
            case 6: {
                return new BookingAvailabilityItemAction[size];
            }
            case 5: {
                return new ConfigEntry[size];
            }
            case 4: {
                return new BooleanHolder[size];
            }
            case 3: {
                return new FuelingCheckoutScreenKt[size];
            }
            case 2: {
                return new EntryView[size];
            }
            case 1: {
                return new ComposeLambdaAdapter[size];
            }
            case 0: 
        }
        return new CodeEntry[size];
    }
}

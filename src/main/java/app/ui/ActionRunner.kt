/*
 * Runs one parameterless action chosen by the numeric kind given at construction, casting target
 * to the type that branch expects and returning the branch's result. Most branches are short: they
 * read swipe or pager progress, build a database helper, wrap values in Compose state, clear form
 * objects, forward to okhttp internals, or trigger back navigation, screen launches and analytics
 * on activities and views. Kind 3 is the heavy path. It collects classpath roots, pairing plain
 * directories with the lookup's file system and parsing each jar found through its manifest into a
 * zip file system. Parsing reads the end record, an optional zip64 record and then the central
 * directory. A target whose type does not match its kind fails at the cast.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.mutableStateOf
import app.dispatch.AnalyticsTracker
import app.forms.FlagProvider
import app.forms.FormField
import app.forms.FormWatcher
import app.forms.NotificationBanner
import app.forms.ParkingMap
import app.forms.PaymentMethods
import app.presenter.Element
import app.presenter.EventStorage
import app.presenter.LoadType
import app.presenter.Presenter
import app.presenter.RefreshElement
import app.thunk.DatabaseConfig
import app.thunk.DatabaseHelper
import callbacks.DocumentWriter
import callbacks.SwitchDelegate
import classpath.ZipEntries
import classpath.ZipItem
import classpath.ZipLookup
import events.EventSource
import filesys.ByteReader
import filesys.ZipFileSystemImpl
import filters.ZipNames
import holders.ValueHolder
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import kotlin.jvm.internal.Ref
import navigation.Navigator
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.q
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.a
import okhttp3.internal.ws.b
import okhttp3.internal.ws.c
import okhttp3.internal.ws.WebSocketWriter
import paths.ResourcePaths
import zipformat.EndRecord

/**
 * The caller must pair kind with a matching target, since each branch casts target to its own
 * type; any kind outside 0..28, negative ones included, falls to the final branch.
 */
class ActionRunner(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // When from equals to, the result is 0 at Start and 1 otherwise; moving away from Start
        // gives fraction, and any other move gives 1 - fraction, so fraction 0.3 in that case
        // yields 0.7.
        0 -> { val s = target as SwipeableState<*>; val p = s.progress; when { p.from == p.to -> { if (p.from == Side.Start) 0f else 1f }; p.from == Side.Start -> p.fraction; else -> 1f - p.fraction } }
        // With a non-null name and useNoBackupDir set, the database file is placed under the
        // no-backup directory as an absolute path; otherwise the name passes through unchanged,
        // null included, and both helpers get write-ahead logging from the config.
        1 -> { val c = target as DatabaseConfig; (if (c.name != null && c.useNoBackupDir) { val f = File(c.context.getNoBackupFilesDir(), c.name); DatabaseHelper(c.context, f.absolutePath, SwitchDelegate(1), c.errorHandler, c.flag) } else { DatabaseHelper(c.context, c.name, SwitchDelegate(1), c.errorHandler, c.flag) }).apply { setWriteAheadLoggingEnabled(c.writeAheadLogging) } }
        2 -> target
        3 -> {
            val r = target as ZipLookup
            val cl = r.classLoader
            val fs = r.fileSystem
            // Only file: URLs returned for the empty resource name count as directory roots, each
            // paired with the lookup's own file system.
            val fileRoots = Collections.list(cl.getResources("")).mapNotNull { u -> if (u.protocol == "file") fs to ResourcePaths.of(File(u.toURI())) else null }
            // Each jar is found through its manifest; URLs not starting with jar:file: or lacking
            // a !/ separator are skipped, and each remaining one becomes a zip file system rooted
            // at ROOT.
            val jarRoots = Collections.list(cl.getResources("META-INF/MANIFEST.MF")).mapNotNull { u ->
                val s = u.toString()
                if (!s.startsWith("jar:file:")) return@mapNotNull null
                val b = s.lastIndexOf("!/")
                if (b == -1) return@mapNotNull null
                // substring(4, b) drops "jar:" and everything from the last "!/" on. For example,
                // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives "file:/a/b.jar".
                val path = ResourcePaths.of(File(URI.create(s.substring(4, b))))
                // The handle must be closed on every path: the catch below closes it and rethrows,
                // and the code after the try closes it on success.
                val handle = fs.openReadOnly(path)
                val zipFs = try {
                    // The scan starts at the last position a record could begin; a file shorter
                    // than 22 bytes gives a negative offset and is rejected.
                    var scanOffset = handle.size() - 22
                    if (scanOffset < 0L) throw IOException("not a zip: size=" + handle.size())
                    // The window reaches 65536 bytes further back, enough to cover the longest
                    // comment the 16-bit comment count can describe, and is clamped at 0 for small
                    // files.
                    val stopOffset = maxOf(scanOffset - 65536L, 0L)
                    // Scan backwards for the end of central directory signature.
                    var found: Boolean
                    var eocdReader: ByteReader
                    do {
                        eocdReader = ByteReader(handle.sourceAt(scanOffset))
                        // A read error closes this reader before it propagates; on a miss the
                        // reader is closed and the scan moves one byte earlier.
                        found = try {
                            eocdReader.readIntLe() == 101010256
                        } catch (e: Throwable) {
                            eocdReader.close()
                            throw e
                        }
                        if (!found) {
                            eocdReader.close()
                            scanOffset += -1L
                        }
                    } while (!found && scanOffset >= stopOffset)
                    if (!found) throw IOException("not a zip: end of central directory signature not found")
                    var commentByteCount = 0
                    // After a match eocdReader is still open, and use consumes and closes it here;
                    // commentByteCount is kept outside the block so a zip64 record can reuse it.
                    var record = eocdReader.use { reader ->
                        val diskNumber = reader.readShortLe().toInt() and 0xffff
                        val diskWithCentralDir = reader.readShortLe().toInt() and 0xffff
                        val entryCount = (reader.readShortLe().toInt() and 0xffff).toLong()
                        val totalEntryCount = (reader.readShortLe().toInt() and 0xffff).toLong()
                        // Multi-disk archives are refused: both disk numbers must be 0 and this
                        // disk's entry count must equal the total.
                        if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) throw IOException("unsupported zip: spanned")
                        reader.skip(4L)
                        // Masking reads the value as unsigned, so for example a raw short of -1
                        // becomes 65535.
                        val directoryOffset = reader.readIntLe().toLong() and 0xffffffffL
                        commentByteCount = reader.readShortLe().toInt() and 0xffff
                        val eocd = EndRecord(entryCount, directoryOffset, commentByteCount)
                        // The comment is read so that the stream is consumed past it, but its text
                        // is discarded.
                        reader.readText(commentByteCount.toLong())
                        eocd
                    }
                    // A zip64 locator, if present, sits right before the end of central directory record.
                    val zip64Offset = scanOffset - 20
                    // A locator can only fit when the end record starts more than 20 bytes in;
                    // otherwise the 32-bit values stand.
                    if (zip64Offset > 0L) {
                        ByteReader(handle.sourceAt(zip64Offset)).use { locator ->
                            if (locator.readIntLe() == 117853008) {
                                val diskWithZip64 = locator.readIntLe()
                                val zip64RecordOffset = locator.readLongLe()
                                // After the disk number and record offset, the next int must be 1
                                // and the disk number must be 0, or the archive is refused as
                                // spanned.
                                if (locator.readIntLe() != 1 || diskWithZip64 != 0) throw IOException("unsupported zip: spanned")
                                ByteReader(handle.sourceAt(zip64RecordOffset)).use { zip64 ->
                                    val signature = zip64.readIntLe()
                                    // The record at the locator's offset must open with the
                                    // expected signature; the error shows both values in hex.
                                    if (signature != 101075792) throw IOException("bad zip: expected " + ZipEntries.toHex(101075792) + " but was " + ZipEntries.toHex(signature))
                                    zip64.skip(12L)
                                    val diskNumber = zip64.readIntLe()
                                    val diskWithCentralDir = zip64.readIntLe()
                                    val entryCount = zip64.readLongLe()
                                    if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) throw IOException("unsupported zip: spanned")
                                    zip64.skip(8L)
                                    val directoryOffset = zip64.readLongLe()
                                    // The 64-bit count and offset replace the earlier record,
                                    // while the comment length from the end record is kept.
                                    record = EndRecord(entryCount, directoryOffset, commentByteCount)
                                }
                            }
                        }
                    }
                    val entries = ArrayList<ZipItem>()
                    ByteReader(handle.sourceAt(record.directoryOffset)).use { reader ->
                        for (index in 0L until record.entryCount) {
                            val entry = ZipEntries.readEntry(reader)
                            // An entry whose local header would start at or after the central
                            // directory fails the whole archive.
                            if (entry.offset >= record.directoryOffset) throw IOException("bad zip: local file header offset >= central directory offset")
                            // Entries rejected by ZipNames.shouldKeep are still read, so the
                            // reader advances past them, but they are dropped.
                            if (ZipNames.shouldKeep(entry.path)) entries.add(entry)
                        }
                    }
                    ZipFileSystemImpl(path, fs, ZipEntries.toMap(entries))
                } catch (e: Throwable) {
                    try {
                        handle.close()
                    } catch (closeError: Throwable) {
                        // A close failure is attached to the original error as suppressed, so the
                        // parse error stays the one that is thrown.
                        e.addSuppressed(closeError)
                    }
                    throw e
                }
                try {
                    handle.close()
                } catch (ignored: Throwable) {
                }
                zipFs to ZipLookup.ROOT
            }
            // Jar roots come before directory roots in the returned list.
            jarRoots + fileRoots
        }
        // The provider's string value is turned into a boolean by toBoolean, where only "true" in
        // any letter case gives true, and wrapped in new Compose state.
        4 -> mutableStateOf((target as FlagProvider).value().toBoolean())
        // The field is cleared before onChange runs, so observers see the cleared value.
        5 -> { val f = target as FormField<*, *, *>; f.clear(); f.onChange.invoke(); Unit }
        6 -> { (target as FormWatcher).clear(); Unit }
        // reset runs before the optional onDone callback; this branch returns Unit, while kind 8
        // returns onDone's result, or null when onDone is absent.
        7 -> (target as PaymentMethods).run { reset(); onDone?.invoke(); Unit }
        8 -> (target as ParkingMap).run { reset(); onDone?.invoke() }
        9 -> mutableStateOf((target as NotificationBanner).value().toBoolean())
        // Returns the current page paired with its offset fraction.
        10 -> { val s = target as PagerState; s.currentPage to s.currentPageOffsetFraction }
        11 -> ConnectPlan.b(target as Handshake)
        12 -> Http2Connection.q(target as Http2Connection)
        13 -> RealWebSocket.b(target as RealWebSocket)
        14 -> RealWebSocket.a(target as WebSocketWriter)
        15 -> RealWebSocket.c(target as Ref.ObjectRef<*>)
        // Follows the presenter's source owner to the stored events and returns the first one only
        // when it is a RefreshElement with loadType REFRESH; an empty list or any other first
        // element gives null.
        16 -> { val e = (((target as Presenter).source.owner as ValueHolder).value as EventStorage).events().firstOrNull() as Element?; if (e is RefreshElement && e.loadType == LoadType.REFRESH) e else null }
        // Posts Unit to onNext as a signal; the branch itself returns Unit.
        17 -> { (target as EventSource).onNext.postValue(Unit); Unit }
        // Opens the system app-details settings page for this app's own package, passed as a
        // package URI built from packageName.
        18 -> (target as br.com.dormerix.zonaazul.activity.ActivationActivity).startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply { data = Uri.fromParts("package", (target as br.com.dormerix.zonaazul.activity.ActivationActivity).packageName, null) })
        19 -> (target as br.com.dormerix.zonaazul.activity.BalanceListActivity).onBackPressed()
        // prepareExit runs first, then the screen state is set to REQUEST_VEHICLE_SCREEN, and only
        // then is back dispatched.
        20 -> (target as br.com.dormerix.zonaazul.activity.EstaparPayVehicleValetActivity).run { prepareExit(); viewModel.screenState.value = br.com.dormerix.zonaazul.model.ValetStatus.REQUEST_VEHICLE_SCREEN; onBackPressedDispatcher.onBackPressed() }
        21 -> (target as br.com.dormerix.zonaazul.activity.FineAppealCarouselActivity).onBackPressedDispatcher.onBackPressed()
        22 -> (target as br.com.dormerix.zonaazul.activity.ReferralCodeActivity).onBackPressed()
        23 -> (target as br.com.dormerix.zonaazul.activity.SubMenuHelpActivity).onBackPressed()
        24 -> (target as br.com.dormerix.zonaazul.activity.SubMenuPaymentActivity).onBackPressed()
        // Opens the LOGIN screen with no extra argument.
        25 -> { (target as br.com.dormerix.zonaazul.activity.ValidateDeviceTypeActivity).openScreen("LOGIN", null); Unit }
        26 -> mutableStateOf(target as br.com.dormerix.zonaazul.model.Vehicle)
        // Logs more_items_show through the tracker obtained from the view's context.
        27 -> { AnalyticsTracker.getInstance((target as br.com.dormerix.zonaazul.view.compose.ElectricRechargeListView).context).logEvent("more_items_show"); Unit }
        // Does nothing when no listener is set; otherwise it starts LICENSING on the listener's
        // activity with TOTAL_DEBTS true through start(0), then logs total_debits.
        28 -> (target as br.com.dormerix.zonaazul.view.compose.HeaderTaxesDashboard).let { v -> v.listener?.let { listener -> val d = v.state.value as br.com.dormerix.zonaazul.model.SubmenuDashboard; val writer = listener as DocumentWriter; val i = Bundle().apply { putBoolean("TOTAL_DEBTS", true) }; val act = writer.target as br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity; val builder = Navigator(act, "LICENSING"); builder.extras = i; builder.start(0); AnalyticsTracker.getInstance(act).logEvent("total_debits"); Unit } }
        else -> { (target as br.com.dormerix.zonaazul.view.compose.dashboard.DashboardImageLarge).let { v -> v.listener?.let { listener -> val d = v.state.value as br.com.dormerix.zonaazul.model.Dashboard; ((listener as DocumentWriter).target as br.com.dormerix.zonaazul.activity.MainPlusActivity).onDashboardClick(d) } }; Unit }
    }
}

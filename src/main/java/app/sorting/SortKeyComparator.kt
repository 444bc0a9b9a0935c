/*
 * Gathers many unrelated orderings behind one Comparator, chosen by an integer kind fixed at
 * construction. Each branch casts both arguments to the type it expects, so an instance must only
 * sort values of that type, or the cast throws. Several branches sort descending by swapping the
 * operands, and some place null or -1 values first. Kind 17 creates kind 20 and kind 21 instances
 * inside compare to find each list's maxima and to break ties.
 */
package app.sorting

import android.util.Size
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.android.LayoutIntrinsics
import chains.ComparatorChain
import chains.ComparatorFactory
import history.DatedRecord
import markers.IgnoredMarker
import prefixes.FilePrefixes
import priorities.PriorityItem
import ranges.RangedItem
import ranking.SortableItem
import ranks.RankedItem
import records.TimestampedItem
import safety.ObjUtil
import selection.PairedItem
import selection.ScoredItem
import selection.SizedRecord
import selection.SortDefaults
import selection.VersionedItem
import storage.SortableFile
import task.NamedValue
import java.io.File
import java.util.Collections
import kotlin.math.sign

// Each kind selects a different ordering; the last one orders sizes by area.
internal class SortKeyComparator(private val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (this.kind) {
            0 -> {
                val thisTheme = o1 as AppTheme
                val otherTheme = o2 as AppTheme
                // Orders themes by their style's order value, ascending.
                thisTheme.style.order.compareTo(otherTheme.style.order)
            }
            1 -> {
                val thisHolder = o1 as ExecutorHolder
                val otherHolder = o2 as ExecutorHolder
                // Orders holders by deadline, earliest first.
                thisHolder.deadline.compareTo(otherHolder.deadline)
            }
            2 -> {
                LayoutNode.a(o1 as LayoutNode, o2 as LayoutNode)
            }
            3 -> {
                LayoutIntrinsics.a(o1 as Pair<*, *>, o2 as Pair<*, *>)
            }
            4 -> {
                val thisBytes = o1 as ByteArray
                val otherBytes = o2 as ByteArray
                // Length comes before content, so [9] sorts before [0, 0]. Equal-length arrays
                // compare byte by byte as signed values. For example, 0x7F against 0x80 gives 127
                // - (-128) = 255, so the 0x80 array sorts first.
                if (thisBytes.size == otherBytes.size) {
                    for (i in thisBytes.indices) {
                        val thisByte = thisBytes[i]
                        val otherByte = otherBytes[i]
                        if (thisByte != otherByte) {
                            return thisByte - otherByte
                        }
                    }
                    0
                } else {
                    thisBytes.size - otherBytes.size
                }
            }
            5 -> {
                val thisItem = o1 as SortableItem
                val otherItem = o2 as SortableItem
                // Operands are swapped for weight, so heavier items come first. Ties fall to label
                // and then code, both ascending.
                val compareWeight = otherItem.weight.compareTo(thisItem.weight)
                if (compareWeight == 0) {
                    val compareLabel = thisItem.label.compareTo(otherItem.label)
                    if (compareLabel == 0) {
                        thisItem.code.compareTo(otherItem.code)
                    } else {
                        compareLabel
                    }
                } else {
                    compareWeight
                }
            }
            6 -> {
                val thisItem = o1 as SortableItem
                val otherItem = o2 as SortableItem
                // All three keys are compared with the operands swapped, so group, label and code
                // are all descending.
                val compareGroup = otherItem.group.compareTo(thisItem.group)
                if (compareGroup == 0) {
                    val compareLabel = otherItem.label.compareTo(thisItem.label)
                    if (compareLabel == 0) {
                        otherItem.code.compareTo(thisItem.code)
                    } else {
                        compareLabel
                    }
                } else {
                    compareGroup
                }
            }
            7 -> {
                val thisString = o1 as String
                val otherString = o2 as String
                (thisString.split(":")[0].toInt()
                    - otherString.split(":")[0].toInt())
            }
            8 -> {
                val thisItem = o1 as NamedValue
                val otherItem = o2 as NamedValue
                thisItem.name.compareTo(otherItem.name)
            }
            9 -> {
                val thisItem = o1 as TimestampedItem
                val otherItem = o2 as TimestampedItem
                // While IgnoredMarker's class is in the disabled set, every pair compares equal,
                // so a stable sort keeps the input order. Any exception is reported and also
                // treated as equal.
                if (ObjUtil.disabledClasses.contains(IgnoredMarker::class.java)) 0
                else try {
                    val thisTimestamp = thisItem.timestamp
                    when {
                        thisTimestamp == null -> if (otherItem.timestamp == null) 0 else -1
                        otherItem.timestamp == null -> 1
                        else -> otherItem.timestamp!!.compareTo(thisTimestamp)
                    }
                } catch (e: Throwable) {
                    ObjUtil.report(e, IgnoredMarker::class.java)
                    0
                }
            }
            10 -> {
                val thisItem = o1 as TimestampedItem
                val otherItem = o2 as TimestampedItem
                val thisTimestamp = thisItem.timestamp
                // Null timestamps sort first; the rest sort newest first. For example, timestamps
                // 5 and 9 with the operands swapped order 9 before 5.
                when {
                    thisTimestamp == null -> if (otherItem.timestamp == null) 0 else -1
                    otherItem.timestamp == null -> 1
                    else -> otherItem.timestamp!!.compareTo(thisTimestamp)
                }
            }
            11 -> {
                val thisFile = o1 as File
                val otherFile = o2 as File
                // Files sort by modification time, newest first. File.lastModified returns 0 for a
                // missing file, so such files sort last.
                otherFile.lastModified().compareTo(thisFile.lastModified())
            }
            12 -> {
                val thisFile = o1 as SortableFile
                val otherFile = o2 as SortableFile
                // Orders by name, ascending.
                thisFile.name.compareTo(otherFile.name)
            }
            13 -> {
                val thisRecord = o1 as DatedRecord
                val otherRecord = o2 as DatedRecord
                val thisDate = thisRecord.date
                // Records without a date sort first; dated records sort latest first.
                when {
                    thisDate == null -> if (otherRecord.date == null) 0 else -1
                    otherRecord.date == null -> 1
                    else -> otherRecord.date!!.compareTo(thisDate)
                }
            }
            14 -> {
                val thisItem = o1 as RankedItem
                val otherItem = o2 as RankedItem
                // Subtracting this rank from the other sorts higher ranks first.
                otherItem.rank - thisItem.rank
            }
            15 -> {
                val thisValue = o1 as Int
                val otherValue = o2 as Int
                // -1 is placed before every other value, even smaller negatives, and the rest sort
                // ascending. For example, [2, -5, -1] becomes [-1, -5, 2].
                when {
                    thisValue == -1 -> if (otherValue == -1) 0 else -1
                    otherValue == -1 -> 1
                    else -> thisValue - otherValue
                }
            }
            16 -> {
                val thisList = o1 as List<SizedRecord>
                val otherList = o2 as List<SizedRecord>
                val thisItem = thisList[0]
                // Only the first element's size is compared. An empty list throws
                // IndexOutOfBoundsException.
                val thisSize = thisItem.size
                thisSize.compareTo(otherList[0].size)
            }
            17 -> {
                val thisList = o1 as List<PairedItem>
                val otherList = o2 as List<PairedItem>
                // Each list's maximum is found twice, once under kind 20 and once under kind 21.
                // Lists are compared first by their kind 20 maxima, then by size, then by their
                // kind 21 maxima. Collections.max throws NoSuchElementException on an empty list.
                val thisMax = Collections.max(thisList, SortKeyComparator(20))
                val otherMax = Collections.max(otherList, SortKeyComparator(20))
                val thisMax2 = Collections.max(thisList, SortKeyComparator(21))
                val otherMax2 = Collections.max(otherList, SortKeyComparator(21))
                ComparatorChain.start(PairedItem.compare(thisMax, otherMax))
                    .thenInt(thisList.size, otherList.size)
                    .thenBy(thisMax2, otherMax2, SortKeyComparator(21))
                    .result()
            }
            18 -> {
                val thisList = o1 as List<VersionedItem>
                val otherList = o2 as List<VersionedItem>
                // Takes each list's maximum under the elements' natural ordering, then compares
                // those two maxima by version.
                Collections.max(thisList).compareVersion(Collections.max(otherList))
            }
            19 -> {
                val thisList = o1 as List<ScoredItem>
                val otherList = o2 as List<ScoredItem>
                // Only the first element of each list is compared; an empty list throws.
                thisList[0].compareScore(otherList[0])
            }
            20 -> {
                PairedItem.compare(o1 as PairedItem, o2 as PairedItem)
            }
            21 -> {
                val thisItem = o1 as PairedItem
                val otherItem = o2 as PairedItem
                // The direction depends only on the first argument. If it is both active and
                // pinned, the default order is used for score and then priority; otherwise the
                // inverted order is used.
                val thisIsActiveAndPinned = thisItem.active && thisItem.pinned
                val defaultOrder = SortDefaults.defaultOrder
                val order = if (thisIsActiveAndPinned) defaultOrder else defaultOrder.inverted()
                ComparatorFactory.standard.thenBy(thisItem.score, otherItem.score, order)
                    .thenBy(thisItem.priority, otherItem.priority, order)
                    .result()
            }
            22 -> {
                val thisItem = o1 as RangedItem
                val otherItem = o2 as RangedItem
                // Orders by range start, ascending, using subtraction.
                thisItem.rangeStart - otherItem.rangeStart
            }
            23 -> {
                val thisItem = o1 as RangedItem
                val otherItem = o2 as RangedItem
                // Orders by ratio, ascending.
                thisItem.ratio.compareTo(otherItem.ratio)
            }
            24 -> {
                val thisItem = o1 as PriorityItem
                val otherItem = o2 as PriorityItem
                // The operands are swapped, so higher priorities come first.
                otherItem.priority.compareTo(thisItem.priority)
            }
            25 -> {
                val thisFile = o1 as File
                val otherFile = o2 as File
                // Orders file names in reverse lexical order.
                otherFile.name.compareTo(thisFile.name)
            }
            26 -> {
                val thisFile = o1 as File
                val otherFile = o2 as File
                // Only the first FilePrefixes.LENGTH characters are compared, so names that share
                // that prefix compare equal. A shorter name throws
                // StringIndexOutOfBoundsException.
                thisFile.name.substring(0, FilePrefixes.LENGTH)
                    .compareTo(otherFile.name.substring(0, FilePrefixes.LENGTH))
            }
            else -> {
                val thisSize = o1 as Size
                val otherSize = o2 as Size
                ((thisSize.width.toLong() * thisSize.height)
                    - (otherSize.width.toLong() * otherSize.height)).sign
            }
        }
    }
}

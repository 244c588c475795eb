/*
 * Keeps an in-memory list of read news ids, newest first and capped at 200, with a matching set
 * for duplicate checks, and stores the list under the "NEWS_STATE" key of ACache. init loads the
 * stored ids once on a background thread and appends them after any ids already marked in this
 * session. markRead adds an id to the front and queues a save, and clear empties memory and queues
 * removal of the stored entry. All changes to the list and set happen under one lock, and disk
 * work runs in queue order on a single-thread executor.
 */
package com.zalbera.jjrb.app.util

import android.content.Context
import android.text.TextUtils
import java.util.LinkedHashSet
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import org.json.JSONArray

object ReadNewsCacheManager {

    private const val MAX_READ_STATE = 200
    /**
     * Holds exactly the ids in readStateList so duplicate checks are constant-time; the two must
     * always be changed together under lock.
     */
    private val readStateSet = LinkedHashSet<String>(MAX_READ_STATE)
    /**
     * markRead returns this same live list, not a copy.
     */
    @JvmStatic
    val readStateList = ArrayList<String>(MAX_READ_STATE)

    private val lock = Any()
    /**
     * A single thread means load, save and remove tasks run in the order they were queued.
     */
    private val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("read-news-cache"))
    /**
     * Makes the stored cache load at most once per process, whether init or markRead runs first.
     */
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun init(context: Context) {
        val appContext = context.applicationContext
        // Only the first caller wins the compare-and-set; later calls return at once, even while
        // the load is still running or after it failed.
        if (!initialized.compareAndSet(false, true)) {
            return
        }

        executor.execute {
            try {
                val persisted = readCache(appContext)
                // Stored ids go after ids marked earlier in this session, because those are newer.
                mergeReadIds(persisted)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun markRead(context: Context, id: String?): ArrayList<String> {
        // A null or empty id leaves state unchanged and queues no save.
        if (TextUtils.isEmpty(id)) {
            return readStateList
        }

        init(context)

        var changed = false
        synchronized(lock) {
            // add returns false for an id already present, so reading an item again neither moves
            // it to the front nor triggers a save.
            changed = readStateSet.add(id!!)
            if (changed) {
                readStateList.add(0, id)
                // With 200 ids present, adding a 201st at index 0 drops the oldest one from the
                // end.
                trimToLimit()
            }
        }
        if (changed) {
            persistAsync(context.applicationContext)
        }
        return readStateList
    }

    @JvmStatic
    fun clear(context: Context) {
        synchronized(lock) {
            readStateList.clear()
            readStateSet.clear()
        }
        val appContext = context.applicationContext
        executor.execute {
            try {
                ACache.get(appContext).remove("NEWS_STATE")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun mergeReadIds(ids: List<String>) {
        if (ids.isEmpty()) {
            return
        }
        synchronized(lock) {
            for (id in ids) {
                if (readStateSet.add(id)) {
                    readStateList.add(id)
                }
            }
            trimToLimit()
        }
    }

    private fun persistAsync(context: Context) {
        executor.execute {
            try {
                // The copy is taken under lock so building the JSON does not overlap with markRead
                // changes on other threads.
                val snapshot = synchronized(lock) { ArrayList(readStateList) }
                ACache.get(context).put("NEWS_STATE", JSONArray(snapshot))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun readCache(context: Context): List<String> {
        val jsonArray = ACache.get(context).getAsJSONArray("NEWS_STATE")
            ?: return emptyList()
        // A missing entry gives an empty list. Empty strings and repeated ids are skipped, and
        // reading stops at 200 ids, which keeps the first ones, i.e. the newest in a saved list.
        val result = ArrayList<String>(jsonArray.length().coerceAtMost(MAX_READ_STATE))
        for (i in 0 until jsonArray.length()) {
            val id = jsonArray.optString(i)
            if (!TextUtils.isEmpty(id) && !result.contains(id)) {
                result.add(id)
            }
            if (result.size >= MAX_READ_STATE) {
                break
            }
        }
        return result
    }

    private fun trimToLimit() {
        while (readStateList.size > MAX_READ_STATE) {
            // Removes from the end, the oldest entry, and drops it from the set so both stay in
            // step.
            val removed = readStateList.removeAt(readStateList.size - 1)
            readStateSet.remove(removed)
        }
    }
}

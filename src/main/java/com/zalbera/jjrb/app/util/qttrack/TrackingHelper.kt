/*
 * Wraps the QtTrackAgent and QtConfigure analytics SDK behind guarded entry points for page views,
 * click and result events, the signed-in user profile and timed playback. preInit and init must
 * run in that order before anything records; afterwards canTrack, validPageCode and validCode gate
 * each public call, so a call made too early or on a page outside PAGE_CODES returns false without
 * reaching the SDK. Article data flows from a NoahNewsEntity through articleInfo into ArticleInfo,
 * whose toProperties map is filtered by cleanProperties and then given event and page keys. SDK
 * calls run inside runTrack, so a throw is logged and reported as false. Live PlaybackSession
 * objects sit in the shared playbackSessions set, which the bulk pause, resume and finish methods
 * walk.
 */
package com.zalbera.jjrb.app.util.qttrack

import android.content.Context
import android.util.Log
import com.quick.qt.analytics.QtTrackAgent
import com.quick.qt.analytics.timeevent.BGDurationMode
import com.quick.qt.commonsdk.QtConfigure
import com.zalbera.jjrb.app.AppPreferences
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity
import com.zalbera.jjrb.mvp.model.entity.user.User
import com.dravator.xinhuasdk.utils.DensityUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * All tracking state lives in this singleton: the two init flags and the session set are shared by
 * every caller and thread in the process.
 */
object TrackingHelper {
    const val TAG = "QT_TRACK"

    private const val DEVICE_ID_TEST = "device_id_test"
    private const val DOC_TYPE_SUBSCRIBE = 6
    private const val EVENT_TIME_INTERVAL_MS = 15000
    private const val KEY_FIRST_ACCOUNT_REGIST_DATE = "first_account_regist_date"

    private const val KEY_GENDER = "gender"
    private const val KEY_AGE = "age"
    private const val KEY_REGISTRATION_SOURCE = "registration_source"
    private const val KEY_USER_ID = "_user_id"
    /**
     * The escapes keep both dollar signs literal. This code goes straight to onEventObject and
     * never passes validCode, whose pattern would reject it.
     */
    private const val USER_PROFILE_EVENT = "\$\$_user_profile"
    /**
     * Upper bound that validCode applies to event codes and property keys alike.
     */
    private const val MAX_KEY_LENGTH = 128
    private const val DEFAULT_REGISTRATION_SOURCE = "手机号注册"
    private const val EVENT_TYPE_CLICK = "click"
    private const val EVENT_TYPE_PAGE_VIEW = "pageview"

    const val HOME_PAGE_CODE = "home_pg"
    const val HOME_PAGE_NAME = "首页"
    const val HOME_CLICK_EVENT = "home_clk"

    const val ARTICLE_DETAIL_PAGE_CODE = "article_details_pg"
    const val ARTICLE_DETAIL_PAGE_NAME = "稿件详情页"
    const val ARTICLE_DETAIL_CLICK_EVENT = "article_details_clk"
    const val ARTICLE_DETAIL_RESULT_EVENT = "article_details_result"

    const val MANUSCRIPT_PLAY_EVENT = "manuscript_play"

    const val BUTTON_LIKE = "点赞"
    const val BUTTON_SHARE = "转发"
    const val STATUS_LIKE_SUCCESS = "点赞"
    const val STATUS_SHARE_SUCCESS = "转发"
    const val STATUS_SHARE_FAILED = "转发失败"

    const val VIDEO_PAGE_CODE = "video_pg"
    const val VIDEO_PAGE_NAME = "视频页"
    const val FAST_NEWS_PAGE_CODE = "fast_news_pg"
    const val FAST_NEWS_PAGE_NAME = "快讯页"
    const val NEWSPAPER_GUIDE_PAGE_CODE = "newspaper_guide_pg"
    const val NEWSPAPER_GUIDE_PAGE_NAME = "读报目录页"
    const val SUBJECT_PAGE_CODE = "subject_pg"
    const val SUBJECT_PAGE_NAME = "话题页"
    const val SEARCH_PAGE_CODE = "search_pg"
    const val SEARCH_PAGE_NAME = "搜索页"
    const val COLLECTION_PAGE_CODE = "collection_pg"
    const val COLLECTION_PAGE_NAME = "收藏页"
    const val SPECIAL_TOPIC_PAGE_CODE = "special_topic_pg"
    const val SPECIAL_TOPIC_PAGE_NAME = "专题详情页"

    private const val ARTICLE_TYPE_OTHER = "其他"

    /**
     * Builds the article fields every article event needs. Returns null only for a null item.
     * Otherwise it returns an ArticleInfo even when fields are missing; callers decide through
     * hasRequiredArticleFields whether it is usable.
     */
    @JvmStatic
    fun articleInfo(item: NoahNewsEntity?): ArticleInfo? {
        if (item == null) {
            return null
        }

        // showTypeW 158 is the one case where content may stand in for a blank title and an item
        // with no positive news type still gets ARTICLE_TYPE_OTHER.
        val isDiGong = item.showTypeW == 158
        // A blank title falls back to content only when isDiGong; otherwise the name stays null
        // and the item fails every required-field check.
        val articleName = item.titleW?.takeIf { it.isNotBlank() }
            ?: item.contentW?.takeIf { isDiGong && it.isNotBlank() }

        // Branch order matters. docTypeW 2 wins even when newsTypeW is set. A newsTypeW of 3
        // becomes "3". Zero, negative or null news type falls through to isDiGong, and then to
        // null.
        val type = when {
            item.docTypeW == 2 -> ARTICLE_TYPE_OTHER
            item.newsTypeW?.let { it > 0 } == true -> item.newsTypeW.toString()
            isDiGong -> ARTICLE_TYPE_OTHER
            else -> null
        }
        // Author is never null here, so it never blocks hasRequiredArticleFields, which does not
        // check it anyway.
        val author = item.author?.takeIf { it.isNotBlank() } ?: "示例作者"
        val articleId = item.idW
        val originality = normalizeOriginality(item.originality)
        // " 12345 " becomes 12345. "abc" or a missing timestamp gives null, which fails page and
        // playback events but not click or result events.
        val createDate = item.publishTimestamp?.trim()?.toLongOrNull()
        // The exclusion flag is computed here, so click and playback callers can skip excluded
        // items without keeping the entity.
        return ArticleInfo(
            articleName = articleName,
            articleType = type,
            articleAuthor = author,
            articleId = articleId,
            originality = originality,
            createDate = createDate,
            specialTopicName = item.specialTopicName,
            excludedFromPlaybackTracking = isExcludedPlaybackArticle(item),
        )
    }

    /**
     * Any of the listed doc types, source types, or a real subscribe or mp id excludes the item.
     * Otherwise the answer comes from isAdData.
     */
    private fun isExcludedPlaybackArticle(item: NoahNewsEntity): Boolean {
        if (item.docTypeW == DOC_TYPE_SUBSCRIBE ||
            item.docTypeW == 7 ||
            item.docTypeW == 10 ||
            item.sourceType == 3 ||
            item.sourceType == 4 ||
            item.sourceType == 5 ||
            hasContentSourceId(item.subscribeId) ||
            hasContentSourceId(item.mpIdW)
        ) {
            return true
        }
        return item.isAdData()
    }

    /**
     * " 0 " trims to "0" and counts as no id. Null, empty or whitespace also count as none.
     * Anything else, such as "abc", counts as an id.
     */
    private fun hasContentSourceId(id: String?): Boolean {
        val normalized = id?.trim()
        return !normalized.isNullOrEmpty() && normalized != "0"
    }

    /**
     * A missing or blank value is treated as the yes value. " 1 " trims to "1" and also maps to
     * yes, "0" maps to no, and any other text gives null, which fails hasRequiredArticleFields.
     */
    private fun normalizeOriginality(value: String?): String? {
        return when (value?.trim()) {
            null, "", "是", "TRUE", "true", "1" -> "是"
            "否", "FALSE", "false", "0" -> "否"
            else -> null
        }
    }

    /**
     * User keys that are mirrored into SDK global properties. Any key left without a value on an
     * update is unregistered, so a value from the previous user cannot linger.
     */
    private val GLOBAL_USER_PROPERTY_KEYS = listOf(
        KEY_USER_ID,
        KEY_REGISTRATION_SOURCE,
        KEY_GENDER,
        KEY_AGE,
        KEY_FIRST_ACCOUNT_REGIST_DATE,
    )

    /**
     * Whitelist for every page id passed around here; null or any unlisted code fails
     * validPageCode. Event codes such as HOME_CLICK_EVENT are not in it and are checked by
     * validCode instead.
     */
    private val PAGE_CODES = setOf(
        HOME_PAGE_CODE,
        ARTICLE_DETAIL_PAGE_CODE,
        VIDEO_PAGE_CODE,
        SEARCH_PAGE_CODE,
        COLLECTION_PAGE_CODE,
        SPECIAL_TOPIC_PAGE_CODE,
        FAST_NEWS_PAGE_CODE,
        SUBJECT_PAGE_CODE,
        NEWSPAPER_GUIDE_PAGE_CODE,
    )

    /**
     * Set only after every configure step in preInit succeeds. A throw leaves it false, so a later
     * call retries.
     */
    private val preInitialized = AtomicBoolean(false)
    /**
     * Set inside the init block before updateUser runs, because updateUser returns early unless
     * this is true.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * The copy-on-write set lets the forEach loops below call finish, which removes the session
     * from this set, while iterating a snapshot.
     */
    private val playbackSessions = CopyOnWriteArraySet<PlaybackSession>()

    @JvmStatic
    fun preInit(context: Context) {
        // A second call after success does nothing; the check and the later set are separate
        // steps, not one atomic step.
        if (preInitialized.get() || "YOUR_QT_APP_KEY".isBlank()) {
            return
        }
        runTrack("preInit") {
            QtConfigure.resetStorePath()
            QtConfigure.setEventTimeInterval(EVENT_TIME_INTERVAL_MS)
            QtConfigure.setEventTimeBgMode(BGDurationMode.Automatic)
            QtConfigure.setCustomDomain("https://tracking.example:8443/", null)
            QtConfigure.setLogEnabled(false)
            QtConfigure.enableSDKMonitor(true)
            // The application context is passed so the SDK does not keep the caller's Activity or
            // other component.
            QtConfigure.preInit(context.applicationContext, "YOUR_QT_APP_KEY", getChannel(context))
            preInitialized.set(true)
        }
    }

    @JvmStatic
    fun init(context: Context) {
        // init always runs preInit first and stops if that failed, so a caller needs only this one
        // call.
        if (initialized.get() || "YOUR_QT_APP_KEY".isBlank()) {
            return
        }
        preInit(context)
        if (!preInitialized.get()) {
            return
        }
        runTrack("init") {
            // All automatic page and event collection is switched off, so only the explicit calls
            // in this object record anything.
            QtTrackAgent.enableFragmentPageCollection(false)
            QtTrackAgent.setAutoEventEnabled(false)
            QtTrackAgent.disableActivityPageCollection()
            QtConfigure.init(context.applicationContext, "YOUR_QT_APP_KEY", getChannel(context), 1, "")
            // The flag must be set before updateUser, which checks it, so that the stored current
            // user is reported as soon as init succeeds.
            initialized.set(true)
            updateUser(context, AppPreferences.getCurrentUser(context))
        }
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized.get()

    /**
     * Reports sign-in or sign-off and keeps the global user properties in step. A no-op before
     * init.
     */
    @JvmStatic
    fun updateUser(context: Context, user: User?) {
        if (!initialized.get()) {
            return
        }
        runTrack("user profile update") {
            val trackingContext = context.applicationContext
            // A null user, blank id or the id "0" are all treated as signed out.
            if (user == null || user.userId.isNullOrBlank() || user.userId == "0") {
                QtTrackAgent.onProfileSignOff()
                // Clearing runs in its own runTrack, so a failure there is logged under its own
                // label after sign-off has already been sent.
                runTrack("clear global properties") {
                    QtTrackAgent.clearGlobalProperties(trackingContext)
                }
            } else {
                QtTrackAgent.onProfileSignIn(user.userId)
                // cleanProperties drops null and blank values. For example, an unknown sex gives a
                // null gender and an unparsable birthday a null age, so neither key is sent.
                val properties = cleanProperties(
                    context,
                    linkedMapOf(
                        KEY_USER_ID to user.userId,
                        KEY_REGISTRATION_SOURCE to registrationSource(user.registrationSource),
                        KEY_GENDER to gender(user.usersex),
                        KEY_AGE to age(user.userbirthday),
                        KEY_FIRST_ACCOUNT_REGIST_DATE to user.firstAccountRegistDate,
                    )
                )
                // Registering before sending the profile event means the profile event already
                // carries the new global values.
                registerGlobalUserProperties(trackingContext, properties)
                QtTrackAgent.onEventObject(trackingContext, USER_PROFILE_EVENT, properties)
            }
        }
    }

    /**
     * Records a page view. Returns false if init has not run, the context is null, the page code
     * is not whitelisted or the page name is blank. The page should later be closed with onPageEnd
     * using the same code.
     */
    @JvmStatic
    fun trackPage(context: Context?, pageCode: String?, model: PageTrackModel?): Boolean {
        if (!canTrack(context) || !validPageCode(pageCode)) {
            return false
        }
        val attrs = model?.pageName
        if (attrs.isNullOrBlank()) {
            return false
        }
        // Caller properties come first; the four keys set next overwrite any caller value with the
        // same name.
        val properties = cleanProperties(context, model?.properties)
        properties["event_type"] = EVENT_TYPE_PAGE_VIEW
        properties["event_code"] = pageCode
        properties["current_page_id"] = pageCode
        properties["current_page_name"] = attrs
        // onPageStart and setPageProperty share one runTrack. If onPageStart throws, the
        // properties are never set and the result is false.
        return runTrack("$pageCode") {
            QtTrackAgent.onPageStart(pageCode)
            // The non-null assertion holds because canTrack above rejected a null context.
            QtTrackAgent.setPageProperty(context!!.applicationContext, pageCode, properties)
        }
    }

    @JvmStatic
    fun trackHomePage(context: Context?, currentChannel: String?): Boolean {
        // Returns false here without reaching trackPage, because the channel name is a required
        // home page field.
        if (currentChannel.isNullOrBlank()) {
            return missing(HOME_PAGE_CODE, "current_channel_name")
        }
        return trackPage(
            context,
            HOME_PAGE_CODE,
            PageTrackModel(
                pageName = HOME_PAGE_NAME,
                properties = mapOf("current_channel_name" to currentChannel)
            )
        )
    }

    @JvmStatic
    fun trackVideoPage(context: Context?): Boolean {
        return trackPage(context, VIDEO_PAGE_CODE, PageTrackModel(VIDEO_PAGE_NAME))
    }

    @JvmStatic
    fun trackArticleDetailPage(context: Context?, info: ArticleInfo?): Boolean {
        // A null info or one lacking any required field, create date included, blocks the page
        // view.
        if (info?.hasRequiredArticleFields() != true) {
            return missing(ARTICLE_DETAIL_PAGE_CODE, ArticleInfo.REQUIRED_FIELDS)
        }
        return trackPage(
            context,
            ARTICLE_DETAIL_PAGE_CODE,
            PageTrackModel(
                pageName = ARTICLE_DETAIL_PAGE_NAME,
                properties = info.toProperties()
            )
        )
    }

    /**
     * Records a home feed click, which needs a whitelisted current page, a page name and a
     * complete article including its create date.
     */
    @JvmStatic
    fun trackHomeClick(context: Context?, currentPageId: String?, currentPageName: String?,
                       info: ArticleInfo?): Boolean {
        if (!validPageCode(currentPageId) || currentPageName.isNullOrBlank()) {
            return missing(HOME_CLICK_EVENT, "current_page_id/current_page_name")
        }
        // Excluded articles return false quietly, before the required-field check, so they are
        // never reported as missing fields.
        if (info?.excludedFromPlaybackTracking == true) {
            return false
        }
        if (info?.hasRequiredArticleFields() != true) {
            return missing(HOME_CLICK_EVENT, ArticleInfo.REQUIRED_FIELDS)
        }
        return trackClick(
            context,
            HOME_CLICK_EVENT,
            EventTrackModel(
                pageCode = currentPageId,
                pageName = currentPageName,
                properties = info.toProperties()
            )
        )
    }

    /**
     * Overload that fixes the current page to the article detail page.
     */
    @JvmStatic
    fun trackArticleDetailClick(
        context: Context?,
        buttonName: String?,
        info: ArticleInfo?,
    ): Boolean {
        return trackArticleDetailClick(context, buttonName, info, ARTICLE_DETAIL_PAGE_CODE, ARTICLE_DETAIL_PAGE_NAME)
    }

    @JvmStatic
    fun trackArticleDetailClick(
        context: Context?,
        buttonName: String?,
        info: ArticleInfo?,
        currentPageId: String?,
        currentPageName: String?,
    ): Boolean {
        if (!validPageCode(currentPageId) || currentPageName.isNullOrBlank()) {
            return missing(ARTICLE_DETAIL_CLICK_EVENT, "current_page_id/current_page_name")
        }
        // Only the exact like or share constant is accepted; any other label, null included,
        // rejects the click.
        if (buttonName != BUTTON_LIKE && buttonName != BUTTON_SHARE) {
            return missing(ARTICLE_DETAIL_CLICK_EVENT, "button_name=点赞/转发")
        }
        // Click and result events skip the create-date requirement, matching
        // REQUIRED_CLICK_FIELDS.
        if (info?.hasRequiredArticleFields(requireCreateDate = false) != true) {
            return missing(ARTICLE_DETAIL_CLICK_EVENT, ArticleInfo.REQUIRED_CLICK_FIELDS)
        }
        return trackClick(
            context,
            ARTICLE_DETAIL_CLICK_EVENT,
            EventTrackModel(
                pageCode = currentPageId,
                pageName = currentPageName,
                properties = info.toProperties().apply {
                    // toProperties returns a fresh map, so adding the button here does not touch
                    // info.
                    put("button_name", buttonName)
                }
            )
        )
    }

    /**
     * Overload that fixes the page to the article detail page; shareChannelName defaults to null.
     */
    @JvmStatic
    fun trackArticleDetailResult(
        context: Context?,
        buttonName: String?,
        buttonStatus: String?,
        info: ArticleInfo?,
        shareChannelName: String? = null,
    ): Boolean {
        return trackArticleDetailResult(
            context,
            buttonName,
            buttonStatus,
            info,
            shareChannelName,
            ARTICLE_DETAIL_PAGE_CODE,
            ARTICLE_DETAIL_PAGE_NAME,
        )
    }

    @JvmStatic
    fun trackArticleDetailResult(
        context: Context?,
        buttonName: String?,
        buttonStatus: String?,
        info: ArticleInfo?,
        shareChannelName: String?,
        currentPageId: String?,
        currentPageName: String?,
    ): Boolean {
        if (!validPageCode(currentPageId) || currentPageName.isNullOrBlank()) {
            return missing(ARTICLE_DETAIL_RESULT_EVENT, "current_page_id/current_page_name")
        }
        // Unlike the click event, any non-blank button name and status are accepted here.
        if (buttonName.isNullOrBlank() || buttonStatus.isNullOrBlank()) {
            return missing(ARTICLE_DETAIL_RESULT_EVENT, "button_name/button_status")
        }
        if (info?.hasRequiredArticleFields(requireCreateDate = false) != true) {
            return missing(ARTICLE_DETAIL_RESULT_EVENT, ArticleInfo.REQUIRED_CLICK_FIELDS)
        }
        val properties = info.toProperties().apply {
            put("button_name", buttonName)
            put("button_status", buttonStatus)
            // The share channel is sent only when present. cleanProperties would drop a blank
            // value anyway.
            if (!shareChannelName.isNullOrBlank()) {
                put("share_channel_name", shareChannelName)
            }
        }
        // The custom path adds no event_type, unlike trackClick, which adds the click type.
        return trackCustom(
            context,
            ARTICLE_DETAIL_RESULT_EVENT,
            EventTrackModel(
                pageCode = currentPageId,
                pageName = currentPageName,
                properties = properties
            )
        )
    }

    /**
     * Same as trackCustom except that event_type is set to the click type.
     */
    @JvmStatic
    fun trackClick(context: Context?, code: String?, model: EventTrackModel?): Boolean {
        return trackBusinessEvent(context, code, model, EVENT_TYPE_CLICK)
    }

    @JvmStatic
    fun trackCustom(context: Context?, code: String?, model: EventTrackModel?): Boolean {
        return trackBusinessEvent(context, code, model)
    }

    /**
     * Starts a timed play event for an article. Returns the session to pause or finish later, or
     * null if tracking is off, the page is invalid, the item is excluded or incomplete, or the
     * timer fails to start.
     */
    @JvmStatic
    fun startPlaybackSession(
        context: Context?,
        currentPageId: String?,
        currentPageName: String?,
        item: NoahNewsEntity?,
    ): PlaybackSession? {
        // A null item gives a null info, which fails the required-field check below.
        val info = articleInfo(item)
        if (!canTrack(context) || !validPageCode(currentPageId) || currentPageName.isNullOrBlank()) {
            return null
        }
        if (info?.excludedFromPlaybackTracking == true) {
            return null
        }
        if (info?.hasRequiredArticleFields() != true) {
            missing(MANUSCRIPT_PLAY_EVENT, ArticleInfo.REQUIRED_PLAY_FIELDS)
            return null
        }
        // The page id and name go into the timer properties, because the timed event is not sent
        // through trackBusinessEvent.
        val session = PlaybackSession(
            context = context!!.applicationContext,
            properties = info.toProperties(currentPageId, currentPageName),
            isVideo = false,
        )
        // A session whose start fails is discarded and is never added to playbackSessions.
        return session.takeIf { it.start() }
    }

    /**
     * Same as startPlaybackSession but marks the session as video, so the bulk video methods reach
     * it.
     */
    @JvmStatic
    fun startVideoPlaybackSession(
        context: Context?,
        currentPageId: String?,
        currentPageName: String?,
        item: NoahNewsEntity?,
    ): PlaybackSession? {
        // Earlier video sessions end first, even if this start is then rejected. Non-video
        // sessions are left running.
        finishVideoPlaybackSessions()
        val info = articleInfo(item)
        if (!canTrack(context) || !validPageCode(currentPageId) || currentPageName.isNullOrBlank()) {
            return null
        }
        if (info?.excludedFromPlaybackTracking == true) {
            return null
        }
        if (info?.hasRequiredArticleFields() != true) {
            missing(MANUSCRIPT_PLAY_EVENT, ArticleInfo.REQUIRED_PLAY_FIELDS)
            return null
        }
        val session = PlaybackSession(
            context = context!!.applicationContext,
            properties = info.toProperties(currentPageId, currentPageName),
            isVideo = true,
        )
        return session.takeIf { it.start() }
    }

    /**
     * Each video session is asked to pause; the result is true if at least one pause call returned
     * true. pause runs before the flag is read, so it is never skipped.
     */
    @JvmStatic
    fun pauseVideoPlaybackSessions(): Boolean {
        var paused = false
        playbackSessions.forEach { session ->
            if (session.isVideo && (session.pause() || paused)) {
                paused = true
            }
        }
        return paused
    }

    /**
     * Same pattern as the pause loop: each paused video session is resumed, and the result is true
     * if any resume returned true.
     */
    @JvmStatic
    fun resumeVideoPlaybackSessions(): Boolean {
        var resumed = false
        playbackSessions.forEach { session ->
            if (session.isVideo && (session.resume() || resumed)) {
                resumed = true
            }
        }
        return resumed
    }

    /**
     * Ends every video session still in the set; each finish removes its session from
     * playbackSessions.
     */
    @JvmStatic
    fun finishVideoPlaybackSessions(): Boolean {
        var finished = false
        playbackSessions.forEach { session ->
            if (session.isVideo && (session.finish() || finished)) {
                finished = true
            }
        }
        return finished
    }

    /**
     * Closes a page opened by trackPage. It needs no context, only init and a whitelisted code.
     */
    @JvmStatic
    fun onPageEnd(pageCode: String?): Boolean {
        if (!initialized.get() || !validPageCode(pageCode)) {
            return false
        }
        return runTrack("page end") {
            QtTrackAgent.onPageEnd(pageCode)
        }
    }

    @JvmStatic
    fun onKillProcess(context: Context?): Boolean {
        if (!canTrack(context)) {
            return false
        }
        // All sessions, video or not, are ended before the SDK process-kill call, so their timers
        // are closed first.
        finishPlaybackSessions()
        return runTrack("kill process") {
            QtTrackAgent.onKillProcess(context!!.applicationContext)
        }
    }

    /**
     * Shared path for click and custom events. The code must pass validCode, the model must carry
     * a whitelisted page code and a page name, and init must have run with a non-null context.
     */
    private fun trackBusinessEvent(
        context: Context?,
        code: String?,
        model: EventTrackModel?,
        eventType: String? = null,
    ): Boolean {
        if (!canTrack(context) || !validCode(code) ||
            !validPageCode(model?.pageCode) || model?.pageName.isNullOrBlank()
        ) {
            return false
        }
        // The assertion holds because validPageCode(model?.pageCode) is false for a null model.
        val pageId = model!!.pageCode
        // The fixed event and page keys are put after the caller's properties, so they overwrite
        // caller keys with the same names.
        val properties = cleanProperties(context, model.properties).apply {
            put("event_code", code)
            if (!eventType.isNullOrBlank()) {
                put("event_type", eventType)
            }
            put("current_page_id", pageId)
            put("current_page_name", model.pageName)
        }
        return runTrack("$code") {
            // The page id is also passed as the SDK's page argument, not only as a property.
            QtTrackAgent.onEventObject(context!!.applicationContext, code, properties, pageId)
        }
    }

    /**
     * Returns a new ordered map holding only keys that pass validCode and values that are non-null
     * and, for text, not blank. For example, article_name "A", special_topic_name null and "bad
     * key" 1 reduce to just article_name.
     */
    private fun cleanProperties(context: Context?, source: Map<String, Any?>?): LinkedHashMap<String, Any?> {
        return linkedMapOf<String, Any?>().apply {
            source.orEmpty().forEach { (key, value) ->
                if (validCode(key) && value != null && (value !is CharSequence || value.isNotBlank())) {
                    put(key, value)
                }
            }
        }
    }

    /**
     * Both conditions are needed for any call that sends data.
     */
    private fun canTrack(context: Context?): Boolean {
        return initialized.get() && context != null
    }

    private fun validPageCode(pageCode: String?): Boolean {
        return pageCode in PAGE_CODES
    }

    /**
     * Accepts 1 to 128 ASCII letters, digits or underscores. "home_clk" passes; "bad key" or a
     * code containing "$" fails.
     */
    private fun validCode(code: String?): Boolean {
        return !code.isNullOrBlank() &&
            code.length <= MAX_KEY_LENGTH &&
            code.matches(Regex("^[A-Za-z0-9_]+\$"))
    }

    /**
     * The channel comes from DensityUtils.getMetaData for the UMENG_CHANNEL key; a null result
     * becomes an empty string.
     */
    private fun getChannel(context: Context?): String {
        return DensityUtils.getMetaData(context, "UMENG_CHANNEL").orEmpty()
    }

    /**
     * Any value other than the two sex constants gives null, and that key is then dropped.
     */
    private fun gender(sex: Int): String? {
        return when (sex) {
            User.SEX_MAN -> "男"
            User.SEX_WOMAN -> "女"
            else -> null
        }
    }

    /**
     * A missing or blank source is replaced by DEFAULT_REGISTRATION_SOURCE, so this key is always
     * sent for a signed-in user.
     */
    private fun registrationSource(source: String?): String {
        return source?.trim()?.takeIf { it.isNotEmpty() } ?: DEFAULT_REGISTRATION_SOURCE
    }

    private fun finishPlaybackSessions() {
        playbackSessions.forEach { it.finish() }
    }

    /**
     * Runs the block and catches any Throwable it throws. Success gives true; a failure is logged
     * under TAG with the action label and gives false.
     */
    private inline fun runTrack(action: String, block: () -> Unit): Boolean {
        return runCatching(block).fold(
            onSuccess = { true },
            onFailure = { throwable ->
                Log.e(TAG, "Quick Tracking $action failed", throwable)
                false
            }
        )
    }

    /**
     * Each key is unregistered in its own runTrack, so one failure does not stop the rest.
     */
    private fun unregisterGlobalUserProperties(context: Context?, keys: List<String>) {
        keys.forEach { key ->
            runTrack("unregister global property $key") {
                QtTrackAgent.unregisterGlobalProperty(context, key)
            }
        }
    }

    private fun registerGlobalUserProperties(context: Context?, properties: Map<String, Any?>) {
        val globalProperties = linkedMapOf<String, Any>()
        // The keys are copied in list order and null values are skipped.
        GLOBAL_USER_PROPERTY_KEYS.forEach { key ->
            properties[key]?.let { globalProperties[key] = it }
        }
        // Every listed key without a value now is unregistered; if all are present, nothing is
        // unregistered.
        unregisterGlobalUserProperties(
            context,
            GLOBAL_USER_PROPERTY_KEYS.filterNot { it in globalProperties }
        )
        // With no values left, the register call is skipped, though unregistering has already run.
        if (globalProperties.isEmpty()) {
            return
        }
        runTrack("register global properties") {
            QtTrackAgent.registerGlobalProperties(context, globalProperties)
        }
    }

    /**
     * Returns the whole-year age as text, or null for blank, unparsable or future dates.
     */
    private fun age(value: String?): String? {
        if (value.isNullOrBlank()) {
            return null
        }
        // Non-lenient parsing rejects out-of-range parts such as month 13 instead of rolling them
        // over.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).apply {
            isLenient = false
        }
        val birthDate = try {
            format.parse(value)!!
        } catch (e: ParseException) {
            return null
        }
        val birthday = java.util.Calendar.getInstance().apply {
            time = birthDate
        }
        val today = java.util.Calendar.getInstance()
        // A future date gives null rather than a negative age.
        if (birthday.after(today)) {
            return null
        }
        val years = today.get(java.util.Calendar.YEAR) - birthday.get(java.util.Calendar.YEAR)
        // One year is taken off if this year's birthday has not come yet. Born on day 20 of month
        // 5, checked on day 10 of month 5 with a year gap of 30, the age is 29.
        val age = if (
            today.get(java.util.Calendar.MONTH) < birthday.get(java.util.Calendar.MONTH) ||
            today.get(java.util.Calendar.MONTH) == birthday.get(java.util.Calendar.MONTH) &&
            today.get(java.util.Calendar.DAY_OF_MONTH) < birthday.get(java.util.Calendar.DAY_OF_MONTH)
        ) {
            years - 1
        } else {
            years
        }
        return age.takeIf { it >= 0 }?.toString()
    }

    // Reports a skipped event; always yields false so callers can return it directly.
    private fun missing(action: String, detail: Any): Boolean {
        return false
    }

    /**
     * Page view input: a blank pageName makes trackPage return false, and properties may be null.
     */
    data class PageTrackModel @JvmOverloads constructor(
        val pageName: String?,
        val properties: Map<String, Any?>? = null,
    )

    /**
     * Event input for trackBusinessEvent; pageCode must be a whitelisted page code, not the event
     * code.
     */
    data class EventTrackModel @JvmOverloads constructor(
        val pageCode: String?,
        val pageName: String?,
        val properties: Map<String, Any?>? = null,
    )

    /**
     * Article fields shared by page, click, result and playback events.
     */
    data class ArticleInfo(
        val articleName: String?,
        val articleType: String?,
        val articleAuthor: String?,
        val articleId: String?,
        val originality: String?,
        val createDate: Long?,
        val specialTopicName: String? = null,
        val excludedFromPlaybackTracking: Boolean = false,
    ) {
        /**
         * Author and special topic are optional. Originality must already be normalized to the yes
         * or no value, and create date is checked only when asked.
         */
        fun hasRequiredArticleFields(requireCreateDate: Boolean = true): Boolean {
            return !articleName.isNullOrBlank() &&
                !articleType.isNullOrBlank() &&
                !articleId.isNullOrBlank() &&
                (originality == "是" || originality == "否") &&
                (!requireCreateDate || createDate != null)
        }

        /**
         * Null entries, including the page fields left at their defaults, are kept here and later
         * removed by cleanProperties.
         */
        fun toProperties(
            currentPageId: String? = null,
            currentPageName: String? = null,
        ): LinkedHashMap<String, Any?> {
            return linkedMapOf<String, Any?>(
                "article_name" to articleName,
                "article_type" to articleType,
                "article_author" to articleAuthor,
                "article_id" to articleId,
                "originality" to originality,
                "current_create_date" to createDate,
                "special_topic_name" to specialTopicName,
                "current_page_id" to currentPageId,
                "current_page_name" to currentPageName,
            )
        }

        /**
         * Detail strings passed to missing to name the required fields; the click set leaves out
         * the create date.
         */
        companion object {
            const val REQUIRED_FIELDS =
                "article_name/article_type/article_id/originality/current_create_date"
            const val REQUIRED_PLAY_FIELDS =
                "article_name/article_type/article_id/originality/current_create_date"
            const val REQUIRED_CLICK_FIELDS = "article_name/article_type/article_id/originality"
        }
    }

    /**
     * One timed play event. Its methods are synchronized on the instance, and a session is in
     * playbackSessions from a successful start until finish.
     */
    class PlaybackSession internal constructor(
        private val context: Context,
        private val properties: Map<String, Any?>,
        internal val isVideo: Boolean,
    ) {
        /**
         * RUNNING and PAUSED move back and forth; FINISHED is final.
         */
        private enum class State {
            RUNNING, PAUSED, FINISHED
        }

        /**
         * Timer id from the SDK, set once by startTimer and never cleared.
         */
        private var timerId: String? = null
        /**
         * Tracks whether the SDK timer is actually running, which can differ from state when an
         * SDK call fails.
         */
        private var timerRunning = false
        private var state = State.RUNNING

        /**
         * Succeeds only once for a fresh session, and only after the SDK timer has started.
         */
        @Synchronized
        internal fun start(): Boolean {
            if (state != State.RUNNING || timerId != null) {
                return false
            }
            if (!startTimer()) {
                return false
            }
            playbackSessions += this
            return true
        }

        /**
         * Returns false unless the session is running. The state changes to PAUSED before the SDK
         * call, and true is returned without calling the SDK if there is no timer or it is already
         * stopped.
         */
        @Synchronized
        fun pause(): Boolean {
            if (state != State.RUNNING) {
                return false
            }
            state = State.PAUSED
            val timerId = this.timerId ?: return true
            if (!timerRunning) {
                return true
            }
            var paused = false
            // paused turns true only if eventTimerPause did not throw; otherwise runTrack logs and
            // leaves it false.
            TrackingHelper.runTrack("playback timer pause") {
                QtTrackAgent.eventTimerPause(timerId)
                paused = true
            }
            if (paused) {
                timerRunning = false
            }
            logTimerAction("pause", timerId, paused)
            return paused
        }

        /**
         * On failure the state returns to PAUSED, so the caller may try resume again.
         */
        @Synchronized
        fun resume(): Boolean {
            if (state != State.PAUSED) {
                return false
            }
            state = State.RUNNING
            val resumed = resumeTimer()
            if (!resumed) {
                state = State.PAUSED
            }
            return resumed
        }

        /**
         * A second call returns false. The first always marks the session finished and removes it
         * from the set, even if ending the SDK timer then fails.
         */
        @Synchronized
        fun finish(): Boolean {
            if (state == State.FINISHED) {
                return false
            }
            state = State.FINISHED
            playbackSessions -= this
            // With no timer there is nothing to end, so finishing counts as success.
            val timerId = this.timerId ?: return true
            timerRunning = false
            var ended = false
            TrackingHelper.runTrack("playback timer end") {
                QtTrackAgent.eventTimerEnd(timerId)
                ended = true
            }
            logTimerAction("end", timerId, ended)
            return ended
        }

        /**
         * Opens the SDK timer and attaches the cleaned properties; the id is stored only after
         * both steps succeed.
         */
        private fun startTimer(): Boolean {
            if (state != State.RUNNING || timerId != null) {
                return false
            }
            var startedId: String? = null
            try {
                startedId = QtTrackAgent.eventTimerStart(context.applicationContext, MANUSCRIPT_PLAY_EVENT)
                // A blank id is a failure without a throw, so no cleanup call is made.
                if (startedId.isNullOrBlank()) {
                    TrackingHelper.missing(MANUSCRIPT_PLAY_EVENT, "timer_id")
                    return false
                }
                // If this throws after the timer opened, the catch ends the timer using startedId.
                QtTrackAgent.setTimerProperties(startedId, TrackingHelper.cleanProperties(context, properties))
                timerId = startedId
                timerRunning = true
                logTimerAction("start", startedId, true)
                return true
            } catch (e: Throwable) {
                // End a timer the SDK already opened so it does not leak.
                if (!startedId.isNullOrBlank()) {
                    TrackingHelper.runTrack("playback timer cleanup") {
                        QtTrackAgent.eventTimerEnd(startedId)
                    }
                }
                Log.e(TAG, "Quick Tracking playback timer start failed", e)
                return false
            }
        }

        /**
         * Continues the existing timer, or opens a new one if none was ever stored.
         */
        private fun resumeTimer(): Boolean {
            if (state != State.RUNNING) {
                return false
            }
            // Already running counts as resumed, with no SDK call.
            if (timerRunning) {
                return true
            }
            val timerId = this.timerId
            if (timerId == null) {
                return startTimer()
            }
            var resumed = false
            TrackingHelper.runTrack("playback timer resume") {
                QtTrackAgent.eventTimerResume(timerId)
                resumed = true
            }
            if (resumed) {
                timerRunning = true
            }
            logTimerAction("resume", timerId, resumed)
            return resumed
        }

        private fun logTimerAction(action: String, timerId: String, success: Boolean) {
        }

        /**
         * Synchronized so it reads the same state that finish writes under the lock.
         */
        @Synchronized
        fun isFinished(): Boolean = state == State.FINISHED
    }

}

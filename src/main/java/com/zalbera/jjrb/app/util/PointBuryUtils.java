/*
 * Reports points-earning user actions to the server and shows the server's reply. Most public
 * action methods first check AppPreferences.isLoggedIn on the application context. They then call
 * one of three getPointsMessage overloads, which differ only in which PointsBuryParams fields they
 * fill: the type, an optional object id and an optional support type. Each overload sends the
 * request through PointService.pointsBury, and a successful reply with a non-empty message is
 * posted as a PointsBuryEvent on the default EventBus. readTime is limited to once per calendar
 * day by isFirstUseInCurrentDay, which keeps mDateMap, an in-memory copy of per-key dates
 * persisted through AppPreferences. signIn posts a local event without any network call.
 */
package com.zalbera.jjrb.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.event.PointsBuryEvent;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.api.PointService;
import com.dravator.xinhuasdk.base.HBaseApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

public class PointBuryUtils {


    /**
     * Maps a daily key to the last time it fired. It stays null until isFirstUseInCurrentDay loads
     * it, and it is read and written only inside the two synchronized methods, which share the
     * class lock.
     */
    private static Map<String, Date> mDateMap;

    /**
     * Synchronized so that a clear cannot interleave with a check-and-record in
     * isFirstUseInCurrentDay. The map instance is emptied, not dropped, so the next check does not
     * reload stored keys.
     */
    public static synchronized void clearAllPointsBuryDate(){
        if(mDateMap != null){
            mDateMap.clear();
        }
        AppPreferences.clearPointsBuryKeys();
    }

    //发表新闻评论
    public static void submitComment(){
        Context context = HBaseApplication.getInstance();
        // Actions from a logged-out user are dropped silently: no request is sent and no event is
        // posted.
        if(AppPreferences.isLoggedIn(context)){
            getPointsMessage(PointsBuryEnum.SUBMIT_COMMENT.getType());
        }
    }

    //分享新闻
    public static void shareNews(){
        Context context = HBaseApplication.getInstance();
        if(AppPreferences.isLoggedIn(context)){
            getPointsMessage(PointsBuryEnum.SHARE_NEWS.getType());
        }
    }

    /**
     * 阅读广告
     * @param id 广告ID
     */
    public static void readAdvertisement(String id){
        Context context = HBaseApplication.getInstance();
        if(AppPreferences.isLoggedIn(context)){
            getPointsMessage(PointsBuryEnum.READ_ADVERTISEMENT.getType(), id);
        }
    }

    /**
     * 阅读活动
     * @param id 活动ID
     */
    public static void readActivity(String id){
        Context context = HBaseApplication.getInstance();
        if(AppPreferences.isLoggedIn(context)){
            getPointsMessage(PointsBuryEnum.READ_ACTIVITY.getType(), id);
        }
    }

    /**
     * 参与活动
     * @param id 活动ID
     */
    public static void joinActivity(String id){
        Context context = HBaseApplication.getInstance();
        if(AppPreferences.isLoggedIn(context)){
            getPointsMessage(PointsBuryEnum.JOIN_ACTIVITY.getType(), id);
        }
    }

    /**
     * 点赞新闻
     * @param supportType 1 新闻评论（默认） 2 新闻
     * @param id          评论ID/新闻ID
     */
    public static void likeNews(String id, int supportType){
        Context context = HBaseApplication.getInstance();
        if(AppPreferences.isLoggedIn(context)){
            // Any value other than 1 or 2 is coerced to 1; for example, 0 or 3 is sent as a
            // news-comment like.
            if(supportType != 1 && supportType != 2){
                supportType = 1;
            }
            getPointsMessage(PointsBuryEnum.LIKE_NEWS.getType(), id, supportType);
        }
    }

    //新闻收藏
    public static void newsCollected(){
        Context context = HBaseApplication.getInstance();
        if(AppPreferences.isLoggedIn(context)){
            getPointsMessage(PointsBuryEnum.NEWS_COLLECTED.getType());
        }
    }

    //阅读新闻数量
    public static void readNewsNum(){
        Context context = HBaseApplication.getInstance();
        if(AppPreferences.isLoggedIn(context)){
            getPointsMessage(PointsBuryEnum.READ_NEWS_NUM.getType());
        }
    }

    //阅读时长5分钟
    public static void readTime(){
        // The key is the enum's label from getName(), not its constant name. This check also
        // replaces the login test used elsewhere, because it returns false when there is no
        // current user.
        if(isFirstUseInCurrentDay(PointsBuryEnum.READ_TIME.getName())){
            getPointsMessage(PointsBuryEnum.READ_TIME.getType());
        }
    }
    /**
     * 点赞别人的新闻评论
     * @param commentId 评论ID
     */
    public static void clickOtherCommentLike(String commentId){
        Context context = HBaseApplication.getInstance();
        if(AppPreferences.isLoggedIn(context)){
            getPointsMessage(PointsBuryEnum.CLICK_OTHER_COMMENT_LIKE.getType(), commentId);
        }
    }


    /**
     * 关注订阅号
     */
    public static void focusSubscribe(){
        Context context = HBaseApplication.getInstance();
        if(AppPreferences.isLoggedIn(context)){
            getPointsMessage(PointsBuryEnum.FOCUS_SUBSCRIBE.getType());
        }
    }

    /**
     * 签到
     */
    public static void signIn(int point) {
        // For point 5 this produces "签到 +5积分". There is no login check and no server request; the
        // message goes straight to subscribers.
        String message = String.format("签到 +%d积分", Integer.valueOf(point));
        EventBus.getDefault().post(new PointsBuryEvent(message));
    }

    /**
     * 判断某个积分类型在当天是否为首次触发，是则记录当天日期
     */
    public static synchronized boolean isFirstUseInCurrentDay(String key)
    {
        Context context = HBaseApplication.getInstance();
        // A user id of 0 counts as no user, so nothing is recorded and the action is not reported.
        if(AppPreferences.getCurrentUser(context) == null
                || AppPreferences.getCurrentUserId(context) == 0l
                || TextUtils.isEmpty(key)){
            return false;
        }
        // The map is loaded lazily on first use. If preferences return null, the next check
        // replaces it with an empty map so the later put calls have a target.
        if(mDateMap == null){
            mDateMap = AppPreferences.getPointsBuryKeys(context);
        }
        if(mDateMap == null){
            mDateMap = new HashMap<>();
        }
        if (!mDateMap.isEmpty() && mDateMap.get(key) != null) {
            Date dateFromPreferencesFor = mDateMap.get(key);

            Date currentDate = new Date();
            // Both dates are reduced to yyyyMMdd strings, so only the calendar day matters: a
            // value stored at 23:59 and a call at 00:01 the next day give different strings, and
            // the method returns true.
            if (formatDay(currentDate).equals(formatDay(dateFromPreferencesFor))) {
                return false;
            } else {
                // A new day overwrites the stored date and persists the whole map at once, so
                // other keys in the map are rewritten unchanged.
                mDateMap.put(key, currentDate);
                AppPreferences.savePointsBuryKeys(context, mDateMap);
            }
        } else {
            // The first use of a key records the current time and reports true.
            Date currentDate = new Date();
            mDateMap.put(key, currentDate);
            AppPreferences.savePointsBuryKeys(context, mDateMap);
        }
        return true;
    }

    static String formatDay(Date date) {
        // A new formatter is built on each call because SimpleDateFormat instances are not
        // thread-safe. The pattern uses the formatter's default time zone, which is the device's
        // zone.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(date);
    }

    /**
     * Only the type is set here; objId and supportType keep their field defaults of null and 0.
     */
    private static void getPointsMessage(int type) {
        PointsBuryParams params = new PointsBuryParams();
        params.setType(type);
        // The request runs on the io scheduler, because that subscribeOn is nearest the source.
        // The later mainThread subscribeOn only moves the subscription step, including the empty
        // doOnSubscribe, onto the main thread, while observeOn delivers the results there.
        HBaseApplication.getInstance().getAppComponent()
                .appConfig()
                .obtainRetrofitService(PointService.class)
                .pointsBury(params)
                .subscribeOn(Schedulers.io())//子线程访问网络
                .retryWhen(new RetryWithDelay(1, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())//回到主线程处理结果
                .observeOn(AndroidSchedulers.mainThread())//执行结果在主线程
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PointsBuryEntity>>(HBaseApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onError(Throwable t) {
                        Log.e("PointsBuryUtil", t.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull JBaseResult<PointsBuryEntity> result) {
                        // The entity data in the reply is ignored; only the message string is
                        // used, and only when the call succeeded.
                        if (result == null || !result.isSuccess()) return;
                        String msg = result.getMessage();
                        if (!TextUtils.isEmpty(msg)) {
                            PointsBuryEvent pointsBuryEvent = new PointsBuryEvent(msg);
                            EventBus.getDefault().post(pointsBuryEvent);
                            Log.d("PointsBuryUtil", msg);
                        }
                    }
                });
    }

    /**
     * Same pipeline as the type-only overload, with objId set to the advertisement, activity or
     * comment id passed in.
     */
    private static void getPointsMessage(int type, String id) {
        PointsBuryParams params = new PointsBuryParams();
        params.setType(type);
        params.setObjId(id);
        HBaseApplication.getInstance().getAppComponent()
                .appConfig()
                .obtainRetrofitService(PointService.class)
                .pointsBury(params)
                .subscribeOn(Schedulers.io())//子线程访问网络
                .retryWhen(new RetryWithDelay(1, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())//回到主线程处理结果
                .observeOn(AndroidSchedulers.mainThread())//执行结果在主线程
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PointsBuryEntity>>(HBaseApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onError(Throwable t) {
                        Log.e("PointsBuryUtil", t.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull JBaseResult<PointsBuryEntity> result) {
                        if (result == null || !result.isSuccess()) return;
                        String msg = result.getMessage();
                        if (!TextUtils.isEmpty(msg)) {
                            PointsBuryEvent pointsBuryEvent = new PointsBuryEvent(msg);
                            EventBus.getDefault().post(pointsBuryEvent);
                            Log.d("PointsBuryUtil", msg);
                        }
                    }
                });
    }

    /**
     * Used only by likeNews; supportType arrives here already limited to 1 or 2.
     */
    private static void getPointsMessage(int type, String id, int supportType) {
        PointsBuryParams params = new PointsBuryParams();
        params.setType(type);
        params.setObjId(id);
        params.setSupportType(supportType);
        HBaseApplication.getInstance().getAppComponent()
                .appConfig()
                .obtainRetrofitService(PointService.class)
                .pointsBury(params)
                .subscribeOn(Schedulers.io())//子线程访问网络
                .retryWhen(new RetryWithDelay(1, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())//回到主线程处理结果
                .observeOn(AndroidSchedulers.mainThread())//执行结果在主线程
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PointsBuryEntity>>(HBaseApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onError(Throwable t) {
                        Log.e("PointsBuryUtil", t.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull JBaseResult<PointsBuryEntity> result) {
                        if (result == null || !result.isSuccess()) return;
                        String msg = result.getMessage();
                        if (!TextUtils.isEmpty(msg)) {
                            PointsBuryEvent pointsBuryEvent = new PointsBuryEvent(msg);
                            EventBus.getDefault().post(pointsBuryEvent);
                            Log.d("PointsBuryUtil", msg);
                        }
                    }
                });
    }
}

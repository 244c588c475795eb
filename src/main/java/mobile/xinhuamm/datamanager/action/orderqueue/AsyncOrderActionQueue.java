/*
 * Chains a Task's IOrderAction objects into one RxJava pipeline: the start value t is passed
 * through each action's call in queue order, each output becoming the next action's input, and the
 * last output goes to the callback's onNextCallback. The whole chain runs on the io scheduler and
 * the callbacks arrive on the Android main thread. Only a null task is skipped; with an empty
 * queue, t itself is delivered to onNextCallback.
 */
package mobile.xinhuamm.datamanager.action.orderqueue;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import mobile.xinhuamm.datamanager.action.IActionCallBack;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @ClassName: AsyncOrderActionQueue
 * @Description: 异步queue定义
 * 
 */
public class AsyncOrderActionQueue {

    /**
     * @Title: fireActionsInQueue
     * @Description: 触发事件
     */
    public void fireActionsInQueue(Task task, Object t, IActionCallBack callback) {

        // 如果没有需要调用 则不需要处理
        if (task != null) {
            notifyListenersInQueue(task, t, callback);
        }
    }

    /**
     * @Title: notifyListenersInQueue
     * @Description: 触发列表事件
     */
    private <TRet> void notifyListenersInQueue(Task task, Object t, final IActionCallBack<TRet> callBack) {
        // 如果有的话 从队列头部开始执行
        if (task != null) {
            Observable observable = Observable.just(t);
            // The chain is assembled here, so actions added after this loop are not part of it;
            // iterating does not remove them, so the same Task can be fired again.
            for (final IOrderAction action : task.getQueue()) {
                // An exception thrown inside this map ends the chain through onErrorCallback, and
                // later actions are skipped.
                observable = observable.map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object object) {
                        // 链式goes on
                        return action.call(object);
                    }
                });
            }
            Subscriber<TRet> subscriber = new Subscriber<TRet>() {
                @Override
                public void onStart() {
                    callBack.onStartCallback();
                }

                @Override
                public void onCompleted() {
                    callBack.onFinishedCallback();
                }

                @Override
                public void onError(Throwable e) {
                    callBack.onErrorCallback(e);
                }

                @SuppressWarnings("unchecked")
                @Override
                public void onNext(TRet data) {
                    callBack.onNextCallback(data);
                }
            };

            // Actions run on an io thread; onStart still runs on the calling thread during
            // subscribe.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);

        }
    }

    public static class Task {

        /**
         * Insertion order is the order in which the actions run.
         */
        private Queue<IOrderAction> mActionQueue = new ConcurrentLinkedQueue<IOrderAction>();

        /**
         * Returns the task so calls can be chained, as in task.addAction(a).addAction(b).
         */
        public Task addAction(IOrderAction action) {
            mActionQueue.add(action);
            return this;
        }

        /**
         * @return the actionsQueue
         */
        public Queue<IOrderAction> getQueue() {
            return mActionQueue;
        }
    }

}

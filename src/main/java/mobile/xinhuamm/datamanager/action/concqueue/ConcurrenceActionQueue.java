/*
 * Runs every action of a Task at the same time: each RequestAction gets its own RxJava stream that
 * calls the action on a new thread and hands the result, completion or error to that action's own
 * callback on the Android main thread. fireEvents drops null or empty tasks, notifyListeners walks
 * the task's list, and fireAction builds the subscriber and the stream for one action. Actions
 * never wait for each other, so their callbacks arrive in whatever order the actions finish.
 */
package mobile.xinhuamm.datamanager.action.concqueue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import mobile.xinhuamm.datamanager.action.IActionCallBack;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @ClassName: ConcurrenceActionQueue  
 * @Description:  并发的队列事件列表
 *
 * @param <TRet> the type of get back param
 */
public class ConcurrenceActionQueue<TRet> {


	/**
	 * @Title: fireEvents  
	 * @Description: 触发事件 
	 */
	public void fireEvents(Task<TRet> task){

		//如果没有需要调用 则不需要处理
		if(task != null && task.getActions().size() != 0){
			notifyListeners(task);
		}
	}

	/**
	 * @Title: notifyListeners  
	 * @Description: 触发列表事件
	 */
	private void notifyListeners(Task<TRet> task){

		// Each action is started and the loop moves on at once, without waiting for its result.
		for (final RequestAction<TRet> action : task.getActions()) {


			//开始触发该事件
			fireAction(action);
		}
	}


	/**
	 * @Title: fireAction  
	 * @Description: 执行事件
	 */
	private void fireAction(final RequestAction<TRet> action){

		//初始化观察者
		Subscriber<TRet> subscriber = new Subscriber<TRet>() {
			
			// Read once when the subscriber is built; each event below is forwarded to this
			// callback.
			IActionCallBack<TRet> callBack = action.getCallback();

			@Override
			public void onCompleted() {
				callBack.onFinishedCallback();
			}

			@Override
			public void onError(Throwable e) {
				callBack.onErrorCallback(e);
			}

			@Override
			public void onNext(TRet ret) {
				callBack.onNextCallback(ret);
			}

			@Override
			public void onStart() {
				// Runs during subscribe on the thread that called fireEvents, before the work
				// moves to the new thread.
				callBack.onStartCallback();
			}
		};


		//并发模式
		rx.Observable.create(new Observable.OnSubscribe<TRet>() {

			@Override
			public void call(Subscriber<? super TRet> subscriber) {
				try {
					// The result is emitted once and then completion follows; an Exception from
					// call goes to onError instead, so onFinishedCallback is not reached in that
					// case.
					TRet t = action.call();
					subscriber.onNext(t);
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}



		}) 
		.subscribeOn(Schedulers.newThread())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(subscriber);

	}

	/**
	 * @ClassName: Task  
	 * @Description: 事件列表类
	 *
	 * @param <TRet>
	 */
	public static class Task<TRet> {

		private Collection<RequestAction<TRet>> actions;

		public Task() {
			// Wrapped as a synchronized list so addAction calls from several threads are
			// serialized.
			actions = Collections.synchronizedList(new ArrayList<RequestAction<TRet>>());
		}


		/**
		 * @Title: addAction  
		 * @Description: 添加事件
		 */
		public void addAction(RequestAction<TRet> requestAction){

			this.actions.add(requestAction);
		}

		/**
		 * @return the actions
		 */
		public Collection<RequestAction<TRet>> getActions() {
			return actions;
		}
	}

}

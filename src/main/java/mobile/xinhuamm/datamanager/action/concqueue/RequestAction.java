package mobile.xinhuamm.datamanager.action.concqueue;

import mobile.xinhuamm.datamanager.action.IActionCallBack;

/**
 * @ClassName: RequestAction  
 * @Description: 定义了一个基本的条件接口 或者抽象  
 *
 */
public abstract class RequestAction<TRet> implements IBaseAction<TRet> {
	
	/**
	 * Set once at construction. The concurrent queue reports start, next, error and finish through
	 * it.
	 */
	private IActionCallBack<TRet> mCallBack;

	/**
	 * @return the callback
	 */
	public IActionCallBack<TRet> getCallback() {
		return mCallBack;
	}
	
	/**
	 * @param callBack 回调接口
	 */
	public RequestAction(IActionCallBack<TRet> callBack) {
		super();
		mCallBack = callBack;
	}
}

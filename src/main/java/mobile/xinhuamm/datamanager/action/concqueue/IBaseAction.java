package mobile.xinhuamm.datamanager.action.concqueue;

/**
 * One unit of work of a queue: call() does it and returns its result.
 *
 * @param <TRet> the type of the result
 */
public interface IBaseAction<TRet> {

    TRet call() throws Exception;
}
